/*
 * Lets the user set the text size with a slider, showing the value next to it and reporting each
 * change to an OnFontSizeChangeListener. init binds the views, starts from the size stored in
 * DataInstance and maps slider progress 0..80 onto sizes 10..90.
 */
package com.jalsazo.textonphoto.ui.edit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalsazo.textonphoto.R;
import com.jalsazo.textonphoto.data.DataInstance;

public class MenuTopFont extends LinearLayout {

    private OnFontSizeChangeListener mListener;
    SeekBar mSizeSeekBar;
    TextView mSizeTextView;

    public MenuTopFont(Context context) {
        super(context);
        init();
    }

    public MenuTopFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MenuTopFont(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.view_edit_detail_top_size, this);
        ButterKnife.bind(this);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        // Progress = size - 10, e.g. a stored size of 24 puts the slider at 14, and the maximum
        // progress of 80 stands for size 90.
        final int offset = 10;
        int size = DataInstance.GetTextData(getContext()).getSize();
        // The label shows the stored size as is, while the slider position is clamped to its 0..80
        // range.
        mSizeTextView.setText(String.valueOf(size));
        mSizeSeekBar.setMax(80);
        // Set before the listener is attached, so the start value is not reported.
        mSizeSeekBar.setProgress(size - offset);
        mSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Every progress change, from the user or from code, is turned back into a size
                // and reported.
                int value = progress + offset;
                mSizeTextView.setText(String.valueOf(value));
                if (mListener != null) {
                    mListener.onChanged(value);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    public void setOnFontSizeChangeListener(OnFontSizeChangeListener listener) {
        mListener = listener;
    }

    public interface OnFontSizeChangeListener {
        void onChanged(int size);
    }
}
