/*
 * Keeps a watch history of dramas in one SQLite table and reads it back as DramaHistoryRecord
 * objects. Each album id gets at most one row, because a save first updates rows with that album
 * id and inserts only when none matched. The constructor registers the nested table definition
 * with the shared database helper, and that definition creates the table on a fresh database or on
 * an upgrade from version 1 to 2. Each public method opens the database, does its work and closes
 * it in a finally block. Writes run inside a transaction, and failures are logged and reported as
 * false or as a list that may be empty.
 */
package com.ralsadex.tcast.framework.history.repository.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.tcast.framework.history.repository.DramaHistoryRecord;
import com.ralsadex.tcast.jpush.model.TCastDBHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Drama history dao
 */
public class DramaHistoryDao {

    private static final String TAG = DramaHistoryDao.class.getSimpleName();
    /**
     * The same helper is used by every method, and each call opens its own database from it and
     * closes that database before returning.
     */
    private final TCastDBHelper mDBHelper;

    /**
     * Registers the table definition with the given helper so that helper holds this table's
     * create and upgrade hooks.
     */
    public DramaHistoryDao(TCastDBHelper dbHelper) {
        mDBHelper = dbHelper;
        mDBHelper.addTable(new DramaHistoryTable());
    }

    /**
     * Returns true only after the transaction is marked successful. For example, saving a record
     * whose album id "a1" is already stored changes that row and inserts nothing, while a new
     * album id makes the update report 0 rows and adds a row. Every column, watch time included,
     * is overwritten with the record's values.
     */
    public boolean updateOrInsertDramaHistory(DramaHistoryRecord record) {
        boolean result = false;
        SQLiteDatabase sqLiteDatabase = null;
        try {
            sqLiteDatabase = mDBHelper.getReadableDatabase();
            // The update and the possible insert commit together, and the endTransaction in the
            // finally block rolls both back if setTransactionSuccessful was not reached.
            sqLiteDatabase.beginTransaction();
            ContentValues contentValues = new ContentValues();
            contentValues.put(DramaHistoryTable.COLUMN_NAME_TITLE, record.getTitle());
            contentValues.put(DramaHistoryTable.COLUMN_NAME_PICTURE_URL, record.getPictureUrl());
            contentValues.put(DramaHistoryTable.COLUMN_NAME_VIDEO_ID, record.getVideoId());
            contentValues.put(DramaHistoryTable.COLUMN_NAME_SOURCE_ID, record.getSourceId());
            contentValues.put(DramaHistoryTable.COLUMN_NAME_INDEX_NUM, record.getIndexNum());
            contentValues.put(DramaHistoryTable.COLUMN_NAME_ALBUM_ID, record.getAlbumId());
            contentValues.put(DramaHistoryTable.COLUMN_NAME_CHANNEL_ID, record.getChannelId());
            contentValues.put(DramaHistoryTable.COLUMN_NAME_WATCH_TIME, record.getWatchTime());
            contentValues.put(DramaHistoryTable.COLUMN_NAME_SCORE, record.getScore());
            contentValues.put(DramaHistoryTable.COLUMN_NAME_DURATION, record.getDuration());
            contentValues.put(DramaHistoryTable.COLUMN_NAME_PLAY_POSITION, record.getPlayPosition());
            contentValues.put(DramaHistoryTable.COLUMN_NAME_TYPE, record.getType());
            contentValues.put(DramaHistoryTable.COLUMN_NAME_PAY_MODE, record.getPayMode());
            // Update the row of this album, insert a new one when none matched
            int rows = sqLiteDatabase.update(DramaHistoryTable.TABLE_NAME_DRAMA_HISTORY, contentValues,
                    DramaHistoryTable.COLUMN_NAME_ALBUM_ID + " = ?", new String[]{record.getAlbumId()});
            // A count of zero means no row had this album id.
            if (rows <= 0) {
                sqLiteDatabase.insert(DramaHistoryTable.TABLE_NAME_DRAMA_HISTORY, null, contentValues);
            }
            sqLiteDatabase.setTransactionSuccessful();
            result = true;
            LogUtils.d(TAG, "updateOrInsertDramaHistory record: " + contentValues);
        } catch (IllegalStateException e) {
            String errorMsg = e.getMessage();
            if (errorMsg != null) {
                LogUtils.e(TAG, "updateOrInsertDramaHistory: " + errorMsg);
            }
        } finally {
            // The database is still null when obtaining it threw, so there is no transaction to
            // end and nothing to close.
            if (sqLiteDatabase != null) {
                // endTransaction must come before close: it commits when the transaction was
                // marked successful and rolls back otherwise.
                sqLiteDatabase.endTransaction();
                sqLiteDatabase.close();
            }
        }
        return result;
    }

