/*
 * Shows a paged menu of text styles, three per page, plus a sub-menu with a "view all" label and
 * an alpha slider. setViewParams must be called before updateMenu, since it creates styleAdapter
 * and fills the alpha view fields. It picks the color style list when either the alpha or the blur
 * bitmap is null and the photo style list otherwise, then opens the page holding the style stored
 * in DataInstance. setSubMenu hides the alpha controls for color styles and for STYLE_CENTER_NONE,
 * and shows them, synced to the stored alpha, in every other case. Slider moves and style picks go
 * to the OnStyleSelectedListener.
 */
package com.jalsazo.textonphoto.ui.edit;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jalsazo.textonphoto.R;
import com.jalsazo.textonphoto.data.DataInstance;

public class MenuStyle extends MenuBase {

    private PageStyle.OnStyleSelectedListener mListener;
    private SeekBar mAlphaSeek;
    private TextView mAlphaText;
    private TextView mAlphaTitle;
    private View mAlphaDivider;
    /**
     * True when the color style list was chosen; setSubMenu uses it to keep the alpha controls
     * hidden.
     */
    private boolean mIsColorStyle;
    StyleAdapter styleAdapter;

    public MenuStyle(Context context) {
        super(context);
    }

    public MenuStyle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MenuStyle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void postInit() {
        super.postInit();

        setBackgroundResource(R.color.backgroung_white);
    }

    public MenuStyle setOnStyleSelectedListener(PageStyle.OnStyleSelectedListener listener) {
        this.mListener = listener;
        return this;
    }

    public MenuStyle setViewParams(Bitmap alphaBitmap,
                                   Bitmap blurBitmap,
                                   Bitmap textBitmap, int textBitmapSize) {

        int[] items;
        // The photo styles need both bitmaps, so a single missing one falls back to the color
        // styles.
        if (alphaBitmap == null || blurBitmap == null) {
            items = EditConfig.COLOR_STYLE;
            mIsColorStyle = true;
        } else {
            items = EditConfig.PHOTO_STYLE;
            mIsColorStyle = false;
        }

        styleAdapter = new StyleAdapter(items, alphaBitmap, blurBitmap, textBitmap, textBitmapSize);

        mPagerView.setAdapter(styleAdapter);

        mIndicator.setViewPager(mPagerView);

        // init position
        int currentStyle = DataInstance.GetStyleData(getContext()).getStyle();
        // No break, so the last matching index decides the page; style index 4 opens page 1.
        for (int i = 0; i < items.length; i++) {
            if (currentStyle == items[i]) {
                int page = i / 3;
                mPagerView.setCurrentItem(page);
                setPage(page);
            }
        }

        FrameLayout subMenu = getSubMenuFrame();
        subMenu.setVisibility(VISIBLE);

        View subView = LayoutInflater.from(getContext()).inflate(R.layout.item_edit_detail_style_sub, null);
        TextView viewall = subView.findViewById(R.id.style_viewall);
        viewall.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onViewAll();
                }
            }
        });

        mAlphaText = subView.findViewById(R.id.style_trans_text);
        mAlphaSeek = subView.findViewById(R.id.style_trans_seekbar);
        mAlphaTitle = subView.findViewById(R.id.style_trans_title);
        mAlphaDivider = subView.findViewById(R.id.style_trans_divider);

        int alpha = DataInstance.GetStyleData(getContext()).getAlpha();

        Log.e("alpha","=="+alpha);

        // Alpha 0..255 is shown as a whole percent, e.g. 128 gives (int) (128 / 255 * 100) = 50.
        mAlphaText.setText(String.valueOf((int) ((alpha / 255.0F) * 100)));
        mAlphaSeek.setMax(255);
        // Progress is set before the listener is attached, so the start value does not reach
        // onChangeAlpha.
        mAlphaSeek.setProgress(alpha);
        mAlphaSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Any progress change, including ones made in code, updates the percent label and
                // passes the raw 0..255 value on.
                mAlphaText.setText(String.valueOf((int) ((progress / 255.0F) * 100)));

                if (mListener != null) {
                    mListener.onChangeAlpha(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        setSubMenu();

        subMenu.addView(subView);

        return this;
    }

    /**
     * Refreshes the alpha controls for the current stored style and rebuilds all style pages,
     * since the adapter returns POSITION_NONE.
     */
    @Override
    public void updateMenu() {
        super.updateMenu();

        setSubMenu();

        styleAdapter.notifyDataSetChanged();
    }

    /**
     * INVISIBLE keeps the hidden controls' space, so the sub-menu layout does not shift when they
     * toggle.
     */
    private void setSubMenu() {
        if (mIsColorStyle) {
            mAlphaText.setVisibility(INVISIBLE);
            mAlphaSeek.setVisibility(INVISIBLE);
            mAlphaTitle.setVisibility(INVISIBLE);
            mAlphaDivider.setVisibility(INVISIBLE);
        } else {
            if (DataInstance.GetStyleData(getContext()).getStyle() == EditConfig.STYLE_CENTER_NONE) {
                mAlphaText.setVisibility(INVISIBLE);
                mAlphaSeek.setVisibility(INVISIBLE);
                mAlphaTitle.setVisibility(INVISIBLE);
                mAlphaDivider.setVisibility(INVISIBLE);
            } else {
                mAlphaText.setVisibility(VISIBLE);
                mAlphaSeek.setVisibility(VISIBLE);
                mAlphaTitle.setVisibility(VISIBLE);
                mAlphaDivider.setVisibility(VISIBLE);

                int alpha = DataInstance.GetStyleData(getContext()).getAlpha();
                int progress = (int) ((alpha / 255.0F) * 100);


                if (mAlphaText != null) { mAlphaText.setText(String.valueOf(progress)); }
                // When the stored alpha differs from the slider, this fires onProgressChanged with
                // fromUser false, so the listener receives the stored value again.
                if (mAlphaSeek != null) { mAlphaSeek.setProgress(alpha); }
            }
        }
    }

    private class StyleAdapter extends PagerAdapter {

        int mPageCount;
        int[] mItems;
        /**
         * The same bitmaps are given to every page built.
         */
        Bitmap mImage, mImageBlur, mTextBitmap;
        int mTextBackgroundCanvasSize;

        StyleAdapter(int[] items, Bitmap image, Bitmap blurImage, Bitmap textBitmap, int mTextBackgroundCanvasSize) {
            this.mItems = items;
            this.mImage = image;
            this.mImageBlur = blurImage;
            this.mTextBitmap = textBitmap;
            this.mTextBackgroundCanvasSize = mTextBackgroundCanvasSize;
            this.mPageCount = (int) Math.ceil(mItems.length / (double) 3);
        }

        @Override
        public int getCount() {
            return mPageCount;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            PageStyle page = new PageStyle(getContext());
            page.setBitmap(mImage, mImageBlur);
            page.setTextBitmap(mTextBitmap, mTextBackgroundCanvasSize);


            Log.e("style size","===-"+mItems.length);
            Log.e("position","===-"+position);

            int start = position*3;
            int end = start +3;
            Log.e("fromIndex","===-"+start);
            Log.e("toIndex","===-"+end);

            // Clamps the copy range, e.g. with 8 styles page 2 copies indices 6 and 7 only.
            if(end>mItems.length){
                end = mItems.length;
                Log.e("toIndex condition","===-"+end);
            }

            int item[] = new int[end - start];
            System.arraycopy(mItems, start, item, 0, end - start);

            page.setStyles(item, mListener);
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

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }
}
