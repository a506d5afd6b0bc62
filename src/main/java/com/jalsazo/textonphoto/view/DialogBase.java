/*
 * Builds a general message dialog with an optional title, two sub lines and two optional buttons.
 * init() hides every part, and each chained setter fills in its text, makes that part visible and
 * returns the dialog, so a caller can write, for example, setBaseTitle(...).setColorBtn(...,
 * listener).show(). Each button dismisses the dialog and then runs the listener stored by its
 * setter, and the close button only dismisses.
 */
package com.jalsazo.textonphoto.view;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalsazo.textonphoto.R;

public class DialogBase extends AppCompatDialog {


    public DialogBase(Context context) {
        super(context);
        init();
    }

    public DialogBase(Context context, int theme) {
        super(context, theme);
        init();
    }

    public DialogBase(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    @BindView(R.id.dialog_sub2)
    protected TextView mSub2;
    @BindView(R.id.dialog_sub1)
    protected TextView mSub1;
    @BindView(R.id.dialog_title)
    protected TextView mTitle;
    @BindView(R.id.dialog_btn)
    protected Button mNormalBtn;
    @BindView(R.id.dialog_color_btn)
    protected Button mColorBtn;
    @BindView(R.id.dialog_color_btn_frame)
    protected LinearLayout mColorBtnFrmae;
    @BindView(R.id.dialog_btn_frame)
    protected LinearLayout mNomalBtnFrame;

    /**
     * Both listeners stay null until setNormalBtn or setColorBtn stores one, and the click
     * handlers skip a null listener.
     */
    private OnListener mNormalBtnListner;
    private OnListener mColorBtnListner;

    private void init(){

       Window window = this.getWindow();
        if(window!=null){
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_base);
        ButterKnife.bind(this);



        // Parts start as GONE rather than INVISIBLE, so any part whose setter is never called
        // takes no space in the layout.
        mNomalBtnFrame.setVisibility(View.GONE);
        mColorBtnFrmae.setVisibility(View.GONE);
        mTitle.setVisibility(View.GONE);
        mSub1.setVisibility(View.GONE);
        mSub2.setVisibility(View.GONE);

    }
    /**
     * Int overloads take a string resource id and String overloads take literal text. Both make
     * the view visible, so calling a setter again only replaces the text.
     */
    public DialogBase setBaseTitle(int res){
        mTitle.setText(res);
        mTitle.setVisibility(View.VISIBLE);
        return  this;
    }
    public DialogBase setBaseTitle(String title){
        mTitle.setText(title);
        mTitle.setVisibility(View.VISIBLE);
        return  this;
    }

    public DialogBase setSub1(int res){
        mSub1.setText(res);
        mSub1.setVisibility(View.VISIBLE);
        return  this;
    }
    public DialogBase setSub1(String sub){
        mSub1.setText(sub);
        mSub1.setVisibility(View.VISIBLE);
        return  this;
    }
    public DialogBase setSub2(int res){
        mSub2.setText(res);
        mSub2.setVisibility(View.VISIBLE);
        return  this;
    }
    /**
     * The listener replaces any earlier one, and passing null gives a button that only dismisses.
     */
    public DialogBase setColorBtn(int res,OnListener listener){
        mColorBtn.setText(res);
        mColorBtnFrmae.setVisibility(View.VISIBLE);
        mColorBtnListner = listener;
        return  this;
    }

    public DialogBase setNormalBtn(int res,OnListener listener){
        mNormalBtn.setText(res);
        mNomalBtnFrame.setVisibility(View.VISIBLE);
        mNormalBtnListner = listener;
        return  this;
    }
    /**
     * Callback for the two action buttons. It receives no arguments, so a listener knows which
     * button fired only from the setter it was passed to.
     */
    public interface OnListener{
        void onClick();
    }


    @OnClick({R.id.dialog_color_btn})
    void onClickYes(){
        // dismiss() runs before the listener, so the dialog is already closed even if the listener
        // throws.
        dismiss();
       if(mColorBtnListner!=null)
           mColorBtnListner.onClick();
    }

    @OnClick({R.id.dialog_btn})
    void onClickNo() {
        dismiss();
        if(mNormalBtnListner!=null)
            mNormalBtnListner.onClick();
    }

    @OnClick(R.id.dialog_close)
    void onClickClose(){
       dismiss();
    }
}
