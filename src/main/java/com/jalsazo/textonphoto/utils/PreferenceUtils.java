/*
 * Counts home screen starts in the "textonphoto" preferences file, the same file that
 * PreferevceClass uses.
 */
package com.jalsazo.textonphoto.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtils {
    private static final String PREF_NAME = "textonphoto";
    private static final String KEY_HOME_START_COUNT = "home_start_count";

    public static void addHomeStartCount(Context context) {
        SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // A missing key reads as 0, so the first call stores 1; apply writes to disk in the
        // background, while later reads see the new value at once.
        pref.edit().putInt(KEY_HOME_START_COUNT, pref.getInt(KEY_HOME_START_COUNT, 0) + 1).apply();
    }
}
