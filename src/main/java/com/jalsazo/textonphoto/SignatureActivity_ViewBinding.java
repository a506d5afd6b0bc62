/*
 * Connects SignatureActivity to its layout. The constructor looks up each required view by id,
 * stores it in the activity's package-visible field, and attaches click listeners that forward
 * taps to the activity's On* handlers. Views that carry listeners are also kept here so unbind can
 * detach them. Construction has to follow setContentView, and unbind releases fields and listeners
 * and may run only once.
 */
package com.jalsazo.textonphoto;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SignatureActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private SignatureActivity target;

  /**
   * The click views are held only so unbind can remove their listeners.
   */
  private View viewBackBtn;

  private View viewSignNameButton;

  private View viewSignNameFrame;

  private View viewSignFont;

  private View viewSignColor;

  private View viewSignShadowColor;

  private View viewSignAlignFrame;

  @UiThread
  public SignatureActivity_ViewBinding(SignatureActivity target) {
    // Uses the window's decor view as the search root, which contains the layout set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignatureActivity_ViewBinding(final SignatureActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.mAlignImage = Utils.findRequiredViewAsType(source, R.id.sign_align_image, "field 'mAlignImage'", ImageView.class);
    target.mAlphaSeekBar = Utils.findRequiredViewAsType(source, R.id.sign_alpha_seek, "field 'mAlphaSeekBar'", SeekBar.class);
    target.mAlphaView = Utils.findRequiredViewAsType(source, R.id.sign_alpha_text, "field 'mAlphaView'", TextView.class);
    target.mBackGroundImageView = Utils.findRequiredViewAsType(source, R.id.sign_background_imageview, "field 'mBackGroundImageView'", ImageView.class);
    target.mPopupFrame = Utils.findRequiredViewAsType(source, R.id.popup_frame, "field 'mPopupFrame'", FrameLayout.class);
    target.mShadowDistSeekBar = Utils.findRequiredViewAsType(source, R.id.sign_shadow_dist_seek, "field 'mShadowDistSeekBar'", SeekBar.class);
    target.mShadowDistView = Utils.findRequiredViewAsType(source, R.id.sign_shadow_dist_text, "field 'mShadowDistView'", TextView.class);
    target.mShadowRadiusSeekBar = Utils.findRequiredViewAsType(source, R.id.sign_shadow_radius_seek, "field 'mShadowRadiusSeekBar'", SeekBar.class);
    target.mShadowRadiusView = Utils.findRequiredViewAsType(source, R.id.sign_shadow_radius_text, "field 'mShadowRadiusView'", TextView.class);
    // The two color swatches are bound as plain View, since only their background color is set.
    target.mSignColorView = Utils.findRequiredView(source, R.id.sign_color_view, "field 'mSignColorView'");
    target.mSignFontName = Utils.findRequiredViewAsType(source, R.id.sign_font_name, "field 'mSignFontName'", TextView.class);
    target.mSignName = Utils.findRequiredViewAsType(source, R.id.sign_name, "field 'mSignName'", TextView.class);
    target.mSignShadowColorView = Utils.findRequiredView(source, R.id.sign_shadow_color_view, "field 'mSignShadowColorView'");
    target.mSignContents = Utils.findRequiredViewAsType(source, R.id.sign_content_frame, "field 'mSignContents'", LinearLayout.class);
    target.mSizeSeekBar = Utils.findRequiredViewAsType(source, R.id.sign_size_seek, "field 'mSizeSeekBar'", SeekBar.class);
    target.mSizeView = Utils.findRequiredViewAsType(source, R.id.sign_size_view, "field 'mSizeView'", TextView.class);
    target.mSwitch = Utils.findRequiredViewAsType(source, R.id.sign_switch, "field 'mSwitch'", Switch.class);
    // Each click view is stored, then given a debouncing listener so rapid repeated taps are
    // collapsed rather than each opening a dialog or picker.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'OnClose'");
    viewBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClose();
      }
    });
    // Both the name button and the name frame open the text dialog.
    view = Utils.findRequiredView(source, R.id.sign_name_button, "method 'OnSign'");
    viewSignNameButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnSign();
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_name_frame, "method 'OnSign'");
    viewSignNameFrame = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnSign();
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_font, "method 'OnFont'");
    viewSignFont = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnFont();
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_color, "method 'OnColor'");
    viewSignColor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnColor();
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_shadow_color, "method 'OnShadowColor'");
    viewSignShadowColor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnShadowColor();
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_align_frame, "method 'OnAlign'");
    viewSignAlignFrame = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnAlign();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignatureActivity target = this.target;
    // A second unbind fails rather than touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the check above rejects any later call.
    this.target = null;

    // Nulls every bound field so the activity drops its view references; any use of them
    // afterwards would throw NullPointerException.
    target.mAlignImage = null;
    target.mAlphaSeekBar = null;
    target.mAlphaView = null;
    target.mBackGroundImageView = null;
    target.mPopupFrame = null;
    target.mShadowDistSeekBar = null;
    target.mShadowDistView = null;
    target.mShadowRadiusSeekBar = null;
    target.mShadowRadiusView = null;
    target.mSignColorView = null;
    target.mSignFontName = null;
    target.mSignName = null;
    target.mSignShadowColorView = null;
    target.mSignContents = null;
    target.mSizeSeekBar = null;
    target.mSizeView = null;
    target.mSwitch = null;

    // Listeners are detached before the references are dropped, since the views would otherwise
    // keep holding callbacks into the target.
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
    viewSignNameButton.setOnClickListener(null);
    viewSignNameButton = null;
    viewSignNameFrame.setOnClickListener(null);
    viewSignNameFrame = null;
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
