/*
 * Stand-in for the ad-mediation SDK's remote configuration, which no registry here serves: there
 * is no remote configuration here, so every key answers its default. See the README.
 */
package com.bratelio.android.core;

import android.content.Context;

public class BrateLio {
    public static String getConfig(Context context, String key, String defaultValue) {
        return defaultValue;
    }
}
