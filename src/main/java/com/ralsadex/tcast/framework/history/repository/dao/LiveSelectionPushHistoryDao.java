/*
 * Stores the history of pushed live selections in two SQLite tables: one row per selection, keyed
 * by its data id and stamped with the push time, plus child play-data rows that point back through
 * live_selection_id. Writes go through an update-then-insert step keyed on data_id, so re-saving a
 * selection overwrites its row instead of adding a duplicate. Reads return selections newest push
 * first, each with its child rows re-attached. Each public method gets a database from the shared
 * helper, closes it in a finally block, and reports failure as a false result or a short list
 * rather than an exception.
 */
package com.ralsadex.tcast.framework.history.repository.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ralsadex.tcast.framework.history.repository.LiveSelection;
import com.ralsadex.tcast.framework.history.repository.LiveSelectionPlayData;
import com.ralsadex.tcast.framework.history.repository.LiveSelectionPushHistory;
import com.ralsadex.tcast.jpush.model.TCastDBHelper;
import com.ralsadex.tcast.onlinevideo.home.MyDateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps no row data between calls; the only state is the helper and the two table definitions set
 * in the constructor.
 */
public class LiveSelectionPushHistoryDao {

    /**
     * Log tag for the catch blocks below; an exception whose message is null is swallowed without
     * any log line.
     */
    private static final String TAG = "LiveSelePushHistory";

    private TCastDBHelper mDBHelper;
    private LiveSelectionPushHistoryTable mTable;
    private LiveSelectionPlayDataTable mLiveSelectionPlayDataTable;

    /**
     * Builds both table definitions and passes each to the helper through addTable; the helper is
     * then the only way this DAO reaches the database.
     */
    public LiveSelectionPushHistoryDao(TCastDBHelper helper) {
        mDBHelper = helper;
        mTable = new LiveSelectionPushHistoryTable();
        mLiveSelectionPlayDataTable = new LiveSelectionPlayDataTable();
        mDBHelper.addTable(mTable);
        mDBHelper.addTable(mLiveSelectionPlayDataTable);
    }

    /**
     * Upserts every history entry and its play URLs in one transaction, returning true only when
     * the whole list was written. A null or empty play URL list on an entry still writes the
     * entry's own row.
     */
    public boolean updateOrInsert(List<LiveSelectionPushHistory> historyList) {
        SQLiteDatabase db = null;
        boolean result = true;
        try {
            // The updates and inserts below all run on this one connection, so they commit or roll
            // back together.
            db = mDBHelper.getReadableDatabase();
            db.beginTransaction();
            int size = historyList.size();
            for (int i = 0; i < size; i++) {
                LiveSelectionPushHistory history = historyList.get(i);
                LiveSelection liveSelection = history.getLiveSelection();

                ContentValues cv = new ContentValues();

                String id = liveSelection.getId();
                String title = liveSelection.getTitle();
                String desc = liveSelection.getDescription();
                int sort = liveSelection.getSort();
                String icon = liveSelection.getIcon();
                String cp = liveSelection.getCp();
                String thumb = liveSelection.getThumb();
                String category = liveSelection.getCategory();
                int operateStatus = liveSelection.getOperateStatus();
                String playing = liveSelection.getPlaying();
                String next = liveSelection.getNext();
                String source = liveSelection.getSource();
                // Child play-data rows are upserted before the parent row, inside the same
                // transaction, so a failure on the parent also undoes its children.
                updateOrInsertLiveSelectionPlayDataList(db, liveSelection.getPlayUrls()); // 外键关联
                boolean cast = liveSelection.isCast();

                long pushTimeStamp = history.getPushTimeStamp();
                cv.put(LiveSelectionPushHistoryTable.COLUMN_NAME_DATA_ID, id);
                cv.put(LiveSelectionPushHistoryTable.COLUMN_NAME_TITLE, title);
                cv.put(LiveSelectionPushHistoryTable.COLUMN_NAME_DESCRIPTION, desc);
                cv.put(LiveSelectionPushHistoryTable.COLUMN_NAME_SORT, sort);
                cv.put(LiveSelectionPushHistoryTable.COLUMN_NAME_ICON, icon);
                cv.put(LiveSelectionPushHistoryTable.COLUMN_NAME_CP, cp);
                cv.put(LiveSelectionPushHistoryTable.COLUMN_NAME_THUMB, thumb);
                cv.put(LiveSelectionPushHistoryTable.COLUMN_NAME_CATEGORY, category);
                cv.put(LiveSelectionPushHistoryTable.COLUMN_NAME_OPERATE_STATUS, operateStatus);
                cv.put(LiveSelectionPushHistoryTable.COLUMN_NAME_PLAYING, playing);
                cv.put(LiveSelectionPushHistoryTable.COLUMN_NAME_NEXT, next);
                cv.put(LiveSelectionPushHistoryTable.COLUMN_NAME_SOURCE, source);
                // The boolean is stored as 1 or 0 in an INTEGER column; fetchAll turns any
                // non-zero value back into true.
                cv.put(LiveSelectionPushHistoryTable.COLUMN_NAME_CAST, cast);
                cv.put(LiveSelectionPushHistoryTable.COLUMN_NAME_PUSH_TIME_STAMP, pushTimeStamp);


                // data_id is unique in the schema, so this update touches at most one row. With id
                // "a" already stored it returns 1 and the insert is skipped; with a new id it
                // returns 0 and the row is inserted.
                int effectedRows = db.update(LiveSelectionPushHistoryTable.TABLE_NAME, cv,
                        LiveSelectionPushHistoryTable.COLUMN_NAME_DATA_ID + " = ?",
                        new String[]{id});

                if (effectedRows <= 0) {
                    db.insert(LiveSelectionPushHistoryTable.TABLE_NAME, null, cv);
                }
            }
            // Reached only after every entry is processed. If the third of three entries throws,
            // this line is skipped and endTransaction rolls back the first two as well.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            result = false;
            String msg = e.getMessage();
            if (null != msg) {
                Log.e(TAG, msg);
            }
        } finally {
            if (null != db) {
                // endTransaction must run before close, since it either commits or rolls back the
                // work begun above.
                db.endTransaction();
                db.close();
            }
        }
        return result;
    }


