/*
 * Holds the process-wide AppDatabase. init first encrypts an existing plain database file with the
 * KeysUtil key, then builds Room over an SQLCipher open-helper factory using that same key plus
 * two schema migrations. getAppDatabase returns null until init has run, so init must come first.
 */
package com.ralsadex.bmcomm.room;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.room.Room;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.commonsware.cwac.saferoom.SQLCipherUtils;
import com.commonsware.cwac.saferoom.SafeHelperFactory;
import com.ralsadex.bmcomm.utils.KeysUtil;

public class DatabaseManager {
    private AppDatabase appDatabase;

    public static DatabaseManager getInstance() {
        return INSTANCE.databaseManager;
    }

    /**
     * Holder-class idiom: the JVM creates the instance once, thread-safely, when this class is
     * first touched.
     */
    private static class INSTANCE {
        @SuppressLint("StaticFieldLeak")
        private static DatabaseManager databaseManager = new DatabaseManager();
    }

    public AppDatabase getAppDatabase() {
        return appDatabase;
    }

    public void init(Context context) {
        // 这里采用CWAC-SafeRoom加密数据库
        char[] cs = KeysUtil.getDbKey().toCharArray();
        try {
            // cwac-saferoom加密必须要先判断数据库是否已经加密，防止出现问题
            if (SQLCipherUtils.getDatabaseState(context, "db_tcl_plus_b.db") == SQLCipherUtils.State.UNENCRYPTED) {
                SQLCipherUtils.encrypt(context, "db_tcl_plus_b.db", cs);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The factory opens the file with the same passphrase the encrypt step used.
        SafeHelperFactory safeHelperFactory = new SafeHelperFactory(cs);

        // Files at version 1 or 2 are upgraded to 3 through the listed migrations; no destructive
        // fallback is set, so Room fails on a version without a path.
        appDatabase = Room.databaseBuilder(context, AppDatabase.class, "db_tcl_plus_b.db")
                .allowMainThreadQueries()
                .openHelperFactory(safeHelperFactory)
                .addMigrations(MIGRATION_1_2, MIGRATION_2_3)
                .build();
    }

    /**
     * Creates tb_dev_expand with the columns AppDatabase_Impl validates.
     */
    static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `tb_dev_expand` (`deviceId` TEXT NOT NULL,"
                    + "`mac` TEXT "
                    + ",`did` TEXT "
                    + ",`ssid` TEXT "
                    + ",`tcpStatus` TEXT , PRIMARY KEY(`deviceId`))");

        }
    };

    static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // SQLite needs a DEFAULT to add a NOT NULL column to existing rows, so old rows get 0
            // in musicType, device_mainControl and appinfo_hasHighVersion; device_sn is nullable
            // and starts as null.
            database.execSQL("ALTER TABLE tb_device  ADD COLUMN musicType INTEGER  NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE tb_device  ADD COLUMN device_mainControl INTEGER  NOT NULL DEFAULT 0 ");
            database.execSQL("ALTER TABLE tb_device  ADD COLUMN device_sn TEXT ");
            // appinfo表
            database.execSQL("ALTER TABLE tb_appinfo  ADD COLUMN appinfo_hasHighVersion INTEGER  NOT NULL DEFAULT 0 ");

        }
    };

}
