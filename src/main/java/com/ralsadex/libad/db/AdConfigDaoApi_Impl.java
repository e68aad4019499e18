/*
 * Stores and reads ad resource rows in the tb_ad_config_resource table by mapping each
 * AdConfigEntity field to one column and back. The constructor builds every insert, delete, update
 * and fixed-SQL statement once against the given RoomDatabase, and the DAO methods then reuse
 * them. Each write first checks that no suspending transaction is active, runs in its own
 * transaction, and commits only if the statement returns without throwing. Deletes and updates
 * locate rows by resource_id. The three queries read a cursor, look up column positions by name,
 * and build a new entity per row.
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

import com.ralsadex.libad.model.AdConfigEntity;

import java.util.ArrayList;
import java.util.List;

public final class AdConfigDaoApi_Impl implements AdConfigDaoApi {
  /**
   * Database that every statement here is compiled against and whose
   * beginTransaction/endTransaction pair wraps each write.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole entities with INSERT OR REPLACE, so a row that hits a uniqueness conflict is
   * deleted and replaced by the new values instead of failing the insert.
   */
  private final EntityInsertionAdapter<AdConfigEntity> __insertionAdapterOfAdConfigEntity;

  /**
   * Removes rows whose resource_id equals the entity's getRId(); no other field of the entity is
   * consulted.
   */
  private final EntityDeletionOrUpdateAdapter<AdConfigEntity> __deletionAdapterOfAdConfigEntity;

  /**
   * Rewrites all seventeen columns of the row found by resource_id, using OR ABORT so a constraint
   * conflict throws and the surrounding transaction is rolled back.
   */
  private final EntityDeletionOrUpdateAdapter<AdConfigEntity> __updateAdapterOfAdConfigEntity;

  /**
   * Partial update that touches only the link fields and the time window, leaving img_url,
   * local_path, file_md5 and the group and frame columns as they were.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  /**
   * Sets only local_path for one resource_id; this is the column the two filtered queries require
   * to be non-null.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateLocalPath;

  /**
   * Unfiltered delete that empties the whole table.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public AdConfigDaoApi_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAdConfigEntity = new EntityInsertionAdapter<AdConfigEntity>(__db) {
      @Override
      public String createQuery() {
        // The seventeen placeholders follow this column order, so bind() must use positions 1 to
        // 17 in exactly the same order; adding a column means changing both the list and every
        // index after it.
        return "INSERT OR REPLACE INTO `tb_ad_config_resource` (`start_time`,`end_time`,`group_id`,`group_code`,`frame_id`,`frame_name`,`frame_index`,`resource_id`,`resource_title`,`img_url`,`local_path`,`link_type`,`link_url`,`mini_id`,`file_md5`,`dep_id`,`dep_name`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AdConfigEntity value) {
        // Numeric fields bind directly, while each nullable String is checked first, because
        // Android's bindString rejects a null value and bindNull must be used to store SQL NULL
        // instead.
        stmt.bindLong(1, value.getStartTime());
        stmt.bindLong(2, value.getEndTime());
        stmt.bindLong(3, value.getGroupId());
        if (value.getGroupCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getGroupCode());
        }
        stmt.bindLong(5, value.getFrameId());
        if (value.getFrameName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFrameName());
        }
        stmt.bindLong(7, value.getFrameIndex());
        if (value.getRId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getRId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTitle());
        }
        if (value.getImgUrl() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getImgUrl());
        }
        if (value.getLocalPath() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLocalPath());
        }
        stmt.bindLong(12, value.getLinkType());
        if (value.getLinkUrl() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getLinkUrl());
        }
        if (value.getMiniAppId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getMiniAppId());
        }
        if (value.getFileMd5() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getFileMd5());
        }
        stmt.bindLong(16, value.getDepId());
        if (value.getDepName() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getDepName());
        }
      }
    };
    // A null getRId() binds NULL, and resource_id = NULL is never true in SQL, so such an entity
    // deletes nothing and its call returns 0.
    this.__deletionAdapterOfAdConfigEntity = new EntityDeletionOrUpdateAdapter<AdConfigEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `tb_ad_config_resource` WHERE `resource_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AdConfigEntity value) {
        if (value.getRId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getRId());
        }
      }
    };
    this.__updateAdapterOfAdConfigEntity = new EntityDeletionOrUpdateAdapter<AdConfigEntity>(__db) {
      @Override
      public String createQuery() {
        // resource_id appears both in the SET list and in the WHERE clause; both are bound from
        // the same getRId(), so the key is written back unchanged and only the other columns
        // really change.
        return "UPDATE OR ABORT `tb_ad_config_resource` SET `start_time` = ?,`end_time` = ?,`group_id` = ?,`group_code` = ?,`frame_id` = ?,`frame_name` = ?,`frame_index` = ?,`resource_id` = ?,`resource_title` = ?,`img_url` = ?,`local_path` = ?,`link_type` = ?,`link_url` = ?,`mini_id` = ?,`file_md5` = ?,`dep_id` = ?,`dep_name` = ? WHERE `resource_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AdConfigEntity value) {
        stmt.bindLong(1, value.getStartTime());
        stmt.bindLong(2, value.getEndTime());
        stmt.bindLong(3, value.getGroupId());
        if (value.getGroupCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getGroupCode());
        }
        stmt.bindLong(5, value.getFrameId());
        if (value.getFrameName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFrameName());
        }
        stmt.bindLong(7, value.getFrameIndex());
        if (value.getRId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getRId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTitle());
        }
        if (value.getImgUrl() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getImgUrl());
        }
        if (value.getLocalPath() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLocalPath());
        }
        stmt.bindLong(12, value.getLinkType());
        if (value.getLinkUrl() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getLinkUrl());
        }
        if (value.getMiniAppId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getMiniAppId());
        }
        if (value.getFileMd5() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getFileMd5());
        }
        stmt.bindLong(16, value.getDepId());
        if (value.getDepName() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getDepName());
        }
        // Position 18 is the WHERE key, bound a second time from getRId(); if it is null, no row
        // matches and the update reports 0.
        if (value.getRId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getRId());
        }
      }
    };
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The placeholder order here is link_type, link_url, mini_id, start_time, end_time,
        // resource_id, which the update(...) method's parameter order mirrors.
        final String _query = "UPDATE tb_ad_config_resource SET link_type = ?, link_url = ?, mini_id = ?, start_time = ?, end_time = ? WHERE resource_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateLocalPath = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE tb_ad_config_resource SET local_path = ? WHERE resource_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tb_ad_config_resource";
        return _query;
      }
    };
  }

  @Override
  public void insert(AdConfigEntity entity) {
    // The insert adapter runs between beginTransaction and setTransactionSuccessful; if it throws,
    // the success flag is never set and endTransaction in the finally block rolls the write back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAdConfigEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(List<AdConfigEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAdConfigEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns how many rows the delete removed: 1 for each row whose resource_id matched, 0 when
   * none did, so a caller can tell an absent row apart from a removed one.
   */
  @Override
  public int delete(AdConfigEntity entity) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__deletionAdapterOfAdConfigEntity.handle(entity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(List<AdConfigEntity> entities) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__deletionAdapterOfAdConfigEntity.handleMultiple(entities);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the number of rows whose resource_id matched; it never inserts, so a new entity must
   * go through insert first or this returns 0 and changes nothing.
   */
  @Override
  public int update(AdConfigEntity entity) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfAdConfigEntity.handle(entity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The per-entity counts are summed inside one transaction, so an aborting conflict on any entity
   * rolls back the updates already applied to the others in the list.
   */
  @Override
  public int update(List<AdConfigEntity> entities) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfAdConfigEntity.handleMultiple(entities);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the number of rows changed. For example, update(1, url, null, 100, 200, "r1") sets
   * mini_id to NULL and the window to 100..200 on the row r1, returning 1, or 0 when r1 does not
   * exist or resourceId is null.
   */
  @Override
  public int update(int linkType, String linkUrl, String miniAppId, long startTime, long endTime,
      String resourceId) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is bound outside the transaction; releasing it in the finally block,
    // after endTransaction, returns it for the next caller whether the update succeeded or threw.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, linkType);
    _argIndex = 2;
    if (linkUrl == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, linkUrl);
    }
    _argIndex = 3;
    if (miniAppId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, miniAppId);
    }
    _argIndex = 4;
    _stmt.bindLong(_argIndex, startTime);
    _argIndex = 5;
    _stmt.bindLong(_argIndex, endTime);
    _argIndex = 6;
    if (resourceId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, resourceId);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  @Override
  public int updateLocalPath(String localPath, String resourceId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLocalPath.acquire();
    int _argIndex = 1;
    if (localPath == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, localPath);
    }
    _argIndex = 2;
    if (resourceId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, resourceId);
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
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<AdConfigEntity> queryByCodeAndTime(String groupCode, long time) {
    final String _sql = "SELECT * FROM tb_ad_config_resource WHERE group_code = ? AND local_path IS NOT NULL AND ? BETWEEN start_time AND end_time";
    // The argument count passed to acquire must equal the number of placeholders in the SQL, here
    // 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (groupCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupCode);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, time);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once, before the loop, so SELECT * column order does
      // not matter; getColumnIndexOrThrow throws if a column is missing from the table.
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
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
      // The list is sized to the cursor's row count; when no row matches, the loop does not run
      // and an empty list is returned rather than null.
      final List<AdConfigEntity> _result = new ArrayList<AdConfigEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AdConfigEntity _item;
        _item = new AdConfigEntity();
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        _item.setStartTime(_tmpStartTime);
        final long _tmpEndTime;
        _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
        _item.setEndTime(_tmpEndTime);
        final long _tmpGroupId;
        _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
        _item.setGroupId(_tmpGroupId);
        final String _tmpGroupCode;
        // Text columns that hold SQL NULL come back as null Strings, so the entity's string fields
        // can be null after a read.
        _tmpGroupCode = _cursor.getString(_cursorIndexOfGroupCode);
        _item.setGroupCode(_tmpGroupCode);
        final long _tmpFrameId;
        _tmpFrameId = _cursor.getLong(_cursorIndexOfFrameId);
        _item.setFrameId(_tmpFrameId);
        final String _tmpFrameName;
        _tmpFrameName = _cursor.getString(_cursorIndexOfFrameName);
        _item.setFrameName(_tmpFrameName);
        final int _tmpFrameIndex;
        // frame_index is read with getInt; the filtered query compares it against an int argument
        // bound as a long.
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
        final String _tmpMiniAppId;
        _tmpMiniAppId = _cursor.getString(_cursorIndexOfMiniAppId);
        _item.setMiniAppId(_tmpMiniAppId);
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
      // Closing the cursor and releasing the pooled query both sit in the finally block, so they
      // happen even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AdConfigEntity> queryByCodeAndFIndexAndTime(String groupCode, int frameIndex,
      long time) {
    // Same filter as queryByCodeAndTime plus an exact frame_index match, so it returns a subset of
    // that query's rows for the same group code and time.
    final String _sql = "SELECT * FROM tb_ad_config_resource WHERE group_code = ? AND frame_index = ? AND local_path IS NOT NULL AND ? BETWEEN start_time AND end_time";
    // Three placeholders here: group code, frame index, then the time tested against the window.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (groupCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupCode);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, frameIndex);
    _argIndex = 3;
    _statement.bindLong(_argIndex, time);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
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
      final List<AdConfigEntity> _result = new ArrayList<AdConfigEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AdConfigEntity _item;
        _item = new AdConfigEntity();
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        _item.setStartTime(_tmpStartTime);
        final long _tmpEndTime;
        _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
        _item.setEndTime(_tmpEndTime);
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
        final String _tmpMiniAppId;
        _tmpMiniAppId = _cursor.getString(_cursorIndexOfMiniAppId);
        _item.setMiniAppId(_tmpMiniAppId);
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

  @Override
  public List<AdConfigEntity> queryAll() {
    // Unlike the two filtered queries, this returns every row, including rows with no local_path
    // and rows whose time window does not contain the current time.
    final String _sql = "SELECT * FROM tb_ad_config_resource";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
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
      final List<AdConfigEntity> _result = new ArrayList<AdConfigEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AdConfigEntity _item;
        _item = new AdConfigEntity();
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        _item.setStartTime(_tmpStartTime);
        final long _tmpEndTime;
        _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
        _item.setEndTime(_tmpEndTime);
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
        final String _tmpMiniAppId;
        _tmpMiniAppId = _cursor.getString(_cursorIndexOfMiniAppId);
        _item.setMiniAppId(_tmpMiniAppId);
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
