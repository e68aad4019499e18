/*
 * Stores and reads Device records in one SQLite table through Room, working with the converters
 * declared on Device. Each write runs in its own transaction. Inserts replace clashing rows,
 * single deletes match on deviceId, and a shared statement can empty the table. Inserts bind
 * thirty fields in a fixed column order, and three of them pass through converters that turn
 * objects into text. Every read rebuilds Device objects by looking up the same column names, so
 * the insert column list and the read mappings must stay in step. One read is returned as LiveData
 * that recomputes when the table changes, and the others run at once on the calling thread.
 */
package com.ralsadex.bmcomm.room.daos;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ralsadex.bmcomm.room.entitys.Device;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Silences unchecked and deprecation warnings raised by the Room adapter and statement types used
 * below. It does not change behaviour.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DeviceDaoApi_Impl implements DeviceDaoApi {
  // The database that every operation here runs against. The adapters, the shared statement and
  // the invalidation tracker are all bound to this one instance.
  private final RoomDatabase __db;

  // Turns one Device, or each Device in a list, into an INSERT OR REPLACE row. Its compiled
  // statement is reused across calls.
  private final EntityInsertionAdapter<Device> __insertionAdapterOfDevice;

  // Deletes one Device by its deviceId. Room's handle call on this adapter reports how many rows
  // were affected.
  private final EntityDeletionOrUpdateAdapter<Device> __deletionAdapterOfDevice;

  // Each converter has a single instance per DAO, shared by the insert binding and all three read
  // paths. A value written through objectToString is read back through stringToObject on this same
  // instance.
  private final Device.ShortcutColumnConverter __shortcutColumnConverter = new Device.ShortcutColumnConverter();

  private final Device.ShortcutsConverter __shortcutsConverter = new Device.ShortcutsConverter();

  private final Device.IdentifiersConverter __identifiersConverter = new Device.IdentifiersConverter();

  // Reusable statement that deletes every row. It must be acquired before use and released
  // afterwards so later calls can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllDevices;

  // Builds the adapters and the shared statement once. No SQL runs here; the statements are
  // compiled only when first used.
  public DeviceDaoApi_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDevice = new EntityInsertionAdapter<Device>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the placeholder numbers used in bind, so slot 1 is deviceId
        // and slot 30 is device_sn. Inserting or removing a column means renumbering every later
        // bind call. OR REPLACE deletes any existing row that clashes on a primary or unique key
        // before inserting the new one, so inserting a known device overwrites it.
        return "INSERT OR REPLACE INTO `tb_device` (`deviceId`,`parent_id`,`product_key`,`cate_gory`,`plat_form`,`device_name`,`nick_name`,`head_url`,`control_type`,`master_id`,`loaction_id`,`location_name`,`is_online`,`device_ssid`,`bind_time`,`device_type`,`firmware_version`,`new_firmware_version_available`,`open_disturb`,`device_display`,`node_type`,`device_protocol`,`show_name`,`ota_firmware_version`,`musicType`,`device_mainControl`,`short_cut_column`,`device_shortcut`,`device_identifier`,`device_sn`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Device value) {
        // Each nullable text field binds NULL instead of a string, because bindString does not
        // take null. For example, a Device whose deviceId is "A1" binds "A1" at slot 1, and one
        // whose deviceId is null binds NULL at slot 1.
        if (value.deviceId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.deviceId);
        }
        if (value.parentId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.parentId);
        }
        if (value.productKey == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.productKey);
        }
        if (value.category == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.category);
        }
        if (value.platform == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.platform);
        }
        if (value.deviceName == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.deviceName);
        }
        if (value.nickName == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.nickName);
        }
        if (value.headUrl == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.headUrl);
        }
        // The field value.type goes into the column control_type, and the read paths map that
        // column back to type.
        if (value.type == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.type);
        }
        if (value.masterId == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.masterId);
        }
        // locationId is written to the column spelled loaction_id, and getDeviceByLocationId
        // filters on that exact spelling.
        if (value.locationId == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.locationId);
        }
        if (value.locationName == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.locationName);
        }
        // isOnline is stored as text, not as a number or flag, so its value is stored exactly as
        // held on the Device.
        if (value.isOnline == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.isOnline);
        }
        if (value.ssid == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.ssid);
        }
        if (value.bindTime == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.bindTime);
        }
        if (value.deviceType == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.deviceType);
        }
        if (value.firmwareVersion == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.firmwareVersion);
        }
        if (value.newFirmwareVersionAvailable == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.newFirmwareVersionAvailable);
        }
        if (value.openDisturb == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.openDisturb);
        }
        if (value.display == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.display);
        }
        if (value.nodeType == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.nodeType);
        }
        // protocol is an int field, so it is bound with bindLong and needs no null check. For
        // example, protocol 2 binds the integer 2 at slot 22.
        stmt.bindLong(22, value.protocol);
        if (value.showName == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.showName);
        }
        if (value.otaFirmwareVersion == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.otaFirmwareVersion);
        }
        // musicType and mainControl are int fields like protocol. They fill slots 25 and 26 in the
        // same order as their columns.
        stmt.bindLong(25, value.musicType);
        stmt.bindLong(26, value.mainControl);
        final String _tmp;
        // The shortcut column object is turned into text by the converter. If the converter
        // returns null, the column is stored as NULL.
        _tmp = __shortcutColumnConverter.objectToString(value.shortcutColunms);
        if (_tmp == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, _tmp);
        }
        final String _tmp_1;
        // Shortcuts and identifiers are read through getters, not direct fields, and then turned
        // into text by their own converters for slots 28 and 29.
        _tmp_1 = __shortcutsConverter.objectToString(value.getShortcuts());
        if (_tmp_1 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = __identifiersConverter.objectToString(value.getIdentifiers());
        if (_tmp_2 == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, _tmp_2);
        }
        // getSn is called once for the null check and again for the value. Slot 30 gets whatever
        // the getter returns on the second call.
        if (value.getSn() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getSn());
        }
      }
    };
    this.__deletionAdapterOfDevice = new EntityDeletionOrUpdateAdapter<Device>(__db) {
      @Override
      public String createQuery() {
        // Matches on deviceId alone, so the other fields of the Device passed in have no effect on
        // which row goes.
        return "DELETE FROM `tb_device` WHERE `deviceId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Device value) {
        // With a null deviceId the condition compares with NULL, which in SQL is never true, so no
        // row is deleted.
        if (value.deviceId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.deviceId);
        }
      }
    };
    this.__preparedStmtOfDeleteAllDevices = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so every row in the device table is removed. SQLite table names
        // ignore case, so this is the same table that inserts write to as tb_device.
        final String _query = "DELETE FROM TB_DEVICE";
        return _query;
      }
    };
  }

  @Override
  public void insert(Device device) {
    // Room's guard that this blocking call is not made while a suspending transaction holds the
    // database. Each write method starts with it.
    __db.assertNotSuspendingTransaction();
    // The change commits only if setTransactionSuccessful runs before endTransaction. If the
    // insert throws, the success flag is never set and endTransaction in the finally block rolls
    // the change back.
    __db.beginTransaction();
    try {
      // Binds the Device with the insertion adapter's bind method and runs the INSERT OR REPLACE
      // statement.
      __insertionAdapterOfDevice.insert(device);
      __db.setTransactionSuccessful();
    } finally {
      // Runs even when the insert fails, so the transaction is always closed and the database is
      // not left locked.
      __db.endTransaction();
    }
  }

  @Override
  public void insert(List<Device> devices) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every device in the list is inserted inside this single transaction. If one row fails, all
      // rows from this call are rolled back, and an empty list commits nothing.
      __insertionAdapterOfDevice.insert(devices);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Device device) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of deleted rows that handle returns is discarded. A Device with no matching row
      // finishes without error.
      __deletionAdapterOfDevice.handle(device);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllDevices() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before the transaction starts and handed back in the finally
    // block. A statement left unreleased would not be reused by later calls.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllDevices.acquire();
    __db.beginTransaction();
    try {
      // The number of deleted rows is ignored. On an empty table this deletes nothing and still
      // commits.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released only after endTransaction, so the statement stays held until the commit or
      // rollback is finished.
      __preparedStmtOfDeleteAllDevices.release(_stmt);
    }
  }

  @Override
  public LiveData<List<Device>> loadAllDevice() {
    // Selects every column, and each value is found by column name below, so the physical column
    // order of the table does not matter.
    final String _sql = "SELECT * FROM TB_DEVICE";
    // A query with zero bind arguments. The same statement object is reused each time the LiveData
    // recomputes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The callable runs only when the LiveData is active or the table is invalidated, and each run
    // posts a fresh list. Passing false means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"TB_DEVICE"}, false, new Callable<List<Device>>() {
      @Override
      public List<Device> call() throws Exception {
        // Runs the stored statement without copying the cursor and without a cancellation signal.
        // The cursor is closed in the finally block below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getColumnIndexOrThrow throws if a name is missing from the result. These names must
          // match the columns listed in the insert query exactly, including spellings such as
          // cate_gory and loaction_id.
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
          final int _cursorIndexOfProductKey = CursorUtil.getColumnIndexOrThrow(_cursor, "product_key");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "cate_gory");
          final int _cursorIndexOfPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "plat_form");
          final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "device_name");
          final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nick_name");
          final int _cursorIndexOfHeadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "head_url");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "control_type");
          final int _cursorIndexOfMasterId = CursorUtil.getColumnIndexOrThrow(_cursor, "master_id");
          final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "loaction_id");
          final int _cursorIndexOfLocationName = CursorUtil.getColumnIndexOrThrow(_cursor, "location_name");
          final int _cursorIndexOfIsOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "is_online");
          final int _cursorIndexOfSsid = CursorUtil.getColumnIndexOrThrow(_cursor, "device_ssid");
          final int _cursorIndexOfBindTime = CursorUtil.getColumnIndexOrThrow(_cursor, "bind_time");
          final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
          final int _cursorIndexOfFirmwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "firmware_version");
          final int _cursorIndexOfNewFirmwareVersionAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "new_firmware_version_available");
          final int _cursorIndexOfOpenDisturb = CursorUtil.getColumnIndexOrThrow(_cursor, "open_disturb");
          final int _cursorIndexOfDisplay = CursorUtil.getColumnIndexOrThrow(_cursor, "device_display");
          final int _cursorIndexOfNodeType = CursorUtil.getColumnIndexOrThrow(_cursor, "node_type");
          final int _cursorIndexOfProtocol = CursorUtil.getColumnIndexOrThrow(_cursor, "device_protocol");
          final int _cursorIndexOfShowName = CursorUtil.getColumnIndexOrThrow(_cursor, "show_name");
          final int _cursorIndexOfOtaFirmwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "ota_firmware_version");
          final int _cursorIndexOfMusicType = CursorUtil.getColumnIndexOrThrow(_cursor, "musicType");
          final int _cursorIndexOfMainControl = CursorUtil.getColumnIndexOrThrow(_cursor, "device_mainControl");
          final int _cursorIndexOfShortcutColunms = CursorUtil.getColumnIndexOrThrow(_cursor, "short_cut_column");
          final int _cursorIndexOfShortcuts = CursorUtil.getColumnIndexOrThrow(_cursor, "device_shortcut");
          final int _cursorIndexOfIdentifiers = CursorUtil.getColumnIndexOrThrow(_cursor, "device_identifier");
          final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "device_sn");
          // The list is sized to the cursor's row count. An empty table yields an empty list, not
          // null.
          final List<Device> _result = new ArrayList<Device>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Device _item;
            // Each row builds a new Device with its no-argument constructor, then fills in its
            // fields one by one in column order.
            _item = new Device();
            final String _tmpDeviceId;
            _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            _item.deviceId = _tmpDeviceId;
            final String _tmpParentId;
            _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
            _item.parentId = _tmpParentId;
            final String _tmpProductKey;
            _tmpProductKey = _cursor.getString(_cursorIndexOfProductKey);
            _item.productKey = _tmpProductKey;
            final String _tmpCategory;
            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            _item.category = _tmpCategory;
            final String _tmpPlatform;
            _tmpPlatform = _cursor.getString(_cursorIndexOfPlatform);
            _item.platform = _tmpPlatform;
            final String _tmpDeviceName;
            _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
            _item.deviceName = _tmpDeviceName;
            final String _tmpNickName;
            _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
            _item.nickName = _tmpNickName;
            final String _tmpHeadUrl;
            _tmpHeadUrl = _cursor.getString(_cursorIndexOfHeadUrl);
            _item.headUrl = _tmpHeadUrl;
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _item.type = _tmpType;
            final String _tmpMasterId;
            _tmpMasterId = _cursor.getString(_cursorIndexOfMasterId);
            _item.masterId = _tmpMasterId;
            final String _tmpLocationId;
            _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
            _item.locationId = _tmpLocationId;
            final String _tmpLocationName;
            _tmpLocationName = _cursor.getString(_cursorIndexOfLocationName);
            _item.locationName = _tmpLocationName;
            final String _tmpIsOnline;
            _tmpIsOnline = _cursor.getString(_cursorIndexOfIsOnline);
            _item.isOnline = _tmpIsOnline;
            final String _tmpSsid;
            _tmpSsid = _cursor.getString(_cursorIndexOfSsid);
            _item.ssid = _tmpSsid;
            final String _tmpBindTime;
            _tmpBindTime = _cursor.getString(_cursorIndexOfBindTime);
            _item.bindTime = _tmpBindTime;
            final String _tmpDeviceType;
            _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
            _item.deviceType = _tmpDeviceType;
            final String _tmpFirmwareVersion;
            _tmpFirmwareVersion = _cursor.getString(_cursorIndexOfFirmwareVersion);
            _item.firmwareVersion = _tmpFirmwareVersion;
            final String _tmpNewFirmwareVersionAvailable;
            _tmpNewFirmwareVersionAvailable = _cursor.getString(_cursorIndexOfNewFirmwareVersionAvailable);
            _item.newFirmwareVersionAvailable = _tmpNewFirmwareVersionAvailable;
            final String _tmpOpenDisturb;
            _tmpOpenDisturb = _cursor.getString(_cursorIndexOfOpenDisturb);
            _item.openDisturb = _tmpOpenDisturb;
            final String _tmpDisplay;
            _tmpDisplay = _cursor.getString(_cursorIndexOfDisplay);
            _item.display = _tmpDisplay;
            final String _tmpNodeType;
            _tmpNodeType = _cursor.getString(_cursorIndexOfNodeType);
            _item.nodeType = _tmpNodeType;
            final int _tmpProtocol;
            // protocol, musicType and mainControl are read back with getInt, matching the bindLong
            // calls on insert.
            _tmpProtocol = _cursor.getInt(_cursorIndexOfProtocol);
            _item.protocol = _tmpProtocol;
            final String _tmpShowName;
            _tmpShowName = _cursor.getString(_cursorIndexOfShowName);
            _item.showName = _tmpShowName;
            final String _tmpOtaFirmwareVersion;
            _tmpOtaFirmwareVersion = _cursor.getString(_cursorIndexOfOtaFirmwareVersion);
            _item.otaFirmwareVersion = _tmpOtaFirmwareVersion;
            final int _tmpMusicType;
            _tmpMusicType = _cursor.getInt(_cursorIndexOfMusicType);
            _item.musicType = _tmpMusicType;
            final int _tmpMainControl;
            _tmpMainControl = _cursor.getInt(_cursorIndexOfMainControl);
            _item.mainControl = _tmpMainControl;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfShortcutColunms);
            // Text from short_cut_column is passed back through the same converter instance that
            // produced it on insert.
            _item.shortcutColunms = __shortcutColumnConverter.stringToObject( _tmp );
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfShortcuts);
            // Shortcuts and identifiers are restored through setters, mirroring the getters used
            // on insert.
            _item.setShortcuts(__shortcutsConverter.stringToObject( _tmp_1));
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfIdentifiers);
            _item.setIdentifiers(__identifiersConverter.stringToObject( _tmp_2));
            final String _tmpSn;
            _tmpSn = _cursor.getString(_cursorIndexOfSn);
            _item.setSn(_tmpSn);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor here keeps the statement usable for the next recompute. Only the
          // cursor is closed, not the statement.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is released only when this callable is finalized, because every LiveData
        // recompute reuses it.
        _statement.release();
      }
    });
  }

  @Override
  public List<Device> query() {
    // Same full-table query as loadAllDevice, but it runs once, returns at once and does not
    // observe the table.
    final String _sql = "SELECT * FROM TB_DEVICE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs on the calling thread and blocks until the rows are read.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
      final int _cursorIndexOfProductKey = CursorUtil.getColumnIndexOrThrow(_cursor, "product_key");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "cate_gory");
      final int _cursorIndexOfPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "plat_form");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "device_name");
      final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nick_name");
      final int _cursorIndexOfHeadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "head_url");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "control_type");
      final int _cursorIndexOfMasterId = CursorUtil.getColumnIndexOrThrow(_cursor, "master_id");
      final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "loaction_id");
      final int _cursorIndexOfLocationName = CursorUtil.getColumnIndexOrThrow(_cursor, "location_name");
      final int _cursorIndexOfIsOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "is_online");
      final int _cursorIndexOfSsid = CursorUtil.getColumnIndexOrThrow(_cursor, "device_ssid");
      final int _cursorIndexOfBindTime = CursorUtil.getColumnIndexOrThrow(_cursor, "bind_time");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
      final int _cursorIndexOfFirmwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "firmware_version");
      final int _cursorIndexOfNewFirmwareVersionAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "new_firmware_version_available");
      final int _cursorIndexOfOpenDisturb = CursorUtil.getColumnIndexOrThrow(_cursor, "open_disturb");
      final int _cursorIndexOfDisplay = CursorUtil.getColumnIndexOrThrow(_cursor, "device_display");
      final int _cursorIndexOfNodeType = CursorUtil.getColumnIndexOrThrow(_cursor, "node_type");
      final int _cursorIndexOfProtocol = CursorUtil.getColumnIndexOrThrow(_cursor, "device_protocol");
      final int _cursorIndexOfShowName = CursorUtil.getColumnIndexOrThrow(_cursor, "show_name");
      final int _cursorIndexOfOtaFirmwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "ota_firmware_version");
      final int _cursorIndexOfMusicType = CursorUtil.getColumnIndexOrThrow(_cursor, "musicType");
      final int _cursorIndexOfMainControl = CursorUtil.getColumnIndexOrThrow(_cursor, "device_mainControl");
      final int _cursorIndexOfShortcutColunms = CursorUtil.getColumnIndexOrThrow(_cursor, "short_cut_column");
      final int _cursorIndexOfShortcuts = CursorUtil.getColumnIndexOrThrow(_cursor, "device_shortcut");
      final int _cursorIndexOfIdentifiers = CursorUtil.getColumnIndexOrThrow(_cursor, "device_identifier");
      final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "device_sn");
      // Builds each row exactly as in loadAllDevice. A change to the Device mapping must be made
      // in all three read methods.
      final List<Device> _result = new ArrayList<Device>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Device _item;
        _item = new Device();
        final String _tmpDeviceId;
        _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        _item.deviceId = _tmpDeviceId;
        final String _tmpParentId;
        _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
        _item.parentId = _tmpParentId;
        final String _tmpProductKey;
        _tmpProductKey = _cursor.getString(_cursorIndexOfProductKey);
        _item.productKey = _tmpProductKey;
        final String _tmpCategory;
        _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        _item.category = _tmpCategory;
        final String _tmpPlatform;
        _tmpPlatform = _cursor.getString(_cursorIndexOfPlatform);
        _item.platform = _tmpPlatform;
        final String _tmpDeviceName;
        _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        _item.deviceName = _tmpDeviceName;
        final String _tmpNickName;
        _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        _item.nickName = _tmpNickName;
        final String _tmpHeadUrl;
        _tmpHeadUrl = _cursor.getString(_cursorIndexOfHeadUrl);
        _item.headUrl = _tmpHeadUrl;
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item.type = _tmpType;
        final String _tmpMasterId;
        _tmpMasterId = _cursor.getString(_cursorIndexOfMasterId);
        _item.masterId = _tmpMasterId;
        final String _tmpLocationId;
        _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
        _item.locationId = _tmpLocationId;
        final String _tmpLocationName;
        _tmpLocationName = _cursor.getString(_cursorIndexOfLocationName);
        _item.locationName = _tmpLocationName;
        final String _tmpIsOnline;
        _tmpIsOnline = _cursor.getString(_cursorIndexOfIsOnline);
        _item.isOnline = _tmpIsOnline;
        final String _tmpSsid;
        _tmpSsid = _cursor.getString(_cursorIndexOfSsid);
        _item.ssid = _tmpSsid;
        final String _tmpBindTime;
        _tmpBindTime = _cursor.getString(_cursorIndexOfBindTime);
        _item.bindTime = _tmpBindTime;
        final String _tmpDeviceType;
        _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
        _item.deviceType = _tmpDeviceType;
        final String _tmpFirmwareVersion;
        _tmpFirmwareVersion = _cursor.getString(_cursorIndexOfFirmwareVersion);
        _item.firmwareVersion = _tmpFirmwareVersion;
        final String _tmpNewFirmwareVersionAvailable;
        _tmpNewFirmwareVersionAvailable = _cursor.getString(_cursorIndexOfNewFirmwareVersionAvailable);
        _item.newFirmwareVersionAvailable = _tmpNewFirmwareVersionAvailable;
        final String _tmpOpenDisturb;
        _tmpOpenDisturb = _cursor.getString(_cursorIndexOfOpenDisturb);
        _item.openDisturb = _tmpOpenDisturb;
        final String _tmpDisplay;
        _tmpDisplay = _cursor.getString(_cursorIndexOfDisplay);
        _item.display = _tmpDisplay;
        final String _tmpNodeType;
        _tmpNodeType = _cursor.getString(_cursorIndexOfNodeType);
        _item.nodeType = _tmpNodeType;
        final int _tmpProtocol;
        _tmpProtocol = _cursor.getInt(_cursorIndexOfProtocol);
        _item.protocol = _tmpProtocol;
        final String _tmpShowName;
        _tmpShowName = _cursor.getString(_cursorIndexOfShowName);
        _item.showName = _tmpShowName;
        final String _tmpOtaFirmwareVersion;
        _tmpOtaFirmwareVersion = _cursor.getString(_cursorIndexOfOtaFirmwareVersion);
        _item.otaFirmwareVersion = _tmpOtaFirmwareVersion;
        final int _tmpMusicType;
        _tmpMusicType = _cursor.getInt(_cursorIndexOfMusicType);
        _item.musicType = _tmpMusicType;
        final int _tmpMainControl;
        _tmpMainControl = _cursor.getInt(_cursorIndexOfMainControl);
        _item.mainControl = _tmpMainControl;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfShortcutColunms);
        _item.shortcutColunms = __shortcutColumnConverter.stringToObject( _tmp );
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfShortcuts);
        _item.setShortcuts(__shortcutsConverter.stringToObject( _tmp_1));
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfIdentifiers);
        _item.setIdentifiers(__identifiersConverter.stringToObject( _tmp_2));
        final String _tmpSn;
        _tmpSn = _cursor.getString(_cursorIndexOfSn);
        _item.setSn(_tmpSn);
        _result.add(_item);
      }
      // Returns a fresh list each call. Later writes to the table do not change a list already
      // returned.
      return _result;
    } finally {
      _cursor.close();
      // Unlike in loadAllDevice, the statement here serves one call only, so it is released as
      // soon as the cursor is closed.
      _statement.release();
    }
  }

  @Override
  public List<Device> getDeviceByLocationId(String id) {
    // id is used as a LIKE pattern, not an equality test. "%" in id matches any run of characters
    // and "_" matches one character, and SQLite LIKE ignores ASCII case by default. For example,
    // "12" matches only "12", while "12%" also matches "123".
    final String _sql = "SELECT * FROM TB_DEVICE  WHERE loaction_id LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and LIKE NULL is never true, so the method returns an empty list.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The same blocking-call guard as the write methods, applied before the query runs.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
      final int _cursorIndexOfProductKey = CursorUtil.getColumnIndexOrThrow(_cursor, "product_key");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "cate_gory");
      final int _cursorIndexOfPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "plat_form");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "device_name");
      final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nick_name");
      final int _cursorIndexOfHeadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "head_url");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "control_type");
      final int _cursorIndexOfMasterId = CursorUtil.getColumnIndexOrThrow(_cursor, "master_id");
      final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "loaction_id");
      final int _cursorIndexOfLocationName = CursorUtil.getColumnIndexOrThrow(_cursor, "location_name");
      final int _cursorIndexOfIsOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "is_online");
      final int _cursorIndexOfSsid = CursorUtil.getColumnIndexOrThrow(_cursor, "device_ssid");
      final int _cursorIndexOfBindTime = CursorUtil.getColumnIndexOrThrow(_cursor, "bind_time");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
      final int _cursorIndexOfFirmwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "firmware_version");
      final int _cursorIndexOfNewFirmwareVersionAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "new_firmware_version_available");
      final int _cursorIndexOfOpenDisturb = CursorUtil.getColumnIndexOrThrow(_cursor, "open_disturb");
      final int _cursorIndexOfDisplay = CursorUtil.getColumnIndexOrThrow(_cursor, "device_display");
      final int _cursorIndexOfNodeType = CursorUtil.getColumnIndexOrThrow(_cursor, "node_type");
      final int _cursorIndexOfProtocol = CursorUtil.getColumnIndexOrThrow(_cursor, "device_protocol");
      final int _cursorIndexOfShowName = CursorUtil.getColumnIndexOrThrow(_cursor, "show_name");
      final int _cursorIndexOfOtaFirmwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "ota_firmware_version");
      final int _cursorIndexOfMusicType = CursorUtil.getColumnIndexOrThrow(_cursor, "musicType");
      final int _cursorIndexOfMainControl = CursorUtil.getColumnIndexOrThrow(_cursor, "device_mainControl");
      final int _cursorIndexOfShortcutColunms = CursorUtil.getColumnIndexOrThrow(_cursor, "short_cut_column");
      final int _cursorIndexOfShortcuts = CursorUtil.getColumnIndexOrThrow(_cursor, "device_shortcut");
      final int _cursorIndexOfIdentifiers = CursorUtil.getColumnIndexOrThrow(_cursor, "device_identifier");
      final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "device_sn");
      // Matching rows are mapped field by field exactly as in query.
      final List<Device> _result = new ArrayList<Device>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Device _item;
        _item = new Device();
        final String _tmpDeviceId;
        _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        _item.deviceId = _tmpDeviceId;
        final String _tmpParentId;
        _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
        _item.parentId = _tmpParentId;
        final String _tmpProductKey;
        _tmpProductKey = _cursor.getString(_cursorIndexOfProductKey);
        _item.productKey = _tmpProductKey;
        final String _tmpCategory;
        _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        _item.category = _tmpCategory;
        final String _tmpPlatform;
        _tmpPlatform = _cursor.getString(_cursorIndexOfPlatform);
        _item.platform = _tmpPlatform;
        final String _tmpDeviceName;
        _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        _item.deviceName = _tmpDeviceName;
        final String _tmpNickName;
        _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        _item.nickName = _tmpNickName;
        final String _tmpHeadUrl;
        _tmpHeadUrl = _cursor.getString(_cursorIndexOfHeadUrl);
        _item.headUrl = _tmpHeadUrl;
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item.type = _tmpType;
        final String _tmpMasterId;
        _tmpMasterId = _cursor.getString(_cursorIndexOfMasterId);
        _item.masterId = _tmpMasterId;
        final String _tmpLocationId;
        _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
        // Each result's locationId comes from loaction_id, the same column the LIKE filter tested.
        _item.locationId = _tmpLocationId;
        final String _tmpLocationName;
        _tmpLocationName = _cursor.getString(_cursorIndexOfLocationName);
        _item.locationName = _tmpLocationName;
        final String _tmpIsOnline;
        _tmpIsOnline = _cursor.getString(_cursorIndexOfIsOnline);
        _item.isOnline = _tmpIsOnline;
        final String _tmpSsid;
        _tmpSsid = _cursor.getString(_cursorIndexOfSsid);
        _item.ssid = _tmpSsid;
        final String _tmpBindTime;
        _tmpBindTime = _cursor.getString(_cursorIndexOfBindTime);
        _item.bindTime = _tmpBindTime;
        final String _tmpDeviceType;
        _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
        _item.deviceType = _tmpDeviceType;
        final String _tmpFirmwareVersion;
        _tmpFirmwareVersion = _cursor.getString(_cursorIndexOfFirmwareVersion);
        _item.firmwareVersion = _tmpFirmwareVersion;
        final String _tmpNewFirmwareVersionAvailable;
        _tmpNewFirmwareVersionAvailable = _cursor.getString(_cursorIndexOfNewFirmwareVersionAvailable);
        _item.newFirmwareVersionAvailable = _tmpNewFirmwareVersionAvailable;
        final String _tmpOpenDisturb;
        _tmpOpenDisturb = _cursor.getString(_cursorIndexOfOpenDisturb);
        _item.openDisturb = _tmpOpenDisturb;
        final String _tmpDisplay;
        _tmpDisplay = _cursor.getString(_cursorIndexOfDisplay);
        _item.display = _tmpDisplay;
        final String _tmpNodeType;
        _tmpNodeType = _cursor.getString(_cursorIndexOfNodeType);
        _item.nodeType = _tmpNodeType;
        final int _tmpProtocol;
        _tmpProtocol = _cursor.getInt(_cursorIndexOfProtocol);
        _item.protocol = _tmpProtocol;
        final String _tmpShowName;
        _tmpShowName = _cursor.getString(_cursorIndexOfShowName);
        _item.showName = _tmpShowName;
        final String _tmpOtaFirmwareVersion;
        _tmpOtaFirmwareVersion = _cursor.getString(_cursorIndexOfOtaFirmwareVersion);
        _item.otaFirmwareVersion = _tmpOtaFirmwareVersion;
        final int _tmpMusicType;
        _tmpMusicType = _cursor.getInt(_cursorIndexOfMusicType);
        _item.musicType = _tmpMusicType;
        final int _tmpMainControl;
        _tmpMainControl = _cursor.getInt(_cursorIndexOfMainControl);
        _item.mainControl = _tmpMainControl;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfShortcutColunms);
        // The converters rebuild the stored text here just as in the other read paths.
        _item.shortcutColunms = __shortcutColumnConverter.stringToObject( _tmp );
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfShortcuts);
        _item.setShortcuts(__shortcutsConverter.stringToObject( _tmp_1));
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfIdentifiers);
        _item.setIdentifiers(__identifiersConverter.stringToObject( _tmp_2));
        final String _tmpSn;
        _tmpSn = _cursor.getString(_cursorIndexOfSn);
        _item.setSn(_tmpSn);
        _result.add(_item);
      }
      // Returns an empty list when no location id matches the pattern.
      return _result;
    } finally {
      _cursor.close();
      // Releasing the statement after the cursor closes lets it be reused by later calls.
      _statement.release();
    }
  }
}
