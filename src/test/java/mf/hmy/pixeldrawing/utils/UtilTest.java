/*
 * Robolectric tests of the Util helpers, the Colors arithmetic and Lasso's hit test. Each test
 * builds small bitmaps, dates or points, calls one helper and checks the exact pixels, sizes,
 * intents or flags it returns, so a change of rounding or of an edge case in those helpers shows
 * up here. The tests share no fields; only the sharing test registers a content provider, a
 * FullGallery under the media store's authority.
 */
package mf.hmy.pixeldrawing.utils;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;

import mf.hmy.pixeldrawing.Gallery;
import mf.hmy.pixeldrawing.views.Lasso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

    @Test
    public void zoomImgScalesEachPixelToAWholeBlock() {
        Bitmap small = Bitmap.createBitmap(new int[]{Color.RED, Color.BLUE, Color.GREEN, Color.BLACK}, 2, 2, Bitmap.Config.ARGB_8888);
        // The test expects 2 px and a factor of 7 to give 6 px, so each source pixel becomes a
        // whole 3 x 3 block (7 / 2 rounded down) rather than a stretched 3.5 px one.
        Bitmap big = Util.zoomImg(small, 7);
        assertEquals(6, big.getWidth());
        // (2, 2) is the last pixel of the top-left block, still red; (3, 0) is the first of the
        // block to its right, blue; (0, 5) and (5, 3) lie in the lower blocks, green and black.
        assertEquals(Color.RED, big.getPixel(2, 2));
        assertEquals(Color.BLUE, big.getPixel(3, 0));
        assertEquals(Color.GREEN, big.getPixel(0, 5));
        assertEquals(Color.BLACK, big.getPixel(5, 3));
        // A factor below the width still keeps one pixel per source pixel: 1 on a 2 px image gives
        // 2 px, not 0.
        assertEquals(2, Util.zoomImg(small, 1).getWidth());
    }

    @Test
    public void randomSetAlwaysEndsWithNDifferentValues() {
        // Picks are random, so 50 runs make a duplicate that is kept instead of drawn again likely
        // to show at least once.
        for (int run = 0; run < 50; run++) {
            HashSet<Integer> picks = new HashSet<>();
            // The set drops repeats, so a size of 6 proves six distinct picks went into it.
            Util.randomSet(1, 6, 6, picks);
            assertEquals(6, picks.size());
        }
    }

    /** A media store that takes no more images. */
    public static class FullGallery extends Gallery {
        /**
         * Returning null is how a content provider reports that it stored nothing, so the image
         * gets no content URI to share.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }
    }

    @Test
    public void sharingSendsTheUrlAsTextAndNothingWhenTheGalleryRefusesTheImage() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // Registering under MediaStore.AUTHORITY routes the media-store inserts made during this
        // test to FullGallery.
        Robolectric.setupContentProvider(FullGallery.class, MediaStore.AUTHORITY);
        Util.shareSingleImage(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), activity);
        // With the insert refused, shareSingleImage starts no activity at all.
        assertNull(shadowOf(activity).getNextStartedActivity());

        Util.shareUrl("https://example.org/app", activity);
        // The started intent is a chooser; the send intent it offers sits in its EXTRA_INTENT
        // extra.
        Intent sent = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("https://example.org/app", sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void isSameDayComparesTheCalendarDay() {
        // 0:05 and 23:55 of one date are the two ends of the same calendar day, and the third date
        // differs only in its year, so matching on month and day alone would fail.
        Calendar morning = Calendar.getInstance();
        morning.set(2026, Calendar.MARCH, 3, 0, 5);
        Calendar night = Calendar.getInstance();
        night.set(2026, Calendar.MARCH, 3, 23, 55);
        Calendar nextYear = Calendar.getInstance();
        nextYear.set(2027, Calendar.MARCH, 3, 0, 5);
        assertTrue(Util.isSameDay(morning.getTime(), night.getTime()));
        assertFalse(Util.isSameDay(morning.getTime(), nextYear.getTime()));
        // A null date gives false rather than an exception.
        assertFalse(Util.isSameDay(null, new Date()));
    }

    @Test
    public void aBitmapSurvivesItsStringForm() {
        Bitmap bitmap = Bitmap.createBitmap(new int[]{Color.RED, Color.TRANSPARENT, Color.BLUE, Color.WHITE}, 2, 2, Bitmap.Config.ARGB_8888);
        // sameAs checks size, config and every pixel, and the transparent pixel shows that the
        // alpha channel survives the round trip.
        Bitmap back = Util.stringToBitmap(Util.bitmapToString(bitmap));
        assertTrue(bitmap.sameAs(back));
        // A null bitmap gives an empty string, not null.
        assertEquals("", Util.bitmapToString(null));
    }

    @Test
    public void coloursChangeAlphaAndBlendChannelByChannel() {
        // 255 * 0.5 is 127.5 and the expected alpha is 127, so the product is cut, not rounded.
        assertEquals(Color.argb(127, 10, 20, 30), Colors.changeAlpha(Color.argb(255, 10, 20, 30), 0.5f));
        // 255 * 0.2 = 51 becomes the alpha of the translucent red; the colour channels stay
        // untouched.
        assertEquals(Arrays.asList(Color.argb(51, 255, 0, 0)), Colors.getTranslucence(Arrays.asList(Color.RED), 0.2f));
        int start = Color.argb(255, 0, 100, 200);
        int end = Color.argb(155, 200, 0, 100);
        // Halfway, each channel is start + (end - start) * 0.5: alpha 255 - 50 = 205, red 0 + 100,
        // green 100 - 50, blue 200 - 50.
        assertEquals(Color.argb(205, 100, 50, 150), Colors.getCurrentColor(0.5f, start, end));
        // At fraction 1 the result is exactly the end colour.
        assertEquals(end, Colors.getCurrentColor(1f, start, end));
    }

    @Test
    public void lassoHoldsPointsStrictlyInsideTheCell() {
        // The corners are listed top-left, top-right, bottom-left, bottom-right, not in order
        // around the square.
        Lasso cell = new Lasso(Arrays.asList(new PointF(0, 0), new PointF(10, 0), new PointF(0, 10), new PointF(10, 10)));
        assertTrue(cell.contains(5, 5));
        assertFalse(cell.contains(15, 5));
        // (5, -1) lies one unit above the top edge.
        assertFalse(cell.contains(5, -1));
        // (10, 5) lies on the right edge and counts as outside, so edge points are excluded.
        assertFalse(cell.contains(10, 5));
    }
}