    /**
     * Returns the rows whose album id equals the argument, with the newest watch time first. The
     * list is empty when nothing matches or when the query throws an SQLException before any row
     * is read.
     */
    public List<DramaHistoryRecord> queryDramaHistoryByAlbumId(String aIdToMatched) {
        List<DramaHistoryRecord> records = new ArrayList<>();
        Cursor cursor = null;
        SQLiteDatabase sqLiteDatabase = null;
        try {
            sqLiteDatabase = mDBHelper.getReadableDatabase();
            // A null column list selects all columns, so fillRecord finds every column it looks
            // up. The album id is bound as an argument rather than pasted into the SQL.
            cursor = sqLiteDatabase.query(DramaHistoryTable.TABLE_NAME_DRAMA_HISTORY, null,
                    DramaHistoryTable.COLUMN_NAME_ALBUM_ID + " = ?", new String[]{aIdToMatched},
                    null, null, DramaHistoryTable.COLUMN_NAME_WATCH_TIME + " desc");
            // The cursor starts before the first row, so moveToNext visits each row exactly once
            // and stops after the last.
            while (cursor.moveToNext()) {
                fillRecord(records, cursor);
            }
            LogUtils.d(TAG, "queryDramaHistoryByAlbumId complete: " + records);
        } catch (SQLException e) {
            String errorMsg = e.getMessage();
            if (errorMsg != null) {
                LogUtils.e(TAG, "queryDramaHistoryByAlbumId: " + errorMsg);
            }
        } finally {
            // The cursor is closed before the database it reads from.
            if (cursor != null) {
                cursor.close();
            }
            if (sqLiteDatabase != null) {
                sqLiteDatabase.close();
            }
        }
        return records;
    }

