/*
 * Base pager menu that inflates a shared layout holding a ViewPager, two page indicators, before
 * and next arrows, and a sub-menu frame. It binds those views and picks the dark or white
 * indicator depending on whether the menu was built from code or from XML. Subclasses override
 * postInit, which runs last during construction, to install their adapter on mPagerView and attach
 * mIndicator. While the menu is attached to a window, page changes run through setPage, which
 * hides the before arrow on the first page and the next arrow on the last.
 */
package com.jalsazo.textonphoto.ui.edit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.jalsazo.textonphoto.R;
import com.jalsazo.textonphoto.utils.LogUtils;

import me.relex.circleindicator.CircleIndicator;

public class MenuBase extends LinearLayout {

  ImageView mIndecatorBefore;
  ImageView mIndecatorNext;
  CircleIndicator mIndicatorDark;
  protected LinearLayout mIndicatorFrame;
  CircleIndicator mIndicatorWhite;
  ViewPager mPagerView;
  FrameLayout mSubMenuFrame;

  /**
   * Points at whichever of mIndicatorDark or mIndicatorWhite stays visible; init sets it before
   * postInit, so subclasses can use it there.
   */
  protected CircleIndicator mIndicator;
  ViewPager.OnPageChangeListener mPageListener =
      new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

        @Override
        public void onPageSelected(int position) {
          // Keeps the arrows in step with swipes as well as with arrow taps.
          setPage(position);
          LogUtils.d("" + position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {}
      };

  public MenuBase(Context context) {
    this(context, null);
  }

  public MenuBase(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public MenuBase(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(attrs);
  }

  private void init(AttributeSet attrs) {
    (LayoutInflater.from(getContext()))
        .inflate(R.layout.view_edit_menu_base, this, true);
    // Binding must follow the inflate so the ids exist; a missing required view fails here.
    ButterKnife.bind(this);
    // Created from code: dark indicator on white background; from XML: white indicator
    if (attrs == null) {
      setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
      setBackgroundResource(android.R.color.white);
      mIndicatorWhite.setVisibility(View.GONE);
      mIndicator = mIndicatorDark;
    } else {
      mIndecatorBefore.setColorFilter(ContextCompat.getColor(getContext(), R.color.white_icon));
      mIndecatorNext.setColorFilter(ContextCompat.getColor(getContext(), R.color.white_icon));
      mIndicatorDark.setVisibility(View.GONE);
      mIndicator = mIndicatorWhite;
    }
    // This runs while the superclass constructor is still executing, so an override sees the bound
    // views but not its own class's field initializers.
    postInit();
  }

  /*Override Function*/
  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // The listener is registered only while attached and removed on detach, so a detached menu
    // leaves no registration on the pager.
    mPagerView.addOnPageChangeListener(mPageListener);
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    mPagerView.removeOnPageChangeListener(mPageListener);
  }

  /*Own Function*/
  protected FrameLayout getSubMenuFrame() {
    return mSubMenuFrame;
  }

  protected void setPage(int page) {
    // Needs an adapter to be set first. With 4 pages, page 3 hides only next; with a single page
    // lastIndex is 0, so both arrows end up hidden.
    int lastIndex = mPagerView.getAdapter().getCount() - 1;
    // Both arrows are reset to visible first so that moving away from either end shows the arrow
    // again.
    mIndecatorBefore.setVisibility(View.VISIBLE);
    mIndecatorNext.setVisibility(View.VISIBLE);
    if (page == 0) {
      mIndecatorBefore.setVisibility(View.GONE);
    }
    if (page == lastIndex) {
      mIndecatorNext.setVisibility(View.GONE);
    }
  }

  public void updateMenu() {
    // The adapters in these menus return POSITION_NONE, so this makes the pager rebuild every
    // page.
    mPagerView.getAdapter().notifyDataSetChanged();
  }

  void OnPageBefore() {
    int currentPosition = mPagerView.getCurrentItem();
    // Stops at the first page; otherwise setCurrentItem changes the page, and onPageSelected
    // updates the arrows when attached.
    if (currentPosition <= 0) {
      return;
    }
    mPagerView.setCurrentItem(currentPosition - 1);
  }

  void OnPageNext() {
    int sizeCount = mPagerView.getAdapter().getCount();
    int currentPosition = mPagerView.getCurrentItem();
    // With 3 pages, a tap at index 2 does nothing.
    if (currentPosition >= sizeCount - 1) {
      return;
    }
    mPagerView.setCurrentItem(currentPosition + 1);
  }

  /**
   * Process After init view
   */
  protected void postInit() {
    // The same frame padding is applied on all four sides, and the children are centered in a
    // vertical column.
    int padding =
        getContext().getResources().getDimensionPixelSize(R.dimen.edit_menu_detail_frame_padding);
    setPadding(padding, padding, padding, padding);
    setGravity(Gravity.CENTER);
    setOrientation(LinearLayout.VERTICAL);
  }
}
