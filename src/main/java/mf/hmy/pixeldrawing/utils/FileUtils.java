/*
 * Writes a bitmap to a new PNG in a fixed folder on external storage. It reports the outcome
 * through Callback, synchronously on the calling thread.
 */
package mf.hmy.pixeldrawing.utils;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves finished pictures as PNG files in the app's folder on external storage.
 */
public class FileUtils {

    /**
     * Computed once when the class loads; the trailing slash lets it serve as a prefix.
     */
    public static final String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/PixelDrawing/";

    public interface Callback {
        void onSuccess(File file);

        void onFailed();
    }

    public static boolean isSDAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Writes the bitmap to a new PNG under path; a null bitmap or a failed write calls onFailed.
     */
    public static void saveDrawing(Bitmap bitmap, Callback callback) {
        File dir = new File(path);
        // Storage must be mounted, and the folder must exist or be creatable; mkdirs runs only
        // when the folder is missing.
        if (bitmap == null || !isSDAvailable() || (!dir.exists() && !dir.mkdirs())) {
            callback.onFailed();
            return;
        }
        // One file per save, named by the current time in milliseconds.
        File file = new File(dir, System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            LogUtil.d(e);
            callback.onFailed();
            return;
        }
        // Reached only after the stream has closed, so the file is complete when onSuccess
        // receives it.
        callback.onSuccess(file);
    }
}
