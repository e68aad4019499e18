/*
 * Stores push notifications in a SQLite table whose definition is handed to TCastDBHelper at
 * construction. Each method opens its own database handle and closes it before returning. Any
 * exception is logged and turned into an empty or false result. Rows are keyed by a unique
 * messageId: save inserts one row, update and updateList change rows by messageId, removeList
 * deletes by messageId, and queryAll reads every row oldest first. wrapContentValue decides which
 * fields get written, leaving out empty strings and zero timestamps.
 */
package com.ralsadex.tcast.jpush.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class JPushNotificationDao {

    private static final String TAG = "JPushNotificationDao";

    private TCastDBHelper mDBHelper;
    /**
     * The table definition; its column constants are shared by the schema and by every query
     * below.
     */
    private JPushNotificationTable mTable;

    /**
     * The helper is kept for the DAO's lifetime, and the table is handed to it exactly once, here.
     */
    public JPushNotificationDao(TCastDBHelper dbHelper) {
        mDBHelper = dbHelper;
        mTable = new JPushNotificationTable();
        mDBHelper.addTable(mTable);
    }

    /**
     * query JPushNotification
     */
    public List<JPushNotification> queryAll() {
        // Never returns null. On any error it returns the rows read so far, which may be none.
        List<JPushNotification> dataList = new ArrayList<>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = mDBHelper.getReadableDatabase();
            String selection = null;
            String[] selectionArgs = null;
            String limit = null;
            String groupBy = null;
            String having = null;
            // The null selection, grouping and limit select every row, and the null projection
            // returns all columns; rows come ordered by received time, oldest first.
            cursor = db.query(JPushNotificationTable.TABLE_NAME_JPUSH_NOTIFICATION, null, selection, selectionArgs, groupBy, having, JPushNotificationTable.COLUMN_RECEIVED_TIME_STAMP + " asc", limit);
            String messageId;
            String title;
            String content;
            String extras;
            long receivedTimeStamp;
            long readTimeStamp;

            // getColumnIndexOrThrow throws if a column is missing; the catch then ends the read
            // early with the rows gathered so far.
            while (cursor.moveToNext()) {
                messageId = cursor.getString(cursor.getColumnIndexOrThrow(JPushNotificationTable.COLUMN_MESSAGE_ID));
                title = cursor.getString(cursor.getColumnIndexOrThrow(JPushNotificationTable.COLUMN_TITLE));
                content = cursor.getString(cursor.getColumnIndexOrThrow(JPushNotificationTable.COLUMN_CONTENT));
                extras = cursor.getString(cursor.getColumnIndexOrThrow(JPushNotificationTable.COLUMN_EXTRAS));
                receivedTimeStamp = cursor.getLong(cursor.getColumnIndexOrThrow(JPushNotificationTable.COLUMN_RECEIVED_TIME_STAMP));
                readTimeStamp = cursor.getLong(cursor.getColumnIndexOrThrow(JPushNotificationTable.COLUMN_READ_TIME_STAMP));
                JPushNotification jPushNotification = new JPushNotification();
                jPushNotification.setMessageId(messageId);
                jPushNotification.setTitle(title);
                jPushNotification.setContent(content);
                jPushNotification.setExtras(extras);
                jPushNotification.setReceivedTimeStamp(receivedTimeStamp);
                jPushNotification.setReadTimeStamp(readTimeStamp);
                dataList.add(jPushNotification);
            }
        } catch (Exception e) {
            String msg = e.getMessage();
            if (msg != null) {
                Log.e(TAG, msg);
            }
        } finally {
            // The cursor is closed before the database it was read from.
            if (cursor != null) {
                cursor.close();
            }

            if (db != null) {
                db.close();
            }
        }

        return dataList;
    }

    /**
     * save one JPushNotification to db
     *
     * @return true is success, otherwise false
     */
    public boolean save(JPushNotification jPushNotification) {
        boolean result = false;
        SQLiteDatabase db = null;

        try {
            db = mDBHelper.getWritableDatabase();
            String table = JPushNotificationTable.TABLE_NAME_JPUSH_NOTIFICATION;
            String nullColumnHack = null;

            // Empty fields are left out of the values, so those columns stay NULL in the new row.
            ContentValues values = wrapContentValue(jPushNotification);
            // insert returns -1 on failure, including a messageId that already exists, which
            // breaks the unique constraint. Saving the same message twice therefore returns false
            // and keeps the first row unchanged.
            result = db.insert(table, nullColumnHack, values) != -1;
        } catch (Exception e) {
            String msg = e.getMessage();
            if (msg != null) {
                Log.e(TAG, msg);
            }
        } finally {
            if (db != null) {
                db.close();
            }
        }

        return result;
    }

    /**
     * update one jPushNotification to db
     *
     * @return true is success, otherwise false
     */
    public boolean update(JPushNotification jPushNotification) {
        boolean result = false;
        SQLiteDatabase db = null;

        try {
            db = mDBHelper.getWritableDatabase();

            // Only non-empty strings and non-zero timestamps are written, so the columns left out
            // keep their stored values.
            ContentValues values = wrapContentValue(jPushNotification);
            String table = JPushNotificationTable.TABLE_NAME_JPUSH_NOTIFICATION;
            String whereClause = JPushNotificationTable.COLUMN_MESSAGE_ID + " = ?";
            String[] whereArgs = {jPushNotification.getMessageId()};

            // update returns the number of rows it matched. 0 means no row has this messageId,
            // which is reported as false.
            result = db.update(table, values, whereClause, whereArgs) != 0;
        } catch (Exception e) {
            String msg = e.getMessage();
            if (msg != null) {
                Log.e(TAG, msg);
            }
        } finally {
            if (db != null) {
                db.close();
            }
        }

        return result;
    }

    /**
     * Batch update JPushNotification to db
     *
     * @return true is success, otherwise false
     */
    public boolean updateList(List<JPushNotification> jPushNotifications) {
        boolean result = false;
        SQLiteDatabase db = null;

        try {
            db = mDBHelper.getWritableDatabase();
            // One transaction covers the whole batch, so either every listed row is updated or
            // none is.
            db.beginTransaction();
            try {
                result = true;
                String messageId;
                String whereClause;
                JPushNotification jPushNotification;
                for (int index = 0, size = jPushNotifications.size(); index < size; index++) {
                    jPushNotification = jPushNotifications.get(index);
                    ContentValues values = wrapContentValue(jPushNotification);
                    String table = JPushNotificationTable.TABLE_NAME_JPUSH_NOTIFICATION;
                    messageId = jPushNotification.getMessageId();
                    whereClause = JPushNotificationTable.COLUMN_MESSAGE_ID + " = ?";
                    String[] whereArgs = {messageId};
                    // A messageId that matches no row stops the loop and leaves the transaction
                    // unmarked, so earlier changes in the batch are rolled back. For example, ids
                    // [a, b, x] with x absent leave a and b as they were.
                    if (db.update(table, values, whereClause, whereArgs) == 0) {
                        result = false;
                        break;
                    }
                }
                // An empty list leaves result true and commits a transaction that changed nothing.
                if (result) {
                    db.setTransactionSuccessful();
                }
            } catch (Exception e) {
                result = false;
                String msg = e.getMessage();
                if (msg != null) {
                    Log.e(TAG, msg);
                }
            } finally {
                // endTransaction commits only if setTransactionSuccessful ran; otherwise it rolls
                // back.
                db.endTransaction();
            }
        } catch (Exception e) {
            result = false;
            String msg = e.getMessage();
            if (msg != null) {
                Log.e(TAG, msg);
            }
        } finally {
            if (db != null) {
                db.close();
            }
        }

        return result;
    }

    /**
     * Delete JPushNotification from db (Batch),
     *
     * @return true is success, otherwise false
     */
    public Boolean removeList(List<JPushNotification> willDeleteItems) {
        boolean result = false;
        SQLiteDatabase db = null;

        try {
            db = mDBHelper.getWritableDatabase();
            db.beginTransaction();
            try {
                result = true;
                String table = JPushNotificationTable.TABLE_NAME_JPUSH_NOTIFICATION;
                String whereClause = JPushNotificationTable.COLUMN_MESSAGE_ID + " = ?";
                String[] whereArgs = null;

                JPushNotification jPushNotification;
                for (int index = 0, size = willDeleteItems.size(); index < size; index++) {
                    jPushNotification = willDeleteItems.get(index);
                    whereArgs = new String[]{jPushNotification.getMessageId()};
                    // delete returns the count of rows removed, and zero means the messageId is
                    // absent, which rolls back the whole batch. For example, the list [a, a] fails
                    // on the second a, so the first delete is undone as well.
                    if (db.delete(table, whereClause, whereArgs) == 0) {
                        result = false;
                        break;
                    }
                }
                if (result) {
                    db.setTransactionSuccessful();
                }
            } catch (Exception e) {
                result = false;
                String msg = e.getMessage();
                if (msg != null) {
                    Log.e(TAG, msg);
                }
            } finally {
                db.endTransaction();
            }
        } catch (Exception e) {
            result = false;
            String msg = e.getMessage();
            if (msg != null) {
                Log.e(TAG, msg);
            }
        } finally {
            if (db != null) {
                db.close();
            }
        }

        return result;
    }

    /**
     * Copies only non-empty strings and non-null, non-zero timestamps. For example, an item with a
     * received time and a read time of 0 yields values without read_timestamp. An insert then
     * leaves that column NULL, and an update leaves the stored value untouched.
     */
    private ContentValues wrapContentValue(JPushNotification item) {
        String messageId = item.getMessageId();
        String title = item.getTitle();
        String content = item.getContent();
        String extras = item.getExtras();
        Long receivedTimeStamp = item.getReceivedTimeStamp();
        Long readTimeStamp = item.getReadTimeStamp();

        ContentValues values = new ContentValues();
        if (!TextUtils.isEmpty(messageId)) {
            values.put(JPushNotificationTable.COLUMN_MESSAGE_ID, messageId);
        }

        if (!TextUtils.isEmpty(title)) {
            values.put(JPushNotificationTable.COLUMN_TITLE, title);
        }

        if (!TextUtils.isEmpty(content)) {
            values.put(JPushNotificationTable.COLUMN_CONTENT, content);
        }

        if (!TextUtils.isEmpty(extras)) {
            values.put(JPushNotificationTable.COLUMN_EXTRAS, extras);
        }

        if (receivedTimeStamp != null && receivedTimeStamp != 0) {
            values.put(JPushNotificationTable.COLUMN_RECEIVED_TIME_STAMP, receivedTimeStamp);
        }
        if (readTimeStamp != null && readTimeStamp != 0) {
            values.put(JPushNotificationTable.COLUMN_READ_TIME_STAMP, readTimeStamp);
        }
        return values;
    }

    /**
     * Schema of the stored messages: _id is an autoincrement key, and messageId is unique, which
     * is what makes duplicate saves fail.
     */
    private static class JPushNotificationTable extends TCastDBHelper.Table {
        private static final String TABLE_NAME_JPUSH_NOTIFICATION = "jpush_message";

        @Override
        public void onDBCreate(SQLiteDatabase db) {

            // SQLite gives the type name long NUMERIC affinity, so the millisecond timestamps are
            // stored as integers.
            String CREATE_TABLE = "CREATE TABLE "
                    + TABLE_NAME_JPUSH_NOTIFICATION
                    + "( _id INTEGER primary key autoincrement,"
                    + COLUMN_MESSAGE_ID + " TEXT unique,"
                    + COLUMN_TITLE + " TEXT,"
                    + COLUMN_CONTENT + " TEXT,"
                    + COLUMN_EXTRAS + " TEXT,"
                    + COLUMN_RECEIVED_TIME_STAMP + " long,"
                    + COLUMN_READ_TIME_STAMP + " long"
                    + ")";
            db.execSQL(CREATE_TABLE);
        }

        /**
         * An upgrade leaves this table as it is.
         */
        @Override
        public void onDBUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }

        /**
         * Renaming a column here also changes the CREATE statement, so databases already created
         * with the old name would no longer match the queries.
         */
        public static final String COLUMN_MESSAGE_ID = "messageId";
        public static final String COLUMN_TITLE = "title";
        public static final String COLUMN_CONTENT = "content";
        public static final String COLUMN_EXTRAS = "extras";
        public static final String COLUMN_RECEIVED_TIME_STAMP = "received_timestamp";
        public static final String COLUMN_READ_TIME_STAMP = "read_timestamp";
    }
}
