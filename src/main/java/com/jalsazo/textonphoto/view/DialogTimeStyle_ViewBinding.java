/*
 * Connects a DialogTimeStyle to its views. The constructor finds each required view in the source,
 * stores the list in target.mListView, and installs listeners that forward item clicks to
 * OnSelected and clicks on the close button to onClose. It keeps the views so that unbind can
 * clear the field and detach both listeners, and unbind can run only once.
 */
package com.jalsazo.textonphoto.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalsazo.textonphoto.R;

/**
 * Binds the style list as both a field and an item-click target, and binds the close button.
 */
public class DialogTimeStyle_ViewBinding implements Unbinder {
  private DialogTimeStyle target;

  private View dialogListView;
  private View dialogCloseView;

  public DialogTimeStyle_ViewBinding(DialogTimeStyle target) {
    // For a dialog the decor view is the root searched for the bound views.
    this(target, target.getWindow().getDecorView());
  }

  public DialogTimeStyle_ViewBinding(final DialogTimeStyle target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string appears only in that
    // error message.
    view = Utils.findRequiredView(source, R.id.dialog_listview, "field 'mListView' and method 'OnSelected'");
    target.mListView = Utils.castView(view, R.id.dialog_listview, "field 'mListView'", ListView.class);
    // Kept so unbind can remove the listener.
    dialogListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.OnSelected(p0, p1, p2, p3);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_close, "method 'onClose'");
    dialogCloseView = view;
    // The debouncing listener ignores further clicks until its posted reset runs, so a double tap
    // calls onClose once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
  }

  @Override
  public void unbind() {
    DialogTimeStyle target = this.target;
    // A second unbind fails here because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the field so the dialog no longer holds the list view.
    target.mListView = null;

    ((AdapterView<?>) dialogListView).setOnItemClickListener(null);
    dialogListView = null;
    dialogCloseView.setOnClickListener(null);
    dialogCloseView = null;
  }
}
