/*
 * Wires the activity's views and clicks by hand, the way ButterKnife.bind does: looking up
 * required views by id, storing them in the activity's fields and attaching click handlers. The
 * handlers call OnViewTrans and OnClose. unbind later clears every field and listener, and it may
 * run only once.
 */
package com.jalsazo.textonphoto;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalsazo.textonphoto.ui.edit.SaveView;

public class WorkDoneActivity_ViewBinding implements Unbinder {
  private WorkDoneActivity target;

  private View viewTransButtonView;

  private View backButtonView;

  @UiThread
  public WorkDoneActivity_ViewBinding(WorkDoneActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkDoneActivity_ViewBinding(final WorkDoneActivity target, View source) {
    this.target = target;

    target.mEmptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'mEmptyText'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.today_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mSaveView = Utils.findRequiredViewAsType(source, R.id.save_view, "field 'mSaveView'", SaveView.class);
    View view;
    // One lookup both fills mViewTransBtn and gets the click handler; the view is kept so unbind
    // can detach it.
    view = Utils.findRequiredView(source, R.id.btn_view_trans, "field 'mViewTransBtn' and method 'OnViewTrans'");
    target.mViewTransBtn = Utils.castView(view, R.id.btn_view_trans, "field 'mViewTransBtn'", ImageButton.class);
    viewTransButtonView = view;
    // Debouncing listeners drop a rapid second click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewTrans();
      }
    });
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'OnClose'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkDoneActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyText = null;
    target.mRecyclerView = null;
    target.mSaveView = null;
    target.mViewTransBtn = null;

    // Detaching the listeners stops later clicks from reaching the released activity.
    viewTransButtonView.setOnClickListener(null);
    viewTransButtonView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
