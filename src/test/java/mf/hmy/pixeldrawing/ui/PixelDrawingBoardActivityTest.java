/*
 * Tests PixelDrawingBoardActivity, the numbered colouring board for seeded pictures. It covers
 * saving progress on back and passing it to the main grid, completing a picture, and the tool,
 * zoom and night buttons. Cells are found by their number text through cellNumbered. Saved bitmaps
 * are read back from the database row. The board is opened either from the grid, so the main
 * screen's request can receive the result, or directly with the row under "pixel".
 */
package mf.hmy.pixeldrawing.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import mf.hmy.pixeldrawing.R;
import mf.hmy.pixeldrawing.Screens;
import mf.hmy.pixeldrawing.adapter.PixelAdapter;
import mf.hmy.pixeldrawing.db.DBManager;
import mf.hmy.pixeldrawing.db.Pixel;
import mf.hmy.pixeldrawing.models.MyRect;
import mf.hmy.pixeldrawing.utils.Util;
import mf.hmy.pixeldrawing.views.ScaleView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PixelDrawingBoardActivityTest {

    /**
     * Returns the first cell, in list order, whose text is the given number. If none matches it
     * throws AssertionError, so the test fails with a message.
     */
    static MyRect cellNumbered(ScaleView view, int number) {
        for (MyRect cell : view.getRectList()) {
            if (cell.getText().equals(String.valueOf(number))) {
                return cell;
            }
        }
        throw new AssertionError("no cell numbered " + number);
    }

    private static PixelDrawingBoardActivity open(Pixel pixel) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PixelDrawingBoardActivity.class);
        return Screens.start(PixelDrawingBoardActivity.class, intent.putExtra("pixel", pixel));
    }

    @Test
    public void colouringAGridPictureSavesProgressOnBackAndTheGridShowsIt() {
        MainActivity main = Screens.startMain();
        // Tab 1's item 1 is its first data item, after the header.
        RecyclerView grid = Screens.grid(main, 1);
        Screens.clickItem(grid, 1);
        Intent request = Screens.nextStarted(main);
        Pixel picture = (Pixel) request.getSerializableExtra("pixel");
        PixelDrawingBoardActivity board = Screens.start(PixelDrawingBoardActivity.class, request);
        ScaleView view = board.findViewById(R.id.pixelView);
        // The last cell, index 399, carries the number equal to the picture's colour count.
        assertEquals(picture.getColors().size(), Integer.parseInt(view.getRectList().get(399).getText()));

        Screens.clickItem((RecyclerView) board.findViewById(R.id.recyclerView), 1);
        MyRect cell = cellNumbered(view, 1);
        // Palette item 1 on the cell numbered 1 paints it, but not as real.
        Screens.tap(view, cell);
        assertFalse(cell.isReal());
        // Back saves the progress without complete being pressed.
        board.onBackPressed();

        Pixel saved = DBManager.getInstance().getDao().load(picture.getId());
        assertTrue(saved.getIsRecord());
        // Pixel (0, 0) is stored at alpha 51, that is 0.2 × 255, the same fade MyFragmentTest uses
        // for a cell that is not real. The picture is unfinished, so no complete bitmap is saved.
        assertEquals(51, Color.alpha(Util.stringToBitmap(saved.getRecordBitmap()).getPixel(0, 0)));
        assertNull(saved.getCompleteBitmap());
        // Handing the board's result intent back to the main screen marks grid data item 0 as in
        // progress once idle runs.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, shadowOf(board).getResultIntent());
        Screens.idle();
        assertTrue(((PixelAdapter) grid.getAdapter()).getDataItem(0).getIsRecord());
    }

    @Test
    public void completeSavesTheFinishedPictureOpensItsDetailsAndHomeClosesTheBoard() {
        Screens.startMain();
        // Row 20 is opened directly, with no request from the main screen.
        Pixel picture = Screens.savedPixels().get(20);
        PixelDrawingBoardActivity board = open(picture);
        ScaleView view = board.findViewById(R.id.pixelView);

        Screens.click(board.findViewById(R.id.iv_complete));
        // Complete with nothing painted only shows the R.string.drawing toast and opens nothing.
        assertEquals(board.getString(R.string.drawing), ShadowToast.getTextOfLatestToast());
        assertNull(Screens.nextStarted(board));

        // With the robot tool, one tap on the cell numbered 2 is enough for complete to succeed.
        Screens.click(board.findViewById(R.id.iv_robot));
        Screens.tap(view, cellNumbered(view, 2));
        Screens.click(board.findViewById(R.id.iv_complete));
        assertEquals(board.getString(R.string.save_suc), ShadowToast.getTextOfLatestToast());
        Intent details = Screens.nextStarted(board);
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        Pixel saved = DBManager.getInstance().getDao().load(picture.getId());
        // A successful complete saves the record and complete bitmaps as equal, and details
        // receives that same image under "new".
        assertEquals(saved.getRecordBitmap(), saved.getCompleteBitmap());
        assertEquals(saved.getCompleteBitmap(), ((Pixel) details.getSerializableExtra("new")).getCompleteBitmap());

        // RESULT_OK from details finishes the board and passes RESULT_OK on to its caller.
        shadowOf(board).receiveResult(details, Activity.RESULT_OK, null);
        assertTrue(board.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(board).getResultCode());
    }

    @Test
    public void toolsSelectOneAtATimeZoomButtonsFollowTheZoomAndNightMasksTheBoard() {
        Screens.startMain();
        PixelDrawingBoardActivity board = open(Screens.savedPixels().get(0));
        View eraser = board.findViewById(R.id.iv_eraser);
        View bucket = board.findViewById(R.id.iv_paint_bucket);
        View zoomIn = board.findViewById(R.id.iv_zoom_in);
        View zoomOut = board.findViewById(R.id.iv_zoom_out);
        View fit = board.findViewById(R.id.iv_fit);

        // Tools are exclusive, so picking the bucket deselects the eraser.
        Screens.click(eraser);
        Screens.click(bucket);
        assertFalse(eraser.isSelected());
        assertTrue(bucket.isSelected());
        // Choosing a palette colour drops the bucket selection too.
        Screens.clickItem((RecyclerView) board.findViewById(R.id.recyclerView), 2);
        assertFalse(bucket.isSelected());

        // After one zoom-in every zoom button is enabled.
        Screens.click(zoomIn);
        assertTrue(zoomIn.isEnabled() && zoomOut.isEnabled() && fit.isEnabled());
        // A second zoom-in reaches the limit and disables zoom-in.
        Screens.click(zoomIn);
        assertFalse(zoomIn.isEnabled());
        // Fit leaves both zoom-out and fit itself disabled.
        Screens.click(fit);
        assertFalse(zoomOut.isEnabled());
        assertFalse(fit.isEnabled());

        View mask = board.findViewById(R.id.v_bg);
        // Night toggles the v_bg mask between VISIBLE and GONE.
        Screens.click(board.findViewById(R.id.iv_night));
        assertEquals(View.VISIBLE, mask.getVisibility());
        Screens.click(board.findViewById(R.id.iv_night));
        assertEquals(View.GONE, mask.getVisibility());
    }
}
