/*
 * Stores, deletes and reads AppInfo rows in the tb_appinfo SQLite table through Room, implementing
 * AppInfoDaoApi. The constructor builds three reusable statement holders over one RoomDatabase: an
 * INSERT OR REPLACE adapter that binds all 17 columns, a delete adapter keyed on the device id
 * column, and a shared statement that empties the table. Each write runs inside a begin,
 * mark-success, end transaction, so a thrown exception rolls it back. The three read methods share
 * the same cursor-to-AppInfo mapping and differ only in their WHERE clause. The sub-app field is
 * the only one that passes through AppInfo.SubAppConverter, turned into a string on write and
 * parsed back on read.
 */
package com.ralsadex.bmcomm.room.daos;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ralsadex.bmcomm.room.entitys.AppInfo;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class AppInfoDaoApi_Impl implements AppInfoDaoApi {
    /**
     * The database that every statement and transaction here runs against; all adapters below are
     * bound to this same instance, so their work joins the transactions opened on it.
     */
    private final RoomDatabase __db;

    /**
     * Built once in the constructor and reused for every insert; its column list and its bind
     * calls must stay in step, because the placeholder position is the only link between a value
     * and its column.
     */
    private final EntityInsertionAdapter<AppInfo> __insertionAdapterOfAppInfo;

    /**
     * The same converter instance serializes the sub-app field on insert and parses it on every
     * read, so both directions must agree on the string format.
     */
    private final AppInfo.SubAppConverter __subAppConverter = new AppInfo.SubAppConverter();

    /**
     * Deletes by device id alone, so the other fields of the AppInfo passed in play no part in
     * choosing which rows go.
     */
    private final EntityDeletionOrUpdateAdapter<AppInfo> __deletionAdapterOfAppInfo;

    /**
     * Shared statement for clearing the table; it is acquired and released around each use so that
     * one compiled statement can be reused.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllAppInfos;

    /**
     * Only builds the three statement holders; the constructor executes no SQL itself.
     */
    public AppInfoDaoApi_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfAppInfo = new EntityInsertionAdapter<AppInfo>(__db) {
            @Override
            public String createQuery() {
                // With INSERT OR REPLACE, a row that clashes with an existing one on the primary
                // key or a unique constraint replaces the old row, so inserting an entry again
                // overwrites it and does not fail. The order of the column list fixes the 1-based
                // bind positions used below; for example, appinfo_subapp is the 12th column and
                // gets index 12.
                return "INSERT OR REPLACE INTO `tb_appinfo` (`appinfo_productkey`,`appinfo_deviceid`,`appinfo_category`,`appinfo_device_type`,`appinfo_product_name`,`appinfo_apptype`,`appinfo_packagename`,`appinfo_params`,`appinfo_eventappparams`,`appinfo_letappverison`,`appinfo_letappurl`,`appinfo_subapp`,`appinfo_minappversion`,`appinfo_maxappversion`,`appinfo_minfirmwareversion`,`appinfo_maxfirmwareversion`,`appinfo_hasHighVersion`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AppInfo value) {
                // Each nullable String is bound as SQL NULL when absent, because bindString does
                // not take null; each index equals the column's place in the list above.
                if (value.getProductKey() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getProductKey());
                }
                if (value.getDeviceId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getDeviceId());
                }
                if (value.getCategory() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getCategory());
                }
                if (value.getDeviceType() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getDeviceType());
                }
                if (value.getProductName() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getProductName());
                }
                if (value.getAppType() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getAppType());
                }
                if (value.getPackageName() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getPackageName());
                }
                if (value.getParams() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getParams());
                }
                if (value.getEventAppParams() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getEventAppParams());
                }
                if (value.getLetAppVersion() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getLetAppVersion());
                }
                if (value.getLetAppUrl() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getLetAppUrl());
                }
                // The sub-app value is converted first, and the converted string is what gets
                // checked for null, so whether an absent list is stored as NULL depends on the
                // converter's output.
                final String _tmp = __subAppConverter.objectToString(value.getSubApps());
                if (_tmp == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, _tmp);
                }
                if (value.getMinAppVersion() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getMinAppVersion());
                }
                if (value.getMaxAppVersion() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getMaxAppVersion());
                }
                if (value.getMinFirmwareVersion() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getMinFirmwareVersion());
                }
                if (value.getMaxFirmwareVersion() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getMaxFirmwareVersion());
                }
                // hasHighVersion is an int widened to long for bindLong and read back with getInt,
                // so any int value round-trips unchanged.
                stmt.bindLong(17, value.getHasHighVersion());
            }
        };
        this.__deletionAdapterOfAppInfo = new EntityDeletionOrUpdateAdapter<AppInfo>(__db) {
            @Override
            public String createQuery() {
                // This is equality on the device id, so every row that shares that id is removed,
                // not only the row matching the passed object. With a null id, the comparison =
                // NULL is never true in SQL, so nothing is deleted.
                return "DELETE FROM `tb_appinfo` WHERE `appinfo_deviceid` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AppInfo value) {
                if (value.getDeviceId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getDeviceId());
                }
            }
        };
        this.__preparedStmtOfDeleteAllAppInfos = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // With no WHERE clause, every row is removed. TB_APPINFO and tb_appinfo name the
                // same table because SQLite matches table names without regard to case.
                final String _query = "DELETE FROM TB_APPINFO";
                return _query;
            }
        };
    }

    @Override
    public void insert(AppInfo appInfo) {
        // Room's check that this blocking call is not made from inside a suspending transaction;
        // it runs before the transaction opens.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfAppInfo.insert(appInfo);
            // Marking success before endTransaction is what commits. If insert throws, this line
            // is skipped and endTransaction in finally rolls the write back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insert(List<AppInfo> appInfo) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The whole list is written inside one transaction, so if any element fails, the rows
            // written before it are rolled back too; an empty list commits with no change.
            __insertionAdapterOfAppInfo.insert(appInfo);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(AppInfo appInfo) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle binds the device id of appInfo and runs the DELETE built in the constructor.
            __deletionAdapterOfAppInfo.handle(appInfo);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAllAppInfos() {
        __db.assertNotSuspendingTransaction();
        // The statement is taken before the transaction and given back in finally after
        // endTransaction, so it is released even when the delete throws and can be handed out
        // again.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllAppInfos.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAllAppInfos.release(_stmt);
        }
    }

    @Override
    public List<AppInfo> query() {
        // Reads the whole table with no ORDER BY, so rows come back in whatever order SQLite
        // yields.
        final String _sql = "SELECT * FROM TB_APPINFO";
        // Zero bind arguments; the pooled query object is handed back with release() in the
        // finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // false means the cursor is not copied first, and null means no cancellation signal is
        // used.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up once, before the loop; a missing column throws here
            // instead of giving wrong data for each row.
            final int _cursorIndexOfProductKey = CursorUtil.getColumnIndexOrThrow(_cursor, "appinfo_productkey");
            final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "appinfo_deviceid");
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "appinfo_category");
            final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "appinfo_device_type");
            final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "appinfo_product_name");
            final int _cursorIndexOfAppType = CursorUtil.getColumnIndexOrThrow(_cursor, "appinfo_apptype");
            final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "appinfo_packagename");
            final int _cursorIndexOfParams = CursorUtil.getColumnIndexOrThrow(_cursor, "appinfo_params");
            final int _cursorIndexOfEventAppParams = CursorUtil.getColumnIndexOrThrow(_cursor, "appinfo_eventappparams");
            // The lookup text must match the column name exactly as written in the INSERT column
            // list, or getColumnIndexOrThrow throws.
            final int _cursorIndexOfLetAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "appinfo_letappverison");
            final int _cursorIndexOfLetAppUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "appinfo_letappurl");
            final int _cursorIndexOfSubApps = CursorUtil.getColumnIndexOrThrow(_cursor, "appinfo_subapp");
            final int _cursorIndexOfMinAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "appinfo_minappversion");
            final int _cursorIndexOfMaxAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "appinfo_maxappversion");
            final int _cursorIndexOfMinFirmwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "appinfo_minfirmwareversion");
            final int _cursorIndexOfMaxFirmwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "appinfo_maxfirmwareversion");
            final int _cursorIndexOfHasHighVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "appinfo_hasHighVersion");
            // Sized to the row count; with no rows the loop never runs and an empty list, not
            // null, is returned.
            final List<AppInfo> _result = new ArrayList<AppInfo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final AppInfo _item;
                _item = new AppInfo();
                final String _tmpProductKey;
                // getString returns null for a NULL column, so a field stored as NULL comes back
                // as null on the entity.
                _tmpProductKey = _cursor.getString(_cursorIndexOfProductKey);
                _item.setProductKey(_tmpProductKey);
                final String _tmpDeviceId;
                _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
                _item.setDeviceId(_tmpDeviceId);
                final String _tmpCategory;
                _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                _item.setCategory(_tmpCategory);
                final String _tmpDeviceType;
                _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
                _item.setDeviceType(_tmpDeviceType);
                final String _tmpProductName;
                _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
                _item.setProductName(_tmpProductName);
                final String _tmpAppType;
                _tmpAppType = _cursor.getString(_cursorIndexOfAppType);
                _item.setAppType(_tmpAppType);
                final String _tmpPackageName;
                _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
                _item.setPackageName(_tmpPackageName);
                final String _tmpParams;
                _tmpParams = _cursor.getString(_cursorIndexOfParams);
                _item.setParams(_tmpParams);
                final String _tmpEventAppParams;
                _tmpEventAppParams = _cursor.getString(_cursorIndexOfEventAppParams);
                _item.setEventAppParams(_tmpEventAppParams);
                final String _tmpLetAppVersion;
                _tmpLetAppVersion = _cursor.getString(_cursorIndexOfLetAppVersion);
                _item.setLetAppVersion(_tmpLetAppVersion);
                final String _tmpLetAppUrl;
                _tmpLetAppUrl = _cursor.getString(_cursorIndexOfLetAppUrl);
                _item.setLetAppUrl(_tmpLetAppUrl);
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfSubApps);
                // The raw column text goes to the same converter used on insert, which rebuilds
                // the sub-app field.
                _item.setSubApps(__subAppConverter.stringToObject(_tmp));
                final String _tmpMinAppVersion;
                _tmpMinAppVersion = _cursor.getString(_cursorIndexOfMinAppVersion);
                _item.setMinAppVersion(_tmpMinAppVersion);
                final String _tmpMaxAppVersion;
                _tmpMaxAppVersion = _cursor.getString(_cursorIndexOfMaxAppVersion);
                _item.setMaxAppVersion(_tmpMaxAppVersion);
                final String _tmpMinFirmwareVersion;
                _tmpMinFirmwareVersion = _cursor.getString(_cursorIndexOfMinFirmwareVersion);
                _item.setMinFirmwareVersion(_tmpMinFirmwareVersion);
                final String _tmpMaxFirmwareVersion;
                _tmpMaxFirmwareVersion = _cursor.getString(_cursorIndexOfMaxFirmwareVersion);
                _item.setMaxFirmwareVersion(_tmpMaxFirmwareVersion);
                final int _tmpHasHighVersion;
                // The flag is read as an int and passed to the setter as stored, with no range
                // check.
                _tmpHasHighVersion = _cursor.getInt(_cursorIndexOfHasHighVersion);
                _item.setHasHighVersion(_tmpHasHighVersion);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the query released even when mapping throws, so neither is
            // left open.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<AppInfo> getAppInfoByDeviceId(String deviceId) {
        // The match uses LIKE, not =, so % and _ in deviceId act as wildcards: "ab_1" also matches
        // "abX1". SQLite's default LIKE also ignores ASCII case.
        final String _sql = "SELECT * FROM TB_APPINFO  WHERE appinfo_deviceid LIKE ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (deviceId == null) {
            // A null id binds NULL, and LIKE NULL is never true, so the result is an empty list.
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, deviceId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // This mapping repeats the one in query() column for column, so a change to the
            // entity's columns must be made in all three read methods.
            final int _cursorIndexOfProductKey = CursorUtil.getColumnIndexOrThrow(_cursor, "appinfo_productkey");
            final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "appinfo_deviceid");
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "appinfo_category");
            final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "appinfo_device_type");
            final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "appinfo_product_name");
            final int _cursorIndexOfAppType = CursorUtil.getColumnIndexOrThrow(_cursor, "appinfo_apptype");
            final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "appinfo_packagename");
            final int _cursorIndexOfParams = CursorUtil.getColumnIndexOrThrow(_cursor, "appinfo_params");
            final int _cursorIndexOfEventAppParams = CursorUtil.getColumnIndexOrThrow(_cursor, "appinfo_eventappparams");
            final int _cursorIndexOfLetAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "appinfo_letappverison");
            final int _cursorIndexOfLetAppUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "appinfo_letappurl");
            final int _cursorIndexOfSubApps = CursorUtil.getColumnIndexOrThrow(_cursor, "appinfo_subapp");
            final int _cursorIndexOfMinAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "appinfo_minappversion");
            final int _cursorIndexOfMaxAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "appinfo_maxappversion");
            final int _cursorIndexOfMinFirmwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "appinfo_minfirmwareversion");
            final int _cursorIndexOfMaxFirmwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "appinfo_maxfirmwareversion");
            final int _cursorIndexOfHasHighVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "appinfo_hasHighVersion");
            final List<AppInfo> _result = new ArrayList<AppInfo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final AppInfo _item;
                _item = new AppInfo();
                final String _tmpProductKey;
                _tmpProductKey = _cursor.getString(_cursorIndexOfProductKey);
                _item.setProductKey(_tmpProductKey);
                final String _tmpDeviceId;
                _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
                _item.setDeviceId(_tmpDeviceId);
                final String _tmpCategory;
                _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                _item.setCategory(_tmpCategory);
                final String _tmpDeviceType;
                _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
                _item.setDeviceType(_tmpDeviceType);
                final String _tmpProductName;
                _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
                _item.setProductName(_tmpProductName);
                final String _tmpAppType;
                _tmpAppType = _cursor.getString(_cursorIndexOfAppType);
                _item.setAppType(_tmpAppType);
                final String _tmpPackageName;
                _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
                _item.setPackageName(_tmpPackageName);
                final String _tmpParams;
                _tmpParams = _cursor.getString(_cursorIndexOfParams);
                _item.setParams(_tmpParams);
                final String _tmpEventAppParams;
                _tmpEventAppParams = _cursor.getString(_cursorIndexOfEventAppParams);
                _item.setEventAppParams(_tmpEventAppParams);
                final String _tmpLetAppVersion;
                _tmpLetAppVersion = _cursor.getString(_cursorIndexOfLetAppVersion);
                _item.setLetAppVersion(_tmpLetAppVersion);
                final String _tmpLetAppUrl;
                _tmpLetAppUrl = _cursor.getString(_cursorIndexOfLetAppUrl);
                _item.setLetAppUrl(_tmpLetAppUrl);
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfSubApps);
                _item.setSubApps(__subAppConverter.stringToObject(_tmp));
                final String _tmpMinAppVersion;
                _tmpMinAppVersion = _cursor.getString(_cursorIndexOfMinAppVersion);
                _item.setMinAppVersion(_tmpMinAppVersion);
                final String _tmpMaxAppVersion;
                _tmpMaxAppVersion = _cursor.getString(_cursorIndexOfMaxAppVersion);
                _item.setMaxAppVersion(_tmpMaxAppVersion);
                final String _tmpMinFirmwareVersion;
                _tmpMinFirmwareVersion = _cursor.getString(_cursorIndexOfMinFirmwareVersion);
                _item.setMinFirmwareVersion(_tmpMinFirmwareVersion);
                final String _tmpMaxFirmwareVersion;
                _tmpMaxFirmwareVersion = _cursor.getString(_cursorIndexOfMaxFirmwareVersion);
                _item.setMaxFirmwareVersion(_tmpMaxFirmwareVersion);
                final int _tmpHasHighVersion;
                _tmpHasHighVersion = _cursor.getInt(_cursorIndexOfHasHighVersion);
                _item.setHasHighVersion(_tmpHasHighVersion);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<AppInfo> getAppInfoByProductKey(String productKey) {
        // Uses the same LIKE matching as getAppInfoByDeviceId, applied to the product key:
        // wildcards in productKey widen the match, and a null key returns an empty list.
        final String _sql = "SELECT * FROM TB_APPINFO  WHERE appinfo_productkey LIKE ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (productKey == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, productKey);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfProductKey = CursorUtil.getColumnIndexOrThrow(_cursor, "appinfo_productkey");
            final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "appinfo_deviceid");
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "appinfo_category");
            final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "appinfo_device_type");
            final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "appinfo_product_name");
            final int _cursorIndexOfAppType = CursorUtil.getColumnIndexOrThrow(_cursor, "appinfo_apptype");
            final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "appinfo_packagename");
            final int _cursorIndexOfParams = CursorUtil.getColumnIndexOrThrow(_cursor, "appinfo_params");
            final int _cursorIndexOfEventAppParams = CursorUtil.getColumnIndexOrThrow(_cursor, "appinfo_eventappparams");
            final int _cursorIndexOfLetAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "appinfo_letappverison");
            final int _cursorIndexOfLetAppUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "appinfo_letappurl");
            final int _cursorIndexOfSubApps = CursorUtil.getColumnIndexOrThrow(_cursor, "appinfo_subapp");
            final int _cursorIndexOfMinAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "appinfo_minappversion");
            final int _cursorIndexOfMaxAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "appinfo_maxappversion");
            final int _cursorIndexOfMinFirmwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "appinfo_minfirmwareversion");
            final int _cursorIndexOfMaxFirmwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "appinfo_maxfirmwareversion");
            final int _cursorIndexOfHasHighVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "appinfo_hasHighVersion");
            final List<AppInfo> _result = new ArrayList<AppInfo>(_cursor.getCount());
            // Each row becomes a new AppInfo, so the returned objects are independent of the
            // cursor once it is closed.
            while (_cursor.moveToNext()) {
                final AppInfo _item;
                _item = new AppInfo();
                final String _tmpProductKey;
                _tmpProductKey = _cursor.getString(_cursorIndexOfProductKey);
                _item.setProductKey(_tmpProductKey);
                final String _tmpDeviceId;
                _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
                _item.setDeviceId(_tmpDeviceId);
                final String _tmpCategory;
                _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                _item.setCategory(_tmpCategory);
                final String _tmpDeviceType;
                _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
                _item.setDeviceType(_tmpDeviceType);
                final String _tmpProductName;
                _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
                _item.setProductName(_tmpProductName);
                final String _tmpAppType;
                _tmpAppType = _cursor.getString(_cursorIndexOfAppType);
                _item.setAppType(_tmpAppType);
                final String _tmpPackageName;
                _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
                _item.setPackageName(_tmpPackageName);
                final String _tmpParams;
                _tmpParams = _cursor.getString(_cursorIndexOfParams);
                _item.setParams(_tmpParams);
                final String _tmpEventAppParams;
                _tmpEventAppParams = _cursor.getString(_cursorIndexOfEventAppParams);
                _item.setEventAppParams(_tmpEventAppParams);
                final String _tmpLetAppVersion;
                _tmpLetAppVersion = _cursor.getString(_cursorIndexOfLetAppVersion);
                _item.setLetAppVersion(_tmpLetAppVersion);
                final String _tmpLetAppUrl;
                _tmpLetAppUrl = _cursor.getString(_cursorIndexOfLetAppUrl);
                _item.setLetAppUrl(_tmpLetAppUrl);
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfSubApps);
                _item.setSubApps(__subAppConverter.stringToObject(_tmp));
                final String _tmpMinAppVersion;
                _tmpMinAppVersion = _cursor.getString(_cursorIndexOfMinAppVersion);
                _item.setMinAppVersion(_tmpMinAppVersion);
                final String _tmpMaxAppVersion;
                _tmpMaxAppVersion = _cursor.getString(_cursorIndexOfMaxAppVersion);
                _item.setMaxAppVersion(_tmpMaxAppVersion);
                final String _tmpMinFirmwareVersion;
                _tmpMinFirmwareVersion = _cursor.getString(_cursorIndexOfMinFirmwareVersion);
                _item.setMinFirmwareVersion(_tmpMinFirmwareVersion);
                final String _tmpMaxFirmwareVersion;
                _tmpMaxFirmwareVersion = _cursor.getString(_cursorIndexOfMaxFirmwareVersion);
                _item.setMaxFirmwareVersion(_tmpMaxFirmwareVersion);
                final int _tmpHasHighVersion;
                _tmpHasHighVersion = _cursor.getInt(_cursorIndexOfHasHighVersion);
                _item.setHasHighVersion(_tmpHasHighVersion);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Cleanup matches the other reads: the cursor is closed first, then the pooled
            // statement is released.
            _cursor.close();
            _statement.release();
        }
    }
}