    /**
     * Upserts play-data rows on the caller's open connection and inside its transaction; it
     * neither opens, commits nor closes anything itself.
     */
    private void updateOrInsertLiveSelectionPlayDataList(SQLiteDatabase db, List<LiveSelectionPlayData> liveSelectionPlayDataList) {
        // A null list leaves the play-data table unchanged without raising an error.
        if (null == db || null == liveSelectionPlayDataList) {
            return;
        }

        int size = liveSelectionPlayDataList.size();

        for (int i = 0; i < size; i++) {

            LiveSelectionPlayData data = liveSelectionPlayDataList.get(i);
            String id = data.getId();
            String title = data.getTitle();
            int type = data.getType();
            String sourceId = data.getSourceId();
            String link = data.getLink();
            // The parent link comes from each play-data object itself, not from the selection
            // being saved, so a mismatched value is stored as given.
            String liveSelectionId = data.getLiveSelectionId();

            ContentValues cv = new ContentValues();
            cv.put(LiveSelectionPlayDataTable.COLUMN_NAME_DATA_ID, id);
            cv.put(LiveSelectionPlayDataTable.COLUMN_NAME_TITLE, title);
            cv.put(LiveSelectionPlayDataTable.COLUMN_NAME_TYPE, type);
            cv.put(LiveSelectionPlayDataTable.COLUMN_NAME_SOURCE_ID, sourceId);
            cv.put(LiveSelectionPlayDataTable.COLUMN_NAME_LINK, link);
            cv.put(LiveSelectionPlayDataTable.COLUMN_NAME_LIVE_SELECTION_ID, liveSelectionId);

            // Same upsert pattern as the parent table, keyed on the play data's own unique
            // data_id.
            int effectedRows = db.update(LiveSelectionPlayDataTable.TABLE_NAME, cv,
                    LiveSelectionPlayDataTable.COLUMN_NAME_DATA_ID + " = ?",
                    new String[]{id});

            if (effectedRows <= 0) {
                db.insert(LiveSelectionPlayDataTable.TABLE_NAME, null, cv);
            }
        }
    }


