/*
 * Shows interstitial ads and prefetches native ads per string tag through one lazily created
 * singleton whose state the static entry points share. init must run first: it resets counters and
 * the tag map, then starts loading an interstitial. Each showAd call attaches the caller's
 * activity and listener, and showInternal weighs elapsed time, a retry count and load state; the
 * listener then gets CODE_AD_NOT_SHOWED at once, or CODE_AD_CLOSED when a shown ad is closed.
 * prepareAdmobNativeAd stores a loaded native ad under its tag or hands it to a listener left
 * there by getAdmobNativeAdByTag.
 */
package mf.hmy.pixeldrawing.ui;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.bratelio.android.core.BrateLio;

import java.util.HashMap;

public class AdManager {

    public static final int CODE_AD_CLOSED = 10000;
    public static final int CODE_AD_NOT_SHOWED = 10001;

    public static final int NATIVE_AD_NONE = 0;
    public static final int NATIVE_AD_APPINSTALL = 1;
    public static final int NATIVE_AD_CONTENT = 2;
    public static final int NATIVE_AD_ADMOB = 3;
    public static final int NATIVE_AD_FACEBOOK = 4;

    private static AdManager instance = null;

    private static int shownCount = 0;
    /**
     * Counts showInternal calls since the last shown ad; once it reaches 10 the interval check is
     * skipped.
     */
    private static int showAttempts = 0;
    private static HashMap<String, Object> adCache = new HashMap<String, Object>();
    /**
     * Per tag this holds null while nothing is ready, a loaded NativeAd, or an
     * AdmobNativeAdLoaderListener waiting for one; configure replaces both static maps on each
     * init.
     */
    private static HashMap<String, Object> nativeAdsByTag = new HashMap<String, Object>();

    private Activity activity;
    private String adId; // admob interstitial id
    private String adIdFallback;
    private InterstitialAd interstitialAd = null;
    private AdShowListener showListener = null;
    /**
     * Set when an interstitial closes, not when it is shown; the starting value 0 lets the first
     * interval check pass.
     */
    private long lastShowTime = 0; // seconds
    private String adInterval = "60"; // default; seconds

    /**
     * Remembers the last non-empty native ad unit id per tag; nativeShowTimes below holds times in
     * milliseconds, unlike lastShowTime.
     */
    private HashMap<String, String> adUnitIds = new HashMap<String, String>();
    private HashMap<String, Boolean> nativeFlags = new HashMap<String, Boolean>();
    private HashMap<String, Long> nativeShowTimes = new HashMap<String, Long>();

    public static interface AdShowListener {
        void showFinish(int status);
    }

    public static interface AdmobNativeAdLoaderListener {
        public void onAppInstallAdLoad(NativeAppInstallAd ad);

        public void onContentAdLoad(NativeContentAd ad);

        public void onAdFailedToLoad(int adErrorCode);

        public void onAdOpened();
    }

    /**
     * Synchronized so two threads cannot each create an instance; no other member is synchronized.
     */
    private static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * Recomputed on every showInternal call, which also clears adPending.
     */
    private boolean interstitialReady = false;
    private boolean adPending = false;

    /**
     * Replacing both static maps drops native ads and waiting listeners from before init;
     * adInterval is left as it was.
     */
    private void configure(Activity activity, String admobId, String adIdFallback) {
        this.activity = activity;
        this.adId = admobId;
        this.adIdFallback = adIdFallback;
        lastShowTime = 0;
        shownCount = 0;
        showAttempts = 0;
        adCache = new HashMap<>();
        nativeAdsByTag = new HashMap<>();
    }

    /**
     * Called on every show request, so passing a null listener silences the previous caller's
     * callbacks.
     */
    private void attach(Activity activity, AdShowListener listener) {
        this.activity = activity;
        this.showListener = listener;
    }

    /**
     * Stored as a string because it is the default for BrateLio.getConfig. showInternal parses it
     * with Integer.parseInt, so a non-numeric config value throws there.
     */
    private void setAdInterval(int interval) {
        adInterval = "" + interval;
    }

    /**
     * The close time in seconds starts the interval that showInternal measures against.
     */
    private void notifyAdClosed() {
        lastShowTime = System.currentTimeMillis() / 1000;
        if (this.showListener != null) {
            this.showListener.showFinish(CODE_AD_CLOSED);
        }
    }

    private void notifyAdNotShowed() {
        if (this.showListener != null) {
            this.showListener.showFinish(CODE_AD_NOT_SHOWED);
        }
    }

    private void loadAds() {
        if (adIdFallback != null) {
            loadFallbackAd();
        }

        if (adId != null) {
            loadInterstitial();
        }
    }

    private void loadFallbackAd() {
        if (adIdFallback == null) {
            return;
        }
    }

