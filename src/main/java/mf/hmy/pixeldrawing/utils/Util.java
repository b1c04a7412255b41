/*
 * Gathers static helpers for a pixel-drawing app: Base64 PNG encoding and decoding of bitmaps,
 * sharing an image or text through the system chooser, comparing dates by calendar day, filling a
 * set with distinct random integers, fixed drawable ID lists, canvas zoom math, nearest-neighbour
 * bitmap upscaling and a color darkness test. The methods share no state, so they can be called in
 * any order. The sharing and color helpers read strings and colors through the application's
 * resources.
 */
package mf.hmy.pixeldrawing.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.ColorInt;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import mf.hmy.pixeldrawing.MyApplication;
import mf.hmy.pixeldrawing.R;

public class Util {

    // 字符串到Bitmap
    public static Bitmap stringToBitmap(String str) {
        // Stays null when str is null, and BitmapFactory also returns null when the decoded bytes
        // are not an image, so callers must handle a null result.
        Bitmap bitmap = null;
        if (str != null) {
            byte[] byte1 = Base64.decode(str, Base64.DEFAULT);//将字符串转换成Byte数组
            bitmap = BitmapFactory.decodeByteArray(byte1, 0, byte1.length);//将Byte数组转换成Bitmap
        }
        return bitmap;
    }


    //bitmap到字符串
    public static String bitmapToString(Bitmap bitmap) {
        // A null bitmap yields the empty string rather than null; a non-null one becomes Base64
        // PNG text that stringToBitmap can turn back into a bitmap.
        String string = "";
        if (bitmap != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value 90 is ignored and pixel colors survive the
            // round trip exactly.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, baos);
            byte[] bytes = baos.toByteArray();
            string = Base64.encodeToString(bytes, Base64.DEFAULT);
        }
        return string;
    }

    public static void shareSingleImage(Bitmap bitmap, Context context) {
        ArrayList<Uri> imageUris = new ArrayList<>();
        // Saves the bitmap into the shared image store, titled with the current time in
        // milliseconds; the returned content URI string is null if the insert fails, and then
        // nothing is shared.
        String url = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, String.valueOf(System.currentTimeMillis()), null);
        if (url == null) {
            return;
        }
        Intent intent = new Intent();
        imageUris.add(Uri.parse(url));
        // A multiple-send action carrying a one-element list, so receivers read the image from the
        // EXTRA_STREAM list.
        intent.setAction(Intent.ACTION_SEND_MULTIPLE);
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
        intent.setType("image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);  //设置读写权限
        context.startActivity(Intent.createChooser(intent, MyApplication.getAppResources().getString(R.string.share)));
    }

    /**
     * 分享url
     */
    public static void shareUrl(String url, Context context) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        // 想要分享字符串内容
        intent.putExtra(Intent.EXTRA_TEXT, url);
        intent.setType("text/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);  //设置读写权限
        context.startActivity(Intent.createChooser(intent, MyApplication.getAppResources().getString(R.string.share)));
    }


