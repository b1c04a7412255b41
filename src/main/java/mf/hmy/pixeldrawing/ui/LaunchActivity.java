/*
 * Runs the splash screen. Every start records the current time in SPUtils, and only the first
 * launch seeds the database with built-in pictures from six asset folders. Five seconds later
 * AdManager is asked to show an ad, and when its listener reports the end, MainActivity is opened
 * and the splash closes. Back is ignored, and destroying the splash cancels the pending delayed
 * start.
 */
package mf.hmy.pixeldrawing.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.SparseArray;

import java.util.List;

import mf.hmy.pixeldrawing.db.DBManager;
import mf.hmy.pixeldrawing.db.Pixel;
import mf.hmy.pixeldrawing.utils.Colors;
import mf.hmy.pixeldrawing.utils.GetFilesFromAssetsUtil;
import mf.hmy.pixeldrawing.utils.SPUtils;

public class LaunchActivity extends AppCompatActivity {

    private Handler handler = new Handler();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdManager.init(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", 50);
        SPUtils.put("time", System.currentTimeMillis());
        // "first" defaults to false, so a fresh install seeds data; it becomes true only after
        // loadDefaultPixels returns, so if seeding is cut off the next launch seeds again.
        boolean first = (boolean) SPUtils.get("first", false);
        if (!first) {//第一次启动
            //load data
            loadDefaultPixels();
            SPUtils.put("first", true);
        }
        // The ad flow starts 5000 ms later, unless the splash is destroyed before then.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AdManager.showAd(LaunchActivity.this, false, new AdManager.AdShowListener() {
                    @Override
                    public void showFinish(int statu) {
                        startActivity(new Intent(LaunchActivity.this, MainActivity.class));
                        finish();
                    }
                });
            }
        }, 5000);
    }

    private void loadDefaultPixels() {
        // Each asset folder maps to a fixed type from 0 to 5 and to its own color table from
        // Colors.
        insertPixels(GetFilesFromAssetsUtil.getInstance().getFileFromAssets("recommend"), 0, Colors.getRecommend());
        insertPixels(GetFilesFromAssetsUtil.getInstance().getFileFromAssets("food"), 1, Colors.getFood());
        insertPixels(GetFilesFromAssetsUtil.getInstance().getFileFromAssets("animals"), 2, Colors.getAnimals());
        insertPixels(GetFilesFromAssetsUtil.getInstance().getFileFromAssets("person"), 3, Colors.getPerson());
        insertPixels(GetFilesFromAssetsUtil.getInstance().getFileFromAssets("scenery"), 4, Colors.getScenery());
        insertPixels(GetFilesFromAssetsUtil.getInstance().getFileFromAssets("festival"), 5, Colors.getFestival());
    }


    private void insertPixels(List<String> files, int type, SparseArray<List<Integer>> colors) {
        // Files and colors are paired by index, so file i gets colors.get(i); SparseArray returns
        // null for an index it does not hold. setId(null) inserts with no explicit id.
        int size = files.size();
        for (int i = 0; i < size; i++) {
            String initialBitmap = files.get(i);
            Pixel pixel = new Pixel();
            pixel.setColors(colors.get(i));
            pixel.setType(type);
            pixel.setId(null);
            pixel.setInitialBitmap(initialBitmap);
            DBManager.getInstance().getDao().insert(pixel);
        }
    }

    /**
     * Empty override: back does nothing here, so the splash is left only through the delayed
     * start.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback and message on this handler, not just one
        // Runnable.
        handler.removeCallbacksAndMessages(null);
    }
}