    /**
     * Creates a new InterstitialAd on each call, replacing the previous one, with the unit id read
     * from remote config key admobid and adId as the default; activity must already be set.
     */
    private void loadInterstitial() {
        // Load interstitial.
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(BrateLio.getConfig(activity, "admobid", adId));
        interstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                Log.e("wxm", "admob interstitial loaded!");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("wxm", "admob failed to load: " + errorCode);
                // Clearing the reference makes the next showInternal call start a fresh load.
                interstitialAd = null;
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
                // load
                loadInterstitial();

                // A replacement ad starts loading before the listener hears of the close, so a
                // later request may find one already loaded.
                notifyAdClosed();
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    public static boolean hasAdmobNativeAdWithTag(final String tag) {
        // True for any non-null value, including a listener that is still waiting, not only a
        // loaded ad.
        return nativeAdsByTag.get(tag) != null;
    }

    public static void getAdmobNativeAd(Context context, final String tag, String adId,
                                        final AdmobNativeAdLoaderListener listener) {

        // Whichever format loads first reaches the listener, or the error code does; each callback
        // dereferences listener, so it must not be null.
        AdLoader adLoader = new AdLoader.Builder(context, adId)
                .forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {

                    @Override
                    public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
                        Log.e("wxm", tag + " : Admob AppInstall Native AD Loaded!");
                        listener.onAppInstallAdLoad(ad);
                    }
                }).forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
                    @Override
                    public void onContentAdLoaded(NativeContentAd ad) {
                        Log.e("wxm", tag + " : Admob Content Native AD Loaded!");
                        listener.onContentAdLoad(ad);
                    }
                }).withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        Log.e("wxm", tag + " : Load Admob Native AD Failed!" + errorCode);
                        listener.onAdFailedToLoad(errorCode);
                    }

                    @Override
                    public void onAdOpened() {
                        listener.onAdOpened();
                    }
                }).withNativeAdOptions(new NativeAdOptions.Builder().build()).build();

        AdRequest adRequest = new AdRequest.Builder().build();
        adLoader.loadAd(adRequest);
    }

    public static void prepareAdmobNativeAd(Context context, final String tag, String adId) {
        if (TextUtils.isEmpty(adId)) {
            // An empty id falls back to the one remembered for this tag, and a non-empty id is
            // remembered for later calls.
            adId = getInstance().adUnitIds.get(tag);
        } else {
            getInstance().adUnitIds.put(tag, adId);
        }
        // With no id from either source nothing loads and the tag's entry is left as it was.
        if (TextUtils.isEmpty(adId))
            return;

        // Clearing the entry drops any earlier ad and any listener registered before this call.
        nativeAdsByTag.put(tag, null);

        getAdmobNativeAd(context, tag, adId, new AdmobNativeAdLoaderListener() {

            @Override
            public void onContentAdLoad(NativeContentAd ad) {
                Object listener = nativeAdsByTag.get(tag);
                // A waiting listener gets the ad directly and stays in the map, so the ad is not
                // stored; otherwise the ad is kept for a later getAdmobNativeAdByTag.
                if (listener != null && listener instanceof AdmobNativeAdLoaderListener) {
                    ((AdmobNativeAdLoaderListener) listener).onContentAdLoad(ad);
                } else {
                    nativeAdsByTag.put(tag, ad);
                }
            }

            @Override
            public void onAppInstallAdLoad(NativeAppInstallAd ad) {
                Object listener = nativeAdsByTag.get(tag);
                if (listener != null && listener instanceof AdmobNativeAdLoaderListener) {
                    ((AdmobNativeAdLoaderListener) listener).onAppInstallAdLoad(ad);
                } else {
                    nativeAdsByTag.put(tag, ad);
                }
            }

            @Override
            public void onAdFailedToLoad(int adErrorCode) {
                // A waiting listener hears of the failure, and the tag no longer holds it.
                Object listener = nativeAdsByTag.get(tag);
                // When no listener is waiting, a failure leaves the entry untouched.
                if (listener != null && listener instanceof AdmobNativeAdLoaderListener) {
                    nativeAdsByTag.put(tag, null);
                    ((AdmobNativeAdLoaderListener) listener).onAdFailedToLoad(adErrorCode);
                }
            }

            @Override
            public void onAdOpened() {
            }
        });
    }

    public static void getAdmobNativeAdByTag(final String tag, final AdmobNativeAdLoaderListener listener) {
        Object value = nativeAdsByTag.get(tag);
        // A stored ad is delivered at once and stays stored, and a null entry parks this listener
        // for the loader; if another listener is already parked, neither type check matches and
        // the call returns having done nothing.
        if (value != null) {
            if (value instanceof NativeAppInstallAd) {
                NativeAppInstallAd nad = (NativeAppInstallAd) value;
                listener.onAppInstallAdLoad(nad);
            } else if (value instanceof NativeContentAd) {
                listener.onContentAdLoad((NativeContentAd) value);
            }
            return;
        }

        // nativeAdsByTag.get(tag) == null
        nativeAdsByTag.put(tag, listener);
    }

    public static NativeAd getAdmobNativeAdWithTag(final String tag) {
        Object value = nativeAdsByTag.get(tag);
        if (value == null)
            return null;

        // A parked listener is not a NativeAd, so this also returns null while one waits.
        if (value instanceof NativeAd) {
            return (NativeAd) value;
        }
        return null;
    }

    /***
     * NATIVE_AD_ADMOB if something is stored for the tag, otherwise NATIVE_AD_NONE
     */
    public static int getAlternateNativeAdType(String tag) {
        if (hasAdmobNativeAdWithTag(tag))
            return NATIVE_AD_ADMOB;

        return NATIVE_AD_NONE;
    }

    public static boolean canShowNative(String tag) {
        // Within 40000 ms of updateNativeShowTime for the tag the answer is false; a show recorded
        // at 100000 ms blocks through 140000 ms.
        if (getInstance().nativeShowTimes.get(tag) != null) {
            long lastTime = getInstance().nativeShowTimes.get(tag);
            // has show time
            if (System.currentTimeMillis() - lastTime <= 40000) {
                return false;
            }
        }

        return hasAdmobNativeAdWithTag(tag);
    }

    public static void updateNativeShowTime(String tag) {
        getInstance().nativeShowTimes.put(tag, System.currentTimeMillis());
    }

    /*-------------------------------------------------------------------------*/

    private void showInternal(boolean isFinished) {
        // Counted before the interval check, so the tenth consecutive unshown call sees
        // showAttempts at 10 and bypasses the interval.
        showAttempts++;

        interstitialReady = false;
        adPending = false;

        // check admob first
        if (adId != null) {
            // A loaded ad counts as ready only if remote config key admob reads on, its default; a
            // missing ad starts a load, which cannot finish in time for this call.
            if (interstitialAd != null) {
                if (interstitialAd.isLoaded()) {
                    if (BrateLio.getConfig(activity, "admob", "on").equals("on"))
                        interstitialReady = true;
                }
            } else {
                loadInterstitial();
            }
        }

        boolean shownAd = false;
        long now = System.currentTimeMillis() / 1000;
        // Example: interval 60, last close at 1000 s, call at 1030 s after 3 prior attempts: 30 <
        // 60 and 4 < 10, so nothing shows and the listener gets CODE_AD_NOT_SHOWED.
        if (now - lastShowTime < Integer.parseInt(BrateLio.getConfig(activity, "adinterval", adInterval))
                && showAttempts < 10) {
            shownAd = false;
        } else if (interstitialReady) {
            shownAd = true;
            shownCount = 0;
            // No callback fires here; the listener hears CODE_AD_CLOSED only later, from
            // onAdClosed.
            interstitialAd.show();
            showAttempts = 0;
        }

        if (!shownAd) {
            notifyAdNotShowed();
        }
    }

    public static void showAd(Activity activity, boolean isFinished) {
        // The null resolves to the AdShowListener overload, so any listener attached earlier is
        // replaced by none.
        showAd(activity, isFinished, null);
    }

    public static void showAd(Activity activity, boolean isFinished, boolean justShow) {
        if (justShow) {
            // With lastShowTime at 0 the elapsed seconds exceed any practical interval, so only a
            // ready ad is needed on this call.
            getInstance().lastShowTime = 0;
        }
        showAd(activity, isFinished, null);
    }

    public static void showAd(Activity activity, boolean isFinished, AdShowListener listener) {
        getInstance().attach(activity, listener);
        getInstance().showInternal(isFinished);
    }

    public static void showAd(Activity activity, boolean isFinished, boolean justShow,
                              AdShowListener listener) {
        getInstance().attach(activity, listener);
        if (justShow) {
            getInstance().lastShowTime = 0;
        }
        getInstance().showInternal(isFinished);
    }


    public static void init(Activity activity, String admobId, String adFallbackId) {
        // configure must come before loadAds, because loading reads the activity and ids it
        // stores.
        getInstance().configure(activity, admobId, adFallbackId);
        getInstance().loadAds();
    }


    public static void init(Activity activity, String admobId, String adFallbackId, int interval) {
        // Set before init because configure leaves adInterval alone, so the value lasts until
        // changed again.
        getInstance().setAdInterval(interval);
        init(activity, admobId, adFallbackId);
    }


    public static void init(Activity activity, String admobId, int interval) {
        getInstance().setAdInterval(interval);
        init(activity, admobId, null);
    }

}
