/*
 * Stand-in for Umeng's analytics SDK, which no registry here serves and which reports to Umeng's
 * servers: the page calls the app makes, recording nothing. See the README.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
