/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves and which needs an ad
 * server: only the members the app calls. See the README.
 */
package com.google.android.gms.ads;

/** A request for one ad. There is no ad server here, so no request is ever filled. */
public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
