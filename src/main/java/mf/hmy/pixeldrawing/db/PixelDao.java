/*
 * Maps Pixel objects to rows of the PIXEL table and back. Each column's ordinal in Properties
 * equals its bind slot minus one and its cursor offset when reading, and createTable keeps the
 * same order. bindValues fills an insert or update statement, and readEntity either builds a new
 * object from a cursor or refreshes an existing one. The colour list travels through
 * Pixel.ColorsConverter as a single text column.
 */
package mf.hmy.pixeldrawing.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class PixelDao extends AbstractDao<Pixel, Long> {

    public static final String TABLENAME = "PIXEL";

    public PixelDao(DaoConfig config) {
        super(config);
    }

    public PixelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }
    /**
     * Shared by both bindValues overloads and both readEntity methods to turn the colour list into
     * its text column and back.
     */
    private final Pixel.ColorsConverter colorsConverter = new Pixel.ColorsConverter();

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Count = new Property(1, int.class, "count", false, "COUNT");
        public final static Property InitialBitmap = new Property(2, String.class, "initialBitmap", false, "INITIAL_BITMAP");
        public final static Property RecordBitmap = new Property(3, String.class, "recordBitmap", false, "RECORD_BITMAP");
        public final static Property IsRecord = new Property(4, boolean.class, "isRecord", false, "IS_RECORD");
        public final static Property Type = new Property(5, int.class, "type", false, "TYPE");
        public final static Property CompleteBitmap = new Property(6, String.class, "completeBitmap", false, "COMPLETE_BITMAP");
        /**
         * Declared as String because the column holds the converter's text, not the list itself.
         */
        public final static Property Colors = new Property(7, String.class, "colors", false, "COLORS");
    }


    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating a table that already exists is a no-op instead of an
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PIXEL\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"COUNT\" INTEGER NOT NULL ," + // 1: count
                "\"INITIAL_BITMAP\" TEXT," + // 2: initialBitmap
                "\"RECORD_BITMAP\" TEXT," + // 3: recordBitmap
                "\"IS_RECORD\" INTEGER NOT NULL ," + // 4: isRecord
                "\"TYPE\" INTEGER NOT NULL ," + // 5: type
                "\"COMPLETE_BITMAP\" TEXT," + // 6: completeBitmap
                "\"COLORS\" TEXT);"); // 7: colors
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PIXEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Pixel entity) {
        // The statement may be reused, and null fields below are skipped rather than bound.
        // Clearing first makes a skipped slot NULL instead of keeping an earlier entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves slot 1 unbound, hence NULL, letting AUTOINCREMENT assign the key on
            // insert.
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCount());

        String initialBitmap = entity.getInitialBitmap();
        if (initialBitmap != null) {
            stmt.bindString(3, initialBitmap);
        }

        String recordBitmap = entity.getRecordBitmap();
        if (recordBitmap != null) {
            stmt.bindString(4, recordBitmap);
        }
        // The boolean is stored as an integer, 1 for true and 0 for false; readEntity treats any
        // nonzero value as true.
        stmt.bindLong(5, entity.getIsRecord() ? 1L: 0L);
        stmt.bindLong(6, entity.getType());

        String completeBitmap = entity.getCompleteBitmap();
        if (completeBitmap != null) {
            stmt.bindString(7, completeBitmap);
        }

        List<Integer> colors = entity.getColors();
        if (colors != null) {
            // Example: colours [3, 7] are stored as "3|7|"; an empty list is stored as an empty
            // string, not NULL.
            stmt.bindString(8, colorsConverter.convertToDatabaseValue(colors));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Pixel entity) {
        // Same binding as the DatabaseStatement overload, for a plain SQLiteStatement; the two
        // must stay in step.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCount());

        String initialBitmap = entity.getInitialBitmap();
        if (initialBitmap != null) {
            stmt.bindString(3, initialBitmap);
        }

        String recordBitmap = entity.getRecordBitmap();
        if (recordBitmap != null) {
            stmt.bindString(4, recordBitmap);
        }
        stmt.bindLong(5, entity.getIsRecord() ? 1L: 0L);
        stmt.bindLong(6, entity.getType());

        String completeBitmap = entity.getCompleteBitmap();
        if (completeBitmap != null) {
            stmt.bindString(7, completeBitmap);
        }

        List<Integer> colors = entity.getColors();
        if (colors != null) {
            stmt.bindString(8, colorsConverter.convertToDatabaseValue(colors));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block, at offset + 0; a NULL key gives
        // null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Pixel readEntity(Cursor cursor, int offset) {
        // Reads the columns in Properties order; count, isRecord and type are NOT NULL columns, so
        // they are read without null checks.
        Pixel entity = new Pixel(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getInt(offset + 1), // count
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // initialBitmap
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // recordBitmap
                cursor.getShort(offset + 4) != 0, // isRecord
                cursor.getInt(offset + 5), // type
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // completeBitmap
                cursor.isNull(offset + 7) ? null : colorsConverter.convertToEntityProperty(cursor.getString(offset + 7)) // colors
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Pixel entity, int offset) {
        // Overwrites every field of the existing object, setting null where a column is NULL, so
        // no stale value survives the refresh.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCount(cursor.getInt(offset + 1));
        entity.setInitialBitmap(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRecordBitmap(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIsRecord(cursor.getShort(offset + 4) != 0);
        entity.setType(cursor.getInt(offset + 5));
        entity.setCompleteBitmap(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setColors(cursor.isNull(offset + 7) ? null : colorsConverter.convertToEntityProperty(cursor.getString(offset + 7)));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Pixel entity, long rowId) {
        // After an insert, the generated row id is written back into the entity, so later updates
        // and deletes find it by key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Pixel entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Pixel entity) {
        // An entity whose id is null counts as not yet stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
