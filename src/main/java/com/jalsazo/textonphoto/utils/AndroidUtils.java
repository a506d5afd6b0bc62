package com.jalsazo.textonphoto.utils;

import android.content.Context;

import java.util.Calendar;
import java.util.Locale;

public class AndroidUtils {

    /**
     * The current local time as {year, month (0-based), day of month, day of week, hour of day,
     * minute}, the order DateValue uses.
     */
    public static int[] getCurrentDayTime() {
        Calendar c = Calendar.getInstance();
        return new int[]{c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH),
                c.get(Calendar.DAY_OF_WEEK), c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE)};
    }

    /**
     * The language of the current configuration, e.g. "ko". Never null.
     */
    public static String getCurrentLanguage(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        return locale == null ? "" : locale.getLanguage();
    }
}
