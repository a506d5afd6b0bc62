/*
 * Shows a DateData as two text views side by side in a horizontal row: a large time or day number
 * and a smaller two-line block. init inflates the layout and binds the fields through ButterKnife.
 * setType picks which values go into which view, and setDayTime formats them and then applies
 * DateData's text styling. setType must run before setDayTime, or the default mode 0 is used.
 */
package com.jalsazo.textonphoto.ui.daytimeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalsazo.textonphoto.R;
import com.jalsazo.textonphoto.data.DateData;
import com.jalsazo.textonphoto.data.DateValue;

import java.util.Locale;

public class DayTimeType1View extends LinearLayout implements DayTimeInterface {

    @BindView(R.id.day_text)
    TextView mDayView;
    @BindView(R.id.time_text)
    TextView mTimeView;
    @BindArray(R.array.month_alias)
    String[] mMonthAlias;

    /**
     * Any value other than 0 or 1 leaves both texts unchanged, but the styling at the end of
     * setDayTime still runs.
     */
    private int mMode;/* 0: time with date, 1: day with month and year */

    public DayTimeType1View(Context context) {
        super(context);
        init();
    }

    public DayTimeType1View(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DayTimeType1View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.view_daytime_type1, this);
        // Binding must follow inflate, because it looks up day_text and time_text among the
        // children just inflated.
        ButterKnife.bind(this);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        this.setLayoutParams(layoutParams);
        this.setOrientation(LinearLayout.HORIZONTAL);
        this.setGravity(Gravity.CENTER_VERTICAL);
    }

    public DayTimeType1View setType(int mode) {
        mMode = mode;
        return this;
    }

    @Override
    public void setDayTime(DateData data) {
        DateValue value = data.getValue();
        if (mMode == 0) {
            // Padding keeps the time at five characters; for example, hour 9 and minute 5 give
            // "09:05". The month value indexes month_alias directly, so it must lie within that
            // array's range.
            mTimeView.setText(String.format(Locale.KOREA, "%02d:%02d",
                    value.getHourofday(), value.getMinute()));
            mDayView.setText(String.format(Locale.KOREA, "%04d\n%s %02d",
                    value.getYear(),
                    mMonthAlias[value.getMonth()],
                    value.getDayofmonth()));
        } else if (mMode == 1) {
            // Mode 1 moves the day of the month into the large view and puts the month and year in
            // the small view; the leading spaces set them apart from the number.
            mTimeView.setText(String.format(Locale.KOREA, "%02d",
                    value.getDayofmonth()));
            mDayView.setText(String.format(Locale.KOREA, " %s\n %04d",
                    mMonthAlias[value.getMonth()],
                    value.getYear()));
        }

        data.applyTextView(mTimeView, false);
        // The small view gets a third of the size, using integer division; for example, size 40
        // gives 13.
        data.applyTextView(mDayView, data.getSize() / 3, false);
    }
}
