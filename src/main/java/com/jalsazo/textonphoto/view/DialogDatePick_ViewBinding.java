/*
 * Connects a DialogDatePick to its layout. The constructor finds the date picker and the close and
 * OK buttons under the given root view, stores the picker in the dialog's field, and sends button
 * clicks to the dialog's onClose and onOK. unbind undoes this once, clearing the field and both
 * listeners.
 */
package com.jalsazo.textonphoto.view;

import android.view.View;
import android.widget.DatePicker;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalsazo.textonphoto.R;

public class DialogDatePick_ViewBinding implements Unbinder {
  private DialogDatePick target;

  private View dialogCloseView;
  private View dialogOkView;

  /**
   * Searches from the dialog window's decor view, so the dialog's content view must already be set
   * when this runs.
   */
  public DialogDatePick_ViewBinding(DialogDatePick target) {
    this(target, target.getWindow().getDecorView());
  }

  public DialogDatePick_ViewBinding(final DialogDatePick target, View source) {
    this.target = target;

    // Throws IllegalStateException naming 'mPicker' if the id is absent or the view is not a
    // DatePicker.
    target.mPicker = Utils.findRequiredViewAsType(source, R.id.dialog_datepick, "field 'mPicker'", DatePicker.class);
    View view;
    view = Utils.findRequiredView(source, R.id.dialog_close, "method 'onClose'");
    dialogCloseView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a double
    // tap calls onClose once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_ok, "method 'onOK'");
    dialogOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOK();
      }
    });
  }

  @Override
  public void unbind() {
    DialogDatePick target = this.target;
    // A second unbind throws rather than doing nothing, and the target is cleared before the views
    // are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPicker = null;

    dialogCloseView.setOnClickListener(null);
    dialogCloseView = null;
    dialogOkView.setOnClickListener(null);
    dialogOkView = null;
  }
}
