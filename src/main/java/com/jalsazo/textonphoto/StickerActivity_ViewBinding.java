/*
 * Connects StickerActivity to its layout: it assigns the background ImageView and the RecyclerView
 * by id and gives the back and add buttons debounced click listeners that call OnClose and OnAdd.
 * The one-argument constructor searches the window's decor view. unbind clears the fields and
 * listeners, and calling it a second time throws IllegalStateException.
 */
package com.jalsazo.textonphoto;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class StickerActivity_ViewBinding implements Unbinder {
  private StickerActivity target;

  private View viewBackBtn;
  private View viewStickerAdd;

  public StickerActivity_ViewBinding(StickerActivity target) {
    // Uses the whole window as the search root, so these ids must be inside the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public StickerActivity_ViewBinding(final StickerActivity target, View source) {
    this.target = target;

    View view;
    target.mBackGroundImageView = Utils.findRequiredViewAsType(source, R.id.sticker_background_iv, "field 'mBackGroundImageView'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.sticker_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'OnClose'");
    viewBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.sticker_add, "method 'OnAdd'");
    viewStickerAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnAdd();
      }
    });
  }

  @Override
  public void unbind() {
    StickerActivity target = this.target;
    // The target is cleared on the first call, which makes a second call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackGroundImageView = null;
    target.mRecyclerView = null;

    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
    viewStickerAdd.setOnClickListener(null);
    viewStickerAdd = null;
  }
}
