/*
 * Lazily created singleton SQLiteOpenHelper for the file OnlineVideoLocalData.db at schema version
 * 8. onCreate builds the history and favorite tables with identical columns. onUpgrade walks one
 * version at a time from old to new: a start below 5 drops and rebuilds both tables, otherwise it
 * adds the columns each step introduced. The static column-name constants are shared with
 * OnlineVideoSQLiteUtil, which reads and writes these tables through this helper.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * 数据库对象，该类中提供OnLineVideo数据表
 */
public class OnlineVideoDbHelper extends SQLiteOpenHelper {

    /**
     * 数据库表对应字段key
     */
    static final String VIDEOFROM = "videofrom";
    /**
     * Column names are shared with OnlineVideoSQLiteUtil through a static import, so renaming one
     * changes the SQL both classes build.
     */
    static final String PIC = "pic";
    static final String HORIZONTAL_PIC_URL = "horizontal_pic_url";
    static final String TYPE = "type";
    static final String VID = "vid";
    static final String ITEMNAME = "itemname";
    static final String RECEIVEDTIME = "receivedtime";
    static final String RECEIVEDDATETIME = "receivedDatetime";
    static final String POSITION = "position";
    static final String VIDEOINDEX = "videoIndex";
    static final String HASPART = "hasPart";
    static final String LINK = "link";
    static final String PLAYED_POSITION = "playedPosition";
    static final String URL = "url";
    static final String RULE = "rule";
    static final String IS_CRAWLER = "isCrawler";
    static final String SOURCE_NAME = "sourceName";
    /**
     * 数据库版本号
     */
    private static final int DATABASE_VERSION = 8;
    /**
     * volatile is what lets the double-checked lock in getInstance publish a fully built helper to
     * other threads.
     */
    public static volatile OnlineVideoDbHelper instance;

    /**
     * 构造函数
     *
     * @param context 上下文对象
     */
    private OnlineVideoDbHelper(final Context context) {
        // The version passed here is compared with the one stored in the file to decide whether
        // onCreate or onUpgrade runs.
        super(context, "OnlineVideoLocalData.db", null, DATABASE_VERSION);
    }

