/*
 * Shows a DateData in a single text view, in one of six formats chosen by mode. Several modes
 * switch to a numeric layout when the app language is Korean. init inflates and binds the layout
 * and defaults to vertical mode. setType stores the mode and sets the line limit, and setDayTime
 * builds the string and then applies DateData's text styling. The hours and ampm fields are
 * scratch values that each 12-hour conversion overwrites.
 */
package com.jalsazo.textonphoto.ui.daytimeview;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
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
import com.jalsazo.textonphoto.utils.AndroidUtils;

import java.util.Locale;

public class DayTimeType2View extends LinearLayout implements DayTimeInterface {

    /**
     * Only modes 0 and 1 have names; callers pass modes 2 through 5 as plain numbers.
     */
    public static final int MODE_VERTICAL = 0;
    public static final int MODE_HORIZONTAL = 1;

    @BindView(R.id.time_text)
    TextView mTimeView;
    @BindArray(R.array.month_alias)
    String[] mMonthAlias;

    /**
     * Valid values are 0 to 5. Any other value leaves the text unchanged, but the styling still
     * runs.
     */
    private int mMode;
    private int hours;
    private String ampm;

    public DayTimeType2View(Context context) {
        super(context);
        init();
    }

    public DayTimeType2View(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DayTimeType2View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.view_daytime_type2, this);
        ButterKnife.bind(this);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        this.setLayoutParams(layoutParams);

        this.setOrientation(LinearLayout.VERTICAL);
        this.setGravity(Gravity.CENTER_HORIZONTAL);
        // maxLines is not set here, so the layout's value holds until setType is called.
        mMode = MODE_VERTICAL;
    }

    public DayTimeType2View setType(int mode) {
        mMode = mode;
        if (mMode == MODE_VERTICAL) {
            // Vertical mode puts the time and date on two lines; every other mode is limited to
            // one line.
            mTimeView.setMaxLines(2);
        } else {
            mTimeView.setMaxLines(1);
        }

        return this;
    }

    @Override
    public void setDayTime(DateData data) {
        DateValue value = data.getValue();
        // Index order is 0 year, 1 month, 2 day, 3 weekday, 4 hour, 5 minute. No format here reads
        // index 3.
        int[] values = {value.getYear(), value.getMonth(), value.getDayofmonth(), value.getDayofweek(), value.getHourofday(), value.getMinute()};
        if (mMode == MODE_VERTICAL) {
            SpannableStringBuilder str = new SpannableStringBuilder(String.format(Locale.getDefault(), "%02d:%02d\n%s %02d, %04d", values[4], values[5], mMonthAlias[values[1]], values[2], values[0]));
            // The span covers characters 0 to 5, exactly "HH:MM", because %02d pads both parts to
            // two digits. It triples the time relative to the date line.
            str.setSpan(new RelativeSizeSpan(3f), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTimeView.setText(str);
        } else if (mMode == MODE_HORIZONTAL) {
            if ("ko".equals(AndroidUtils.getCurrentLanguage(getContext()))) {
                // The Korean format shows the month as a number, adding 1 to the month value; the
                // other branches look it up in month_alias.
                mTimeView.setText(String.format(Locale.getDefault(), "%04d년 %d월 %d일 %d시 %d분", values[0], values[1] + 1, values[2], values[4], values[5]));
            } else {
                // This is a 12-hour conversion: hour 0 becomes 12 AM, 12 stays 12 PM, 13 becomes 1
                // PM and 23 becomes 11 PM.
                hours = values[4];
                ampm = hours < 12 ? "AM" : "PM";
                if (hours > 12) {
                    hours -= 12;
                }
                if (hours == 0) {
                    hours = 12;
                }
                mTimeView.setText(String.format(Locale.getDefault(), "%s %02d, %04d, %02d:%02d %s", mMonthAlias[values[1]], values[2], values[0], hours, values[5], ampm));
            }
        } else if (mMode == 2) {
            if ("ko".equals(AndroidUtils.getCurrentLanguage(getContext()))) {
                mTimeView.setText(String.format(Locale.getDefault(), "%04d-%02d-%02d %02d:%02d", values[0], values[1] + 1, values[2], values[4], values[5]));
            } else {
                // This uses the same 12-hour conversion as mode 1, with the day placed before the
                // month name.
                hours = values[4];
                ampm = hours < 12 ? "AM" : "PM";
                if (hours > 12) {
                    hours -= 12;
                }
                if (hours == 0) {
                    hours = 12;
                }
                mTimeView.setText(String.format(Locale.getDefault(), "%02d %s %04d, %02d:%02d %s", values[2], mMonthAlias[values[1]], values[0], hours, values[5], ampm));
            }
        } else if (mMode == 3) {
            mTimeView.setText(String.format(Locale.getDefault(), "%s %02d, %04d", mMonthAlias[values[1]], values[2], values[0]));
        } else if (mMode == 4) {
            // In mode 4, Korean shows only the time, while other languages show only the date.
            if ("ko".equals(AndroidUtils.getCurrentLanguage(getContext()))) {
                mTimeView.setText(String.format(Locale.getDefault(), "%02d:%02d", values[4], values[5]));
            } else {
                mTimeView.setText(String.format(Locale.getDefault(), "%02d %s %04d", values[2], mMonthAlias[values[1]], values[0]));
            }

        } else if (mMode == 5) {
            if ("ko".equals(AndroidUtils.getCurrentLanguage(getContext()))) {
                // Korean mode 5 gives an unseparated date; for example, month value 0 and day 5
                // follow the four-digit year as "0105".
                mTimeView.setText(String.format(Locale.getDefault(), "%04d%02d%02d", values[0], values[1] + 1, values[2]));
            } else {
                hours = values[4];
                ampm = hours < 12 ? "AM" : "PM";
                if (hours > 12) {
                    hours -= 12;
                }
                if (hours == 0) {
                    hours = 12;
                }
                // Non-Korean mode 5 shows only the 12-hour time; for example, hour 15 and minute 7
                // give "03:07 PM".
                mTimeView.setText(String.format(Locale.getDefault(), "%02d:%02d %s", hours, values[5], ampm));
            }
        }

        if (mMode == MODE_VERTICAL) {
            // Vertical mode passes a third of the size as the base, and the 3x span on the time
            // scales from that base. For example, size 30 gives a base of 10, and the time is
            // scaled to 30.
            data.applyTextView(mTimeView, data.getSize() / 3, false);
        } else {
            data.applyTextView(mTimeView, false);
        }
    }
}
