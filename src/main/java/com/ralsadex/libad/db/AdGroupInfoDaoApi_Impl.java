/*
 * Stores and reads AdGroupInfoEntity rows in the tb_ad_group_info table through Room. The
 * constructor builds insert, delete and update adapters and a shared delete-all statement, all
 * bound to the one database handle. Each write method runs its adapter call inside its own
 * transaction. The two queries map cursor columns back onto a fresh entity through its setters.
 * Frame indexes pass through a converter to a string column and back, and the need-uid flag is
 * stored as 1 or 0.
 */
package com.ralsadex.libad.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ralsadex.libad.model.AdGroupInfoEntity;
import com.ralsadex.libad.utils.Converters;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class AdGroupInfoDaoApi_Impl implements AdGroupInfoDaoApi {
  /**
   * The single database handle behind every adapter, statement and query here; each public method
   * asserts it is not inside a suspending transaction before using it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AdGroupInfoEntity> __insertionAdapterOfAdGroupInfoEntity;

  /**
   * Shared by the binders, which call objectToString, and the queries, which call stringToObject,
   * so the frame_index column holds the converter's string form.
   */
  private final Converters.AdFrameIndexesConverter __adFrameIndexesConverter = new Converters.AdFrameIndexesConverter();

  private final EntityDeletionOrUpdateAdapter<AdGroupInfoEntity> __deletionAdapterOfAdGroupInfoEntity;

  private final EntityDeletionOrUpdateAdapter<AdGroupInfoEntity> __updateAdapterOfAdGroupInfoEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public AdGroupInfoDaoApi_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE makes SQLite delete an existing row that conflicts on a unique key and
    // insert the new one, instead of failing.
    this.__insertionAdapterOfAdGroupInfoEntity = new EntityInsertionAdapter<AdGroupInfoEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `tb_ad_group_info` (`group_code`,`frame_index`,`link_type`,`play_num`,`need_uid`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AdGroupInfoEntity value) {
        // Bind positions 1 to 5 follow the column order in createQuery, so reordering columns
        // there means reordering these binds too.
        if (value.getGroupCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getGroupCode());
        }
        final String _tmp;
        _tmp = __adFrameIndexesConverter.objectToString(value.getFrameIndexes());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        stmt.bindLong(3, value.getLimitType());
        stmt.bindLong(4, value.getPlayNumLimit());
        final int _tmp_1;
        // The boolean is stored as 1 or 0; the queries read any nonzero value back as true.
        _tmp_1 = value.isNeedUidLimit() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
      }
    };
    // Rows are matched on group_code alone, so the other fields of the entity passed in have no
    // effect on what is deleted.
    this.__deletionAdapterOfAdGroupInfoEntity = new EntityDeletionOrUpdateAdapter<AdGroupInfoEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `tb_ad_group_info` WHERE `group_code` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AdGroupInfoEntity value) {
        if (value.getGroupCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getGroupCode());
        }
      }
    };
    this.__updateAdapterOfAdGroupInfoEntity = new EntityDeletionOrUpdateAdapter<AdGroupInfoEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation abort the statement and throw. The row is found by
        // the entity's current group_code, which is also written back unchanged.
        return "UPDATE OR ABORT `tb_ad_group_info` SET `group_code` = ?,`frame_index` = ?,`link_type` = ?,`play_num` = ?,`need_uid` = ? WHERE `group_code` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AdGroupInfoEntity value) {
        if (value.getGroupCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getGroupCode());
        }
        final String _tmp;
        _tmp = __adFrameIndexesConverter.objectToString(value.getFrameIndexes());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        stmt.bindLong(3, value.getLimitType());
        stmt.bindLong(4, value.getPlayNumLimit());
        final int _tmp_1;
        _tmp_1 = value.isNeedUidLimit() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
        // Parameter 6 is the WHERE key and receives the same value as parameter 1.
        if (value.getGroupCode() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getGroupCode());
        }
      }
    };
    // Keeps one compiled statement for reuse; deleteAll must pair each acquire with a release.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tb_ad_group_info";
        return _query;
      }
    };
  }

  @Override
  public void insert(AdGroupInfoEntity entity) {
    // setTransactionSuccessful runs only after the adapter returns, so an exception skips it and
    // endTransaction in finally rolls the write back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAdGroupInfoEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(List<AdGroupInfoEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction, so a failure on any element rolls back every
      // row already inserted from it.
      __insertionAdapterOfAdGroupInfoEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(AdGroupInfoEntity entity) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows affected, which is 0 when no row has this group_code.
      _total += __deletionAdapterOfAdGroupInfoEntity.handle(entity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(List<AdGroupInfoEntity> entities) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple returns the sum of rows affected over the list.
      _total += __deletionAdapterOfAdGroupInfoEntity.handleMultiple(entities);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(AdGroupInfoEntity entity) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      _total += __updateAdapterOfAdGroupInfoEntity.handle(entity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(List<AdGroupInfoEntity> entities) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      _total += __updateAdapterOfAdGroupInfoEntity.handleMultiple(entities);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction opens and released in finally after it
    // ends, so it goes back to the pool even on failure.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    int _result = 0;
    __db.beginTransaction();
    try {
      // Returns the number of rows removed, which is 0 for an empty table.
      _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public AdGroupInfoEntity queryCode(String code) {
    // frame_index holds converter text, so ORDER BY compares those strings, and only the first row
    // is read below.
    final String _sql = "SELECT * FROM tb_ad_group_info WHERE group_code = ? ORDER BY frame_index";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null code binds NULL, and group_code = NULL matches no row in SQL, so the method then
    // returns null.
    if (code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getColumnIndexOrThrow throws if a column is absent. Note that link_type is read into
      // limitType.
      final int _cursorIndexOfGroupCode = CursorUtil.getColumnIndexOrThrow(_cursor, "group_code");
      final int _cursorIndexOfFrameIndexes = CursorUtil.getColumnIndexOrThrow(_cursor, "frame_index");
      final int _cursorIndexOfLimitType = CursorUtil.getColumnIndexOrThrow(_cursor, "link_type");
      final int _cursorIndexOfPlayNumLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "play_num");
      final int _cursorIndexOfNeedUidLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "need_uid");
      final AdGroupInfoEntity _result;
      // Only the first matching row becomes the result; with no match the method returns null
      // rather than throwing.
      if(_cursor.moveToFirst()) {
        _result = new AdGroupInfoEntity();
        final String _tmpGroupCode;
        _tmpGroupCode = _cursor.getString(_cursorIndexOfGroupCode);
        _result.setGroupCode(_tmpGroupCode);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfFrameIndexes);
        _result.setFrameIndexes(__adFrameIndexesConverter.stringToObject(_tmp));
        final int _tmpLimitType;
        _tmpLimitType = _cursor.getInt(_cursorIndexOfLimitType);
        _result.setLimitType(_tmpLimitType);
        final int _tmpPlayNumLimit;
        _tmpPlayNumLimit = _cursor.getInt(_cursorIndexOfPlayNumLimit);
        _result.setPlayNumLimit(_tmpPlayNumLimit);
        final boolean _tmpNeedUidLimit;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfNeedUidLimit);
        _tmpNeedUidLimit = _tmp_2 != 0;
        _result.setNeedUidLimit(_tmpNeedUidLimit);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor is closed and the query returned to Room's pool in finally, on success or
      // exception.
      _statement.release();
    }
  }

  @Override
  public List<AdGroupInfoEntity> queryAll() {
    final String _sql = "SELECT * FROM tb_ad_group_info";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfGroupCode = CursorUtil.getColumnIndexOrThrow(_cursor, "group_code");
      final int _cursorIndexOfFrameIndexes = CursorUtil.getColumnIndexOrThrow(_cursor, "frame_index");
      final int _cursorIndexOfLimitType = CursorUtil.getColumnIndexOrThrow(_cursor, "link_type");
      final int _cursorIndexOfPlayNumLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "play_num");
      final int _cursorIndexOfNeedUidLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "need_uid");
      // Sized to the row count; an empty table gives an empty list, not null.
      final List<AdGroupInfoEntity> _result = new ArrayList<AdGroupInfoEntity>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits every row exactly once.
      while(_cursor.moveToNext()) {
        final AdGroupInfoEntity _item;
        _item = new AdGroupInfoEntity();
        final String _tmpGroupCode;
        _tmpGroupCode = _cursor.getString(_cursorIndexOfGroupCode);
        _item.setGroupCode(_tmpGroupCode);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfFrameIndexes);
        _item.setFrameIndexes(__adFrameIndexesConverter.stringToObject(_tmp));
        final int _tmpLimitType;
        _tmpLimitType = _cursor.getInt(_cursorIndexOfLimitType);
        _item.setLimitType(_tmpLimitType);
        final int _tmpPlayNumLimit;
        _tmpPlayNumLimit = _cursor.getInt(_cursorIndexOfPlayNumLimit);
        _item.setPlayNumLimit(_tmpPlayNumLimit);
        final boolean _tmpNeedUidLimit;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfNeedUidLimit);
        _tmpNeedUidLimit = _tmp_2 != 0;
        _item.setNeedUidLimit(_tmpNeedUidLimit);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
