/*
 * Keeps a single interstitial ad in a static field. InterstitialAdmob creates it and starts
 * loading, logging the outcome, and showIntestitialAds shows it later only if loading has finished
 * successfully.
 */
package com.jalsazo.textonphoto.utils;

import android.app.Activity;

import com.google.android.gms.ads.NoFillInterstitial;

/**
 * One interstitial, loaded ahead and shown later only if it has loaded.
 */
public class AdsUtils {
    /**
     * Replaced on every InterstitialAdmob call; null until the first call.
     */
    private static NoFillInterstitial sInterstitial;

    public static void InterstitialAdmob(Activity activity) {
        sInterstitial = new NoFillInterstitial(activity);
        sInterstitial.load(new NoFillInterstitial.Listener() {
            @Override
            public void onAdLoaded() {
                LogUtils.d("interstitial loaded");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                LogUtils.d("interstitial failed to load: " + errorCode);
            }
        });
    }

    public static void showIntestitialAds() {
        // The null check covers a call made before InterstitialAdmob; isLoaded skips an ad that is
        // still loading or failed to load.
        if (sInterstitial != null && sInterstitial.isLoaded()) {
            sInterstitial.show();
        }
    }
}
