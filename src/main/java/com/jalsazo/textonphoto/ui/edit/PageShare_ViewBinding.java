/*
 * Wires the three share buttons of a PageShare: each click is routed to the page's onClick, and
 * the same buttons are stored as its button list. The views are kept in fields so unbind can
 * remove their listeners and drop every reference; a second unbind throws.
 */
package com.jalsazo.textonphoto.ui.edit;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalsazo.textonphoto.R;

public class PageShare_ViewBinding implements Unbinder {
  private PageShare target;

  /**
   * Held only so unbind can clear the listener set on this button.
   */
  private View dialogShare1View;

  private View dialogShare2View;

  private View dialogShare3View;

  @UiThread
  public PageShare_ViewBinding(PageShare target) {
    this(target, target);
  }

  @UiThread
  public PageShare_ViewBinding(final PageShare target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.dialog_share1, "method 'onClick'");
    dialogShare1View = view;
    // The debouncing listener ignores clicks that arrive before its pending re-enable has run, so
    // a quick double tap yields a single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_share2, "method 'onClick'");
    dialogShare2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_share3, "method 'onClick'");
    dialogShare3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // The list keeps id order, so index 0 is dialog_share1 and shows the first item passed to
    // setMenu.
    target.mButtons = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.dialog_share1, "field 'mButtons'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.dialog_share2, "field 'mButtons'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.dialog_share3, "field 'mButtons'", Button.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    PageShare target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mButtons = null;

    // Listeners are removed before the references are dropped so the buttons no longer call into
    // the page after unbinding.
    dialogShare1View.setOnClickListener(null);
    dialogShare1View = null;
    dialogShare2View.setOnClickListener(null);
    dialogShare2View = null;
    dialogShare3View.setOnClickListener(null);
    dialogShare3View = null;
  }
}
