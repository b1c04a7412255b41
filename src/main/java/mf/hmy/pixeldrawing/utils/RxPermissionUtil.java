/*
 * Checks the write-storage permission and starts the system request only when it isn't granted.
 * The answer arrives later in the activity's onRequestPermissionsResult with request code 1.
 */
package mf.hmy.pixeldrawing.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Asks for the storage permission that saving and sharing pictures need.
 */
public class RxPermissionUtil {

    private static final int REQUEST_STORAGE = 1;

    public static void setRxPermission(Activity activity) {
        String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{permission}, REQUEST_STORAGE);
        }
    }
}
