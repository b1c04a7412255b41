/*
 * Serializable value object filled once by its constructor, though all three fields stay public
 * and writable.
 */
package mf.hmy.pixeldrawing.models;

import java.io.Serializable;

public class PixelData implements Serializable {
    //真实的色块颜色对应的图片的颜色
    public int color;
    //真实的色块的位置
    public int position;
    //false为突出色块
    public boolean isTrue;

    public PixelData(int position, int color, boolean isTrue) {
        this.color = color;
        this.position = position;
        this.isTrue = isTrue;
    }
}
