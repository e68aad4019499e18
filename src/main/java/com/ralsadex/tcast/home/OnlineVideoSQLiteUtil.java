/*
 * Stores and reads history rows for received videos in a local SQLite database, one
 * HisDateItemBean per row keyed by its vid column. Every public method takes the table name from
 * the caller, gets a writable database through the shared helper, runs one query, insert, update
 * or delete, and closes the database when done. All methods are static synchronized on the class,
 * so calls from different threads run one at a time. Inserts keep a table at no more than
 * LIMIT_NUM rows by deleting one existing vid before adding the new row.
 */
package com.ralsadex.tcast.home;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.tcast.me.HisDateItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 对本地数据库操作的工具类
 */
public class OnlineVideoSQLiteUtil {

    private static final String TAG = "OnlineVideoSQLiteUtil";

    /**
     * Created on the first getWritableDatabase call and reused after that, so the context passed
     * on that first call is the one handed to getInstance.
     */
    static OnlineVideoDbHelper dbHelperUtil;

    /**
     * Row cap checked before each insert: at 50 or more rows one vid is deleted first, so a table
     * holding 50 distinct vids still holds 50 after the insert.
     */
    private static final int LIMIT_NUM = 50;

    /**
     * Arguments are passed by position into insertDBTable's long string parameter list, so their
     * order must match it; for example getIndex lands in videoIndex. A null context returns before
     * any database access, and a null bean is only logged.
     */
    public static synchronized void insertDBTableList(Context context, String tablename,
            HisDateItemBean hisDateItemBean) {
        LogUtils.d(TAG, "insertDBTable:tableName=" + tablename);
        if (context == null) {
            LogUtils.d(TAG, "insertDBTable:context == null");
            return;
        }
        if (hisDateItemBean != null) {
            insertDBTable(context, tablename,
                    hisDateItemBean.getFrom(), hisDateItemBean.getPic(), hisDateItemBean.getType(),
                    hisDateItemBean.getVid(), hisDateItemBean.getItemname(),
                    hisDateItemBean.getReceivedtime(), hisDateItemBean.getReceivedDatetime(),
                    hisDateItemBean.getPosition(), hisDateItemBean.getIndex(),
                    hisDateItemBean.getHasPart(), hisDateItemBean.getLink(),
                    hisDateItemBean.getPlayedPosition(), hisDateItemBean.getPublishTime(), hisDateItemBean.getDetailUrl());
        } else {
            LogUtils.d(TAG, "insertDBTable,  hisDateItemBean= null");
        }
    }

    /**
     * A null videoId returns before the database is opened. Otherwise every row with that vid is
     * removed, a failing delete is only printed, and the database is still closed.
     */
    public static synchronized void deleteDBTable(Context context, String tableName, String videoId) {
        LogUtils.d(TAG, "deleteDBTable:tableName=" + tableName + ",videoId="+ videoId);
        if(videoId == null) {
            LogUtils.i(TAG, "deleteDBTable  videoId == null");
            return;
        }
        SQLiteDatabase mDB = getWritableDatabase(context);
        try {
            mDB.delete(tableName, "vid=?", new String[] {videoId});
        } catch (Exception e) {
            e.printStackTrace();
        }
        mDB.close();
    }