    /**
     * Reads every stored history entry, newest push first, and attaches each selection's play-data
     * rows. It never returns null: on an error the list holds whatever rows were built before the
     * failure.
     */
    public List<LiveSelectionPushHistory> fetchAll() {
        List<LiveSelectionPushHistory> historyList = new ArrayList<>();
        Cursor cursor = null;
        SQLiteDatabase db = null;
        try {
            db = mDBHelper.getReadableDatabase();
            // Ordered by push timestamp, descending, so an entry pushed at 2000 is listed before
            // one pushed at 1000.
            cursor = db.query(LiveSelectionPushHistoryTable.TABLE_NAME,
                    null
                    , null, null, null, null,
                    LiveSelectionPushHistoryTable.COLUMN_NAME_PUSH_TIME_STAMP + " desc"); // 按降序展示
            while (cursor.moveToNext()) {
                LiveSelectionPushHistory history = new LiveSelectionPushHistory();
                LiveSelection liveSelection = new LiveSelection();

                // Stays "" when the data_id column is missing, and that empty string is then used
                // as the key for the child query below.
                String id = "";
                // getColumnIndex returns -1 for a missing column, so each field is set only when
                // its column exists; otherwise the LiveSelection keeps its default value.
                int iColumnId = cursor.getColumnIndex(LiveSelectionPushHistoryTable.COLUMN_NAME_DATA_ID);
                if (iColumnId >= 0) {
                    id = cursor.getString(iColumnId);
                    liveSelection.setId(id);
                }

                int iColumnTitle = cursor.getColumnIndex(LiveSelectionPushHistoryTable.COLUMN_NAME_TITLE);
                if (iColumnTitle >= 0) {
                    String title = cursor.getString(iColumnTitle);
                    liveSelection.setTitle(title);
                }

                int iColumnDesc = cursor.getColumnIndex(LiveSelectionPushHistoryTable.COLUMN_NAME_DESCRIPTION);
                if (iColumnDesc >= 0) {
                    String desc = cursor.getString(iColumnDesc);
                    liveSelection.setDescription(desc);
                }

                int iColumnSort = cursor.getColumnIndex(LiveSelectionPushHistoryTable.COLUMN_NAME_SORT);
                if (iColumnSort >= 0) {
                    int sort = cursor.getInt(iColumnSort);
                    liveSelection.setSort(sort);
                }

                int iColumnIcon = cursor.getColumnIndex(LiveSelectionPushHistoryTable.COLUMN_NAME_ICON);
                if (iColumnIcon >= 0) {
                    String icon = cursor.getString(iColumnIcon);
                    liveSelection.setIcon(icon);
                }

                int iColumnCp = cursor.getColumnIndex(LiveSelectionPushHistoryTable.COLUMN_NAME_CP);
                if (iColumnCp >= 0) {
                    String cp = cursor.getString(iColumnCp);
                    liveSelection.setCp(cp);
                }

                int iColumnThumb = cursor.getColumnIndex(LiveSelectionPushHistoryTable.COLUMN_NAME_THUMB);
                if (iColumnThumb >= 0) {
                    String thumb = cursor.getString(iColumnThumb);
                    liveSelection.setThumb(thumb);
                }

                int iColumnCategory = cursor.getColumnIndex(LiveSelectionPushHistoryTable.COLUMN_NAME_CATEGORY);
                if (iColumnCategory >= 0) {
                    String category = cursor.getString(iColumnCategory);
                    liveSelection.setCategory(category);
                }

                int iColumnOperateStatus = cursor.getColumnIndex(LiveSelectionPushHistoryTable.COLUMN_NAME_OPERATE_STATUS);
                if (iColumnOperateStatus >= 0) {
                    int operateStatus = cursor.getInt(iColumnOperateStatus);
                    liveSelection.setOperateStatus(operateStatus);
                }

                int iColumnPlaying = cursor.getColumnIndex(LiveSelectionPushHistoryTable.COLUMN_NAME_PLAYING);
                if (iColumnPlaying >= 0) {
                    String playing = cursor.getString(iColumnPlaying);
                    liveSelection.setPlaying(playing);
                }

                int iColumnNext = cursor.getColumnIndex(LiveSelectionPushHistoryTable.COLUMN_NAME_NEXT);
                if (iColumnNext >= 0) {
                    String next = cursor.getString(iColumnNext);
                    liveSelection.setNext(next);
                }

                int iColumnSource = cursor.getColumnIndex(LiveSelectionPushHistoryTable.COLUMN_NAME_SOURCE);
                if (iColumnSource >= 0) {
                    String source = cursor.getString(iColumnSource);
                    liveSelection.setSource(source);
                }

                // Runs a second query on the same open connection while the outer cursor is still
                // open; the connection is closed only in the finally block.
                liveSelection.setPlayUrls(queryLiveSelectionDataList(db, id));


                int iColumnCast = cursor.getColumnIndex(LiveSelectionPushHistoryTable.COLUMN_NAME_CAST);
                if (iColumnCast >= 0) {
                    boolean cast = (0 != cursor.getInt(iColumnCast));
                    liveSelection.setCast(cast);
                }

                int iColumnPushTimeStamp = cursor.getColumnIndex(LiveSelectionPushHistoryTable.COLUMN_NAME_PUSH_TIME_STAMP);
                // Defaults to 0 when the column is absent, so such entries carry a zero timestamp.
                long pushTimeStamp = 0;
                if (iColumnPushTimeStamp >= 0) {
                    pushTimeStamp = cursor.getLong(iColumnPushTimeStamp);
                }
                history.setLiveSelection(liveSelection);
                history.setPushTimeStamp(pushTimeStamp);
                historyList.add(history);
            }
        } catch (Exception e) {
            // Errors are logged and swallowed; the caller cannot tell a failed read from an empty
            // table except by an empty or shortened list.
            String msg = e.getMessage();
            if (null != msg) {
                Log.e(TAG, msg);
            }
        } finally {
            if (null != cursor) {
                cursor.close();
            }
            if (null != db) {
                db.close();
            }

        }
        return historyList;

    }

