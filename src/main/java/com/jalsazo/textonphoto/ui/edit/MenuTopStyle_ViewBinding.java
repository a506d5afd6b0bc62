/*
 * Fills a MenuTopStyle's fields from a source view: the blur checkbox, whose checked changes go to
 * OnBlur, the blur frame, the color list, and mColors from the style_colors integer array. unbind
 * nulls the three view fields and removes the check listener, leaving mColors in place, and throws
 * if called twice.
 */
package com.jalsazo.textonphoto.ui.edit;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalsazo.textonphoto.R;

public class MenuTopStyle_ViewBinding implements Unbinder {
  private MenuTopStyle target;

  private View blurBoxView;

  public MenuTopStyle_ViewBinding(MenuTopStyle target) {
    // Uses the view itself as the place to search for its children.
    this(target, target);
  }

  public MenuTopStyle_ViewBinding(final MenuTopStyle target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.blur_checkbox, "field 'mBlurBox' and method 'OnBlur'");
    target.mBlurBox = Utils.castView(view, R.id.blur_checkbox, "field 'mBlurBox'", CheckBox.class);
    blurBoxView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.OnBlur(p1);
      }
    });
    target.mBlurFrame = Utils.findRequiredViewAsType(source, R.id.frame_blur, "field 'mBlurFrame'", LinearLayout.class);
    target.mColorView = Utils.findRequiredViewAsType(source, R.id.color_recyclerview, "field 'mColorView'", RecyclerView.class);
    target.mColors = source.getContext().getResources().getIntArray(R.array.style_colors);
  }

  @Override
  public void unbind() {
    MenuTopStyle target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBlurBox = null;
    target.mBlurFrame = null;
    target.mColorView = null;

    ((CompoundButton) blurBoxView).setOnCheckedChangeListener(null);
    blurBoxView = null;
  }
}
