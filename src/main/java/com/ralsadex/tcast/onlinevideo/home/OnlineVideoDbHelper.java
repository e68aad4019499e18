/*
 * Manages the SQLite file holding two tables, history and favourites, both built from one column
 * list so they share a single schema. getInstance hands out one shared helper. The framework calls
 * onCreate on a fresh database and onUpgrade when the stored version is below DATABASE_VERSION.
 * onUpgrade walks each version step in order, either adding columns in place or dropping both
 * tables and rebuilding them through onCreate.
 */
package com.ralsadex.tcast.onlinevideo.home;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class OnlineVideoDbHelper extends SQLiteOpenHelper {

    private static final String TAG = "OnlineVideoDbHelper";
    // db字段
    private static final String CREATE_TABLE_COLUMN = "(_id integer primary key,"
            + "videofrom VARCHAR(255) not null," + "pic VARCHAR(255),"
            + "type VARCHAR(255)," + "vid VARCHAR(255) not null,"
            + "itemname VARCHAR(255)," + "receivedtime VARCHAR(255),"
            + "receivedDatetime VARCHAR(255)," + "position VARCHAR(255) not null,"
            + "videoIndex VARCHAR(255)," + "hasPart VARCHAR(255),"
            + "link VARCHAR(255)," + "url VARCHAR(255)," + "rule VARCHAR(255)," +
            "playedPosition INTEGER," + "isCrawler VARCHAR(255)," + "sourceName VARCHAR(255)," +
            "horizontal_pic_url VARCHAR(255)," + "score VARCHAR(255)," + "local VARCHAR(255) )";

    // 历史表名
    public static final String HISTORY_TABLE_NAME = "HistoryTableName";
    // 我收藏的表名
    public static final String MYFAVOR_TABLE_NAME = "MyFavoriteTableName";

    //数据库名
    private static final String DATABASE_NAME = "OnlineVideoLocalData.db";
    //数据库版本
    private static final int DATABASE_VERSION = 10;

    /**
     * Built lazily as a singleton. It is volatile so that the double-checked locking in
     * getInstance shows other threads a fully constructed helper.
     */
    public static volatile OnlineVideoDbHelper dbHelper;


    /**
     * 只有单例模型可以使用的构造化函数
     *
     * @param context
     */
    private OnlineVideoDbHelper(Context context) {
        // DATABASE_VERSION is compared with the version stored in the file. That comparison
        // decides whether onCreate or onUpgrade runs when the database is first opened.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }


    public static OnlineVideoDbHelper getInstance(Context context) {
        // The outer check skips the lock once the instance exists. The inner check, made under the
        // class lock, stops two threads that both saw null from building two helpers. Only the
        // first caller's context is used.
        if (dbHelper == null) {
            synchronized (OnlineVideoDbHelper.class) {
                if (dbHelper == null) {
                    dbHelper = new OnlineVideoDbHelper(context);
                }
            }
        }
        return dbHelper;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.e(TAG, "currentTime=" + System.currentTimeMillis());
        // Both tables get every current column, including playedPosition and local, so a fresh
        // install needs no upgrade steps.
        db.execSQL("CREATE TABLE " + HISTORY_TABLE_NAME + CREATE_TABLE_COLUMN);
        db.execSQL("CREATE TABLE " + MYFAVOR_TABLE_NAME + CREATE_TABLE_COLUMN);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Each step runs once for each version crossed, from oldVersion+1 up to newVersion.
        // Version 8 has no branch and changes nothing. For example, going from 6 to 10: step 7
        // adds horizontal_pic_url, step 8 does nothing, step 9 adds score and step 10 rebuilds
        // both tables. A new column needs a new branch here and a higher DATABASE_VERSION.
        for (int i = oldVersion + 1; i <= newVersion; i++) {
            if (i < 5) {
                // 旧版本直接删表重建为最新结构
                db.execSQL("DROP TABLE IF EXISTS " + HISTORY_TABLE_NAME);
                db.execSQL("DROP TABLE IF EXISTS " + MYFAVOR_TABLE_NAME);
                onCreate(db);
                // onCreate has already built the newest schema, so the loop stops. Later ALTER
                // steps would try to add columns that already exist, and SQLite rejects a
                // duplicate column.
                break;
            } else if (i == 5) { //数据库插入url，rule字段问题
                //历史记录
                db.execSQL("alter table " + HISTORY_TABLE_NAME + " add column url" + " VARCHAR(255)");
                db.execSQL("alter table " + HISTORY_TABLE_NAME + " add column rule" + " VARCHAR(255)");
                //我的收藏
                db.execSQL("alter table " + MYFAVOR_TABLE_NAME + " add column url" + " VARCHAR(255)");
                db.execSQL("alter table " + MYFAVOR_TABLE_NAME + " add column rule" + " VARCHAR(255)");
            } else if (i == 6) {// 数据库添加isCrawler字段
                //历史记录
                db.execSQL("alter table " + HISTORY_TABLE_NAME + " add column isCrawler" + " VARCHAR(255)");
                db.execSQL("alter table " + HISTORY_TABLE_NAME + " add column sourceName" + " VARCHAR(255)");
                //我的收藏
                db.execSQL("alter table " + MYFAVOR_TABLE_NAME + " add column isCrawler" + " VARCHAR(255)");
                db.execSQL("alter table " + MYFAVOR_TABLE_NAME + " add column sourceName" + " VARCHAR(255)");
            } else if (i == 7) {// 数据库添加horizontalPicUrl字段
                //历史记录
                db.execSQL("alter table " + HISTORY_TABLE_NAME + " add column horizontal_pic_url" + " VARCHAR(255)");
                //我的收藏
                db.execSQL("alter table " + MYFAVOR_TABLE_NAME + " add column horizontal_pic_url" + " VARCHAR(255)");
            } else if (i == 9) {// 数据库添加score字段
                //历史记录
                db.execSQL("alter table " + HISTORY_TABLE_NAME + " add column score" + " VARCHAR(255)");
                //我的收藏
                db.execSQL("alter table " + MYFAVOR_TABLE_NAME + " add column score" + " VARCHAR(255)");
            } else if (i == 10) {
                // Every upgrade that reaches version 10 ends here, so all stored rows are dropped.
                // The tables come back with the full current schema, including local, which no
                // ALTER step adds.
                db.execSQL("DROP TABLE IF EXISTS "+HISTORY_TABLE_NAME);
                db.execSQL("DROP TABLE IF EXISTS "+MYFAVOR_TABLE_NAME);
                onCreate(db);
            }
        }

    }

}
