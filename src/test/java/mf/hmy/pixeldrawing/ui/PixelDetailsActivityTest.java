/*
 * Drives PixelDetailsActivity, the details screen for a user drawing. Its input is a 16 x 16 white
 * drawing with one red pixel. It checks that the pixel shows as a coloured cell and that the view
 * starts unchanged. It then reuses the download, share and home helper and checks back on a fresh
 * screen.
 */
package mf.hmy.pixeldrawing.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import mf.hmy.pixeldrawing.R;
import mf.hmy.pixeldrawing.Screens;
import mf.hmy.pixeldrawing.db.Pixel;
import mf.hmy.pixeldrawing.models.MyRect;
import mf.hmy.pixeldrawing.utils.Util;
import mf.hmy.pixeldrawing.views.PixelView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PixelDetailsActivityTest {

    /** The details of a 16 x 16 drawing with one red cell in row 0, column 5. */
    private static PixelDetailsActivity open() {
        Bitmap drawing = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        drawing.eraseColor(Color.WHITE);
        drawing.setPixel(5, 0, Color.RED);
        Pixel pixel = new Pixel();
        // Type -1 and count 16 describe a 16-wide user drawing whose cells are rebuilt from the
        // complete bitmap.
        pixel.setType(-1);
        pixel.setCount(16);
        pixel.setCompleteBitmap(Util.bitmapToString(drawing));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PixelDetailsActivity.class).putExtra("new", pixel);
        return Screens.start(PixelDetailsActivity.class, intent);
    }

    @Test
    public void showsTheDrawingDownloadsSharesAndGoesHomeOrBack() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        PixelDetailsActivity details = open();
        PixelView view = details.findViewById(R.id.pixelView);
        // Cells are row-major, so pixel (5, 0) is cell 0 × 16 + 5 = 5.
        MyRect red = view.getRectList().get(5);
        assertTrue(red.getSelected());
        assertEquals(Color.RED, red.getNewColor());
        // Loading the drawing does not count as a change.
        assertTrue(view.isNoChanged());

        Screens.downloadShareAndGoHome(details);
        // The first screen has gone home, so back is checked on a new one and must end it with
        // RESULT_CANCELED.
        PixelDetailsActivity again = open();
        Screens.click(again.findViewById(R.id.iv_back));
        assertTrue(again.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(again).getResultCode());
    }
}
