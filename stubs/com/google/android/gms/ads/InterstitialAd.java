/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves and which needs an ad
 * server: only the members the app calls. See the README.
 */
package com.google.android.gms.ads;

import android.content.Context;

/** A full-screen ad. A load never fills: the listener hears that it failed, and none is shown. */
public class InterstitialAd {
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        if (adListener != null) {
            adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        }
    }

    /**
     * Always false, unlike the real SDK, true once an ad loads.
     */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
