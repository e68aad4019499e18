/*
 * Defines the Room database holding two tables: a search history keyed by title and a cart keyed
 * by product id plus attribute ids. createOpenHelper builds a RoomOpenHelper delegate that
 * creates, drops, validates and opens the schema, and hands it as the callback to the configured
 * SQLite open helper factory. createInvalidationTracker watches the same two tables and
 * clearAllTables empties them. The two DAO getters each lazily build one DAO instance and pass
 * this database to it.
 */
package com.ralsadex.bmcomm.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.ralsadex.bmcomm.room.daos.CartDaoApi;
import com.ralsadex.bmcomm.room.daos.CartDaoApi_Impl;
import com.ralsadex.bmcomm.room.daos.SearchHistoryDaoApi;
import com.ralsadex.bmcomm.room.daos.SearchHistoryDaoApi_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class MallDb_Impl extends MallDb {
    /**
     * Written once under the lock in the getters and read without it first; volatile makes a fully
     * built DAO visible to threads that skip the lock.
     */
    private volatile CartDaoApi _cartDaoApi;
    private volatile SearchHistoryDaoApi _searchHistoryDaoApi;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The 4 is the schema version. The two hash strings at the end are the identity hash, also
        // stored by createAllTables, and the legacy hash; RoomOpenHelper compares them with the
        // hash kept in room_master_table when an existing file is opened.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(4) {
            @Override
            public void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `tb_search_history` (`time` INTEGER NOT NULL, `title` TEXT NOT NULL, PRIMARY KEY(`title`))");
                // The primary key spans productId and attrIds, so the same product with different
                // attribute ids is a separate row.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `tb_cart_info` (`time` INTEGER NOT NULL, `productId` TEXT NOT NULL, `attrIds` TEXT NOT NULL, `buyNum` INTEGER NOT NULL, `checked` INTEGER NOT NULL, `type` TEXT, `nowPromotion` TEXT, `productIdAndAttrIds` TEXT, PRIMARY KEY(`productId`, `attrIds`))");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 holds the identity hash of this schema so later opens can tell whether
                // the file matches; INSERT OR REPLACE overwrites any earlier value.
                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0ce179d3e2c4551ddee160438e2b2df4')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `tb_search_history`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `tb_cart_info`");
                // Drops only the two data tables, then lets each registered callback react to the
                // destructive migration; mCallbacks is null-checked because no callbacks may have
                // been added.
                if (MallDb_Impl.this.mCallbacks != null) {
                    int size = MallDb_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        MallDb_Impl.this.mCallbacks.get(i).onDestructiveMigration(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
                if (MallDb_Impl.this.mCallbacks != null) {
                    int size = MallDb_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        MallDb_Impl.this.mCallbacks.get(i).onCreate(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                // The database is stored and the invalidation tracker set up before the user
                // callbacks run, so work done in their onOpen already sees the open database and
                // table tracking.
                MallDb_Impl.this.mDatabase = supportSQLiteDatabase;
                MallDb_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
                if (MallDb_Impl.this.mCallbacks != null) {
                    int size = MallDb_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        MallDb_Impl.this.mCallbacks.get(i).onOpen(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            }

            // Builds the expected column set for each table and compares it with what
            // TableInfo.read finds in the file. The first mismatch returns a failure whose message
            // shows both, and the result is valid only when both tables match.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
                HashMap searchHistoryColumns = new HashMap(2);
                // Column arguments are name, type, not-null, primary key position (0 for none,
                // otherwise 1-based), default value and origin; title at position 1 matches
                // PRIMARY KEY(title).
                searchHistoryColumns.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
                searchHistoryColumns.put("title", new TableInfo.Column("title", "TEXT", true, 1, null, 1));
                HashSet searchHistoryForeignKeys = new HashSet(0);
                HashSet searchHistoryIndices = new HashSet(0);
                TableInfo expectedSearchHistory = new TableInfo("tb_search_history", searchHistoryColumns, searchHistoryForeignKeys, searchHistoryIndices);
                TableInfo foundSearchHistory = TableInfo.read(supportSQLiteDatabase, "tb_search_history");
                if (!expectedSearchHistory.equals(foundSearchHistory)) {
                    return new RoomOpenHelper.ValidationResult(false, "tb_search_history(com.ralsadex.bmcomm.room.entitys.SearchHistory).\n Expected:\n" + expectedSearchHistory + "\n Found:\n" + foundSearchHistory);
                }
                HashMap cartInfoColumns = new HashMap(8);
                cartInfoColumns.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
                // productId at position 1 and attrIds at position 2 mirror PRIMARY KEY(productId,
                // attrIds); swapping them would make validation fail on files built by
                // createAllTables.
                cartInfoColumns.put("productId", new TableInfo.Column("productId", "TEXT", true, 1, null, 1));
                cartInfoColumns.put("attrIds", new TableInfo.Column("attrIds", "TEXT", true, 2, null, 1));
                cartInfoColumns.put("buyNum", new TableInfo.Column("buyNum", "INTEGER", true, 0, null, 1));
                cartInfoColumns.put("checked", new TableInfo.Column("checked", "INTEGER", true, 0, null, 1));
                // type, nowPromotion and productIdAndAttrIds are the only nullable columns,
                // matching the TEXT columns declared without NOT NULL in the create statement.
                cartInfoColumns.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
                cartInfoColumns.put("nowPromotion", new TableInfo.Column("nowPromotion", "TEXT", false, 0, null, 1));
                cartInfoColumns.put("productIdAndAttrIds", new TableInfo.Column("productIdAndAttrIds", "TEXT", false, 0, null, 1));
                HashSet cartInfoForeignKeys = new HashSet(0);
                HashSet cartInfoIndices = new HashSet(0);
                TableInfo expectedCartInfo = new TableInfo("tb_cart_info", cartInfoColumns, cartInfoForeignKeys, cartInfoIndices);
                TableInfo foundCartInfo = TableInfo.read(supportSQLiteDatabase, "tb_cart_info");
                if (!expectedCartInfo.equals(foundCartInfo)) {
                    return new RoomOpenHelper.ValidationResult(false, "tb_cart_info(com.ralsadex.bmcomm.room.entitys.CartInfo).\n Expected:\n" + expectedCartInfo + "\n Found:\n" + foundCartInfo);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "0ce179d3e2c4551ddee160438e2b2df4", "97a1cd696f04b4f8f2247e35a1d4334e");
        // The RoomOpenHelper is installed as the callback, so schema creation, migration and
        // validation run through the delegate when the factory's helper opens the file.
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context);
        builder.name(databaseConfiguration.name);
        builder.callback(roomOpenHelper);
        return databaseConfiguration.sqliteOpenHelperFactory.create(builder.build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        HashMap shadowTablesMap = new HashMap(0);
        HashMap viewTables = new HashMap(0);
        // Only the two data tables are observed; there are no shadow tables or views to map.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "tb_search_history", "tb_cart_info");
    }

    @Override
    public void clearAllTables() {
        // Guards against running on the main thread unless the database was configured to allow
        // main-thread queries.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            writableDatabase.execSQL("DELETE FROM `tb_search_history`");
            writableDatabase.execSQL("DELETE FROM `tb_cart_info`");
            // Both deletes commit together or not at all.
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs in finally, so cleanup happens even if a delete threw. The checkpoint moves WAL
            // content into the main file. VACUUM runs only outside a transaction because SQLite
            // rejects it inside one, for example when the caller still has an outer transaction
            // open.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override
    public SearchHistoryDaoApi searchHistoryDao() {
        SearchHistoryDaoApi searchHistoryDaoApi;
        // Fast path without locking; the synchronized block rechecks, so two threads racing here
        // still create just one DAO.
        if (this._searchHistoryDaoApi != null) {
            return this._searchHistoryDaoApi;
        }
        synchronized (this) {
            if (this._searchHistoryDaoApi == null) {
                this._searchHistoryDaoApi = new SearchHistoryDaoApi_Impl(this);
            }
            searchHistoryDaoApi = this._searchHistoryDaoApi;
        }
        return searchHistoryDaoApi;
    }

    @Override
    public CartDaoApi cartDao() {
        CartDaoApi cartDaoApi;
        // Same double-checked lazy creation as searchHistoryDao.
        if (this._cartDaoApi != null) {
            return this._cartDaoApi;
        }
        synchronized (this) {
            if (this._cartDaoApi == null) {
                this._cartDaoApi = new CartDaoApi_Impl(this);
            }
            cartDaoApi = this._cartDaoApi;
        }
        return cartDaoApi;
    }
}
