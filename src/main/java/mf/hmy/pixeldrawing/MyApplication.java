/*
 * Keeps the one Application object in a static field and, when the process starts, opens the
 * "notes-db" SQLite database through DaoMaster.DevOpenHelper. The rest of the app shares the one
 * DaoSession and the raw database through the getters. System memory callbacks are passed on to
 * Glide so its image caches shrink under pressure. The static getters rely on onCreate having run
 * first.
 */
package mf.hmy.pixeldrawing;

import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;

import com.bumptech.glide.Glide;

import mf.hmy.pixeldrawing.db.DaoMaster;
import mf.hmy.pixeldrawing.db.DaoSession;

public class MyApplication extends Application {

    /**
     * volatile so a read on another thread sees the reference written in onCreate. Before that it
     * is null, so getAppContext returns null and getAppResources throws.
     */
    public static volatile MyApplication instance = null;
    private DaoMaster daoMaster;
    private DaoSession daoSession;
    private SQLiteDatabase db;
    private DaoMaster.DevOpenHelper dbHelper;

    @Override
    public void onCreate() {
        // Set before super.onCreate and before initDatabase, so code reached during startup can
        // already use the static getters.
        instance = this;
        super.onCreate();

        //数据库初始化
        initDatabase();
    }

    /**
     * 内存紧张时释放Glide的内存缓存；界面隐藏时清空全部内存缓存
     *
     * @param level 系统给出的内存回收级别
     */
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // When the UI is hidden, the whole memory cache is dropped. For every level, Glide also
        // trims by the level itself.
        if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            Glide.get(this).clearMemory();
        }
        Glide.get(this).trimMemory(level);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Glide.get(this).clearMemory();
    }

    /**
     * 获取应用上下文
     */
    public static Context getAppContext() {
        return MyApplication.instance;
    }

    /**
     * 方便全局获取资源的方法
     *
     * @return Resources
     */
    public static Resources getAppResources() {
        return MyApplication.instance.getResources();
    }

    /**
     * 数据库初始化
     */
    private void initDatabase() {
        // regular SQLite database. 数据连接
        dbHelper = new DaoMaster.DevOpenHelper(this, "notes-db", null);
        // Opens or creates the database file on the thread running onCreate, so startup waits for
        // it.
        db = dbHelper.getWritableDatabase();
        daoMaster = new DaoMaster(db);
        daoSession = daoMaster.newSession();
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    public SQLiteDatabase getDb() {
        return db;
    }

    /**
     * 关闭数据库
     */
    public void closeDb() {
        // Each field is checked for null, so a second call does nothing. Afterwards getDaoSession
        // returns null.
        if (dbHelper != null) {
            dbHelper.close();
            dbHelper = null;
        }
        if (daoSession != null) {
            daoSession.clear();
            daoSession = null;
        }
    }
}
