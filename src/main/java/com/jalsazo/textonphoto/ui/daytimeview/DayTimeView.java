/*
 * Holds one date-time child view and rebuilds it only when DateData's style number changes.
 * setDayTime fills a missing value with the current time and maps the style to a child class and
 * mode. It then swaps that child in and passes the data to it through DayTimeInterface. mOldStyle
 * remembers the last style seen, so repeated calls with the same style only refresh the text.
 */
package com.jalsazo.textonphoto.ui.daytimeview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.jalsazo.textonphoto.data.DateData;
import com.jalsazo.textonphoto.data.DateValue;
import com.jalsazo.textonphoto.utils.AndroidUtils;

public class DayTimeView extends FrameLayout {
    /**
     * Starts at -1, which matches no case, so the first call with a known style always builds a
     * child.
     */
    int mOldStyle = -1;

    public DayTimeView(Context context) {
        super(context);
    }

    public DayTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DayTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDayTime(DateData data) {
        if (data == null) return;
        if (data.getValue() == null) {
            // This writes the current time back into the caller's DateData, so later calls reuse
            // that moment instead of refreshing it.
            data.setValue(new DateValue(AndroidUtils.getCurrentDayTime()));
        }
        int currentStyle = data.getStyle();
        if (currentStyle != mOldStyle) {
            LinearLayout base = null;
            // Any other number builds nothing. The previous child, if any, is kept and still updated.
            switch (currentStyle) {
                case 0:
                    base = new DayTimeType1View(getContext()).setType(0);
                    break;
                case 1:
                    base = new DayTimeType3View(getContext());
                    break;
                case 2:
                    base = new DayTimeType2View(getContext()).setType(2);
                    break;
                case 3:
                    base = new DayTimeType2View(getContext()).setType(DayTimeType2View.MODE_HORIZONTAL);
                    break;
                case 4:
                    base = new DayTimeType2View(getContext()).setType(3);
                    break;
                // Case order does not matter: style 5 maps to mode 5, and style 6 maps to mode 4.
                case 6:
                    base = new DayTimeType2View(getContext()).setType(4);
                    break;
                case 7:
                    base = new DayTimeType1View(getContext()).setType(1);
                    break;
                case 5:
                    base = new DayTimeType2View(getContext()).setType(5);
                    break;
            }
            if (base != null) {
                // The old child is removed first, so the new view sits at index 0, where the
                // forwarding below reads it.
                removeAllViews();
                addView(base);
            }
        }

        // The cast relies on child 0 being one of the views added above.
        if (getChildCount() > 0) {
            ((DayTimeInterface) getChildAt(0)).setDayTime(data);
        }
        // The style is stored even when nothing was built, so an unknown style is not tried again
        // until the style changes.
        mOldStyle = currentStyle;
    }
}
