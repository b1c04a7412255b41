/*
 * Tests MyWorksActivity, the list of finished works. It covers the empty hint, editing each kind
 * of work on its own board, deleting after a confirm, reloading when an edit returns RESULT_OK,
 * and rebinding a thumbnail while it scales. A work is a row with a complete bitmap. Here that is
 * a seeded picture and a user drawing, both given the same blank 16 x 16 image.
 */
package mf.hmy.pixeldrawing.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import mf.hmy.pixeldrawing.R;
import mf.hmy.pixeldrawing.Screens;
import mf.hmy.pixeldrawing.adapter.WorksAdapter;
import mf.hmy.pixeldrawing.db.DBManager;
import mf.hmy.pixeldrawing.db.Pixel;
import mf.hmy.pixeldrawing.db.PixelDao;
import mf.hmy.pixeldrawing.utils.Util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyWorksActivityTest {

    private static MyWorksActivity open() {
        return Screens.start(MyWorksActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyWorksActivity.class));
    }

    /** Taps a work and then one button of the dialog it opens. */
    private static void choose(RecyclerView list, int position, int button) {
        // The item click opens a dialog, and the button is looked up in the latest dialog.
        Screens.clickItem(list, position);
        Screens.click(ShadowDialog.getLatestDialog().findViewById(button));
    }

    @Test
    public void withoutFinishedWorksShowsTheEmptyHint() {
        Screens.startMain();
        MyWorksActivity works = open();
        // Right after seeding no row has a complete bitmap, so the hint shows and the list is
        // gone.
        assertEquals(View.VISIBLE, works.findViewById(R.id.ll_empty).getVisibility());
        assertEquals(View.GONE, works.findViewById(R.id.recyclerView).getVisibility());
    }

    @Test
    public void listsFinishedWorksEditsEachOnItsOwnBoardAndDeletesAfterAConfirm() {
        Screens.startMain();
        PixelDao dao = DBManager.getInstance().getDao();
        String image = Util.bitmapToString(Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888));
        Pixel recommended = Screens.savedPixels().get(0);
        // Giving seeded row 0 a complete bitmap turns it into a finished work.
        recommended.setCompleteBitmap(image);
        dao.update(recommended);
        // Type -1 marks this row as a user drawing.
        Pixel drawing = new Pixel(null, 16, null, null, true, -1, image, null);
        dao.insert(drawing);

        MyWorksActivity works = open();
        RecyclerView list = works.findViewById(R.id.recyclerView);
        // The seeded picture is listed first and the drawing second.
        assertEquals(2, list.getAdapter().getItemCount());

        // A seeded picture opens PixelDrawingBoardActivity with its type-0 row under "pixel".
        choose(list, 0, R.id.iv_edit);
        Intent edit = Screens.nextStarted(works);
        assertEquals(PixelDrawingBoardActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(0, ((Pixel) edit.getSerializableExtra("pixel")).getType());
        // A drawing opens DrawBoardActivity instead, with its own row.
        choose(list, 1, R.id.iv_edit);
        edit = Screens.nextStarted(works);
        assertEquals(DrawBoardActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(drawing.getId(), ((Pixel) edit.getSerializableExtra("pixel")).getId());

        // Delete and confirm clear the complete bitmap and drop the item from the list at once.
        choose(list, 0, R.id.iv_del);
        Screens.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        assertNull(dao.load(recommended.getId()).getCompleteBitmap());
        assertEquals(1, list.getAdapter().getItemCount());

        // The drawing loses its complete bitmap directly in the database. The list shows it gone
        // only after the RESULT_OK reload and idle.
        drawing.setCompleteBitmap(null);
        dao.update(drawing);
        shadowOf(works).receiveResult(edit, Activity.RESULT_OK, null);
        Screens.idle();
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void aWorkBoundAgainWhileScalingShowsItsOwnThumbnail() throws InterruptedException {
        // Same check as for the main grid, here with WorksAdapter: the cell must show the later
        // blue work.
        Bitmap shown = Screens.rebindWhileScaling(new WorksAdapter(), Screens.work(Color.RED), Screens.work(Color.BLUE));
        assertEquals(Color.BLUE, shown.getPixel(80, 80));
    }
}