    /**
     * Returns every stored row sorted by watch time from newest to oldest. For example, watch
     * times 100, 300 and 200 come back in the order 300, 200, 100.
     */
    public List<DramaHistoryRecord> queryAllDramaHistory() {
        List<DramaHistoryRecord> result = new ArrayList<>();
        Cursor cursor = null;
        SQLiteDatabase sqLiteDatabase = null;
        try {
            sqLiteDatabase = mDBHelper.getReadableDatabase();
            cursor = sqLiteDatabase.query(DramaHistoryTable.TABLE_NAME_DRAMA_HISTORY, null,
                    null, null,
                    null, null, DramaHistoryTable.COLUMN_NAME_WATCH_TIME + " desc");
            while (cursor.moveToNext()) {
                fillRecord(result, cursor);
            }
            LogUtils.d(TAG, "queryAllDramaHistory complete: " + result);
        } catch (SQLiteException e) {
            String errorMsg = e.getMessage();
            if (errorMsg != null) {
                LogUtils.e(TAG, "queryAllDramaHistory: " + errorMsg);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (sqLiteDatabase != null) {
                sqLiteDatabase.close();
            }
        }
        return result;
    }

    /**
     * Turns the cursor's current row into a record and appends it, keeping the cursor's sort
     * order. Each column is looked up by name, and a column missing from the cursor yields -1, so
     * its setter is skipped and the record keeps its default. Watch time is read as a long,
     * duration, play position, type and pay mode are read as ints, and the other columns are read
     * as strings.
     */
    private void fillRecord(List<DramaHistoryRecord> result, Cursor cursor) {
        DramaHistoryRecord dramaHistoryRecord = new DramaHistoryRecord();
        int titleIndex = cursor.getColumnIndex(DramaHistoryTable.COLUMN_NAME_TITLE);
        if (titleIndex >= 0) {
            dramaHistoryRecord.setTitle(cursor.getString(titleIndex));
        }
        int pictureUrlIndex = cursor.getColumnIndex(DramaHistoryTable.COLUMN_NAME_PICTURE_URL);
        if (pictureUrlIndex >= 0) {
            dramaHistoryRecord.setPictureUrl(cursor.getString(pictureUrlIndex));
        }
        int videoIndex = cursor.getColumnIndex(DramaHistoryTable.COLUMN_NAME_VIDEO_ID);
        if (videoIndex >= 0) {
            dramaHistoryRecord.setVideoId(cursor.getString(videoIndex));
        }
        int originIndex = cursor.getColumnIndex(DramaHistoryTable.COLUMN_NAME_SOURCE_ID);
        if (originIndex >= 0) {
            dramaHistoryRecord.setSourceId(cursor.getString(originIndex));
        }
        int indexIndex = cursor.getColumnIndex(DramaHistoryTable.COLUMN_NAME_INDEX_NUM);
        if (indexIndex >= 0) {
            dramaHistoryRecord.setIndexNum(cursor.getString(indexIndex));
        }
        int aIdIndex = cursor.getColumnIndex(DramaHistoryTable.COLUMN_NAME_ALBUM_ID);
        if (aIdIndex >= 0) {
            dramaHistoryRecord.setAlbumId(cursor.getString(aIdIndex));
        }
        int channelIdIndex = cursor.getColumnIndex(DramaHistoryTable.COLUMN_NAME_CHANNEL_ID);
        if (channelIdIndex >= 0) {
            dramaHistoryRecord.setChannelId(cursor.getString(channelIdIndex));
        }
        int watchTimeIndex = cursor.getColumnIndex(DramaHistoryTable.COLUMN_NAME_WATCH_TIME);
        if (watchTimeIndex >= 0) {
            // getLong keeps the full range of the watch time stored by updateOrInsertDramaHistory,
            // which is also the value both queries sort on.
            dramaHistoryRecord.setWatchTime(cursor.getLong(watchTimeIndex));
        }
        int scoreIndex = cursor.getColumnIndex(DramaHistoryTable.COLUMN_NAME_SCORE);
        if (scoreIndex >= 0) {
            dramaHistoryRecord.setScore(cursor.getString(scoreIndex));
        }
        int durationIndex = cursor.getColumnIndex(DramaHistoryTable.COLUMN_NAME_DURATION);
        if (durationIndex >= 0) {
            dramaHistoryRecord.setDuration(cursor.getInt(durationIndex));
        }
        int playPositionIndex = cursor.getColumnIndex(DramaHistoryTable.COLUMN_NAME_PLAY_POSITION);
        if (playPositionIndex >= 0) {
            dramaHistoryRecord.setPlayPosition(cursor.getInt(playPositionIndex));
        }
        int typeIndex = cursor.getColumnIndex(DramaHistoryTable.COLUMN_NAME_TYPE);
        if (typeIndex >= 0) {
            dramaHistoryRecord.setType(cursor.getInt(typeIndex));
        }
        int payModeIndex = cursor.getColumnIndex(DramaHistoryTable.COLUMN_NAME_PAY_MODE);
        if (payModeIndex >= 0) {
            dramaHistoryRecord.setPayMode(cursor.getInt(payModeIndex));
        }
        result.add(dramaHistoryRecord);
    }

    /**
     * Removes every row in one transaction. Returns true once committed, including when the table
     * was already empty.
     */
    public boolean deleteAllDramaHistory() {
        boolean result = false;
        SQLiteDatabase sqLiteDatabase = null;
        try {
            sqLiteDatabase = mDBHelper.getWritableDatabase();
            sqLiteDatabase.beginTransaction();
            // With no where clause, every row of the table is deleted.
            sqLiteDatabase.execSQL("delete from " + DramaHistoryTable.TABLE_NAME_DRAMA_HISTORY);
            sqLiteDatabase.setTransactionSuccessful();
            result = true;
            LogUtils.d(TAG, "deleteAllDramaHistory complete");
        } catch (SQLiteException e) {
            String errorMsg = e.getMessage();
            if (errorMsg != null) {
                LogUtils.e(TAG, "deleteAllDramaHistory: " + errorMsg);
            }
        } finally {
            if (sqLiteDatabase != null) {
                sqLiteDatabase.endTransaction();
                sqLiteDatabase.close();
            }
        }
        return result;
    }

    /**
     * Removes all rows with the given album id. Returns true on commit even when no row matched,
     * because the affected count is not read.
     */
    public boolean deleteDramaHistoryByAlbumId(String aIdToDelete) {
        boolean result = false;
        SQLiteDatabase sqLiteDatabase = null;
        try {
            sqLiteDatabase = mDBHelper.getWritableDatabase();
            sqLiteDatabase.beginTransaction();
            sqLiteDatabase.execSQL("delete from " + DramaHistoryTable.TABLE_NAME_DRAMA_HISTORY
                    + " where " + DramaHistoryTable.COLUMN_NAME_ALBUM_ID + " = ?", new Object[]{aIdToDelete});
            sqLiteDatabase.setTransactionSuccessful();
            result = true;
            LogUtils.d(TAG, "deleteDramaHistoryByAlbumId complete aId: " + aIdToDelete);
        } catch (SQLiteException e) {
            String errorMsg = e.getMessage();
            if (errorMsg != null) {
                LogUtils.e(TAG, "deleteDramaHistoryByAlbumId: " + errorMsg);
            }
        } finally {
            if (sqLiteDatabase != null) {
                sqLiteDatabase.endTransaction();
                sqLiteDatabase.close();
            }
        }
        return result;
    }

    /**
     * Table schema and column names, plus the create and upgrade hooks the helper base class
     * declares.
     */
    private static class DramaHistoryTable extends TCastDBHelper.Table {
        private static final String TABLE_NAME_DRAMA_HISTORY = "table_drama_history";
        private static final String COLUMN_NAME_TITLE = "title";
        private static final String COLUMN_NAME_PICTURE_URL = "pictureUrl";
        private static final String COLUMN_NAME_VIDEO_ID = "vid";
        private static final String COLUMN_NAME_SOURCE_ID = "sourceId";
        private static final String COLUMN_NAME_INDEX_NUM = "indexNum";
        /**
         * The album id is the key that the save, the album query and the album delete all match
         * on, and the schema declares it NOT NULL.
         */
        private static final String COLUMN_NAME_ALBUM_ID = "aId";
        private static final String COLUMN_NAME_CHANNEL_ID = "channelId";
        private static final String COLUMN_NAME_WATCH_TIME = "watchTime";
        private static final String COLUMN_NAME_SCORE = "score";
        private static final String COLUMN_NAME_DURATION = "duration";
        private static final String COLUMN_NAME_PLAY_POSITION = "playPosition";
        private static final String COLUMN_NAME_TYPE = "type";
        private static final String COLUMN_NAME_PAY_MODE = "payMode";

        /**
         * On a fresh database the table is built by the same statement the upgrade path uses.
         */
        @Override
        public void onDBCreate(SQLiteDatabase db) {
            onTableCreate(db);
        }

        /**
         * Builds a CREATE TABLE IF NOT EXISTS statement with an autoincrement _id, a NOT NULL
         * album id and one column for each record field. The declared type "long" gives the watch
         * time SQLite numeric affinity, so whole-number times are stored as integers and sort
         * numerically. IF NOT EXISTS makes a repeated call leave an existing table and its rows
         * untouched.
         */
        private void onTableCreate(SQLiteDatabase db) {
            StringBuilder sb = new StringBuilder();
            sb.append("CREATE TABLE IF NOT EXISTS ")
                    .append(TABLE_NAME_DRAMA_HISTORY)
                    .append(" ")
                    .append("( ")
                    .append("_id")
                    .append(" ")
                    .append("INTEGER primary key autoincrement")
                    .append(",")

                    .append(COLUMN_NAME_TITLE)
                    .append(" ")
                    .append("TEXT")
                    .append(",")

                    .append(COLUMN_NAME_PICTURE_URL)
                    .append(" ")
                    .append("TEXT")
                    .append(",")

                    .append(COLUMN_NAME_VIDEO_ID)
                    .append(" ")
                    .append("TEXT")
                    .append(",")

                    .append(COLUMN_NAME_SOURCE_ID)
                    .append(" ")
                    .append("TEXT")
                    .append(",")

                    .append(COLUMN_NAME_INDEX_NUM)
                    .append(" ")
                    .append("TEXT")
                    .append(",")

                    .append(COLUMN_NAME_ALBUM_ID)
                    .append(" ")
                    .append("TEXT")
                    .append(" ")
                    .append("NOT NULL")
                    .append(",")

                    .append(COLUMN_NAME_CHANNEL_ID)
                    .append(" ")
                    .append("TEXT")
                    .append(",")

                    .append(COLUMN_NAME_WATCH_TIME)
                    .append(" ")
                    .append("long")
                    .append(",")

                    .append(COLUMN_NAME_SCORE)
                    .append(" ")
                    .append("TEXT")
                    .append(",")

                    .append(COLUMN_NAME_DURATION)
                    .append(" ")
                    .append("INTEGER")
                    .append(",")

                    .append(COLUMN_NAME_PLAY_POSITION)
                    .append(" ")
                    .append("INTEGER")
                    .append(",")

                    .append(COLUMN_NAME_TYPE)
                    .append(" ")
                    .append("INTEGER")
                    .append(",")

                    .append(COLUMN_NAME_PAY_MODE)
                    .append(" ")
                    .append("INTEGER")
                    .append(")");
            db.execSQL(sb.toString());
        }

        /**
         * Only the exact step from version 1 to 2 reaches the create call. For example, an upgrade
         * from 1 to 3 or from 2 to 3 leaves the table as it is.
         */
        @Override
        public void onDBUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // The table was added in database version 2
            if (1 == oldVersion && 2 == newVersion) {
                onTableCreate(db);
            }
        }
    }
}
