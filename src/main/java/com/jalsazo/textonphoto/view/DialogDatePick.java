/*
 * Shows a date picker. onOK hands the chosen date to the subclass's update() before the dialog
 * closes, while close just dismisses. init() inflates and binds the picker, so setDate can preset
 * it any time after construction.
 */
package com.jalsazo.textonphoto.view;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.DatePicker;

import androidx.appcompat.app.AppCompatDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalsazo.textonphoto.R;

public abstract class DialogDatePick extends AppCompatDialog {
    public DialogDatePick(Context context) {
        super(context);
        init();
    }

    public DialogDatePick(Context context, int theme) {
        super(context, theme);
        init();
    }

    public DialogDatePick(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    @BindView(R.id.dialog_datepick)
    DatePicker mPicker;

    private void init(){
        Window window = this.getWindow();
        if(window!=null){
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_date_picker);
        ButterKnife.bind(this);
    }

    /**
     * Month values follow DatePicker's zero-based convention, so March is 2, and setDate forwards
     * them unchanged.
     */
    public DialogDatePick setDate(int year, int monthOfYear, int dayOfMonth){
        mPicker.updateDate(year, monthOfYear, dayOfMonth);
        return this;
    }
    protected abstract void update(int year, int monthOfYear, int dayOfMonth);

    @OnClick({R.id.dialog_ok,R.id.dialog_close})
    void onClose(){
        dismiss();
    }

    @OnClick(R.id.dialog_ok)
    void onOK(){
        // The picker is read at tap time in the same zero-based month form, so day 5 of March in
        // year y gives update(y, 2, 5).
        update(mPicker.getYear(),mPicker.getMonth(),mPicker.getDayOfMonth());
        dismiss();
    }
}
