/*
 * Keeps a local SQLite history of pushed short videos, one row per data id, and exposes batch
 * upsert, read-all, batch delete and age-based purge over it. The constructor hands the nested
 * table definition to the shared helper, whose create and upgrade callbacks it overrides. Each
 * public method opens a database from the helper, works inside one transaction where it writes,
 * and closes the database in its finally block, so no connection is held between calls. Failures
 * are caught and logged: writers then return false, and the reader returns whatever rows it had
 * built so far.
 */
package com.ralsadex.tcast.framework.history.repository.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ralsadex.tcast.framework.history.repository.OnlineShortVideoPushHistory;
import com.ralsadex.tcast.jpush.model.TCastDBHelper;
import com.ralsadex.tcast.onlinevideo.home.MyDateUtils;

import java.util.ArrayList;
import java.util.List;

public class OnlineShortVideoPushHistoryDao {

    private static final String TAG = "ShortVideoPushHistory";

    private TCastDBHelper mDBHelper;
    /**
     * One schema object per DAO; it is registered with the helper in the constructor and not
     * touched again by the DAO's methods.
     */
    private OnlineShortVideoPushHistoryTable mTable;

    public OnlineShortVideoPushHistoryDao(TCastDBHelper dbHelper) {
        this.mDBHelper = dbHelper;
        this.mTable = new OnlineShortVideoPushHistoryTable();
        this.mDBHelper.addTable(mTable);
    }


    /**
     * Upserts every item, keyed by its id, in a single transaction. It tries an UPDATE on data_id
     * first and INSERTs only when no row matched, so calling it twice with the same id overwrites
     * the row instead of duplicating it. It returns true only after the whole batch commits. An
     * exception part-way rolls back the rows already written and returns false. An empty list
     * commits nothing and returns true.
     */
    public boolean updateOrInset(List<OnlineShortVideoPushHistory> historyList) {
        SQLiteDatabase db = null;
        try {
            db = mDBHelper.getReadableDatabase();
            db.beginTransaction();
            int size = historyList.size();
            for (int i = 0; i < size; i++) {
                OnlineShortVideoPushHistory item = historyList.get(i);
                String id = item.getId();
                String title = item.getTitle();
                int type = item.getType();
                int style = item.getStyle();
                String pictureUrl = item.getPictureUrl();
                String source = item.getSource();
                String sourceId = item.getSourceId();
                String vid = item.getVid();
                String url = item.getUrl();
                int rate = item.getRate();
                int upCount = item.getUpCount();
                String duration = item.getDuration();
                long pushTimeStamp = item.getPushTimeStamp();
                // A fresh ContentValues per item; the same object serves both the update and the
                // fallback insert, so both write identical columns.
                ContentValues values = new ContentValues();
                values.put(OnlineShortVideoPushHistoryTable.COLUMN_NAME_DATA_ID, id);
                values.put(OnlineShortVideoPushHistoryTable.COLUMN_NAME_TITLE, title);
                values.put(OnlineShortVideoPushHistoryTable.COLUMN_NAME_TYPE, type);
                values.put(OnlineShortVideoPushHistoryTable.COLUMN_NAME_STYLE, style);
                values.put(OnlineShortVideoPushHistoryTable.COLUMN_NAME_PICTURE_URL, pictureUrl);
                values.put(OnlineShortVideoPushHistoryTable.COLUMN_NAME_SOURCE, source);
                values.put(OnlineShortVideoPushHistoryTable.COLUMN_NAME_SOURCE_ID, sourceId);
                values.put(OnlineShortVideoPushHistoryTable.COLUMN_NAME_VID, vid);
                values.put(OnlineShortVideoPushHistoryTable.COLUMN_NAME_URL, url);
                values.put(OnlineShortVideoPushHistoryTable.COLUMN_NAME_RATE, rate);
                values.put(OnlineShortVideoPushHistoryTable.COLUMN_NAME_UP_COUNT, upCount);
                values.put(OnlineShortVideoPushHistoryTable.COLUMN_NAME_DURATION, duration);
                values.put(OnlineShortVideoPushHistoryTable.COLUMN_NAME_PUSH_TIME_STAMP,
                        pushTimeStamp);
                //第一步：update，为了避免出现数据重复，update没有影响到数据就进行insert
                int updateRow = db.update(OnlineShortVideoPushHistoryTable.TABLE_NAME,
                        values,
                        OnlineShortVideoPushHistoryTable.COLUMN_NAME_DATA_ID + " = ?",
                        new String[]{id});
                // Example: id "a" already stored gives updateRow 1 and no insert; a new id "b"
                // gives 0 and is inserted.
                if (updateRow <= 0) {
                    db.insert(OnlineShortVideoPushHistoryTable.TABLE_NAME, null, values);

                }
            }
            // Must run before endTransaction in the finally block, or that call rolls the batch
            // back; the return value is produced after finally has committed and closed.
            db.setTransactionSuccessful();
            return true;
        } catch (Exception e) {
            // Only non-null messages are logged, so exceptions without a message leave no log
            // line.
            String message = e.getMessage();
            if (message != null) {
                Log.e(TAG, message);
            }
        } finally {
            // db stays null when opening the database threw, so there is no transaction to end.
            // Without setTransactionSuccessful, endTransaction undoes the batch.
            if (db != null) {
                db.endTransaction();
                db.close();
            }
        }
        return false;
    }

