/*
 * Stores shopping-cart rows in tb_cart_info through a RoomDatabase. Inserts replace on conflict,
 * and rows are addressed by the productId and attrIds pair for delete, checked and buyNum updates,
 * while a list of combined productIdAndAttrIds keys can be deleted in one statement. Fixed-text
 * statements are built once in the constructor as SharedSQLiteStatement objects. Each method
 * acquires one, binds it, runs it inside a transaction and releases it in finally, so the compiled
 * statement can be reused by later calls. Reads go through DBUtil.query and map cursor columns
 * back onto CartInfo. insertOrUpdateBuyNum wraps the parent class's logic in one transaction.
 */
package com.ralsadex.bmcomm.room.daos;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ralsadex.bmcomm.room.entitys.CartInfo;

import java.util.ArrayList;
import java.util.List;

public final class CartDaoApi_Impl extends CartDaoApi {
    /**
     * Database all statements compile against and all transactions begin on; every method here
     * depends on it.
     */
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<CartInfo> __insertionAdapterOfCartInfo;
    /**
     * Each of these shared statements has fixed SQL, so one compiled copy is kept per query and
     * handed out by acquire and taken back by release.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    private final SharedSQLiteStatement __preparedStmtOfDelete;
    private final SharedSQLiteStatement __preparedStmtOfUpdateChecked;
    private final SharedSQLiteStatement __preparedStmtOfUpdateAllChecked;
    private final SharedSQLiteStatement __preparedStmtOfUpdateBuyNum;

    public CartDaoApi_Impl(RoomDatabase __db) {
        this.__db = __db;
        // Because the statement is INSERT OR REPLACE, a row that clashes on a unique or primary
        // key is deleted and replaced by the new one instead of failing the insert.
        this.__insertionAdapterOfCartInfo = new EntityInsertionAdapter<CartInfo>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `tb_cart_info` (`time`,`productId`,`attrIds`,`buyNum`,`checked`,`type`,`nowPromotion`,`productIdAndAttrIds`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CartInfo cartInfo) {
                // Bind positions 1 to 8 must follow the column order in createQuery exactly;
                // reordering either side silently writes values into the wrong columns.
                stmt.bindLong(1, cartInfo.getTime());
                // Null Strings go through bindNull because bindString does not accept null; the
                // stored column then holds SQL NULL.
                if (cartInfo.getProductId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, cartInfo.getProductId());
                }
                if (cartInfo.getAttrIds() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, cartInfo.getAttrIds());
                }
                stmt.bindLong(4, cartInfo.getBuyNum());
                final int _tmp;
                // SQLite has no boolean type, so checked is stored as 1 or 0; the read methods
                // turn any nonzero value back into true.
                _tmp = cartInfo.isChecked() ? 1 : 0;
                stmt.bindLong(5, _tmp);
                if (cartInfo.getType() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, cartInfo.getType());
                }
                if (cartInfo.getNowPromotion() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, cartInfo.getNowPromotion());
                }
                if (cartInfo.getProductIdAndAttrIds() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, cartInfo.getProductIdAndAttrIds());
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The table name differs in case from the insert's tb_cart_info; SQLite matches
                // table names without regard to case, so both refer to the same table.
                return "DELETE from TB_CART_INFO";
            }
        };
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // With SQL '=', a NULL argument never matches, so a null productId or attrIds
                // deletes nothing; the same holds for the two UPDATE statements below.
                return "DELETE from TB_CART_INFO WHERE productId = ? AND attrIds = ?";
            }
        };
        this.__preparedStmtOfUpdateChecked = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE TB_CART_INFO SET checked = ? WHERE productId = ? AND attrIds = ?";
            }
        };
        this.__preparedStmtOfUpdateAllChecked = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE TB_CART_INFO SET checked = ?";
            }
        };
        this.__preparedStmtOfUpdateBuyNum = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE TB_CART_INFO SET buyNum = ? WHERE productId = ? AND attrIds = ?";
            }
        };
    }

    @Override
    public void insert(final CartInfo... products) {
        // Room throws here if the call is made inside a suspending transaction, where a blocking
        // transaction on this thread is not allowed.
        __db.assertNotSuspendingTransaction();
        // All products are written in one transaction, so for three products the three INSERT OR
        // REPLACE runs commit together or not at all.
        __db.beginTransaction();
        try {
            __insertionAdapterOfCartInfo.insert(products);
            // Only reached when every insert succeeded; if one throws, endTransaction in finally
            // runs without this mark and rolls the whole batch back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertOrUpdateBuyNum(CartInfo products) {
        __db.beginTransaction();
        try {
            // Whatever the parent method reads and writes through this DAO on this thread joins
            // the open transaction, so its steps commit or roll back as one unit.
            super.insertOrUpdateBuyNum(products);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and released in finally, so it goes
        // back for reuse even if the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            // The affected-row count returned by executeUpdateDelete is discarded; callers cannot
            // tell whether any row existed.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public void delete(final String productId, final String attrIds) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        // Arguments are bound before the transaction opens; position 1 is productId and 2 is
        // attrIds, matching the WHERE clause.
        if (productId == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, productId);
        }
        if (attrIds == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindString(2, attrIds);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDelete.release(_stmt);
        }
    }

    @Override
    public void updateChecked(final String productId, final String attrIds, final boolean checked) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateChecked.acquire();
        // Indices follow the order of the placeholders: 1 is the new checked value, 2 is
        // productId, 3 is attrIds.
        int _argIndex = 1;
        final int _tmp;
        _tmp = checked ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        if (productId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, productId);
        }
        _argIndex = 3;
        if (attrIds == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, attrIds);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateChecked.release(_stmt);
        }
    }

    @Override
    public void updateAllChecked(final boolean checked) {
        __db.assertNotSuspendingTransaction();
        // The statement has no WHERE clause, so every cart row gets the same checked value.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAllChecked.acquire();
        int _argIndex = 1;
        final int _tmp;
        _tmp = checked ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateAllChecked.release(_stmt);
        }
    }

    @Override
    public void updateBuyNum(final String productId, final String attrIds, final int buyNum) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBuyNum.acquire();
        int _argIndex = 1;
        // buyNum is stored exactly as given; zero or negative counts are not rejected here.
        _stmt.bindLong(_argIndex, buyNum);
        _argIndex = 2;
        if (productId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, productId);
        }
        _argIndex = 3;
        if (attrIds == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, attrIds);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateBuyNum.release(_stmt);
        }
    }

    @Override
    public List<CartInfo> queryAll() {
        // Only seven columns are selected; productIdAndAttrIds is not read from the table, so
        // returned items never get that field from the row. Larger time values come first.
        final String _sql = "SELECT time,productId,attrIds,buyNum,checked,type,nowPromotion FROM TB_CART_INFO order by time desc";
        // The query object comes from a shared pool with zero bind arguments and is released in
        // finally along with the cursor.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // false asks for no copied cursor and null means no cancellation signal; the cursor reads
        // straight from the database.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Each lookup throws if the column is missing from the result, rather than returning
            // -1 and failing later while reading a row.
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
            final int _cursorIndexOfAttrIds = CursorUtil.getColumnIndexOrThrow(_cursor, "attrIds");
            final int _cursorIndexOfBuyNum = CursorUtil.getColumnIndexOrThrow(_cursor, "buyNum");
            final int _cursorIndexOfChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "checked");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfNowPromotion = CursorUtil.getColumnIndexOrThrow(_cursor, "nowPromotion");
            // The list is sized from the row count so it does not grow while rows are added.
            final List<CartInfo> _result = new ArrayList<CartInfo>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final String _tmpProductId;
                _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
                final String _tmpAttrIds;
                _tmpAttrIds = _cursor.getString(_cursorIndexOfAttrIds);
                final int _tmpBuyNum;
                _tmpBuyNum = _cursor.getInt(_cursorIndexOfBuyNum);
                final boolean _tmpChecked;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfChecked);
                _tmpChecked = _tmp != 0;
                // The constructor takes productId, attrIds, buyNum and checked; time, type and
                // nowPromotion are set afterwards through setters.
                final CartInfo _item = new CartInfo(_tmpProductId,_tmpAttrIds,_tmpBuyNum,_tmpChecked);
                final long _tmpTime;
                _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                _item.setTime(_tmpTime);
                final String _tmpType;
                _tmpType = _cursor.getString(_cursorIndexOfType);
                _item.setType(_tmpType);
                final String _tmpNowPromotion;
                _tmpNowPromotion = _cursor.getString(_cursorIndexOfNowPromotion);
                _item.setNowPromotion(_tmpNowPromotion);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int queryCount() {
        // sum() always yields exactly one row; on an empty table its value is NULL, and getInt
        // reads that as 0. Rows with buyNum 2 and 3 give 5.
        final String _sql = "SELECT sum(buyNum) FROM TB_CART_INFO";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            if(_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public CartInfo queryCartInfo(final String productId, final String attrIds) {
        // Only the first matching row is mapped; with no ORDER BY, which row comes first is
        // unspecified if several share the same pair.
        final String _sql = "SELECT time,productId,attrIds,buyNum,checked,type,nowPromotion FROM TB_CART_INFO WHERE productId=? AND attrIds=?";
        // The 2 reserves two bind slots, filled below in placeholder order.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (productId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, productId);
        }
        _argIndex = 2;
        if (attrIds == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, attrIds);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
            final int _cursorIndexOfAttrIds = CursorUtil.getColumnIndexOrThrow(_cursor, "attrIds");
            final int _cursorIndexOfBuyNum = CursorUtil.getColumnIndexOrThrow(_cursor, "buyNum");
            final int _cursorIndexOfChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "checked");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfNowPromotion = CursorUtil.getColumnIndexOrThrow(_cursor, "nowPromotion");
            final CartInfo _result;
            if(_cursor.moveToFirst()) {
                final String _tmpProductId;
                _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
                final String _tmpAttrIds;
                _tmpAttrIds = _cursor.getString(_cursorIndexOfAttrIds);
                final int _tmpBuyNum;
                _tmpBuyNum = _cursor.getInt(_cursorIndexOfBuyNum);
                final boolean _tmpChecked;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfChecked);
                _tmpChecked = _tmp != 0;
                _result = new CartInfo(_tmpProductId,_tmpAttrIds,_tmpBuyNum,_tmpChecked);
                final long _tmpTime;
                _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                _result.setTime(_tmpTime);
                final String _tmpType;
                _tmpType = _cursor.getString(_cursorIndexOfType);
                _result.setType(_tmpType);
                final String _tmpNowPromotion;
                _tmpNowPromotion = _cursor.getString(_cursorIndexOfNowPromotion);
                _result.setNowPromotion(_tmpNowPromotion);
            } else {
                // No matching row, including a null argument that '=' can never match, gives null
                // rather than an empty CartInfo.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void delete(final List<String> productIdAndAttrIdsList) {
        __db.assertNotSuspendingTransaction();
        // The IN list gets one placeholder per key, so three keys produce "in(?,?,?)".
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE from TB_CART_INFO where productIdAndAttrIds in(");
        final int _inputSize = productIdAndAttrIdsList.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Because the SQL text depends on the list size, the statement is compiled fresh on each
        // call instead of being a shared prepared statement.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // Keys are bound in list order at positions 1 to n; a null key binds NULL, which IN never
        // matches.
        for (String _item : productIdAndAttrIdsList) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
