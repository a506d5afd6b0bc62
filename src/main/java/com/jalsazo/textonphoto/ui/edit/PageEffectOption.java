/*
 * A vertical panel with two sliders that edit the shared text settings: opacity and rotation. init
 * inflates the layout, binds the child views and seeds each slider and label from the current
 * TextData. It then installs listeners that write each change back to the TextData obtained from
 * DataInstance, refresh the label and call the optional update listener. Because the listeners are
 * installed after the initial setProgress, building the panel writes nothing and fires no update.
 */
package com.jalsazo.textonphoto.ui.edit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalsazo.textonphoto.R;
import com.jalsazo.textonphoto.data.DataInstance;
import com.jalsazo.textonphoto.data.TextData;

import java.util.Locale;

public class PageEffectOption extends LinearLayout {

    TextView mTransText;

    SeekBar mTransSeek;

    TextView mRotateText;

    SeekBar mRotateSeek;

    /**
     * Optional; it may be set after construction through setUpdateListener, and every slider
     * change checks it for null before notifying.
     */
    private MenuEffect.OnUpdateListener mListener;
    private int degree = 1;

    public PageEffectOption(Context context) {
        super(context);
        init();
    }

    public PageEffectOption(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PageEffectOption(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflation must come before ButterKnife.bind, because binding looks up the inflated
        // children by id and throws if any is missing.
        inflate(getContext(), R.layout.page_edit_detail_effect_option, this);
        ButterKnife.bind(this);

        setOrientation(LinearLayout.VERTICAL);

        TextData data = DataInstance.GetTextData(getContext());

        /* 투명 설정 */
        final int alpha = data.getAlpha();

        // Opacity uses the 0-255 alpha range directly, so progress is stored unchanged.
        mTransSeek.setMax(255);
        mTransSeek.setProgress(alpha);
        mTransSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                DataInstance.GetTextData(getContext()).setAlpha(progress);
                mTransText.setText(String.format(Locale.getDefault(), "%d", progress));

                if (PageEffectOption.this.mListener != null)
                    PageEffectOption.this.mListener.onUpdate();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        mTransText.setText(String.format(Locale.getDefault(), "%d", alpha));

        // 회전 설정.
        final int degreeProgress = data.getDegree() / 10 + 18;

        mRotateSeek.setMax(36);
        mRotateSeek.setProgress(degreeProgress);
        mRotateSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Inverse of the mapping above: progress 20 stores (20 - 18) * 10 = 20 degrees.
                DataInstance.GetTextData(getContext()).setDegree((progress - 18) * 10);
                mRotateText.setText(String.format(Locale.getDefault(), "%d", (progress - 18) * 10));

                if (PageEffectOption.this.mListener != null)
                    PageEffectOption.this.mListener.onUpdate();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // The label starts from the stored degree itself; later slider changes show the stepped
        // value.
        mRotateText.setText(String.format(Locale.getDefault(), "%d", data.getDegree()));
    }

    /**
     * Returns this so the call can be chained onto construction.
     */
    public PageEffectOption setUpdateListener(MenuEffect.OnUpdateListener mListener) {
        this.mListener = mListener;
        return this;
    }
}
