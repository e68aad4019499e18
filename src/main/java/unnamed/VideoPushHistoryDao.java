/*
 * Reads and writes video entries of a shared history table through a SQLiteOpenHelper supplied by
 * the caller; this class does not create that table. Reads keep only rows whose type equals
 * Const.DB_str.TYPE_VIDEO, order them by receivedtime descending and turn each into a
 * HisDateItemBean via addVideoFromCursor. saveVideos maps beans to columns with toContentValues
 * and upserts them by vid. Saves and deletes run in one transaction per call, and each public
 * method closes the database before returning.
 */
package unnamed;

import com.ralsadex.tcast.databean.HisDateItemBean;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import androidx.annotation.NonNull;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import com.ralsadex.tcast.middleware.tcast.utils.Const;

/**
 * 视频推送历史记录
 */
public class VideoPushHistoryDao {

    /**
     * Each method opens a database from this helper and closes it when done.
     */
    private SQLiteOpenHelper dbHelper;

    public VideoPushHistoryDao(SQLiteOpenHelper dbHelper) {
        this.dbHelper = dbHelper;
    }

    /**
     * Returns every video-type row, latest receivedtime first. The list is empty when no rows
     * match or the query fails, and a failure partway returns the rows already read.
     */
    public List<HisDateItemBean> getAllVideos() {
        List<HisDateItemBean> watchHistoryList = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase = null;
        Cursor cursor = null;
        try {
            sqLiteDatabase = dbHelper.getReadableDatabase();
            cursor = sqLiteDatabase.query("HistoryTableName",
                    null,
                    "type = ?",
                    new String[]{Const.DB_str.TYPE_VIDEO},
                    null,
                    null,
                    "receivedtime desc");
            while (cursor.moveToNext()) {
                addVideoFromCursor(watchHistoryList, cursor);
            }
        } catch (Exception e) {
            if (e != null) {
                String msg = e.getMessage();
                if (msg != null) {
                    Log.e("VideoPushHistoryDao,", msg);
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (sqLiteDatabase != null) {
                sqLiteDatabase.close();
            }
        }
        return watchHistoryList;
    }

    /**
     * Deletes by vid alone, so rows of any type sharing that vid are removed too. Returns true
     * only when the transaction committed; on an exception the result stays false and nothing is
     * removed.
     */
    public boolean deleteVideos(List<HisDateItemBean> watchHistory) {
        boolean result = false;
        SQLiteDatabase sqLiteDatabase = null;
        try {
            sqLiteDatabase = dbHelper.getReadableDatabase();
            sqLiteDatabase.beginTransaction();
            int len = watchHistory.size();
            // A single argument array is reused, with its one slot overwritten for each bean.
            String[] delArgs = new String[1];
            for (int i = 0; i < len; i++) {
                HisDateItemBean wh = watchHistory.get(i);
                delArgs[0] = wh.getVid();
                sqLiteDatabase.delete("HistoryTableName",
                        "vid = ?", delArgs);
            }
            sqLiteDatabase.setTransactionSuccessful();
            result = true;
        } catch (Exception e) {
            if (e != null) {
                String msg = e.getMessage();
                if (msg != null) {
                    Log.e("VideoPushHistoryDao,", msg);
                }
            }
        } finally {
            if (sqLiteDatabase != null) {
                // endTransaction rolls back unless setTransactionSuccessful was reached.
                sqLiteDatabase.endTransaction();
                sqLiteDatabase.close();
            }
        }
        return result;
    }

    @NonNull
    private ContentValues toContentValues(HisDateItemBean watchHistory) {
        String fromValue = watchHistory.getFrom();
        String picValue = watchHistory.getPic();
        String horizontalPicUrl = watchHistory.getHorizontalPicUrl();
        String typeValue = watchHistory.getType();
        String vidValue = watchHistory.getVid();
        String itemNameValue = watchHistory.getItemname();
        // receivedtime comes from the bean as a string, and both read methods sort on this column.
        String receivedTimeStampValue = watchHistory.getReceivedtime();
        String receivedDateTimeValue = watchHistory.getReceivedDatetime();
        String positionValue = watchHistory.getPosition();
        String videoIndexValue = watchHistory.getIndex();
        String hasPartValue = watchHistory.getHasPart();
        String linkValue = watchHistory.getLink();
        int playedPositionValue = watchHistory.getPlayedPosition();
        String urlValue = watchHistory.getUrl();
        String ruleValue = watchHistory.getRule();
        String pushId = watchHistory.getIsCrawler();
        String sourceName = watchHistory.getSourceName();
        ContentValues values = new ContentValues();
        values.put("videofrom", fromValue);
        values.put("pic", picValue);
        values.put("horizontal_pic_url", horizontalPicUrl);
        values.put("type", typeValue);
        values.put("vid", vidValue);
        values.put("itemname", itemNameValue);
        values.put("receivedtime", receivedTimeStampValue);
        values.put("receivedDatetime", receivedDateTimeValue);
        values.put("position", positionValue);
        values.put("videoIndex", videoIndexValue);
        values.put("hasPart", hasPartValue);
        values.put("link", linkValue);
        // playedPosition is the only integer value here; all other values are passed as strings.
        values.put("playedPosition", playedPositionValue);
        values.put("url", urlValue);
        values.put("rule", ruleValue);
        values.put("isCrawler", pushId);
        values.put("sourceName", sourceName);
        return values;
    }

    /**
     * Works like getAllVideos but also matches vid. Several rows can come back, newest first, when
     * the table holds more than one video row for that vid.
     */
    public List<HisDateItemBean> getVideosByVid(String vid) {
        List<HisDateItemBean> watchHistoryList = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase = null;
        Cursor cursor = null;
        try {
            sqLiteDatabase = dbHelper.getReadableDatabase();
            cursor = sqLiteDatabase.query("HistoryTableName",
                    null,
                    "type = ? and vid = ?",
                    new String[]{Const.DB_str.TYPE_VIDEO, vid},
                    null,
                    null,
                    "receivedtime desc");
            while (cursor.moveToNext()) {
                addVideoFromCursor(watchHistoryList, cursor);
            }
        } catch (Exception e) {
            if (e != null) {
                String msg = e.getMessage();
                if (msg != null) {
                    Log.e("VideoPushHistoryDao,", msg);
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (sqLiteDatabase != null) {
                sqLiteDatabase.close();
            }
        }
        return watchHistoryList;
    }

    /**
     * Expects a cursor whose query selected all columns, as both callers ensure by passing null
     * for columns. Each call appends one bean and does not move the cursor.
     */
    private void addVideoFromCursor(List<HisDateItemBean> watchHistoryList, Cursor cursor) {
        HisDateItemBean watchHistory = new HisDateItemBean();
        String from = cursor.getString(cursor.getColumnIndex("videofrom"));
        String imgUrl = cursor.getString(cursor.getColumnIndex("pic"));
        String horizontal_pic_url = cursor.getString(cursor.getColumnIndex("horizontal_pic_url"));
        String type = cursor.getString(cursor.getColumnIndex("type"));
        String vid = cursor.getString(cursor.getColumnIndex("vid"));
        String itemName = cursor.getString(cursor.getColumnIndex("itemname"));
        String receivedTimeStamp = cursor.getString(cursor.getColumnIndex("receivedtime"));
        String receivedDate = cursor.getString(cursor.getColumnIndex("receivedDatetime"));
        String position = cursor.getString(cursor.getColumnIndex("position"));
        String videoIndex = cursor.getString(cursor.getColumnIndex("videoIndex"));
        String hasPart = cursor.getString(cursor.getColumnIndex("hasPart"));
        String link = cursor.getString(cursor.getColumnIndex("link"));
        // Read with getInt to match the integer written by toContentValues.
        int playedPosition = cursor.getInt(cursor.getColumnIndex("playedPosition"));
        String url = cursor.getString(cursor.getColumnIndex("url"));
        String rule = cursor.getString(cursor.getColumnIndex("rule"));
        String isCrawler = cursor.getString(cursor.getColumnIndex("isCrawler"));
        String sourceName = cursor.getString(cursor.getColumnIndex("sourceName"));

        watchHistory.setFrom(from);
        watchHistory.setPic(imgUrl);
        watchHistory.setHorizontalPicUrl(horizontal_pic_url);
        watchHistory.setType(type);
        watchHistory.setVid(vid);
        watchHistory.setItemname(itemName);
        watchHistory.setReceivedtime(receivedTimeStamp);
        watchHistory.setReceivedDatetime(receivedDate);
        watchHistory.setPosition(position);
        watchHistory.setIndex(videoIndex);
        watchHistory.setHasPart(hasPart);
        watchHistory.setLink(link);
        watchHistory.setPlayedPosition(playedPosition);
        watchHistory.setUrl(url);
        watchHistory.setRule(rule);
        watchHistory.setIsCrawler(isCrawler);
        watchHistory.setSourceName(sourceName);
        watchHistoryList.add(watchHistory);
    }

    /**
     * Upserts each bean by vid in one transaction and returns true only once committed. An
     * exception prints and logs the error, rolls back all rows of this call and returns false. An
     * empty list returns true.
     */
    public boolean saveVideos(List<HisDateItemBean> watchHistory) {
        boolean result = false;
        SQLiteDatabase sqLiteDatabase = null;
        try {
            sqLiteDatabase = dbHelper.getReadableDatabase();
            sqLiteDatabase.beginTransaction();
            int len = watchHistory.size();
            for (int i = 0; i < len; i++) {
                HisDateItemBean wh = watchHistory.get(i);
                ContentValues values = toContentValues(wh);
                // Update the row with this vid, insert it if none exists yet
                int updated = sqLiteDatabase.update("HistoryTableName", values,
                        "vid = ?", new String[]{(String) values.get("vid")});
                // The update matches by vid regardless of type, so a non-video row with the same
                // vid is overwritten rather than a new row being inserted.
                if (updated <= 0) {
                    // insert signals failure by returning -1 instead of throwing, so a rejected
                    // row does not undo the others.
                    sqLiteDatabase.insert("HistoryTableName", null, values);
                }
            }
            sqLiteDatabase.setTransactionSuccessful();
            result = true;
        } catch (Exception e) {
            if (e != null) {
                e.printStackTrace();
                String msg = e.getMessage();
                if (msg != null) {
                    Log.e("VideoPushHistoryDao,", msg);
                }
            }
        } finally {
            if (sqLiteDatabase != null) {
                sqLiteDatabase.endTransaction();
                sqLiteDatabase.close();
            }
        }
        return result;
    }
}
