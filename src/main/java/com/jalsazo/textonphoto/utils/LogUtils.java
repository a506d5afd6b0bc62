/*
 * Static helpers that log under one fixed tag.
 */
package com.jalsazo.textonphoto.utils;

import android.util.Log;

/**
 * Logging that accepts null messages.
 */
public class LogUtils {
    private static final String TAG = "TextOnPhoto";

    public static void d(String msg) {
        // String.valueOf turns a null message into the text "null".
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(Throwable e) {
        Log.e(TAG, String.valueOf(e), e);
    }
}
