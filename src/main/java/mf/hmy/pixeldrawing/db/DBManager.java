/*
 * Single shared access point to the works table: getDao fetches the DAO from the application's
 * current session on every call, and closeConnection closes the application's database.
 */
package mf.hmy.pixeldrawing.db;

import mf.hmy.pixeldrawing.MyApplication;

/**
 * 数据库管理类
 */
public class DBManager {
    private volatile static DBManager instance = new DBManager();

    public static DBManager getInstance(){
        return instance;
    }

    //获取数据库操作类
    public PixelDao getDao(){
        return MyApplication.instance.getDaoSession().getPixelDao();
    }

    public void closeConnection() {
        MyApplication.instance.closeDb();
    }
}