    //判断是否是同一天
    public static boolean isSameDay(Date date, Date date2) {
        // Returns false if either date is null; otherwise it returns true only when year, month
        // and day of month match in the default calendar and time zone, so the time of day is
        // ignored.
        boolean flag = true;
        if (date != null && date2 != null) {
            Calendar calendar1 = Calendar.getInstance();
            calendar1.setTime(date2);

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);

            if (calendar1.get(Calendar.YEAR) != calendar.get(Calendar.YEAR) ||
                    calendar1.get(Calendar.MONTH) != calendar.get(Calendar.MONTH) ||
                    calendar1.get(Calendar.DAY_OF_MONTH) != calendar.get(Calendar.DAY_OF_MONTH))
                flag = false;
        } else {
            flag = false;
        }
        return flag;
    }

    /**
     * Adds random integers in [min, max] to set until it holds n elements, and entries already in
     * the set count toward n. If n exceeds the range size or max < min, it returns without
     * touching the set, since n distinct values could never be found.
     */
    public static void randomSet(int min, int max, int n, HashSet<Integer> set) {
        if (n > (max - min + 1) || max < min) {
            return;
        }
        // Each pass draws only the missing count and the set absorbs duplicates; for example, min
        // 1, max 3 and n 3 may leave {1, 3} after one pass, so the recursion below draws again.
        for (int i = set.size(); i < n; i++) {
            // 调用Math.random()方法
            int num = (int) (Math.random() * (max - min + 1)) + min;
            set.add(num);// 将不同的数存入HashSet中
        }
        int setSize = set.size();
        // 如果存入的数小于指定生成的个数，则调用递归再生成剩余个数的随机数，如此循环，直到达到指定大小
        if (setSize < n) {
            randomSet(min, max, n, set);// 递归
        }
    }

    /**
     * Builds a new mutable list on each call, so callers can change it without affecting later
     * calls.
     */
    public static List<Integer> getPhotos() {
        List<Integer> ids = new ArrayList<>();
        ids.add(R.drawable.ic_1);
        ids.add(R.drawable.ic_2);
        ids.add(R.drawable.ic_3);
        ids.add(R.drawable.ic_4);
        ids.add(R.drawable.ic_5);
        ids.add(R.drawable.ic_6);
        return ids;
    }

    public static List<Integer> getBoards() {
        List<Integer> ids = new ArrayList<>();
        ids.add(R.drawable.ic_1);
        ids.add(R.drawable.ic_2);
        ids.add(R.drawable.ic_board1);
        ids.add(R.drawable.ic_board3);
        ids.add(R.drawable.ic_board2);
        return ids;
    }


    //扩大或缩小画布
    public static PointF scaleByPoint(float startX, float startY, float centerX, float centerY, float scale) {
        Matrix matrix = new Matrix();// 创建一个matrix容器
        matrix.preTranslate(startX, startY);
        matrix.postScale(scale, scale, centerX, centerY);// 执行图片的缩放
        float[] values = new float[9];
        matrix.getValues(values);
        return new PointF(values[Matrix.MTRANS_X], values[Matrix.MTRANS_Y]);
    }

    /**
     * 图片放大缩小
     *
     * @param orgBitmap 原图
     * @param newWidth  新图宽度
     * @return 新图
     */
    public static Bitmap zoomImg(Bitmap orgBitmap, int newWidth) {
        //获得图片的宽高
        int width = orgBitmap.getWidth();
        int height = orgBitmap.getHeight();
        //计算放大倍数; at least 1, so a smaller newWidth keeps the original size
        int scale = Math.max(1, newWidth / width);
        int[] colorsOld = new int[width * height];
        int scaledWidth = width * scale;
        int scaledHeight = height * scale;
        int[] colorsNew = new int[scaledWidth * scaledHeight];
        // 取出所有源数据
        orgBitmap.getPixels(colorsOld, 0, width, 0, 0, width, height);
        // Nearest-neighbour upscale: each source pixel (x, y) fills the scale-by-scale block whose
        // top-left corner is (x*scale, y*scale), so hard pixel edges stay sharp.
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int old = colorsOld[y * width + x];
                for (int a = 0; a < scale; a++) {
                    colorsNew[(x * scale) + (y * scale * scaledWidth) + a] = old;
                    for (int b = 0; b < scale; b++) {
                        colorsNew[(y * scale + a) * scaledWidth + x * scale + b] = old;
                    }
                }
            }
        }
        Bitmap newBitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
        newBitmap.setPixels(colorsNew, 0, scaledWidth, 0, 0, scaledWidth, scaledHeight);
        return newBitmap;
    }


    public static boolean isColorDark(@ColorInt int color) {
        // Weights red, green and blue by 0.299, 0.587 and 0.114 to get brightness; a color counts
        // as dark unless its brightness exceeds 90% of the maximum. Pure red gives 1 - 0.299 =
        // 0.701, which is dark, and white gives 0, which is not.
        return 1d - (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255 >= 0.10;
    }

    /**
     * Resolves each color resource ID to its ARGB int in input order; an empty array gives an
     * empty list.
     */
    public static List<Integer> getNewColor(int[] colorIds) {
        List<Integer> integers = new ArrayList<>();
        for (int id : colorIds){
            integers.add(MyApplication.getAppResources().getColor(id));
        }
        return integers;
    }


}
