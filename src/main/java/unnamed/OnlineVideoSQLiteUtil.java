/*
 * Static helpers that write, read and delete HisDateItemBean records in the history and favorite
 * tables created by OnlineVideoDbHelper, using its column-name constants. Each method that reaches
 * the database gets the writable connection from getDatabase, runs one query or statement, and
 * closes the connection before returning normally. All public methods are synchronized on the
 * class, so calls run one at a time. insertRecord unpacks a bean into insertRow, which trims the
 * table at 50 rows and inserts the ContentValues from buildValues; queryAll turns each row back
 * into a bean through readRecord.
 */
package unnamed;

import static unnamed.OnlineVideoDbHelper.*;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import androidx.annotation.NonNull;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import com.ralsadex.tcast.databean.HisDateItemBean;

/**
 * 视频源数据库工具类
 */
public class OnlineVideoSQLiteUtil {

    /**
     * 历史记录表名
     */
    public static final String HISTORY_TABLE_NAME = "HistoryTableName";

    /**
     * 我的追剧表名
     */
    public static final String MY_FAVORITE_TABLE_NAME = "MyFavoriteTableName";

    /**
     * Log TAG
     */
    private static final String TAG = "OnlineVideoSQLiteUtil";

    /**
     * OnlineVideoDbHelper 对象
     */
    static OnlineVideoDbHelper dbHelper = null;

    /**
     * 插入数据
     *
     * @param context   Context
     * @param tableName 表名
     * @param dataItem  VideoSourceInfo的对象信息
     */
    public static synchronized void insertRecord(final Context context, final String tableName,
                                                 final HisDateItemBean dataItem) {
        Log.d(TAG, "insertDBTable:tableName=" + tableName);
        // A null context or a null bean is logged and dropped without touching the database.
        if (context == null) {
            Log.d(TAG, "insertDBTable:context == null");
            return;
        }

        if (dataItem == null) {
            Log.d(TAG, "insertDBTable,  hisDateItemBean= null");
            return;
        }

        // Arguments are positional and nearly all Strings, so their order must match insertRow's
        // parameter list; a swap would compile and quietly store values in the wrong columns.
        insertRow(context, tableName, dataItem.getFrom(), dataItem.getPic(), dataItem.getHorizontalPicUrl(),
                dataItem.getType(), dataItem.getVid(), dataItem.getItemname(),
                dataItem.getReceivedtime(), dataItem.getReceivedDatetime(), dataItem.getPosition(),
                dataItem.getIndex(), dataItem.getHasPart(), dataItem.getLink(),
                dataItem.getPlayedPosition(), dataItem.getUrl(), dataItem.getRule(),
                dataItem.getIsCrawler(), dataItem.getSourceName());
    }

