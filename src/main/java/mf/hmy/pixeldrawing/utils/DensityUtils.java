/*
 * Converts density-independent sizes to pixels using the application's resources.
 */
package mf.hmy.pixeldrawing.utils;

import mf.hmy.pixeldrawing.MyApplication;

public class DensityUtils {

    /**
     * dp to px at the screen's density, rounded.
     */
    public static int dip2px(float dpValue) {
        float scale = MyApplication.getAppResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel, e.g. 3 dp at density 1.5 is 4.5,
        // which becomes 5.
        return (int) (dpValue * scale + 0.5f);
    }
}
