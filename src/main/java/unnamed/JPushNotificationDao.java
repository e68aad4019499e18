/*
 * Stores push notification records in the jpush_message table of the shared DbHelper database. The
 * nested table class supplies the schema, and the constructor registers it with the helper so it
 * is created on first open. Each read or write opens the database, does its work and closes it in
 * a finally block. Failures come back as an empty list or false rather than as exceptions, and the
 * exception message is logged. Rows are matched by messageId, and wrapContentValue turns a model
 * into column values for both inserts and updates.
 */
package unnamed;

import com.ralsadex.tcast.jpush.model.JPushNotification;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * 后台推送的消息记录的数据库操作类
 */

public class JPushNotificationDao {
    /**
     * Schema holder for the message table; onDBUpgrade is empty, so a version change does nothing
     * to this table.
     */
    static class JPushMessageTable extends DbHelper.DbTable {

        private static final String TABLE_NAME_JPUSH_NOTIFICATION = "jpush_message";
        /**
         * 消息的唯一ID
         */
        public static final String COLUMN_MESSAGE_ID = "messageId";
        /**
         * 消息的标题
         */
        public static final String COLUMN_TITLE = "title";
        /**
         * 消息的内容
         */
        public static final String COLUMN_CONTENT = "content";
        /**
         * 消息的扩展信息
         */
        public static final String COLUMN_EXTRAS = "extras";
        /**
         * 消息的接收时间
         */
        public static final String COLUMN_RECEIVED_TIME_STAMP = "received_timestamp";
        /**
         * 消息的已读时间
         */
        public static final String COLUMN_READ_TIME_STAMP = "read_timestamp";

        private JPushMessageTable() {
        }

        /**
         * Builds CREATE TABLE with an autoincrement _id key, a unique messageId, text title,
         * content and extras, and the two timestamp columns. The unique constraint makes a second
         * insert with the same messageId fail.
         */
        @Override
        public void onDBCreate(SQLiteDatabase db) {
            StringBuilder sql = new StringBuilder();
            sql.append("CREATE TABLE ").append(TABLE_NAME_JPUSH_NOTIFICATION)
                    .append("( _id INTEGER primary key autoincrement,")
                    .append(COLUMN_MESSAGE_ID).append(" TEXT unique,")
                    .append(COLUMN_TITLE).append(" TEXT,")
                    .append(COLUMN_CONTENT).append(" TEXT,")
                    .append(COLUMN_EXTRAS).append(" TEXT,")
                    .append(COLUMN_RECEIVED_TIME_STAMP).append(" long,")
                    .append(COLUMN_READ_TIME_STAMP).append(" long")
                    .append(")");
            db.execSQL(sql.toString());
        }

