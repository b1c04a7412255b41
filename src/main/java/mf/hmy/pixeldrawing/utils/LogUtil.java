/*
 * Sends any object's string form, null included, to the debug log under one tag.
 */
package mf.hmy.pixeldrawing.utils;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "PixelDrawing";

    public static void d(Object msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