    /**
     * Reads every row, newest push_time_stamp first. The returned list is never null. It is empty
     * when the table has no rows, and it holds only the rows read before the failure when an
     * exception occurs.
     */
    public List<OnlineShortVideoPushHistory> fetchAll() {
        List<OnlineShortVideoPushHistory> historyList = new ArrayList<>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = mDBHelper.getReadableDatabase();
            cursor = db.query(OnlineShortVideoPushHistoryTable.TABLE_NAME,
                    null,
                    null,
                    null,
                    null,
                    null,
                    OnlineShortVideoPushHistoryTable.COLUMN_NAME_PUSH_TIME_STAMP + " desc");
            // Each cursor row becomes one new history object; fields whose column is missing keep
            // the object's defaults.
            while (cursor.moveToNext()) {
                OnlineShortVideoPushHistory history = new OnlineShortVideoPushHistory();
                // getColumnIndex returns -1 for an unknown column, which the >= 0 checks below
                // skip. The lookup is repeated for every row although the column set does not
                // change.
                int columnIdDataId =
                        cursor.getColumnIndex(OnlineShortVideoPushHistoryTable.COLUMN_NAME_DATA_ID);
                if (columnIdDataId >= 0) {
                    history.setId(cursor.getString(columnIdDataId));
                }
                int columnIdTitle =
                        cursor.getColumnIndex(OnlineShortVideoPushHistoryTable.COLUMN_NAME_TITLE);
                if (columnIdTitle >= 0) {
                    history.setTitle(cursor.getString(columnIdTitle));
                }
                int columnIdType =
                        cursor.getColumnIndex(OnlineShortVideoPushHistoryTable.COLUMN_NAME_TYPE);
                // getInt yields 0 for a NULL stored value, so the integer fields cannot tell NULL
                // apart from zero.
                if (columnIdType >= 0) {
                    history.setType(cursor.getInt(columnIdType));
                }
                int columnIdStyle =
                        cursor.getColumnIndex(OnlineShortVideoPushHistoryTable.COLUMN_NAME_STYLE);
                if (columnIdStyle >= 0) {
                    history.setStyle(cursor.getInt(columnIdStyle));
                }
                int columnIdPictureUrl =
                        cursor.getColumnIndex(OnlineShortVideoPushHistoryTable.COLUMN_NAME_PICTURE_URL);
                if (columnIdPictureUrl >= 0) {
                    history.setPictureUrl(cursor.getString(columnIdPictureUrl));
                }
                int columnIdSource =
                        cursor.getColumnIndex(OnlineShortVideoPushHistoryTable.COLUMN_NAME_SOURCE);
                if (columnIdSource >= 0) {
                    history.setSource(cursor.getString(columnIdSource));
                }
                int columnIdSourceId =
                        cursor.getColumnIndex(OnlineShortVideoPushHistoryTable.COLUMN_NAME_SOURCE_ID);
                if (columnIdSourceId >= 0) {
                    history.setSourceId(cursor.getString(columnIdSourceId));
                }
                int columnIdVid =
                        cursor.getColumnIndex(OnlineShortVideoPushHistoryTable.COLUMN_NAME_VID);
                if (columnIdVid >= 0) {
                    history.setVid(cursor.getString(columnIdVid));
                }
                int columnIdUrl =
                        cursor.getColumnIndex(OnlineShortVideoPushHistoryTable.COLUMN_NAME_URL);
                if (columnIdUrl >= 0) {
                    history.setUrl(cursor.getString(columnIdUrl));
                }
                int columnIdRate =
                        cursor.getColumnIndex(OnlineShortVideoPushHistoryTable.COLUMN_NAME_RATE);
                if (columnIdRate >= 0) {
                    history.setRate(cursor.getInt(columnIdRate));
                }
                int columnIdUpCount =
                        cursor.getColumnIndex(OnlineShortVideoPushHistoryTable.COLUMN_NAME_UP_COUNT);
                if (columnIdUpCount >= 0) {
                    history.setUpCount(cursor.getInt(columnIdUpCount));
                }
                int columnIdDuration =
                        cursor.getColumnIndex(OnlineShortVideoPushHistoryTable.COLUMN_NAME_DURATION);
                if (columnIdDuration >= 0) {
                    history.setDuration(cursor.getString(columnIdDuration));
                }
                int columnIdPushTimeStamp =
                        cursor.getColumnIndex(OnlineShortVideoPushHistoryTable.COLUMN_NAME_PUSH_TIME_STAMP);
                if (columnIdPushTimeStamp >= 0) {
                    // Read as long to match how the timestamp was written, so values beyond int
                    // range survive the round trip.
                    history.setPushTimeStamp(cursor.getLong(columnIdPushTimeStamp));
                }
                historyList.add(history);
            }
            // Returned from inside try; the finally block still closes the cursor and the database
            // before the caller gets the list.
            return historyList;
        } catch (Exception e) {
            String message = e.getMessage();
            if (message != null) {
                Log.e(TAG, message);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }
        return historyList;
    }

