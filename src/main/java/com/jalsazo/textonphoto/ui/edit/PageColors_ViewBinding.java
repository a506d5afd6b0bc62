/*
 * Connects a PageColors to its layout: three rate-ad icons, five color buttons and five check
 * markers, all required by id. Each button gets a debouncing click listener that calls the
 * target's pick method, and the buttons and markers are also collected into ordered lists. unbind
 * nulls every field, detaches all five listeners and throws on a second call.
 */
package com.jalsazo.textonphoto.ui.edit;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalsazo.textonphoto.R;

public class PageColors_ViewBinding implements Unbinder {
  private PageColors target;

  private View button1View;

  private View button2View;

  private View button3View;

  private View button4View;

  private View button5View;

  public PageColors_ViewBinding(PageColors target) {
    // Searches the target's own children.
    this(target, target);
  }

  public PageColors_ViewBinding(final PageColors target, View source) {
    this.target = target;

    View view;
    // These three icons are the ones that init sets and setColors hides.
    target.ivRateAd1 = Utils.findRequiredViewAsType(source, R.id.iv_rate_ad_1, "field 'ivRateAd1'", ImageView.class);
    target.ivRateAd2 = Utils.findRequiredViewAsType(source, R.id.iv_rate_ad_2, "field 'ivRateAd2'", ImageView.class);
    target.ivRateAd3 = Utils.findRequiredViewAsType(source, R.id.iv_rate_ad_3, "field 'ivRateAd3'", ImageView.class);
    // Buttons 1 to 3 go to pickColor, which passes flagForRateAd; buttons 4 and 5 go to
    // pickColorNoAd, which always passes 0.
    view = Utils.findRequiredView(source, R.id.imagebttton1, "method 'pickColor'");
    // The view is kept so that unbind can remove its listener after the target fields are cleared.
    button1View = view;
    // The debouncing listener ignores further clicks on debounced views until its posted reset
    // runs, so a fast double tap reports a single pick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pickColor(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imagebttton2, "method 'pickColor'");
    button2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pickColor(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imagebttton3, "method 'pickColor'");
    button3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pickColor(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imagebttton4, "method 'pickColorNoAd'");
    button4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pickColorNoAd(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imagebttton5, "method 'pickColorNoAd'");
    button5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pickColorNoAd(p0);
      }
    });
    // Looks the same five buttons up again; the list order follows ids 1 to 5, which is what lets
    // setColors pair button i with colors[i] and checkview i.
    target.mButtons = Utils.listOf(
        Utils.findRequiredView(source, R.id.imagebttton1, "field 'mButtons'"), 
        Utils.findRequiredView(source, R.id.imagebttton2, "field 'mButtons'"), 
        Utils.findRequiredView(source, R.id.imagebttton3, "field 'mButtons'"), 
        Utils.findRequiredView(source, R.id.imagebttton4, "field 'mButtons'"), 
        Utils.findRequiredView(source, R.id.imagebttton5, "field 'mButtons'"));
    // Markers are in the same order as the buttons, so index i always refers to the same column.
    target.mCheckedViews = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.checkview1, "field 'mCheckedViews'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.checkview2, "field 'mCheckedViews'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.checkview3, "field 'mCheckedViews'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.checkview4, "field 'mCheckedViews'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.checkview5, "field 'mCheckedViews'", ImageView.class));
  }

  @Override
  public void unbind() {
    // A null target means unbind has already run.
    PageColors target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRateAd1 = null;
    target.ivRateAd2 = null;
    target.ivRateAd3 = null;
    target.mButtons = null;
    target.mCheckedViews = null;

    // Listeners are removed through the kept references because target.mButtons was already set to
    // null above.
    button1View.setOnClickListener(null);
    button1View = null;
    button2View.setOnClickListener(null);
    button2View = null;
    button3View.setOnClickListener(null);
    button3View = null;
    button4View.setOnClickListener(null);
    button4View = null;
    button5View.setOnClickListener(null);
    button5View = null;
  }
}
