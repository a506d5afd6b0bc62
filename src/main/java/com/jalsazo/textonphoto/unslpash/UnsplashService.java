package com.jalsazo.textonphoto.unslpash;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens Unsplash pages in a browser, with the referral query the Unsplash API guidelines ask for.
 */
public class UnsplashService {
    private static final String REFERRAL = "?utm_source=textonphoto&utm_medium=referral";

    public static void PhotoLink(Context context, JsonData.User user) {
        openUrl(context, "https://unsplash.com/@" + user.getUsername() + REFERRAL);
    }

    public static void AppLink(Context context) {
        openUrl(context, "https://unsplash.com/" + REFERRAL);
    }

    private static void openUrl(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
