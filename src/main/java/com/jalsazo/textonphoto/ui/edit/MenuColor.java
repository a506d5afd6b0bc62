/*
 * Color picker menu that splits the color array into pages of five, each shown by a PageColors
 * that reports picks to the registered listener. During construction it opens the page holding the
 * currently stored text color. It also adds a "view all" label to the sub-menu frame, which calls
 * onViewAll on the listener.
 */
package com.jalsazo.textonphoto.ui.edit;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jalsazo.textonphoto.R;
import com.jalsazo.textonphoto.data.DataInstance;

public class MenuColor extends MenuBase {

  /**
   * Kept so that upadateColor can ask the pager for a rebuild.
   */
  ColorAdapter colorAdapter;
  /**
   * Filled by the binding class during ButterKnife.bind, before postInit reads it.
   */
  int[] mColors;
  private PageColors.OnColorSelectedListener mListener;

  public MenuColor(Context context) {
    super(context);
  }

  public MenuColor(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public MenuColor(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /*Own Function*/
  @Override
  protected void postInit() {
    super.postInit();
    setBackgroundResource(R.color.backgroung_white);
    colorAdapter = new ColorAdapter();
    mPagerView.setAdapter(colorAdapter);
    // Attached after the adapter is set, since the indicator draws one dot per page.
    mIndicator.setViewPager(mPagerView);
    int colorSelected = DataInstance.GetTextData(getContext()).getColor();
    // The page is the index divided by five: index 7 gives page 1. If the color occurs more than
    // once, the last match decides; if there is no match, the pager stays where it is.
    for (int i = 0; i < mColors.length; i++) {
      if (colorSelected == mColors[i]) {
        int currentPage = (i) / 5;
        mPagerView.setCurrentItem(currentPage);
        // setPage is called directly because the page listener is added only once the menu is
        // attached to a window.
        setPage(currentPage);
      }
    }

    FrameLayout subFrame = getSubMenuFrame();
    subFrame.setVisibility(VISIBLE);
    TextView textView = new TextView(getContext());
    textView.setText(R.string.common_viewall);
    textView.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryDark));
    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
    textView.setGravity(Gravity.CENTER);
    subFrame.addView(textView,
        new FrameLayout.LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
            Gravity.END | Gravity.CENTER_VERTICAL));
    // The click does nothing until a listener has been set.
    textView.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View view) {
        if (mListener != null) {
          mListener.onViewAll();
        }
      }
    });
  }

  public void setOnColorSelectedListener(PageColors.OnColorSelectedListener listener) {
    mListener = listener;
  }

  public void upadateColor() {
    // Because getItemPosition returns POSITION_NONE, every page is recreated, and each new page
    // picks up the current listener.
    colorAdapter.notifyDataSetChanged();
  }

  /*Adapter Class*/
  private class ColorAdapter extends PagerAdapter {

    /**
     * Computed once, when the adapter is created: 12 colors give ceil(2.4) = 3 pages.
     */
    int mPageCount = (int) Math.ceil(mColors.length / 5d);

    @Override
    public int getItemPosition(Object object) {
      return PagerAdapter.POSITION_NONE;
    }

    @Override
    public int getCount() {
      return mPageCount;
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
      PageColors pageView = new PageColors(getContext());
      int startIndex = position * 5;
      int endIndex = startIndex + 5;
      // The last page may be short: with 12 colors, page 2 covers indices 10 to 11, so its size is
      // 2.
      endIndex = endIndex > mColors.length ? mColors.length : endIndex;
      int size = endIndex - startIndex;
      int colorSub[] = new int[size];
      System.arraycopy(mColors, startIndex, colorSub, 0, colorSub.length);
      // The listener is captured when the page is built, so a later setOnColorSelectedListener
      // reaches only pages created afterwards, for example after upadateColor.
      pageView.setColors(colorSub, mListener);
      ((ViewPager) container).addView(pageView, 0);
      return pageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
      ((ViewPager) container).removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
      return view == object;
    }
  }
}