    /**
     * Removes all rows in one statement; the table name is joined straight into the SQL, so it
     * must be a plain table identifier.
     */
    public static synchronized void deleteDBTable(Context context, String tableName) {
        LogUtils.d(TAG, "deleteDBTable:tableName=" + tableName);
        SQLiteDatabase mDB = getWritableDatabase(context);
        try {
            mDB.execSQL("delete from " + tableName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mDB.close();
    }
    
    /**
     * videoName is appended verbatim after "in", so the caller must pass a complete parenthesised
     * SQL list such as ('a','b'); the boolean flag is not read.
     */
    public static synchronized void deleteDBTable(Context context, String tableName,String videoName, boolean seachVideoName) {
        LogUtils.d(TAG, "deleteDBTable:tableName=" + tableName);
        SQLiteDatabase mDB = getWritableDatabase(context);
        try {
            mDB.execSQL("delete from " + tableName+ " where vid in "+ videoName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mDB.close();
    }


    public static synchronized List<HisDateItemBean> queryDBTableALLName(Context context,
            String tableName) {
        LogUtils.d(TAG, "queryDBTableALLName:tableName=" + tableName);
        SQLiteDatabase mDB = getWritableDatabase(context);
        // Rows come back newest first by the receivedtime column.
        Cursor c = mDB.query(tableName, null, null, null, null, null,
                "receivedtime desc", null);
        List<HisDateItemBean> list = new ArrayList<HisDateItemBean>();
        while (c.moveToNext()) {
            HisDateItemBean hisDateItemBean = new HisDateItemBean();
            // If any column read throws, the remaining setters are skipped but the partly filled
            // bean is still added to the list.
            try {
                hisDateItemBean.setFrom(c.getString(c.getColumnIndex("videofrom")));
                hisDateItemBean.setPic(c.getString(c.getColumnIndex("pic")));
                hisDateItemBean.setType(c.getString(c.getColumnIndex("type")));
                hisDateItemBean.setVid(c.getString(c.getColumnIndex("vid")));
                hisDateItemBean.setItemname(c.getString(c.getColumnIndex("itemname")));
                hisDateItemBean.setReceivedtime(c.getString(c.getColumnIndex("receivedtime")));
                hisDateItemBean.setReceivedDatetime(c.getString(c.getColumnIndex("receivedDatetime")));
                hisDateItemBean.setPosition(c.getString(c.getColumnIndex("position")));
                hisDateItemBean.setHasPart(c.getString(c.getColumnIndex("hasPart")));
                hisDateItemBean.setLink(c.getString(c.getColumnIndex("link")));
                hisDateItemBean.setPlayedPosition(c.getInt(c.getColumnIndex("playedPosition")));
                hisDateItemBean.setPublishTime(c.getString(c.getColumnIndex("publishTime")));
                hisDateItemBean.setDetailUrl(c.getString(c.getColumnIndex("detailUrl")));
            } catch (Exception e) {

            }
            list.add(hisDateItemBean);
        }
        if (c != null) {
            c.close();
        }
        mDB.close();
        return list;
    }

    /**
     * Returns the first row for this vid in descending receivedtime order, or null when no row
     * matches or every matching row fails to read. On success the cursor and database are closed
     * inside the loop before returning.
     */
    public static synchronized HisDateItemBean queryDBTableByVid(Context context,String tableName,String vid) {
        LogUtils.d(TAG, "queryDBTableALLName:tableName=" + tableName);
        SQLiteDatabase mDB = getWritableDatabase(context);
        Cursor c = mDB.query(tableName, null, "vid=?",new String[]
                {vid}, null, null,"receivedtime desc", null);
        while (c.moveToNext()) {
            HisDateItemBean hisDateItemBean = new HisDateItemBean();
            try {
                hisDateItemBean.setFrom(c.getString(c.getColumnIndex("videofrom")));
                hisDateItemBean.setPic(c.getString(c.getColumnIndex("pic")));
                hisDateItemBean.setType(c.getString(c.getColumnIndex("type")));
                hisDateItemBean.setVid(c.getString(c.getColumnIndex("vid")));
                hisDateItemBean.setItemname(c.getString(c.getColumnIndex("itemname")));
                hisDateItemBean.setReceivedtime(c.getString(c.getColumnIndex("receivedtime")));
                hisDateItemBean.setReceivedDatetime(c.getString(c.getColumnIndex("receivedDatetime")));
                hisDateItemBean.setPosition(c.getString(c.getColumnIndex("position")));
                hisDateItemBean.setIndex(c.getString(c.getColumnIndex("videoIndex")));
                hisDateItemBean.setHasPart(c.getString(c.getColumnIndex("hasPart")));
                hisDateItemBean.setLink(c.getString(c.getColumnIndex("link")));
                hisDateItemBean.setPlayedPosition(c.getInt(c.getColumnIndex("playedPosition")));
                hisDateItemBean.setPublishTime(c.getString(c.getColumnIndex("publishTime")));
                c.close();
                mDB.close();
                return hisDateItemBean;
            } catch (Exception e) {
                LogUtils.i("shenzy","queryDBTableByVid Exception = "+e);
            }
        }
        if (c != null) {
            c.close();
        }
        mDB.close();
        return null;
    }

    /**
     * Matches receivedDatetime exactly; with no ORDER BY the rows keep SQLite's return order,
     * which the loop below then reverses.
     */
    public static synchronized List<HisDateItemBean> queryDBTableALLDateByData(Context context,String tableName,String recDatetime) {
        LogUtils.d(TAG, "queryDBTableALLDateByData:tableName=" + tableName);
        SQLiteDatabase mDB = getWritableDatabase(context);
        
        Cursor c = mDB.query(tableName, null, "receivedDatetime=?",new String[] {recDatetime},
                null, null, null, null);
        List<HisDateItemBean> tempList =new ArrayList<HisDateItemBean>();
        List<HisDateItemBean> list =new ArrayList<HisDateItemBean>();
        while (c.moveToNext()) {
            HisDateItemBean hisDateItemBean = new HisDateItemBean();
            try {
                hisDateItemBean.setFrom(c.getString(c.getColumnIndex("videofrom")));
                hisDateItemBean.setPic(c.getString(c.getColumnIndex("pic")));
                hisDateItemBean.setType(c.getString(c.getColumnIndex("type")));
                hisDateItemBean.setVid(c.getString(c.getColumnIndex("vid")));
                hisDateItemBean.setItemname(c.getString(c.getColumnIndex("itemname")));
                hisDateItemBean.setReceivedtime(c.getString(c.getColumnIndex("receivedtime")));
                hisDateItemBean.setReceivedDatetime(c.getString(c.getColumnIndex("receivedDatetime")));
                hisDateItemBean.setPosition(c.getString(c.getColumnIndex("position")));
                hisDateItemBean.setHasPart(c.getString(c.getColumnIndex("hasPart")));
                hisDateItemBean.setLink(c.getString(c.getColumnIndex("link")));
                hisDateItemBean.setPlayedPosition(c.getInt(c.getColumnIndex("playedPosition")));
                hisDateItemBean.setPublishTime(c.getString(c.getColumnIndex("publishTime")));
                hisDateItemBean.setDetailUrl(c.getString(c.getColumnIndex("detailUrl")));
            } catch (Exception e) {

            }
            tempList.add(hisDateItemBean);
        }
        //倒着放
        for (int i=tempList.size();i>0;i--){
            list.add(tempList.get(i-1));
        }
        c.close();
        mDB.close();
        return list;
    }

    /**
     * True when at least one row carries this vid; every branch closes what it opened before
     * returning.
     */
    public static synchronized boolean queryListIsExist(Context context, String tableName, String videoId){
        LogUtils.d(TAG, "queryListIsExist:tableName=" + tableName + ", videoId = " +videoId);
        boolean reuslt = false;
        SQLiteDatabase mDB = getWritableDatabase(context);
        Cursor c = mDB.query(tableName, null, "vid=?", new String[] {videoId}, null, null, null, null);
        if (c != null) {
            if(c.getCount() > 0) {
                reuslt = true;
                c.close();
                mDB.close();
            } else {
                reuslt = false;
                c.close();
                mDB.close();
            }
        } else {
            reuslt = false;
            mDB.close();
        }
        return reuslt;
    }

    /**
     * OderBy is appended after "receivedtime ", so the caller passes "asc" or "desc" to choose the
     * order of the returned vids.
     */
    public static synchronized List<String> queryDBTableALLVideoId(Context context, String tableName,String OderBy) {
        LogUtils.d(TAG, "queryDBTableALLVideoId:tableName=" + tableName);
        SQLiteDatabase mDB = getWritableDatabase(context);
        Cursor c = mDB.query(tableName, new String[] {"vid"}, null,
                null, null, null, "receivedtime " + OderBy, null);
        List<String> list = new ArrayList<String>();
        if (c != null) {
            while (c.moveToNext()) {
                list.add(c.getString(c.getColumnIndex("vid")));
            }
            c.close();
        }
        mDB.close();
        return list;
    }

    /**
     * Collects each distinct non-empty receivedDatetime in the order first seen, then reverses it.
     * Example: rows d1, d1, d2, empty, d3 give tempList d1, d2, d3 and a result of d3, d2, d1.
     */
    public static synchronized List<String> queryDBTableALLVideoDate(Context context, String tableName) {
        LogUtils.d(TAG, "queryDBTableALLVideoDate:tableName=" + tableName);
        SQLiteDatabase mDB = getWritableDatabase(context);
        Cursor c = mDB.query(tableName, new String[] {"receivedDatetime"}, null,
                null, null, null, null, null);
        List<String> tempList = new ArrayList<String>();
        List<String> list = new ArrayList<String>();
        if (c != null) {
            while (c.moveToNext()) {
                LogUtils.v(TAG, "RECDATETIME index:"
                        + c.getColumnIndex("receivedDatetime"));
                String timestamp = c
                        .getString(c.getColumnIndex("receivedDatetime"));
                if((timestamp != null) && !timestamp.isEmpty() && (!tempList.contains(timestamp))) {
                    tempList.add(timestamp);
                }
            }
            c.close();
        }
        //倒着放
        for (int i=tempList.size();i>0;i--){
            list.add(tempList.get(i-1));
        }

        mDB.close();
        return list;
    }

    /**
     * COUNT(*) always yields exactly one row, so moveToFirst followed by getLong(0) reads the
     * total.
     */
    public static synchronized Long getDBCount(Context context, String tableName) {
        LogUtils.d(TAG, "getDBCount:tableName=" + tableName);
        Long count = 0L;
        SQLiteDatabase mDB = getWritableDatabase(context);
        Cursor c = mDB.query(tableName, new String[] {
                "COUNT(*)"
        }, null, null, null, null, null, null);
        if (c != null) {
            c.moveToFirst();
            count = c.getLong(0);
            LogUtils.d(TAG, "getDBCount--- count = " + count);
            c.close();
        }
        mDB.close();
        return count;
    }

    /**
     * detailUrl is not passed on, so an update leaves that column unchanged; a null bean only
     * logs.
     */
    public static synchronized void updateDBTableList(Context context, String tablename,
            HisDateItemBean hisDateItemBean) {
        if (hisDateItemBean != null) {
            updateDBTable(context, tablename,
                    hisDateItemBean.getFrom(), hisDateItemBean.getPic(), hisDateItemBean.getType(),
                    hisDateItemBean.getVid(), hisDateItemBean.getItemname(),
                    hisDateItemBean.getReceivedtime(), hisDateItemBean.getReceivedDatetime(),
                    hisDateItemBean.getPosition(), hisDateItemBean.getIndex(),
                    hisDateItemBean.getHasPart(),hisDateItemBean.getLink(),
                    hisDateItemBean.getPlayedPosition(), hisDateItemBean.getPublishTime());
        } else {
            LogUtils.d(TAG, "updateDBTableList,  hisDateItemBean= null");
        }
    }

    /**
     * vid is used only in the WHERE clause; every other listed column is overwritten, including
     * with null values. When no row has this vid nothing changes and no row is inserted.
     */
    private static synchronized void updateDBTable(Context context, String tableName, String from,
            String pic, String type, String vid, String itemname, String receivedtime,
            String receivedDatetime, String position, String videoIndex,String hasPart,
            String link,int playedTime,String publishTime) {
        SQLiteDatabase mDB = getWritableDatabase(context);
        try {
            ContentValues cvupdate = new ContentValues();
            cvupdate.put("videofrom", from);
            cvupdate.put("pic", pic);
            cvupdate.put("type", type);
            cvupdate.put("itemname", itemname);
            cvupdate.put("receivedtime", receivedtime);
            cvupdate.put("receivedDatetime", receivedDatetime);
            cvupdate.put("position", position);
            cvupdate.put("videoIndex", videoIndex);
            cvupdate.put("hasPart", hasPart);
            cvupdate.put("link", link);
            cvupdate.put("playedPosition", playedTime);
            cvupdate.put("publishTime", publishTime);
            mDB.update(tableName, cvupdate, "vid=?", new String[] {vid});
        } catch (Exception e) {
            e.printStackTrace();
        }
        mDB.close();
    }

    /**
     * Null vid returns before the database is opened, since the row is identified by vid
     * everywhere else in this class.
     */
    private static synchronized void insertDBTable(Context context, String tableName, String from,
            String pic, String type, String vid, String itemname, String receivedtime,
            String receivedDatetime, String position, String videoIndex,String hasPart,
            String link,int playedTime,String publishTime, String detailUrl) {

        LogUtils.d(TAG, "insertDBTable:tableName=" + tableName + ",from=" + from
                + ",pic=" + pic + ",type=" + type + ",vid=" + vid
                + ", itemname = " + itemname + ",receivedtime=" + receivedtime
                + ", receivedDatetime = " + receivedDatetime+ ", pisition = " + position
                + ", index = "+ videoIndex+",hasPart ="+ hasPart + ",link ="+ (link )
                + ",playedPosition ="+ playedTime+",publishTime ="+ publishTime );

        if(vid == null) {
            LogUtils.i(TAG, "insertDBTable  vid == null");
            return;
        }
        SQLiteDatabase mDB = getWritableDatabase(context);
        Cursor c = null;
        try {
            // Reads all rows only to count them and find a row to drop when the cap is reached.
            c = mDB.query(tableName, null, null, null, null, null, null,
                    null);
            if(c != null) {
              if(c.getCount() >= LIMIT_NUM) {
                 LogUtils.i(TAG, "insertDBTable beyond 50,so delete first");
                 // The first row of this unordered query is treated as the oldest; deleting by its
                 // vid removes every row sharing that vid.
                 if (c.moveToFirst()) {
                     String oldestVid = c.getString( c.getColumnIndex("vid"));
                     LogUtils.i(TAG, "insertDBTable beyond 50,so delete first: vid1="+oldestVid.toString());
                     mDB.delete(tableName, "vid=?", new String[] { oldestVid.toString()});
                   }
                 }
            }
            LogUtils.i(TAG, "valus");
            ContentValues cvinsert = new ContentValues();
            cvinsert.put("videofrom", from);
            cvinsert.put("pic", pic);
            cvinsert.put("type", type);
            cvinsert.put("vid", vid);
            cvinsert.put("itemname", itemname);
            cvinsert.put("receivedtime", receivedtime);
            cvinsert.put("receivedDatetime", receivedDatetime);
            // Only position is skipped when null, so that column takes whatever default the table
            // defines; the other null values are stored as NULL.
            if(position != null) {
                cvinsert.put("position", position);
            }
            cvinsert.put("videoIndex", videoIndex);
            cvinsert.put("hasPart", hasPart);
            cvinsert.put("link", link);
            cvinsert.put("playedPosition", playedTime);
            cvinsert.put("publishTime", publishTime);
            cvinsert.put("detailUrl",detailUrl);
            mDB.insert(tableName, null, cvinsert);
            LogUtils.i(TAG, "valus insert");
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.i(TAG, "exception =" + e.toString());
        }
        if(c != null) {
            c.close();
        }

        if(mDB != null) {
            mDB.close();
        }
    }

    /**
     * The null check and assignment are not locked here, but every caller is a static synchronized
     * method of this class, so they all run under the same class lock.
     */
    private static SQLiteDatabase getWritableDatabase(Context context) {
        if (dbHelperUtil == null) {
            dbHelperUtil = OnlineVideoDbHelper.getInstance(context);
        }
        return dbHelperUtil.getWritableDatabase();
    }
}
