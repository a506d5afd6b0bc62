/*
 * Connects PhotoGridFragment's mGridView field to the R.id.list view of its layout, and sets it
 * back to null on unbind.
 */
package com.jalsazo.textonphoto.ui.photo;

import android.view.View;
import android.widget.GridView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalsazo.textonphoto.R;

public class PhotoGridFragment_ViewBinding implements Unbinder {
  private PhotoGridFragment target;

  @UiThread
  public PhotoGridFragment_ViewBinding(PhotoGridFragment target, View source) {
    this.target = target;

    // The call throws if R.id.list is missing or is not a GridView, so a wrong layout fails when
    // the view is bound.
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mGridView'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoGridFragment target = this.target;
    // Clearing target makes unbind a one-time call: a second call hits the null check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGridView = null;
  }
}
