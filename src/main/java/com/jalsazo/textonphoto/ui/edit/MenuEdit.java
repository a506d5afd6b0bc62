/*
 * Edit menu that pages the edit_menu strings three per page. Each page is a PageEditSmall when the
 * menu size is zero and a PageEdit otherwise, and taps are reported through
 * OnMenuSelectedListener.onSelected.
 */
package com.jalsazo.textonphoto.ui.edit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class MenuEdit extends MenuBase {

  /**
   * Any non-zero size picks the full PageEdit layout.
   */
  public static final int DEFAULT_SIZE = 1;

  String[] mMenuArray;

  private OnMenuSelectedListener mListener;

  private int mMenuSize;

  public MenuEdit(Context context) {
    super(context);
  }

  public MenuEdit(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public MenuEdit(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /*Own Function*/
  @Override
  protected void postInit() {
    super.postInit();
    mPagerView.setAdapter(new MenuAdapter());
    mIndicator.setViewPager(mPagerView);
    mPagerView.setCurrentItem(0);
    setPage(0);
    // instantiateItem reads mMenuSize each time it builds a page, so this value governs every page
    // created from now on.
    mMenuSize = DEFAULT_SIZE;
  }

  public void setOnEditSelectedListener(OnMenuSelectedListener listener) {
    mListener = listener;
  }

  /**
   * Affects only pages built after the call; updateMenu rebuilds the existing ones. A size of zero
   * also shows the indicator frame, and a non-zero size does not hide it again.
   */
  public void setMenuSize(int menuSize) {
    mMenuSize = menuSize;
    if (menuSize == 0) {
      mIndicatorFrame.setVisibility(VISIBLE);
    }
  }

  /*Adapter View*/
  private class MenuAdapter extends PagerAdapter {

    /**
     * 7 entries give ceil(2.33) = 3 pages, and the last page holds 1 entry.
     */
    int mPageCount = (int) Math.ceil(mMenuArray.length / 3d);

    @Override
    public int getCount() {
      return mPageCount;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
      int startIndex = position * 3;
      int endIndex = startIndex + 3;
      endIndex = endIndex > mMenuArray.length ? mMenuArray.length : endIndex;
      int size = endIndex - startIndex;
      String menus[] = new String[size];
      System.arraycopy(mMenuArray, startIndex, menus, 0, menus.length);
      // Besides the menu items, the small variant is given this menu, its page index and the page
      // count.
      if (mMenuSize == 0) {
        PageEditSmall pageEditSmall = new PageEditSmall(getContext());
        pageEditSmall.setMenu(menus, mListener);
        pageEditSmall.setPage(MenuEdit.this, position, getCount());
        ((ViewPager) container).addView(pageEditSmall, 0);
        return pageEditSmall;
      } else {
        PageEdit pageEdit = new PageEdit(getContext());
        pageEdit.setMenu(menus, mListener);
        ((ViewPager) container).addView(pageEdit, 0);
        return pageEdit;
      }
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
      ((ViewPager) container).removeView((View) object);
    }

    @Override
    public int getItemPosition(final @NonNull Object object) {
      // Forces a rebuild on notifyDataSetChanged, so a size change swaps the page type.
      return PagerAdapter.POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
      return (view == object);
    }
  }

  /*Own Class*/
  public interface OnMenuSelectedListener {
    /**
     * Receives the menu string that was chosen.
     */
    void onSelected(String menu);
  }
}
