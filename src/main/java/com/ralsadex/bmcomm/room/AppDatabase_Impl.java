/*
 * Implements AppDatabase at schema version 3 on top of Room's open-helper lifecycle. On a
 * brand-new file the delegate creates the three tables and Room's master table. On open it
 * compares each existing table with the expected column layout and refuses a mismatch. When Room
 * falls back to a destructive reset, it drops the tables. The helper is built through the factory
 * held in the DatabaseConfiguration, so the factory set by the builder does the real file access.
 * The invalidation tracker observes the same three table names, the DAO getters each lazily build
 * one shared instance, and clearAllTables empties every table in one transaction before compacting
 * the file.
 */
package com.ralsadex.bmcomm.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.ralsadex.bmcomm.room.daos.AppInfoDaoApi;
import com.ralsadex.bmcomm.room.daos.AppInfoDaoApi_Impl;
import com.ralsadex.bmcomm.room.daos.DeviceDaoApi;
import com.ralsadex.bmcomm.room.daos.DeviceDaoApi_Impl;
import com.ralsadex.bmcomm.room.daos.DeviceExpendDaoApi;
import com.ralsadex.bmcomm.room.daos.DeviceExpendDaoApi_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Null until deviceDao() first runs; volatile so the unlocked null check in the getter sees a
   * fully built DAO published by another thread.
   */
  private volatile DeviceDaoApi _deviceDaoApi;

  /**
   * Lazily filled by appInfoDao() under the same volatile rule.
   */
  private volatile AppInfoDaoApi _appInfoDaoApi;

  /**
   * Lazily filled by deviceExpandDao() under the same volatile rule.
   */
  private volatile DeviceExpendDaoApi _deviceExpendDaoApi;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // RoomOpenHelper compares the file's stored version with 3 to choose between create, migrate
    // or reset. It also compares the stored identity hash with the strings passed after the
    // delegate, which catches a schema change made without a version bump.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The column list must stay identical to the map built in onValidateSchema.
        // device_protocol, musicType and device_mainControl are the only INTEGER NOT NULL columns,
        // and every other column is nullable TEXT; deviceId as sole primary key allows at most one
        // row per device.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_device` (`deviceId` TEXT NOT NULL, `parent_id` TEXT, `product_key` TEXT, `cate_gory` TEXT, `plat_form` TEXT, `device_name` TEXT, `nick_name` TEXT, `head_url` TEXT, `control_type` TEXT, `master_id` TEXT, `loaction_id` TEXT, `location_name` TEXT, `is_online` TEXT, `device_ssid` TEXT, `bind_time` TEXT, `device_type` TEXT, `firmware_version` TEXT, `new_firmware_version_available` TEXT, `open_disturb` TEXT, `device_display` TEXT, `node_type` TEXT, `device_protocol` INTEGER NOT NULL, `show_name` TEXT, `ota_firmware_version` TEXT, `musicType` INTEGER NOT NULL, `device_mainControl` INTEGER NOT NULL, `short_cut_column` TEXT, `device_shortcut` TEXT, `device_identifier` TEXT, `device_sn` TEXT, PRIMARY KEY(`deviceId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_appinfo` (`appinfo_productkey` TEXT, `appinfo_deviceid` TEXT NOT NULL, `appinfo_category` TEXT, `appinfo_device_type` TEXT, `appinfo_product_name` TEXT, `appinfo_apptype` TEXT, `appinfo_packagename` TEXT, `appinfo_params` TEXT, `appinfo_eventappparams` TEXT, `appinfo_letappverison` TEXT, `appinfo_letappurl` TEXT, `appinfo_subapp` TEXT, `appinfo_minappversion` TEXT, `appinfo_maxappversion` TEXT, `appinfo_minfirmwareversion` TEXT, `appinfo_maxfirmwareversion` TEXT, `appinfo_hasHighVersion` INTEGER NOT NULL, PRIMARY KEY(`appinfo_deviceid`))");
        // Same columns and key as the table MIGRATION_1_2 in DatabaseManager creates, so fresh and
        // upgraded files pass the same validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_dev_expand` (`deviceId` TEXT NOT NULL, `mac` TEXT, `did` TEXT, `ssid` TEXT, `tcpStatus` TEXT, PRIMARY KEY(`deviceId`))");
        // The master table keeps a single fixed-id row holding the identity hash; INSERT OR
        // REPLACE keeps it at one row if this runs again.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8ca9ed7b7245b4efab17ba72ad0ac182')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the three entity tables are dropped; room_master_table survives and createAllTables
        // rewrites its hash row afterwards.
        _db.execSQL("DROP TABLE IF EXISTS `tb_device`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_appinfo`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_dev_expand`");
        // mCallbacks holds listeners added on the builder and is null when none were added; each
        // listener hears of the reset after the drops so it can reseed data.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Runs only for a brand-new file, after createAllTables, forwarding to the same listeners.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is published to RoomDatabase and the invalidation tracker is set up on it
        // before listeners run, so callbacks already see a working database.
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
        // Clears full-text-search sync triggers before migrations alter tables; none of this
        // schema's tables is declared as FTS.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The expected layout is rebuilt on each validation and compared with what TableInfo.read
        // gets from the file; the capacity matches the 30 columns.
        final HashMap<String, TableInfo.Column> _columnsTbDevice = new HashMap<String, TableInfo.Column>(30);
        // Column arguments are name, affinity, not-null flag, 1-based primary-key position (0 when
        // not in the key) and default value; for example, deviceId is TEXT, not null, key position
        // 1.
        _columnsTbDevice.put("deviceId", new TableInfo.Column("deviceId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDevice.put("parent_id", new TableInfo.Column("parent_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDevice.put("product_key", new TableInfo.Column("product_key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDevice.put("cate_gory", new TableInfo.Column("cate_gory", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDevice.put("plat_form", new TableInfo.Column("plat_form", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDevice.put("device_name", new TableInfo.Column("device_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDevice.put("nick_name", new TableInfo.Column("nick_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDevice.put("head_url", new TableInfo.Column("head_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDevice.put("control_type", new TableInfo.Column("control_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDevice.put("master_id", new TableInfo.Column("master_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDevice.put("loaction_id", new TableInfo.Column("loaction_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDevice.put("location_name", new TableInfo.Column("location_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDevice.put("is_online", new TableInfo.Column("is_online", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDevice.put("device_ssid", new TableInfo.Column("device_ssid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDevice.put("bind_time", new TableInfo.Column("bind_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDevice.put("device_type", new TableInfo.Column("device_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDevice.put("firmware_version", new TableInfo.Column("firmware_version", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDevice.put("new_firmware_version_available", new TableInfo.Column("new_firmware_version_available", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDevice.put("open_disturb", new TableInfo.Column("open_disturb", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDevice.put("device_display", new TableInfo.Column("device_display", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDevice.put("node_type", new TableInfo.Column("node_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDevice.put("device_protocol", new TableInfo.Column("device_protocol", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDevice.put("show_name", new TableInfo.Column("show_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDevice.put("ota_firmware_version", new TableInfo.Column("ota_firmware_version", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // A version-2 file gains musicType and device_mainControl through MIGRATION_2_3 and must
        // end with this same not-null INTEGER definition to pass.
        _columnsTbDevice.put("musicType", new TableInfo.Column("musicType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDevice.put("device_mainControl", new TableInfo.Column("device_mainControl", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDevice.put("short_cut_column", new TableInfo.Column("short_cut_column", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDevice.put("device_shortcut", new TableInfo.Column("device_shortcut", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDevice.put("device_identifier", new TableInfo.Column("device_identifier", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDevice.put("device_sn", new TableInfo.Column("device_sn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbDevice = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbDevice = new HashSet<TableInfo.Index>(0);
        // Empty foreign-key and index sets declare that the table expects neither.
        final TableInfo _infoTbDevice = new TableInfo("tb_device", _columnsTbDevice, _foreignKeysTbDevice, _indicesTbDevice);
        final TableInfo _existingTbDevice = TableInfo.read(_db, "tb_device");
        // A missing column or a changed affinity, nullability or key position returns a failed
        // result whose message lists both layouts, and RoomOpenHelper then throws. Tables are
        // checked in order, so later tables go unchecked after the first mismatch.
        if (! _infoTbDevice.equals(_existingTbDevice)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_device(com.ralsadex.bmcomm.room.entitys.Device).\n"
                  + " Expected:\n" + _infoTbDevice + "\n"
                  + " Found:\n" + _existingTbDevice);
        }
        // The same check for tb_appinfo, whose key is appinfo_deviceid, not appinfo_productkey;
        // appinfo_hasHighVersion is its only not-null INTEGER.
        final HashMap<String, TableInfo.Column> _columnsTbAppinfo = new HashMap<String, TableInfo.Column>(17);
        _columnsTbAppinfo.put("appinfo_productkey", new TableInfo.Column("appinfo_productkey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAppinfo.put("appinfo_deviceid", new TableInfo.Column("appinfo_deviceid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAppinfo.put("appinfo_category", new TableInfo.Column("appinfo_category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAppinfo.put("appinfo_device_type", new TableInfo.Column("appinfo_device_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAppinfo.put("appinfo_product_name", new TableInfo.Column("appinfo_product_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAppinfo.put("appinfo_apptype", new TableInfo.Column("appinfo_apptype", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAppinfo.put("appinfo_packagename", new TableInfo.Column("appinfo_packagename", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAppinfo.put("appinfo_params", new TableInfo.Column("appinfo_params", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAppinfo.put("appinfo_eventappparams", new TableInfo.Column("appinfo_eventappparams", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAppinfo.put("appinfo_letappverison", new TableInfo.Column("appinfo_letappverison", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAppinfo.put("appinfo_letappurl", new TableInfo.Column("appinfo_letappurl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAppinfo.put("appinfo_subapp", new TableInfo.Column("appinfo_subapp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAppinfo.put("appinfo_minappversion", new TableInfo.Column("appinfo_minappversion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAppinfo.put("appinfo_maxappversion", new TableInfo.Column("appinfo_maxappversion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAppinfo.put("appinfo_minfirmwareversion", new TableInfo.Column("appinfo_minfirmwareversion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAppinfo.put("appinfo_maxfirmwareversion", new TableInfo.Column("appinfo_maxfirmwareversion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAppinfo.put("appinfo_hasHighVersion", new TableInfo.Column("appinfo_hasHighVersion", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbAppinfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbAppinfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbAppinfo = new TableInfo("tb_appinfo", _columnsTbAppinfo, _foreignKeysTbAppinfo, _indicesTbAppinfo);
        final TableInfo _existingTbAppinfo = TableInfo.read(_db, "tb_appinfo");
        if (! _infoTbAppinfo.equals(_existingTbAppinfo)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_appinfo(com.ralsadex.bmcomm.room.entitys.AppInfo).\n"
                  + " Expected:\n" + _infoTbAppinfo + "\n"
                  + " Found:\n" + _existingTbAppinfo);
        }
        // Five columns keyed by deviceId; a version-1 file gets this table from MIGRATION_1_2.
        final HashMap<String, TableInfo.Column> _columnsTbDevExpand = new HashMap<String, TableInfo.Column>(5);
        _columnsTbDevExpand.put("deviceId", new TableInfo.Column("deviceId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDevExpand.put("mac", new TableInfo.Column("mac", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDevExpand.put("did", new TableInfo.Column("did", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDevExpand.put("ssid", new TableInfo.Column("ssid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDevExpand.put("tcpStatus", new TableInfo.Column("tcpStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbDevExpand = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbDevExpand = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbDevExpand = new TableInfo("tb_dev_expand", _columnsTbDevExpand, _foreignKeysTbDevExpand, _indicesTbDevExpand);
        final TableInfo _existingTbDevExpand = TableInfo.read(_db, "tb_dev_expand");
        if (! _infoTbDevExpand.equals(_existingTbDevExpand)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_dev_expand(com.ralsadex.bmcomm.room.entitys.DevExpandInfoBean).\n"
                  + " Expected:\n" + _infoTbDevExpand + "\n"
                  + " Found:\n" + _existingTbDevExpand);
        }
        // Reached only when all three tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      // Nothing to restore, because onPreMigrate only cleared FTS triggers and this schema has no
      // FTS table.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "8ca9ed7b7245b4efab17ba72ad0ac182", "f0de5030f115da3463778362c01e5031");
    // The file name comes from the builder, and the callback plugs RoomOpenHelper into the open,
    // create and upgrade events.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The configured factory decides how the file is opened; both managers set SafeHelperFactory,
    // so access goes through SQLCipher below this class.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views, so both maps stay empty; the listed names must match
    // the CREATE TABLE names so observers are notified after writes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "tb_device","tb_appinfo","tb_dev_expand");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The three deletes commit together or roll back together; endTransaction in finally closes
      // the transaction on both paths.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `tb_device`");
      _db.execSQL("DELETE FROM `tb_appinfo`");
      _db.execSQL("DELETE FROM `tb_dev_expand`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint moves write-ahead-log pages into the main file, then VACUUM rebuilds it to
      // release freed space. VACUUM cannot run inside a transaction, so it is skipped while an
      // outer transaction is still open on this connection.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Double-checked locking: the fast path reads the volatile field without locking, and the
   * synchronized re-check lets two racing threads create only one DAO.
   */
  @Override
  public DeviceDaoApi deviceDao() {
    if (_deviceDaoApi != null) {
      return _deviceDaoApi;
    } else {
      synchronized(this) {
        if(_deviceDaoApi == null) {
          _deviceDaoApi = new DeviceDaoApi_Impl(this);
        }
        return _deviceDaoApi;
      }
    }
  }

  /**
   * Same lazy single-instance pattern as deviceDao().
   */
  @Override
  public AppInfoDaoApi appInfoDao() {
    if (_appInfoDaoApi != null) {
      return _appInfoDaoApi;
    } else {
      synchronized(this) {
        if(_appInfoDaoApi == null) {
          _appInfoDaoApi = new AppInfoDaoApi_Impl(this);
        }
        return _appInfoDaoApi;
      }
    }
  }

  /**
   * Same lazy single-instance pattern as deviceDao().
   */
  @Override
  public DeviceExpendDaoApi deviceExpandDao() {
    if (_deviceExpendDaoApi != null) {
      return _deviceExpendDaoApi;
    } else {
      synchronized(this) {
        if(_deviceExpendDaoApi == null) {
          _deviceExpendDaoApi = new DeviceExpendDaoApi_Impl(this);
        }
        return _deviceExpendDaoApi;
      }
    }
  }
}
