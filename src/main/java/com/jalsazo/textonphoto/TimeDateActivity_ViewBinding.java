/*
 * Connects TimeDateActivity to its layout. The constructor looks up each required view by id,
 * casts it into the activity's fields, and attaches debounced click listeners that call the
 * activity's handlers. The click views are kept so that unbind can detach their listeners; unbind
 * also nulls every field and the target, and a second call throws. Because the lookups run in the
 * constructor, the content view must already be set, as onCreate does before calling
 * ButterKnife.bind.
 */
package com.jalsazo.textonphoto;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalsazo.textonphoto.ui.daytimeview.DayTimeView;

public class TimeDateActivity_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, which is how a repeated unbind is detected.
     */
    private TimeDateActivity target;

    /**
     * These views are kept only so unbind can remove their click listeners.
     */
    private View viewBackBtn;
    private View viewDateButton;
    private View viewTimeButton;
    private View viewStyleButton1;
    private View viewStyleButton2;
    private View viewSignFont;
    private View viewSignColor;
    private View viewSignShadowColor;

    /**
     * Binds against the window's decor view, so ids are searched across the activity's whole view
     * tree.
     */
    public TimeDateActivity_ViewBinding(TimeDateActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TimeDateActivity_ViewBinding(final TimeDateActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws with a message naming the field when the id is missing from
        // the layout; the AsType variant also fails when the view has another type.
        target.mAlphaSeekBar = Utils.findRequiredViewAsType(source, R.id.sign_alpha_seek, "field 'mAlphaSeekBar'", SeekBar.class);
        target.mAlphaView = Utils.findRequiredViewAsType(source, R.id.sign_alpha_text, "field 'mAlphaView'", TextView.class);
        target.mBackGroundImageView = Utils.findRequiredViewAsType(source, R.id.sign_background_imageview, "field 'mBackGroundImageView'", ImageView.class);
        // The color swatches are bound as plain View, since the activity only sets their
        // background color.
        target.mColorView = Utils.findRequiredView(source, R.id.sign_color_view, "field 'mColorView'");
        target.mDateName = Utils.findRequiredViewAsType(source, R.id.date_name, "field 'mDateName'", TextView.class);
        target.mDayTimeView = Utils.findRequiredViewAsType(source, R.id.datetime_style_frame, "field 'mDayTimeView'", DayTimeView.class);
        target.mFontName = Utils.findRequiredViewAsType(source, R.id.sign_font_name, "field 'mFontName'", TextView.class);
        target.mPopupFrame = Utils.findRequiredViewAsType(source, R.id.popup_frame, "field 'mPopupFrame'", FrameLayout.class);
        target.mShadowColorView = Utils.findRequiredView(source, R.id.sign_shadow_color_view, "field 'mShadowColorView'");
        target.mShadowDistSeekBar = Utils.findRequiredViewAsType(source, R.id.sign_shadow_dist_seek, "field 'mShadowDistSeekBar'", SeekBar.class);
        target.mShadowDistView = Utils.findRequiredViewAsType(source, R.id.sign_shadow_dist_text, "field 'mShadowDistView'", TextView.class);
        target.mShadowRadiusSeekBar = Utils.findRequiredViewAsType(source, R.id.sign_shadow_radius_seek, "field 'mShadowRadiusSeekBar'", SeekBar.class);
        target.mShadowRadiusView = Utils.findRequiredViewAsType(source, R.id.sign_shadow_radius_text, "field 'mShadowRadiusView'", TextView.class);
        target.mSignContents = Utils.findRequiredViewAsType(source, R.id.sign_content_frame, "field 'mSignContents'", LinearLayout.class);
        target.mSizeSeekBar = Utils.findRequiredViewAsType(source, R.id.sign_size_seek, "field 'mSizeSeekBar'", SeekBar.class);
        target.mSizeView = Utils.findRequiredViewAsType(source, R.id.sign_size_view, "field 'mSizeView'", TextView.class);
        target.mSwitch = Utils.findRequiredViewAsType(source, R.id.sign_switch, "field 'mSwitch'", Switch.class);
        target.mTimeName = Utils.findRequiredViewAsType(source, R.id.time_name, "field 'mTimeName'", TextView.class);
        // A debouncing listener drops a click that arrives before the re-enable step posted by the
        // previous click has run, so a double tap opens one picker or dialog rather than two.
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'OnClose'");
        viewBackBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClose();
            }
        });
        view = Utils.findRequiredView(source, R.id.date_button, "method 'OnDate'");
        viewDateButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnDate();
            }
        });
        view = Utils.findRequiredView(source, R.id.time_button, "method 'OnTime'");
        viewTimeButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnTime();
            }
        });
        // Both style buttons call the same handler and so open the same style dialog.
        view = Utils.findRequiredView(source, R.id.style_button1, "method 'OnDateTime'");
        viewStyleButton1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnDateTime();
            }
        });
        view = Utils.findRequiredView(source, R.id.style_button2, "method 'OnDateTime'");
        viewStyleButton2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnDateTime();
            }
        });
        view = Utils.findRequiredView(source, R.id.sign_font, "method 'OnFont'");
        viewSignFont = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnFont();
            }
        });
        view = Utils.findRequiredView(source, R.id.sign_color, "method 'OnColor'");
        viewSignColor = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnColor();
            }
        });
        view = Utils.findRequiredView(source, R.id.sign_shadow_color, "method 'OnShadowColor'");
        viewSignShadowColor = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnShadowColor();
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied and checked for null before being cleared, so the teardown below
        // runs only once.
        TimeDateActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these fields are nulled, any activity method that touches a view fails with a
        // NullPointerException.
        target.mAlphaSeekBar = null;
        target.mAlphaView = null;
        target.mBackGroundImageView = null;
        target.mColorView = null;
        target.mDateName = null;
        target.mDayTimeView = null;
        target.mFontName = null;
        target.mPopupFrame = null;
        target.mShadowColorView = null;
        target.mShadowDistSeekBar = null;
        target.mShadowDistView = null;
        target.mShadowRadiusSeekBar = null;
        target.mShadowRadiusView = null;
        target.mSignContents = null;
        target.mSizeSeekBar = null;
        target.mSizeView = null;
        target.mSwitch = null;
        target.mTimeName = null;

        // Removing the listeners stops the views from holding the anonymous listeners that refer
        // to the activity.
        viewBackBtn.setOnClickListener(null);
        viewBackBtn = null;
        viewDateButton.setOnClickListener(null);
        viewDateButton = null;
        viewTimeButton.setOnClickListener(null);
        viewTimeButton = null;
        viewStyleButton1.setOnClickListener(null);
        viewStyleButton1 = null;
        viewStyleButton2.setOnClickListener(null);
        viewStyleButton2 = null;
        viewSignFont.setOnClickListener(null);
        viewSignFont = null;
        viewSignColor.setOnClickListener(null);
        viewSignColor = null;
        viewSignShadowColor.setOnClickListener(null);
        viewSignShadowColor = null;
    }
}
