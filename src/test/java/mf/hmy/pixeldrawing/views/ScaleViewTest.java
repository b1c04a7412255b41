/*
 * Robolectric tests of ScaleView as a paint-by-number board built from PICTURE. board() lays it
 * out at 320 x 400 so each of the 16 pixels is an 80 px cell under a 40 px margin, numbers cells
 * by colour, and paints colour A as number 1 with a translucent A as the error colour. Each test
 * then taps cells through Screens.tap, switches among stroke, bucket, robot and eraser, and checks
 * cell numbers, selection, realness, colours or the bitmap getNewBitmap returns. @Before rebuilds
 * view and cells for every test; the resumed test swaps both.
 */
package mf.hmy.pixeldrawing.views;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mf.hmy.pixeldrawing.Screens;
import mf.hmy.pixeldrawing.models.MyRect;
import mf.hmy.pixeldrawing.models.Zoom;
import mf.hmy.pixeldrawing.utils.Colors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ScaleViewTest {

    private static final int A = Color.RED, B = Color.GREEN, C = Color.BLUE;
    /** Three separate regions of A, one of B and one of C; the last pixel is transparent. */
    private static final int[] PICTURE = {
            A, A, B, A,
            B, B, B, A,
            A, B, C, C,
            A, A, B, 0};

    /**
     * A Zoom whose methods do nothing, so the view's zoom requests change nothing; PixelViewTest
     * uses it too.
     */
    static final Zoom NO_ZOOM = new Zoom() {
        public void zoomIn() {
        }

        public void zoomOut() {
        }

        public void fit() {
        }
    };

    private ScaleView view;
    /**
     * Read once after layout; index i is pixel i of PICTURE for i below 15, since only the last,
     * transparent pixel gets no cell.
     */
    private List<MyRect> cells;

    @Before
    public void layOut() {
        view = board(null);
        cells = view.getRectList();
    }

    /** A laid-out board of PICTURE, resumed from progress when given, painting with colour 1. */
    static ScaleView board(Bitmap progress) {
        ScaleView view = new ScaleView(RuntimeEnvironment.getApplication());
        Bitmap picture = Bitmap.createBitmap(PICTURE, 4, 4, Bitmap.Config.ARGB_8888);
        // Without progress the picture is both the shown bitmap and the source of the numbers;
        // with progress, the progress bitmap is shown and the picture goes in as the original,
        // whose colours the numbers follow.
        view.setBitmap(progress == null ? picture : progress);
        if (progress != null) {
            view.setOriginalBitmap(picture);
        }
        view.setColors(new ArrayList<>(Arrays.asList(A, B, C)));
        view.setZoom(NO_ZOOM);
        // Paints with A and tells the view it is colour number 1.
        view.setRectColor(A, ScaleView.STROKE, 1);
        // 255 * 0.2 gives an error colour of A at alpha 51.
        view.setErrColor(Colors.changeAlpha(A, 0.2f));
        view.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 320, 400);
        view.onGlobalLayout();
        return view;
    }

    private String texts() {
        StringBuilder texts = new StringBuilder();
        for (MyRect cell : cells) {
            texts.append(cell.getText());
        }
        return texts.toString();
    }

    private String selected() {
        StringBuilder selected = new StringBuilder();
        for (MyRect cell : cells) {
            selected.append(cell.getSelected() ? 'x' : '.');
        }
        return selected.toString();
    }

    @Test
    public void numbersColoursInTheOrderTheyFirstAppearAndSkipsTransparentPixels() {
        // Row by row: A first at index 0 gets 1, B at index 2 gets 2, C at index 10 gets 3; 15
        // digits for 16 pixels because the transparent one has no cell.
        assertEquals("112122211233112", texts());
        // Cell 1 is the second of the top row, so its left edge is 1 * 80; the top is (400 - 320)
        // / 2 = 40.
        assertEquals(80f, cells.get(1).getRect().left, 0f);
        assertEquals(40f, cells.get(0).getRect().top, 0f);
    }

    @Test
    public void paintsRightOnlyWithTheColourOfTheCellsNumber() {
        Screens.tap(view, cells.get(0));
        // Cell 0 is number 1 and the colour is number 1, so the paint counts as real and keeps A.
        assertTrue(cells.get(0).isReal());
        assertEquals(A, cells.get(0).getNewColor());

        // Cell 2 is number 2: it is still selected but not real, shows the error colour instead of
        // A, and isAction turns true.
        Screens.tap(view, cells.get(2));
        assertTrue(cells.get(2).getSelected());
        assertFalse(cells.get(2).isReal());
        assertEquals(Colors.changeAlpha(A, 0.2f), cells.get(2).getNewColor());
        assertTrue(view.isAction());
    }

    @Test
    public void bucketFillsOnlyTheConnectedCellsOfTheTappedNumber() {
        view.setPaintBucket(ScaleView.PAINT_BUCKET);
        // Cell 8 is number 1 in the region 8, 12, 13; cells 0, 1, 3 and 7 share the number but not
        // the region and stay clear.
        Screens.tap(view, cells.get(8));
        assertEquals("........x...xx.", selected());
        assertEquals(A, cells.get(13).getNewColor());
        // The fill uses the tapped cell's right colour, so it is real.
        assertTrue(cells.get(13).isReal());
    }

    @Test
    public void robotFillsEveryCellOfTheTappedNumberWithItsColour() {
        view.setRobot(ScaleView.ROBOT);
        // The robot picks up every number-2 cell, 2, 4, 5, 6, 9 and 14, across the board.
        Screens.tap(view, cells.get(2));
        assertEquals("..x.xxx..x....x", selected());
        // Cell 14 touches no other B cell by a side and still gets B, not A, the colour in hand.
        assertEquals(B, cells.get(14).getNewColor());
    }

    @Test
    public void eraserClearsAPaintedCell() {
        Screens.tap(view, cells.get(0));
        view.setEraser(ScaleView.ERASER);
        Screens.tap(view, cells.get(0));
        assertFalse(cells.get(0).getSelected());
        // Erasing leaves colour 0, fully transparent.
        assertEquals(0, cells.get(0).getNewColor());

        view.setPaintBucket(ScaleView.PAINT_BUCKET);
        // The bucket now paints again: tapping cell 1 fills its region, 0 and 1, the erased cell 0
        // included.
        Screens.tap(view, cells.get(1));
        assertEquals("xx.............", selected());
    }

    @Test
    public void pinchingOutAfterFitKeepsTheFitSize() {
        view.setZoom(2f);
        view.setFit();
        // A plain 0.9 would give 72 px cells; the test expects the fit width of 80 to hold.
        view.setZoom(0.9f);
        assertEquals(80f, cells.get(1).getRect().width(), 0.01f);
    }

    @Test
    public void newBitmapHasThePaintedColoursOverThePicture() {
        // Paints with C as number 3, so a tap on cell 0, number 1, is wrong.
        view.setRectColor(C, ScaleView.STROKE, 3);
        Screens.tap(view, cells.get(0));
        view.setPos(0);
        Bitmap saved = view.getNewBitmap();
        // The wrong cell is saved in the error colour set in board(), a translucent A, not a
        // translucent C.
        assertEquals(Colors.changeAlpha(A, 0.2f), saved.getPixel(0, 0));
        // Unpainted cells keep the picture's colour, and the transparent pixel stays 0.
        assertEquals(A, saved.getPixel(1, 0));
        assertEquals(C, saved.getPixel(3, 2));
        assertEquals(0, saved.getPixel(3, 3));
    }

    @Test
    public void resumedProgressKeepsTheNumbersAndShowsWrongPaint() {
        // copy makes a mutable bitmap; setPixel on the immutable one that createBitmap returns
        // from an array would throw.
        Bitmap progress = Bitmap.createBitmap(PICTURE, 4, 4, Bitmap.Config.ARGB_8888).copy(Bitmap.Config.ARGB_8888, true);
        // Pixel (2, 0) is cell 2, number 2, saved in the error colour as if painted wrong.
        progress.setPixel(2, 0, Colors.changeAlpha(A, 0.2f));
        view = board(progress);
        cells = view.getRectList();

        assertEquals("112122211233112", texts());
        // Only cell 2 opens selected, and as not real since its colour is the error colour.
        assertEquals("..x............", selected());
        assertFalse(cells.get(2).isReal());
        assertEquals(Colors.changeAlpha(A, 0.2f), cells.get(2).getNewColor());
    }
}
