/*
 * A row of up to five color buttons, each with a check marker, that reports taps to a listener.
 * setColors assigns the colors, stores each one as its button's tag and marks those equal to the
 * saved text color. pickColor and pickColorNoAd read the tag back and pass it on together with a
 * flag.
 */
package com.jalsazo.textonphoto.ui.edit;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.jalsazo.textonphoto.R;
import com.jalsazo.textonphoto.data.DataInstance;

import java.util.List;

public class PageColors extends LinearLayout {

    public static final int COLUMN_COUNT = 5;
    List<ImageView> mCheckedViews;
    ImageView ivRateAd1, ivRateAd2, ivRateAd3;
    List<View> mButtons;
    /**
     * init sets this to 2 and setColors resets it to 0, so pickColor reports 2 only before the
     * first setColors call.
     */
    int flagForRateAd = 0;
    private OnColorSelectedListener mListener;

    public PageColors(Context context) {
        super(context);
        init();
    }

    public PageColors(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PageColors(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void pickColor(View view) {
        // The tag is the Integer color stored by setColors.
        int color = (int) view.getTag();

        if (mListener != null) {
            mListener.onSelected(color, flagForRateAd);
        }
    }

    public void pickColorNoAd(View view) {
        int color = (int) view.getTag();

        if (mListener != null) {
            mListener.onSelected(color, 0);
        }
    }

    private void init() {
        inflate(getContext(), R.layout.page_edit_detail_color, this);

        ButterKnife.bind(this);
        Log.d("********", "init: PageColors");
        flagForRateAd = 2;
        ivRateAd1.setImageResource(R.drawable.ic_check_blacksmall_24dp);
        ivRateAd2.setImageResource(R.drawable.ic_check_blacksmall_24dp);
        ivRateAd3.setImageResource(R.drawable.ic_check_blacksmall_24dp);

        setOrientation(HORIZONTAL);
    }

    public void setColors(int[] colors, OnColorSelectedListener listener) {

        mListener = listener;
        flagForRateAd = 0;
        ivRateAd1.setVisibility(GONE);
        ivRateAd2.setVisibility(GONE);
        ivRateAd3.setVisibility(GONE);
        // At most five colors are used: three colors show buttons 1 to 3, while seven show only
        // the first five.
        int count = COLUMN_COUNT;
        if (colors.length < COLUMN_COUNT) {
            count = colors.length;
        }


        // Everything is hidden first so that a previous, longer color set leaves no buttons or
        // checks behind; INVISIBLE keeps each column's space.
        for (View v : mButtons) {
            v.setVisibility(INVISIBLE);
        }
        for (ImageView v : mCheckedViews) {
            v.setVisibility(INVISIBLE);
        }

        for (int i = 0; i < count; ++i) {
            mButtons.get(i).setBackgroundColor(colors[i]);
            mButtons.get(i).setTag(colors[i]);
            mButtons.get(i).setVisibility(VISIBLE);
        }

        // Every visible button whose color equals the saved text color gets its check, so
        // duplicate colors are all marked.
        int selectedColor = DataInstance.GetTextData(getContext()).getColor();
        for (int i = 0; i < count; ++i) {
            if ((int) mButtons.get(i).getTag() == selectedColor) {
                mCheckedViews.get(i).setVisibility(VISIBLE);
            } else {
                mCheckedViews.get(i).setVisibility(INVISIBLE);
            }
        }
    }


    public interface OnColorSelectedListener {
        void onSelected(int color, int flagForRateAd);

        void onViewAll();

    }
}
