/*
 * Connects an ItemFont's fields to the views found under a source view and routes two button
 * clicks back to it. The constructor looks up each id, casts it to the expected widget type and
 * stores it on the target. The download image and the select button also get debounced click
 * listeners that call OnDownLoadFont and OnFont. unbind reverses all of this once: it clears the
 * target's fields and both listeners, then refuses to run a second time.
 */
package com.jalsazo.textonphoto.ui.edit;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalsazo.textonphoto.R;

public class ItemFont_ViewBinding implements Unbinder {
  /**
   * Stays non-null until unbind, which uses the null check to detect a second call.
   */
  private ItemFont target;

  /**
   * Kept only so unbind can detach the click listener from the download image.
   */
  private View itemFontDownloadImageView;

  /**
   * Kept only so unbind can detach the click listener from the select button.
   */
  private View itemFontSelectBtnView;

  @UiThread
  public ItemFont_ViewBinding(ItemFont target) {
    // Uses the item itself as the root that is searched for the child ids.
    this(target, target);
  }

  @UiThread
  public ItemFont_ViewBinding(final ItemFont target, View source) {
    this.target = target;

    View view;
    // This is a required lookup, so a missing id fails at once; the text names the field and
    // method that needed the view, for the error message.
    view = Utils.findRequiredView(source, R.id.item_font_download_image, "field 'mDownLoadBtnImage' and method 'OnDownLoadFont'");
    target.mDownLoadBtnImage = Utils.castView(view, R.id.item_font_download_image, "field 'mDownLoadBtnImage'", ImageView.class);
    itemFontDownloadImageView = view;
    // The debouncing listener drops rapid repeat taps, so a fast double tap calls OnDownLoadFont
    // once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnDownLoadFont();
      }
    });
    target.mDownLoadFrame = Utils.findRequiredViewAsType(source, R.id.item_font_download_frame, "field 'mDownLoadFrame'", FrameLayout.class);
    target.mDownLoadProgress = Utils.findRequiredViewAsType(source, R.id.item_font_download_progress, "field 'mDownLoadProgress'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.item_font_select_btn, "field 'mSelectBtn' and method 'OnFont'");
    target.mSelectBtn = Utils.castView(view, R.id.item_font_select_btn, "field 'mSelectBtn'", ImageButton.class);
    itemFontSelectBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnFont();
      }
    });
    target.mSelectText = Utils.findRequiredViewAsType(source, R.id.item_font_select_text, "field 'mSelectText'", TextView.class);
    target.mSelectedView = Utils.findRequiredViewAsType(source, R.id.item_font_selected_view, "field 'mSelectedView'", ImageView.class);
    target.mFontImage = Utils.findRequiredViewAsType(source, R.id.item_font_image, "field 'mFontImage'", ImageView.class);
    target.mImageRate = Utils.findRequiredViewAsType(source, R.id.item_rate, "field 'mImageRate'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemFont target = this.target;
    // Throwing here stops a second call from reaching the listener views below, which the first
    // call already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDownLoadBtnImage = null;
    target.mDownLoadFrame = null;
    target.mDownLoadProgress = null;
    target.mSelectBtn = null;
    target.mSelectText = null;
    target.mSelectedView = null;
    target.mFontImage = null;
    target.mImageRate = null;

    // The listeners are removed before the references are dropped, so these views no longer call
    // into the released item.
    itemFontDownloadImageView.setOnClickListener(null);
    itemFontDownloadImageView = null;
    itemFontSelectBtnView.setOnClickListener(null);
    itemFontSelectBtnView = null;
  }
}