    /**
     * 删除数据
     *
     * @param context   Context
     * @param tableName 表名
     * @param vid       视频id
     */
    public static synchronized void deleteByVid(final Context context, final String tableName,
                                                final String vid) {
        Log.d(TAG, "deleteDBTable:tableName=" + tableName + ",videoId=" + vid);
        // A null vid, or one equal to Constants.PushTypes.INVALID_VIDEO_ID, deletes nothing.
        if (vid == null || vid.equals(Constants.PushTypes.INVALID_VIDEO_ID)) {
            Log.i(TAG, "deleteDBTable  videoId == null");
            return;
        }

        SQLiteDatabase dbConnection = getDatabase(context);
        String sql = "";
        try {
            // Table names can't be bound as parameters, so tableName is concatenated and must name
            // a table created by OnlineVideoDbHelper; vid is bound, and every row with that vid is
            // removed.
            sql = "delete from " + tableName + " where vid=?";
            dbConnection.execSQL(sql, new Object[]{vid});
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached even when execSQL throws, because the catch above only prints the error.
        dbConnection.close();
    }

    /**
     * 删除数据
     *
     * @param context   Context
     * @param tableName 表名
     * @param url       视频url
     */
    public static synchronized void deleteByUrl(Context context, String tableName, String url) {
        Log.d(TAG, "deleteDBTable:tableName=" + tableName + ",url=" + url);
        // Only null is rejected; an empty url still runs the delete.
        if (url == null) {
            Log.i(TAG, "deleteDBTable  videoId == null");
            return;
        }

        SQLiteDatabase dbConnection = getDatabase(context);
        String sql = "";
        try {
            // Removes every row whose url equals the given one.
            sql = "delete from " + tableName + " where url=?";
            dbConnection.execSQL(sql, new Object[]{url});
        } catch (Exception e) {
            e.printStackTrace();
        }
        dbConnection.close();
    }

    /**
     * Looks up each column by name, so column order in the table does not matter; fields are set
     * in this order, so if a read throws, every field before it is already set on the bean.
     */
    private static void readRecord(Cursor dbCursor, HisDateItemBean record) {
        record.setFrom(dbCursor.getString(dbCursor.getColumnIndex(VIDEOFROM)));
        record.setPic(dbCursor.getString(dbCursor.getColumnIndex(PIC)));
        record.setHorizontalPicUrl(dbCursor.getString(dbCursor.getColumnIndex(HORIZONTAL_PIC_URL)));
        record.setType(dbCursor.getString(dbCursor.getColumnIndex(TYPE)));
        record.setVid(dbCursor.getString(dbCursor.getColumnIndex(VID)));
        record.setItemname(dbCursor.getString(dbCursor.getColumnIndex(ITEMNAME)));
        record.setReceivedtime(dbCursor.getString(dbCursor.getColumnIndex(RECEIVEDTIME)));
        record.setReceivedDatetime(dbCursor.getString(dbCursor.getColumnIndex(RECEIVEDDATETIME)));
        record.setPosition(dbCursor.getString(dbCursor.getColumnIndex(POSITION)));
        record.setIndex(dbCursor.getString(dbCursor.getColumnIndex(VIDEOINDEX)));
        record.setHasPart(dbCursor.getString(dbCursor.getColumnIndex(HASPART)));
        record.setLink(dbCursor.getString(dbCursor.getColumnIndex(LINK)));
        // playedPosition is the one INTEGER column; every other field is read as a String.
        record.setPlayedPosition(dbCursor.getInt(dbCursor.getColumnIndex(PLAYED_POSITION)));
        record.setUrl(dbCursor.getString(dbCursor.getColumnIndex(URL)));
        record.setRule(dbCursor.getString(dbCursor.getColumnIndex(RULE)));
        record.setIsCrawler(dbCursor.getString(dbCursor.getColumnIndex(IS_CRAWLER)));
        record.setSourceName(dbCursor.getString(dbCursor.getColumnIndex(SOURCE_NAME)));
    }

    /**
     * 获取表中所有数据
     *
     * @param context   Context
     * @param tableName 表名
     * @return 表中所有记录
     */
    public static synchronized List<HisDateItemBean> queryAll(Context context,
                                                              String tableName) {
        Log.d(TAG, "queryDBTableALLName:tableName=" + tableName);
        SQLiteDatabase dbConnection = getDatabase(context);
        // All columns, newest receivedtime first; receivedtime is a VARCHAR, so the order is
        // textual: "9" sorts above "10", and digit strings compare like numbers only when they
        // have the same length.
        Cursor dbCursor = dbConnection.query(tableName, null, null, null,
                null, null, RECEIVEDTIME + " desc", null);
        List<HisDateItemBean> hisListData = new ArrayList<HisDateItemBean>();

        // Each row yields one bean, and a row whose read failed partway is still added.
        while (dbCursor.moveToNext()) {
            HisDateItemBean record = new HisDateItemBean();
            try {
                readRecord(dbCursor, record);
            } catch (Exception e) {
                // 读取失败时仍保留已读出的字段
            }

            hisListData.add(record);
        }
        // The cursor is closed before the connection it came from.
        if (dbCursor != null) {
            dbCursor.close();
        }

        dbConnection.close();
        return hisListData;
    }

    /**
     * 判断视频是否已经存在
     *
     * @param context   Context
     * @param tableName 表名
     * @param vid       视频id
     * @return true or false
     */
    public static synchronized boolean isExist(final Context context, final String tableName,
                                               final String vid) {
        // Stays false when no row matches or the cursor is null.
        boolean isExist = false;
        Log.d(TAG, "queryListIsExist:tableName=" + tableName + ", videoId = " + vid);
        SQLiteDatabase dbConnection = getDatabase(context);

        Cursor dbCursor = dbConnection.query(tableName, null, "vid=?",
                new String[]{vid}, null, null, null, null);
        if (dbCursor != null) {
            // Only whether any row has this vid matters; a count of 1 or more gives true, and both
            // branches close the cursor and connection before returning.
            if (dbCursor.getCount() > 0) {
                isExist = true;
                dbCursor.close();
                dbConnection.close();
                return isExist;
            } else {
                dbCursor.close();
                dbConnection.close();
                return isExist;
            }
        }
        dbConnection.close();
        return isExist;
    }

    /**
     * 插入一条数据，并判断数据库中数据量，如果达到50条则删除第一条
     *
     * @param context          Context
     * @param tableName        表名
     * @param from             视频来源
     * @param pic              视频图片
     * @param horizontalPicUrl 横版图片
     * @param type             视频类型
     * @param vid              视频id
     * @param itemname         视频名称
     * @param receivedtime     视频接受时间
     * @param receivedDatetime 视频接受时间
     * @param pisition         视频播放位置
     * @param videoIndex       视频集数
     * @param hasPart          hasPart
     * @param link             视频link
     * @param playedPosition   播放位置
     * @param url              视频url
     * @param rule             爬虫规则
     */
    private static synchronized void insertRow(final Context context, final String tableName, final String from, final String pic,
                                               final String horizontalPicUrl, final String type, final String vid, final String itemname,
                                               final String receivedtime, final String receivedDatetime, final String pisition, final String videoIndex,
                                               final String hasPart, final String link, final int playedPosition, final String url, final String rule,
                                               final String isCrawler, final String sourceName) {
        Log.d(TAG, "insertDBTable:tableName=" + tableName + ",from=" + from + ",pic=" + pic + ",type=" + type + ",vid="
                + vid + ", itemname = " + itemname + ",receivedtime=" + receivedtime + ", receivedDatetime = " + receivedDatetime + ", pisition = " + pisition
                + ", index = " + videoIndex + ",hasPart =" + hasPart + ",link =" + link + ",playedPosition =" + playedPosition);

        // Only rows whose type equals Constants.PushTypes.HISTORY_ARTICLE may go on with a null
        // vid; any other type needs a vid.
        if ((vid == null) && (!Constants.PushTypes.HISTORY_ARTICLE.equals(type))) {
            Log.i(TAG, "insertDBTable  vid == null");
            return;
        }
        SQLiteDatabase dbConnection = getDatabase(context);
        Cursor dbCursor = null;
        try {
            // Full-table query used only to count the rows and read the first one.
            dbCursor = dbConnection.query(tableName, null, null,
                    null, null, null, null, null);
            // Trimming runs at 50 rows or more, before the insert: with 50 rows and a unique first
            // vid, one row is deleted and the insert brings the count back to 50; if the first vid
            // is shared by 3 rows, all 3 go and the table ends at 48.
            if (dbCursor != null && dbCursor.getCount() >= 50) {
                Log.i(TAG, "insertDBTable beyond 50,so delete first");
                // First row of a query with no ORDER BY, so which row that is is left to SQLite.
                if (dbCursor.moveToFirst()) {
                    String vid1 = dbCursor
                            .getString(dbCursor.getColumnIndex("vid"));
                    Log.i(TAG, "insertDBTable beyond 50,so delete first: vid1="
                            + vid1);
                    // vid=? never matches NULL in SQL, so a null vid needs the "is null" form to
                    // delete anything.
                    if (vid1 == null) {
                        dbConnection.delete(tableName, "vid is null", null);
                    } else {
                        dbConnection.delete(tableName, "vid=?",
                                new String[]{vid1});
                    }
                }
            }
            Log.i(TAG, "valus");
            // The insert does not look for an existing vid, so one vid can appear in several rows;
            // isExist and deleteByVid act on all of them.
            dbConnection.insert(tableName, null,
                    buildValues(from, pic, horizontalPicUrl, type, vid, itemname, receivedtime, receivedDatetime, pisition, videoIndex, hasPart, link, playedPosition, url, rule, isCrawler, sourceName));
            Log.i(TAG, "valus insert");
        } catch (Exception e) {
            e.printStackTrace();
            Log.i(TAG, "exception =" + e.toString());
        }
        if (dbCursor != null) {
            dbCursor.close();
        }
        if (dbConnection != null) {
            dbConnection.close();
        }
    }

    /**
     * 创建contentValues对象
     *
     * @param from             视频来源
     * @param pic              视频图片
     * @param horizontalPicUrl 横版图片
     * @param type             视频类型
     * @param vid              视频id
     * @param itemname         视频名称
     * @param receivedtime     视频接受时间
     * @param receivedDatetime 视频接受时间
     * @param pisition         视频播放位置
     * @param videoIndex       视频集数
     * @param hasPart          hasPart
     * @param link             视频link
     * @param playedPosition   播放位置
     * @param url              视频url
     * @param rule             爬虫规则
     * @return ContentValues 对象
     */
    @NonNull
    private static ContentValues buildValues(final String from, final String pic, final String horizontalPicUrl,
                                             final String type, final String vid, final String itemname,
                                             final String receivedtime, final String receivedDatetime, final String pisition,
                                             final String videoIndex, final String hasPart, final String link,
                                             final int playedPosition, final String url, final String rule,
                                             final String isCrawler, final String sourceName) {

        // One entry per column except _id, which SQLite assigns; null Strings are stored as SQL
        // NULL.
        ContentValues dbContent = new ContentValues();
        dbContent.put(VIDEOFROM, from);
        dbContent.put(PIC, pic);
        dbContent.put(HORIZONTAL_PIC_URL, horizontalPicUrl);
        dbContent.put(TYPE, type);
        dbContent.put(VID, vid);
        dbContent.put(ITEMNAME, itemname);
        dbContent.put(RECEIVEDTIME, receivedtime);
        dbContent.put(RECEIVEDDATETIME, receivedDatetime);
        dbContent.put(POSITION, pisition);
        dbContent.put(VIDEOINDEX, videoIndex);
        dbContent.put(HASPART, hasPart);
        dbContent.put(LINK, link);
        dbContent.put(PLAYED_POSITION, playedPosition);
        dbContent.put(URL, url);
        dbContent.put(RULE, rule);
        dbContent.put(IS_CRAWLER, isCrawler);
        dbContent.put(SOURCE_NAME, sourceName);

        return dbContent;
    }

    /**
     * 获取数据库连接对象
     *
     * @param context Context
     * @return SQLiteDatabase 的对象
     */
    private static SQLiteDatabase getDatabase(Context context) {
        // The helper is cached in dbHelper on first use. getWritableDatabase opens the file,
        // running onCreate or onUpgrade if needed; every caller closes the returned database, and
        // the next call opens it again.
        if (dbHelper == null) {
            dbHelper = OnlineVideoDbHelper.getInstance(context);
        }
        return dbHelper.getWritableDatabase();
    }

}
