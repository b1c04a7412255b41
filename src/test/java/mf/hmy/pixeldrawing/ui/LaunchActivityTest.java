/*
 * Covers the splash screen. On its first start it seeds 66 pictures into the database, ignores
 * back, and after a delay starts MainActivity and finishes. Seeding is checked per type by
 * counting saved rows. A second start or a recreate must not seed again or open the main screen
 * twice.
 */
package mf.hmy.pixeldrawing.ui;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import mf.hmy.pixeldrawing.Screens;
import mf.hmy.pixeldrawing.db.Pixel;
import mf.hmy.pixeldrawing.utils.Colors;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    /**
     * Saved pixels of one type, in the order savedPixels returns them.
     */
    private static List<Pixel> ofType(int type) {
        List<Pixel> pixels = new ArrayList<>();
        for (Pixel pixel : Screens.savedPixels()) {
            if (pixel.getType() == type) {
                pixels.add(pixel);
            }
        }
        return pixels;
    }

    @Test
    public void firstStartSeedsThePicturesThenOpensTheMainScreenAndIgnoresBack() {
        LaunchActivity launch = Robolectric.setupActivity(LaunchActivity.class);

        // One counter for each type from 0 to 5. A saved type outside that range would throw here
        // and fail the test.
        int[] counts = new int[6];
        for (Pixel pixel : Screens.savedPixels()) {
            counts[pixel.getType()]++;
        }
        // 8 + 14 + 13 + 14 + 7 + 10 = 66, the total checked after a second start.
        assertArrayEquals(new int[]{8, 14, 13, 14, 7, 10}, counts);
        // The fourth type-1 row points at food/03.png and uses Colors.getFood().get(3), so seeding
        // follows the asset numbering.
        Pixel food = ofType(1).get(3);
        assertTrue(food.getInitialBitmap().endsWith("food/03.png"));
        assertEquals(Colors.getFood().get(3), food.getColors());
        assertFalse(food.getIsRecord());

        launch.onBackPressed();
        // After idling for 4 the splash is still up and nothing has started, so back did not end
        // it early.
        Screens.idleFor(4);
        assertFalse(launch.isFinishing());
        assertNull(Screens.nextStarted(launch));

        // One more unit of idling passes the delay: MainActivity starts and the splash finishes.
        Screens.idleFor(1);
        Intent next = Screens.nextStarted(launch);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launch.isFinishing());

        // Starting the splash again adds no rows.
        Robolectric.setupActivity(LaunchActivity.class);
        assertEquals(66, Screens.savedPixels().size());
    }

    @Test
    public void aSplashRecreatedBeforeItEndsSeedsOnceAndOpensTheMainScreenOnce() {
        ActivityController<LaunchActivity> splash = Robolectric.buildActivity(LaunchActivity.class).setup();
        Screens.idleFor(2);
        // Recreating at 2 must not seed twice or leave two pending launches.
        splash.recreate();
        Screens.idleFor(6);

        assertEquals(66, Screens.savedPixels().size());
        assertEquals(MainActivity.class.getName(), Screens.nextStarted(splash.get()).getComponent().getClassName());
        assertNull(Screens.nextStarted(splash.get()));
    }
}
