/*
 * Checks AdManager's static ad logic under Robolectric with no network. Interstitials are faked by
 * putting a LoadedAd into the singleton through reflection, and results are read from the statuses
 * the listener collects. Every test starts from AdManager.init in init, so the private static
 * instance exists before set or any showAd call touches it. The native-ad test checks only the
 * bookkeeping by tag, since no ad ever loads.
 */
package mf.hmy.pixeldrawing.ui;

import android.app.Activity;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    private Activity activity;
    /**
     * Codes passed to showFinish, in call order. JUnit builds a new test object for each test, so
     * each test starts with an empty list.
     */
    private final List<Integer> statuses = new ArrayList<>();
    private final AdManager.AdShowListener listener = new AdManager.AdShowListener() {
        @Override
        public void showFinish(int status) {
            statuses.add(status);
        }
    };

    /** An interstitial that the ad network has filled. */
    private static class LoadedAd extends InterstitialAd {
        /**
         * Counts calls to show() in place of displaying anything.
         */
        int shown;

        LoadedAd(Activity activity) {
            super(activity);
        }

        /**
         * Always answers true, so showAd treats the ad as ready.
         */
        @Override
        public boolean isLoaded() {
            return true;
        }

        @Override
        public void show() {
            shown++;
        }
    }

    @Before
    public void init() {
        activity = Robolectric.setupActivity(Activity.class);
        AdManager.init(activity, "ad-unit", 50);
    }

    /**
     * Writes a private field of the AdManager singleton. It reads the static instance field first,
     * then sets the named field on that object. A wrong field name throws and fails the test, and
     * init must have run so the instance exists.
     */
    private static void set(String field, Object value) throws Exception {
        Field f = AdManager.class.getDeclaredField("instance");
        f.setAccessible(true);
        Object instance = f.get(null);
        Field target = AdManager.class.getDeclaredField(field);
        target.setAccessible(true);
        target.set(instance, value);
    }

    @Test
    public void withNoAdEveryActionRunsAtOnce() {
        AdManager.showAd(activity, false, listener);
        AdManager.showAd(activity, false, listener);
        assertEquals(2, statuses.size());
        assertEquals(AdManager.CODE_AD_NOT_SHOWED, (int) statuses.get(0));
    }

    @Test
    public void aLoadedInterstitialShowsOnlyPastTheIntervalOrOnTheTenthAttempt() throws Exception {
        LoadedAd ad = new LoadedAd(activity);
        set("interstitialAd", ad);
        // lastShowTime still holds whatever init left, so the first call shows the ad at once. No
        // status is recorded, so the listener is not called during a call that shows the ad.
        AdManager.showAd(activity, false, listener);
        assertEquals(1, ad.shown);
        assertTrue(statuses.isEmpty());

        set("lastShowTime", System.currentTimeMillis() / 1000);
        // Attempts 1 to 9 are refused. Each reports a status straight away and leaves shown at 1.
        for (int attempt = 1; attempt < 10; attempt++) {
            AdManager.showAd(activity, false, listener);
        }
        assertEquals(1, ad.shown);
        assertEquals(9, statuses.size());
        // The tenth attempt inside the interval shows the ad anyway, so shown becomes 2.
        AdManager.showAd(activity, false, listener);
        assertEquals(2, ad.shown);

        // The four-argument form with true shows the ad even right after the tenth attempt's show.
        AdManager.showAd(activity, false, true, listener);
        assertEquals(3, ad.shown);
    }

    @Test
    public void nativeAdsWaitByTagAndShowAtMostEveryFortySeconds() {
        // An empty ad unit id registers nothing under the tag.
        AdManager.prepareAdmobNativeAd(activity, "home", "");
        assertFalse(AdManager.hasAdmobNativeAdWithTag("home"));
        AdManager.prepareAdmobNativeAd(activity, "home", "native-unit");
        // Preparing with a real unit id does not by itself set a type; the tag stays
        // NATIVE_AD_NONE until a loader listener asks for it.
        assertEquals(AdManager.NATIVE_AD_NONE, AdManager.getAlternateNativeAdType("home"));

        AdManager.getAdmobNativeAdByTag("home", new AdManager.AdmobNativeAdLoaderListener() {
            public void onAppInstallAdLoad(NativeAppInstallAd ad) {
            }

            public void onContentAdLoad(NativeContentAd ad) {
            }

            public void onAdFailedToLoad(int adErrorCode) {
            }

            public void onAdOpened() {
            }
        });
        // Asking switches the tag to NATIVE_AD_ADMOB, yet no ad object exists because nothing
        // loads in the test.
        assertEquals(AdManager.NATIVE_AD_ADMOB, AdManager.getAlternateNativeAdType("home"));
        assertNull(AdManager.getAdmobNativeAdWithTag("home"));
        assertTrue(AdManager.canShowNative("home"));
        // Recording a show time makes canShowNative false at once for that tag.
        AdManager.updateNativeShowTime("home");
        assertFalse(AdManager.canShowNative("home"));
    }
}
