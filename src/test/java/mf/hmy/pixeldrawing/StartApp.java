/*
 * A single Robolectric test that uses native graphics, so drawing yields real pixels. It waits out
 * the splash in looper time and starts MainActivity from the intent the splash sent. It then
 * visits each tab so that its fragment lays out, and prints each tab's item count less one.
 * Finally it returns to the first tab and renders the window's decor view into a bitmap written as
 * a PNG.
 */
package mf.hmy.pixeldrawing;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import mf.hmy.pixeldrawing.adapter.MyViewPagerAdapter;
import mf.hmy.pixeldrawing.ui.LaunchActivity;
import mf.hmy.pixeldrawing.ui.MainActivity;
import mf.hmy.pixeldrawing.ui.MyFragment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part: starts the launcher activity, lets the splash hand over to the main screen,
 * prints what it holds and saves a screenshot to target/main-screen.png. Run with
 * {@code mvn -q test -Dtest=StartApp}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        LaunchActivity launch = Robolectric.setupActivity(LaunchActivity.class);
        // Six seconds of looper time let the splash's hand-over fire before the next started
        // activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Intent next = shadowOf(launch).getNextStartedActivity();
        System.out.println("LaunchActivity started " + next.getComponent().getClassName());

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, next).setup();
        MainActivity main = controller.get();
        TabLayout tabs = main.findViewById(R.id.id_tablayout);
        ViewPager pager = main.findViewById(R.id.id_viewpager);
        MyViewPagerAdapter adapter = (MyViewPagerAdapter) pager.getAdapter();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Selecting each tab and idling makes the pager create that fragment's view, which
            // getView needs.
            pager.setCurrentItem(i);
            shadowOf(Looper.getMainLooper()).idle();
            MyFragment fragment = (MyFragment) adapter.getItem(i);
            RecyclerView grid = fragment.getView().findViewById(R.id.recyclerView);
            System.out.println("tab " + tabs.getTabAt(i).getText() + ": " + (grid.getAdapter().getItemCount() - 1) + " pictures");
        }
        pager.setCurrentItem(0);
        // Two more seconds of looper time let posted work, such as the page change, finish before
        // drawing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        View decor = main.getWindow().getDecorView();
        // Sized from the laid-out decor view; draw then paints the whole view hierarchy into the
        // bitmap.
        Bitmap shot = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(shot));
        // A relative path, so the file lands under the working directory the tests run in.
        File file = new File("target/main-screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }
}
