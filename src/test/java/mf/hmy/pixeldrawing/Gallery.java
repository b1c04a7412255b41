/*
 * Registers in Robolectric under the media store authority, so inserts made by the share path land
 * here. Each insert creates an empty temp file and returns a URI ending in its 1-based index.
 * openFile maps that id back to the file so the app can write the image into it. Every other
 * operation answers with a fixed value.
 */
package mf.hmy.pixeldrawing;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The device's media store, which sharing saves each image into first: it keeps every image in a
 * file of its own.
 */
public class Gallery extends ContentProvider {

    /**
     * Index i holds the file for id i+1; tests read the list's size to count shares.
     */
    public final List<File> images = new ArrayList<>();

    public static Gallery install() {
        return Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        try {
            images.add(File.createTempFile("image", ".jpg"));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // Ids start at 1, e.g. the second insert returns id 2 and openFile then reads index 1.
        return ContentUris.withAppendedId(uri, images.size());
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File image = images.get((int) ContentUris.parseId(uri) - 1);
        return ParcelFileDescriptor.open(image, ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Reports one row changed without storing anything.
        return 1;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }
}
