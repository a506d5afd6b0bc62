/*
 * Shows a borderless alignment picker. Its left, center and right buttons report the choice
 * through the subclass's update() and then dismiss, while close only dismisses. Every constructor
 * runs init(), so the layout and click bindings exist before the dialog is shown.
 */
package com.jalsazo.textonphoto.view;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatDialog;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalsazo.textonphoto.R;

public abstract class DialogAlign extends AppCompatDialog {
    public DialogAlign(Context context) {
        super(context);
        init();
    }

    public DialogAlign(Context context, int theme) {
        super(context, theme);
        init();
    }

    public DialogAlign(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    private void init(){
        Window window = this.getWindow();
        if(window!=null){
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        // This must come before setContentView, because Android refuses window feature requests
        // once content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_align);
        // Binding looks up ids in the inflated layout, so it has to follow setContentView.
        ButterKnife.bind(this);
    }

    protected abstract void update(int align);

    // 0 = left, 1 = center, 2 = right
    @OnClick({R.id.dialog_align_left,R.id.dialog_align_center,R.id.dialog_align_right})
    void OnClick(View view){
        // An unmatched id keeps -1, which skips update() but still dismisses. A tap on the center
        // button, for example, sets 1 and calls update(1) before dismissing.
        int align = -1;
        if(view.getId()==R.id.dialog_align_left)
            align = 0;
        else if(view.getId()==R.id.dialog_align_center)
            align = 1;
        else if(view.getId()==R.id.dialog_align_right)
            align = 2;

        if(align>=0){
            update(align);
        }
        dismiss();
    }
    @OnClick(R.id.dialog_close)
    void onClose(){
        dismiss();
    }

}
