/*
 * Shows a short toast of a string resource through the application context.
 */
package mf.hmy.pixeldrawing.utils;

import android.widget.Toast;

import mf.hmy.pixeldrawing.MyApplication;

public class ToastUtil {

    public static void showShort(int resId) {
        Toast.makeText(MyApplication.getAppContext(), resId, Toast.LENGTH_SHORT).show();
    }
}
