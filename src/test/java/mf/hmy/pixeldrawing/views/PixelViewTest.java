/*
 * Robolectric tests of PixelView as a free-drawing board. board() sets the box count, a zoom that
 * does nothing, the starting bitmap and a red stroke, then measures and lays the view out at 320 x
 * 400 and runs onGlobalLayout, after which getRectList holds the cells. The tests then tap cells
 * through Screens.tap or send synthetic pinches, and read back the temporary scale, cell flags or
 * the bitmap getNewBitmap returns, in which board cell (column, row) is pixel (x, y).
 */
package mf.hmy.pixeldrawing.views;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import mf.hmy.pixeldrawing.Screens;
import mf.hmy.pixeldrawing.models.MyRect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PixelViewTest {

    /** A laid-out 4 x 4 board, 80 px a cell, the grid 40 px from the top; painting red. */
    private static PixelView board(Bitmap complete) {
        return board(complete, 4);
    }

    private static PixelView board(Bitmap complete, int boxCount) {
        PixelView view = new PixelView(RuntimeEnvironment.getApplication());
        view.setBoxCount(boxCount);
        // NO_ZOOM comes from ScaleViewTest; its zoomIn, zoomOut and fit do nothing.
        view.setZoom(ScaleViewTest.NO_ZOOM);
        view.setCompleteBitmap(complete);
        view.setRectColor(Color.RED, PixelView.STROKE);
        // EXACTLY specs give the view 320 x 400 whatever size it asks for.
        view.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 320, 400);
        // The view sits in no window, so no tree observer calls onGlobalLayout; the tests call it
        // by hand before reading any cell.
        view.onGlobalLayout();
        return view;
    }

    /** The cell at a column and row of the board. */
    private static MyRect cell(PixelView view, int column, int row) {
        for (MyRect rect : view.getRectList()) {
            // Aims at the centre of the cell: x = column * 80 + 40, y = 40 + row * 80 + 40. Column
            // 3, row 0 gives (280, 80), inside the cell from x 240 to 320 and y 40 to 120. Only
            // right for the 4 x 4 board.
            if (rect.contains(column * 80 + 40, row * 80 + 80)) {
                return rect;
            }
        }
        // Throwing makes a wrong grid fail at the lookup rather than as a null later.
        throw new AssertionError("no cell at " + column + ", " + row);
    }

    private static Bitmap newBitmap(PixelView view) {
        view.setPos(0);
        return view.getNewBitmap();
    }

    private static MotionEvent touch(int action, float... xs) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[xs.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
        for (int i = 0; i < xs.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            // Pointer ids run 0, 1, ... in the order of xs; every finger sits at y = 200, so only
            // the horizontal span changes.
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xs[i];
            coords[i].y = 200;
        }
        // Precision 1 keeps the coordinates as given; times, meta and button state, device, edge
        // flags, source and flags are all 0.
        return MotionEvent.obtain(0, 0, action, xs.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void pinchZoomsEveryBoardSizeOfTheSizeDialog() {
        for (int size : new int[]{16, 32, 64, 128}) {
            PixelView view = board(null, size);
            view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100));
            // The pointer index bits name the second finger, index 1, as the one going down.
            view.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 200));
            // The fingers move from 100 px apart (100, 200) to 200 px apart (50, 250), so the
            // pinch doubles the span and every board size should give a scale of 2.
            view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 50, 250));
            assertEquals("board of " + size, 2f, view.getTempScale(), 0.001f);
        }
    }

    @Test
    public void paintedCellKeepsItsPlaceInTheSavedBitmap() {
        PixelView view = board(null);
        // Paints the top-right cell with the red stroke set in board().
        Screens.tap(view, cell(view, 3, 0));

        Bitmap saved = newBitmap(view);
        assertEquals(Color.RED, saved.getPixel(3, 0));
        // An untouched cell is saved white, not transparent, when the board started from no
        // bitmap.
        assertEquals(Color.WHITE, saved.getPixel(0, 3));
        // Painting changes no cell count: still 4 x 4 = 16.
        assertEquals(16, view.getRectList().size());
    }

    @Test
    public void savedBitmapOpensWithTheSameCellsPainted() {
        // A new ARGB_8888 bitmap is all transparent, so only pixel (3, 0) carries a colour.
        Bitmap complete = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        complete.setPixel(3, 0, Color.BLUE);
        PixelView view = board(complete);

        // The non-transparent pixel opens as a selected cell in its own colour; a transparent one
        // stays unselected.
        assertTrue(cell(view, 3, 0).getSelected());
        assertEquals(Color.BLUE, cell(view, 3, 0).getNewColor());
        assertFalse(cell(view, 0, 3).getSelected());
    }

    @Test
    public void eraserTurnsAPaintedCellWhite() {
        PixelView view = board(null);
        Screens.tap(view, cell(view, 1, 1));
        view.setEraser(PixelView.ERASER);
        Screens.tap(view, cell(view, 1, 1));

        assertFalse(cell(view, 1, 1).getSelected());
        // The erased cell goes back to white in the saved bitmap.
        assertEquals(Color.WHITE, newBitmap(view).getPixel(1, 1));
    }

    @Test
    public void bucketPaintsEveryCellThatIsNotStroked() {
        PixelView view = board(null);
        Screens.tap(view, cell(view, 2, 2));
        // Switches to the bucket in green, while (2, 2) keeps its red stroke.
        view.setRectColor(Color.GREEN, PixelView.PAINT_BUCKET);
        Screens.tap(view, cell(view, 0, 0));

        Bitmap saved = newBitmap(view);
        assertEquals(Color.RED, saved.getPixel(2, 2));
        assertEquals(Color.GREEN, saved.getPixel(0, 0));
        // (3, 1) is far from the tapped (0, 0) yet also turns green.
        assertEquals(Color.GREEN, saved.getPixel(3, 1));
    }
}
