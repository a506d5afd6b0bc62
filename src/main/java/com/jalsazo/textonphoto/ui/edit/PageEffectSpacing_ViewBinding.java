/*
 * Fills a PageEffectSpacing's two sliders, two labels and letter-spacing container with views
 * found by id under source, and sets them back to null on unbind. No listeners are attached here;
 * the panel installs its own slider listeners after binding.
 */
package com.jalsazo.textonphoto.ui.edit;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalsazo.textonphoto.R;

public class PageEffectSpacing_ViewBinding implements Unbinder {
  private PageEffectSpacing target;

  /**
   * Searching the target itself works because PageEffectSpacing is a LinearLayout that inflates
   * these ids into itself.
   */
  public PageEffectSpacing_ViewBinding(PageEffectSpacing target) {
    this(target, target);
  }

  public PageEffectSpacing_ViewBinding(PageEffectSpacing target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type.
    target.mLetterSpaceSeek = Utils.findRequiredViewAsType(source, R.id.spacing_letter_seekbar, "field 'mLetterSpaceSeek'", SeekBar.class);
    target.mLetterSpaceText = Utils.findRequiredViewAsType(source, R.id.spacing_letter_text, "field 'mLetterSpaceText'", TextView.class);
    target.mLineSpaceSeek = Utils.findRequiredViewAsType(source, R.id.spacing_line_seekbar, "field 'mLineSpaceSeek'", SeekBar.class);
    target.mLineSpaceText = Utils.findRequiredViewAsType(source, R.id.spacing_line_text, "field 'mLineSpaceText'", TextView.class);
    target.mSpacingLetterLayout = Utils.findRequiredViewAsType(source, R.id.spacing_letter_layout, "field 'mSpacingLetterLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PageEffectSpacing target = this.target;
    // target is set to null below, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLetterSpaceSeek = null;
    target.mLetterSpaceText = null;
    target.mLineSpaceSeek = null;
    target.mLineSpaceText = null;
    target.mSpacingLetterLayout = null;
  }
}
