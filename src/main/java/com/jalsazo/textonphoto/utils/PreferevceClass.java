/*
 * Reads and writes boolean flags in the "textonphoto" preferences file. saveBoolean stores any
 * key, while the two loaders read only "rate_us" and "flag_rate_later", each false until saved.
 */
package com.jalsazo.textonphoto.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Unlock flags: "rate_us" (the user rated the app) and "flag_rate_later" (unlocked until the
 * editor is left).
 */
public class PreferevceClass {
    private static final String PREF_NAME = "textonphoto";

    public static void saveBoolean(String key, boolean value, Context context) {
        // apply makes the value visible to the next read at once and writes it to disk later.
        getPref(context).edit().putBoolean(key, value).apply();
    }

    public static boolean LoadBool(Context context) {
        return getPref(context).getBoolean("rate_us", false);
    }

    public static boolean loadBooleanLater(Context context) {
        return getPref(context).getBoolean("flag_rate_later", false);
    }

    /**
     * Same file name and mode for every call, so saves and loads share one store.
     */
    private static SharedPreferences getPref(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }
}
