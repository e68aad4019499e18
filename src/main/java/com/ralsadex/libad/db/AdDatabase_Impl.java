/*
 * Concrete Room database for four ad tables. It builds the open helper whose delegate creates,
 * drops, opens and validates the schema at version 5, registers the same four tables with the
 * invalidation tracker, empties them on request, and hands out one DAO implementation per table.
 * Opening flows from createOpenHelper through the configuration's helper factory, which calls back
 * into the delegate for create, migrate and open events. The delegate, clearAllTables and the DAO
 * getters share the superclass state mDatabase and mCallbacks and its transaction methods. The
 * four table names must agree across createAllTables, dropAllTables, onValidateSchema,
 * createInvalidationTracker and clearAllTables.
 */
package com.ralsadex.libad.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class AdDatabase_Impl extends AdDatabase {
    /**
     * Each DAO field starts null and is filled at most once by its getter. Volatile makes the
     * object written inside the synchronized block visible to threads that take the unsynchronized
     * fast path.
     */
    private volatile AdConfigDaoApi _adConfigDaoApi;
    private volatile AdDefaultDaoApi _adDefaultDaoApi;
    private volatile AdGroupInfoDaoApi _adGroupInfoDaoApi;
    private volatile AdPlayInfoDaoApi _adPlayInfoDaoApi;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate(5) sets the schema version. When the file on disk has another version and no
        // migration covers the step, Room's destructive fallback calls dropAllTables and then
        // createAllTables. The two strings passed after the delegate are the identity hash and
        // legacy hash that RoomOpenHelper checks against room_master_table on open.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // resource_id is the only primary key, so inserting a row with a resource id that
                // is already stored conflicts with the existing row. TEXT columns other than
                // resource_id may be null.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_ad_default_resource` (`group_id` INTEGER NOT NULL, `group_code` TEXT, `frame_id` INTEGER NOT NULL, `frame_name` TEXT, `frame_index` INTEGER NOT NULL, `resource_id` TEXT NOT NULL, `resource_title` TEXT, `img_url` TEXT, `local_path` TEXT, `link_type` INTEGER NOT NULL, `link_url` TEXT, `mini_id` TEXT, `file_md5` TEXT, `dep_id` INTEGER NOT NULL, `dep_name` TEXT, PRIMARY KEY(`resource_id`))");
                // Adds start_time and end_time to the default-resource columns. Column order does
                // not matter to validation, which matches columns by name.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_ad_config_resource` (`start_time` INTEGER NOT NULL, `end_time` INTEGER NOT NULL, `group_id` INTEGER NOT NULL, `group_code` TEXT, `frame_id` INTEGER NOT NULL, `frame_name` TEXT, `frame_index` INTEGER NOT NULL, `resource_id` TEXT NOT NULL, `resource_title` TEXT, `img_url` TEXT, `local_path` TEXT, `link_type` INTEGER NOT NULL, `link_url` TEXT, `mini_id` TEXT, `file_md5` TEXT, `dep_id` INTEGER NOT NULL, `dep_name` TEXT, PRIMARY KEY(`resource_id`))");
                // The composite key (resource_id, play_time) lets one resource hold many play
                // records, one per distinct play_time. A second insert with the same pair
                // conflicts.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_ad_play_info` (`group_code` TEXT, `frame_id` INTEGER NOT NULL, `resource_id` TEXT NOT NULL, `play_time` INTEGER NOT NULL, `account_id` TEXT, PRIMARY KEY(`resource_id`, `play_time`))");
                // Here frame_index is TEXT, unlike the INTEGER frame_index of the two resource
                // tables. group_code is the key, so there is one row per group code.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_ad_group_info` (`group_code` TEXT NOT NULL, `frame_index` TEXT, `link_type` INTEGER NOT NULL, `play_num` INTEGER NOT NULL, `need_uid` INTEGER NOT NULL, PRIMARY KEY(`group_code`))");
                // room_master_table holds a single row with id 42 whose identity_hash is compared
                // with the hash given to RoomOpenHelper. INSERT OR REPLACE keeps it at one row
                // when the tables are recreated.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f46560b6c7d4e0c9c8dbf6cfd8962308')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Called on destructive migration. Every table made in createAllTables must be
                // dropped here, or the following CREATE TABLE IF NOT EXISTS would keep the old
                // table with its old columns.
                _db.execSQL("DROP TABLE IF EXISTS `tb_ad_default_resource`");
                _db.execSQL("DROP TABLE IF EXISTS `tb_ad_config_resource`");
                _db.execSQL("DROP TABLE IF EXISTS `tb_ad_play_info`");
                _db.execSQL("DROP TABLE IF EXISTS `tb_ad_group_info`");
                // mCallbacks holds the callbacks added on the builder and is null when none were
                // added. Each one is told only after all four tables are gone.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                // Runs when the database file is first created, after createAllTables has built
                // the tables.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase must be set and the invalidation tracker initialised before user
                // callbacks run, so callbacks that query or observe tables see a ready database.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            // Builds the expected TableInfo for each table and compares it with TableInfo.read
            // from the open database, table by table. The first mismatch returns false with an
            // Expected/Found text naming the table and its entity class, which RoomOpenHelper
            // raises as an IllegalStateException. Only when all four tables match does it return
            // true.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Capacity 15 matches the fifteen columns declared for this table in
                // createAllTables.
                final HashMap<String, TableInfo.Column> _columnsTbAdDefaultResource = new HashMap<String, TableInfo.Column>(15);
                // TableInfo.Column takes name, type, notNull, primary key position (0 when not in
                // the key) and default value. notNull true here mirrors INTEGER NOT NULL in the
                // CREATE statement, so changing either side without the other fails validation.
                _columnsTbAdDefaultResource.put("group_id", new TableInfo.Column("group_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTbAdDefaultResource.put("group_code", new TableInfo.Column("group_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTbAdDefaultResource.put("frame_id", new TableInfo.Column("frame_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTbAdDefaultResource.put("frame_name", new TableInfo.Column("frame_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTbAdDefaultResource.put("frame_index", new TableInfo.Column("frame_index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Position 1 marks resource_id as the first and only primary key column, matching
                // PRIMARY KEY(`resource_id`).
                _columnsTbAdDefaultResource.put("resource_id", new TableInfo.Column("resource_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTbAdDefaultResource.put("resource_title", new TableInfo.Column("resource_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTbAdDefaultResource.put("img_url", new TableInfo.Column("img_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTbAdDefaultResource.put("local_path", new TableInfo.Column("local_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTbAdDefaultResource.put("link_type", new TableInfo.Column("link_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTbAdDefaultResource.put("link_url", new TableInfo.Column("link_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTbAdDefaultResource.put("mini_id", new TableInfo.Column("mini_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTbAdDefaultResource.put("file_md5", new TableInfo.Column("file_md5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTbAdDefaultResource.put("dep_id", new TableInfo.Column("dep_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTbAdDefaultResource.put("dep_name", new TableInfo.Column("dep_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Both sets are empty because the table declares no foreign keys or indices.
                // Adding either to the CREATE statement requires adding it here too.
                final HashSet<TableInfo.ForeignKey> _foreignKeysTbAdDefaultResource = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTbAdDefaultResource = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTbAdDefaultResource = new TableInfo("tb_ad_default_resource", _columnsTbAdDefaultResource, _foreignKeysTbAdDefaultResource, _indicesTbAdDefaultResource);
                final TableInfo _existingTbAdDefaultResource = TableInfo.read(_db, "tb_ad_default_resource");
                // A column differing in type, nullability or key position makes the comparison
                // fail and this branch return. For example, img_url being NOT NULL on disk while
                // false here.
                if (!_infoTbAdDefaultResource.equals(_existingTbAdDefaultResource)) {
                    return new RoomOpenHelper.ValidationResult(false, "tb_ad_default_resource(com.ralsadex.libad.model.AdResourceEntity).\n"
                            + " Expected:\n" + _infoTbAdDefaultResource + "\n"
                            + " Found:\n" + _existingTbAdDefaultResource);
                }
                // Seventeen columns: the fifteen of the default-resource table plus start_time and
                // end_time.
                final HashMap<String, TableInfo.Column> _columnsTbAdConfigResource = new HashMap<String, TableInfo.Column>(17);
                _columnsTbAdConfigResource.put("start_time", new TableInfo.Column("start_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTbAdConfigResource.put("end_time", new TableInfo.Column("end_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTbAdConfigResource.put("group_id", new TableInfo.Column("group_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTbAdConfigResource.put("group_code", new TableInfo.Column("group_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTbAdConfigResource.put("frame_id", new TableInfo.Column("frame_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTbAdConfigResource.put("frame_name", new TableInfo.Column("frame_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTbAdConfigResource.put("frame_index", new TableInfo.Column("frame_index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTbAdConfigResource.put("resource_id", new TableInfo.Column("resource_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTbAdConfigResource.put("resource_title", new TableInfo.Column("resource_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTbAdConfigResource.put("img_url", new TableInfo.Column("img_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTbAdConfigResource.put("local_path", new TableInfo.Column("local_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTbAdConfigResource.put("link_type", new TableInfo.Column("link_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTbAdConfigResource.put("link_url", new TableInfo.Column("link_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTbAdConfigResource.put("mini_id", new TableInfo.Column("mini_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTbAdConfigResource.put("file_md5", new TableInfo.Column("file_md5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTbAdConfigResource.put("dep_id", new TableInfo.Column("dep_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTbAdConfigResource.put("dep_name", new TableInfo.Column("dep_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTbAdConfigResource = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTbAdConfigResource = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTbAdConfigResource = new TableInfo("tb_ad_config_resource", _columnsTbAdConfigResource, _foreignKeysTbAdConfigResource, _indicesTbAdConfigResource);
                final TableInfo _existingTbAdConfigResource = TableInfo.read(_db, "tb_ad_config_resource");
                if (!_infoTbAdConfigResource.equals(_existingTbAdConfigResource)) {
                    return new RoomOpenHelper.ValidationResult(false, "tb_ad_config_resource(com.ralsadex.libad.model.AdConfigEntity).\n"
                            + " Expected:\n" + _infoTbAdConfigResource + "\n"
                            + " Found:\n" + _existingTbAdConfigResource);
                }
                final HashMap<String, TableInfo.Column> _columnsTbAdPlayInfo = new HashMap<String, TableInfo.Column>(5);
                _columnsTbAdPlayInfo.put("group_code", new TableInfo.Column("group_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTbAdPlayInfo.put("frame_id", new TableInfo.Column("frame_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTbAdPlayInfo.put("resource_id", new TableInfo.Column("resource_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                // Position 2 makes play_time the second column of the composite key. Swapping it
                // with resource_id's position 1 would no longer match PRIMARY KEY(`resource_id`,
                // `play_time`).
                _columnsTbAdPlayInfo.put("play_time", new TableInfo.Column("play_time", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTbAdPlayInfo.put("account_id", new TableInfo.Column("account_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTbAdPlayInfo = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTbAdPlayInfo = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTbAdPlayInfo = new TableInfo("tb_ad_play_info", _columnsTbAdPlayInfo, _foreignKeysTbAdPlayInfo, _indicesTbAdPlayInfo);
                final TableInfo _existingTbAdPlayInfo = TableInfo.read(_db, "tb_ad_play_info");
                if (!_infoTbAdPlayInfo.equals(_existingTbAdPlayInfo)) {
                    return new RoomOpenHelper.ValidationResult(false, "tb_ad_play_info(com.ralsadex.libad.model.AdPlayInfoEntity).\n"
                            + " Expected:\n" + _infoTbAdPlayInfo + "\n"
                            + " Found:\n" + _existingTbAdPlayInfo);
                }
                final HashMap<String, TableInfo.Column> _columnsTbAdGroupInfo = new HashMap<String, TableInfo.Column>(5);
                // group_code is NOT NULL because it is the key. The frame_index below is TEXT
                // here, so declaring it INTEGER as in the resource tables would fail validation.
                _columnsTbAdGroupInfo.put("group_code", new TableInfo.Column("group_code", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTbAdGroupInfo.put("frame_index", new TableInfo.Column("frame_index", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTbAdGroupInfo.put("link_type", new TableInfo.Column("link_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTbAdGroupInfo.put("play_num", new TableInfo.Column("play_num", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTbAdGroupInfo.put("need_uid", new TableInfo.Column("need_uid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTbAdGroupInfo = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTbAdGroupInfo = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTbAdGroupInfo = new TableInfo("tb_ad_group_info", _columnsTbAdGroupInfo, _foreignKeysTbAdGroupInfo, _indicesTbAdGroupInfo);
                final TableInfo _existingTbAdGroupInfo = TableInfo.read(_db, "tb_ad_group_info");
                if (!_infoTbAdGroupInfo.equals(_existingTbAdGroupInfo)) {
                    return new RoomOpenHelper.ValidationResult(false, "tb_ad_group_info(com.ralsadex.libad.model.AdGroupInfoEntity).\n"
                            + " Expected:\n" + _infoTbAdGroupInfo + "\n"
                            + " Found:\n" + _existingTbAdGroupInfo);
                }
                // Reached only after all four tables have matched.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "f46560b6c7d4e0c9c8dbf6cfd8962308", "506a11a355cddf71f10f039ad46ad3dd");
        // The helper configuration carries only context, file name and the delegate-backed
        // callback. The factory from the builder decides how the file is opened; in AdDbManager
        // that is a SafeHelperFactory using the supplied password.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // There are no FTS shadow tables and no views, so both maps are empty and the tracker
        // watches just the four named tables. A table left out of this list would not notify
        // observers when it is written.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "tb_ad_default_resource","tb_ad_config_resource",
                "tb_ad_play_info","tb_ad_group_info");
    }

    @Override
    public void clearAllTables() {
        // assertNotMainThread throws on the main thread unless the builder allowed main-thread
        // queries, as AdDbManager does.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        // All four DELETEs share one transaction. Either every table is emptied or, if one
        // statement fails, endTransaction rolls all of them back.
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `tb_ad_default_resource`");
            _db.execSQL("DELETE FROM `tb_ad_config_resource`");
            _db.execSQL("DELETE FROM `tb_ad_play_info`");
            _db.execSQL("DELETE FROM `tb_ad_group_info`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The full checkpoint copies write-ahead log pages into the main file before VACUUM
            // rewrites it to release the freed space. The cursor from query is closed at once
            // because only the side effect is wanted.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it is skipped when an outer
            // transaction is still open on this connection. That happens, for example, when
            // clearAllTables is called from within runInTransaction.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Double-checked locking: the unsynchronized read serves later calls, and the second null
     * check under the lock stops two threads from each creating an AdDefaultDaoApi_Impl.
     */
    @Override
    public AdDefaultDaoApi defaultDaoApi() {
        if (_adDefaultDaoApi != null) {
            return _adDefaultDaoApi;
        } else {
            synchronized(this) {
                if(_adDefaultDaoApi == null) {
                    _adDefaultDaoApi = new AdDefaultDaoApi_Impl(this);
                }
                return _adDefaultDaoApi;
            }
        }
    }

    /**
     * Same lazy, at-most-once creation as defaultDaoApi, here for the config-resource DAO.
     */
    @Override
    public AdConfigDaoApi configDaoApi() {
        if (_adConfigDaoApi != null) {
            return _adConfigDaoApi;
        } else {
            synchronized(this) {
                if(_adConfigDaoApi == null) {
                    _adConfigDaoApi = new AdConfigDaoApi_Impl(this);
                }
                return _adConfigDaoApi;
            }
        }
    }

    /**
     * Same lazy, at-most-once creation as defaultDaoApi, here for the play-info DAO.
     */
    @Override
    public AdPlayInfoDaoApi playInfoApi() {
        if (_adPlayInfoDaoApi != null) {
            return _adPlayInfoDaoApi;
        } else {
            synchronized(this) {
                if(_adPlayInfoDaoApi == null) {
                    _adPlayInfoDaoApi = new AdPlayInfoDaoApi_Impl(this);
                }
                return _adPlayInfoDaoApi;
            }
        }
    }

    /**
     * Same lazy, at-most-once creation as defaultDaoApi, here for the group-info DAO.
     */
    @Override
    public AdGroupInfoDaoApi groupInfoApi() {
        if (_adGroupInfoDaoApi != null) {
            return _adGroupInfoDaoApi;
        } else {
            synchronized(this) {
                if(_adGroupInfoDaoApi == null) {
                    _adGroupInfoDaoApi = new AdGroupInfoDaoApi_Impl(this);
                }
                return _adGroupInfoDaoApi;
            }
        }
    }
}
