/*
 * Wires MenuTopAlign to its layout: for each of the three alignment buttons it finds the required
 * view, casts it to ImageButton, stores it in the target's field and sets a debounced click
 * listener that calls the target's OnClick. unbind reverses this and can run once only; a second
 * call throws.
 */
package com.jalsazo.textonphoto.ui.edit;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalsazo.textonphoto.R;

public class MenuTopAlign_ViewBinding implements Unbinder {
    private MenuTopAlign target;

    /**
     * Kept so unbind can clear the click listeners after the target fields are nulled.
     */
    private View boundCenterView;
    private View boundLeftView;
    private View boundRightView;

    public MenuTopAlign_ViewBinding(MenuTopAlign target) {
        this(target, target);
    }

    public MenuTopAlign_ViewBinding(final MenuTopAlign target, View source) {
        this.target = target;

        View intermediateCenter;
        View intermediateLeft;
        View intermediateRight;

        // The description string appears in the exception thrown when the layout lacks this id.
        intermediateCenter = Utils.findRequiredView(source, R.id.edit_menu_detail_top_align_center, "field 'mCenterBtn' and method 'OnClick'");
        target.mCenterBtn = Utils.castView(intermediateCenter, R.id.edit_menu_detail_top_align_center, "field 'mCenterBtn'", ImageButton.class);
        boundCenterView = intermediateCenter;
        // DebouncingOnClickListener ignores a further click that comes before the previous one's
        // reset has run, so a double tap reports one selection.
        intermediateCenter.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });

        intermediateLeft = Utils.findRequiredView(source, R.id.edit_menu_detail_top_align_left, "field 'mLeftBtn' and method 'OnClick'");
        target.mLeftBtn = Utils.castView(intermediateLeft, R.id.edit_menu_detail_top_align_left, "field 'mLeftBtn'", ImageButton.class);
        boundLeftView = intermediateLeft;
        intermediateLeft.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });

        intermediateRight = Utils.findRequiredView(source, R.id.edit_menu_detail_top_align_right, "field 'mRightBtn' and method 'OnClick'");
        target.mRightBtn = Utils.castView(intermediateRight, R.id.edit_menu_detail_top_align_right, "field 'mRightBtn'", ImageButton.class);
        boundRightView = intermediateRight;
        intermediateRight.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        MenuTopAlign target = this.target;
        // target is nulled on the first unbind, so this check makes a repeat call fail instead of
        // touching cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCenterBtn = null;
        target.mLeftBtn = null;
        target.mRightBtn = null;

        // Removing the listeners stops late clicks from calling OnClick on a target whose button
        // fields are now null.
        boundCenterView.setOnClickListener(null);
        boundCenterView = null;
        boundLeftView.setOnClickListener(null);
        boundLeftView = null;
        boundRightView.setOnClickListener(null);
        boundRightView = null;
    }
}
