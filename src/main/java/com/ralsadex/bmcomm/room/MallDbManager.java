/*
 * Keeps one MallDb built like DatabaseManager's database: an unencrypted file is first encrypted
 * with the KeysUtil key, then opened through SafeHelperFactory. getDb returns null until init has
 * run.
 */
package com.ralsadex.bmcomm.room;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.room.Room;

import com.commonsware.cwac.saferoom.SQLCipherUtils;
import com.commonsware.cwac.saferoom.SafeHelperFactory;
import com.ralsadex.bmcomm.utils.KeysUtil;

public class MallDbManager {
    private MallDb appDatabase;
    public static MallDbManager getInstance() {
        return INSTANCE.dbManager;
    }

    private static class INSTANCE {
        @SuppressLint("StaticFieldLeak")
        private static MallDbManager dbManager = new MallDbManager();
    }

    /**
     * Static shortcut to the singleton's field; null before init.
     */
    public static MallDb getDb() {
        return getInstance().appDatabase;
    }

    public void init(Context context) {
        char[] cs = KeysUtil.getDbKey().toCharArray();
        try {
            // cwac-saferoom加密必须要先判断数据库是否已经加密，防止出现问题
            if (SQLCipherUtils.getDatabaseState(context, "tcl_plus_mall.db") == SQLCipherUtils.State.UNENCRYPTED) {
                SQLCipherUtils.encrypt(context, "tcl_plus_mall.db", cs);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        SafeHelperFactory safeHelperFactory = new SafeHelperFactory(cs);

        // No migrations are registered, so on any version change fallbackToDestructiveMigration
        // drops and recreates the tables, losing cart and search-history rows.
        appDatabase = Room.databaseBuilder(context, MallDb.class, "tcl_plus_mall.db")
                .fallbackToDestructiveMigration()
                .openHelperFactory(safeHelperFactory)
                .build();
    }
}
