/*
 * Shows a DateData as a time line stacked above a smaller date line, both centered horizontally.
 * init inflates the layout and binds the two text views and the month alias array. setDayTime
 * formats both lines and then applies DateData's styling. Unlike the other two views, this one has
 * no mode to select.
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

public class DayTimeType3View extends LinearLayout implements DayTimeInterface {

    @BindView(R.id.day_text)
    TextView mDayView;
    @BindView(R.id.time_text)
    TextView mTimeView;
    @BindArray(R.array.month_alias)
    String[] mMonthAlias;

    public DayTimeType3View(Context context) {
        super(context);
        init();
    }

    public DayTimeType3View(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DayTimeType3View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.view_daytime_type3, this);
        ButterKnife.bind(this);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        this.setLayoutParams(layoutParams);

        this.setOrientation(LinearLayout.VERTICAL);
        // Vertical orientation with centered gravity puts the time above the date.
        this.setGravity(Gravity.CENTER_HORIZONTAL);
    }

    @Override
    public void setDayTime(DateData data) {
        DateValue value = data.getValue();
        // Index order is 0 year, 1 month, 2 day, 3 weekday, 4 hour, 5 minute. The weekday is never
        // shown.
        int[] values = {value.getYear(), value.getMonth(), value.getDayofmonth(), value.getDayofweek(), value.getHourofday(), value.getMinute()};
        mTimeView.setText(String.format(Locale.getDefault(), "%02d:%02d", values[4], values[5]));
        // The month value indexes month_alias directly, so it must lie within that array's range.
        mDayView.setText(String.format(Locale.getDefault(), "%s %02d, %04d", mMonthAlias[values[1]], values[2], values[0]));

        data.applyTextView(mTimeView, false);
        // The date line gets a third of the size through integer division; for example, size 50
        // gives 16.
        data.applyTextView(mDayView, data.getSize() / 3, false);
    }
}