    /**
     * Deletes the rows whose data_id matches each item's id, all in one transaction. Ids with no
     * stored row delete nothing and are not treated as errors. It returns true once the batch
     * commits, and false with everything rolled back if any delete throws.
     */
    public boolean deleteList(List<OnlineShortVideoPushHistory> list) {
        SQLiteDatabase db = null;
        try {
            db = mDBHelper.getReadableDatabase();
            db.beginTransaction();
            int size = list.size();
            for (int i = 0; i < size; i++) {
                OnlineShortVideoPushHistory history = list.get(i);
                String id = history.getId();
                db.delete(OnlineShortVideoPushHistoryTable.TABLE_NAME,
                        OnlineShortVideoPushHistoryTable.COLUMN_NAME_DATA_ID + " = ?",
                        new String[]{id});
            }
            db.setTransactionSuccessful();
            return true;
        } catch (Exception e) {
            String message = e.getMessage();
            if (message != null) {
                Log.e(TAG, message);
            }
        } finally {
            if (db != null) {
                db.endTransaction();
                db.close();
            }
        }
        return false;
    }

    /**
     * Purges rows whose push_time_stamp is strictly less than the cutoff returned by
     * MyDateUtils.getOldDateLong(90). With a cutoff of 1000, a row stamped 999 is removed and one
     * stamped 1000 is kept.
     */
    public boolean deleteOnlineShortVideoHistoryRecord() {
        SQLiteDatabase db = null;
        try {
            db = mDBHelper.getWritableDatabase();
            db.beginTransaction();
            long oldDateLong = MyDateUtils.getOldDateLong(90);
            // A cutoff of 0 skips the delete entirely, yet the empty transaction still commits and
            // the method returns true.
            if (oldDateLong != 0) {
                // The cutoff is a long and is concatenated into the SQL as a numeric literal
                // rather than bound as an argument.
                db.execSQL("delete from "
                        + OnlineShortVideoPushHistoryTable.TABLE_NAME
                        + " where " + OnlineShortVideoPushHistoryTable.COLUMN_NAME_PUSH_TIME_STAMP
                        + " < " + oldDateLong);
            }
            db.setTransactionSuccessful();
            return true;
        } catch (Exception e) {
            String message = e.getMessage();
            if (message != null) {
                Log.e(TAG, message);
            }
        } finally {
            if (db != null) {
                db.endTransaction();
                db.close();
            }
        }
        return false;
    }


