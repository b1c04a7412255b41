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
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import mf.hmy.pixeldrawing.Gallery;
import mf.hmy.pixeldrawing.R;
import mf.hmy.pixeldrawing.Screens;
import mf.hmy.pixeldrawing.db.Pixel;
import mf.hmy.pixeldrawing.models.MyRect;
import mf.hmy.pixeldrawing.utils.FileUtils;
import mf.hmy.pixeldrawing.utils.Util;
import mf.hmy.pixeldrawing.views.PixelView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
        pixel.setType(-1);
        pixel.setCount(16);
        pixel.setCompleteBitmap(Util.bitmapToString(drawing));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PixelDetailsActivity.class).putExtra("new", pixel);
        return Screens.start(PixelDetailsActivity.class, intent);
    }

    @Test
    public void showsTheDrawingDownloadsSharesAndGoesHomeOrBack() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Gallery gallery = Gallery.install();
        PixelDetailsActivity details = open();
        PixelView view = details.findViewById(R.id.pixelView);
        MyRect red = view.getRectList().get(5);
        assertTrue(red.getSelected());
        assertEquals(Color.RED, red.getNewColor());
        assertTrue(view.isNoChanged());

        File folder = new File(FileUtils.path);
        int before = folder.exists() ? folder.list().length : 0;
        Screens.click(details.findViewById(R.id.iv_download));
        assertEquals(details.getString(R.string.download), ShadowToast.getTextOfLatestToast());
        assertEquals(before + 1, folder.list().length);
        Screens.click(details.findViewById(R.id.iv_share));
        assertEquals(Intent.ACTION_CHOOSER, Screens.nextStarted(details).getAction());
        assertEquals(1, gallery.images.size());

        Screens.click(details.findViewById(R.id.iv_home));
        assertEquals(Activity.RESULT_OK, shadowOf(details).getResultCode());
        assertTrue(details.isFinishing());
        PixelDetailsActivity again = open();
        Screens.click(again.findViewById(R.id.iv_back));
        assertTrue(again.isFinishing());
        assertFalse(Activity.RESULT_OK == shadowOf(again).getResultCode());
    }
}