    public static OnlineVideoDbHelper getInstance(final Context context) {
        // Only the first caller's context builds the helper; contexts passed later are ignored.
        if (instance == null) {
            synchronized (OnlineVideoDbHelper.class) {
                if (instance == null) {
                    instance = new OnlineVideoDbHelper(context);
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(final SQLiteDatabase db) {
        // SQLiteOpenHelper calls this only when the database has no schema yet; both tables get
        // the same columns, _id is the integer primary key, and videofrom, vid and position are
        // not null, so inserts leaving any of them null fail.
        Log.e("OnlineVideoDbHelper", "currentTime=" + System.currentTimeMillis());
        // 历史记录
        db.execSQL("CREATE TABLE " + OnlineVideoSQLiteUtil.HISTORY_TABLE_NAME + "(_id integer primary key," +
                VIDEOFROM + " VARCHAR(255) not null," +
                PIC + " VARCHAR(255)," +
                TYPE + " VARCHAR(255)," +
                VID + " VARCHAR(255) not null," +
                ITEMNAME + " VARCHAR(255)," +
                RECEIVEDTIME + " VARCHAR(255)," +
                RECEIVEDDATETIME + " VARCHAR(255)," +
                POSITION + " VARCHAR(255) not null," +
                VIDEOINDEX + " VARCHAR(255)," +
                HASPART + " VARCHAR(255)," +
                LINK + " VARCHAR(255)," +
                URL + " VARCHAR(255)," +
                RULE + " VARCHAR(255)," +
                PLAYED_POSITION + " INTEGER," +
                IS_CRAWLER + " VARCHAR(255)," +
                SOURCE_NAME + " VARCHAR(255)," +
                HORIZONTAL_PIC_URL + " VARCHAR(255)" +
                " )");

        //我的追剧
        db.execSQL("CREATE TABLE " + OnlineVideoSQLiteUtil.MY_FAVORITE_TABLE_NAME + "(_id integer primary key," +
                VIDEOFROM + " VARCHAR(255) not null," +
                PIC + " VARCHAR(255)," +
                TYPE + " VARCHAR(255)," +
                VID + " VARCHAR(255) not null," +
                ITEMNAME + " VARCHAR(255)," +
                RECEIVEDTIME + " VARCHAR(255)," +
                RECEIVEDDATETIME + " VARCHAR(255)," +
                POSITION + " VARCHAR(255) not null," +
                VIDEOINDEX + " VARCHAR(255)," +
                HASPART + " VARCHAR(255)," +
                LINK + " VARCHAR(255)," +
                URL + " VARCHAR(255)," +
                RULE + " VARCHAR(255)," +
                PLAYED_POSITION + " INTEGER," +
                IS_CRAWLER + " VARCHAR(255)," +
                SOURCE_NAME + " VARCHAR(255)," +
                HORIZONTAL_PIC_URL + " VARCHAR(255)" +
                " )");
    }

    @Override
    public void onUpgrade(final SQLiteDatabase db, final int oldVersion,
                          final int newVersion) {
        // Each pass applies the step from version to version + 1; for example an upgrade from 5 to
        // 8 runs the 5, 6 and 7 branches in turn, adding url and rule, then isCrawler and
        // sourceName, then horizontal_pic_url.
        for (int version = oldVersion; version < newVersion; version++) {
            // Schemas older than 5 are not migrated: both tables are dropped with all their rows
            // and rebuilt at the current schema.
            if (version < 5) {
                //版本跨度太大，直接清空数据库，重建数据库表。
                db.execSQL("DROP TABLE IF EXISTS " + OnlineVideoSQLiteUtil.HISTORY_TABLE_NAME);
                db.execSQL("DROP TABLE IF EXISTS " + OnlineVideoSQLiteUtil.MY_FAVORITE_TABLE_NAME);
                onCreate(db);
                // onCreate already made every column, so continuing the loop would re-add columns
                // and SQLite would reject the duplicate ALTER TABLE.
                break;
            }
            // Each branch adds the same columns to both tables so their schemas stay identical.
            if (version == 5) {
                db.execSQL("alter table " + OnlineVideoSQLiteUtil.HISTORY_TABLE_NAME + " add column " + URL + " VARCHAR(255)");
                db.execSQL("alter table " + OnlineVideoSQLiteUtil.HISTORY_TABLE_NAME + " add column " + RULE + " VARCHAR(255)");
                db.execSQL("alter table " + OnlineVideoSQLiteUtil.MY_FAVORITE_TABLE_NAME + " add column " + URL + " VARCHAR(255)");
                db.execSQL("alter table " + OnlineVideoSQLiteUtil.MY_FAVORITE_TABLE_NAME + " add column " + RULE + " VARCHAR(255)");
            } else if (version == 6) {
                db.execSQL("alter table " + OnlineVideoSQLiteUtil.HISTORY_TABLE_NAME + " add column " + IS_CRAWLER + " VARCHAR(255)");
                db.execSQL("alter table " + OnlineVideoSQLiteUtil.HISTORY_TABLE_NAME + " add column " + SOURCE_NAME + " VARCHAR(255)");
                db.execSQL("alter table " + OnlineVideoSQLiteUtil.MY_FAVORITE_TABLE_NAME + " add column " + IS_CRAWLER + " VARCHAR(255)");
                db.execSQL("alter table " + OnlineVideoSQLiteUtil.MY_FAVORITE_TABLE_NAME + " add column " + SOURCE_NAME + " VARCHAR(255)");
            } else if (version == 7) {
                db.execSQL("alter table " + OnlineVideoSQLiteUtil.HISTORY_TABLE_NAME + " add column " + HORIZONTAL_PIC_URL + " VARCHAR(255)");
                db.execSQL("alter table " + OnlineVideoSQLiteUtil.MY_FAVORITE_TABLE_NAME + " add column " + HORIZONTAL_PIC_URL + " VARCHAR(255)");
            }
        }
    }
}
