/*
 * Shows the available fonts in a paged menu, three per page, with the current text font's page
 * opened and a "view all" label in the sub-menu frame. postInit reads the font list from
 * TypefaceProvider, gives it to FontAdapter, links the page indicator, and turns to the page
 * holding the font stored in DataInstance. FontAdapter builds one PageFont per page from a
 * three-item slice of the font list and of a parallel list of FontImage previews. Font picks and
 * "view all" clicks go to the FontEventInterface set through setOnFontSelectedListener, which can
 * be set after postInit because it is read only at click or page-creation time.
 */
package com.jalsazo.textonphoto.ui.edit;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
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
import com.jalsazo.textonphoto.fontutil.FontImage;
import com.jalsazo.textonphoto.fontutil.JsonData;
import com.jalsazo.textonphoto.fontutil.TypefaceProvider;

import java.util.ArrayList;
import java.util.List;

public class MenuFont extends MenuBase {

    /**
     * Read when a page is built and when "view all" is tapped, so it may be null until
     * setOnFontSelectedListener is called; the click path checks for null.
     */
    private FontEventInterface mFontInterface;

    public MenuFont(Context context) {
        super(context);
    }

    public MenuFont(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MenuFont(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void postInit() {
        super.postInit();

        setBackgroundResource(R.color.backgroung_white);


        List<JsonData.Data> fonts = TypefaceProvider.GetListAllFont(getContext());
        mPagerView.setAdapter(new FontAdapter(fonts));

        mIndicator.setViewPager(mPagerView);

        String currentFont = DataInstance.GetTextData(getContext()).getFont();

        // The loop does not break, so if several entries share the stored file name, the last
        // match decides the page. Page is index / 3, e.g. font index 7 opens page 2.
        for (int i = 0; i < fonts.size(); i++) {
            if (currentFont.equals(fonts.get(i).getFile())) {
                int page = i / 3;
                mPagerView.setCurrentItem(page);
                setPage(page);
            }
        }

        FrameLayout menuFrame = getSubMenuFrame();
        menuFrame.setVisibility(VISIBLE);

        TextView viewAll = new TextView(getContext());
        viewAll.setText(R.string.common_viewall);
        viewAll.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryDark));
        viewAll.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        viewAll.setGravity(Gravity.CENTER);

        // The label sits at the end of the frame, vertically centred.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.END | Gravity.CENTER_VERTICAL);
        menuFrame.addView(viewAll, params);

        viewAll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFontInterface != null) {
                    mFontInterface.onViewAll();
                }
            }
        });
    }

    public void setOnFontSelectedListener(FontEventInterface mFontInterface) {
        this.mFontInterface = mFontInterface;
    }

    /**
     * Pages hold up to three fonts each; the last page takes the remainder.
     */
    private class FontAdapter extends PagerAdapter {
        int mPageCount = 0;
        List<JsonData.Data> mFontItems;
        List<FontImage> fontImages;

        FontAdapter(List<JsonData.Data> mFontItems) {
            this.mFontItems = mFontItems;
            if (this.mFontItems != null) {
                // Rounds up so a partial last page still counts, e.g. 7 fonts give ceil(7 / 3.0) =
                // 3 pages; an empty list gives 0 pages.
                mPageCount = (int) Math.ceil(this.mFontItems.size() / (double) 3);
            }

            addFontImage();
        }

        @Override
        public int getCount() {
            return mPageCount;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            PageFont page = new PageFont(getContext());
            int size = mFontItems.size();
            // The slice end is clamped to the list size, e.g. with 7 fonts page 2 covers indices 6
            // up to 7, one font.
            int pageEnd = position * 3 + 3;
            int endIndex = pageEnd <= size ? pageEnd : size;

            Log.e("mFontItems", "==" + mFontItems.size() + mFontItems.get(position).getAlias());
            // The font slice and the image slice use the same bounds, which relies on fontImages
            // having one entry per font, as addFontImage builds it.
            page.setFonts(mFontItems.subList(position * 3, endIndex), mFontInterface, fontImages.subList(position * 3, endIndex));
            ((ViewPager) container).addView(page, 0);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }

        /**
         * Builds one FontImage per font, looking up a drawable named "font_" plus the font's
         * index, so preview order follows list order; getIdentifier gives 0 when no such drawable
         * exists.
         */
        public void addFontImage() {
            fontImages = new ArrayList<>();
            for (int i = 0; i < mFontItems.size(); i++) {
                fontImages.add(new FontImage(1, "",
                        getResources().getIdentifier("font_" + String.valueOf(i), "drawable", getContext().getPackageName())));
            }
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes the ViewPager discard and rebuild every page whenever
            // notifyDataSetChanged is called.
            return POSITION_NONE;
        }
    }

}
