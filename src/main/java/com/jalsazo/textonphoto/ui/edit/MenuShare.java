/*
 * Builds a paged share menu, three targets per page, from two parallel string arrays of names and
 * package names. MenuShare_ViewBinding fills the arrays from resources; postInit pairs them by
 * index into ItemShare entries, hands them to MenuAdapter, links the indicator and opens page 0.
 * MenuAdapter makes one PageShare per page with a slice of the items and the listener held at that
 * moment.
 */
package com.jalsazo.textonphoto.ui.edit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

public class MenuShare extends MenuBase {
    /**
     * Display names; entry i pairs with mPackages[i]. Both arrays must be non-null when postInit
     * runs.
     */
    String[] mMenuArray;
    String[] mPackages;
    private PageShare.OnShareSelectedListener mListener;

    public MenuShare(Context context) {
        super(context);
    }

    public MenuShare(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MenuShare(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void postInit() {
        super.postInit();

        ArrayList<ItemShare> menus = new ArrayList<>();
        // Only as many pairs as the shorter array holds are built, e.g. 5 names and 4 packages
        // give 4 items.
        int count = mMenuArray.length < mPackages.length ? mMenuArray.length : mPackages.length;
        for (int i = 0; i < count; i++) {
            ItemShare itemShare = new ItemShare(mMenuArray[i],mPackages[i]);
            menus.add(itemShare);
        }
        mPagerView.setAdapter(new MenuAdapter(menus));

        mIndicator.setViewPager(mPagerView);

        mPagerView.setCurrentItem(0);
        setPage(0);
    }

    public void setOnShareSelectedListener(PageShare.OnShareSelectedListener listener) {
        this.mListener = listener;
    }

    private class MenuAdapter extends PagerAdapter {
        int mPageCount = 0;
        ArrayList<ItemShare> mItems;

        MenuAdapter(ArrayList<ItemShare> items) {
            this.mItems = items;
            if (this.mItems != null) {
                // Rounds up, e.g. 4 items give 2 pages, the second holding one item.
                mPageCount = (int) Math.ceil(mItems.size() / (double) 3);
            }
        }

        @Override
        public int getCount() {
            return mPageCount;
        }

        @Override
        public @NonNull Object instantiateItem(@NonNull ViewGroup container, int position) {
            PageShare pageShare = new PageShare(getContext());
            int size = mItems.size();
            int pageEnd = position * 3 + 3;
            // Clamps the slice end, e.g. with 4 items page 1 covers indices 3 up to 4.
            int endIndex = pageEnd <= size ? pageEnd : size;
            pageShare.setMenu(mItems.subList(position * 3, endIndex), mListener);
            ((ViewPager) container).addView(pageShare, 0);
            return pageShare;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }
}
