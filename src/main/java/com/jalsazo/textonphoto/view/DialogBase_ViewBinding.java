/*
 * Finds each view in the message dialog's layout, stores it in the dialog's matching field, and
 * wires the two action buttons and the close button to their handlers. Every lookup is required,
 * so a layout missing one of these ids, or holding the wrong view type, fails at bind time rather
 * than later in a setter. unbind() reverses this by clearing the fields and the listeners.
 */
package com.jalsazo.textonphoto.view;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalsazo.textonphoto.R;

public class DialogBase_ViewBinding implements Unbinder {
  private DialogBase target;

  private View dialogBtnView;

  private View dialogColorBtnView;

  private View dialogCloseView;

  @UiThread
  public DialogBase_ViewBinding(DialogBase target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogBase_ViewBinding(final DialogBase target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, and castView fails if the view is
    // not a Button.
    view = Utils.findRequiredView(source, R.id.dialog_color_btn, "field 'mColorBtn' and method 'onClickYes'");
    target.mColorBtn = Utils.castView(view, R.id.dialog_color_btn, "field 'mColorBtn'", Button.class);
    dialogColorBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickYes();
      }
    });
    target.mColorBtnFrmae = Utils.findRequiredViewAsType(source, R.id.dialog_color_btn_frame, "field 'mColorBtnFrmae'", LinearLayout.class);
    target.mNomalBtnFrame = Utils.findRequiredViewAsType(source, R.id.dialog_btn_frame, "field 'mNomalBtnFrame'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.dialog_btn, "field 'mNormalBtn' and method 'onClickNo'");
    target.mNormalBtn = Utils.castView(view, R.id.dialog_btn, "field 'mNormalBtn'", Button.class);
    dialogBtnView = view;
    // The plain button maps to onClickNo, while the colored one above maps to onClickYes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNo();
      }
    });
    target.mSub1 = Utils.findRequiredViewAsType(source, R.id.dialog_sub1, "field 'mSub1'", TextView.class);
    target.mSub2 = Utils.findRequiredViewAsType(source, R.id.dialog_sub2, "field 'mSub2'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_close, "method 'onClickClose'");
    dialogCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local so the field can be cleared first, which makes any second call
    // throw. Afterwards the dialog's view fields are null, so its setters must not be called.
    DialogBase target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mColorBtn = null;
    target.mColorBtnFrmae = null;
    target.mNomalBtnFrame = null;
    target.mNormalBtn = null;
    target.mSub1 = null;
    target.mSub2 = null;
    target.mTitle = null;

    dialogColorBtnView.setOnClickListener(null);
    dialogColorBtnView = null;
    dialogBtnView.setOnClickListener(null);
    dialogBtnView = null;
    dialogCloseView.setOnClickListener(null);
    dialogCloseView = null;
  }
}
