/*
 * Edits the date and time stamp settings held in the shared DateData from DataInstance. A switch,
 * four seek bars, font and color popups, and date, time and style dialogs each write one field of
 * that DateData. Each then calls updateContents, which redraws every label and the DayTimeView
 * preview, and on a style change resets the size seek bar's range. The font, color and shadow
 * color pickers share one popup frame, so only one can be open at a time. The back button and back
 * press close an open popup first, and only otherwise save and finish.
 */
package com.jalsazo.textonphoto;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.jalsazo.textonphoto.data.DataInstance;
import com.jalsazo.textonphoto.data.DateData;
import com.jalsazo.textonphoto.data.DateValue;
import com.jalsazo.textonphoto.fontutil.TypefaceProvider;
import com.jalsazo.textonphoto.ui.daytimeview.DayTimeView;
import com.jalsazo.textonphoto.ui.edit.FontEventInterface;
import com.jalsazo.textonphoto.ui.edit.ViewAllColor;
import com.jalsazo.textonphoto.ui.edit.ViewAllFont;
import com.jalsazo.textonphoto.utils.AndroidUtils;
import com.jalsazo.textonphoto.view.DialogDatePick;
import com.jalsazo.textonphoto.view.DialogTimePick;
import com.jalsazo.textonphoto.view.DialogTimeStyle;

import java.util.Locale;

public class TimeDateActivity extends AppCompatActivity {

    /**
     * These view fields are filled by TimeDateActivity_ViewBinding from layout ids, so they stay
     * null until ButterKnife.bind runs in onCreate.
     */
    SeekBar mAlphaSeekBar;
    TextView mAlphaView;
    ImageView mBackGroundImageView;
    View mColorView;
    TextView mDateName;
    DayTimeView mDayTimeView;
    TextView mFontName;
    FrameLayout mPopupFrame;
    View mShadowColorView;
    SeekBar mShadowDistSeekBar;
    TextView mShadowDistView;
    SeekBar mShadowRadiusSeekBar;
    TextView mShadowRadiusView;
    LinearLayout mSignContents;
    SeekBar mSizeSeekBar;
    TextView mSizeView;
    Switch mSwitch;
    TextView mTimeName;

    /**
     * Current bounds of the text size; size seek bar progress p stands for size p + mMinSize, so
     * the size listener and updateContents both depend on these matching the bar's max.
     */
    private int mMinSize;
    private int mMaxSize;
    /**
     * Style for which mMinSize and mMaxSize were last computed; when it differs from the stored
     * style, updateContents recomputes the range.
     */
    private int mStyle;

    /**
     * An open popup is closed first, and only when none is shown is the DateData saved and the
     * screen left, so the first back press just dismisses a picker.
     */
    void OnClose() {
        if ( mPopupFrame.getChildCount() > 0) {
            mPopupFrame.removeAllViews();
            mPopupFrame.setVisibility(View.GONE);
        } else {
            // Saving happens only here; until then all edits made on this screen live only in the
            // shared DateData.
            DataInstance.SaveDateData(this);
            finish();
        }
    }

    /**
     * Opens the date dialog preset with the stored date; its callback writes year, month and day
     * into the stored DateValue and redraws.
     */
    void OnDate() {
        DateData dateData = DataInstance.GetDateData(this);
        DateValue date = dateData.getValue();
        new DialogDatePick(this) {
            @Override
            protected void update( int year, int month, int day){
                // The DateValue is read again when the dialog reports, so the write goes to the
                // value stored at that moment rather than the one read when the dialog opened.
                DateValue d = DataInstance.GetDateData(TimeDateActivity.this).getValue();
                d.setYear(year);
                d.setMonth(month);
                d.setDayofmonth(day);
                TimeDateActivity.this.updateContents();
            }
        }
        .setDate(date.getYear(), date.getMonth(), date.getDayofmonth())
        .show();
    }

    /**
     * Same pattern as OnDate, for hour of day and minute.
     */
    void OnTime() {
        DateData dateData = DataInstance.GetDateData(this);
        DateValue date = dateData.getValue();
        new DialogTimePick(this) {
            @Override
            protected void update(int hour, int minute){
                DateValue d = DataInstance.GetDateData(TimeDateActivity.this).getValue();
                d.setHourofday(hour);
                d.setMinute(minute);
                TimeDateActivity.this.updateContents();
            }
        }.setTime(date.getHourofday(), date.getMinute()).show();
    }

    /**
     * Opens the style dialog without a preset. The chosen style then differs from mStyle, so
     * updateContents recomputes the size range and may clamp the stored size.
     */
    void OnDateTime() {
        new DialogTimeStyle(this) {
            @Override
            protected void update(int style){
                DataInstance.GetDateData(getContext()).setStyle(style);
                TimeDateActivity.this.updateContents();
            }
        } .show();
    }

