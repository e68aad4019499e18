/*
 * Hands SQLite schema creation and upgrades to registered Table objects. SQLiteOpenHelper calls
 * onCreate or onUpgrade when the database is opened, and each call is passed on to every table in
 * registration order. Tables must be added before the first getReadableDatabase or
 * getWritableDatabase call, since a table added later misses that opening's callbacks.
 */
package com.ralsadex.tcast.jpush.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class TCastDBHelper extends SQLiteOpenHelper {

    private static final String TAG = TCastDBHelper.class.getSimpleName();

    private List<Table> tableList = new ArrayList<>();

    public TCastDBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        Log.d(TAG, "TCastDBHelper dbName: " + name + "version: " + version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        int size = tableList.size();
        for (int i = 0; i < size; i++) {
            tableList.get(i).onDBCreate(db);
        }
    }

    /**
     * Runs when the stored schema version is lower than the version given to the constructor; each
     * table gets both numbers and chooses its own migration steps.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        int size = tableList.size();
        for (int i = 0; i < size; i++) {
            Table table = tableList.get(i);
            table.onDBUpgrade(db, oldVersion, newVersion);
            Log.d(TAG, "onDBUpgrade oldVersion: " + oldVersion + ", newVersion: " + newVersion + ", table: " + table);
        }
    }

    /**
     * A table that is already present is ignored, so registering the same instance twice does not
     * run its create or upgrade step twice.
     */
    public void addTable(Table table) {
        if (!tableList.contains(table)) {
            tableList.add(table);
        }
    }

    public static abstract class Table {
        public abstract void onDBCreate(SQLiteDatabase db);

        public abstract void onDBUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
    }
}
