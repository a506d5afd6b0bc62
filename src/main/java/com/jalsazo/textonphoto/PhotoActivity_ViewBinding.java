/*
 * Binds the album-name label and two click handlers onto a PhotoActivity. The constructor finds
 * each required view by id under a source view, and each lookup throws if the id is missing. The
 * back and album buttons forward debounced clicks to OnClose and OnAlbum, and this object keeps
 * both views so unbind() can remove their listeners. unbind() works once only, clearing mAlbumName
 * and both listeners.
 */
package com.jalsazo.textonphoto;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PhotoActivity_ViewBinding implements Unbinder {
  private PhotoActivity target;

  private View viewBackBtn;

  private View viewAlbumBtn;

  /**
   * Uses the window's decor view as the search root, so it must run after the content view is set.
   */
  public PhotoActivity_ViewBinding(PhotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhotoActivity_ViewBinding(final PhotoActivity target, View source) {
    this.target = target;

    View view;
    target.mAlbumName = Utils.findRequiredViewAsType(source, R.id.album_name, "field 'mAlbumName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'OnClose'");
    viewBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClose(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.album_btn, "method 'OnAlbum'");
    viewAlbumBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnAlbum(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PhotoActivity target = this.target;
    // this.target is set to null on the first call, so calling unbind() again throws instead of
    // failing on a null view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAlbumName = null;

    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
    viewAlbumBtn.setOnClickListener(null);
    viewAlbumBtn = null;
  }
}