    /**
     * Works as a toggle: if any popup is shown, the click only closes it; otherwise it opens the
     * font list with the stored font checked.
     */
    void OnFont() {
        if (mPopupFrame.getChildCount() > 0) {
            mPopupFrame.removeAllViews();
            mPopupFrame.setVisibility(View.GONE);
        } else {
            DateData dateData = DataInstance.GetDateData(this);
            String checkedFont = dateData.getFont();

            ViewAllFont view_all_font = new ViewAllFont(this);
            view_all_font.setListener(new FontEventInterface() {
                @Override
                public void onViewAll() {}

                @Override
                public void onSelected(String font_name ) {
                    DateData dateData = DataInstance.GetDateData(TimeDateActivity.this);
                    dateData.setFont(font_name);
                    TimeDateActivity.this.updateContents();
                    // Picking a font both stores it and dismisses the popup; onViewAll does
                    // nothing on this screen.
                    mPopupFrame.removeAllViews();
                    mPopupFrame.setVisibility(View.GONE);
                }

                @Override
                public void onClose() {
                    mPopupFrame.removeAllViews();
                    mPopupFrame.setVisibility(View.GONE);
                }
            });
            view_all_font.setCheckedFont(checkedFont);
            mPopupFrame.addView(view_all_font);
            mPopupFrame.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same toggle as OnFont, but opens the color palette for the text color with the stored color
     * checked.
     */
    void OnColor() {
        if (mPopupFrame.getChildCount() > 0) {
            mPopupFrame.removeAllViews();
            mPopupFrame.setVisibility(View.GONE);
        } else {
            DateData dateData = DataInstance.GetDateData(this);
            int checkedColor = dateData.getColor();

            ViewAllColor view_all_color = new ViewAllColor(this);
            view_all_color.setListener(new ViewAllColor.OnColorAllListener() {
                @Override
                public void onSelectedColor(int standardColor, int flagForRateUs) {
                    DateData dateData = DataInstance.GetDateData(TimeDateActivity.this);
                    // The palette's standardColor is stored; the rate flag is ignored.
                    dateData.setColor(standardColor);
                    TimeDateActivity.this.updateContents();
                    mPopupFrame.removeAllViews();
                    mPopupFrame.setVisibility(View.GONE);
                }

                @Override
                public void onClose() {
                    mPopupFrame.removeAllViews();
                    mPopupFrame.setVisibility(View.GONE);
                }
            });
            view_all_color.setCheckedColor(checkedColor);
            mPopupFrame.addView(view_all_color);
            mPopupFrame.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same as OnColor but writes the shadow color; because the frame is shared, pressing this
     * while the text color picker is open only closes that picker.
     */
    void OnShadowColor() {
        if (mPopupFrame.getChildCount() > 0) {
            mPopupFrame.removeAllViews();
            mPopupFrame.setVisibility(View.GONE);
        } else {
            DateData dateData = DataInstance.GetDateData(this);
            int checkedColor = dateData.getShadowcolor();

            ViewAllColor view_all_color = new ViewAllColor(this);
            view_all_color.setListener(new ViewAllColor.OnColorAllListener() {
                @Override
                public void onSelectedColor(int standardColor, int flagForRateUs) {
                    DateData dateData = DataInstance.GetDateData(TimeDateActivity.this);
                    dateData.setShadowcolor(standardColor);
                    TimeDateActivity.this.updateContents();
                    mPopupFrame.removeAllViews();
                    mPopupFrame.setVisibility(View.GONE);
                }

                @Override
                public void onClose() {
                    mPopupFrame.removeAllViews();
                    mPopupFrame.setVisibility(View.GONE);
                }
            });
            view_all_color.setCheckedColor(checkedColor);
            mPopupFrame.addView(view_all_color);
            mPopupFrame.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time);
        ButterKnife.bind(this);

        // The background shows the style data's color, with the blurred bitmap drawn over it when
        // one exists.
        mBackGroundImageView.setBackgroundColor(DataInstance.GetStyleData(this).getColor());
        if (DataInstance.GetBackGroundBitmapBlur() != null){
            mBackGroundImageView.setImageBitmap(DataInstance.GetBackGroundBitmapBlur());
        }

        DateData dateData = DataInstance.GetDateData(this);

        // Visibility is stored as an int, where 1 means shown and anything else means hidden.
        mSwitch.setChecked(dateData.getVisible() == 1);
        mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                DateData dateData = DataInstance.GetDateData(TimeDateActivity.this);
                dateData.setVisible(isChecked? 1 : 0);
                // Toggling either way replaces the stored date and time with the current moment,
                // discarding any date or time picked earlier.
                DataInstance.GetDateData(TimeDateActivity.this).setValue( new DateValue(AndroidUtils.getCurrentDayTime()));
                TimeDateActivity.this.updateContents();
            }
        });

        mSizeSeekBar.setOnSeekBarChangeListener( new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // On a style change, updateContents moves this bar's max and progress, which fires
                // the listener with fromUser false; skipping those calls keeps such moves from
                // writing a size back. For example, progress 10 with mMinSize 36 stores 46.
                if (fromUser) {
                    DateData dateData = DataInstance.GetDateData(TimeDateActivity.this);
                    dateData.setSize(progress + mMinSize);
                    TimeDateActivity.this.updateContents();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });

        int alpha = dateData.getAlpha();

        // Alpha 0..255 maps one to one onto progress; the progress is set before the listener is
        // attached, so this initial setProgress writes nothing back.
        mAlphaSeekBar.setMax(255);
        mAlphaSeekBar.setProgress( alpha );
        mAlphaSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                DateData dateData = DataInstance.GetDateData(TimeDateActivity.this);
                dateData.setAlpha(progress);
                TimeDateActivity.this.updateContents();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        float shadow_offset = dateData.getShadowx();

        // Shadow offset ranges from -5 to 5, shifted onto the 0..10 seek bar
        mShadowDistSeekBar.setMax(10);
        mShadowDistSeekBar.setProgress( (int)shadow_offset + 5 );
        mShadowDistSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                DateData dateData = DataInstance.GetDateData(TimeDateActivity.this);
                // One bar drives both offsets, so the shadow always moves diagonally: progress 8
                // stores x = y = 3 and progress 0 stores -5; the label shows only x.
                dateData.setShadowx(progress - 5);
                dateData = DataInstance.GetDateData(TimeDateActivity.this);
                dateData.setShadowy(progress - 5);
                TimeDateActivity.this.updateContents();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        float shadow_radius = dateData.getShadowradius();

        mShadowRadiusSeekBar.setMax(20);
        // The radius is truncated to an int for the 0..20 bar, and moving the bar stores only
        // whole numbers.
        mShadowRadiusSeekBar.setProgress((int) shadow_radius);
        mShadowRadiusSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                DateData dateData = DataInstance.GetDateData(TimeDateActivity.this);
                dateData.setShadowradius(progress);
                TimeDateActivity.this.updateContents();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        mPopupFrame.removeAllViews();
        // A clickable frame consumes touches, so taps on an open popup's empty area do not reach
        // the controls beneath it.
        mPopupFrame.setClickable(true);
        mPopupFrame.setVisibility(View.GONE);
        // -1 makes the first updateContents see a style change for any stored style other than -1,
        // which sets the size bar's max and progress.
        mStyle = -1;
        updateContents();
    }

    @Override
    public void onBackPressed() {
        OnClose();
    }

    /**
     * Refreshes every label and the preview from the DateData, and on a style change may write
     * back a clamped size; every edit handler calls it afterwards.
     */
    private void updateContents(){

        DateData dateData = DataInstance.GetDateData(this);
        DateValue date = dateData.getValue();
        if ( dateData.getVisible() == 1) {
            mSignContents.setVisibility(View.VISIBLE);
        } else {
            mSignContents.setVisibility(View.GONE);
        }
        // The month is shown plus one, so the stored month is zero-based: month 0 shows as "01".
        // The fixed locale keeps the output independent of the device locale.
        mDateName.setText( String.format(Locale.KOREA, "%04d.%02d.%02d", date.getYear(), date.getMonth()+1, date.getDayofmonth()));
        // For example, hour 9 and minute 5 show as "09 : 05".
        mTimeName.setText( String.format( Locale.KOREA, "%02d : %02d", date.getHourofday(), date.getMinute()));

        mAlphaView.setText( String.valueOf( dateData.getAlpha()));
        mShadowDistView.setText(String.valueOf((int) dateData.getShadowx()));
        mShadowRadiusView.setText(String.valueOf((int) dateData.getShadowradius()));
        mFontName.setText( TypefaceProvider.GetTypefaceName(this, dateData.getFont()));
        mColorView.setBackgroundColor( dateData.getColor());
        mShadowColorView.setBackgroundColor( dateData.getShadowcolor());

        int size = dateData.getSize();
        int style = dateData.getStyle();
        if (mStyle != style){
            // The allowed size range depends on the selected style
            mMinSize = 12;
            mMaxSize = 63;
            switch (style) {
                case 0:
                    mMinSize = 36;
                    break;
                case 1:
                    mMinSize = 36;
                    break;
                case 2:
                    mMaxSize = 25;
                    break;
                case 3:
                    mMaxSize = 25;
                    break;
                case 4:
                    mMaxSize = 50;
                    break;
                case 7:
                    mMinSize = 36;
                    break;
            }
            // For example, switching to style 2 with a stored size of 40 clamps it to 25 and
            // stores that; the bar then gets max 13 and progress 13.
            if ( size < mMinSize ){
                size = mMinSize;
                dateData.setSize(size);
            }
            if ( size > mMaxSize ){
                size = mMaxSize;
                dateData.setSize(size);
            }
            // The max is set before the progress so the new progress is not capped by the previous
            // style's smaller max.
            mSizeSeekBar.setMax( mMaxSize - mMinSize);
            mSizeSeekBar.setProgress(size - mMinSize);
        }
        // The preview receives the DateData after clamping, so it draws the clamped size.
        mDayTimeView.setDayTime(dateData);

        // Without a style change, size is whatever the seek bar last stored, which is already
        // within range.
        mSizeView.setText(String.valueOf(size));

        // mStyle is recorded last, so later calls skip the range work until the style changes
        // again.
        mStyle = style;
    }
}
