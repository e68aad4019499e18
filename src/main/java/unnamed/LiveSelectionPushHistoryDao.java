/*
 * Persists live-selection push history in two SQLite tables: one row per pushed selection and one
 * row per play-list item, linked when an item's live_selection_id equals a selection's data_id.
 * The constructor registers both table definitions with the DbHelper, which calls their onDBCreate
 * or onDBUpgrade callbacks to build the schema. save and deletePushHistory each handle a whole
 * batch in one transaction, so a selection row and its items are written or removed together.
 * loadPushHistory rebuilds VideoInfo2 objects from the rows, newest push first. Each public method
 * opens the database, closes it in finally and logs any exception instead of throwing; it then
 * returns false, or whatever rows it had read so far.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class LiveSelectionPushHistoryDao {

    private PushHistoryTable pushHistoryTable;
    private PlayDataTable playDataTable;
    private DbHelper dbHelper;

    /**
     * Each DAO instance registers its own new pair of table objects with the given helper.
     */
    public LiveSelectionPushHistoryDao(DbHelper dbHelper){
        this.dbHelper = dbHelper;
        pushHistoryTable = new PushHistoryTable();
        playDataTable = new PlayDataTable();
        this.dbHelper.addTable(pushHistoryTable);
        this.dbHelper.addTable(playDataTable);
    }

    /**
     * Upserts every record and its play items in one transaction and returns true only after all
     * of them are written and the transaction is marked successful. Any exception, including one
     * from a null list or a record with a null selection, skips setTransactionSuccessful.
     * endTransaction then rolls back everything written for earlier records, and false is
     * returned. An empty list writes nothing and returns true.
     */
    public boolean save(List<LiveSelectionPushRecord> records){
        boolean isInsert = false;
        SQLiteDatabase db = null;
        try{
            db = dbHelper.getReadableDatabase();
            db.beginTransaction();
            int len = records.size();
            for(int i=0;i<len;i++){
                LiveSelectionPushRecord record = records.get(i);
                // The getter-to-column mapping does not follow the names: the picture URL goes to
                // description, the link to icon, the index to operate_status, and so on.
                // loadPushHistory applies the exact inverse, so any change here must be mirrored
                // there.
                VideoInfo2 selection = record.getSelection();
                String dataId = selection.getId();
                String title = selection.getName();
                String desc = selection.getPicUrl();
                int sort = selection.getType();
                String icon = selection.getLink();
                String cp = selection.getSubtitle();
                String thumb = selection.getDesc();
                String category = selection.getSourceName();
                int optionStatus = selection.getIndex();
                String playing = selection.getHorizontalPicUrl();
                String next = selection.getVid();
                String source = selection.getChannelId();
                List<LiveSelectionPlayData> items = selection.getItems();
                // Items are written before the selection row but inside the same transaction, so a
                // failure in either undoes both.
                savePlayData(db, items);
                // ContentValues stores this boolean as 1 or 0, and loadPushHistory turns any
                // non-zero value back into true.
                boolean cast = selection.isEnabled();
                long  pushTimeStamp = record.getPushTimeStamp();

                ContentValues values = new ContentValues();
                values.put("data_id",dataId);
                values.put("title",title);
                values.put("description",desc);
                values.put("sort",sort);
                values.put("icon",icon);
                values.put("cp",cp);
                values.put("thumb",thumb);
                values.put("category",category);
                values.put("operate_status",optionStatus);
                values.put("playing",playing);
                values.put("next",next);
                values.put("source",source);
                values.put("cast",cast);
                values.put("push_time_stamp",pushTimeStamp);

                // Updates first and inserts only when no row matched, because data_id is declared
                // unique and a plain insert of an existing id would fail. Example: pushing id A
                // twice leaves a single row that holds the second push's values, including its
                // push_time_stamp.
                int affectRows = db.update("table_live_selection_push_history"
                        ,values,"data_id = ?"
                        ,new String[]{dataId});

                if(affectRows>0){
                }else{
                    db.insert("table_live_selection_push_history"
                            , null, values);
                }
            }
            // This is reached only after the loop finishes. Without this call, endTransaction
            // would roll back every update and insert above.
            db.setTransactionSuccessful();
            isInsert = true;
        }catch(Exception e){
            if(null != e){
                String errorMsg = e.getMessage();
                if(null !=errorMsg){
                    Log.e("LiveSelePushHistory",errorMsg);
                }
            }
        }finally {
            if(null!=db){
                // endTransaction commits if setTransactionSuccessful ran and rolls back otherwise.
                db.endTransaction();
                db.close();
            }
        }
        return isInsert;
    }


    /**
     * Upserts each item by its data_id alone, the same way save handles selections. A null list or
     * database is ignored, so a selection without items still saves. The item's liveSelectionId is
     * stored as given; queryPlayData finds the item later only if that value equals its
     * selection's id.
     */
    private void savePlayData(SQLiteDatabase db,List<LiveSelectionPlayData> items){
        if(null != db && null != items){
            int len = items.size();
            for(int i=0;i<len;i++){
                LiveSelectionPlayData item = items.get(i);
                String dataId = item.getDataId();
                String title = item.getTitle();
                int type = item.getType();
                String sourceId = item.getSourceId();
                String link = item.getLink();
                String liveSelectionId = item.getLiveSelectionId();

                ContentValues values = new ContentValues();
                values.put("live_selection_id",liveSelectionId);
                values.put("data_id",dataId);
                values.put("title",title);
                values.put("type",type);
                values.put("source_id",sourceId);
                values.put("link",link);

                int affectRows = db.update("table_live_selection_play_data"
                        ,values,"data_id = ?", new String[]{dataId});

                if(affectRows>0){
                }else{
                    db.insert("table_live_selection_play_data"
                            ,null,values);
                }
            }
        }
    }


    /**
     * Reads every history row ordered by push_time_stamp descending, so the newest push comes
     * first, and rebuilds one record per row. Each row's items are fetched through queryPlayData
     * on the same open database. If an exception is thrown partway, the rows already converted are
     * returned. Both a failure and an empty table yield a list, never null.
     */
    public List<LiveSelectionPushRecord> loadPushHistory(){
        List<LiveSelectionPushRecord> records = new ArrayList<LiveSelectionPushRecord>();
        SQLiteDatabase db = null ;
        Cursor c = null;
        try{
            db = dbHelper.getReadableDatabase();
            c = db.query("table_live_selection_push_history",
                    null, null,
                    null, null, null, "push_time_stamp desc");
            while(c.moveToNext()){

                String dataId = c.getString(c.getColumnIndex("data_id"));
                String title = c.getString(c.getColumnIndex("title"));
                String desc = c.getString(c.getColumnIndex("description"));
                int sort = c.getInt(c.getColumnIndex("sort"));
                String icon = c.getString(c.getColumnIndex("icon"));
                String cp = c.getString(c.getColumnIndex("cp"));
                String thumb = c.getString(c.getColumnIndex("thumb"));
                String category = c.getString(c.getColumnIndex("category"));
                int operateStatus = c.getInt(c.getColumnIndex("operate_status"));
                String playing = c.getString(c.getColumnIndex("playing"));
                String next = c.getString(c.getColumnIndex("next"));
                String source = c.getString(c.getColumnIndex("source"));
                // This runs while the outer cursor is still open. It matches items whose
                // live_selection_id equals this row's data_id.
                List<LiveSelectionPlayData> playData = queryPlayData(db,dataId);
                int cast = c.getInt(c.getColumnIndex("cast"));
                long pushTimeStamp = c.getLong(c.getColumnIndex("push_time_stamp"));


                LiveSelectionPushRecord record = new LiveSelectionPushRecord();

                VideoInfo2 selection = new VideoInfo2();
                selection.setId(dataId);
                selection.setName(title);
                selection.setPicUrl(desc);
                selection.setType(sort);
                selection.setLink(icon);
                selection.setSubtitle(cp);
                selection.setDesc(thumb);
                selection.setSourceName(category);
                selection.setIndex(operateStatus);
                selection.setHorizontalPicUrl(playing);
                selection.setVid(next);
                selection.setChannelId(source);
                selection.setItems(playData);
                // The cast column holds 0 or 1 as written by save; zero maps to false and anything
                // else to true.
                selection.setEnabled(cast==0?false:true);

                record.setSelection(selection);
                record.setPushTimeStamp(pushTimeStamp);

                records.add(record);
            }
        }catch (Exception e) {
            if(null != e){
                String errorMsg = e.getMessage();
                if(null != errorMsg){
                    Log.e("LiveSelePushHistory", errorMsg);
                }
            }
        }finally{
            // The cursor is closed before the database, and both are closed even after an
            // exception.
            if(null!=c){
                c.close();
            }
            if(null!=db){
                db.close();
            }
        }
        return records;
    }

    /**
     * Returns the items whose live_selection_id equals the given id, each stamped with that id, in
     * whatever order the cursor yields them since no ordering is requested. No match gives an
     * empty list. It uses the caller's open database and leaves it open.
     */
    private List<LiveSelectionPlayData> queryPlayData(SQLiteDatabase db,String liveSelectionId){
        List<LiveSelectionPlayData> playDataList = new ArrayList<LiveSelectionPlayData>();
        Cursor c = db.query("table_live_selection_play_data",
                null,
                "live_selection_id = ?",
                new String[]{liveSelectionId},
                null,null,null);

        while(c.moveToNext()){
            String dataId = c.getString(c.getColumnIndex("data_id"));
            String title = c.getString(c.getColumnIndex("title"));
            int type = c.getInt(c.getColumnIndex("type"));
            String sourceId = c.getString(c.getColumnIndex("source_id"));
            String link = c.getString(c.getColumnIndex("link"));

            LiveSelectionPlayData playData = new LiveSelectionPlayData();
            playData.setDataId(dataId);
            playData.setTitle(title);
            playData.setType(type);
            playData.setSourceId(sourceId);
            playData.setLink(link);
            playData.setLiveSelectionId(liveSelectionId);
            playDataList.add(playData);
        }
        c.close();
        return playDataList;
    }


    /**
     * Deletes, in one transaction, each record's history row and every play item listed in its
     * selection, matching both by data_id. Only the ids matter, so other fields of the passed
     * records are ignored, and an id with no row is skipped without error. If any step throws, for
     * example because a selection's item list is null, the whole batch rolls back and false is
     * returned.
     */
    public boolean deletePushHistory(List<LiveSelectionPushRecord> records){
        boolean isDelSuccess = false;
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getReadableDatabase();
            db.beginTransaction();

            int len = records.size();
            for(int i=0;i<len;i++){

                LiveSelectionPushRecord record = records.get(i);

                VideoInfo2 selection = record.getSelection();
                String dataId = selection.getId();

                db.delete(
                        "table_live_selection_push_history",
                        "data_id = ?",
                        new String[]{dataId});

                // Only the items carried by the passed selection are removed. Stored items linked
                // to this id but absent from that list stay in the play-data table.
                List<LiveSelectionPlayData> playData = selection.getItems();
                deletePlayData(db,playData);
            }
            db.setTransactionSuccessful();
            isDelSuccess = true;

        } catch (Exception e) {
            if(null != e){
                String errorMsg = e.getMessage();
                if(null !=errorMsg){
                    Log.e("LiveSelePushHistory",errorMsg);
                }
            }
        }finally {
            if(null!=db){
                db.endTransaction();
                db.close();
            }
        }
        return isDelSuccess;
    }

    /**
     * Deletes one play-data row per listed item, matched by data_id; an empty list deletes
     * nothing.
     */
    private void deletePlayData(SQLiteDatabase db, List<LiveSelectionPlayData> items){
        int len = items.size();
        for(int i=0;i<len;i++){
            LiveSelectionPlayData playData = items.get(i);
            String dataId = playData.getDataId();
            db.delete("table_live_selection_play_data",
                    "data_id = ?",
                    new String[]{dataId});
        }
    }


    /**
     * Schema definition for the history table, handed to DbHelper, which invokes its callbacks.
     * The private constructor leaves creation to the enclosing DAO.
     */
    static final class PushHistoryTable extends DbHelper.DbTable{

        private PushHistoryTable(){

        }

        @Override
        public void onDBCreate(SQLiteDatabase db) {
            createPushHistoryTable(db);
        }

        /**
         * Column names built here must match the keys that save writes and loadPushHistory reads.
         * The unique data_id allows at most one row per selection id.
         */
        private void createPushHistoryTable(SQLiteDatabase db) {
            StringBuffer pushHistoryTable = new StringBuffer();
            pushHistoryTable.append("CREATE TABLE ");
            pushHistoryTable.append("table_live_selection_push_history");
            pushHistoryTable.append(" (");
            pushHistoryTable.append("_id");
            pushHistoryTable.append(" INTEGER primary key autoincrement,");
            pushHistoryTable.append("data_id");
            pushHistoryTable.append(" TEXT unique,");
            pushHistoryTable.append("title");
            pushHistoryTable.append(" TEXT,");
            pushHistoryTable.append("description");
            pushHistoryTable.append(" TEXT,");
            pushHistoryTable.append("sort");
            pushHistoryTable.append(" INTEGER,");
            pushHistoryTable.append("icon");
            pushHistoryTable.append(" TEXT,");
            pushHistoryTable.append("cp");
            pushHistoryTable.append(" TEXT,");
            pushHistoryTable.append("thumb");
            pushHistoryTable.append(" TEXT,");
            pushHistoryTable.append("category");
            pushHistoryTable.append(" TEXT,");
            pushHistoryTable.append("operate_status");
            pushHistoryTable.append(" INTEGER,");
            pushHistoryTable.append("playing");
            pushHistoryTable.append(" INTEGER,");
            pushHistoryTable.append("next");
            pushHistoryTable.append(" INTEGER,");
            pushHistoryTable.append("source");
            pushHistoryTable.append(" TEXT,");
            pushHistoryTable.append("cast");
            pushHistoryTable.append(" INTEGER,");
            pushHistoryTable.append("push_time_stamp");
            pushHistoryTable.append(" INTEGER");
            pushHistoryTable.append(")");
            db.execSQL(pushHistoryTable.toString());
        }


        /**
         * Any other pair of versions, for example 1 to 3, leaves this table untouched.
         */
        @Override
        public void onDBUpgrade(SQLiteDatabase db,int oldVersion, int newVersion) {
            // the table is created when upgrading from version 1 to 2
            if (1 == oldVersion
                    && 2 == newVersion) {
                createPushHistoryTable(db);
            }
        }
    }

    /**
     * Schema for play-list items. data_id is unique across all selections, and live_selection_id
     * is the text link back to a history row's data_id.
     */
    static final class PlayDataTable extends DbHelper.DbTable{

        private PlayDataTable(){

        }

        @Override
        public void onDBCreate(SQLiteDatabase db) {
            createPlayDataTable(db);
        }

        /**
         * Column names must match the keys used by savePlayData and queryPlayData.
         */
        private void createPlayDataTable(SQLiteDatabase db) {
            StringBuffer playDataTable = new StringBuffer();
            playDataTable.append("CREATE TABLE ");
            playDataTable.append("table_live_selection_play_data");
            playDataTable.append(" (");
            playDataTable.append("_id");
            playDataTable.append(" INTEGER primary key autoincrement,");
            playDataTable.append("data_id");
            playDataTable.append(" TEXT unique,");
            playDataTable.append("title");
            playDataTable.append(" TEXT,");
            playDataTable.append("type");
            playDataTable.append(" TEXT,");
            playDataTable.append("source_id");
            playDataTable.append(" INTEGER,");
            playDataTable.append("link");
            playDataTable.append(" TEXT,");
            playDataTable.append("live_selection_id");
            playDataTable.append(" TEXT");
            playDataTable.append(")");
            db.execSQL(playDataTable.toString());
        }

        /**
         * Uses the same condition as PushHistoryTable.onDBUpgrade, so the two tables are added on
         * the same version step.
         */
        @Override
        public void onDBUpgrade(SQLiteDatabase db,int oldVersion, int newVersion) {
            // the table is created when upgrading from version 1 to 2
            if (1 == oldVersion
                    && 2 == newVersion) {
                createPlayDataTable(db);
            }
        }
    }
}
