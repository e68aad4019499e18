/*
 * Data access for the history and favourites tables. Each public method is synchronized on the
 * class, opens the shared helper's writable database, runs its statements and closes the database
 * before returning. insertDBTableList unpacks a HisDateItemBean into insertDBTable. That method
 * trims the table once it holds 50 rows and then writes the row built by getContentValues. Reads
 * turn each cursor row into a HisDateItemBean through fillBean, which copies only the columns the
 * cursor has.
 */
package com.ralsadex.tcast.onlinevideo.home;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ralsadex.tcast.databean.HisDateItemBean;
import com.ralsadex.tcast.middleware.tcast.utils.Const;

import java.util.ArrayList;
import java.util.List;

public class OnlineVideoSQLiteUtil {

    private static final String TAG = "OnlineVideoSQLiteUtil";

    /**
     * Cached helper, set on the first getWritableDatabase call. After that, the context passed by
     * later calls plays no part.
     */
    static OnlineVideoDbHelper dbHelperUtil;

    /**
     * Row count at which insertDBTable deletes rows before it inserts.
     */
    private static final int LIMIT_NUM = 50;


    /**
     * 往数据库中插入相应列表项目
     *
     * @param tableName
     */
    public synchronized static void insertDBTableList(Context context, String tableName,
                                                      HisDateItemBean hisDateItemBean) {
        Log.d(TAG, "insertDBTable:" + "tableName=" + tableName);
        // With a null context or a null bean, the call only logs and writes nothing.
        if (context == null) {
            Log.d(TAG, "insertDBTable:context == null");
            return;
        }
        if (hisDateItemBean != null) {
            // The argument order must match insertDBTable's parameters exactly: horizontalPicUrl
            // comes right after pic, and playedPosition is the only int.
            insertDBTable(context, tableName, hisDateItemBean.getFrom(),
                    hisDateItemBean.getPic(),
                    hisDateItemBean.getHorizontalPicUrl(),
                    hisDateItemBean.getType(),
                    hisDateItemBean.getVid(),
                    hisDateItemBean.getItemname(),
                    hisDateItemBean.getReceivedtime(),
                    hisDateItemBean.getReceivedDatetime(),
                    hisDateItemBean.getPosition(),
                    hisDateItemBean.getIndex(),
                    hisDateItemBean.getHasPart(),
                    hisDateItemBean.getLink(),
                    hisDateItemBean.getPlayedPosition(),
                    hisDateItemBean.getUrl(),
                    hisDateItemBean.getRule(),
                    hisDateItemBean.getIsCrawler(),
                    hisDateItemBean.getSourceName(),
                    hisDateItemBean.getScore(),
                    hisDateItemBean.getLocal());
        } else {
            Log.d(TAG, "insertDBTable,  hisDateItemBean= null");
        }

    }

