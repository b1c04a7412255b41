/*
 * Tests the Pixel entity's storage through the app's DBManager DAO. It covers the colours
 * converter's text form, a full insert, load and update round trip, and DevOpenHelper's upgrade
 * wiping the table. The session cache is cleared before loads, so values come from the database
 * rather than from the in-memory entity.
 */
package mf.hmy.pixeldrawing.db;

import org.greenrobot.greendao.database.StandardDatabase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

import mf.hmy.pixeldrawing.MyApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PixelDaoTest {

    @Test
    public void colorsAreStoredAsBarSeparatedTextAndReadBack() {
        Pixel.ColorsConverter converter = new Pixel.ColorsConverter();
        // Each colour is followed by a bar, the last one included, so [-1, 255] becomes -1|255|.
        assertEquals("-1|255|", converter.convertToDatabaseValue(Arrays.asList(-1, 255)));
        assertEquals(Arrays.asList(-1, 255), converter.convertToEntityProperty("-1|255|"));
        assertNull(converter.convertToDatabaseValue(null));
        assertNull(converter.convertToEntityProperty(null));
        // An empty list survives the round trip as an empty list rather than null.
        assertEquals(Collections.emptyList(), converter.convertToEntityProperty(converter.convertToDatabaseValue(Collections.emptyList())));
    }

    @Test
    public void savesEveryFieldAndUpdatesTheRowByItsId() {
        PixelDao dao = DBManager.getInstance().getDao();
        Pixel pixel = new Pixel(null, 32, "initial", null, true, -1, "complete", Arrays.asList(1, 2, 3));
        dao.insert(pixel);
        // insert writes the generated key back into the entity.
        assertNotNull(pixel.getId());

        // Without clearing, load would return the cached object that was inserted, which proves
        // nothing about the stored row.
        MyApplication.instance.getDaoSession().clear();
        Pixel loaded = dao.load(pixel.getId());
        assertEquals(32, loaded.getCount());
        assertEquals("initial", loaded.getInitialBitmap());
        assertNull(loaded.getRecordBitmap());
        assertTrue(loaded.getIsRecord());
        assertEquals(-1, loaded.getType());
        assertEquals("complete", loaded.getCompleteBitmap());
        assertEquals(Arrays.asList(1, 2, 3), loaded.getColors());

        loaded.setRecordBitmap("record");
        loaded.setColors(null);
        dao.update(loaded);
        MyApplication.instance.getDaoSession().clear();
        assertEquals("record", dao.load(pixel.getId()).getRecordBitmap());
        assertNull(dao.load(pixel.getId()).getColors());
        // Still one row: update rewrote the existing row by its id instead of adding another.
        assertEquals(1, dao.count());
    }

    @Test
    public void anUpgradeStartsTheTableAfresh() {
        DBManager.getInstance().getDao().insert(new Pixel());
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(RuntimeEnvironment.getApplication(), "notes-db", null);
        // onUpgrade is called directly on the app's open database, so the helper's own database
        // name plays no part.
        helper.onUpgrade(new StandardDatabase(MyApplication.instance.getDb()), 1, 2);
        assertEquals(0, DBManager.getInstance().getDao().count());
    }
}
