/*
 * Extends the base menu binding to load the edit_menu string array into mMenuArray, which
 * MenuEdit's adapter pages three at a time.
 */
package com.jalsazo.textonphoto.ui.edit;

import android.content.Context;
import android.view.View;

import androidx.annotation.UiThread;

import com.jalsazo.textonphoto.R;

public class MenuEdit_ViewBinding extends MenuBase_ViewBinding {
  @UiThread
  public MenuEdit_ViewBinding(MenuEdit target) {
    this(target, target);
  }

  @UiThread
  public MenuEdit_ViewBinding(MenuEdit target, View source) {
    super(target, source);

    Context context = source.getContext();
    // Set during binding, so it exists before postInit builds the adapter that sizes itself from
    // it.
    target.mMenuArray = context.getResources().getStringArray(R.array.edit_menu);
  }
}
