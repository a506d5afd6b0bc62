/*
 * Connects a DialogEditText to its layout. It locates the edit field and the close and OK buttons
 * under a root view, puts the field into mEditText, and forwards clicks to onClose and onOK.
 * unbind may be called once to drop the field and detach both listeners.
 */
package com.jalsazo.textonphoto.view;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalsazo.textonphoto.R;

public class DialogEditText_ViewBinding implements Unbinder {
  private DialogEditText target;

  private View dialogCloseView;
  private View dialogOkView;

  public DialogEditText_ViewBinding(DialogEditText target) {
    // The decor view is the lookup root, so this must follow the dialog's setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public DialogEditText_ViewBinding(final DialogEditText target, View source) {
    this.target = target;

    // Fails with IllegalStateException naming 'mEditText' if the id is missing or is not an
    // EditText.
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.dialog_sign_edit, "field 'mEditText'", EditText.class);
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
    // Debounced, so a quick double tap on OK calls update only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOK();
      }
    });
  }

  @Override
  public void unbind() {
    DialogEditText target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditText = null;

    dialogCloseView.setOnClickListener(null);
    dialogCloseView = null;
    dialogOkView.setOnClickListener(null);
    dialogOkView = null;
  }
}
