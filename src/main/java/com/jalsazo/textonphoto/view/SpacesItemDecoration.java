/*
 * Sets per-item offsets for an evenly spaced grid. getItemOffsets finds the item's column from its
 * adapter position and splits each gap between the two neighbouring cells, so every column ends up
 * the same width.
 */
package com.jalsazo.textonphoto.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Equal gaps of spacing px between the cells of a grid with spanCount columns. includeEdge also
 * puts the gap around the outside.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private int mSpanCount;
    private int mSpacing;
    private boolean mIncludeEdge;

    public SpacesItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        mSpanCount = spanCount;
        mSpacing = spacing;
        mIncludeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view that is being removed has no adapter position; its offsets are left as they were.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // The column comes from the position alone, which assumes each item fills one span and
        // rows are filled left to right.
        int column = position % mSpanCount;

        if (mIncludeEdge) {
            // With spanCount 3 and spacing 12, columns 0, 1 and 2 get left 12, 8, 4 and right 4,
            // 8, 12, so each inner gap is 4 + 8 = 12 and both outer edges are 12.
            outRect.left = mSpacing - column * mSpacing / mSpanCount;
            outRect.right = (column + 1) * mSpacing / mSpanCount;
            // Only the first row gets a top gap; the bottom gap on every row spaces the rows and
            // closes the last one.
            if (position < mSpanCount) {
                outRect.top = mSpacing;
            }
            outRect.bottom = mSpacing;
        } else {
            // With spanCount 3 and spacing 12, left is 0, 4, 8 and right is 8, 4, 0, so the inner
            // gaps are 12 and the outer edges are 0.
            outRect.left = column * mSpacing / mSpanCount;
            outRect.right = mSpacing - (column + 1) * mSpacing / mSpanCount;
            // Rows after the first get a top gap, which separates them from the row above.
            if (position >= mSpanCount) {
                outRect.top = mSpacing;
            }
        }
    }
}
