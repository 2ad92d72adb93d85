/*
 * Keeps one SQLite database for ad records, task records and key-value config, shared through a
 * lazily created singleton. The constructor opens the file and brings its schema up to version 5
 * before any other method can use it. Every public instance method is synchronized, so calls
 * through the singleton run one at a time. Queries return an AdCursor wrapper that the caller must
 * close.
 */
package com.fenneLin.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AdDatabase {
    public final SQLiteDatabase database;
    public static AdDatabase instance;

    public AdDatabase(Context context) {
        database = context.openOrCreateDatabase("ymads.db", Context.MODE_PRIVATE, null);
        upgradeDatabase();
    }

    /**
     * Synchronized on the class so two threads cannot both construct an instance; the context
     * passed on later calls is ignored.
     */
    public static synchronized AdDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new AdDatabase(context);
        }
        return instance;
    }

    private void createAdRecordTable() {
        String sql = "CREATE TABLE IF NOT EXISTS AdRecord(id INTEGER PRIMARY KEY,url TEXT NOT NULL,package TEXT,class TEXT,taction TEXT,name TEXT,return_id TEXT,state INTEGER DEFAULT 0,cpd_urls TEXT,cpa_urls TEXT,cppd_urls TEXT,click_id TEXT,timestamp INTEGER)";
        database.execSQL(sql);
    }

    /**
     * Each case lists all remaining steps from that version up, so the switch needs no
     * fall-through. Example: version 2 adds the two columns, empties TaskRecord and creates
     * BkConfig, then sets the version to 5 inside the same transaction. VACUUM runs only after
     * endTransaction because SQLite cannot vacuum inside a transaction.
     */
    private void upgradeDatabase() {
        int currentVersion = database.getVersion();
        if (currentVersion >= 5) {
            return;
        }
        database.beginTransaction();
        switch (currentVersion) {
            case 0:
                createAdRecordTable();
                createTaskRecordTable();
                alterTaskRecordTable();
                clearTaskRecords();
                createBkConfigTable();
                break;
            case 1:
                createTaskRecordTable();
                alterTaskRecordTable();
                clearTaskRecords();
                createBkConfigTable();
                break;
            case 2:
                alterTaskRecordTable();
                clearTaskRecords();
                createBkConfigTable();
                break;
            case 3:
                clearTaskRecords();
                createBkConfigTable();
                break;
            case 4:
                createBkConfigTable();
                break;
        }
        database.setTransactionSuccessful();
        database.setVersion(5);
        database.endTransaction();
        database.execSQL("VACUUM");
    }

    private void createTaskRecordTable() {
        String sql = "CREATE TABLE IF NOT EXISTS TaskRecord(id INTEGER PRIMARY KEY,taskId INTEGER,adClickDeep INTEGER,adDuration INTEGER,channelCode TEXT,coinRewardCount INTEGER,complete INTEGER,taskCount INTEGER,description TEXT,linkUrl TEXT,name TEXT,skipType INTEGER)";
        database.execSQL(sql);
    }

    private void alterTaskRecordTable() {
        database.execSQL("ALTER TABLE TaskRecord ADD COLUMN totalTaskCount INTEGER");
        database.execSQL("ALTER TABLE TaskRecord ADD COLUMN bigPack INTEGER");
    }

    private void clearTaskRecords() {
        database.execSQL("DELETE FROM TaskRecord");
    }

    /**
     * The unique index on bk_key lets replace overwrite an existing row with the same key instead
     * of adding a second one.
     */
    private void createBkConfigTable() {
        String tableSql = "CREATE TABLE IF NOT EXISTS BkConfig(id INTEGER PRIMARY KEY AUTOINCREMENT ,bk_key TEXT,bk_value TEXT,bk_timestamp INTEGER)";
        database.execSQL(tableSql);
        String indexSql = "CREATE UNIQUE INDEX key_index ON BkConfig(bk_key)";
        database.execSQL(indexSql);
    }

    public synchronized int delete(String table, String where, String[] whereArgs) {
        return database.delete(table, where, whereArgs);
    }

    public synchronized long insert(String table, ContentValues values) {
        return database.insert(table, null, values);
    }

    /**
     * selection is full SQL text passed to rawQuery, with args bound to its placeholders.
     */
    public synchronized AdCursor query(String selection, String[] args) {
        return new AdCursor(database.rawQuery(selection, args));
    }

    /**
     * All rows go through replaceOrThrow in one transaction. On any failure the method returns
     * null, and because setTransactionSuccessful was not reached, endTransaction rolls back every
     * row. A null or empty list also returns null; otherwise the ids come back in list order.
     */
    public synchronized List<Long> insertAll(String table, List<ContentValues> valuesList) {
        if (valuesList != null && valuesList.size() > 0) {
            List<Long> result = new ArrayList<>();
            database.beginTransaction();

            try {
                Iterator<ContentValues> iterator = valuesList.iterator();

                while (iterator.hasNext()) {
                    ContentValues values = iterator.next();
                    long id = database.replaceOrThrow(table, null, values);
                    result.add(Long.valueOf(id));
                }

                database.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            } finally {
                database.endTransaction();
            }

            return result;
        } else {
            return null;
        }
    }

    public synchronized void execSql(String sql) {
        database.execSQL(sql);
    }

    public synchronized long replace(String table, ContentValues values) {
        return database.replace(table, null, values);
    }

    /**
     * Its getters map SQL NULL to a default chosen by the caller instead of 0 or null.
     */
    public static final class AdCursor {
        public Cursor cursor;

        public AdCursor(Cursor cursor) {
            this.cursor = cursor;
        }

        public int getIntOrDefault(int columnIndex, int defaultValue) {
            return this.cursor.isNull(columnIndex) ? defaultValue : this.cursor.getInt(columnIndex);
        }

        /**
         * Returns -1 when the column is not in the result.
         */
        public int getColumnIndex(String columnName) {
            return this.cursor.getColumnIndex(columnName);
        }

        public long getLong(int columnIndex) {
            return this.cursor.getLong(columnIndex);
        }

        public long getLongOrDefault(int columnIndex, long defaultValue) {
            return this.cursor.isNull(columnIndex) ? defaultValue : this.cursor.getLong(columnIndex);
        }

        public String getStringOrDefault(int columnIndex, String defaultValue) {
            return this.cursor.isNull(columnIndex) ? defaultValue : this.cursor.getString(columnIndex);
        }

        public void close() {
            this.cursor.close();
        }

        public int getCount() {
            return this.cursor.getCount();
        }

        public boolean moveToFirst() {
            return this.cursor.moveToFirst();
        }
    }
}
