/*
 * Keeps a history of pushed short videos in a SQLite table keyed by a unique data id. The
 * constructor hands a schema callback to the shared DbHelper, so the table is created with the
 * database or on the upgrade from version 1 to 2. saveItems upserts records, loadItems reads them
 * newest push first, and deleteItems removes them by data id. Each of the three access methods
 * opens a database from the helper and closes it before returning, so no connection is held
 * between calls.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class ShortVideoPushHistoryDao {
    private DbHelper helper;
    private ShortVideoSchemaCallback schemaCallback;

    public ShortVideoPushHistoryDao(DbHelper helper) {
        this.helper = helper;
        schemaCallback = new ShortVideoSchemaCallback();
        this.helper.addTable(schemaCallback);
    }


    /**
     * Returns true only when every record was written in one committed transaction. On any
     * exception nothing is committed, the error is logged and the method returns false. An empty
     * list commits nothing and returns true.
     */
    public boolean saveItems(List<OnlineShortVideoPushRecord> items) {
        boolean inserted = false;
        SQLiteDatabase db = null;
        try {
            db = helper.getReadableDatabase();
            db.beginTransaction();
            int size = items.size();
            for (int i = 0; i < size; i++) {
                OnlineShortVideoPushRecord dataItem = items.get(i);
                String dataId = dataItem.getDataId();
                String title = dataItem.getTitle();
                int type = dataItem.getType();
                int sort = dataItem.getSort();
                String icon = dataItem.getIcon();
                String cp = dataItem.getCp();
                String thumb = dataItem.getThumb();
                String category = dataItem.getCategory();
                String playing = dataItem.getPlaying();
                int cast = dataItem.getCast();
                int operateStatus = dataItem.getOperateStatus();
                String next = dataItem.getNext();
                long pushTimeStamp = dataItem.getPushTimeStamp();
                // Record getters map to columns with different names: sort goes to style, cp to
                // source, thumb to source_id and operateStatus to up_count. loadItems reads them
                // back with the same mapping, so both must change together.
                ContentValues values = new ContentValues();
                values.put("data_id", dataId);
                values.put("title", title);
                values.put("type", type);
                values.put("style", sort);
                values.put("picture_url", icon);
                values.put("source", cp);
                values.put("source_id", thumb);
                values.put("vid", category);
                values.put("url", playing);
                values.put("rate", cast);
                values.put("up_count", operateStatus);
                values.put("duration", next);
                values.put("push_time_stamp", pushTimeStamp);
                // Update the row with this data id, insert it if none exists yet
                int affected = db.update("table_online_short_video_push_history", values,
                        "data_id = ?", new String[]{dataId});
                // data_id is unique, so an insert of a known id would be rejected; updating first
                // keeps one row per id. If a list repeats an id, the values of its last occurrence
                // are kept.
                if (affected <= 0) {
                    // insert reports failure by returning -1 rather than throwing, so a rejected
                    // row does not roll back the transaction.
                    db.insert("table_online_short_video_push_history", null, values);
                }
            }
            db.setTransactionSuccessful();
            inserted = true;
        } catch (Exception e) {
            if (e != null) {
                String msg = e.getMessage();
                if (msg != null) {Log.e("ShortVideoPushHistory", msg);}
            }
            inserted = false;
        } finally {
            if (db != null) {
                // endTransaction commits only if setTransactionSuccessful was reached; otherwise
                // it rolls back every write of this call.
                db.endTransaction();
                db.close();
            }
        }
        return inserted;
    }

    /**
     * Returns records newest push first, and an empty table gives an empty list. An error midway
     * is logged, not thrown, and the records read before it are returned.
     */
    public List<OnlineShortVideoPushRecord> loadItems() {
        List<OnlineShortVideoPushRecord> result = new ArrayList<>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = helper.getReadableDatabase();
            // Passing null for columns selects every column, so each getColumnIndex below finds
            // its name.
            cursor = db.query("table_online_short_video_push_history",
                    null, null, null, null, null, "push_time_stamp desc");
            while (cursor.moveToNext()) {

                String dataId = cursor.getString(cursor.getColumnIndex("data_id"));
                String title = cursor.getString(cursor.getColumnIndex("title"));
                int type = cursor.getInt(cursor.getColumnIndex("type"));
                int sort = cursor.getInt(cursor.getColumnIndex("style"));
                String icon = cursor.getString(cursor.getColumnIndex("picture_url"));
                String cp = cursor.getString(cursor.getColumnIndex("source"));
                String thumb = cursor.getString(cursor.getColumnIndex("source_id"));
                String category = cursor.getString(cursor.getColumnIndex("vid"));
                String playing = cursor.getString(cursor.getColumnIndex("url"));
                int cast = cursor.getInt(cursor.getColumnIndex("rate"));
                int operateStatus = cursor.getInt(cursor.getColumnIndex("up_count"));
                String next = cursor.getString(cursor.getColumnIndex("duration"));
                long pushTimeStamp = cursor.getLong(cursor.getColumnIndex("push_time_stamp"));
                OnlineShortVideoPushRecord record = new OnlineShortVideoPushRecord();
                record.setDataId(dataId);
                record.setTitle(title);
                record.setType(type);
                record.setSort(sort);
                record.setIcon(icon);
                record.setCp(cp);
                record.setThumb(thumb);
                record.setCategory(category);
                record.setPlaying(playing);
                record.setCast(cast);
                record.setOperateStatus(operateStatus);
                record.setNext(next);
                record.setPushTimeStamp(pushTimeStamp);
                result.add(record);
            }
        } catch (Exception e) {
            if (e != null) {
                String msg = e.getMessage();
                if (msg != null) {Log.e("ShortVideoPushHistory", msg);}
            }
        } finally {
            if (null != cursor) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }
        return result;
    }

    /**
     * Deletes the row for each record's data id in one transaction and reads no other field of the
     * records. Ids with no row are passed over without error, and the call still returns true once
     * committed.
     */
    public boolean deleteItems(List<OnlineShortVideoPushRecord> items) {
        boolean result = false;
        SQLiteDatabase db = null;
        try {
            db = helper.getReadableDatabase();
            db.beginTransaction();
            int size = items.size();
            // One argument array is reused for every delete, with its single slot overwritten for
            // each record.
            String[] searchArgs = new String[1];
            for (int i = 0; i < size; i++) {
                OnlineShortVideoPushRecord record = items.get(i);
                searchArgs[0] = record.getDataId();
                db.delete("table_online_short_video_push_history", "data_id = ?", searchArgs);
            }
            db.setTransactionSuccessful();
            result = true;
        } catch (Exception e) {
            if (e != null) {
                String msg = e.getMessage();
                if (msg != null) {Log.e("ShortVideoPushHistory", msg);}
            }
            result = false;
        } finally {
            if (db != null) {
                db.endTransaction();
                db.close();
            }
        }
        return result;
    }

    /**
     * Schema hooks for the push history table, handed to DbHelper in the constructor.
     */
    final static class ShortVideoSchemaCallback extends DbHelper.DbTable {
        private ShortVideoSchemaCallback() {}

        @Override
        public void onDBCreate(SQLiteDatabase db) {
            createTable(db);
        }

        @Override
        public void onDBUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // The table was introduced with database version 2
            if (1 == oldVersion && 2 == newVersion) {
                createTable(db);
            }
        }

        /**
         * data_id is declared unique, which backs the one-row-per-id rule of saveItems; this class
         * never reads the autoincrement _id column.
         */
        private void createTable(SQLiteDatabase db) {
            String sql = "CREATE TABLE " + "table_online_short_video_push_history"
                    + " (_id INTEGER primary key autoincrement,"
                    + "data_id" + " TEXT unique,"
                    + "title" + " TEXT,"
                    + "type" + " INTEGER,"
                    + "style" + " INTEGER,"
                    + "picture_url" + " TEXT,"
                    + "source" + " TEXT,"
                    + "source_id" + " TEXT,"
                    + "vid" + " TEXT,"
                    + "url" + " TEXT,"
                    + "rate" + " INTEGER,"
                    + "up_count" + " INTEGER,"
                    + "duration" + " TEXT,"
                    + "push_time_stamp" + " INTEGER"
                    + ")";
            db.execSQL(sql);
        }
    }

}
