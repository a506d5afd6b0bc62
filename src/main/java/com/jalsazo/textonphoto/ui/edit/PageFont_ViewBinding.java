/*
 * Connects a PageFont to its three font cells by looking each id up in the source view and storing
 * them as one list on the target, and later detaches that list. unbind may run only once per
 * binding; a second call throws.
 */
package com.jalsazo.textonphoto.ui.edit;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalsazo.textonphoto.R;

public class PageFont_ViewBinding implements Unbinder {
  private PageFont target;

  @UiThread
  public PageFont_ViewBinding(PageFont target) {
    this(target, target);
  }

  @UiThread
  public PageFont_ViewBinding(PageFont target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw, with the field name in the
    // message.
    target.mItems = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.itemfont1, "field 'mItems'", ItemFont.class), 
        Utils.findRequiredViewAsType(source, R.id.itemfont2, "field 'mItems'", ItemFont.class), 
        Utils.findRequiredViewAsType(source, R.id.itemfont3, "field 'mItems'", ItemFont.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    PageFont target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItems = null;
  }
}
