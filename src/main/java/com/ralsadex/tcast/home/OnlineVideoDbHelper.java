/*
 * A single shared SQLiteOpenHelper for one database file holding two tables with the same column
 * layout: watch history and favorites. Public constants expose the table and column names for
 * building queries. On any change of DATABASE_VERSION, upward or downward, both tables are dropped
 * and created again empty, so every stored row is lost.
 */
package com.ralsadex.tcast.home;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ralsadex.ff.component.utils.common.LogUtils;

public class OnlineVideoDbHelper extends SQLiteOpenHelper {
    private static final String TAG = "OnlineVideoDbHelper";

    public static final String HISTORY_TABLE_NAME = "HistoryTableName";
    public static final String MYFAVOR_TABLE_NAME = "MyFavoriteTableName";

    public static final String RECDATETIME = "receivedDatetime";
    public static final String RECEIVEDTIME = "receivedtime";
    public static final String VID = "vid";
    public static final String FROM = "videofrom";
    public static final String ITEMNAME = "itemname";
    public static final String POSITION = "position";
    public static final String TYPE = "type";
    public static final String PIC = "pic";
    public static final String INDEX = "videoIndex";
    public static final String HASPART = "hasPart";
    public static final String LINK = "link";
    public static final String PUBLISHTIME = "publishTime";
    public static final String DETAILURL = "detailUrl";
    public static final String PLAYED_POSITION = "playedPosition";


    private static final int DATABASE_VERSION = 6;
    private static final String DATABASE_NAME = "OnlineVideoLocalData.db";
    /**
     * The column list used for both CREATE TABLE statements. _id is an integer primary key, so
     * SQLite assigns it when it is left null. videofrom, vid and position are required. In SQLite,
     * VARCHAR(255) gets text affinity and the length is not enforced.
     */
    private static final String CREAT_TABLE_COLUMN = "(" + "_id" + " integer primary key,"
            + FROM + " VARCHAR(255) not null,"
            + PIC + " VARCHAR(255),"
            + TYPE + " VARCHAR(255),"
            + VID + " VARCHAR(255) not null,"
            + ITEMNAME + " VARCHAR(255),"
            + RECEIVEDTIME + " VARCHAR(255),"
            + RECDATETIME + " VARCHAR(255),"
            + POSITION + " VARCHAR(255) not null,"
            + INDEX + " VARCHAR(255),"
            + HASPART + " VARCHAR(255),"
            + LINK + " VARCHAR(255),"
            + PUBLISHTIME + " VARCHAR(255),"
            + DETAILURL + " VARCHAR(255),"
            + PLAYED_POSITION + " INTEGER"
            + ")";
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    public static volatile OnlineVideoDbHelper dbHelper;

    private OnlineVideoDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Only the first caller's context is used to build the helper. Later calls return the same
     * instance and ignore their argument.
     */
    public static OnlineVideoDbHelper getInstance(Context context) {
        if (null == dbHelper) {
            synchronized (OnlineVideoDbHelper.class) {
                if (null == dbHelper) {
                    dbHelper = new OnlineVideoDbHelper(context);
                }
            }
        }
        return dbHelper;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        LogUtils.e(TAG, "currentTime=" + System.currentTimeMillis());
        //历史记录 历史库表
        String sql = "CREATE TABLE " + HISTORY_TABLE_NAME + CREAT_TABLE_COLUMN;
        db.execSQL(sql);
        //我的最爱 我的收藏库表
        String sqlcollection = "CREATE TABLE " + MYFAVOR_TABLE_NAME + CREAT_TABLE_COLUMN;
        db.execSQL(sqlcollection);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        reCreateTable(db);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        reCreateTable(db);
    }

    /**
     * Both tables must be dropped before onCreate runs. Its CREATE TABLE statements have no IF NOT
     * EXISTS and would fail on an existing table.
     */
    private void reCreateTable(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS " + HISTORY_TABLE_NAME);
        db.execSQL("DROP TABLE IF EXISTS " + MYFAVOR_TABLE_NAME);
        onCreate(db);
    }
}
