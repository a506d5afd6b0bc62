/*
 * Shows a sharing menu in a borderless, untitled dialog. The MenuShare view reports a chosen
 * ItemShare, which the dialog passes to the subclass's onShare. A home button calls onMoveHome and
 * close only dismisses; in both the share and home paths the dialog is dismissed before the
 * subclass is called.
 */
package com.jalsazo.textonphoto.view;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import androidx.appcompat.app.AppCompatDialog;

import butterknife.ButterKnife;

import com.jalsazo.textonphoto.R;
import com.jalsazo.textonphoto.ui.edit.ItemShare;
import com.jalsazo.textonphoto.ui.edit.MenuShare;
import com.jalsazo.textonphoto.ui.edit.PageShare;

/** 소셜미디어 공유 다이얼로그 */
public abstract class DialogShare extends AppCompatDialog {

    /** UI 변수 */
    MenuShare mMenuShare;

    /** 닫기 */
    void onClose() {
        // Only closes; neither abstract callback runs.
        dismiss();
    }

    /** 홈으로 */
    void onHome() {
        // Dismisses first, so the dialog is already closed when the subclass's onMoveHome runs.
        dismiss();
        onMoveHome();
    }

    /** 공유 항목 선택시 */
    protected abstract void onShare(ItemShare item);

    /** 홈으로 이동시 */
    protected abstract void onMoveHome();

    /** 생성자 */
    public DialogShare(Context context) {
        super(context);
        init();
    }

    public DialogShare(Context context, int theme) {
        super(context, theme);
        init();
    }

    public DialogShare(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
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

        // Set after the no-title request and before bind, which needs mMenuShare and the buttons
        // from this layout.
        setContentView(R.layout.dialog_share);
        // mMenuShare is non-null only after this call, so the listener below has to be set
        // afterwards.
        ButterKnife.bind(this);

        /** 리스너 설정 */
        mMenuShare.setOnShareSelectedListener(new PageShare.OnShareSelectedListener() {
            @Override
            public void onSelected(ItemShare item) {
                // Closes before handing the item to onShare, the same order as onHome.
                dismiss();
                onShare(item);
            }
        });
    }
}
