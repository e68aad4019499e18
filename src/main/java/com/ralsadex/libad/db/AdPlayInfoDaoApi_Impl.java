/*
 * Stores and reads rows of the tb_ad_play_info table through Room for AdPlayInfoDaoApi. The
 * constructor builds one insert adapter, delete and update adapters keyed on resource_id plus
 * play_time, and two reusable delete statements, all bound to the single RoomDatabase passed in.
 * Each write opens its own transaction, marks it successful only after the statement completes,
 * and ends it in finally, so a thrown exception rolls the write back. Count queries bind their
 * arguments into a pooled RoomSQLiteQuery, read the one COUNT(*) value, then close the cursor and
 * release the query.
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

import com.ralsadex.libad.model.AdPlayInfoEntity;

import java.util.ArrayList;
import java.util.List;

public final class AdPlayInfoDaoApi_Impl implements AdPlayInfoDaoApi {
  /**
   * Every adapter and statement below is bound to this database, which also supplies transaction
   * control and the suspending-transaction check each method runs first.
   */
  private final RoomDatabase __db;

  /**
   * Uses INSERT OR REPLACE, so a row that conflicts with an existing row on a unique constraint
   * replaces that row instead of failing.
   */
  private final EntityInsertionAdapter<AdPlayInfoEntity> __insertionAdapterOfAdPlayInfoEntity;

  /**
   * Matches rows only on the entity's resource_id and play_time; the other fields of the passed
   * entity play no part in a delete.
   */
  private final EntityDeletionOrUpdateAdapter<AdPlayInfoEntity> __deletionAdapterOfAdPlayInfoEntity;

  /**
   * Rewrites all five columns of rows matched by the entity's resource_id and play_time; OR ABORT
   * makes a constraint conflict fail the statement rather than replace a row.
   */
  private final EntityDeletionOrUpdateAdapter<AdPlayInfoEntity> __updateAdapterOfAdPlayInfoEntity;

  /**
   * Compiled once and reused; each use must acquire it and release it afterwards so the next call
   * can take it again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Reused under the same acquire and release rule; its single placeholder is rebound on every
   * call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteBeforeTime;

  public AdPlayInfoDaoApi_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAdPlayInfoEntity = new EntityInsertionAdapter<AdPlayInfoEntity>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes bind indexes 1 to 5 in bind below, so changing one means
        // changing the other.
        return "INSERT OR REPLACE INTO `tb_ad_play_info` (`group_code`,`frame_id`,`resource_id`,`play_time`,`account_id`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AdPlayInfoEntity value) {
        // A null getter binds SQL NULL, because bindString on the Android statement rejects a null
        // value.
        if (value.getGroupCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getGroupCode());
        }
        // frame_id and play_time go through bindLong, so this code has no null branch for them.
        stmt.bindLong(2, value.getFrameId());
        if (value.getRId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRId());
        }
        stmt.bindLong(4, value.getPlayTime());
        if (value.getUid() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUid());
        }
      }
    };
    this.__deletionAdapterOfAdPlayInfoEntity = new EntityDeletionOrUpdateAdapter<AdPlayInfoEntity>(__db) {
      @Override
      public String createQuery() {
        // These two columns act as the row identity for both delete and update.
        return "DELETE FROM `tb_ad_play_info` WHERE `resource_id` = ? AND `play_time` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AdPlayInfoEntity value) {
        if (value.getRId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getRId());
        }
        stmt.bindLong(2, value.getPlayTime());
      }
    };
    this.__updateAdapterOfAdPlayInfoEntity = new EntityDeletionOrUpdateAdapter<AdPlayInfoEntity>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 6 and 7 repeat resource_id and play_time for the WHERE clause.
        return "UPDATE OR ABORT `tb_ad_play_info` SET `group_code` = ?,`frame_id` = ?,`resource_id` = ?,`play_time` = ?,`account_id` = ? WHERE `resource_id` = ? AND `play_time` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AdPlayInfoEntity value) {
        if (value.getGroupCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getGroupCode());
        }
        stmt.bindLong(2, value.getFrameId());
        if (value.getRId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRId());
        }
        stmt.bindLong(4, value.getPlayTime());
        if (value.getUid() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUid());
        }
        // The WHERE values come from the same entity as the SET values, so indexes 3 and 6, and 4
        // and 7, always carry equal values. An update can therefore only touch a row that already
        // has this resource_id and play_time, and it can't move that row to new values of either
        // column.
        if (value.getRId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getRId());
        }
        stmt.bindLong(7, value.getPlayTime());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tb_ad_play_info";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteBeforeTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Strict less-than: a row whose play_time equals the argument is kept.
        final String _query = "DELETE FROM tb_ad_play_info WHERE play_time < ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(AdPlayInfoEntity data) {
    // Room rejects this blocking call while a suspending transaction is active on the database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAdPlayInfoEntity.insert(data);
      // Skipped if insert throws; endTransaction in finally then rolls the write back instead of
      // committing it.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(List<AdPlayInfoEntity> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes through one transaction, so a failure partway through leaves none of
      // the list written.
      __insertionAdapterOfAdPlayInfoEntity.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(AdPlayInfoEntity data) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows affected, which is 0 when no row matches.
      _total +=__deletionAdapterOfAdPlayInfoEntity.handle(data);
      __db.setTransactionSuccessful();
      // Returning inside try still runs endTransaction in finally before the count reaches the
      // caller.
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(List<AdPlayInfoEntity> datas) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple sums the affected-row counts over the list; an empty list gives 0.
      _total +=__deletionAdapterOfAdPlayInfoEntity.handleMultiple(datas);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(AdPlayInfoEntity data) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The result is 0 when no row has the entity's resource_id and play_time.
      _total +=__updateAdapterOfAdPlayInfoEntity.handle(data);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(List<AdPlayInfoEntity> datas) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfAdPlayInfoEntity.handleMultiple(datas);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally after endTransaction, so the
    // statement goes back for reuse even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Returns the number of rows removed.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public int deleteBeforeTime(long playTime) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBeforeTime.acquire();
    int _argIndex = 1;
    // The value is bound before the transaction begins; index 1 is the only placeholder.
    _stmt.bindLong(_argIndex, playTime);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteBeforeTime.release(_stmt);
    }
  }

  @Override
  public int queryPlayCountByGCode(String gCode, long startTime, long endTime) {
    // BETWEEN includes both ends. With startTime 100 and endTime 200, rows at play_time 100 and at
    // 200 both count. If startTime is greater than endTime, the count is 0.
    final String _sql = "SELECT COUNT(*) FROM tb_ad_play_info WHERE group_code = ? AND play_time BETWEEN ? AND ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // A null gCode binds NULL, and group_code = NULL is never true in SQL, so the count comes out
    // 0.
    if (gCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, gCode);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 3;
    _statement.bindLong(_argIndex, endTime);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // An aggregate without GROUP BY yields exactly one row, so the 0 fallback applies only if
      // the cursor comes back empty.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // Releasing returns the RoomSQLiteQuery to Room's shared pool, so it must not be used after
      // this.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int queryPlayCountByGIdAndUId(String gId, String uId, long startTime, long endTime) {
    // Both group_code and account_id must match; a null gId or uId makes the count 0.
    final String _sql = "SELECT COUNT(*) FROM tb_ad_play_info WHERE group_code = ? AND account_id = ? AND play_time BETWEEN ? AND ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (gId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, gId);
    }
    _argIndex = 2;
    if (uId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uId);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 4;
    _statement.bindLong(_argIndex, endTime);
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
  public int queryPlayCountByFId(long fId, long startTime, long endTime) {
    // Same inclusive window, filtered on frame_id bound as a long.
    final String _sql = "SELECT COUNT(*) FROM tb_ad_play_info WHERE frame_id = ? AND play_time BETWEEN ? AND ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, fId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 3;
    _statement.bindLong(_argIndex, endTime);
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
  public int queryPlayCountByFIdAndUId(long fId, String uId, long startTime, long endTime) {
    // A row must match both frame_id and account_id; a null uId gives 0.
    final String _sql = "SELECT COUNT(*) FROM tb_ad_play_info WHERE frame_id = ? AND account_id = ? AND play_time BETWEEN ? AND ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, fId);
    _argIndex = 2;
    if (uId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uId);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 4;
    _statement.bindLong(_argIndex, endTime);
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
  public int queryPlayCountByRId(long rId, long startTime, long endTime) {
    // Same inclusive window, filtered on resource_id with the argument bound through bindLong.
    final String _sql = "SELECT COUNT(*) FROM tb_ad_play_info WHERE resource_id = ? AND play_time BETWEEN ? AND ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, rId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 3;
    _statement.bindLong(_argIndex, endTime);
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
  public int queryPlayCountByRIdAndUId(long rId, String uId, long startTime, long endTime) {
    // A row must match both resource_id and account_id within the inclusive window.
    final String _sql = "SELECT COUNT(*) FROM tb_ad_play_info WHERE resource_id = ? AND account_id = ? AND play_time BETWEEN ? AND ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, rId);
    _argIndex = 2;
    if (uId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uId);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 4;
    _statement.bindLong(_argIndex, endTime);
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
  public List<AdPlayInfoEntity> queryAll() {
    // No ORDER BY, so the list order is whatever order SQLite returns.
    final String _sql = "SELECT * FROM tb_ad_play_info";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once before the loop, and a missing column throws
      // instead of reading the wrong field.
      final int _cursorIndexOfGroupCode = CursorUtil.getColumnIndexOrThrow(_cursor, "group_code");
      final int _cursorIndexOfFrameId = CursorUtil.getColumnIndexOrThrow(_cursor, "frame_id");
      final int _cursorIndexOfRId = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_id");
      final int _cursorIndexOfPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "play_time");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
      // The list is sized from getCount. An empty table returns an empty list, not null.
      final List<AdPlayInfoEntity> _result = new ArrayList<AdPlayInfoEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AdPlayInfoEntity _item;
        _item = new AdPlayInfoEntity();
        final String _tmpGroupCode;
        // getString returns null for SQL NULL, so a NULL text column comes back as a null field.
        _tmpGroupCode = _cursor.getString(_cursorIndexOfGroupCode);
        _item.setGroupCode(_tmpGroupCode);
        final long _tmpFrameId;
        _tmpFrameId = _cursor.getLong(_cursorIndexOfFrameId);
        _item.setFrameId(_tmpFrameId);
        final String _tmpRId;
        _tmpRId = _cursor.getString(_cursorIndexOfRId);
        _item.setRId(_tmpRId);
        final long _tmpPlayTime;
        _tmpPlayTime = _cursor.getLong(_cursorIndexOfPlayTime);
        _item.setPlayTime(_tmpPlayTime);
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
