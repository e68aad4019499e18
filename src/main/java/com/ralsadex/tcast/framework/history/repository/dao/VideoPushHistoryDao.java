/*
 * Stores and reads push-history records in one SQLite table, reached through the SQLiteOpenHelper
 * passed to the constructor. Each public method gets a database from the helper, runs a query or a
 * transaction, and closes the cursor and database in its finally block, so no handle is kept
 * between calls. Reads turn each row into a HisDateItemBean through fillBean and return them
 * newest first by receivedtime. Writes turn beans into rows through getContentValues, match
 * existing rows by vid, and report success as a boolean. Exceptions are logged and swallowed:
 * reads then return what was collected so far, and writes return false after their transaction is
 * rolled back.
 */
package com.ralsadex.tcast.framework.history.repository.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.ralsadex.tcast.databean.HisDateItemBean;
import com.ralsadex.tcast.jpush.model.TCastDBHelper;
import com.ralsadex.tcast.middleware.tcast.utils.Const;
import com.ralsadex.tcast.onlinevideo.home.MyDateUtils;
import com.ralsadex.tcastsdk.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class VideoPushHistoryDao {

    private final static String TAG = VideoPushHistoryDao.class.getSimpleName();

    /**
     * Only source of database handles and set once by the constructor; if it is null, the first
     * call in each try throws, so reads return an empty list and writes return false.
     */
    private SQLiteOpenHelper mDBHelper;

    public VideoPushHistoryDao(SQLiteOpenHelper dbHelper) {
        mDBHelper = dbHelper;
    }

    /**
     * db表
     */
    public static class VideoPushHistoryTable extends TCastDBHelper.Table {

        public static final String HISTORY_TABLE_NAME = "HistoryTableName";

        public static final String FROM = "videofrom";

        public static final String PIC = "pic";

        public static final String HORIZONTAL_PIC_URL = "horizontal_pic_url";

        public static final String TYPE = "type";

        /**
         * Key column for every update, delete and upsert here; when several rows share a vid, all
         * of them are affected.
         */
        public static final String VID = "vid";
        /**
         * 剧名
         */
        public static final String ITEMNAME = "itemname";

        /**
         * Sort key for every read, descending, and the column the age-based purge compares against
         * its cutoff.
         */
        public static final String RECEIVEDTIME = "receivedtime";

        /**
         * 推送接收时间文字
         */
        public static final String RECDATETIME = "receivedDatetime";

        public static final String POSITION = "position";

        public static final String INDEX = "videoIndex";

        public static final String HASPART = "hasPart";

        public static final String LINK = "link";

        /**
         * The only column written and read as an int rather than a string.
         */
        public static final String PLAYED_POSITION = "playedPosition";

        public static final String URL = "url";

        public static final String RULE = "rule";

        public static final String ISCRAWLER = "isCrawler";

        public static final String SOURCENAME = "sourceName";

        public static final String SCORE = "score";

        public static final String LOCAL = "local";

        @Override
        public void onDBCreate(SQLiteDatabase database) {
        }

        @Override
        public void onDBUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        }
    }

    /**
     * 获取全网推送历史
     */
    public List<HisDateItemBean> fetchAllNetPushHistory() {
        List<HisDateItemBean> data = new ArrayList<HisDateItemBean>();
        Cursor cursor = null;
        SQLiteDatabase db = null;
        try {
            db = mDBHelper.getReadableDatabase();
            // Passing null for the column list selects every column, which is why fillBean finds
            // each name it looks up.
            cursor = db.query(
                    VideoPushHistoryTable.HISTORY_TABLE_NAME,
                    null,
                    VideoPushHistoryTable.TYPE + " = ?",
                    new String[] { Const.DB_str.TYPE_ALL_NET },
                    null, null, VideoPushHistoryTable.RECEIVEDTIME + " desc");

            // fillBean appends to the list, so list order is the cursor's newest-first order.
            while (cursor.moveToNext()) {
                fillBean(data, cursor);
            }

        } catch (Exception e) {
            final String msg = e.getMessage();
            if (msg != null) {
                Log.e("VideoPushHistoryDao,", msg);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }

            if (db != null) {
                db.close();
            }
        }
        return data;
    }

    /**
     * 获取视频推送历史记录
     */
    public List<HisDateItemBean> fetchVideoPushHistory() {
        List<HisDateItemBean> data = new ArrayList<HisDateItemBean>();
        Cursor cursor = null;
        SQLiteDatabase db = null;
        try {
            db = mDBHelper.getReadableDatabase();
            // Same steps as the all-network read, but filtered on the video type constant.
            cursor = db.query(
                    VideoPushHistoryTable.HISTORY_TABLE_NAME,
                    null,
                    VideoPushHistoryTable.TYPE + " = ?",
                    new String[] { Const.DB_str.TYPE_VIDEO },
                    null, null, VideoPushHistoryTable.RECEIVEDTIME + " desc");

            while (cursor.moveToNext()) {
                fillBean(data, cursor);
            }

        } catch (Exception e) {
            final String msg = e.getMessage();
            if (msg != null) {
                Log.e("VideoPushHistoryDao,", msg);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }

            if (db != null) {
                db.close();
            }
        }
        return data;
    }

    /**
     * 批量删除与vid数组对应的记录
     * @param data 待删除的记录
     */
    public boolean deleteAllNetPushHistory(List<HisDateItemBean> data) {
        SQLiteDatabase db = null;
        try {
            // Rows are matched on vid alone, whatever their type column holds.
            db = mDBHelper.getReadableDatabase();
            db.beginTransaction();
            // One-element argument array reused for each delete. A bean whose vid is null makes
            // the bind step throw, so the whole batch rolls back and the method returns false.
            String vid[] = new String[1];
            int size = data.size();
            for (int i = 0; i < size; i++) {
                vid[0] = data.get(i).getVid();
                db.delete(VideoPushHistoryTable.HISTORY_TABLE_NAME, VideoPushHistoryTable.VID + " = ?", vid);
            }
            // endTransaction in finally commits only when this mark was reached, so every delete
            // in the batch is kept or none is. An empty list commits nothing and returns true.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            final String msg = e.getMessage();
            if (msg != null) {
                Log.e("VideoPushHistoryDao,", msg);
            }
            // The finally block still runs after this return, ending the transaction without the
            // success mark and closing the database.
            return false;
        } finally {
            if (db != null) {
                db.endTransaction();
                db.close();
            }
        }
        return true;
    }

    /**
     * 批量插入
     * @param data 待插入的记录
     */
    public boolean insertVideoPushHistory(List<HisDateItemBean> data) {

        SQLiteDatabase db = null;
        try {
            db = mDBHelper.getReadableDatabase();
            db.beginTransaction();
            int size = data.size();
            for (int i = 0; i < size; i++) {
                HisDateItemBean bean = data.get(i);
                ContentValues cv = getContentValues(bean);
                // insert reports a failed row by returning -1 instead of throwing; that value is
                // not checked, so such a row neither stops the loop nor makes the result false.
                db.insert(VideoPushHistoryTable.HISTORY_TABLE_NAME, null, cv);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            final String msg = e.getMessage();
            if (msg != null) {
                Log.e("VideoPushHistoryDao,", msg);
            }
            return false;
        } finally {
            if (db != null) {
                db.endTransaction();
                db.close();
            }
        }
        return true;
    }

    /**
     * 批量更新
     * @param data 待更新的记录
     */
    public boolean updateVideoPushHistory(List<HisDateItemBean> data) {

        SQLiteDatabase db = null;
        try {
            db = mDBHelper.getReadableDatabase();
            db.beginTransaction();
            int size = data.size();
            for (int i = 0; i < size; i++) {
                HisDateItemBean bean = data.get(i);
                ContentValues cv = getContentValues(bean);
                // Each bean overwrites every column of the rows with its vid. A bean whose vid
                // matches no row changes nothing and is not counted as a failure.
                db.update(VideoPushHistoryTable.HISTORY_TABLE_NAME, cv,
                        VideoPushHistoryTable.VID + " = ?",
                        new String[] { (String) cv.get(VideoPushHistoryTable.VID) });
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            final String msg = e.getMessage();
            if (msg != null) {
                Log.e("VideoPushHistoryDao,", msg);
            }
            return false;
        } finally {
            if (db != null) {
                db.endTransaction();
                db.close();
            }
        }
        return true;
    }

    /**
     * Copies all nineteen bean fields into column values. A null string field is stored as SQL
     * NULL, so during an update it clears whatever value the row held.
     */
    private ContentValues getContentValues(HisDateItemBean bean) {
        final String from = bean.getFrom();
        final String pic = bean.getPic();
        final String horizontalPicUrl = bean.getHorizontalPicUrl();
        final String type = bean.getType();
        final String vid = bean.getVid();
        final String itemname = bean.getItemname();
        final String time = bean.getReceivedtime();
        final String datetime = bean.getReceivedDatetime();
        final String position = bean.getPosition();
        final String index = bean.getIndex();
        final String hasPart = bean.getHasPart();
        final String link = bean.getLink();
        final int playedPosition = bean.getPlayedPosition();
        final String url = bean.getUrl();
        final String rule = bean.getRule();
        final String isCrawler = bean.getIsCrawler();
        final String sourceName = bean.getSourceName();
        final String score = bean.getScore();
        final String local = bean.getLocal();

        ContentValues cv = new ContentValues();
        cv.put(VideoPushHistoryTable.FROM, from);
        cv.put(VideoPushHistoryTable.PIC, pic);
        cv.put(VideoPushHistoryTable.HORIZONTAL_PIC_URL, horizontalPicUrl);
        cv.put(VideoPushHistoryTable.TYPE, type);
        cv.put(VideoPushHistoryTable.VID, vid);
        cv.put(VideoPushHistoryTable.ITEMNAME, itemname);
        cv.put(VideoPushHistoryTable.RECEIVEDTIME, time);
        cv.put(VideoPushHistoryTable.RECDATETIME, datetime);
        cv.put(VideoPushHistoryTable.POSITION, position);
        cv.put(VideoPushHistoryTable.INDEX, index);
        cv.put(VideoPushHistoryTable.HASPART, hasPart);
        cv.put(VideoPushHistoryTable.LINK, link);
        cv.put(VideoPushHistoryTable.PLAYED_POSITION, playedPosition);
        cv.put(VideoPushHistoryTable.URL, url);
        cv.put(VideoPushHistoryTable.RULE, rule);
        cv.put(VideoPushHistoryTable.ISCRAWLER, isCrawler);
        cv.put(VideoPushHistoryTable.SOURCENAME, sourceName);
        cv.put(VideoPushHistoryTable.SCORE, score);
        cv.put(VideoPushHistoryTable.LOCAL, local);
        return cv;
    }

    public List<HisDateItemBean> fetchPushHistoryByTypes(List<String> typesList) {
        List<HisDateItemBean> data = new ArrayList<HisDateItemBean>();

        Cursor cursor = null;
        SQLiteDatabase db = null;
        try {
            db = mDBHelper.getReadableDatabase();

            // Both stay null for an empty list, so the query then has no WHERE clause and returns
            // rows of every type.
            String typesSql = null;
            String typesValues[] = null;
            int typeSize = typesList.size();
            if (typeSize > 0) {
                typesValues = new String[typeSize];
                StringBuilder builder = new StringBuilder();
                builder.append(VideoPushHistoryTable.TYPE + " in (");
                // The list ["a", "b"] builds "type in ( ?, ? )" with arguments {"a", "b"}, so the
                // values are bound rather than written into the SQL text. A null list throws on
                // size() and yields an empty result.
                for (int i = 0; i < typeSize; i++) {
                    if (i == 0) {
                        builder.append(" ?");
                    } else {
                        builder.append(", ?");
                    }
                    typesValues[i] = typesList.get(i);
                }

                builder.append(" )");
                typesSql = builder.toString();
            }
            cursor = db.query(
                    VideoPushHistoryTable.HISTORY_TABLE_NAME,
                    null,
                    typesSql,
                    typesValues,
                    null, null, VideoPushHistoryTable.RECEIVEDTIME + " desc");

            while (cursor.moveToNext()) {
                fillBean(data, cursor);
            }

        } catch (Exception e) {
            final String msg = e.getMessage();
            if (msg != null) {
                Log.e("VideoPushHistoryDao,", msg);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }

            if (db != null) {
                db.close();
            }
        }
        return data;

    }

    /**
     * 通过id查询
     * @param serialId 视频id
     */
    public List<HisDateItemBean> fetchVideoPushHistoryByVideoId(String serialId) {
        List<HisDateItemBean> data = new ArrayList<HisDateItemBean>();
        Cursor cursor = null;
        SQLiteDatabase db = null;
        try {
            db = mDBHelper.getReadableDatabase();
            // Both conditions must hold, so rows with this vid but a different type are not
            // returned; a null serialId makes the bind step throw and yields an empty list.
            cursor = db.query(
                    VideoPushHistoryTable.HISTORY_TABLE_NAME,
                    null,
                    VideoPushHistoryTable.TYPE + " = ? and " + VideoPushHistoryTable.VID + " = ?",
                    new String[] {Const.DB_str.TYPE_VIDEO, serialId},
                    null, null, VideoPushHistoryTable.RECEIVEDTIME + " desc");

            while (cursor.moveToNext()) {
                fillBean(data, cursor);
            }

        } catch (Exception e) {
            final String msg = e.getMessage();
            if (msg != null) {
                Log.e("VideoPushHistoryDao,", msg);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }

            if (db != null) {
                db.close();
            }
        }
        return data;
    }

    /**
     * Builds one bean from the cursor's current row and appends it to data. getColumnIndex returns
     * -1 for a name the cursor lacks, and that setter is then skipped, leaving the bean's default
     * value.
     */
    private void fillBean(List<HisDateItemBean> data, Cursor cursor) {
        HisDateItemBean itemBean = new HisDateItemBean();
        int index = cursor.getColumnIndex(VideoPushHistoryTable.FROM);
        if (index >= 0) {
            itemBean.setFrom(cursor.getString(index));
        }
        index = cursor.getColumnIndex(VideoPushHistoryTable.PIC);
        if (index >= 0) {
            itemBean.setPic(cursor.getString(index));
        }
        index = cursor.getColumnIndex(VideoPushHistoryTable.HORIZONTAL_PIC_URL);
        if (index >= 0) {
            itemBean.setHorizontalPicUrl(cursor.getString(index));
        }
        index = cursor.getColumnIndex(VideoPushHistoryTable.TYPE);
        if (index >= 0) {
            itemBean.setType(cursor.getString(index));
        }
        index = cursor.getColumnIndex(VideoPushHistoryTable.VID);
        if (index >= 0) {
            itemBean.setVid(cursor.getString(index));
        }
        index = cursor.getColumnIndex(VideoPushHistoryTable.ITEMNAME);
        if (index >= 0) {
            itemBean.setItemname(cursor.getString(index));
        }
        index = cursor.getColumnIndex(VideoPushHistoryTable.RECEIVEDTIME);
        if (index >= 0) {
            itemBean.setReceivedtime(cursor.getString(index));
        }
        index = cursor.getColumnIndex(VideoPushHistoryTable.RECDATETIME);
        if (index >= 0) {
            itemBean.setReceivedDatetime(cursor.getString(index));
        }
        index = cursor.getColumnIndex(VideoPushHistoryTable.POSITION);
        if (index >= 0) {
            itemBean.setPosition(cursor.getString(index));
        }
        index = cursor.getColumnIndex(VideoPushHistoryTable.INDEX);
        if (index >= 0) {
            itemBean.setIndex(cursor.getString(index));
        }
        index = cursor.getColumnIndex(VideoPushHistoryTable.HASPART);
        if (index >= 0) {
            itemBean.setHasPart(cursor.getString(index));
        }
        index = cursor.getColumnIndex(VideoPushHistoryTable.LINK);
        if (index >= 0) {
            itemBean.setLink(cursor.getString(index));
        }
        index = cursor.getColumnIndex(VideoPushHistoryTable.PLAYED_POSITION);
        if (index >= 0) {
            // Read with getInt to match the int written by getContentValues.
            itemBean.setPlayedPosition(cursor.getInt(index));
        }
        index = cursor.getColumnIndex(VideoPushHistoryTable.URL);
        if (index >= 0) {
            itemBean.setUrl(cursor.getString(index));
        }
        index = cursor.getColumnIndex(VideoPushHistoryTable.RULE);
        if (index >= 0) {
            itemBean.setRule(cursor.getString(index));
        }
        index = cursor.getColumnIndex(VideoPushHistoryTable.ISCRAWLER);
        if (index >= 0) {
            itemBean.setIsCrawler(cursor.getString(index));
        }
        index = cursor.getColumnIndex(VideoPushHistoryTable.SOURCENAME);
        if (index >= 0) {
            itemBean.setSourceName(cursor.getString(index));
        }
        index = cursor.getColumnIndex(VideoPushHistoryTable.SCORE);
        if (index >= 0) {
            itemBean.setScore(cursor.getString(index));
        }
        index = cursor.getColumnIndex(VideoPushHistoryTable.LOCAL);
        if (index >= 0) {
            itemBean.setLocal(cursor.getString(index));
        }
        data.add(itemBean);
    }

    /**
     * 批量插入或者更新记录
     *
     * @param data 待插入或者更新的记录集合
     * @return 成功返回true，失败返回false
     */
    public boolean updateOrInsetVideoPushHistory(List<HisDateItemBean> data) {
        SQLiteDatabase db = null;
        try {
            db = mDBHelper.getReadableDatabase();
            db.beginTransaction();
            int size = data.size();
            for (int i = 0; i < size; i++) {
                HisDateItemBean bean = data.get(i);
                ContentValues cv = getContentValues(bean);

                // The update runs first, and the insert happens only when it matched no row. If
                // one list holds two beans with a new vid, the first is inserted and the second
                // then updates that row, because both run in the same transaction.
                if (db.update(VideoPushHistoryTable.HISTORY_TABLE_NAME, cv,
                        VideoPushHistoryTable.VID + " = ?",
                        new String[] { (String) cv.get(VideoPushHistoryTable.VID) }) <= 0) {
                    db.insert(VideoPushHistoryTable.HISTORY_TABLE_NAME, null, cv);
                }
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            // Unlike the other methods, this one also prints the stack trace before logging the
            // message.
            e.printStackTrace();
            final String msg = e.getMessage();
            if (msg != null) {
                Log.e("VideoPushHistoryDao,", msg);
            }
            return false;
        } finally {
            if (db != null) {
                db.endTransaction();
                db.close();
            }
        }
        return true;
    }

    public boolean deleteVideoHistoryRecord(){
        SQLiteDatabase db = null;
        try {
            // Unlike the other methods, this one asks the helper for a writable database.
            db = mDBHelper.getWritableDatabase();
            db.beginTransaction();
            // The cutoff comes from MyDateUtils with the argument 90. When StringUtils.isEmpty
            // reports it empty, no rows are deleted, yet the transaction still commits and the
            // method returns true.
            String expiredTimestamp = MyDateUtils.getOldDateString(90);
            if (!StringUtils.isEmpty(expiredTimestamp)) {
                // The cutoff is spliced into the SQL text unquoted instead of bound, so it is
                // parsed as part of the statement. Rows whose receivedtime is less than that value
                // are removed, whatever their type.
                db.execSQL("delete from " + VideoPushHistoryTable.HISTORY_TABLE_NAME + " where " + VideoPushHistoryTable.RECEIVEDTIME + " < " + expiredTimestamp);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            final String msg = e.getMessage();
            if (msg != null) {
                Log.e(TAG, msg);
            }
            return false;
        } finally {
            if (db != null) {
                db.endTransaction();
                db.close();
            }
        }
        return true;
    }
}
