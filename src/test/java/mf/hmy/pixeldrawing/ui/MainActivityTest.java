/*
 * Tests MainActivity: the six picture tabs, the toolbar and drawer actions, the rating dialog on
 * back, and the storage permission request. It also covers Glide memory release, grouping pictures
 * by type, and rebinding a grid cell while its image is scaled. Most tests start from
 * Screens.startMain, so the seeded pictures are in place. The grouping test sets the activity's
 * pixels list directly and calls getTypeList. There the stored "time" preference decides whether
 * the day's picks are added.
 */
package mf.hmy.pixeldrawing.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.ComponentCallbacks2;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import mf.hmy.pixeldrawing.MyApplication;
import mf.hmy.pixeldrawing.R;
import mf.hmy.pixeldrawing.Screens;
import mf.hmy.pixeldrawing.adapter.PixelAdapter;
import mf.hmy.pixeldrawing.adapter.SuperBaseRecyclerAdapter;
import mf.hmy.pixeldrawing.db.Pixel;
import mf.hmy.pixeldrawing.utils.SPUtils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void showsSixTabsOfPicturesAndTheToolbarOpensDrawingAndMyWorks() {
        MainActivity main = Screens.startMain();

        TabLayout tabs = main.findViewById(R.id.id_tablayout);
        String[] titles = main.getResources().getStringArray(R.array.tab_titles);
        assertEquals(6, tabs.getTabCount());
        // Tab 0 holds the eight type-0 pictures plus six more; each other tab holds exactly its
        // seeded type's count.
        int[] pictures = {8 + 6, 14, 13, 14, 7, 10};
        for (int i = 0; i < 6; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText());
            PixelAdapter grid = (PixelAdapter) Screens.grid(main, i).getAdapter();
            assertEquals(pictures[i], grid.getDataCount());
            // Position 0 of every grid is a header, so each data item sits one position later.
            assertEquals(SuperBaseRecyclerAdapter.HEADER, grid.getItemViewType(0));
        }

        Screens.click(main.findViewById(R.id.iv_create));
        // Create opens the size dialog, whose 128 option is shown.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.tv_128).isShown());
        Screens.click(main.findViewById(R.id.iv_group));
        assertEquals(MyWorksActivity.class.getName(), Screens.nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void drawerOpensInstructionsWhosePagesTurnWithTheirText() {
        MainActivity main = Screens.startMain();
        NavigationView drawer = main.findViewById(R.id.id_navigationview);
        // performIdentifierAction runs the menu item as if tapped, and idle lets the posted dialog
        // appear.
        drawer.getMenu().performIdentifierAction(R.id.nav_menu_instructions, 0);
        Screens.idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewPager pages = dialog.findViewById(R.id.viewPage);
        TextView text = dialog.findViewById(R.id.tv_text);
        String[] instructions = main.getResources().getStringArray(R.array.instructions);
        assertEquals(6, pages.getAdapter().getCount());
        assertEquals(instructions[0], text.getText().toString());
        // Turning to page 4 replaces the text with instructions[4] once idle processes the page
        // change.
        pages.setCurrentItem(4);
        Screens.idle();
        assertEquals(instructions[4], text.getText().toString());

        drawer.getMenu().performIdentifierAction(R.id.nav_menu_my_work, 0);
        assertEquals(MyWorksActivity.class.getName(), Screens.nextStarted(main).getComponent().getClassName());
        // The sketchpad item opens the same size dialog as create.
        drawer.getMenu().performIdentifierAction(R.id.nav_menu_creative_sketchpad, 0);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.tv_16).isShown());
    }

    @Test
    public void backAsksForARatingAndClosingItFinishes() {
        MainActivity main = Screens.startMain();

        // The first back shows a rating dialog instead of finishing.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog rate = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button opens the store page for the app's package with ACTION_VIEW and
        // leaves the activity running.
        rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        assertFalse(main.isFinishing());
        Intent store = Screens.nextStarted(main);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=mf.hmy.pixeldrawing", store.getDataString());

        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ((AlertDialog) ShadowDialog.getLatestDialog()).cancel();
        Screens.idle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void asksForStorageAndReleasesImageMemoryWhenHidden() {
        MainActivity main = Screens.startMain();
        // Starting the main screen requests WRITE_EXTERNAL_STORAGE and nothing else.
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(main).getLastRequestedPermission().requestedPermissions);

        BitmapPool pool = Glide.get(main).getBitmapPool();
        Bitmap kept = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        pool.put(kept);
        // getDirty hands back the same bitmap, which proves the pool keeps it. It also takes the
        // bitmap out of the pool, so it is put back before trimming.
        assertSame(kept, pool.getDirty(8, 8, Bitmap.Config.ARGB_8888));
        pool.put(kept);
        ((MyApplication) RuntimeEnvironment.getApplication()).onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        assertNotSame(kept, pool.get(8, 8, Bitmap.Config.ARGB_8888));
    }

    @Test
    public void groupsPicturesByTypeWithTheDaysPicksFirstOnlyOnTheStoredDay() {
        MainActivity main = Screens.startMain();
        // Types in list order are 5, 4, 0, 4, 1, 2, 3, -1. The -1 row is a user drawing and
        // appears in none of the checked lists.
        main.pixels = Arrays.asList(pixel(5), pixel(4), pixel(0), pixel(4), pixel(1), pixel(2), pixel(3), pixel(-1));
        List<Pixel> all = main.pixels;

        // A stored time one day back makes today differ from the stored day.
        SPUtils.put("time", System.currentTimeMillis() - 24L * 3600 * 1000);
        main.getTypeList();
        // Off the stored day, randomList holds only the type-0 picture, sceneryList takes type 4
        // and personList takes type 3.
        assertEquals(Arrays.asList(all.get(2)), main.randomList);
        assertEquals(Arrays.asList(all.get(1), all.get(3)), main.sceneryList);
        assertEquals(Arrays.asList(all.get(6)), main.personList);

        // Nothing changes between the calls, so the first call must have stored today. Now
        // randomList lists every picture of types 1 to 5 first, in list order, and the type-0
        // picture last.
        main.getTypeList();
        assertEquals(Arrays.asList(all.get(0), all.get(1), all.get(3), all.get(4), all.get(5), all.get(6), all.get(2)),
                main.randomList);
        // festivalList gets the type-5 picture.
        assertSame(all.get(0), main.festivalList.get(0));
    }

    @Test
    public void aCellBoundAgainWhileScalingShowsItsNewPicture() throws InterruptedException {
        // A cell is bound to a red work, then rebound to a blue one while the first image is still
        // being scaled. Blue at (80, 80) shows that the later binding wins.
        Bitmap shown = Screens.rebindWhileScaling(new PixelAdapter(), Screens.work(Color.RED), Screens.work(Color.BLUE));
        assertEquals(Color.BLUE, shown.getPixel(80, 80));
    }

    private static Pixel pixel(int type) {
        Pixel pixel = new Pixel();
        pixel.setType(type);
        return pixel;
    }
}
