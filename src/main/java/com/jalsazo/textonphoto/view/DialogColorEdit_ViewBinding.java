/*
 * Binds the option dialog's list to its field, routes row taps to OnSelected and routes the close
 * button to onClose. It keeps both views so unbind() can detach the listeners.
 */
package com.jalsazo.textonphoto.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalsazo.textonphoto.R;

public class DialogColorEdit_ViewBinding implements Unbinder {
  private DialogColorEdit target;

  private View dialogListView;

  private View dialogCloseView;

  @UiThread
  public DialogColorEdit_ViewBinding(DialogColorEdit target) {
    // Searches from the dialog's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogColorEdit_ViewBinding(final DialogColorEdit target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.dialog_listview, "field 'mListView' and method 'OnSelected'");
    target.mListView = Utils.castView(view, R.id.dialog_listview, "field 'mListView'", ListView.class);
    // The AdapterView cast below relies on castView having confirmed a ListView. Row taps get a
    // plain item listener, not the debounced one used for close.
    dialogListView = view;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clears the target first so a repeated call throws, then nulls mListView and removes both
    // listeners.
    DialogColorEdit target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;

    ((AdapterView<?>) dialogListView).setOnItemClickListener(null);
    dialogListView = null;
    dialogCloseView.setOnClickListener(null);
    dialogCloseView = null;
  }
}
