/*
 * Wires up a PhotoListFragment layout. listview_root becomes mAllPhotoBtn and calls
 * OnClickAllPhoto, list becomes mListView, and space_view calls OnClickSpace. The clickable views
 * are kept in fields so unbind can remove their listeners.
 */
package com.jalsazo.textonphoto.ui.photo;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalsazo.textonphoto.R;

public class PhotoListFragment_ViewBinding implements Unbinder {
  private PhotoListFragment target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View allPhotoBtnView;

  private View spaceView;

  @UiThread
  public PhotoListFragment_ViewBinding(final PhotoListFragment target, View source) {
    this.target = target;

    View view;
    // listview_root provides both a field and a click handler, so the view is looked up once and
    // used for both.
    view = Utils.findRequiredView(source, R.id.listview_root, "field 'mAllPhotoBtn' and method 'OnClickAllPhoto'");
    // castView checks that the view is a ViewGroup and fails when the view is bound otherwise.
    target.mAllPhotoBtn = Utils.castView(view, R.id.listview_root, "field 'mAllPhotoBtn'", ViewGroup.class);
    allPhotoBtnView = view;
    // The debouncing listener ignores clicks that come in rapid succession, so OnClickAllPhoto
    // does not run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickAllPhoto();
      }
    });
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListView'", ListView.class);
    // space_view has a click handler but no field, so spaceView is the only reference kept to it.
    view = Utils.findRequiredView(source, R.id.space_view, "method 'OnClickSpace'");
    spaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickSpace(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAllPhotoBtn = null;
    target.mListView = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // fragment reachable after unbind.
    allPhotoBtnView.setOnClickListener(null);
    allPhotoBtnView = null;
    spaceView.setOnClickListener(null);
    spaceView = null;
  }
}