    /**
     * Schema for the history table; its callbacks are the only place the table is created.
     */
    private static final class OnlineShortVideoPushHistoryTable extends TCastDBHelper.Table {

        private static final String TABLE_NAME = "table_online_short_video_push_history";
        /**
         * Internal row key; none of the DAO's queries use it, since all lookups go through
         * data_id.
         */
        private static final String COLUMN_NAME_AUTOINCREMENT_ID = "_id";
        /**
         * Declared unique in the CREATE statement, which is why the upsert updates first and
         * inserts only on a miss.
         */
        private static final String COLUMN_NAME_DATA_ID = "data_id";
        private static final String COLUMN_NAME_TITLE = "title";
        private static final String COLUMN_NAME_TYPE = "type";
        private static final String COLUMN_NAME_STYLE = "style";
        private static final String COLUMN_NAME_PICTURE_URL = "picture_url";
        private static final String COLUMN_NAME_SOURCE = "source";
        private static final String COLUMN_NAME_SOURCE_ID = "source_id";
        private static final String COLUMN_NAME_VID = "vid";
        private static final String COLUMN_NAME_URL = "url";
        private static final String COLUMN_NAME_RATE = "rate";
        private static final String COLUMN_NAME_UP_COUNT = "up_count";
        private static final String COLUMN_NAME_DURATION = "duration";
        private static final String COLUMN_NAME_PUSH_TIME_STAMP = "push_time_stamp";


        /**
         * On a fresh database the table is created with the full current schema.
         */
        @Override
        public void onDBCreate(SQLiteDatabase db) {
            onTableCreate(db);
        }

        private void onTableCreate(SQLiteDatabase db) {
            // push_time_stamp is INTEGER so that ordering and the purge comparison are numeric;
            // duration is stored as TEXT to match its String field.
            db.execSQL("CREATE TABLE " + TABLE_NAME + " (" +
                    COLUMN_NAME_AUTOINCREMENT_ID + " INTEGER primary key autoincrement," +
                    COLUMN_NAME_DATA_ID + " TEXT unique," +
                    COLUMN_NAME_TITLE + " TEXT," +
                    COLUMN_NAME_TYPE + " INTEGER," +
                    COLUMN_NAME_STYLE + " INTEGER," +
                    COLUMN_NAME_PICTURE_URL + " TEXT," +
                    COLUMN_NAME_SOURCE + " TEXT," +
                    COLUMN_NAME_SOURCE_ID + " TEXT," +
                    COLUMN_NAME_VID + " TEXT," +
                    COLUMN_NAME_URL + " TEXT," +
                    COLUMN_NAME_RATE + " INTEGER," +
                    COLUMN_NAME_UP_COUNT + " INTEGER," +
                    COLUMN_NAME_DURATION + " TEXT," +
                    COLUMN_NAME_PUSH_TIME_STAMP + " INTEGER" +
                    ")");
        }

        /**
         * Creates the table only for the exact 1 to 2 upgrade; other version pairs, such as 1 to 3
         * or 2 to 3, change nothing here.
         */
        @Override
        public void onDBUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            if (1 == oldVersion && 2 == newVersion) {
                onTableCreate(db);
            }
        }
    }

}
