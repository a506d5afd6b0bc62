/*
 * Fills the shared full panel with the colours of one resource array, one cell per colour. A tap
 * reports that colour to the listener with a flag of 0; the close control forwards to the
 * listener's onClose. The check mark compares exact int colour values, so a colour absent from the
 * array checks no cell and a repeated colour checks every copy. Without a listener, taps and close
 * do nothing.
 */
package com.jalsazo.textonphoto.ui.edit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.jalsazo.textonphoto.R;

/**
 * Full panel with every colour of R.array.font_colors, five per row. The colour given to
 * setCheckedColor has a check mark.
 */
public class ViewAllColor extends ViewAllBase {

    private ColorAdapter mAdapter;
    private OnColorAllListener mListener;
    private int[] mColors;
    private int mCheckedColor;

    public interface OnColorAllListener {
        void onSelectedColor(int color, int flagForRateUs);

        void onClose();
    }

    public ViewAllColor(Context context) {
        this(context, null);
    }

    public ViewAllColor(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Read once; positions in the grid are indexes into this array.
        mColors = getResources().getIntArray(R.array.font_colors);
        // Uses the same column count as the paged colour view.
        mGridView.setNumColumns(PageColors.COLUMN_COUNT);
        mAdapter = new ColorAdapter();
        mGridView.setAdapter(mAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mListener != null) {
                    // This panel always reports flag 0.
                    mListener.onSelectedColor(mColors[position], 0);
                }
            }
        });
    }

    @Override
    void onClose() {
        if (mListener != null) {
            mListener.onClose();
        }
    }

    public void setListener(OnColorAllListener l) {
        mListener = l;
    }

    public void setCheckedColor(int color) {
        // The grid redraws at once so the mark moves to the new colour.
        mCheckedColor = color;
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Redraws the cells without changing the checked colour.
     */
    public void colorAdapterNotify() {
        mAdapter.notifyDataSetChanged();
    }

    private class ColorAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mColors.length;
        }

        @Override
        public Integer getItem(int position) {
            return mColors[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // A recycled cell is reused; only its colour and mark are reset below.
            if (view == null) {
                view = LayoutInflater.from(getContext()).inflate(R.layout.item_viewall_color, parent, false);
            }
            view.findViewById(R.id.viewall_item_color).setBackgroundColor(mColors[position]);
            // INVISIBLE, not GONE, keeps the mark's space so checked and unchecked cells lay out
            // alike.
            view.findViewById(R.id.viewall_item_check)
                    .setVisibility(mColors[position] == mCheckedColor ? VISIBLE : INVISIBLE);
            return view;
        }
    }
}
