/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves and which needs an ad
 * server: only the members the app calls. See the README.
 */
package com.google.android.gms.ads.formats;

public class NativeAdOptions {
    public static class Builder {
        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
