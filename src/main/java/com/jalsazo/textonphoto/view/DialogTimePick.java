/*
 * Shows a time picker in a borderless, untitled dialog. setTime fills in the picker after
 * construction, and OK reads the chosen hour and minute, passes them to the subclass's update and
 * closes, while close only dismisses. Both reading and writing pick the TimePicker API by platform
 * level.
 */
package com.jalsazo.textonphoto.view;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Window;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatDialog;

import butterknife.ButterKnife;

import com.jalsazo.textonphoto.R;

/** 시간 선택 다이얼로그 */
public abstract class DialogTimePick extends AppCompatDialog {

    /** UI 변수 */
    TimePicker mPicker;

    /** 닫기 */
    void onClose() {
        dismiss();
    }

    /** 완료 */
    void onOK() {
        // Both are always assigned by one of the branches below.
        int hour, minute;

        // getHour and getMinute exist from API 23 (M); older devices use getCurrentHour and
        // getCurrentMinute, whose Integer results are unboxed here. The hour is 0–23 whether the
        // picker shows a 12-hour or 24-hour clock.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ) {
            hour = mPicker.getHour();
            minute = mPicker.getMinute();
        } else {
            hour = mPicker.getCurrentHour();
            minute = mPicker.getCurrentMinute();
        }

        // The values reach update before the dialog is dismissed.
        update(hour, minute);
        dismiss();
    }

    /** 시간 선택후 변경시 call */
    protected abstract void update(int hour, int minute);

    /** 생성자 */
    public DialogTimePick(Context context) {
        super(context);
        init();
    }

    public DialogTimePick(Context context, int theme) {
        super(context, theme);
        init();
    }

    public DialogTimePick(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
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

        // Follows the no-title request and comes before bind, which fills mPicker from this
        // layout.
        setContentView(R.layout.dialog_time_picker);
        ButterKnife.bind(this);
    }

    /** 시간 설정 */
    public DialogTimePick setTime(int hour, int minute) {
        // Needs mPicker, so it only works after a constructor has run init; the values are passed
        // on without any range check here.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ) {
            mPicker.setHour(hour);
            mPicker.setMinute(minute);
        } else {
            mPicker.setCurrentHour(hour);
            mPicker.setCurrentMinute(minute);
        }

        return this;
    }
}