    /**
     * 从数据库中删除相应列表项目
     *
     */
    public synchronized static void deleteDBTable(Context context, String tableName, String videoId) {

        Log.d(TAG, "deleteDBTable:" + "tableName=" + tableName + ",videoId=" + videoId);

        // Nothing is deleted for a null id or for the Const.DB_str.BAK_ALL_NET_BAK id. Otherwise
        // every row with this vid is removed, not just the newest.
        if (videoId == null||videoId.equals(Const.DB_str.BAK_ALL_NET_BAK)) {
            Log.i(TAG, "deleteDBTable"+"  videoId == null");
        } else {
            SQLiteDatabase db = getWritableDatabase(context);

            try {
                db.delete(tableName, "vid=?", new String[]{videoId});
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The database is closed even if the delete threw, since the exception is caught just
            // above.
            db.close();
        }

    }


    public synchronized static void deleteDBTable_allnet(Context context, String tableName, String url) {

        Log.d(TAG, "deleteDBTable:" + "tableName=" + tableName +",url="+url);

        if (null == url) {
            Log.i(TAG, "deleteDBTable"+"  videoId == null");
        } else {
            SQLiteDatabase db = getWritableDatabase(context);
            try {
                // Removes every row whose url equals the argument, whatever its vid.
                db.delete(tableName, "url=?", new String[]{url});
            } catch (Exception e) {
                e.printStackTrace();
            }
            db.close();
        }

    }

    /**
     * 从数据库中获取相得相应列表
     *
     * @param tableName
     * @return
     */
    public synchronized static List<HisDateItemBean> queryDBTableALLName(Context context, String tableName) {

        Log.d(TAG, "queryDBTableALLName:" + "tableName=" + tableName);

        SQLiteDatabase db = getWritableDatabase(context);
        // receivedtime is a VARCHAR, so rows come back in text order. That equals time order only
        // for fixed-width stamps such as yyyyMMddHHmmss.
        Cursor cursor = db.query(tableName, null, null, null, null, null,
                "receivedtime desc", null);
        List<HisDateItemBean> alRecodes = new ArrayList<HisDateItemBean>();
        while (cursor.moveToNext()) {
            // 从基本信息表里获取基本信息
            HisDateItemBean listRecodesBean = new HisDateItemBean();
            try {
                // A failure inside fillBean is swallowed and the partly filled bean is still
                // added, so the list holds one entry per row.
                fillBean(cursor,listRecodesBean);
            } catch (Exception e) {
            }
            alRecodes.add(listRecodesBean);
        }
        if (cursor != null) {
            cursor.close();
        }
        db.close();
        return alRecodes;
    }

    /** The newest row of this vid, or null when the video was never watched. */
    public synchronized static HisDateItemBean queryDBTableByVid(Context context, String tableName, String vid) {
        SQLiteDatabase db = getWritableDatabase(context);
        Cursor cursor = db.query(tableName, null, "vid=?", new String[]{vid}, null, null, "receivedtime desc", null);
        HisDateItemBean result = null;
        // A fresh cursor sits before the first row, so one moveToNext lands on the newest match;
        // any further matches are ignored.
        if (cursor.moveToNext()) {
            result = new HisDateItemBean();
            fillBean(cursor, result);
        }
        cursor.close();
        db.close();
        return result;
    }

    /** The rows of one day (receivedDatetime, yyyyMMdd), the newest first. */
    public synchronized static List<HisDateItemBean> queryDBTableALLDateByData(Context context, String tableName, String recDatetime) {
        SQLiteDatabase db = getWritableDatabase(context);
        // Uses an exact text match, so recDatetime must be in the same format the rows were stored
        // with.
        Cursor cursor = db.query(tableName, null, "receivedDatetime=?", new String[]{recDatetime}, null, null,
                "receivedtime desc", null);
        List<HisDateItemBean> list = new ArrayList<HisDateItemBean>();
        while (cursor.moveToNext()) {
            HisDateItemBean bean = new HisDateItemBean();
            fillBean(cursor, bean);
            list.add(bean);
        }
        cursor.close();
        db.close();
        return list;
    }

    /** Each day (receivedDatetime) that has rows, once, the newest first. */
    public synchronized static List<String> queryDBTableALLVideoDate(Context context, String tableName) {
        SQLiteDatabase db = getWritableDatabase(context);
        // distinct=true collapses repeated days. The <>'' filter drops empty values and, under SQL
        // NULL rules, NULL values too. For yyyyMMdd values, descending text order is newest first.
        Cursor cursor = db.query(true, tableName, new String[]{"receivedDatetime"}, "receivedDatetime<>''", null, null,
                null, "receivedDatetime desc", null);
        List<String> list = new ArrayList<String>();
        while (cursor.moveToNext()) {
            list.add(cursor.getString(0));
        }
        cursor.close();
        db.close();
        return list;
    }

    private static void fillBean(Cursor cursor, HisDateItemBean listRecodesBean) {

        // getColumnIndex returns -1 for a column the cursor lacks, such as one outside a
        // projection. Each setter is therefore guarded, and that bean field is left as it was
        // instead of throwing.
        int videosourcecolum = cursor.getColumnIndex("videofrom");

        if (videosourcecolum >= 0) {
            listRecodesBean.setFrom(cursor.getString(cursor
                    .getColumnIndex("videofrom")));
        }

        int piccolum = cursor.getColumnIndex("pic");

        if (piccolum >= 0) {
            listRecodesBean.setPic(cursor.getString(cursor
                    .getColumnIndex("pic")));
        }

        int horizontalPiccolumn = cursor.getColumnIndex("horizontal_pic_url");
        if (horizontalPiccolumn >= 0) {
            listRecodesBean.setHorizontalPicUrl(cursor.getString(cursor
                    .getColumnIndex("horizontal_pic_url")));
        }

        int typecolum = cursor.getColumnIndex("type");

        if (typecolum >= 0) {
            listRecodesBean.setType(cursor.getString(cursor
                    .getColumnIndex("type")));
        }
        int vidcolum = cursor.getColumnIndex("vid");

        if (vidcolum >= 0) {
            listRecodesBean.setVid(cursor.getString(cursor
                    .getColumnIndex("vid")));
        }
        int itemnamecolum = cursor.getColumnIndex("itemname");

        if (itemnamecolum >= 0) {
            listRecodesBean.setItemname(cursor.getString(cursor
                    .getColumnIndex("itemname")));
        }
        int receivedtimecolum = cursor.getColumnIndex("receivedtime");

        if (receivedtimecolum >= 0) {

            listRecodesBean.setReceivedtime(cursor.getString(cursor
                    .getColumnIndex("receivedtime")));

        }

        int receivedDatetimecolum = cursor
                .getColumnIndex("receivedDatetime");

        if (receivedDatetimecolum >= 0) {

            listRecodesBean.setReceivedDatetime(cursor.getString(cursor
                    .getColumnIndex("receivedDatetime")));

        }

        int pistioncolum = cursor.getColumnIndex("position");

        if (pistioncolum >= 0) {
            listRecodesBean.setPosition(cursor.getString(cursor
                    .getColumnIndex("position")));
        }

        int indexcolum = cursor.getColumnIndex("videoIndex");

        if (indexcolum >= 0) {
            // Reuses the index already found. The other fields look their index up a second time,
            // which gives the same value.
            listRecodesBean.setIndex(cursor.getString(indexcolum));
        }

        int hasPartcolum = cursor.getColumnIndex("hasPart");

        if (hasPartcolum >= 0) {

            listRecodesBean.setHasPart(cursor.getString(cursor
                    .getColumnIndex("hasPart")));
        }

        int linkcolum = cursor.getColumnIndex("link");

        if (linkcolum >= 0) {
            listRecodesBean.setLink(cursor.getString(cursor
                    .getColumnIndex("link")));
        }

        int playedpositioncolum = cursor.getColumnIndex("playedPosition");

        if (playedpositioncolum >= 0) {
            // Read as an int to match the INTEGER column; every other field is read as text.
            listRecodesBean.setPlayedPosition(cursor.getInt(cursor
                    .getColumnIndex("playedPosition")));
        }

        int urlcolum = cursor
                .getColumnIndex("url");

        if (urlcolum >= 0) {

            listRecodesBean.setUrl(cursor.getString(cursor
                    .getColumnIndex("url")));
        }

        int rulecolum = cursor
                .getColumnIndex("rule");

        if (rulecolum >= 0) {

            listRecodesBean.setRule(cursor.getString(cursor
                    .getColumnIndex("rule")));
        }

        int isCrawlercolum = cursor.getColumnIndex("isCrawler");

        if (isCrawlercolum >= 0) {

            listRecodesBean.setIsCrawler(cursor.getString(cursor
                    .getColumnIndex("isCrawler")));

        }

        int sourceNameCloum = cursor
                .getColumnIndex("sourceName");

        if (sourceNameCloum >= 0) {

            listRecodesBean.setSourceName(cursor.getString(cursor
                    .getColumnIndex("sourceName")));
        }

        int scoreCloum = cursor
                .getColumnIndex("score");

        if (scoreCloum >= 0) {

            listRecodesBean.setScore(cursor.getString(cursor
                    .getColumnIndex("score")));
        }

        int localCloum = cursor
                .getColumnIndex("local");

        if (localCloum >= 0) {

            listRecodesBean.setLocal(cursor.getString(cursor
                    .getColumnIndex("local")));
        }

    }


    public synchronized static boolean queryListIsExist(Context context, String tableName, String videoId) {
        Log.d(TAG, "queryListIsExist:" + "tableName=" + tableName + ", videoId = " + videoId);
        SQLiteDatabase db = getWritableDatabase(context);
        // Only checks existence: returns true when at least one row has this vid, however many
        // there are.
        Cursor cursor = db.query(tableName, null, "vid=?", new String[]{videoId}, null, null, null, null);
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.close();
                db.close();
                return true;
            } else {
                cursor.close();
                db.close();
                return false;
            }
        } else {
            db.close();
            return false;
        }
    }

    /**
     * 往数据库中插入条目
     *
     * @param tableName
     * @param from
     * @param pic
     * @param type
     * @param vid
     * @param itemname1
     * @param receivedtime1
     * @param receivedDatetime
     * @param postionmodel2
     */
    private synchronized static void insertDBTable(Context context,
                                                   String tableName, String from, String pic, String horizontalPicUrl, String type,
                                                   String vid, String itemname1, String receivedtime1,
                                                   String receivedDatetime, String postionmodel2,
                                                   String index, String hasPart,
                                                   String link, int playedPosition, String url,
                                                   String rule, String isCrawler, String sourceName, String score, String local) {
        Log.d(TAG, "insertDBTable:" + "tableName=" + tableName + "," + "from="
                + from + "," + "pic=" + pic + "," + "type=" + type + ","
                + "vid=" + vid + ", itemname = " + itemname1 + ","
                + "receivedtime=" + receivedtime1 + ", receivedDatetime = " +
                receivedDatetime + ", pisition = " + postionmodel2
                + ", index = " + index + ",hasPart =" + hasPart + ",link =" + link + ",playedPosition =" + playedPosition);

        // A null vid is allowed only when type equals Const.DB_str.TYPE_ALL_NET; otherwise the
        // insert is skipped and logged.
        if (null == vid && !Const.DB_str.TYPE_ALL_NET.equals(type)) {
            Log.i(TAG, "insertDBTable" + "  vid == null");
        } else {
            SQLiteDatabase db = getWritableDatabase(context);
            Cursor cursor = null;
            try {
                // This full-table query is used only for its row count and its first row.
                cursor = db.query(tableName, null, null, null, null, null,
                        null, null);
                // At 50 or more rows, the first row this unordered query returns is chosen for
                // eviction. Every row sharing its vid is deleted, so one insert can remove several
                // rows.
                if (cursor != null && cursor.getCount() >= LIMIT_NUM) {
                    Log.i(TAG, "insertDBTable" + " beyond 50,so delete first");
                    if (cursor.moveToFirst()) {
                        String oldestVid = "";
                        // oldestVid stays "" if the cursor has no vid column, and the delete then
                        // matches only rows stored with an empty vid.
                        int videoIdcolum = cursor.getColumnIndex("vid");
                        if (videoIdcolum >= 0) {
                            oldestVid = cursor.getString(cursor.getColumnIndex("vid"));
                        }
                        Log.i(TAG, "insertDBTable beyond 50,so delete first: " + "vid1=" + oldestVid.toString());

                        db.delete(tableName, "vid=?",
                                new String[]{oldestVid.toString()});

                    }

                }
                Log.i(TAG, "valus");
                // The insert runs after the trim. The new row gets its own _id, and vid has no
                // unique constraint, so inserting a vid that already exists adds a second row
                // instead of replacing the first.
                db.insert(
                        tableName,
                        null,
                        getContentValues(from, pic, horizontalPicUrl, type, vid, itemname1,
                                receivedtime1, receivedDatetime, postionmodel2, index, hasPart, link,
                                playedPosition, url, rule, isCrawler, sourceName, score, local));

                Log.i(TAG, "valus insert");

            } catch (Exception e) {
                e.printStackTrace();
                Log.i(TAG, "exception =" + e.toString());
            }
            // Cleanup comes after the catch, so the cursor and database are closed on success and
            // on failure.
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }

    }

    private static ContentValues getContentValues(String from, String pic, String horizontalPicUrl, String type,
                                                  String vid, String itemname1, String receivedtime1,
                                                  String receivedDatetime, String postionmodel2,
                                                  String index, String hasPart, String link,
                                                  int playedPosition, String url, String rule, String isCrawler, String sourceName, String score, String local) {
        // Keys must equal the column names in the helper's column list. _id is left out so SQLite
        // assigns it, and a null String is stored as SQL NULL.
        ContentValues values = new ContentValues();
        values.put("videofrom", from);
        values.put("pic", pic);
        values.put("horizontal_pic_url", horizontalPicUrl);
        values.put("type", type);
        values.put("vid", vid);
        values.put("itemname", itemname1);
        values.put("receivedtime", receivedtime1);
        values.put("receivedDatetime", receivedDatetime);
        values.put("position", postionmodel2);
        values.put("videoIndex", index);
        values.put("hasPart", hasPart);
        values.put("link", link);
        values.put("playedPosition", playedPosition);
        values.put("url", url);
        values.put("rule", rule);
        values.put("isCrawler", isCrawler);
        values.put("sourceName", sourceName);
        values.put("score", score);
        values.put("local", local);
        return values;
    }

    private static SQLiteDatabase getWritableDatabase(Context context) {
        if (dbHelperUtil == null) {
            // Looks up the singleton only once; later calls reuse it and ignore their context.
            dbHelperUtil = OnlineVideoDbHelper.getInstance(context);
        }
        // Returns the helper's open database, or reopens it, since every caller closes it after
        // use. The first open is also when onCreate or onUpgrade runs.
        return dbHelperUtil.getWritableDatabase();
    }
}
