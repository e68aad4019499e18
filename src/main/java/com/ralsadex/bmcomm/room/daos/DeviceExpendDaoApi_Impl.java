package com.ralsadex.bmcomm.room.daos;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ralsadex.bmcomm.room.entitys.DevExpandInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO implementation for the device expand table tb_dev_expand.
 */
public final class DeviceExpendDaoApi_Impl implements DeviceExpendDaoApi {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<DevExpandInfoBean> __insertionAdapterOfDevExpandInfoBean;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllDeviceExpands;

    public DeviceExpendDaoApi_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDevExpandInfoBean = new EntityInsertionAdapter<DevExpandInfoBean>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `tb_dev_expand` (`deviceId`,`mac`,`did`,`ssid`,`tcpStatus`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DevExpandInfoBean value) {
                bindString(stmt, 1, value.deviceId);
                bindString(stmt, 2, value.mac);
                bindString(stmt, 3, value.did);
                bindString(stmt, 4, value.ssid);
                bindString(stmt, 5, value.tcpStatus);
            }
        };
        this.__preparedStmtOfDeleteAllDeviceExpands = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE from TB_DEV_EXPAND";
            }
        };
    }

    private static void bindString(SupportSQLiteStatement stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }

    @Override
    public List<DevExpandInfoBean> query() {
        return read(RoomSQLiteQuery.acquire("SELECT * FROM TB_DEV_EXPAND", 0));
    }

    @Override
    public List<DevExpandInfoBean> getDeviceExpandByDeviceId(String deviceId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
                "SELECT * FROM TB_DEV_EXPAND WHERE deviceId = ? ORDER BY rowid DESC", 1);
        if (deviceId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, deviceId);
        }
        return read(_statement);
    }

    private List<DevExpandInfoBean> read(RoomSQLiteQuery _statement) {
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
            final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
            final int _cursorIndexOfDid = CursorUtil.getColumnIndexOrThrow(_cursor, "did");
            final int _cursorIndexOfSsid = CursorUtil.getColumnIndexOrThrow(_cursor, "ssid");
            final int _cursorIndexOfTcpStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "tcpStatus");
            final List<DevExpandInfoBean> _result = new ArrayList<DevExpandInfoBean>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final DevExpandInfoBean _item = new DevExpandInfoBean();
                _item.deviceId = _cursor.getString(_cursorIndexOfDeviceId);
                _item.mac = _cursor.getString(_cursorIndexOfMac);
                _item.did = _cursor.getString(_cursorIndexOfDid);
                _item.ssid = _cursor.getString(_cursorIndexOfSsid);
                _item.tcpStatus = _cursor.getString(_cursorIndexOfTcpStatus);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void insert(List<DevExpandInfoBean> l) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfDevExpandInfoBean.insert(l);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAllDeviceExpands() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllDeviceExpands.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAllDeviceExpands.release(_stmt);
        }
    }
}
