/*
 * A compact three-slot menu row with previous and next page indicators. setMenu shows up to three
 * titles, stores each as its button's tag and adds a subtitle under the font and font color
 * entries; onClick sends the tapped tag to the listener. setPage records the parent menu, which
 * the indicator handlers forward to, and hides the indicators at the ends of the page range.
 */
package com.jalsazo.textonphoto.ui.edit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalsazo.textonphoto.R;

import java.util.List;

public class PageEditSmall extends LinearLayout {

    public static final int COLUMN_COUNT = 3;
    List<LinearLayout> mButtons;
    List<TextView> mTexts;
    List<TextView> mSubTexts;
    ImageView mIndecatorBefore;
    ImageView mIndecatorNext;
    private String mFontString;
    private String mColorString;
    private MenuEdit.OnMenuSelectedListener mListener;
    private MenuBase mParent;

    public PageEditSmall(Context context) {
        super(context);
        init();
    }

    public PageEditSmall(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PageEditSmall(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    void onClick(View view) {
        String tag = (String) (view.getTag());
        if (mListener != null) {
            mListener.onSelected(tag);
        }
    }

    /**
     * Does nothing until setPage has supplied a parent.
     */
    void OnPageBefore() {
        if (mParent != null) {
            mParent.OnPageBefore();
        }
    }

    void OnPageNext() {
        if (mParent != null) {
            mParent.OnPageNext();
        }
    }

    private void init() {
        inflate(getContext(), R.layout.page_edit_detail_edit_menu_small, this);

        ButterKnife.bind(this);

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        // Loaded from resources so that the title comparisons in setMenu match the same localized
        // text.
        mFontString = getResources().getString(R.string.edit_menu_font);
        mColorString = getResources().getString(R.string.edit_menu_font_color);
    }

    public void setMenu(String[] menutitles, MenuEdit.OnMenuSelectedListener listener) {
        mListener = listener;
        int count = COLUMN_COUNT;
        if (menutitles.length < COLUMN_COUNT) {
            count = menutitles.length;
        }

        for (View v : mButtons) {
            v.setVisibility(INVISIBLE);
        }
        for (int i = 0; i < count; ++i) {
            // Slots are reused between calls, so each visible slot's subtitle is set or hidden
            // every time; GONE removes its space.
            if (menutitles[i].equals(mFontString)) {
                mSubTexts.get(i).setText(R.string.edit_menu_font_size);
                mSubTexts.get(i).setVisibility(VISIBLE);
            } else if (menutitles[i].equals(mColorString)) {
                mSubTexts.get(i).setText(R.string.edit_menu_font_align);
                mSubTexts.get(i).setVisibility(VISIBLE);
            } else {
                mSubTexts.get(i).setVisibility(GONE);
            }
            mTexts.get(i).setText(menutitles[i]);
            mButtons.get(i).setTag(menutitles[i]);
            mButtons.get(i).setVisibility(VISIBLE);
        }
    }

    public void setPage(MenuBase parent, int page_index, int page_count) {
        mParent = parent;

        // Both are shown first, then hidden at the ends: page 0 of 3 hides before, page 2 of 3
        // hides next, and with one page both are hidden.
        mIndecatorBefore.setVisibility(VISIBLE);
        mIndecatorNext.setVisibility(VISIBLE);
        if (page_index == 0) {
            mIndecatorBefore.setVisibility(INVISIBLE);
        }
        if (page_index == (page_count - 1)) {
            mIndecatorNext.setVisibility(INVISIBLE);
        }
    }
}
