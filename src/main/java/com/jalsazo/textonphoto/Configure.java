package com.jalsazo.textonphoto;

import android.content.Context;

import java.io.File;

/**
 * App directories and service addresses. Every directory is created when it is asked for.
 */
public class Configure {
    // Placeholder bucket; a real build puts its own Firebase Storage bucket here.
    public static final String FIREBASE_STORAGE_URL = "gs://textonphoto-placeholder.appspot.com";

    public static String UNSPLASH_URL = System.getProperty("textonphoto.unsplash.url", "https://api.unsplash.com");
    public static String PAPAGO_URL = System.getProperty("textonphoto.papago.url", "https://papago.apigw.ntruss.com/nmt/v1/translation");

    /**
     * Editor state files (text.json, sign.json, ...). Kept apart from the project dir, whose every
     * .json file is read as a project.
     */
    public static File GetTextDir(Context context) {
        return getDir(context.getFilesDir(), "text");
    }

    public static File GetProjectDir(Context context) {
        return getDir(context.getFilesDir(), "project");
    }

    /**
     * Images that are shared as file:// Uris (this one and GetSaveDir) lie on external storage, where
     * the receiving apps can read them.
     */
    public static File GetProjectBitmapDir(Context context) {
        return getDir(getExternalDir(context), "bitmap");
    }

    public static File GetFontDir(Context context) {
        return getDir(context.getFilesDir(), "font");
    }

    public static File GetSaveDir(Context context) {
        return getDir(getExternalDir(context), "save");
    }

    public static File GetCacheDir(Context context) {
        return getDir(context.getCacheDir(), "temp");
    }

    public static File GetUnsplashJsonDir(Context context) {
        return getDir(context.getCacheDir(), "unsplash");
    }

    private static File getExternalDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        return dir != null ? dir : context.getFilesDir();
    }

    private static File getDir(File parent, String name) {
        File dir = new File(parent, name);
        dir.mkdirs();
        return dir;
    }
}