        @Override
        public void onDBUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        }
    }

    private DbHelper mDBHelper;
    private JPushMessageTable mTable;

    /**
     * @link DaoManager
     */
    public JPushNotificationDao(DbHelper dbHelper) {
        this.mDBHelper = dbHelper;
        mTable = new JPushMessageTable();
        // Registering here, before anything opens the database, is what lets DbHelper.onCreate
        // create this table.
        mDBHelper.addTable(mTable);

    }

    /**
     * 从数据库查出所有的消息信息
     */
    public List<JPushNotification> queryAll() {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        List<JPushNotification> tempList = new ArrayList<>();
        try {
            db = mDBHelper.getReadableDatabase();
            // Rows come back oldest received first. Any exception stops the loop and the list
            // built so far is returned, so callers get an empty or partial list rather than an
            // error.
            cursor = db.query(mTable.TABLE_NAME_JPUSH_NOTIFICATION, null, null, null, null, null, mTable
                    .COLUMN_RECEIVED_TIME_STAMP + " " + "asc");
            while (cursor.moveToNext()) {
                // Column indexes are looked up by name; getColumnIndexOrThrow throws if a column
                // is missing, and that lands in the catch below.
                String msgId = cursor.getString(cursor.getColumnIndexOrThrow(mTable.COLUMN_MESSAGE_ID));
                String title = cursor.getString(cursor.getColumnIndexOrThrow(mTable.COLUMN_TITLE));
                String content = cursor.getString(cursor.getColumnIndexOrThrow(mTable.COLUMN_CONTENT));
                String extras = cursor.getString(cursor.getColumnIndexOrThrow(mTable.COLUMN_EXTRAS));
                long receivedTS = cursor.getLong(cursor.getColumnIndexOrThrow(mTable.COLUMN_RECEIVED_TIME_STAMP));
                long readTs = cursor.getLong(cursor.getColumnIndexOrThrow(mTable.COLUMN_READ_TIME_STAMP));
                JPushNotification tempMsg = new JPushNotification();
                tempMsg.setMessageId(msgId);
                tempMsg.setTitle(title);
                tempMsg.setContent(content);
                tempMsg.setExtras(extras);
                tempMsg.setReceivedTimeStamp(receivedTS);
                tempMsg.setReadTimeStamp(readTs);
                tempList.add(tempMsg);
            }
        } catch (Exception e) {
            if (e != null && e.getMessage() != null) {
                Log.e("JPushNotificationDao", e.getMessage());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            // The database is closed after every call, so each method reopens it through the
            // helper.
            if (db != null) {
                db.close();
            }
        }
        return tempList;
    }


    /**
     * 向数据库插入消息
     */
    public boolean save(JPushNotification message) {
        SQLiteDatabase db = null;
        boolean result = false;
        try {
            db = mDBHelper.getWritableDatabase();
            // insert returns -1 on failure, including a duplicate messageId hitting the unique
            // constraint, which makes save return false.
            long id = db.insert(JPushMessageTable.TABLE_NAME_JPUSH_NOTIFICATION, null, wrapContentValue(message));
            if (id != -1) {
                result = true;
            }
        } catch (Exception e) {
            if (e != null && e.getMessage() != null) {
                Log.e("JPushNotificationDao", e.getMessage());
            }
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return result;
    }


    /**
     * 根据消息id跟更新后的对象来更新一条消息
     */
    public boolean update(JPushNotification message) {
        SQLiteDatabase db = null;
        boolean result = false;
        try {
            db = mDBHelper.getWritableDatabase();
            // Matches by messageId only. The values come from wrapContentValue, so empty strings
            // and null or zero timestamps leave the stored columns as they were. A count of 0
            // means no row had that id, and the method returns false.
            int count = db.update(JPushMessageTable.TABLE_NAME_JPUSH_NOTIFICATION, wrapContentValue(message),
                    JPushMessageTable.COLUMN_MESSAGE_ID + " = " + "?", new String[]{message.getMessageId()});
            if (count != 0) {
                result = true;
            }
        } catch (Exception e) {
            if (e != null && e.getMessage() != null) {
                Log.e("JPushNotificationDao", e.getMessage());
            }
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return result;
    }

    /**
     * Applies every update in one transaction and commits only if each row matched. Example: three
     * notifications where the second id isn't stored. The first update succeeds, the second
     * returns 0 and the loop stops. setTransactionSuccessful is skipped, endTransaction rolls back
     * the first change, and false is returned. An empty list commits nothing and returns true.
     */
    public boolean updateList(List<JPushNotification> jPushNotificationList) {
        SQLiteDatabase db = null;
        boolean result = false;
        try {
            db = mDBHelper.getWritableDatabase();
            db.beginTransaction();
            // The inner try keeps endTransaction paired with beginTransaction; the outer one
            // handles a failure to open the database, when no transaction was started.
            try {
                int array = jPushNotificationList.size();
                result = true;
                for (int i = 0; i < array; i++) {
                    JPushNotification jPushNotification = jPushNotificationList.get(i);
                    int count = db.update(JPushMessageTable.TABLE_NAME_JPUSH_NOTIFICATION, wrapContentValue
                                    (jPushNotification),
                            JPushMessageTable.COLUMN_MESSAGE_ID + " = " + "?", new String[]{jPushNotification
                                    .getMessageId()
                            });
                    if (count == 0) {//one update fail ,will give up all update
                        result = false;
                        break;
                    }
                }
                if (result) {
                    db.setTransactionSuccessful();
                }
            } catch (Exception e) {
                if (e != null && e.getMessage() != null) {
                    Log.e("JPushNotificationDao", e.getMessage());
                }
                // An exception mid-loop also leaves the transaction unmarked, so every earlier
                // update in it is rolled back.
                result = false;
            } finally {
                db.endTransaction();
            }
        } catch (Exception e) {
            if (e != null && e.getMessage() != null) {
                Log.e("JPushNotificationDao", e.getMessage());
            }
            result = false;
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return result;
    }

    /**
     * Deletes by messageId under the same all-or-nothing rule as updateList. One id with no
     * matching row rolls back every delete already made in the call, and the result is false. A
     * list holding the same id twice also fails, since the second delete finds nothing.
     */
    public Boolean removeList(List<JPushNotification> jPushNotificationList) {
        SQLiteDatabase db = null;
        boolean result = false;
        try {
            db = mDBHelper.getWritableDatabase();
            db.beginTransaction();
            try {
                int array = jPushNotificationList.size();
                result = true;
                for (int i = 0; i < array; i++) {
                    JPushNotification jPushNotification = jPushNotificationList.get(i);
                    int count = db.delete(JPushMessageTable.TABLE_NAME_JPUSH_NOTIFICATION, JPushMessageTable
                                    .COLUMN_MESSAGE_ID + " = " + "?",
                            new String[]{jPushNotification.getMessageId()});
                    if (count == 0) {//one delete fail ,will give up all delete
                        result = false;
                        break;
                    }
                }
                if (result) {
                    db.setTransactionSuccessful();
                }
            } catch (Exception e) {
                if (e != null && e.getMessage() != null) {
                    Log.e("JPushNotificationDao", e.getMessage());
                }
                result = false;
            } finally {
                db.endTransaction();
            }
        } catch (Exception e) {
            if (e != null && e.getMessage() != null) {
                Log.e("JPushNotificationDao", e.getMessage());
            }
            result = false;
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return result;
    }

    /**
     * Copies only the fields that carry a value: null or empty strings and null or 0 timestamps
     * are left out. On insert, the omitted columns are stored as NULL; on update, they are not
     * touched. Example: a model with only messageId and readTimeStamp set yields two entries, so
     * an update changes read_timestamp alone. A timestamp of 0 can never be written through this
     * method.
     */
    @NonNull
    private ContentValues wrapContentValue(JPushNotification jPushNotification) {
        String messageId = jPushNotification.getMessageId();
        String title = jPushNotification.getTitle();
        String content = jPushNotification.getContent();
        String extras = jPushNotification.getExtras();
        Long receivedTimeStamp = jPushNotification.getReceivedTimeStamp();
        Long readTimeStamp = jPushNotification.getReadTimeStamp();
        ContentValues tempValues = new ContentValues();
        if (!TextUtils.isEmpty(messageId)) {
            tempValues.put(JPushMessageTable.COLUMN_MESSAGE_ID, messageId);
        }
        if (!TextUtils.isEmpty(title)) {
            tempValues.put(JPushMessageTable.COLUMN_TITLE, title);
        }
        if (!TextUtils.isEmpty(content)) {
            tempValues.put(JPushMessageTable.COLUMN_CONTENT, content);
        }
        if (!TextUtils.isEmpty(extras)) {
            tempValues.put(JPushMessageTable.COLUMN_EXTRAS, extras);
        }
        if (receivedTimeStamp != null && receivedTimeStamp != 0) {
            tempValues.put(JPushMessageTable.COLUMN_RECEIVED_TIME_STAMP, receivedTimeStamp);
        }
        if (readTimeStamp != null && readTimeStamp != 0) {
            tempValues.put(JPushMessageTable.COLUMN_READ_TIME_STAMP, readTimeStamp);

        }
        return tempValues;

    }


}
