/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves and which needs an ad
 * server: only the members the app calls. See the README.
 */
package com.google.android.gms.ads;

/** Callbacks of an ad's life; every one does nothing unless overridden. */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdClosed() {
    }
}
