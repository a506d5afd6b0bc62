/*
 * Shows a preview of each background style in the shared full panel. setViewParams picks the style
 * list from the bitmaps it receives and builds the adapter, so it must run before anything is
 * shown and before notifyAdapter, which uses that adapter. Each cell draws the same photo and text
 * in sample mode with its own style, while colour, blur and the checked style come from the stored
 * StyleData, read again each time a cell is drawn. Calling notifyAdapter after the stored style
 * changes therefore moves the check mark and recolours the previews. A tap reports the style id
 * and a flag of 0.
 */
package com.jalsazo.textonphoto.ui.edit;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.jalsazo.textonphoto.R;
import com.jalsazo.textonphoto.data.DataInstance;
import com.jalsazo.textonphoto.data.StyleData;

/**
 * Full panel with a preview of every style, three per row. The stored style has a check mark.
 */
public class ViewAllStyle extends ViewAllBase {

    private StyleAdapter mAdapter;
    private OnStyleAllListener mListener;

    public interface OnStyleAllListener {
        /**
         * Gets the style id, not the grid position; this panel always passes flag 0.
         */
        void onSelected(int styleType, int flagForRateUs);

        void onClose();
    }

    public ViewAllStyle(Context context) {
        this(context, null);
    }

    public ViewAllStyle(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mGridView.setNumColumns(PageStyle.COLUMN_COUNT);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mListener != null) {
                    // The position is mapped through the current style array, so the id matches
                    // whichever list setViewParams chose.
                    mListener.onSelected(mAdapter.getItem(position), 0);
                }
            }
        });
    }

    /**
     * Without a photo (either bitmap null) the colour styles are shown, otherwise the photo
     * styles, as in MenuStyle.
     */
    public void setViewParams(Bitmap alphaBitmap, Bitmap blurBitmap, Bitmap textBitmap, int textBitmapSize) {
        int[] items;
        // Either bitmap missing means colour mode; the text bitmap does not affect the choice and
        // may be null in both cases.
        if (alphaBitmap == null || blurBitmap == null) {
            items = EditConfig.COLOR_STYLE;
        } else {
            items = EditConfig.PHOTO_STYLE;
        }
        // Each call replaces the adapter, so the grid rebuilds with the new bitmaps and list.
        mAdapter = new StyleAdapter(items, alphaBitmap, blurBitmap, textBitmap, textBitmapSize);
        mGridView.setAdapter(mAdapter);
    }

    @Override
    void onClose() {
        if (mListener != null) {
            mListener.onClose();
        }
    }

    public void setListener(OnStyleAllListener l) {
        mListener = l;
    }

    public void notifyAdapter() {
        mAdapter.notifyDataSetChanged();
    }

    private class StyleAdapter extends BaseAdapter {
        int[] mItems;
        Bitmap mImage, mImageBlur, mTextBitmap;
        int mTextBitmapSize;

        StyleAdapter(int[] items, Bitmap image, Bitmap imageBlur, Bitmap textBitmap, int textBitmapSize) {
            mItems = items;
            mImage = image;
            mImageBlur = imageBlur;
            mTextBitmap = textBitmap;
            mTextBitmapSize = textBitmapSize;
        }

        @Override
        public int getCount() {
            return mItems.length;
        }

        @Override
        public Integer getItem(int position) {
            return mItems[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            if (view == null) {
                view = LayoutInflater.from(getContext()).inflate(R.layout.item_viewall_style, parent, false);
            }
            EditImageView image = view.findViewById(R.id.viewall_item_style);
            View check = view.findViewById(R.id.viewall_item_check);

            int style = mItems[position];
            // Read per cell so a notify after a style change shows the new colour, blur and check.
            StyleData styleData = DataInstance.GetStyleData(getContext());
            image.setSampleView(true);
            image.setImageBitmap(mImage, mImageBlur);
            image.setText(mTextBitmap, mTextBitmapSize);
            // Only the style varies per cell; colour and blur come from the stored data, blur on
            // only when the stored flag is exactly 1.
            image.setStyle(style, styleData.getColor(), styleData.getBlur() == 1);
            // Each preview uses its own style's default alpha, not the stored alpha.
            image.setStyleAlpha(EditConfig.GetStyleAlpha(style));
            // A recycled cell has to redraw with its new style.
            image.invalidate();

            // The check marks the cell whose id equals the stored style; if the stored style is
            // not in this list, no cell is checked.
            check.setVisibility(style == styleData.getStyle() ? VISIBLE : INVISIBLE);
            return view;
        }
    }
}