    /**
     * Returns the play-data rows whose live_selection_id equals the given id, using the caller's
     * connection. No order is requested, so the list comes back in whatever order SQLite returns.
     */
    private List<LiveSelectionPlayData> queryLiveSelectionDataList(SQLiteDatabase db, String liveSelectionId) {
        List<LiveSelectionPlayData> liveSelectionPlayDataList = new ArrayList<>();

        Cursor cursor =
                db.query(LiveSelectionPlayDataTable.TABLE_NAME, null,
                        LiveSelectionPlayDataTable.COLUMN_NAME_LIVE_SELECTION_ID + " = ?",
                        new String[]{liveSelectionId}, null, null, null);

        while (cursor.moveToNext()) {
            LiveSelectionPlayData liveSelectionPlayData = new LiveSelectionPlayData();

            int iColumnId = cursor.getColumnIndex(LiveSelectionPlayDataTable.COLUMN_NAME_DATA_ID);
            if (iColumnId >= 0) {
                String id = cursor.getString(iColumnId);
                liveSelectionPlayData.setId(id);
            }

            int iColumnTitle = cursor.getColumnIndex(LiveSelectionPlayDataTable.COLUMN_NAME_TITLE);
            if (iColumnTitle >= 0) {
                String title = cursor.getString(iColumnTitle);
                liveSelectionPlayData.setTitle(title);
            }

            int iColumnType = cursor.getColumnIndex(LiveSelectionPlayDataTable.COLUMN_NAME_TYPE);
            if (iColumnType >= 0) {
                int type = cursor.getInt(iColumnType);
                liveSelectionPlayData.setType(type);
            }

            int iColumnSource = cursor.getColumnIndex(LiveSelectionPlayDataTable.COLUMN_NAME_SOURCE_ID);
            if (iColumnSource >= 0) {
                String source = cursor.getString(iColumnSource);
                liveSelectionPlayData.setSourceId(source);
            }

            int iColumnLink = cursor.getColumnIndex(LiveSelectionPlayDataTable.COLUMN_NAME_LINK);
            if (iColumnLink >= 0) {
                String link = cursor.getString(iColumnLink);
                liveSelectionPlayData.setLink(link);
            }

            // Set from the parameter rather than read from the row; the two are equal because the
            // query filtered on that column.
            liveSelectionPlayData.setLiveSelectionId(liveSelectionId);
            liveSelectionPlayDataList.add(liveSelectionPlayData);
        }
        cursor.close();

        return liveSelectionPlayDataList;
    }


    /**
     * Deletes each listed selection's history row and its listed play-data rows in one
     * transaction, returning true only if every delete ran without an exception.
     */
    public boolean deleteList(List<LiveSelectionPushHistory> list) {
        boolean isDeleteOK = true;
        SQLiteDatabase db = null;
        try {
            db = mDBHelper.getReadableDatabase();
            db.beginTransaction();

            int size = list.size();
            for (int i = 0; i < size; i++) {
                LiveSelectionPushHistory history = list.get(i);
                LiveSelection liveSelection = history.getLiveSelection();
                // Matched by data_id, so at most one history row is removed per entry; an id with
                // no stored row simply deletes nothing.
                db.delete(LiveSelectionPushHistoryTable.TABLE_NAME,
                        LiveSelectionPushHistoryTable.COLUMN_NAME_DATA_ID + " = ?",
                        new String[]{liveSelection.getId()});

                // 同时删除子项
                List<LiveSelectionPlayData> liveSelectionPlayDataList = liveSelection.getPlayUrls();
                // Children are removed by their own data ids from the in-memory list, not by
                // live_selection_id, so stored play-data rows missing from that list remain. A
                // null list throws in the helper, giving false and a rollback.
                deleteLiveSelectionPlayDataList(db, liveSelectionPlayDataList);
            }
            db.setTransactionSuccessful();

        } catch (Exception e) {
            isDeleteOK = false;
            String msg = e.getMessage();
            if (null != msg) {
                Log.e(TAG, msg);
            }

        } finally {
            if (null != db) {
                db.endTransaction();
                db.close();
            }

        }

        return isDeleteOK;
    }


