/*
 * Effect menu with three fixed pages: shadow, option and spacing. Each page is built from the
 * matching page class and given the current update listener, and the indicator and arrows are set
 * up for page 0.
 */
package com.jalsazo.textonphoto.ui.edit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jalsazo.textonphoto.R;

public class MenuEffect extends MenuBase {
  private OnUpdateListener mListener;

  public MenuEffect(Context context) {
    super(context);
  }

  public MenuEffect(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public MenuEffect(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /*Over ride function*/
  @Override
  protected void postInit() {
    super.postInit();
    setBackgroundResource(R.color.backgroung_white);
    mPagerView.setAdapter(new EffectAdapter());
    mIndicator.setViewPager(mPagerView);
    setPage(0);
  }

  /*Own Function*/
  public void setUpdateListener(OnUpdateListener listener) {
    mListener = listener;
  }

  /*Adapter View*/
  private class EffectAdapter extends PagerAdapter {

    /**
     * Fixed at three, to match the cases in instantiateItem.
     */
    int mPageCount = 3;

    @Override
    public int getCount() {
      return mPageCount;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
      View subMenu = null;

      switch (position) {
        case 0:
          // Whatever setUpdateListener returns is the view that gets added as the page.
          subMenu = new PageEffectShadow(getContext()).setUpdateListener(mListener);
          break;
        case 1:
          subMenu = new PageEffectOption(getContext()).setUpdateListener(mListener);
          break;
        case 2:
          subMenu = new PageEffectSpacing(getContext()).setUpdateListener(mListener);
          break;
        default:
      }

      // Any position outside 0 to 2 gets an empty placeholder, so the pager always receives a
      // view.
      if (subMenu == null) {
        subMenu = new View(getContext());
      }

      ((ViewPager) container).addView(subMenu, 0);

      return subMenu;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
      ((ViewPager) container).removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
      return view == object;
    }

    @Override
    public int getItemPosition(@NonNull final Object object) {
      // Pages are recreated on notifyDataSetChanged, picking up the listener current at that time.
      return PagerAdapter.POSITION_NONE;
    }
  }

  /*Own Class*/
  public interface OnUpdateListener {
    /**
     * Passed to each of the three effect pages.
     */
    void onUpdate();
  }
}
