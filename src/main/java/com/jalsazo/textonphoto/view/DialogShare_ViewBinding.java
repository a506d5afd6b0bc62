/*
 * Connects a DialogShare to its layout. It finds the share menu view and stores it in mMenuShare,
 * then finds the close and home buttons and forwards their clicks to onClose and onHome. unbind,
 * allowed once, clears the field and detaches both click listeners.
 */
package com.jalsazo.textonphoto.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalsazo.textonphoto.R;
import com.jalsazo.textonphoto.ui.edit.MenuShare;

public class DialogShare_ViewBinding implements Unbinder {
  private DialogShare target;

  private View dialogCloseView;
  private View dialogHomeView;

  public DialogShare_ViewBinding(DialogShare target) {
    // Uses the window decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public DialogShare_ViewBinding(final DialogShare target, View source) {
    this.target = target;

    // Throws IllegalStateException naming 'mMenuShare' if the id is missing or the view is not a
    // MenuShare.
    target.mMenuShare = Utils.findRequiredViewAsType(source, R.id.dialog_menu_share, "field 'mMenuShare'", MenuShare.class);
    View view;
    view = Utils.findRequiredView(source, R.id.dialog_close, "method 'onClose'");
    dialogCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_home, "method 'onHome'");
    dialogHomeView = view;
    // Debounced, so a fast double tap on home calls onMoveHome once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHome();
      }
    });
  }

  @Override
  public void unbind() {
    DialogShare target = this.target;
    // A repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the field is cleared; the listener that the dialog set on the menu stays in place.
    target.mMenuShare = null;

    dialogCloseView.setOnClickListener(null);
    dialogCloseView = null;
    dialogHomeView.setOnClickListener(null);
    dialogHomeView = null;
  }
}
