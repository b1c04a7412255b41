/*
 * Test helpers built on Robolectric's control of the main looper. Every action that posts work
 * (starting an activity, clicking, tapping) idles the looper afterwards, so the next assertion
 * sees its effects. startMain and grid reach the main screen and a tab's list.
 * downloadShareAndGoHome checks a details screen's three buttons against the storage folder, the
 * Gallery provider and the activity result. work builds a stored Pixel, and rebindWhileScaling
 * controls the order of background image work to test a reused cell.
 */
package mf.hmy.pixeldrawing;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import mf.hmy.pixeldrawing.adapter.MyViewPagerAdapter;
import mf.hmy.pixeldrawing.adapter.RecyclerBaseViewHolder;
import mf.hmy.pixeldrawing.adapter.SuperBaseRecyclerAdapter;
import mf.hmy.pixeldrawing.db.DBManager;
import mf.hmy.pixeldrawing.db.Pixel;
import mf.hmy.pixeldrawing.models.MyRect;
import mf.hmy.pixeldrawing.ui.LaunchActivity;
import mf.hmy.pixeldrawing.ui.MainActivity;
import mf.hmy.pixeldrawing.ui.MyFragment;
import mf.hmy.pixeldrawing.utils.FileUtils;
import mf.hmy.pixeldrawing.utils.Util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app as a user would: starts screens, taps views and reads the database.
 */
public final class Screens {

    /** A first start: the splash seeds the database and hands over to the main screen. */
    public static MainActivity startMain() {
        LaunchActivity launch = Robolectric.setupActivity(LaunchActivity.class);
        // Six seconds of looper time let the splash's hand-over run; the intent it sent is then
        // replayed into a new MainActivity.
        idleFor(6);
        MainActivity main = start(MainActivity.class, shadowOf(launch).getNextStartedActivity());
        // Cleared so that later nextStarted calls see only activities started by the test itself.
        shadowOf(main).clearNextStartedActivities();
        return main;
    }

    /** The grid of a tab of the main screen, once shown. */
    public static RecyclerView grid(MainActivity main, int tab) {
        ViewPager pager = main.findViewById(R.id.id_viewpager);
        pager.setCurrentItem(tab);
        // Idling lets the pager create the fragment's view before it is read.
        idle();
        MyFragment fragment = (MyFragment) ((MyViewPagerAdapter) pager.getAdapter()).getItem(tab);
        return fragment.getView().findViewById(R.id.recyclerView);
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    public static void click(View view) {
        view.performClick();
        idle();
    }

    /** Clicks the item at an adapter position of a laid-out list. */
    public static void clickItem(RecyclerView list, int position) {
        // The position must already be laid out; otherwise findViewHolderForAdapterPosition
        // returns null and this throws.
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** A tap (down and up) at the centre of a cell of a board. */
    public static void tap(View board, MyRect cell) {
        long now = SystemClock.uptimeMillis();
        // The cell's centre is used as is, since dispatchTouchEvent called on the board takes
        // positions in the board's own coordinates.
        float x = cell.getCentrePoint().x;
        float y = cell.getCentrePoint().y;
        board.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /**
     * The buttons of both details screens: download saves a PNG and says so, share hands the image
     * to a chooser through the media store, home finishes with RESULT_OK.
     */
    public static void downloadShareAndGoHome(Activity details) {
        File folder = new File(FileUtils.path);
        // Counting before and after lets the check pass whether or not earlier saves left files in
        // the folder.
        int before = folder.exists() ? folder.list().length : 0;
        click(details.findViewById(R.id.iv_download));
        assertEquals(details.getString(R.string.download), ShadowToast.getTextOfLatestToast());
        assertEquals(before + 1, folder.list().length);

        // Installed only now, so the count covers the share click alone.
        Gallery gallery = Gallery.install();
        click(details.findViewById(R.id.iv_share));
        assertEquals(Intent.ACTION_CHOOSER, nextStarted(details).getAction());
        assertEquals(1, gallery.images.size());

        click(details.findViewById(R.id.iv_home));
        assertTrue(details.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(details).getResultCode());
    }

    public static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    public static List<Pixel> savedPixels() {
        return DBManager.getInstance().getDao().loadAll();
    }

    /**
     * A saved work whose progress and finished image are both all one colour, 40 px a side, so
     * that both grids scale it to their 160 px cell.
     */
    public static Pixel work(int color) {
        Bitmap image = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        image.eraseColor(color);
        String saved = Util.bitmapToString(image);
        // Arguments follow the order shown in PixelDaoTest: no id, count 16, no initial image, the
        // saved string as both the record and the finished image, isRecord true, type 0 and no
        // colours.
        return new Pixel(null, 16, null, saved, true, 0, saved, null);
    }

    /**
     * Binds a new cell of a grid to one work and at once to another, lets the second one's
     * scaling end before the first one's, and gives back the image that the cell then shows.
     */
    public static Bitmap rebindWhileScaling(SuperBaseRecyclerAdapter<Pixel> adapter, Pixel first, Pixel second)
            throws InterruptedException {
        adapter.setDatas(Arrays.asList(first, second));
        List<Runnable> scaling = new ArrayList<>();
        // Each task sent to the io scheduler is queued in scaling instead of being run, so the
        // test decides when, and in what order, the two scalings finish.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(scaling::add));
        RecyclerBaseViewHolder<Pixel> cell = adapter.onCreateViewHolder(
                new RecyclerView(RuntimeEnvironment.getApplication()), SuperBaseRecyclerAdapter.NOMAL);
        try {
            adapter.onBindViewHolder(cell, 0);
            adapter.onBindViewHolder(cell, 1);
        } finally {
            // Reset in finally so that a failed bind doesn't leave every later test on the queuing
            // scheduler.
            RxJavaPlugins.reset();
        }
        // Runs the queue from the last task to the first, so the first bind's work finishes last.
        for (int i = scaling.size() - 1; i >= 0; i--) {
            scaling.get(i).run();
        }
        ImageView image = cell.itemView.findViewById(R.id.iv);
        // Polls up to 500 times, 10 ms apart (about five seconds), idling each time so that
        // results posted back to the main thread get delivered.
        for (int wait = 0; wait < 500 && image.getDrawable() == null; wait++) {
            idle();
            Thread.sleep(10);
        }
        // Throws a NullPointerException if no image appeared in that time.
        return ((BitmapDrawable) image.getDrawable()).getBitmap();
    }
}
