/*
 * Extends the base binding by loading the share names and their package names from string array
 * resources into the MenuShare fields, so they are in place before MenuShare builds its item list.
 */
package com.jalsazo.textonphoto.ui.edit;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import com.jalsazo.textonphoto.R;

public class MenuShare_ViewBinding extends MenuBase_ViewBinding {
    public MenuShare_ViewBinding(MenuShare target) {
        this(target, target);
    }

    public MenuShare_ViewBinding(MenuShare target, View source) {
        super(target,source);

        Context context = source.getContext();
        Resources res = context.getResources();
        // Entries in this array and in share_package are matched by index.
        target.mMenuArray = res.getStringArray(R.array.shares);
        target.mPackages = res.getStringArray(R.array.share_package);
    }
}
