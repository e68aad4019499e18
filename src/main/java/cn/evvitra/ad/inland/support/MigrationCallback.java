/*
 * Singleton database migration whose apply step passes the given SQLiteDatabase to
 * DatabaseHelper.upgradeSchema; getInstance returns that shared instance.
 */
package cn.evvitra.ad.inland.support;

import android.database.sqlite.SQLiteDatabase;

public final class MigrationCallback implements DatabaseHelper.Migration {

    public static final MigrationCallback INSTANCE = new MigrationCallback();

    public static DatabaseHelper.Migration getInstance() {
        return INSTANCE;
    }

    @Override
    public void apply(SQLiteDatabase database) {
        DatabaseHelper.upgradeSchema(database);
    }
}
