/*
 * Binds a SearchPhotoActivity's search screen: the search text field, the no-image label, the
 * results RecyclerView, the search menu and three buttons. The constructor finds each required
 * view by id under a source view and throws IllegalStateException if one is missing or of the
 * wrong type. Focus changes on the text field and debounced clicks on the close, view-trans and
 * back buttons go to the activity's handlers. Each view with a listener is also kept here, so
 * unbind() can detach every listener after clearing the activity's fields. unbind() may be called
 * once only.
 */
package com.jalsazo.textonphoto;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalsazo.textonphoto.ui.unsplash.SearchMenu;

public class SearchPhotoActivity_ViewBinding implements Unbinder {
  private SearchPhotoActivity target;

  private View viewSearchEdit;

  private View viewSearchCloseBtn;

  private View viewBtnViewTrans;

  private View viewBackBtn;

  /**
   * The decor view covers the whole window, so this works only once the activity's layout has been
   * inflated.
   */
  public SearchPhotoActivity_ViewBinding(SearchPhotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchPhotoActivity_ViewBinding(final SearchPhotoActivity target, View source) {
    this.target = target;

    View view;
    // search_edit fills a field and takes a listener, so it is looked up once and then cast for
    // mEditText.
    view = Utils.findRequiredView(source, R.id.search_edit, "field 'mEditText' and method 'OnChangeEditFocus'");
    target.mEditText = Utils.castView(view, R.id.search_edit, "field 'mEditText'", EditText.class);
    viewSearchEdit = view;
    // Not debounced: OnChangeEditFocus runs on every focus gain (p1 true) and loss (p1 false).
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.OnChangeEditFocus(p0, p1);
      }
    });
    target.mNoImageView = Utils.findRequiredViewAsType(source, R.id.noimage_textview, "field 'mNoImageView'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    // The close button also fills mSearchClose, so the activity can reach it as well as handle its
    // clicks.
    view = Utils.findRequiredView(source, R.id.search_close_btn, "field 'mSearchClose' and method 'OnSearchClose'");
    target.mSearchClose = Utils.castView(view, R.id.search_close_btn, "field 'mSearchClose'", ImageButton.class);
    viewSearchCloseBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnSearchClose(p0);
      }
    });
    target.mSearchMenu = Utils.findRequiredViewAsType(source, R.id.search_menu, "field 'mSearchMenu'", SearchMenu.class);
    view = Utils.findRequiredView(source, R.id.btn_view_trans, "field 'mViewTransBtn' and method 'OnViewTrans'");
    target.mViewTransBtn = Utils.castView(view, R.id.btn_view_trans, "field 'mViewTransBtn'", ImageButton.class);
    viewBtnViewTrans = view;
    // The handler takes no arguments, so the clicked view p0 is dropped here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewTrans();
      }
    });
    // The back button has no field. Keeping it in viewBackBtn lets unbind() remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'OnClose'");
    viewBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClose();
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy keeps the activity reachable for the clearing below after this.target is
    // nulled.
    SearchPhotoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields lets the activity drop its views once the binding is undone.
    target.mEditText = null;
    target.mNoImageView = null;
    target.mRecyclerView = null;
    target.mSearchClose = null;
    target.mSearchMenu = null;
    target.mViewTransBtn = null;

    // Listeners are removed because each anonymous listener captures target and would keep the
    // activity reachable from its views.
    viewSearchEdit.setOnFocusChangeListener(null);
    viewSearchEdit = null;
    viewSearchCloseBtn.setOnClickListener(null);
    viewSearchCloseBtn = null;
    viewBtnViewTrans.setOnClickListener(null);
    viewBtnViewTrans = null;
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
  }
}
