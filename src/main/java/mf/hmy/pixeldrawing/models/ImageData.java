/*
 * Holds an ImageView together with an int id in two public, mutable fields.
 */
package mf.hmy.pixeldrawing.models;

import android.widget.ImageView;

public class ImageData {
    public ImageView imageView;
    public int id;

    public ImageData(ImageView imageView, int id) {
        this.imageView = imageView;
        this.id = id;
    }

}
