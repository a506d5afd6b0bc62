// Stand-in for the Google Mobile Ads interstitial: there is no ad network here, so every load reports no fill.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class NoFillInterstitial {
    public static final int ERROR_NO_FILL = 3;

    public interface Listener {
        void onAdLoaded();

        void onAdFailedToLoad(int errorCode);
    }

    public NoFillInterstitial(Context context) {
    }

    public void load(final Listener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdFailedToLoad(ERROR_NO_FILL);
            }
        });
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
