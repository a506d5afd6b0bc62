/*
 * Wires a PageEditSmall's child views to its fields and click handlers, and later undoes that
 * wiring. The constructor looks up each required view by id under source. It stores the two
 * indicator images and three parallel lists (menu containers, main texts, sub texts) on the
 * target. It attaches debounced click listeners that forward to OnPageBefore, OnPageNext or
 * onClick, and keeps its own references to the five clicked views so unbind can detach their
 * listeners. unbind clears the target's fields and those listeners, and it may run only once.
 */
package com.jalsazo.textonphoto.ui.edit;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalsazo.textonphoto.R;

public class PageEditSmall_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here is what marks the binding as already cleared.
   */
  private PageEditSmall target;

  /**
   * Held only so unbind can remove the listener; the same view is also stored on the target as
   * mIndecatorBefore.
   */
  private View indicatorBeforeView;

  private View indicatorNextView;

  private View editMenu1View;

  private View editMenu2View;

  private View editMenu3View;

  /**
   * Uses the target itself as the root to search, so this overload works only because
   * PageEditSmall is a View whose children include every id below.
   */
  public PageEditSmall_ViewBinding(PageEditSmall target) {
    this(target, target);
  }

  public PageEditSmall_ViewBinding(final PageEditSmall target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException that names this description if the id is
    // absent, so a layout missing any of these ids fails here at bind time rather than later with
    // a null field.
    view = Utils.findRequiredView(source, R.id.indicator_before, "field 'mIndecatorBefore' and method 'OnPageBefore'");
    target.mIndecatorBefore = Utils.castView(view, R.id.indicator_before, "field 'mIndecatorBefore'", ImageView.class);
    indicatorBeforeView = view;
    // The anonymous listener captures target, which is why unbind must detach it; the debouncing
    // base class drops a second click that arrives before the first has been dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnPageBefore();
      }
    });
    view = Utils.findRequiredView(source, R.id.indicator_next, "field 'mIndecatorNext' and method 'OnPageNext'");
    target.mIndecatorNext = Utils.castView(view, R.id.indicator_next, "field 'mIndecatorNext'", ImageView.class);
    indicatorNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnPageNext();
      }
    });
    // All three menu entries go through one shared onClick, which receives the clicked view and so
    // must tell the entries apart from the view passed in.
    view = Utils.findRequiredView(source, R.id.edit_menu_1, "method 'onClick'");
    editMenu1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    // The same edit_menu ids are looked up again here, now as LinearLayout; index 0, 1 and 2 of
    // mButtons, mTexts and mSubTexts all refer to menu 1, 2 and 3, so the three lists stay aligned
    // by position.
    target.mButtons = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.edit_menu_1, "field 'mButtons'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.edit_menu_2, "field 'mButtons'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.edit_menu_3, "field 'mButtons'", LinearLayout.class));
    target.mSubTexts = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.edit_menu_1_text_sub, "field 'mSubTexts'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.edit_menu_2_text_sub, "field 'mSubTexts'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.edit_menu_3_text_sub, "field 'mSubTexts'", TextView.class));
    target.mTexts = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.edit_menu_1_text, "field 'mTexts'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.edit_menu_2_text, "field 'mTexts'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.edit_menu_3_text, "field 'mTexts'", TextView.class));
  }

  @Override
  public void unbind() {
    PageEditSmall target = this.target;
    // A second call finds target already null and throws, so unbind must be called at most once
    // per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIndecatorBefore = null;
    target.mIndecatorNext = null;
    target.mButtons = null;
    target.mSubTexts = null;
    target.mTexts = null;

    // Removing the listeners drops the anonymous classes' hold on target, so these views no longer
    // keep it reachable.
    indicatorBeforeView.setOnClickListener(null);
    indicatorBeforeView = null;
    indicatorNextView.setOnClickListener(null);
    indicatorNextView = null;
    editMenu1View.setOnClickListener(null);
    editMenu1View = null;
    editMenu2View.setOnClickListener(null);
    editMenu2View = null;
    editMenu3View.setOnClickListener(null);
    editMenu3View = null;
  }
}
