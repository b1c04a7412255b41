/*
 * Ties the greenDAO schema at version 1 to an SQLite database. The constructor wraps the database
 * and registers PixelDao. Each newSession builds a DaoSession that shares that database and the
 * registered configs. DevOpenHelper decides what happens when the database file is first created
 * or is found at an older version.
 */
package mf.hmy.pixeldrawing.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of the schema: registers PixelDao, creates its table and starts sessions.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helper; raising it sends existing databases through onUpgrade, which
     * empties the table.
     */
    public static final int SCHEMA_VERSION = 1;

    public DaoMaster(SQLiteDatabase db) {
        super(new StandardDatabase(db), SCHEMA_VERSION);
        // Must run before any session is made, since every session is built from daoConfigMap.
        registerDaoClass(PixelDao.class);
    }

    @Override
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Creates the tables on a new database; an upgrade drops every table and creates them again,
     * so the rows are lost.
     */
    public static class DevOpenHelper extends DatabaseOpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            PixelDao.createTable(db, false);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            PixelDao.dropTable(db, true);
            onCreate(db);
        }
    }
}
