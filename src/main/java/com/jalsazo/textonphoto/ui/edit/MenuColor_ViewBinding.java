/*
 * Extends the base menu binding to also load the font_colors integer array into the menu's
 * mColors.
 */
package com.jalsazo.textonphoto.ui.edit;

import android.content.Context;
import android.view.View;

import androidx.annotation.UiThread;

import com.jalsazo.textonphoto.R;

public class MenuColor_ViewBinding extends MenuBase_ViewBinding {

  @UiThread
  public MenuColor_ViewBinding(MenuColor target) {
    this(target, target);
  }

  @UiThread
  public MenuColor_ViewBinding(MenuColor target, View source) {
    super(target, source);

    Context context = source.getContext();
    // Runs inside ButterKnife.bind in init, so mColors is ready before postInit splits it into
    // pages.
    target.mColors = context.getResources().getIntArray(R.array.font_colors);
  }
}
