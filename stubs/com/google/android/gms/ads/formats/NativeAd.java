/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves and which needs an ad
 * server: only the members the app calls. See the README.
 */
package com.google.android.gms.ads.formats;

/** A loaded native ad; none is ever loaded here. */
public abstract class NativeAd {
}
