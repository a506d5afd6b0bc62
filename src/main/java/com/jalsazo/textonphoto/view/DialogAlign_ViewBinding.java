/*
 * Connects the alignment dialog's four buttons to its handlers. The three alignment buttons all
 * route to OnClick with the clicked view, so that method tells them apart by id, and the close
 * button routes to onClose. Each view is kept so unbind() can detach its listener later.
 */
package com.jalsazo.textonphoto.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalsazo.textonphoto.R;

public class DialogAlign_ViewBinding implements Unbinder {
  private DialogAlign target;

  private View dialogAlignRightView;

  private View dialogAlignLeftView;

  private View dialogAlignCenterView;

  private View dialogCloseView;

  /**
   * Uses the dialog's decor view as the search root, so the dialog's layout must already be set on
   * its window.
   */
  @UiThread
  public DialogAlign_ViewBinding(DialogAlign target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogAlign_ViewBinding(final DialogAlign target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.dialog_align_left, "method 'OnClick'");
    dialogAlignLeftView = view;
    // After one click, ButterKnife's debouncing listener disables every debouncing listener until
    // a posted re-enable runs on the main thread, so a quick double tap fires the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_align_center, "method 'OnClick'");
    dialogAlignCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_align_right, "method 'OnClick'");
    dialogAlignRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_close, "method 'onClose'");
    dialogCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
  }

  /**
   * A second call throws. Otherwise it drops the target and clears each listener so the buttons no
   * longer reference the dialog.
   */
  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    dialogAlignLeftView.setOnClickListener(null);
    dialogAlignLeftView = null;
    dialogAlignCenterView.setOnClickListener(null);
    dialogAlignCenterView = null;
    dialogAlignRightView.setOnClickListener(null);
    dialogAlignRightView = null;
    dialogCloseView.setOnClickListener(null);
    dialogCloseView = null;
  }
}
