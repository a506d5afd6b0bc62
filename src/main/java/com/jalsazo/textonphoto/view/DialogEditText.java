/*
 * Shows a borderless, untitled dialog with one text field. OK passes the typed text to the
 * subclass's update and then closes, while close only dismisses. Every constructor runs init,
 * which inflates the layout and lets ButterKnife fill mEditText and the button handlers, so
 * setInputText can be chained straight after construction.
 */
package com.jalsazo.textonphoto.view;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatDialog;

import butterknife.ButterKnife;

import com.jalsazo.textonphoto.R;

/** 자유 텍스트 편집 다이얼로그 */
public abstract class DialogEditText extends AppCompatDialog {

    /** UI 변수 */
    EditText mEditText;

    /** 닫기 */
    void onClose() {
        dismiss();
    }

    /** 확인 */
    void onOK() {
        // Reads the text before dismissing; an empty field reaches update as an empty string, not
        // null.
        update(mEditText.getText().toString());
        dismiss();
    }

    /** 인터페이스 */
    protected abstract void update(String text);

    /** 생성자 */
    public DialogEditText(Context context) {
        super(context);
        init();
    }

    public DialogEditText(Context context, int theme) {
        super(context, theme);
        init();
    }

    public DialogEditText(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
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

        // Runs after the no-title feature request, because Android refuses window features once
        // content is set, and before bind, which needs the inflated views.
        setContentView(R.layout.dialog_sign_edit);
        ButterKnife.bind(this);
        // setText(null) leaves the field empty.
        mEditText.setText(null);
    }

    /** 입력 텍스트 설정 */
    public DialogEditText setInputText(String text) {
        // Null or empty input leaves the field as it is; otherwise the text replaces it.
        if(text != null && !text.isEmpty()) mEditText.setText(text);
        return this;
    }
}
