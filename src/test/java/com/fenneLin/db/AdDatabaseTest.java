/*
 * Robolectric tests of AdDatabase on the application context. They cover a basic insert and query
 * through AdCursor, the schema reached at version 5 both from nothing and from a hand-built
 * version 2 file, and the all-or-nothing batch insert. assertVersion5Schema probes the schema by
 * inserts that only succeed, or only fail, on the newer tables.
 */
package com.fenneLin.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdDatabaseTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void newDatabaseStoresAndReadsAnAdRecord() {
        AdDatabase db = new AdDatabase(context);
        long id = db.insert("AdRecord", values("url", "http://a", "name", "banner"));
        AdDatabase.AdCursor c = db.query("SELECT name, state FROM AdRecord WHERE id = ?",
                new String[]{String.valueOf(id)});
        assertTrue(c.moveToFirst());
        assertEquals("banner", c.getStringOrDefault(0, null));
        // state was not inserted, so the 0 read back comes from the schema's default for that
        // column.
        assertEquals(0, c.getIntOrDefault(1, -1));
        c.close();
    }

    @Test
    public void upgradeFromAnEmptyDatabaseBuildsVersion5() {
        assertVersion5Schema(new AdDatabase(context));
    }

    @Test
    public void upgradeFromVersion2AddsColumnsClearsTasksAndKeepsAds() {
        // A plain private database is opened under the name the helper then opens. That way
        // AdDatabase finds version 2 and has to upgrade it.
        SQLiteDatabase old = context.openOrCreateDatabase("ymads.db", 0, null);
        old.execSQL("CREATE TABLE AdRecord(id INTEGER PRIMARY KEY,url TEXT NOT NULL,name TEXT)");
        old.execSQL("CREATE TABLE TaskRecord(id INTEGER PRIMARY KEY,taskId INTEGER,name TEXT)");
        old.insert("AdRecord", null, values("url", "http://a"));
        old.insert("TaskRecord", null, values("taskId", "1"));
        old.setVersion(2);
        old.close();

        AdDatabase db = new AdDatabase(context);
        // The ad row survives the upgrade while TaskRecord is emptied; the version 5 probes must
        // then pass on the upgraded file.
        assertEquals(1, count(db, "AdRecord"));
        assertEquals(0, count(db, "TaskRecord"));
        assertVersion5Schema(db);
    }

    @Test
    public void insertAllKeepsEveryRowOrNone() {
        AdDatabase db = new AdDatabase(context);
        assertNull(db.insertAll("BkConfig", null));
        assertNull(db.insertAll("BkConfig", new ArrayList<>()));

        // Two rows share bk_key a: both ids come back but only the second value stays. insertAll
        // replaces on this key clash, whereas insert returns -1 for the same clash in
        // assertVersion5Schema.
        List<Long> ids = db.insertAll("BkConfig", Arrays.asList(
                values("bk_key", "a", "bk_value", "1"), values("bk_key", "a", "bk_value", "2")));
        assertEquals(2, ids.size());
        AdDatabase.AdCursor c = db.query("SELECT bk_value FROM BkConfig", null);
        assertEquals(1, c.getCount());
        assertTrue(c.moveToFirst());
        assertEquals("2", c.getStringOrDefault(0, null));
        c.close();

        // The second row has no url (NOT NULL), so neither row may stay.
        assertNull(db.insertAll("AdRecord", Arrays.asList(
                values("url", "http://a"), values("name", "no url"))));
        assertEquals(0, count(db, "AdRecord"));
    }

    private static void assertVersion5Schema(AdDatabase db) {
        assertEquals(5, db.database.getVersion());
        // totalTaskCount and bigPack are not in the version 2 TaskRecord, so this insert only
        // succeeds once the upgrade has added them.
        assertNotEquals(-1, db.insert("TaskRecord", values("totalTaskCount", "3", "bigPack", "1")));
        assertNotEquals(-1, db.insert("BkConfig", values("bk_key", "k", "bk_value", "1")));
        // A second row with bk_key k must be refused, which shows bk_key is unique in the version
        // 5 BkConfig.
        assertEquals(-1, db.insert("BkConfig", values("bk_key", "k", "bk_value", "2")));
    }

    private static long count(AdDatabase db, String table) {
        AdDatabase.AdCursor c = db.query("SELECT COUNT(*) FROM " + table, null);
        c.moveToFirst();
        long n = c.getLong(0);
        c.close();
        return n;
    }

    private static ContentValues values(String... pairs) {
        ContentValues v = new ContentValues();
        for (int i = 0; i < pairs.length; i += 2) v.put(pairs[i], pairs[i + 1]);
        return v;
    }
}
