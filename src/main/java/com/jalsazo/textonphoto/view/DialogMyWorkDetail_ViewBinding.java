/*
 * Connects a DialogMyWorkDetail to its layout. The constructor finds the date text view and photo
 * view and stores them in the dialog's fields. It then finds the delete, edit, share and close
 * buttons and forwards each button's clicks to the matching dialog method. unbind, allowed once,
 * clears both fields and detaches all four listeners.
 */
package com.jalsazo.textonphoto.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalsazo.textonphoto.R;

public class DialogMyWorkDetail_ViewBinding implements Unbinder {
  private DialogMyWorkDetail target;

  private View deleteView;
  private View editView;
  private View shareView;
  private View dialogCloseView;

  public DialogMyWorkDetail_ViewBinding(DialogMyWorkDetail target) {
    // Uses the window decor view as the root, so the content view has to be set first.
    this(target, target.getWindow().getDecorView());
  }

  public DialogMyWorkDetail_ViewBinding(final DialogMyWorkDetail target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException naming the field if its id is absent or
    // has the wrong view type.
    target.mDateTextView = Utils.findRequiredViewAsType(source, R.id.mywork_detail_date, "field 'mDateTextView'", TextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.mywork_detail_photo, "field 'mImageView'", ImageView.class);
    View view;
    // Each button view is kept in its own field so unbind can detach its listener later.
    view = Utils.findRequiredView(source, R.id.mywork_detail_delete, "method 'onDelete'");
    deleteView = view;
    // Debouncing stops a rapid double tap from calling onDelete, and so the listener, twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelete();
      }
    });
    view = Utils.findRequiredView(source, R.id.mywork_detail_edit, "method 'onEdit'");
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEdit();
      }
    });
    view = Utils.findRequiredView(source, R.id.mywork_detail_share, "method 'onShare'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShare();
      }
    });
    // The close id is looked up only under this dialog's source view, so it does not clash with
    // the same id in other dialog layouts.
    view = Utils.findRequiredView(source, R.id.dialog_close, "method 'onClose'");
    dialogCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
  }

  @Override
  public void unbind() {
    DialogMyWorkDetail target = this.target;
    // A repeated unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDateTextView = null;
    target.mImageView = null;

    // Removing each listener drops the inner class, which holds a reference to the dialog.
    deleteView.setOnClickListener(null);
    deleteView = null;
    editView.setOnClickListener(null);
    editView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    dialogCloseView.setOnClickListener(null);
    dialogCloseView = null;
  }
}
