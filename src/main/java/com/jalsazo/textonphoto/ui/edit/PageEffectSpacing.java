/*
 * A vertical panel with line-spacing and letter-spacing sliders over the shared TextData. init
 * inflates and binds the views and converts each stored float spacing into integer slider steps of
 * 0.1. It then installs listeners that convert back, store the value, show it to two decimals and
 * notify the optional update listener. On devices below Lollipop the letter-spacing row is hidden,
 * though its slider is still seeded and listened to.
 */
package com.jalsazo.textonphoto.ui.edit;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalsazo.textonphoto.R;
import com.jalsazo.textonphoto.data.DataInstance;
import com.jalsazo.textonphoto.data.TextData;

import java.util.Locale;

public class PageEffectSpacing extends LinearLayout {

    /**
     * Container of the letter-spacing controls, hidden as a whole on older platforms.
     */
    LinearLayout mSpacingLetterLayout;

    TextView mLetterSpaceText;

    SeekBar mLetterSpaceSeek;

    TextView mLineSpaceText;

    SeekBar mLineSpaceSeek;

    private MenuEffect.OnUpdateListener mListener;

    public PageEffectSpacing(Context context) {
        super(context);
        init();
    }

    public PageEffectSpacing(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PageEffectSpacing(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.page_edit_detail_effect_spacing, this);
        ButterKnife.bind(this);

        setOrientation(LinearLayout.VERTICAL);

        TextData data = DataInstance.GetTextData(getContext());

        /* 행간 설정 */
        final float linespacing = data.getLinespacing();
        final float letterspacing = data.getLetterspacing();

        mLineSpaceSeek.setMax(20);
        // Line spacing from 0.0 to 2.0 maps to progress 0 to 20 by multiplying by ten and
        // truncating, so 1.25 becomes 12; values past 2.0 clamp at the slider's max.
        mLineSpaceSeek.setProgress((int) (linespacing * 10));
        mLineSpaceSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Float division keeps the 0.1 step: progress 15 stores 1.5 and shows 1.50.
                DataInstance.GetTextData(getContext()).setLinespacing(progress / 10.0f);
                mLineSpaceText.setText(String.format(Locale.getDefault(), "%.2f", progress / 10.0f));

                if (PageEffectSpacing.this.mListener != null)
                    PageEffectSpacing.this.mListener.onUpdate();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        mLineSpaceText.setText(String.format(Locale.getDefault(), "%.2f", linespacing));

        // 자간 설정
        mLetterSpaceSeek.setMax(20);
        // Letter spacing is centered: -1.0 to 1.0 maps to 0 to 20 by adding 10 after scaling, so 0
        // sits at the middle value, 10.
        mLetterSpaceSeek.setProgress((int) (letterspacing * 10) + 10);
        mLetterSpaceSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Inverse of the centering: progress 13 stores (13 - 10) / 10 = 0.3.
                DataInstance.GetTextData(getContext()).setLetterspacing((progress - 10) / 10.0f);
                mLetterSpaceText.setText(String.format(Locale.getDefault(), "%.2f", (progress - 10) / 10.0f));

                if (PageEffectSpacing.this.mListener != null)
                    PageEffectSpacing.this.mListener.onUpdate();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        mLetterSpaceText.setText(String.format(Locale.getDefault(), "%.2f", letterspacing));

        // Build.VERSION_CODES.LOLLIPOP is API 21; below it only the row's visibility changes, and
        // the stored value is left alone.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
            mSpacingLetterLayout.setVisibility(GONE);
    }


    public PageEffectSpacing setUpdateListener(MenuEffect.OnUpdateListener mListener) {
        this.mListener = mListener;
        return this;
    }
}
