/*
 * Stores marked TV apps per device identifier in a local SQLite table, one row per device, app
 * name and package name. addApp calls lookupApp first, so an identical triple is not inserted
 * twice. removeApp deletes rows by the same three-column match. getMarkedAppList rebuilds
 * TVAppsInfo objects for one device, filling only the name and package. Each method gets the
 * database through getWritableDatabase, and the lookup and list methods close it when they finish,
 * so the next call opens it again.
 */
package com.ralsadex.tcast.home.essence.adapters;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.tcastsdk.mediacontroller.bean.TVAppsInfo;

import java.util.ArrayList;
import java.util.List;

public class MarkedAppListSQLiteOpenHelper extends SQLiteOpenHelper {

    private static final String TAG = "MarkedAppListSQLite";
    private static final String DB_NAME = "appList";

    /**
     * Column and table names shared by the schema in onCreate and by every query, insert and
     * delete below.
     */
    private final String TABLE_NAME = "markedList";
    private final String APP_NAME = "appName";
    private final String PACKAGE_NAME = "packageName";
    private final String DEVICE_MAC = "deviceMAC";

    /**
     * 参数分别为：上下文、数据库名、工厂、版本
     */
    public MarkedAppListSQLiteOpenHelper(Context context) {
        // Version 1 with an empty onUpgrade: raising the version number would leave an existing
        // table as it is, because the schema is built only in onCreate.
        super(context, DB_NAME, null, 1);
    }

    /**
     * 创建数据库的方法，只有不存在数据库的时候才会执行
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // The autoincrement id is never read here; rows are matched only by device, app name and
        // package name.
        String sql = "create table if not exists " + TABLE_NAME + "(id integer primary key autoincrement," + DEVICE_MAC + " text," +
                APP_NAME + " text," + PACKAGE_NAME + " text)";
        LogUtils.d(TAG, sql);
        sqLiteDatabase.execSQL(sql);
    }

    /**
     * 更新版本的方法，不做任何处理
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }


    //添加操作
    public boolean addApp(String deviceID, TVAppsInfo appInfo) {
        boolean ret = false;
        // A false result means either that the app was already stored or that the insert failed,
        // so callers cannot tell the two apart.
        if (lookupApp(deviceID, appInfo)) {
            return false;
        }
        ContentValues values = new ContentValues();
        values.put(DEVICE_MAC, deviceID);
        values.put(APP_NAME, appInfo.getAppName());
        values.put(PACKAGE_NAME, appInfo.getPkgName());
        // insert returns the new row id, or -1 on failure. lookupApp has just closed the database,
        // and getWritableDatabase opens it again here.
        ret = this.getWritableDatabase().insert(TABLE_NAME, null, values) != -1;//判断是否添加成功，-1则表示失败

        return ret;
    }

    //删除操作
    public int removeApp(String deviceId, TVAppsInfo appInfo) {
        String packageName = appInfo.getPkgName();
        String appName = appInfo.getAppName();
        try {
            // Returns the number of rows deleted, 0 when nothing matched and -1 when the delete
            // throws SQLException.
            return this.getWritableDatabase().delete(TABLE_NAME, DEVICE_MAC + "=? and " + APP_NAME + "=? and " +
                    PACKAGE_NAME + "=?", new String[]{deviceId, appName, packageName});
        } catch (SQLException e) {
            return -1;
        }
    }

    //查找操作
    public boolean lookupApp(String deviceId, TVAppsInfo appInfo) {
        boolean ret = false;
        String packageName = appInfo.getPkgName();
        String appName = appInfo.getAppName();
        // All three values are bound as selection arguments, so a row matches only when device,
        // name and package are all equal.
        Cursor cursor = this.getWritableDatabase().query(TABLE_NAME, null, DEVICE_MAC + "=? and " + APP_NAME + "=? and " +
                PACKAGE_NAME + "=?", new String[]{deviceId, appName, packageName}, null, null, null);
        if (cursor.getCount() > 0) {
            ret = true;
            cursor.close();
            // The database is closed on both branches after every lookup.
            this.getWritableDatabase().close();

        } else {
            cursor.close();
            this.getWritableDatabase().close();

        }
        return ret;

    }

    //查询操作
    public List<TVAppsInfo> getMarkedAppList(String deviceMAC) {
        List<TVAppsInfo> list = new ArrayList<>();
        // A null or empty identifier returns an empty list without opening the database.
        if (deviceMAC != null && !deviceMAC.equals("")) {
            Cursor cursor = this.getWritableDatabase().query(TABLE_NAME, null, DEVICE_MAC + "=?", new String[]{deviceMAC}, null, null, null);
            if (cursor.getCount() > 0) {
                // Moves to the first row, then reads exactly getCount rows, stepping with
                // moveToNext after each one.
                cursor.moveToFirst(); //指向第一条
                for (int i = 0; i < cursor.getCount(); i++) {
                    // Columns are looked up by name because the query selects every column,
                    // including id and the device column.
                    String appName = cursor.getString(cursor.getColumnIndex(APP_NAME));
                    String packageName = cursor.getString(cursor.getColumnIndex(PACKAGE_NAME));
                    TVAppsInfo appsInfo = new TVAppsInfo();
                    appsInfo.setAppName(appName);
                    appsInfo.setPkgName(packageName);
                    list.add(appsInfo);
                    cursor.moveToNext();
                }
            }
            cursor.close();
            this.getWritableDatabase().close();
        }
        return list;
    }


}
