/*
 * Builds asset URIs by joining a prefix, the folder and the file name; getBitmap reverses this by
 * removing the prefix before opening the asset. Both go through the application's AssetManager.
 * Failures are logged and turned into an empty list or null.
 */
package mf.hmy.pixeldrawing.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mf.hmy.pixeldrawing.MyApplication;

/**
 * Lists the built-in pictures of an asset folder as asset URIs, which Glide loads and getBitmap
 * opens.
 */
public class GetFilesFromAssetsUtil {

    private static final String ASSET_PREFIX = "file:///android_asset/";
    private static final GetFilesFromAssetsUtil instance = new GetFilesFromAssetsUtil();

    public static GetFilesFromAssetsUtil getInstance() {
        return instance;
    }

    /**
     * The folder's files in name order, so file i goes with palette i; an unreadable folder gives
     * an empty list.
     */
    public List<String> getFileFromAssets(String folder) {
        List<String> files = new ArrayList<>();
        try {
            String[] names = MyApplication.getAppContext().getAssets().list(folder);
            // String order puts a name like 10.png before 2.png; a fixed order is what keeps file
            // i paired with palette i.
            Arrays.sort(names);
            for (String name : names) {
                files.add(ASSET_PREFIX + folder + "/" + name);
            }
        } catch (IOException e) {
            LogUtil.d(e);
        }
        return files;
    }

    /**
     * Decodes a picture named by getFileFromAssets; null when it can't be read.
     */
    public static Bitmap getBitmap(String path) {
        if (path == null) {
            return null;
        }
        try (InputStream in = MyApplication.getAppContext().getAssets().open(path.replace(ASSET_PREFIX, ""))) {
            // decodeStream returns null for data it can't decode, so the caller sees this the same
            // way as a read failure.
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            LogUtil.d(e);
            return null;
        }
    }
}
