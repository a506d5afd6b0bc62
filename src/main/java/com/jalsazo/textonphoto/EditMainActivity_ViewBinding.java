/*
 * Binds the edit screen's views, click handlers and resource arrays onto an EditMainActivity, and
 * undoes that binding on request. The constructor looks up each required view by id inside a
 * source view, stores it in a field of the activity, and attaches listeners that forward to the
 * activity's handler methods. Views that carry a listener are also kept in this object's own
 * fields so that unbind() can detach them later. unbind() may run only once: it clears the
 * activity's fields and then removes every listener this constructor attached.
 */
package com.jalsazo.textonphoto;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalsazo.textonphoto.ui.daytimeview.DayTimeView;
import com.jalsazo.textonphoto.ui.edit.EditImageView;
import com.jalsazo.textonphoto.ui.edit.MenuEdit;
import com.jalsazo.textonphoto.ui.edit.SaveView;
import com.jalsazo.textonphoto.view.AspectFrameLayout;

/**
 * Holds the bound activity until unbind() runs; a null target is how a second unbind() is
 * detected.
 */
public class EditMainActivity_ViewBinding implements Unbinder {
  private EditMainActivity target;

  /**
   * Each view* field keeps a view that got a listener, whether or not the activity also has a
   * field for it.
   */
  private View viewEditOk;

  private View viewEditframeEdittext;

  private View viewBackBtn;

  private View viewEditMenuDetailClose;

  private View viewEditTextOk;

  /**
   * Searches the whole window from the decor view, so the content view must already be set;
   * otherwise the first required lookup fails.
   */
  public EditMainActivity_ViewBinding(EditMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditMainActivity_ViewBinding(final EditMainActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException if the id is missing or the view has
    // another type; the quoted text names the field in that message.
    target.mBaseImageView = Utils.findRequiredViewAsType(source, R.id.base_imageview, "field 'mBaseImageView'", ImageView.class);
    target.mBaseRootView = Utils.findRequiredViewAsType(source, R.id.base_root, "field 'mBaseRootView'", ViewGroup.class);
    target.mDayTimeView = Utils.findRequiredViewAsType(source, R.id.editframe_timeframe, "field 'mDayTimeView'", DayTimeView.class);
    target.mDetailContents = Utils.findRequiredViewAsType(source, R.id.edit_menu_detail_contents, "field 'mDetailContents'", FrameLayout.class);
    target.mDetailFrame = Utils.findRequiredViewAsType(source, R.id.edit_menu_detail_frame, "field 'mDetailFrame'", LinearLayout.class);
    target.mDetailTopContents = Utils.findRequiredViewAsType(source, R.id.edit_menu_detail_top_contents, "field 'mDetailTopContents'", FrameLayout.class);
    target.mEditFrameRoot = Utils.findRequiredViewAsType(source, R.id.editframe_root, "field 'mEditFrameRoot'", AspectFrameLayout.class);
    target.mEditImageView = Utils.findRequiredViewAsType(source, R.id.editframe_imageview, "field 'mEditImageView'", EditImageView.class);
    // edit_ok fills a field and also takes a click, so it is found once, cast for the field, and
    // then given the listener on the same view.
    view = Utils.findRequiredView(source, R.id.edit_ok, "field 'mEditOK' and method 'OnOk'");
    target.mEditOK = Utils.castView(view, R.id.edit_ok, "field 'mEditOK'", ImageButton.class);
    viewEditOk = view;
    // Clicks go through DebouncingOnClickListener, so a rapid second tap does not call the handler
    // again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnOk(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.editframe_edittext, "field 'mEditText' and method 'OnChangeEditFocus'");
    target.mEditText = Utils.castView(view, R.id.editframe_edittext, "field 'mEditText'", EditText.class);
    viewEditframeEdittext = view;
    // A focus listener is not debounced; OnChangeEditFocus gets both gaining (p1 true) and losing
    // (p1 false) focus.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.OnChangeEditFocus(p0, p1);
      }
    });
    // edit_text_ok has no field on the activity, only a handler, so viewEditTextOk is its only
    // reference here.
    view = Utils.findRequiredView(source, R.id.edit_text_ok, "method 'OnTextOK'");
    viewEditTextOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnTextOK(p0);
      }
    });
    target.mMenuEdit = Utils.findRequiredViewAsType(source, R.id.edit_menu_edit, "field 'mMenuEdit'", MenuEdit.class);
    target.mSaveFrame = Utils.findRequiredViewAsType(source, R.id.editframe_saveframe, "field 'mSaveFrame'", FrameLayout.class);
    target.mSaveView = Utils.findRequiredViewAsType(source, R.id.save_view, "field 'mSaveView'", SaveView.class);
    target.mSignText = Utils.findRequiredViewAsType(source, R.id.editframe_signtext, "field 'mSignText'", TextView.class);
    target.mStickerFrame = Utils.findRequiredViewAsType(source, R.id.editframe_stiker_frame, "field 'mStickerFrame'", FrameLayout.class);
    target.mTextFrame = Utils.findRequiredViewAsType(source, R.id.editframe_text, "field 'mTextFrame'", FrameLayout.class);
    target.mViewAllFrame = Utils.findRequiredViewAsType(source, R.id.viewall_layout, "field 'mViewAllFrame'", FrameLayout.class);
    // The back button has no field. Keeping it in viewBackBtn is the only way unbind() can
    // reach it.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'OnBack'");
    viewBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_menu_detail_close, "method 'OnDetailClose'");
    viewEditMenuDetailClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnDetailClose();
      }
    });
    // The arrays are read once at bind time from the source view's context and are not refreshed
    // later.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mMenuArray = res.getStringArray(R.array.edit_menu);
    target.mStyleColors = res.getIntArray(R.array.style_colors);
  }

  @Override
  public void unbind() {
    // Read into a local before clearing this.target, so the rest of unbind() still reaches the
    // activity while any later call throws.
    EditMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references keeps the activity from holding on to its view tree after
    // unbind.
    target.mBaseImageView = null;
    target.mBaseRootView = null;
    target.mDayTimeView = null;
    target.mDetailContents = null;
    target.mDetailFrame = null;
    target.mDetailTopContents = null;
    target.mEditFrameRoot = null;
    target.mEditImageView = null;
    target.mEditOK = null;
    target.mEditText = null;
    target.mMenuEdit = null;
    target.mSaveFrame = null;
    target.mSaveView = null;
    target.mSignText = null;
    target.mStickerFrame = null;
    target.mTextFrame = null;
    target.mViewAllFrame = null;

    // Each listener is an anonymous class that captures target, so clearing it breaks the
    // view-to-activity link.
    viewEditOk.setOnClickListener(null);
    viewEditOk = null;
    viewEditframeEdittext.setOnFocusChangeListener(null);
    viewEditframeEdittext = null;
    viewEditTextOk.setOnClickListener(null);
    viewEditTextOk = null;
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
    viewEditMenuDetailClose.setOnClickListener(null);
    viewEditMenuDetailClose = null;
  }
}
