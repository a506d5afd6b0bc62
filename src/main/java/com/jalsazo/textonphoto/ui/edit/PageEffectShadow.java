/*
 * A vertical panel for the text shadow, with a color swatch that opens a color dialog, a size
 * slider and a position slider. init inflates and binds the views, seeds each control from the
 * current TextData and installs the slider listeners. Each change, whether from a slider or from
 * the dialog, is written to the TextData returned by DataInstance, shown in the panel and then
 * passed on to the optional update listener. The position slider always sets the x and y offsets
 * to the same value.
 */
package com.jalsazo.textonphoto.ui.edit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalsazo.textonphoto.R;
import com.jalsazo.textonphoto.data.DataInstance;
import com.jalsazo.textonphoto.data.TextData;
import com.jalsazo.textonphoto.view.DialogColor;

public class PageEffectShadow extends LinearLayout {

    /**
     * Package-visible so the binding class in the same package can assign these fields and wire
     * mColorBtn's click to OnColor.
     */
    FrameLayout mColorBtn;

    View mColorView;

    SeekBar mSizeSeek;

    TextView mSizeText;

    SeekBar mPosSeek;

    TextView mPosText;

    private MenuEffect.OnUpdateListener mListener;

    /**
     * Opens a new color dialog on each click; its update override receives a color int, stores it
     * as the shadow color, repaints the swatch and notifies the listener.
     */
    void OnColor() {
        new DialogColor(getContext()) {
            @Override
            protected void update(int value) {
                DataInstance.GetTextData(getContext()).setShadowcolor(value);
                mColorView.setBackgroundColor(value);

                if (mListener != null)
                    mListener.onUpdate();
            }
        }.show();
    }

    public PageEffectShadow(Context context) {
        super(context);
        init();
    }

    public PageEffectShadow(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PageEffectShadow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.page_edit_detail_effect_shadow, this);
        ButterKnife.bind(this);

        setOrientation(LinearLayout.VERTICAL);

        TextData data = DataInstance.GetTextData(getContext());

        final int color = data.getShadowcolor();
        // Radius and x offset are floats in TextData, but the sliders work in integers, so
        // fractional parts are dropped when seeding.
        final float sizeProgress = data.getShadowradius();
        final float posProgress = data.getShadowx();

        /* 크기 설정 */
        mSizeSeek.setMax(20);
        // setProgress runs before the listener is attached, so seeding neither writes back nor
        // notifies.
        mSizeSeek.setProgress((int) sizeProgress);
        mSizeSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                DataInstance.GetTextData(getContext()).setShadowradius(progress);
                mSizeText.setText(String.valueOf(progress));

                if (PageEffectShadow.this.mListener != null)
                    PageEffectShadow.this.mListener.onUpdate();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        mSizeText.setText(String.valueOf((int) sizeProgress));

        // position
        mPosSeek.setMax(10);
        // Offsets from -5 to 5 map to progress 0 to 10 by adding 5, so an x offset of -2 gives 3.
        // Only x is read, because the listener always writes x and y together.
        mPosSeek.setProgress((int) posProgress + 5);
        mPosSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 7 stores an offset of 2 on both axes, moving the shadow diagonally.
                DataInstance.GetTextData(getContext()).setShadowx(progress - 5);
                DataInstance.GetTextData(getContext()).setShadowy(progress - 5);
                mPosText.setText(String.valueOf(progress - 5));

                if (PageEffectShadow.this.mListener != null)
                    PageEffectShadow.this.mListener.onUpdate();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Shows the offset itself, not the slider progress, matching what the listener displays.
        mPosText.setText(String.valueOf((int) posProgress));

        mColorView.setBackgroundColor(color);
    }

    public PageEffectShadow setUpdateListener(MenuEffect.OnUpdateListener mListener) {
        this.mListener = mListener;
        return this;
    }

}
