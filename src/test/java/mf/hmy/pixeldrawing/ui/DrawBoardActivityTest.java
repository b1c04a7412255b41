/*
 * Tests the free drawing board reached from the main screen's size dialog. It covers opening at a
 * chosen size, saving through complete and through back, and the night and tool buttons. Drawings
 * are told apart from other saved rows by type -1. Their saved image is decoded back to a bitmap
 * so single pixels can be checked.
 */
package mf.hmy.pixeldrawing.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import mf.hmy.pixeldrawing.R;
import mf.hmy.pixeldrawing.Screens;
import mf.hmy.pixeldrawing.db.Pixel;
import mf.hmy.pixeldrawing.models.MyRect;
import mf.hmy.pixeldrawing.utils.Util;
import mf.hmy.pixeldrawing.views.PixelView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DrawBoardActivityTest {

    /** The free board of a size chosen in the main screen's size dialog. */
    private static DrawBoardActivity openBoard(MainActivity main, int sizeId) {
        // Create shows the size dialog, and the chosen size makes MainActivity start the board.
        // That intent is captured and replayed with Screens.start.
        Screens.click(main.findViewById(R.id.iv_create));
        Screens.click(ShadowDialog.getLatestDialog().findViewById(sizeId));
        return Screens.start(DrawBoardActivity.class, Screens.nextStarted(main));
    }

    private static List<Pixel> drawings() {
        List<Pixel> drawings = new ArrayList<>();
        for (Pixel pixel : Screens.savedPixels()) {
            // Type -1 marks a user's own drawing; seeded pictures use types 0 to 5.
            if (pixel.getType() == -1) {
                drawings.add(pixel);
            }
        }
        return drawings;
    }

    @Test
    public void aSizeFromTheDialogOpensAnEmptyBoardAndCompleteSavesTheDrawing() {
        MainActivity main = Screens.startMain();
        DrawBoardActivity board = openBoard(main, R.id.tv_32);
        PixelView view = board.findViewById(R.id.pixelView);
        List<MyRect> cells = view.getRectList();
        assertEquals(32 * 32, cells.size());

        // Complete on an untouched board only shows the R.string.drawing toast and saves nothing.
        Screens.click(board.findViewById(R.id.iv_complete));
        assertEquals(board.getString(R.string.drawing), ShadowToast.getTextOfLatestToast());
        assertTrue(drawings().isEmpty());

        // Palette item 3, then a tap on index 32 + 2. On a 32-wide row-major list that is row 1,
        // column 2, so the saved bitmap has color_e71e62 at x = 2, y = 1.
        Screens.clickItem((RecyclerView) board.findViewById(R.id.recyclerView), 3);
        Screens.tap(view, cells.get(32 + 2));
        Screens.click(board.findViewById(R.id.iv_complete));
        assertEquals(board.getString(R.string.save_suc), ShadowToast.getTextOfLatestToast());
        Pixel drawing = drawings().get(0);
        // The drawing's count is the board size, 32.
        assertEquals(32, drawing.getCount());
        Bitmap saved = Util.stringToBitmap(drawing.getCompleteBitmap());
        assertEquals(board.getResources().getColor(R.color.color_e71e62), saved.getPixel(2, 1));
        // Saving opens PixelDetailsActivity with the saved row under "new", matched by id.
        Intent details = Screens.nextStarted(board);
        assertEquals(PixelDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(drawing.getId(), ((Pixel) details.getSerializableExtra("new")).getId());

        // RESULT_OK from the details screen closes the board as well.
        shadowOf(board).receiveResult(details, Activity.RESULT_OK, null);
        assertTrue(board.isFinishing());
    }

    @Test
    public void backSavesTheDrawingSilentlyAndNightDarkensTheBackground() {
        MainActivity main = Screens.startMain();
        DrawBoardActivity board = openBoard(main, R.id.tv_16);
        PixelView view = board.findViewById(R.id.pixelView);
        View background = board.findViewById(R.id.linear);

        // Night sets the board's background to color_60000000.
        Screens.click(board.findViewById(R.id.iv_night));
        assertEquals(board.getResources().getColor(R.color.color_60000000), ((ColorDrawable) background.getBackground()).getColor());
        Screens.click(board.findViewById(R.id.iv_eraser));
        assertTrue(board.findViewById(R.id.iv_eraser).isSelected());
        // Tools exclude each other, so the bucket deselects the eraser.
        Screens.click(board.findViewById(R.id.iv_paint_bucket));
        assertFalse(board.findViewById(R.id.iv_eraser).isSelected());
        // A bucket tap on cell 0 reaches the opposite corner, (15, 15), which is saved opaque
        // black.
        Screens.tap(view, view.getRectList().get(0));

        // Back finishes with no toast and no details screen, yet the drawing is still saved.
        Screens.click(board.findViewById(R.id.iv_back));
        assertTrue(board.isFinishing());
        assertNull(ShadowToast.getLatestToast());
        assertNull(Screens.nextStarted(board));
        Bitmap saved = Util.stringToBitmap(drawings().get(0).getCompleteBitmap());
        assertEquals(0xff000000, saved.getPixel(15, 15));
    }
}
