/*
 * Implements AdDefaultDaoApi for the tb_ad_default_resource table on a RoomDatabase, moving
 * AdResourceEntity objects to and from its fifteen columns. The constructor builds three entity
 * adapters (insert-or-replace, delete by resource_id, full update by resource_id) and three shared
 * statements for narrower writes, all tied to the same database. Each write method checks it is
 * not inside a suspending transaction, opens a transaction, runs one adapter or statement, marks
 * success and ends the transaction in finally, so an exception before success rolls the work back.
 * The two queries bind their arguments, read a cursor by column name into new entities, then close
 * the cursor and release the query.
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

import com.ralsadex.libad.model.AdResourceEntity;

import java.util.ArrayList;
import java.util.List;

public final class AdDefaultDaoApi_Impl implements AdDefaultDaoApi {
  /**
   * Database that owns every adapter and shared statement below; every write method runs its work
   * inside a transaction on it.
   */
  private final RoomDatabase __db;

  /**
   * Binds all fifteen entity fields in column order; INSERT OR REPLACE means a row that clashes on
   * a unique constraint is replaced rather than making the insert fail.
   */
  private final EntityInsertionAdapter<AdResourceEntity> __insertionAdapterOfAdResourceEntity;

  /**
   * Only the entity's resource id is read to build the DELETE; all other fields of the passed
   * entity are ignored.
   */
  private final EntityDeletionOrUpdateAdapter<AdResourceEntity> __deletionAdapterOfAdResourceEntity;

  /**
   * Rewrites every column of the row whose resource_id equals the entity's id; UPDATE OR ABORT
   * makes a constraint conflict fail the statement instead of replacing or skipping.
   */
  private final EntityDeletionOrUpdateAdapter<AdResourceEntity> __updateAdapterOfAdResourceEntity;

  /**
   * Changes only the link fields of one resource; like the other shared statements it is acquired
   * before use and released in finally so one compiled statement can be reused across calls.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  /**
   * Selects rows by img_url, so one call sets the same local_path on every resource that shares
   * that image URL.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateLocalPath;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public AdDefaultDaoApi_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAdResourceEntity = new EntityInsertionAdapter<AdResourceEntity>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind indexes used in bind below, from 1 for group_id to
        // 15 for dep_name; adding or moving a column means changing both together.
        return "INSERT OR REPLACE INTO `tb_ad_default_resource` (`group_id`,`group_code`,`frame_id`,`frame_name`,`frame_index`,`resource_id`,`resource_title`,`img_url`,`local_path`,`link_type`,`link_url`,`mini_id`,`file_md5`,`dep_id`,`dep_name`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AdResourceEntity value) {
        // The numeric fields are bound with bindLong; each String field binds NULL when absent, so
        // every one of the fifteen placeholders gets a value in either branch.
        stmt.bindLong(1, value.getGroupId());
        if (value.getGroupCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGroupCode());
        }
        stmt.bindLong(3, value.getFrameId());
        if (value.getFrameName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFrameName());
        }
        stmt.bindLong(5, value.getFrameIndex());
        if (value.getRId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getRId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTitle());
        }
        if (value.getImgUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getImgUrl());
        }
        if (value.getLocalPath() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLocalPath());
        }
        stmt.bindLong(10, value.getLinkType());
        if (value.getLinkUrl() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLinkUrl());
        }
        if (value.getMiniAppId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getMiniAppId());
        }
        if (value.getFileMd5() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getFileMd5());
        }
        stmt.bindLong(14, value.getDepId());
        if (value.getDepName() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getDepName());
        }
      }
    };
    this.__deletionAdapterOfAdResourceEntity = new EntityDeletionOrUpdateAdapter<AdResourceEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `tb_ad_default_resource` WHERE `resource_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AdResourceEntity value) {
        // A null id binds NULL, and resource_id = NULL is never true in SQL, so such an entity
        // deletes nothing and adds 0 to the count.
        if (value.getRId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getRId());
        }
      }
    };
    this.__updateAdapterOfAdResourceEntity = new EntityDeletionOrUpdateAdapter<AdResourceEntity>(__db) {
      @Override
      public String createQuery() {
        // resource_id appears both in SET and as the sixteenth parameter in WHERE, so the row is
        // found by the entity's id and that column is written back with the same value.
        return "UPDATE OR ABORT `tb_ad_default_resource` SET `group_id` = ?,`group_code` = ?,`frame_id` = ?,`frame_name` = ?,`frame_index` = ?,`resource_id` = ?,`resource_title` = ?,`img_url` = ?,`local_path` = ?,`link_type` = ?,`link_url` = ?,`mini_id` = ?,`file_md5` = ?,`dep_id` = ?,`dep_name` = ? WHERE `resource_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AdResourceEntity value) {
        stmt.bindLong(1, value.getGroupId());
        if (value.getGroupCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGroupCode());
        }
        stmt.bindLong(3, value.getFrameId());
        if (value.getFrameName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFrameName());
        }
        stmt.bindLong(5, value.getFrameIndex());
        if (value.getRId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getRId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTitle());
        }
        if (value.getImgUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getImgUrl());
        }
        if (value.getLocalPath() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLocalPath());
        }
        stmt.bindLong(10, value.getLinkType());
        if (value.getLinkUrl() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLinkUrl());
        }
        if (value.getMiniAppId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getMiniAppId());
        }
        if (value.getFileMd5() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getFileMd5());
        }
        stmt.bindLong(14, value.getDepId());
        if (value.getDepName() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getDepName());
        }
        // Index 16 is the WHERE key; a null id binds NULL, matches no row, and the update reports
        // 0.
        if (value.getRId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getRId());
        }
      }
    };
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only the three link columns change; every other column of the matching row keeps its
        // stored value.
        final String _query = "UPDATE tb_ad_default_resource SET link_type = ?, link_url = ?, mini_id = ? WHERE resource_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateLocalPath = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE tb_ad_default_resource SET local_path = ? WHERE img_url = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tb_ad_default_resource";
        return _query;
      }
    };
  }

  @Override
  public void insert(AdResourceEntity value) {
    // Throws if called while a suspending Room transaction is active on this thread, since these
    // methods block.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Nothing is returned, so the caller gets no row id back from the insert.
      __insertionAdapterOfAdResourceEntity.insert(value);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(List<AdResourceEntity> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in one transaction: if any insert throws, setTransactionSuccessful is
      // skipped and endTransaction rolls back the rows already written.
      __insertionAdapterOfAdResourceEntity.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(AdResourceEntity value) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns how many rows the DELETE removed, 0 when no row has the entity's id.
      _total +=__deletionAdapterOfAdResourceEntity.handle(value);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(List<AdResourceEntity> list) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the DELETE once per entity and sums the rows removed; for example,
      // three entities of which two exist in the table give 2.
      _total +=__deletionAdapterOfAdResourceEntity.handleMultiple(list);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(AdResourceEntity value) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the number of rows changed, 0 when no row has the entity's resource id.
      _total +=__updateAdapterOfAdResourceEntity.handle(value);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(List<AdResourceEntity> list) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Counts are summed across the list in one transaction; a failure on any entity rolls back
      // the earlier updates of this call.
      _total +=__updateAdapterOfAdResourceEntity.handleMultiple(list);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(int linkType, String linkUrl, String miniId, String resId) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement; it must be paired with the release in
    // finally so later calls can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    // Arguments follow the shared SQL's placeholder order: link type, link URL, mini id, then the
    // resource id used in WHERE.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, linkType);
    _argIndex = 2;
    if (linkUrl == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, linkUrl);
    }
    _argIndex = 3;
    if (miniId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, miniId);
    }
    _argIndex = 4;
    if (resId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, resId);
    }
    // Binding happens before the transaction begins; only the execution runs inside it.
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the rows changed, 0 when resId matches nothing or is null.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Released after endTransaction, including when the execution threw.
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  @Override
  public int updateLocalPath(String localPath, String imgUrl) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLocalPath.acquire();
    int _argIndex = 1;
    if (localPath == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, localPath);
    }
    _argIndex = 2;
    // A null imgUrl binds NULL, which img_url = ? never matches, so the call updates nothing and
    // returns 0.
    if (imgUrl == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, imgUrl);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateLocalPath.release(_stmt);
    }
  }

  @Override
  public int deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Returns how many rows were removed; 0 when the table was already empty.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<AdResourceEntity> queryByCodeAndFIndex(String code, int frameIndex) {
    // Rows whose local_path is NULL are left out, so only resources with a stored local path for
    // this group code and frame index come back.
    final String _sql = "SELECT * FROM tb_ad_default_resource WHERE group_code = ? AND frame_index = ? AND local_path IS NOT NULL";
    // A pooled query with room for two arguments; it is released in finally after the cursor
    // closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null code binds NULL, and group_code = NULL matches nothing, giving an empty list.
    if (code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, frameIndex);
    __db.assertNotSuspendingTransaction();
    // The false argument asks for the cursor not to be copied, and no cancellation signal is
    // passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once before the loop; getColumnIndexOrThrow throws
      // if the result lacks any of them.
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
      final int _cursorIndexOfGroupCode = CursorUtil.getColumnIndexOrThrow(_cursor, "group_code");
      final int _cursorIndexOfFrameId = CursorUtil.getColumnIndexOrThrow(_cursor, "frame_id");
      final int _cursorIndexOfFrameName = CursorUtil.getColumnIndexOrThrow(_cursor, "frame_name");
      final int _cursorIndexOfFrameIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "frame_index");
      final int _cursorIndexOfRId = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_title");
      final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "img_url");
      final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "local_path");
      final int _cursorIndexOfLinkType = CursorUtil.getColumnIndexOrThrow(_cursor, "link_type");
      final int _cursorIndexOfLinkUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "link_url");
      final int _cursorIndexOfMiniAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "mini_id");
      final int _cursorIndexOfFileMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "file_md5");
      final int _cursorIndexOfDepId = CursorUtil.getColumnIndexOrThrow(_cursor, "dep_id");
      final int _cursorIndexOfDepName = CursorUtil.getColumnIndexOrThrow(_cursor, "dep_name");
      // getCount presizes the list; when no row matches, an empty list is returned, not null.
      final List<AdResourceEntity> _result = new ArrayList<AdResourceEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AdResourceEntity _item;
        // Each row gets a fresh entity filled through setters, so the entity needs a no-argument
        // constructor and a setter for each of the fifteen columns.
        _item = new AdResourceEntity();
        final long _tmpGroupId;
        _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
        _item.setGroupId(_tmpGroupId);
        final String _tmpGroupCode;
        _tmpGroupCode = _cursor.getString(_cursorIndexOfGroupCode);
        _item.setGroupCode(_tmpGroupCode);
        final long _tmpFrameId;
        _tmpFrameId = _cursor.getLong(_cursorIndexOfFrameId);
        _item.setFrameId(_tmpFrameId);
        final String _tmpFrameName;
        _tmpFrameName = _cursor.getString(_cursorIndexOfFrameName);
        _item.setFrameName(_tmpFrameName);
        final int _tmpFrameIndex;
        _tmpFrameIndex = _cursor.getInt(_cursorIndexOfFrameIndex);
        _item.setFrameIndex(_tmpFrameIndex);
        final String _tmpRId;
        _tmpRId = _cursor.getString(_cursorIndexOfRId);
        _item.setRId(_tmpRId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final String _tmpImgUrl;
        _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl);
        _item.setImgUrl(_tmpImgUrl);
        final String _tmpLocalPath;
        _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
        _item.setLocalPath(_tmpLocalPath);
        final int _tmpLinkType;
        _tmpLinkType = _cursor.getInt(_cursorIndexOfLinkType);
        _item.setLinkType(_tmpLinkType);
        final String _tmpLinkUrl;
        _tmpLinkUrl = _cursor.getString(_cursorIndexOfLinkUrl);
        _item.setLinkUrl(_tmpLinkUrl);
        final String _tmpMiniId;
        _tmpMiniId = _cursor.getString(_cursorIndexOfMiniAppId);
        _item.setMiniAppId(_tmpMiniId);
        final String _tmpFileMd5;
        _tmpFileMd5 = _cursor.getString(_cursorIndexOfFileMd5);
        _item.setFileMd5(_tmpFileMd5);
        final long _tmpDepId;
        _tmpDepId = _cursor.getLong(_cursorIndexOfDepId);
        _item.setDepId(_tmpDepId);
        final String _tmpDepName;
        _tmpDepName = _cursor.getString(_cursorIndexOfDepName);
        _item.setDepName(_tmpDepName);
        _result.add(_item);
      }
      // No ORDER BY is used, so the list follows whatever row order SQLite returns.
      return _result;
    } finally {
      // The cursor is closed before the query goes back to the pool, also when reading a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AdResourceEntity> queryAll() {
    // Unlike queryByCodeAndFIndex, this returns rows with a NULL local_path as well.
    final String _sql = "SELECT * FROM tb_ad_default_resource";
    // Zero arguments, so nothing is bound before running the query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
      final int _cursorIndexOfGroupCode = CursorUtil.getColumnIndexOrThrow(_cursor, "group_code");
      final int _cursorIndexOfFrameId = CursorUtil.getColumnIndexOrThrow(_cursor, "frame_id");
      final int _cursorIndexOfFrameName = CursorUtil.getColumnIndexOrThrow(_cursor, "frame_name");
      final int _cursorIndexOfFrameIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "frame_index");
      final int _cursorIndexOfRId = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_title");
      final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "img_url");
      final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "local_path");
      final int _cursorIndexOfLinkType = CursorUtil.getColumnIndexOrThrow(_cursor, "link_type");
      final int _cursorIndexOfLinkUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "link_url");
      final int _cursorIndexOfMiniAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "mini_id");
      final int _cursorIndexOfFileMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "file_md5");
      final int _cursorIndexOfDepId = CursorUtil.getColumnIndexOrThrow(_cursor, "dep_id");
      final int _cursorIndexOfDepName = CursorUtil.getColumnIndexOrThrow(_cursor, "dep_name");
      final List<AdResourceEntity> _result = new ArrayList<AdResourceEntity>(_cursor.getCount());
      // Same column-to-setter mapping as in queryByCodeAndFIndex; a change to the entity's columns
      // must be made in both loops.
      while(_cursor.moveToNext()) {
        final AdResourceEntity _item;
        _item = new AdResourceEntity();
        final long _tmpGroupId;
        _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
        _item.setGroupId(_tmpGroupId);
        final String _tmpGroupCode;
        _tmpGroupCode = _cursor.getString(_cursorIndexOfGroupCode);
        _item.setGroupCode(_tmpGroupCode);
        final long _tmpFrameId;
        _tmpFrameId = _cursor.getLong(_cursorIndexOfFrameId);
        _item.setFrameId(_tmpFrameId);
        final String _tmpFrameName;
        _tmpFrameName = _cursor.getString(_cursorIndexOfFrameName);
        _item.setFrameName(_tmpFrameName);
        final int _tmpFrameIndex;
        _tmpFrameIndex = _cursor.getInt(_cursorIndexOfFrameIndex);
        _item.setFrameIndex(_tmpFrameIndex);
        final String _tmpRId;
        _tmpRId = _cursor.getString(_cursorIndexOfRId);
        _item.setRId(_tmpRId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final String _tmpImgUrl;
        _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl);
        _item.setImgUrl(_tmpImgUrl);
        final String _tmpLocalPath;
        _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
        _item.setLocalPath(_tmpLocalPath);
        final int _tmpLinkType;
        _tmpLinkType = _cursor.getInt(_cursorIndexOfLinkType);
        _item.setLinkType(_tmpLinkType);
        final String _tmpLinkUrl;
        _tmpLinkUrl = _cursor.getString(_cursorIndexOfLinkUrl);
        _item.setLinkUrl(_tmpLinkUrl);
        final String _tmpMiniId;
        _tmpMiniId = _cursor.getString(_cursorIndexOfMiniAppId);
        _item.setMiniAppId(_tmpMiniId);
        final String _tmpFileMd5;
        _tmpFileMd5 = _cursor.getString(_cursorIndexOfFileMd5);
        _item.setFileMd5(_tmpFileMd5);
        final long _tmpDepId;
        _tmpDepId = _cursor.getLong(_cursorIndexOfDepId);
        _item.setDepId(_tmpDepId);
        final String _tmpDepName;
        _tmpDepName = _cursor.getString(_cursorIndexOfDepName);
        _item.setDepName(_tmpDepName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
