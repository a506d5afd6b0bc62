/*
 * Fills a MenuBase's view fields from the inflated layout and wires the before and next arrows to
 * OnPageBefore and OnPageNext through debounced click listeners. Bindings for the menu subclasses
 * extend it and load their resource arrays after calling its constructor. unbind clears every
 * field and both listeners and may be called only once.
 */
package com.jalsazo.textonphoto.ui.edit;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalsazo.textonphoto.R;

import me.relex.circleindicator.CircleIndicator;

public class MenuBase_ViewBinding implements Unbinder {
  /**
   * Stays non-null until unbind; the null check there guards against a double unbind.
   */
  private MenuBase target;

  private View indicatorBeforeView;

  private View indicatorNextView;

  @UiThread
  public MenuBase_ViewBinding(MenuBase target) {
    // The menu is its own root because init inflates the layout into it.
    this(target, target);
  }

  @UiThread
  public MenuBase_ViewBinding(final MenuBase target, View source) {
    this.target = target;

    View view;
    // This is a required lookup; the text names the field and the click method, for the error
    // raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.indicator_before, "field 'mIndecatorBefore' and method 'OnPageBefore'");
    target.mIndecatorBefore = Utils.castView(view, R.id.indicator_before, "field 'mIndecatorBefore'", ImageView.class);
    indicatorBeforeView = view;
    // Taps that arrive together are collapsed into one call, so a burst of taps moves one page.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnPageBefore();
      }
    });
    view = Utils.findRequiredView(source, R.id.indicator_next, "field 'mIndecatorNext' and method 'OnPageNext'");
    target.mIndecatorNext = Utils.castView(view, R.id.indicator_next, "field 'mIndecatorNext'", ImageView.class);
    indicatorNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnPageNext();
      }
    });
    // Both indicators are bound here, and init then hides the one it does not use.
    target.mIndicatorDark = Utils.findRequiredViewAsType(source, R.id.indicator_dark, "field 'mIndicatorDark'", CircleIndicator.class);
    target.mIndicatorFrame = Utils.findRequiredViewAsType(source, R.id.indicator_frame, "field 'mIndicatorFrame'", LinearLayout.class);
    target.mIndicatorWhite = Utils.findRequiredViewAsType(source, R.id.indicator_white, "field 'mIndicatorWhite'", CircleIndicator.class);
    target.mPagerView = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mPagerView'", ViewPager.class);
    target.mSubMenuFrame = Utils.findRequiredViewAsType(source, R.id.sub_menu_frame, "field 'mSubMenuFrame'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuBase target = this.target;
    // A second call throws rather than failing on the listener views below, which are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIndecatorBefore = null;
    target.mIndecatorNext = null;
    target.mIndicatorDark = null;
    target.mIndicatorFrame = null;
    target.mIndicatorWhite = null;
    target.mPagerView = null;
    target.mSubMenuFrame = null;

    // The listener is detached before the reference is dropped, so the arrow no longer calls into
    // the released menu.
    indicatorBeforeView.setOnClickListener(null);
    indicatorBeforeView = null;
    indicatorNextView.setOnClickListener(null);
    indicatorNextView = null;
  }
}
