/*
 * Offers left, center and right alignment as three image buttons, drawing the chosen one in black
 * and the others in grey. ButterKnife binding in init fills the button fields and routes their
 * clicks to OnClick, which maps the button id to align code 0, 1 or 2, repaints the buttons and
 * reports the code to the listener. The icons start from the align stored in DataInstance, are
 * dropped on detach and are set again from storage on attach.
 */
package com.jalsazo.textonphoto.ui.edit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.jalsazo.textonphoto.R;
import com.jalsazo.textonphoto.data.DataInstance;

public class MenuTopAlign extends LinearLayout {

    /**
     * May be null; OnClick checks before reporting.
     */
    OnFontAlignSelectedListener mListener;
    ImageButton mCenterBtn;
    ImageButton mLeftBtn;
    ImageButton mRightBtn;

    public MenuTopAlign(Context context) {
        super(context);
        init();
    }

    public MenuTopAlign(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MenuTopAlign(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Sets the button drawables again for the stored align, after onDetachedFromWindow dropped them.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setAlign(DataInstance.GetTextData(getContext()).getAlign());
    }

    /**
     * Drops the button drawables. onAttachedToWindow sets them again.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mLeftBtn.setImageDrawable(null);
        mCenterBtn.setImageDrawable(null);
        mRightBtn.setImageDrawable(null);
    }

    /**
     * bind must run before setAlign, because it assigns the three button fields setAlign writes
     * to.
     */
    private void init() {
        inflate(getContext(), R.layout.view_edit_detail_top_align, this);
        ButterKnife.bind(this);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        int align = DataInstance.GetTextData(getContext()).getAlign();
        setAlign(align);
    }

    /**
     * Package-private so the binding's click listeners can call it. Align codes are 0 left, 1
     * center, 2 right; an unknown id leaves -1 and nothing changes.
     */
    void OnClick(View v) {
        int align = -1;
        if (v.getId() == R.id.edit_menu_detail_top_align_left) {
            align = 0;
        } else if (v.getId() == R.id.edit_menu_detail_top_align_center) {
            align = 1;
        } else if (v.getId() == R.id.edit_menu_detail_top_align_right) {
            align = 2;
        }

        if (align != -1) {
            // The icons are updated before the listener is told, so they already show the new
            // choice.
            setAlign(align);
            if (mListener != null) {
                mListener.onSelected(align);
            }
        }
    }

    public void setOnFontAlignSelectedListener(OnFontAlignSelectedListener listener) {
        mListener = listener;
    }

    /**
     * The chosen button shows its black icon and the other two their grey ones. Values outside
     * 0..2 leave the buttons unchanged.
     */
    private void setAlign(int align) {
        if (align == 0) {
            mLeftBtn.setImageResource(R.drawable.ic_format_align_left_black_24dp);
            mCenterBtn.setImageResource(R.drawable.ic_format_align_center_grey_24dp);
            mRightBtn.setImageResource(R.drawable.ic_format_align_right_grey_24dp);
        } else if (align == 1) {
            mCenterBtn.setImageResource(R.drawable.ic_format_align_center_black_24dp);
            mLeftBtn.setImageResource(R.drawable.ic_format_align_left_grey_24dp);
            mRightBtn.setImageResource(R.drawable.ic_format_align_right_grey_24dp);
        } else if (align == 2) {
            mRightBtn.setImageResource(R.drawable.ic_format_align_right_black_24dp);
            mLeftBtn.setImageResource(R.drawable.ic_format_align_left_grey_24dp);
            mCenterBtn.setImageResource(R.drawable.ic_format_align_center_grey_24dp);
        }
    }

    public interface OnFontAlignSelectedListener {
        void onSelected(int align);
    }
}
