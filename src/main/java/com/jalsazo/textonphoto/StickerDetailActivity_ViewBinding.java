/*
 * Connects StickerDetailActivity to its layout through ButterKnife. The constructor looks up each
 * required view by id under the source view and stores it in the activity's package-visible
 * fields. It then attaches click listeners that call the activity's On handlers. unbind reverses
 * this by clearing the fields and listeners, and it can run only once. The activity creates this
 * object from ButterKnife.bind, so the layout must already be set when it runs.
 */
package com.jalsazo.textonphoto;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class StickerDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only so that unbind can clear the activity's fields. It is set to null on the first
   * unbind.
   */
  private StickerDetailActivity target;

  /**
   * These view references exist so that unbind can remove the click listeners it attached.
   */
  private View viewSignNameFrame;

  private View viewBackBtn;

  private View viewStickerAddDone;

  private View viewSignNameButton;

  private View viewSignFont;

  private View viewSignColor;

  private View viewSignShadowColor;

  private View viewSignAlignFrame;

  public StickerDetailActivity_ViewBinding(StickerDetailActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public StickerDetailActivity_ViewBinding(final StickerDetailActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type makes a required lookup fail with an exception that
    // names the field, rather than leaving the field null.
    target.mAlignImage = Utils.findRequiredViewAsType(source, R.id.sign_align_image, "field 'mAlignImage'", ImageView.class);
    target.mAlphaSeekBar = Utils.findRequiredViewAsType(source, R.id.sign_alpha_seek, "field 'mAlphaSeekBar'", SeekBar.class);
    target.mAlphaView = Utils.findRequiredViewAsType(source, R.id.sign_alpha_text, "field 'mAlphaView'", TextView.class);
    target.mBackGroundImageView = Utils.findRequiredViewAsType(source, R.id.sign_background_imageview, "field 'mBackGroundImageView'", ImageView.class);
    target.mPopupFrame = Utils.findRequiredViewAsType(source, R.id.popup_frame, "field 'mPopupFrame'", FrameLayout.class);
    target.mRotateSeek = Utils.findRequiredViewAsType(source, R.id.sign_rotate_seek, "field 'mRotateSeek'", SeekBar.class);
    target.mRotateText = Utils.findRequiredViewAsType(source, R.id.sign_rotate_text, "field 'mRotateText'", TextView.class);
    target.mShadowDistSeekBar = Utils.findRequiredViewAsType(source, R.id.sign_shadow_dist_seek, "field 'mShadowDistSeekBar'", SeekBar.class);
    target.mShadowDistView = Utils.findRequiredViewAsType(source, R.id.sign_shadow_dist_text, "field 'mShadowDistView'", TextView.class);
    target.mShadowRadiusSeekBar = Utils.findRequiredViewAsType(source, R.id.sign_shadow_radius_seek, "field 'mShadowRadiusSeekBar'", SeekBar.class);
    target.mShadowRadiusView = Utils.findRequiredViewAsType(source, R.id.sign_shadow_radius_text, "field 'mShadowRadiusView'", TextView.class);
    // The color swatches are bound as plain Views, because the activity only sets their background
    // color.
    target.mSignColorView = Utils.findRequiredView(source, R.id.sign_color_view, "field 'mSignColorView'");
    target.mSignFontName = Utils.findRequiredViewAsType(source, R.id.sign_font_name, "field 'mSignFontName'", TextView.class);
    target.mSignName = Utils.findRequiredViewAsType(source, R.id.sign_name, "field 'mSignName'", TextView.class);
    // sign_name_frame is both a field and a click target, so tapping the preview frame opens the
    // text dialog, just like sign_name_button.
    view = Utils.findRequiredView(source, R.id.sign_name_frame, "field 'mSignNameFrame' and method 'OnSign'");
    target.mSignNameFrame = Utils.castView(view, R.id.sign_name_frame, "field 'mSignNameFrame'", FrameLayout.class);
    viewSignNameFrame = view;
    // DebouncingOnClickListener drops a click that arrives right after another one, so a double
    // tap does not run a handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnSign();
      }
    });
    target.mSignShadowColorView = Utils.findRequiredView(source, R.id.sign_shadow_color_view, "field 'mSignShadowColorView'");
    target.mSignContents = Utils.findRequiredViewAsType(source, R.id.sign_content_frame, "field 'mSignContents'", LinearLayout.class);
    target.mSizeSeekBar = Utils.findRequiredViewAsType(source, R.id.sign_size_seek, "field 'mSizeSeekBar'", SeekBar.class);
    target.mSizeView = Utils.findRequiredViewAsType(source, R.id.sign_size_view, "field 'mSizeView'", TextView.class);
    target.mSwitch = Utils.findRequiredViewAsType(source, R.id.sign_switch, "field 'mSwitch'", Switch.class);
    // The back button leads to OnClose and the done button to OnAdd, so the on-screen back button
    // follows the same path as the system back key.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'OnClose'");
    viewBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.sticker_add_done, "method 'OnAdd'");
    viewStickerAddDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnAdd();
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_name_button, "method 'OnSign'");
    viewSignNameButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnSign();
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_font, "method 'OnFont'");
    viewSignFont = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnFont();
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_color, "method 'OnColor'");
    viewSignColor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnColor();
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_shadow_color, "method 'OnShadowColor'");
    viewSignShadowColor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnShadowColor();
      }
    });
    // The whole align row responds to clicks, not only mAlignImage.
    view = Utils.findRequiredView(source, R.id.sign_align_frame, "method 'OnAlign'");
    viewSignAlignFrame = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnAlign();
      }
    });
  }

  @Override
  public void unbind() {
    StickerDetailActivity target = this.target;
    // A second unbind fails at once, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field, so the activity no longer holds its views after unbinding.
    target.mAlignImage = null;
    target.mAlphaSeekBar = null;
    target.mAlphaView = null;
    target.mBackGroundImageView = null;
    target.mPopupFrame = null;
    target.mRotateSeek = null;
    target.mRotateText = null;
    target.mShadowDistSeekBar = null;
    target.mShadowDistView = null;
    target.mShadowRadiusSeekBar = null;
    target.mShadowRadiusView = null;
    target.mSignColorView = null;
    target.mSignFontName = null;
    target.mSignName = null;
    target.mSignNameFrame = null;
    target.mSignShadowColorView = null;
    target.mSignContents = null;
    target.mSizeSeekBar = null;
    target.mSizeView = null;
    target.mSwitch = null;

    // Each listener is removed before its reference is dropped, because the listener holds the
    // target activity.
    viewSignNameFrame.setOnClickListener(null);
    viewSignNameFrame = null;
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
    viewStickerAddDone.setOnClickListener(null);
    viewStickerAddDone = null;
    viewSignNameButton.setOnClickListener(null);
    viewSignNameButton = null;
    viewSignFont.setOnClickListener(null);
    viewSignFont = null;
    viewSignColor.setOnClickListener(null);
    viewSignColor = null;
    viewSignShadowColor.setOnClickListener(null);
    viewSignShadowColor = null;
    viewSignAlignFrame.setOnClickListener(null);
    viewSignAlignFrame = null;
  }
}
