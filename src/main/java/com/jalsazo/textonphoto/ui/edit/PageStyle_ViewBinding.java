/*
 * Binds a PageStyle to its two small images, three previews and three check marks, and routes
 * preview clicks: styleview1 goes to pickStyleNoAd and the other two go to pickStyle. Each
 * clickable view is kept in a field so unbind can remove its listener; unbind clears the target's
 * fields and throws if called twice.
 */
package com.jalsazo.textonphoto.ui.edit;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalsazo.textonphoto.R;

public class PageStyle_ViewBinding implements Unbinder {
  private PageStyle target;

  private View styleview2View;

  private View styleview3View;

  private View styleview1View;

  @UiThread
  public PageStyle_ViewBinding(PageStyle target) {
    this(target, target);
  }

  @UiThread
  public PageStyle_ViewBinding(final PageStyle target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view is of another type, so the
    // layout must contain every id listed here.
    target.ivRateAd1 = Utils.findRequiredViewAsType(source, R.id.iv_rate_ad_1, "field 'ivRateAd1'", ImageView.class);
    target.ivRateAd2 = Utils.findRequiredViewAsType(source, R.id.iv_rate_ad_2, "field 'ivRateAd2'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.styleview2, "method 'pickStyle'");
    styleview2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pickStyle(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.styleview3, "method 'pickStyle'");
    styleview3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pickStyle(p0);
      }
    });
    // The first preview gets its own handler, which is why it reports a flag of 0 instead of the
    // page's current flag.
    view = Utils.findRequiredView(source, R.id.styleview1, "method 'pickStyleNoAd'");
    styleview1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pickStyleNoAd(p0);
      }
    });

    // List order follows id order, so index i of mButtons pairs with index i of mCheckedViews when
    // setStyles places the check mark.
    target.mButtons = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.styleview1, "field 'mButtons'", EditImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.styleview2, "field 'mButtons'", EditImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.styleview3, "field 'mButtons'", EditImageView.class));
    target.mCheckedViews = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.checkview1, "field 'mCheckedViews'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.checkview2, "field 'mCheckedViews'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.checkview3, "field 'mCheckedViews'", ImageView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    PageStyle target = this.target;
    // Guards against a second unbind, which would find the target already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRateAd1 = null;
    target.ivRateAd2 = null;
    target.mButtons = null;
    target.mCheckedViews = null;

    styleview2View.setOnClickListener(null);
    styleview2View = null;
    styleview3View.setOnClickListener(null);
    styleview3View = null;
    styleview1View.setOnClickListener(null);
    styleview1View = null;
  }
}
