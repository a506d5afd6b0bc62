/*
 * Looks up the two sliders and two labels of a PageEffectOption by id and assigns them to its
 * package-visible fields; unbind sets them back to null. Nothing here attaches listeners, so
 * unbind has only fields to clear.
 */
package com.jalsazo.textonphoto.ui.edit;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalsazo.textonphoto.R;

public class PageEffectOption_ViewBinding implements Unbinder {
  private PageEffectOption target;

  public PageEffectOption_ViewBinding(PageEffectOption target) {
    this(target, target);
  }

  /**
   * Each lookup throws if the id is missing or the view is not of the given class.
   */
  public PageEffectOption_ViewBinding(PageEffectOption target, View source) {
    this.target = target;

    target.mRotateSeek = Utils.findRequiredViewAsType(source, R.id.page_effect_rotate_seekbar, "field 'mRotateSeek'", SeekBar.class);
    target.mRotateText = Utils.findRequiredViewAsType(source, R.id.page_effect_rotate_text, "field 'mRotateText'", TextView.class);
    target.mTransSeek = Utils.findRequiredViewAsType(source, R.id.page_effect_trans_seek, "field 'mTransSeek'", SeekBar.class);
    target.mTransText = Utils.findRequiredViewAsType(source, R.id.page_effect_trans_text, "field 'mTransText'", TextView.class);
  }

  @Override
  public void unbind() {
    PageEffectOption target = this.target;
    // Throws on a second call, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRotateSeek = null;
    target.mRotateText = null;
    target.mTransSeek = null;
    target.mTransText = null;
  }
}
