/*
 * Binds the color dialog's grid to its field, routes grid taps to OnSelected and the close button
 * to onClose, and loads the font_colors int array from resources into the dialog's mColors. The
 * array is read through the source view's context, so it follows that context's resources.
 */
package com.jalsazo.textonphoto.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalsazo.textonphoto.R;

public class DialogColor_ViewBinding implements Unbinder {
  private DialogColor target;

  private View dialogGridView;

  private View dialogCloseView;

  @UiThread
  public DialogColor_ViewBinding(DialogColor target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogColor_ViewBinding(final DialogColor target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.dialog_grid, "field 'mGridView' and method 'OnSelected'");
    target.mGridView = Utils.castView(view, R.id.dialog_grid, "field 'mGridView'", GridView.class);
    // Grid taps use a plain item listener, without the debouncing given to the close button.
    dialogGridView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.OnSelected(p0, p1, p2, p3);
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
    // The array loads after the listeners are set but still inside binding, which the dialog's
    // init() runs before it creates its adapter.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mColors = res.getIntArray(R.array.font_colors);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogColor target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the grid field is cleared here. mColors stays set, because it holds plain ints rather
    // than views.
    target.mGridView = null;

    ((AdapterView<?>) dialogGridView).setOnItemClickListener(null);
    dialogGridView = null;
    dialogCloseView.setOnClickListener(null);
    dialogCloseView = null;
  }
}
