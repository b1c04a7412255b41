/*
 * Drives DetailsActivity, the screen for a finished asset picture. Its input is a Pixel built from
 * food/00.png whose record bitmap has its first pixel painted black. The test checks the cell
 * count and the background switch that collapses and restores the cells. It then runs
 * Screens.downloadShareAndGoHome and checks back on a fresh copy of the screen.
 */
package mf.hmy.pixeldrawing.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import mf.hmy.pixeldrawing.R;
import mf.hmy.pixeldrawing.Screens;
import mf.hmy.pixeldrawing.db.Pixel;
import mf.hmy.pixeldrawing.utils.GetFilesFromAssetsUtil;
import mf.hmy.pixeldrawing.utils.Util;
import mf.hmy.pixeldrawing.views.ScaleView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DetailsActivityTest {

    /** The details of a finished picture of food/00.png whose first cell is painted black. */
    private static DetailsActivity open() {
        Pixel pixel = new Pixel();
        pixel.setInitialBitmap("file:///android_asset/food/00.png");
        // The asset bitmap is copied as mutable ARGB_8888 because setPixel fails on an immutable
        // bitmap.
        Bitmap finished = GetFilesFromAssetsUtil.getBitmap(pixel.getInitialBitmap()).copy(Bitmap.Config.ARGB_8888, true);
        finished.setPixel(0, 0, 0xff000000);
        pixel.setRecordBitmap(Util.bitmapToString(finished));
        // DetailsActivity reads the picture from the serializable extra "new".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailsActivity.class).putExtra("new", pixel);
        return Screens.start(DetailsActivity.class, intent);
    }

    @Test
    public void showsTheFinishedPictureSwitchesItsBackgroundDownloadsSharesAndGoesHomeOrBack() {
        // Marks external storage as mounted so the download step has somewhere to write.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        DetailsActivity details = open();
        ScaleView view = details.findViewById(R.id.pixelView);
        View background = details.findViewById(R.id.iv_switch);
        assertEquals(400, view.getRectList().size());

        // Turning the background off leaves iv_switch unselected and the view with one rect; a
        // second click brings all 400 back.
        Screens.click(background);
        assertFalse(background.isSelected());
        assertEquals(1, view.getRectList().size());
        Screens.click(background);
        assertEquals(400, view.getRectList().size());

        Screens.downloadShareAndGoHome(details);
        // A second screen is opened because the first has been sent home. Back on it must finish
        // with RESULT_CANCELED.
        DetailsActivity again = open();
        Screens.click(again.findViewById(R.id.iv_back));
        assertTrue(again.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(again).getResultCode());
    }
}
