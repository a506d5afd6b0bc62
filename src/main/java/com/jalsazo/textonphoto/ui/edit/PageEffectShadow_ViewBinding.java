/*
 * Connects a PageEffectShadow to its child views. The color button gets a field and a debounced
 * click listener that calls OnColor, and the swatch, the two sliders and the two labels are
 * assigned to fields. Only the color button's listener is tracked here, so unbind detaches just
 * that one before clearing every field.
 */
package com.jalsazo.textonphoto.ui.edit;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalsazo.textonphoto.R;

public class PageEffectShadow_ViewBinding implements Unbinder {
  private PageEffectShadow target;

  /**
   * Kept only so unbind can remove the click listener, which holds a reference to target.
   */
  private View shadowColorBtnView;

  public PageEffectShadow_ViewBinding(PageEffectShadow target) {
    this(target, target);
  }

  public PageEffectShadow_ViewBinding(final PageEffectShadow target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, and the description names both, so a
    // missing id points at each use.
    view = Utils.findRequiredView(source, R.id.shadow_color_btn, "field 'mColorBtn' and method 'OnColor'");
    target.mColorBtn = Utils.castView(view, R.id.shadow_color_btn, "field 'mColorBtn'", FrameLayout.class);
    shadowColorBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnColor();
      }
    });
    // mColorView is kept as a plain View, since only its background color is set.
    target.mColorView = Utils.findRequiredView(source, R.id.shadow_color_view, "field 'mColorView'");
    target.mPosSeek = Utils.findRequiredViewAsType(source, R.id.shadow_pos_seekbar, "field 'mPosSeek'", SeekBar.class);
    target.mPosText = Utils.findRequiredViewAsType(source, R.id.shadow_pos_text, "field 'mPosText'", TextView.class);
    target.mSizeSeek = Utils.findRequiredViewAsType(source, R.id.shadow_size_seekbar, "field 'mSizeSeek'", SeekBar.class);
    target.mSizeText = Utils.findRequiredViewAsType(source, R.id.shadow_size_text, "field 'mSizeText'", TextView.class);
  }

  @Override
  public void unbind() {
    PageEffectShadow target = this.target;
    // Guards against a second unbind, after which target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mColorBtn = null;
    target.mColorView = null;
    target.mPosSeek = null;
    target.mPosText = null;
    target.mSizeSeek = null;
    target.mSizeText = null;

    // Detaching the listener releases its captured reference to target.
    shadowColorBtnView.setOnClickListener(null);
    shadowColorBtnView = null;
  }
}