    /**
     * Runs on the caller's connection and transaction; it neither checks the list for null nor
     * reports how many rows were deleted.
     */
    private void deleteLiveSelectionPlayDataList(SQLiteDatabase db,
                                                 List<LiveSelectionPlayData> liveSelectionPlayDataList) {
        int size = liveSelectionPlayDataList.size();
        for (int i = 0; i < size; i++) {
            LiveSelectionPlayData liveSelectionPlayData = liveSelectionPlayDataList.get(i);
            db.delete(LiveSelectionPlayDataTable.TABLE_NAME,
                    LiveSelectionPlayDataTable.COLUMN_NAME_DATA_ID + " = ?",
                    new String[]{liveSelectionPlayData.getId()});
        }
    }

    /**
     * Removes history rows whose push timestamp is older than the cutoff MyDateUtils returns for
     * 90, returning false only on an exception.
     */
    public boolean deleteLiveSelectionHistoryRecord() {
        SQLiteDatabase db = null;
        boolean rst = true;
        try {
            // Unlike the other methods this one asks the helper for a writable database.
            db = mDBHelper.getWritableDatabase();
            db.beginTransaction();

            // A return of 0 skips the delete entirely and the method still returns true.
            long oldTime = MyDateUtils.getOldDateLong(90);

            if (oldTime != 0) {
                // The comparison is strict: with a cutoff of 1000, a row stamped 999 is deleted
                // and one stamped 1000 is kept. Only the history table is pruned; play-data rows
                // are not touched here.
                String sql = "delete from " + LiveSelectionPushHistoryTable.TABLE_NAME
                        + " where " + LiveSelectionPushHistoryTable.COLUMN_NAME_PUSH_TIME_STAMP
                        + " < " + oldTime;

                db.execSQL(sql);
            }
            // Committing an empty transaction when no delete ran is harmless and keeps the success
            // path the same in both cases.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            rst = false;
            String msg = e.getMessage();
            if (null != msg) {
                Log.e(TAG, msg);
            }
        } finally {
            if (null != db) {
                db.endTransaction();
                db.close();
            }
        }
        return rst;
    }


    /**
     * Schema and column names for the history table; the DAO reaches these constants directly
     * because the class is nested.
     */
    private static final class LiveSelectionPushHistoryTable extends TCastDBHelper.Table {

        private static final String TABLE_NAME = "table_live_selection_push_history";
        /**
         * Auto-increment key that no DAO method reads or writes; rows are located through data_id
         * instead.
         */
        private static final String COLUMN_NAME_AUTOINCREMENT_ID = "_id";
        /**
         * Declared unique in the create statement, which is what lets updateOrInsert treat it as
         * the record key.
         */
        private static final String COLUMN_NAME_DATA_ID = "data_id";
        private static final String COLUMN_NAME_TITLE = "title";
        private static final String COLUMN_NAME_DESCRIPTION = "description";
        private static final String COLUMN_NAME_SORT = "sort";
        private static final String COLUMN_NAME_ICON = "icon";
        private static final String COLUMN_NAME_CP = "cp";
        private static final String COLUMN_NAME_THUMB = "thumb";
        private static final String COLUMN_NAME_CATEGORY = "category";
        private static final String COLUMN_NAME_OPERATE_STATUS = "operate_status";
        private static final String COLUMN_NAME_PLAYING = "playing";
        private static final String COLUMN_NAME_NEXT = "next";
        private static final String COLUMN_NAME_SOURCE = "source";

        private static final String COLUMN_NAME_CAST = "cast";
        private static final String COLUMN_NAME_PUSH_TIME_STAMP = "push_time_stamp";


        /**
         * Creating the database and upgrading from version 1 to 2 both run the same CREATE TABLE
         * statement.
         */
        @Override
        public void onDBCreate(SQLiteDatabase db) {
            onTableCreate(db);
        }

