/*
 * Shows one saved work as a date label and a photo, with delete, edit, share and close buttons.
 * Callers construct it, then chain setEventListener, setDateString and setImagePath; init has
 * already bound the views, so the setters can use them at once. Delete, edit and share forward to
 * the optional listener and then dismiss; close only dismisses.
 */
package com.jalsazo.textonphoto.view;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jalsazo.textonphoto.R;

public class DialogMyWorkDetail extends AppCompatDialog {

    /** 이벤트 리스너 */
    public interface OnMyworkDialogEventListener {
        /**
         * The callbacks carry no data, so the implementer must already know which work the dialog
         * shows.
         */
        void onDelete();
        void onEdit();
        void onShare();
    }

    /** 변수 */
    private OnMyworkDialogEventListener mListener;

    /** UI 변수 */
    TextView mDateTextView;
    ImageView mImageView;

    /** 삭제 */
    void onDelete() {
        // The listener runs before dismiss, so the dialog is still showing during the callback.
        if(mListener != null) mListener.onDelete();
        dismiss();
    }

    /** 편집 */
    void onEdit() {
        if(mListener != null) mListener.onEdit();
        dismiss();
    }

    /** 공유 */
    void onShare() {
        if(mListener != null) mListener.onShare();
        dismiss();
    }

    /** 닫기 */
    void onClose() {
        // No listener call here.
        dismiss();
    }

    /** 생성자 */
    public DialogMyWorkDetail(Context context) {
        super(context);
        init();
    }

    public DialogMyWorkDetail(Context context, int theme) {
        super(context, theme);
        init();
    }

    public DialogMyWorkDetail(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    /** 초기화 */
    private void init() {
        /** Dialog Background Transparent */
        Window window = getWindow();
        if(window != null) window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        /** 타이틀표시안함 */
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Must come after the no-title request and before bind, which looks up the date view,
        // image view and buttons in this layout.
        setContentView(R.layout.dialog_mywork_detail);
        ButterKnife.bind(this);
    }

    /** 이벤트 리스너 추가 */
    public DialogMyWorkDetail setEventListener(OnMyworkDialogEventListener listener) {
        // Replaces any earlier listener; passing null turns the callbacks off.
        mListener = listener;
        return this;
    }

    /** 데이터 설정 */
    public DialogMyWorkDetail setDateString(String string) {
        // Sets the label as given; formatting the date is the caller's job.
        mDateTextView.setText(string);
        return this;
    }

    public DialogMyWorkDetail setImagePath(String path) {
        // fitCenter scales the image to fit inside the view while keeping its aspect ratio.
        // Skipping the memory cache and using DiskCacheStrategy.NONE makes Glide read the file
        // again on every call, so a file rewritten at the same path shows its new content.
        // thumbnail(0.1f) shows a one-tenth-size version while the full image loads.
        Glide.with(getContext()).load(path).apply(new RequestOptions().fitCenter().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)).thumbnail(0.1f).into(mImageView);
        return this;
    }
}
