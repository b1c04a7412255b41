/*
 * Checks a picture with saved progress in the main grid. Its dialog previews it, shares it into
 * the gallery, opens it on the board with the progress restored, and deletes the progress after a
 * confirm. Progress is made by painting two pixels into a copy of the asset image and storing it
 * as the record bitmap. The row is updated before a fresh MainActivity loads the grid.
 */
package mf.hmy.pixeldrawing.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import mf.hmy.pixeldrawing.Gallery;
import mf.hmy.pixeldrawing.R;
import mf.hmy.pixeldrawing.Screens;
import mf.hmy.pixeldrawing.db.DBManager;
import mf.hmy.pixeldrawing.db.Pixel;
import mf.hmy.pixeldrawing.models.MyRect;
import mf.hmy.pixeldrawing.utils.Colors;
import mf.hmy.pixeldrawing.utils.GetFilesFromAssetsUtil;
import mf.hmy.pixeldrawing.utils.Util;
import mf.hmy.pixeldrawing.views.ScaleView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {

    @Test
    public void aPictureWithProgressOffersEditAndShareAndDeletesItAfterAConfirm() {
        Screens.startMain();
        // Gallery.install collects the images that sharing writes, which are read later through
        // gallery.images.
        Gallery gallery = Gallery.install();
        // Row 8 follows the eight type-0 pictures. That makes it the first picture of tab 1, shown
        // at grid position 1 after the header.
        Pixel picture = Screens.savedPixels().get(8);
        Bitmap progress = GetFilesFromAssetsUtil.getBitmap(picture.getInitialBitmap())
                .copy(Bitmap.Config.ARGB_8888, true);
        // Pixel (0, 0) gets colour 0 at full strength and pixel (1, 0) gets colour 1 faded to 0.2
        // alpha. The board reads the first as a real fill and the second as painted but not real.
        progress.setPixel(0, 0, picture.getColors().get(0));
        progress.setPixel(1, 0, Colors.changeAlpha(picture.getColors().get(1), 0.2f));
        picture.setRecordBitmap(Util.bitmapToString(progress));
        picture.setIsRecord(true);
        DBManager.getInstance().getDao().update(picture);
        // A new MainActivity is started after the update so its grid is built from the changed
        // row.
        MainActivity main = Screens.start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        RecyclerView grid = Screens.grid(main, 1);

        Screens.clickItem(grid, 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(((ImageView) dialog.findViewById(R.id.iv_pixel)).getDrawable());
        Screens.click(dialog.findViewById(R.id.iv_share));
        assertEquals(Intent.ACTION_CHOOSER, Screens.nextStarted(main).getAction());
        // Sharing offers a chooser and writes a non-empty image to the gallery.
        assertTrue(gallery.images.get(0).length() > 0);
        Screens.click(dialog.findViewById(R.id.iv_edit));
        assertFalse(dialog.isShowing());
        // Edit dismisses the dialog and starts PixelDrawingBoardActivity, replayed here from the
        // captured intent.
        PixelDrawingBoardActivity board = Screens.start(PixelDrawingBoardActivity.class, Screens.nextStarted(main));
        List<MyRect> cells = ((ScaleView) board.findViewById(R.id.pixelView)).getRectList();
        assertTrue(cells.get(0).getSelected());
        assertTrue(cells.get(0).isReal());
        assertTrue(cells.get(1).getSelected());
        assertFalse(cells.get(1).isReal());
        // Pixel (2, 0) had no progress, so cell 2 stays unselected.
        assertFalse(cells.get(2).getSelected());

        Screens.clickItem(grid, 1);
        // Delete only asks; the row changes after tv_confirm.
        Screens.click(ShadowDialog.getLatestDialog().findViewById(R.id.iv_del));
        Screens.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        Pixel saved = DBManager.getInstance().getDao().load(picture.getId());
        // Deleting clears both the record flag and the record bitmap.
        assertFalse(saved.getIsRecord());
        assertNull(saved.getRecordBitmap());
    }
}