        /**
         * Plain CREATE TABLE with no IF NOT EXISTS, so running it when the table already exists
         * raises an SQLite error.
         */
        private void onTableCreate(SQLiteDatabase db) {
            StringBuilder sqlBuilder = new StringBuilder();
            sqlBuilder.append("CREATE TABLE ").append(TABLE_NAME)
                    .append(" (")
                    .append(COLUMN_NAME_AUTOINCREMENT_ID)
                    .append(" INTEGER primary key autoincrement,")

                    .append(COLUMN_NAME_DATA_ID)
                    .append(" TEXT unique,")

                    .append(COLUMN_NAME_TITLE)
                    .append(" TEXT,")

                    .append(COLUMN_NAME_DESCRIPTION)
                    .append(" TEXT,")

                    .append(COLUMN_NAME_SORT)
                    .append(" INTEGER,")

                    .append(COLUMN_NAME_ICON)
                    .append(" TEXT,")

                    .append(COLUMN_NAME_CP)
                    .append(" TEXT,")

                    .append(COLUMN_NAME_THUMB)
                    .append(" TEXT,")

                    .append(COLUMN_NAME_CATEGORY)
                    .append(" TEXT,")

                    .append(COLUMN_NAME_OPERATE_STATUS)
                    .append(" INTEGER,")

                    .append(COLUMN_NAME_PLAYING)
                    .append(" INTEGER,")

                    .append(COLUMN_NAME_NEXT)
                    .append(" INTEGER,")

                    .append(COLUMN_NAME_SOURCE)
                    .append(" TEXT,")

                    .append(COLUMN_NAME_CAST)
                    .append(" INTEGER,")

                    .append(COLUMN_NAME_PUSH_TIME_STAMP)
                    .append(" INTEGER")
                    .append(")");
            String sql = sqlBuilder.toString();

            db.execSQL(sql);

        }

        /**
         * Only the exact step from 1 to 2 creates the table; any other pair, such as 1 to 3 or 2
         * to 3, leaves the schema unchanged.
         */
        @Override
        public void onDBUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            if (1 == oldVersion && 2 == newVersion) {
                onTableCreate(db);
            }
        }

    }

    /**
     * Schema for the child play-data rows; each row names its parent selection through
     * live_selection_id rather than through a declared foreign key.
     */
    private static final class LiveSelectionPlayDataTable extends TCastDBHelper.Table {
        private static final String TABLE_NAME = "table_live_selection_play_data";
        private static final String COLUMN_NAME_AUTOINCREMENT_ID = "_id";
        private static final String COLUMN_NAME_DATA_ID = "data_id";
        private static final String COLUMN_NAME_TITLE = "title";
        private static final String COLUMN_NAME_TYPE = "type";
        private static final String COLUMN_NAME_SOURCE_ID = "source_id";
        private static final String COLUMN_NAME_LINK = "link";
        /**
         * Holds the parent selection's data_id; fetchAll filters on this column to rebuild each
         * selection's play URLs.
         */
        private static final String COLUMN_NAME_LIVE_SELECTION_ID = "live_selection_id";


        @Override
        public void onDBCreate(SQLiteDatabase db) {
            onTableCreate(db);
        }

        /**
         * Built the same way as the history table: an auto-increment key, a unique data_id used as
         * the upsert key, then the data columns.
         */
        private void onTableCreate(SQLiteDatabase db) {
            StringBuilder sqlBuilder = new StringBuilder();
            sqlBuilder.append("CREATE TABLE ").append(TABLE_NAME)
                    .append(" (")
                    .append(COLUMN_NAME_AUTOINCREMENT_ID)
                    .append(" INTEGER primary key autoincrement,")

                    .append(COLUMN_NAME_DATA_ID)
                    .append(" TEXT unique,")

                    .append(COLUMN_NAME_TITLE)
                    .append(" TEXT,")

                    .append(COLUMN_NAME_TYPE)
                    .append(" TEXT,")

                    .append(COLUMN_NAME_SOURCE_ID)
                    .append(" INTEGER,")

                    .append(COLUMN_NAME_LINK)
                    .append(" TEXT,")

                    .append(COLUMN_NAME_LIVE_SELECTION_ID)
                    .append(" TEXT")
                    .append(")");
            String sql = sqlBuilder.toString();

            db.execSQL(sql);
        }

        /**
         * Mirrors the history table: the play-data table is created only on an upgrade from
         * exactly version 1 to version 2.
         */
        @Override
        public void onDBUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            if (1 == oldVersion && 2 == newVersion) {
                onTableCreate(db);
            }
        }
    }
}
