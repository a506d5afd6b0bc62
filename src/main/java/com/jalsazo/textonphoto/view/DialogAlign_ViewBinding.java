package com.jalsazo.textonphoto.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalsazo.textonphoto.R;

/**
 * Wires the three alignment buttons to OnClick and the close button to onClose on the dialog.
 */
public class DialogAlign_ViewBinding implements Unbinder {
  private DialogAlign target;

  private View view7f0a015b;

  private View view7f0a0158;

  private View view7f0a0159;

  private View view7f0a0193;

  @UiThread
  public DialogAlign_ViewBinding(DialogAlign target) {
    // Searches the whole decor view, so the dialog must already have its content set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogAlign_ViewBinding(final DialogAlign target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.dialog_align_left, "method 'OnClick'");
    view7f0a0158 = view;
    // The debouncing listener drops a second tap that arrives before the first one is handled. A
    // double tap therefore calls update once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_align_center, "method 'OnClick'");
    view7f0a0159 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_align_right, "method 'OnClick'");
    view7f0a015b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_close, "method 'onClose'");
    view7f0a0193 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared first, so a second unbind fails here and does not touch listeners that are
    // already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f0a0158.setOnClickListener(null);
    view7f0a0158 = null;
    view7f0a0159.setOnClickListener(null);
    view7f0a0159 = null;
    view7f0a015b.setOnClickListener(null);
    view7f0a015b = null;
    view7f0a0193.setOnClickListener(null);
    view7f0a0193 = null;
  }
}
