/*
 * Binds a PageEdit's three menu entries. It finds each entry by id under source, routes its
 * debounced clicks to the target's onClick, and fills the target's mButtons and mTexts lists.
 * References to the clicked views are kept here so unbind can detach the listeners later. unbind
 * clears the target's fields and can be called only once.
 */
package com.jalsazo.textonphoto.ui.edit;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalsazo.textonphoto.R;

public class PageEdit_ViewBinding implements Unbinder {
  private PageEdit target;

  private View editMenu1View;

  private View editMenu2View;

  private View editMenu3View;

  /**
   * Passing target as both arguments requires PageEdit to be a View that contains these ids.
   */
  public PageEdit_ViewBinding(PageEdit target) {
    this(target, target);
  }

  public PageEdit_ViewBinding(final PageEdit target, View source) {
    this.target = target;

    View view;
    // A missing id throws at once, with this description in the message.
    view = Utils.findRequiredView(source, R.id.edit_menu_1, "method 'onClick'");
    editMenu1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The same handler serves all three entries; it tells them apart from the view passed in.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_menu_2, "method 'onClick'");
    editMenu2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_menu_3, "method 'onClick'");
    editMenu3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Lists are built in menu order 1, 2, 3, so mButtons.get(i) and mTexts.get(i) belong to the
    // same entry.
    target.mButtons = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.edit_menu_1, "field 'mButtons'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.edit_menu_2, "field 'mButtons'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.edit_menu_3, "field 'mButtons'", LinearLayout.class));
    target.mTexts = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.edit_menu_1_text, "field 'mTexts'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.edit_menu_2_text, "field 'mTexts'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.edit_menu_3_text, "field 'mTexts'", TextView.class));
  }

  @Override
  public void unbind() {
    PageEdit target = this.target;
    // target doubles as the cleared flag: it is null after the first unbind, so a repeat call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mButtons = null;
    target.mTexts = null;

    // Detaching the listeners releases their captured reference to the PageEdit.
    editMenu1View.setOnClickListener(null);
    editMenu1View = null;
    editMenu2View.setOnClickListener(null);
    editMenu2View = null;
    editMenu3View.setOnClickListener(null);
    editMenu3View = null;
  }
}
