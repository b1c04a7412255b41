/*
 * Wraps one private preferences file. put picks the editor method from the runtime type of value,
 * and get picks the getter from the runtime type of defaultValue. A key must therefore always be
 * read with a default of the type it was written with.
 */
package mf.hmy.pixeldrawing.utils;

import android.content.Context;
import android.content.SharedPreferences;

import mf.hmy.pixeldrawing.MyApplication;

/**
 * The app's SharedPreferences: a value is stored and read as the type of the value, or of the
 * default when reading.
 */
public class SPUtils {

    private static final String FILE_NAME = "share_data";

    private static SharedPreferences getPreferences() {
        return MyApplication.getAppContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type, null included, is stored as its String.valueOf text, so null becomes
            // the string "null".
            editor.putString(key, String.valueOf(value));
        }
        // apply returns at once and writes to disk in the background; a read made right after
        // still sees the new value.
        editor.apply();
    }

    public static Object get(String key, Object defaultValue) {
        SharedPreferences sp = getPreferences();
        if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        // A null or String default ends here; a default of any other type throws
        // ClassCastException at the cast.
        return sp.getString(key, (String) defaultValue);
    }
}
