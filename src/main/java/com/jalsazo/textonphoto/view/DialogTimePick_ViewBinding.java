/*
 * Connects a DialogTimePick to its layout. The constructor finds the time picker and the close and
 * OK buttons under a root view, stores the picker in mPicker, and routes button clicks to onClose
 * and onOK. unbind, allowed once, clears the field and removes both listeners.
 */
package com.jalsazo.textonphoto.view;

import android.view.View;
import android.widget.TimePicker;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalsazo.textonphoto.R;

public class DialogTimePick_ViewBinding implements Unbinder {
  private DialogTimePick target;

  private View dialogCloseView;
  private View dialogOkView;

  public DialogTimePick_ViewBinding(DialogTimePick target) {
    // The decor view is the root, so this needs the content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  public DialogTimePick_ViewBinding(final DialogTimePick target, View source) {
    this.target = target;

    // Throws IllegalStateException naming 'mPicker' if the id is absent or the view is not a
    // TimePicker.
    target.mPicker = Utils.findRequiredViewAsType(source, R.id.time_picker, "field 'mPicker'", TimePicker.class);
    View view;
    view = Utils.findRequiredView(source, R.id.dialog_close, "method 'onClose'");
    dialogCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_ok, "method 'onOK'");
    dialogOkView = view;
    // Debounced, so a double tap on OK calls update once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOK();
      }
    });
  }

  @Override
  public void unbind() {
    DialogTimePick target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPicker = null;

    dialogCloseView.setOnClickListener(null);
    dialogCloseView = null;
    dialogOkView.setOnClickListener(null);
    dialogOkView = null;
  }
}
