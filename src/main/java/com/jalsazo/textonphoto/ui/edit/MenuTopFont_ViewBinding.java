/*
 * Connects a MenuTopFont's size seek bar and size text fields to the views with matching ids
 * inside a source view, failing at once if either is missing or of the wrong type. unbind clears
 * both fields and may run only once; a second call throws IllegalStateException.
 */
package com.jalsazo.textonphoto.ui.edit;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalsazo.textonphoto.R;

public class MenuTopFont_ViewBinding implements Unbinder {
  private MenuTopFont target;

  public MenuTopFont_ViewBinding(MenuTopFont target) {
    this(target, target);
  }

  public MenuTopFont_ViewBinding(MenuTopFont target, View source) {
    this.target = target;

    target.mSizeSeekBar = Utils.findRequiredViewAsType(source, R.id.edit_menu_detail_top_size_seekbar, "field 'mSizeSeekBar'", SeekBar.class);
    target.mSizeTextView = Utils.findRequiredViewAsType(source, R.id.edit_menu_detail_top_size_text, "field 'mSizeTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    MenuTopFont target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSizeSeekBar = null;
    target.mSizeTextView = null;
  }
}
