/*
 * Stores and reads rows of the history_items table on a RoomDatabase, mapping each row to and from
 * a HistoryItem of 22 columns. The insert and the three deletes go through performSuspending on a
 * writable connection inside a transaction. The two existence checks, the count and the limited
 * list run read-only without one. The two Flow methods register history_items with createFlow, so
 * their query runs again and emits a fresh list after the table changes. All methods share one
 * database handle and one insert adapter built in init, and each query prepares its own statement
 * and closes it in a finally block.
 */
package com.example.shared.base.database

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.example.shared.base.database.entity.HistoryItem

import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * Implements HistoryDao; the annotation only silences the listed warning categories for the whole
 * class body.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class HistoryDao_Impl(
  __db: RoomDatabase,
) : HistoryDao {
  /**
   * The database that every query and write runs against; it is assigned once in init and shared
   * by all methods.
   */
  private val __db: RoomDatabase

  /**
   * Built once in init and reused by every insert call, so the insert SQL and its bind mapping
   * live in a single place.
   */
  private val __insertAdapterOfHistoryItem: EntityInsertAdapter<HistoryItem>
  init {
    this.__db = __db
    this.__insertAdapterOfHistoryItem = object : EntityInsertAdapter<HistoryItem>() {
      // The id slot goes through nullif(?, 0), so an id of 0 binds NULL instead of 0 and the table
      // can assign the key itself when id is its integer primary key. Any other id is written as
      // given, and OR REPLACE overwrites a conflicting row. Example: id 0 adds a new row, while id
      // 15 replaces row 15 if it exists or inserts it under 15.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `history_items` (`id`,`name`,`pic`,`horizontal_pic_url`,`type`,`record_type`,`vid`,`item_name`,`position`,`received_time`,`play_index`,`has_part`,`link`,`from_page`,`url`,`rule`,`is_crawler`,`source_name`,`is_delete`,`played_position`,`score`,`local`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Bind positions 1 to 22 follow the column list of createQuery in order. Adding, removing or
      // reordering a column means changing both together, or values land in the wrong columns.
      protected override fun bind(statement: SQLiteStatement, entity: HistoryItem) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.name)
        statement.bindText(3, entity.pic)
        statement.bindText(4, entity.horizontalPicUrl)
        statement.bindText(5, entity.type)
        // recordType and isDelete are Int fields widened to Long for SQLite's integer binding; the
        // read paths narrow them back with toInt.
        statement.bindLong(6, entity.recordType.toLong())
        statement.bindText(7, entity.vid)
        statement.bindText(8, entity.itemname)
        statement.bindText(9, entity.position)
        // receivedtime is bound as a Long, and getByType and getByTypeAsFlow sort on this column
        // with the newest first.
        statement.bindLong(10, entity.receivedtime)
        statement.bindText(11, entity.playIndex)
        statement.bindText(12, entity.hasPart)
        statement.bindText(13, entity.link)
        statement.bindText(14, entity.fromPage)
        statement.bindText(15, entity.url)
        statement.bindText(16, entity.rule)
        statement.bindText(17, entity.isCrawler)
        statement.bindText(18, entity.sourceName)
        statement.bindLong(19, entity.isDelete.toLong())
        statement.bindLong(20, entity.playedPosition)
        statement.bindText(21, entity.score)
        statement.bindText(22, entity.local)
      }
    }
  }

  /**
   * Runs the adapter's INSERT OR REPLACE on a writable connection inside a transaction; the query
   * text explains how an id of 0 is treated.
   */
  public override suspend fun insert(item: HistoryItem) {
    return performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfHistoryItem.insert(_connection, item)
    }
  }

  /**
   * Answers whether any row has both this vid and this record type. EXISTS yields a single 0 or 1,
   * which is read as a Long and turned into a Boolean. The lookup runs read-only and without a
   * transaction.
   */
  public override suspend fun existsByVidAndType(vid: String, recordType: Int): Boolean {
    val _sql: String =
        "SELECT EXISTS(SELECT 1 FROM history_items WHERE vid = ? AND record_type = ? LIMIT 1)"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, vid)
        _argIndex = 2
        _stmt.bindLong(_argIndex, recordType.toLong())
        val _result: Boolean
        // The else branch gives false if the statement returns no row at all, so a column of a
        // missing row is never read.
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp != 0
        } else {
          _result = false
        }
        _result
      } finally {
        // Closing in finally releases the prepared statement even when binding or stepping throws.
        _stmt.close()
      }
    }
  }

  /**
   * Works the same way as existsByVidAndType, but compares the name column with keyword instead of
   * vid. The match uses = on the whole value, not a prefix or a pattern.
   */
  public override suspend fun existsKeyword(keyword: String, recordType: Int): Boolean {
    val _sql: String =
        "SELECT EXISTS(SELECT 1 FROM history_items WHERE name = ? AND record_type = ? LIMIT 1)"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, keyword)
        _argIndex = 2
        _stmt.bindLong(_argIndex, recordType.toLong())
        val _result: Boolean
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp != 0
        } else {
          _result = false
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns a Flow that runs SELECT * again whenever history_items is reported changed, emitting
   * the whole table each time. The query has no ORDER BY, so callers cannot rely on the row order.
   */
  public override fun getAllAsFlow(): Flow<List<HistoryItem>> {
    val _sql: String = "SELECT * FROM history_items"
    // The false argument means the read runs without a transaction. The table name array is what
    // ties each new emission to writes on history_items.
    return createFlow(__db, false, arrayOf("history_items")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column positions are looked up by name once per run, before the row loop.
        // getColumnIndexOrThrow throws if a name is missing from the result, so a schema lacking
        // any of these 22 columns fails before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfPic: Int = getColumnIndexOrThrow(_stmt, "pic")
        val _columnIndexOfHorizontalPicUrl: Int = getColumnIndexOrThrow(_stmt, "horizontal_pic_url")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfRecordType: Int = getColumnIndexOrThrow(_stmt, "record_type")
        val _columnIndexOfVid: Int = getColumnIndexOrThrow(_stmt, "vid")
        val _columnIndexOfItemname: Int = getColumnIndexOrThrow(_stmt, "item_name")
        val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
        val _columnIndexOfReceivedtime: Int = getColumnIndexOrThrow(_stmt, "received_time")
        val _columnIndexOfPlayIndex: Int = getColumnIndexOrThrow(_stmt, "play_index")
        val _columnIndexOfHasPart: Int = getColumnIndexOrThrow(_stmt, "has_part")
        val _columnIndexOfLink: Int = getColumnIndexOrThrow(_stmt, "link")
        val _columnIndexOfFromPage: Int = getColumnIndexOrThrow(_stmt, "from_page")
        val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
        val _columnIndexOfRule: Int = getColumnIndexOrThrow(_stmt, "rule")
        val _columnIndexOfIsCrawler: Int = getColumnIndexOrThrow(_stmt, "is_crawler")
        val _columnIndexOfSourceName: Int = getColumnIndexOrThrow(_stmt, "source_name")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfPlayedPosition: Int = getColumnIndexOrThrow(_stmt, "played_position")
        val _columnIndexOfScore: Int = getColumnIndexOrThrow(_stmt, "score")
        val _columnIndexOfLocal: Int = getColumnIndexOrThrow(_stmt, "local")
        val _result: MutableList<HistoryItem> = mutableListOf()
        // Each step moves to the next row, and the loop ends when step returns false. An empty
        // table therefore yields an empty list, not null.
        while (_stmt.step()) {
          val _item: HistoryItem
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpPic: String
          _tmpPic = _stmt.getText(_columnIndexOfPic)
          val _tmpHorizontalPicUrl: String
          _tmpHorizontalPicUrl = _stmt.getText(_columnIndexOfHorizontalPicUrl)
          val _tmpType: String
          _tmpType = _stmt.getText(_columnIndexOfType)
          val _tmpRecordType: Int
          // record_type is read as a Long and narrowed with toInt, matching the Int that was
          // widened when binding. Values stay exact only within the Int range.
          _tmpRecordType = _stmt.getLong(_columnIndexOfRecordType).toInt()
          val _tmpVid: String
          _tmpVid = _stmt.getText(_columnIndexOfVid)
          val _tmpItemname: String
          _tmpItemname = _stmt.getText(_columnIndexOfItemname)
          val _tmpPosition: String
          _tmpPosition = _stmt.getText(_columnIndexOfPosition)
          val _tmpReceivedtime: Long
          _tmpReceivedtime = _stmt.getLong(_columnIndexOfReceivedtime)
          val _tmpPlayIndex: String
          _tmpPlayIndex = _stmt.getText(_columnIndexOfPlayIndex)
          val _tmpHasPart: String
          _tmpHasPart = _stmt.getText(_columnIndexOfHasPart)
          val _tmpLink: String
          _tmpLink = _stmt.getText(_columnIndexOfLink)
          val _tmpFromPage: String
          _tmpFromPage = _stmt.getText(_columnIndexOfFromPage)
          val _tmpUrl: String
          _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          val _tmpRule: String
          _tmpRule = _stmt.getText(_columnIndexOfRule)
          val _tmpIsCrawler: String
          _tmpIsCrawler = _stmt.getText(_columnIndexOfIsCrawler)
          val _tmpSourceName: String
          _tmpSourceName = _stmt.getText(_columnIndexOfSourceName)
          val _tmpIsDelete: Int
          _tmpIsDelete = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          val _tmpPlayedPosition: Long
          _tmpPlayedPosition = _stmt.getLong(_columnIndexOfPlayedPosition)
          val _tmpScore: String
          _tmpScore = _stmt.getText(_columnIndexOfScore)
          val _tmpLocal: String
          _tmpLocal = _stmt.getText(_columnIndexOfLocal)
          // The constructor arguments are positional, so their order must match HistoryItem's
          // parameter list exactly. Swapping two String columns here would still compile and would
          // mix up the fields.
          _item =
              HistoryItem(_tmpId,_tmpName,_tmpPic,_tmpHorizontalPicUrl,_tmpType,_tmpRecordType,_tmpVid,_tmpItemname,_tmpPosition,_tmpReceivedtime,_tmpPlayIndex,_tmpHasPart,_tmpLink,_tmpFromPage,_tmpUrl,_tmpRule,_tmpIsCrawler,_tmpSourceName,_tmpIsDelete,_tmpPlayedPosition,_tmpScore,_tmpLocal)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Works like getAllAsFlow but keeps only rows whose record_type equals recordType, ordered
   * newest received_time first. It also runs again whenever history_items changes, even when the
   * change touches other record types.
   */
  public override fun getByTypeAsFlow(recordType: Int): Flow<List<HistoryItem>> {
    val _sql: String =
        "SELECT * FROM history_items WHERE record_type = ? ORDER BY received_time DESC"
    return createFlow(__db, false, arrayOf("history_items")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The parameter is bound before the column lookups. Binding only fills the ? slot; the
        // query itself runs at the first step.
        _stmt.bindLong(_argIndex, recordType.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfPic: Int = getColumnIndexOrThrow(_stmt, "pic")
        val _columnIndexOfHorizontalPicUrl: Int = getColumnIndexOrThrow(_stmt, "horizontal_pic_url")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfRecordType: Int = getColumnIndexOrThrow(_stmt, "record_type")
        val _columnIndexOfVid: Int = getColumnIndexOrThrow(_stmt, "vid")
        val _columnIndexOfItemname: Int = getColumnIndexOrThrow(_stmt, "item_name")
        val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
        val _columnIndexOfReceivedtime: Int = getColumnIndexOrThrow(_stmt, "received_time")
        val _columnIndexOfPlayIndex: Int = getColumnIndexOrThrow(_stmt, "play_index")
        val _columnIndexOfHasPart: Int = getColumnIndexOrThrow(_stmt, "has_part")
        val _columnIndexOfLink: Int = getColumnIndexOrThrow(_stmt, "link")
        val _columnIndexOfFromPage: Int = getColumnIndexOrThrow(_stmt, "from_page")
        val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
        val _columnIndexOfRule: Int = getColumnIndexOrThrow(_stmt, "rule")
        val _columnIndexOfIsCrawler: Int = getColumnIndexOrThrow(_stmt, "is_crawler")
        val _columnIndexOfSourceName: Int = getColumnIndexOrThrow(_stmt, "source_name")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfPlayedPosition: Int = getColumnIndexOrThrow(_stmt, "played_position")
        val _columnIndexOfScore: Int = getColumnIndexOrThrow(_stmt, "score")
        val _columnIndexOfLocal: Int = getColumnIndexOrThrow(_stmt, "local")
        val _result: MutableList<HistoryItem> = mutableListOf()
        while (_stmt.step()) {
          val _item: HistoryItem
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpPic: String
          _tmpPic = _stmt.getText(_columnIndexOfPic)
          val _tmpHorizontalPicUrl: String
          _tmpHorizontalPicUrl = _stmt.getText(_columnIndexOfHorizontalPicUrl)
          val _tmpType: String
          _tmpType = _stmt.getText(_columnIndexOfType)
          val _tmpRecordType: Int
          _tmpRecordType = _stmt.getLong(_columnIndexOfRecordType).toInt()
          val _tmpVid: String
          _tmpVid = _stmt.getText(_columnIndexOfVid)
          val _tmpItemname: String
          _tmpItemname = _stmt.getText(_columnIndexOfItemname)
          val _tmpPosition: String
          _tmpPosition = _stmt.getText(_columnIndexOfPosition)
          val _tmpReceivedtime: Long
          _tmpReceivedtime = _stmt.getLong(_columnIndexOfReceivedtime)
          val _tmpPlayIndex: String
          _tmpPlayIndex = _stmt.getText(_columnIndexOfPlayIndex)
          val _tmpHasPart: String
          _tmpHasPart = _stmt.getText(_columnIndexOfHasPart)
          val _tmpLink: String
          _tmpLink = _stmt.getText(_columnIndexOfLink)
          val _tmpFromPage: String
          _tmpFromPage = _stmt.getText(_columnIndexOfFromPage)
          val _tmpUrl: String
          _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          val _tmpRule: String
          _tmpRule = _stmt.getText(_columnIndexOfRule)
          val _tmpIsCrawler: String
          _tmpIsCrawler = _stmt.getText(_columnIndexOfIsCrawler)
          val _tmpSourceName: String
          _tmpSourceName = _stmt.getText(_columnIndexOfSourceName)
          val _tmpIsDelete: Int
          _tmpIsDelete = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          val _tmpPlayedPosition: Long
          _tmpPlayedPosition = _stmt.getLong(_columnIndexOfPlayedPosition)
          val _tmpScore: String
          _tmpScore = _stmt.getText(_columnIndexOfScore)
          val _tmpLocal: String
          _tmpLocal = _stmt.getText(_columnIndexOfLocal)
          _item =
              HistoryItem(_tmpId,_tmpName,_tmpPic,_tmpHorizontalPicUrl,_tmpType,_tmpRecordType,_tmpVid,_tmpItemname,_tmpPosition,_tmpReceivedtime,_tmpPlayIndex,_tmpHasPart,_tmpLink,_tmpFromPage,_tmpUrl,_tmpRule,_tmpIsCrawler,_tmpSourceName,_tmpIsDelete,_tmpPlayedPosition,_tmpScore,_tmpLocal)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes every row whose id is in ids with one statement inside a write transaction. The SQL
   * text is built before a connection is taken because its placeholder count depends on ids.size.
   */
  public override suspend fun deleteByIds(ids: List<Long>) {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM history_items WHERE id IN (")
    val _inputSize: Int = ids.size
    // appendPlaceholders writes one ? per id, separated by commas. For ids [4, 9] the text becomes
    // DELETE FROM history_items WHERE id IN (?,?), and the loop below binds 4 to slot 1 and 9 to
    // slot 2.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // _argIndex starts at 1 because SQLite parameter slots are 1-based, and it advances once
        // per id so each placeholder gets exactly one value. A duplicate id just repeats a value
        // in the list.
        for (_item: Long in ids) {
          _stmt.bindLong(_argIndex, _item)
          _argIndex++
        }
        // A single step runs the delete; its Boolean result is discarded because a DELETE returns
        // no rows.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes every row matching both vid and record type, the write counterpart of
   * existsByVidAndType. When no row matches, nothing changes and no error is raised.
   */
  public override suspend fun deleteByVidAndType(vid: String, recordType: Int) {
    val _sql: String = "DELETE FROM history_items WHERE vid = ? AND record_type = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, vid)
        _argIndex = 2
        _stmt.bindLong(_argIndex, recordType.toLong())
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Clears every row of one record type in one write transaction and leaves rows of other record
   * types in place.
   */
  public override suspend fun deleteAllByType(recordType: Int) {
    val _sql: String = "DELETE FROM history_items WHERE record_type = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, recordType.toLong())
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * A one-shot read of up to limit rows of one record type, ordered newest received_time first.
   * The limit is bound as the second parameter. In SQLite a negative LIMIT means no upper bound,
   * and a limit of 0 returns an empty list.
   */
  public override suspend fun getByType(recordType: Int, limit: Int): List<HistoryItem> {
    val _sql: String =
        "SELECT * FROM history_items WHERE record_type = ? ORDER BY received_time DESC LIMIT ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, recordType.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, limit.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfPic: Int = getColumnIndexOrThrow(_stmt, "pic")
        val _columnIndexOfHorizontalPicUrl: Int = getColumnIndexOrThrow(_stmt, "horizontal_pic_url")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfRecordType: Int = getColumnIndexOrThrow(_stmt, "record_type")
        val _columnIndexOfVid: Int = getColumnIndexOrThrow(_stmt, "vid")
        val _columnIndexOfItemname: Int = getColumnIndexOrThrow(_stmt, "item_name")
        val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
        val _columnIndexOfReceivedtime: Int = getColumnIndexOrThrow(_stmt, "received_time")
        val _columnIndexOfPlayIndex: Int = getColumnIndexOrThrow(_stmt, "play_index")
        val _columnIndexOfHasPart: Int = getColumnIndexOrThrow(_stmt, "has_part")
        val _columnIndexOfLink: Int = getColumnIndexOrThrow(_stmt, "link")
        val _columnIndexOfFromPage: Int = getColumnIndexOrThrow(_stmt, "from_page")
        val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
        val _columnIndexOfRule: Int = getColumnIndexOrThrow(_stmt, "rule")
        val _columnIndexOfIsCrawler: Int = getColumnIndexOrThrow(_stmt, "is_crawler")
        val _columnIndexOfSourceName: Int = getColumnIndexOrThrow(_stmt, "source_name")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfPlayedPosition: Int = getColumnIndexOrThrow(_stmt, "played_position")
        val _columnIndexOfScore: Int = getColumnIndexOrThrow(_stmt, "score")
        val _columnIndexOfLocal: Int = getColumnIndexOrThrow(_stmt, "local")
        val _result: MutableList<HistoryItem> = mutableListOf()
        while (_stmt.step()) {
          val _item: HistoryItem
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpPic: String
          _tmpPic = _stmt.getText(_columnIndexOfPic)
          val _tmpHorizontalPicUrl: String
          _tmpHorizontalPicUrl = _stmt.getText(_columnIndexOfHorizontalPicUrl)
          val _tmpType: String
          _tmpType = _stmt.getText(_columnIndexOfType)
          val _tmpRecordType: Int
          _tmpRecordType = _stmt.getLong(_columnIndexOfRecordType).toInt()
          val _tmpVid: String
          _tmpVid = _stmt.getText(_columnIndexOfVid)
          val _tmpItemname: String
          _tmpItemname = _stmt.getText(_columnIndexOfItemname)
          val _tmpPosition: String
          _tmpPosition = _stmt.getText(_columnIndexOfPosition)
          val _tmpReceivedtime: Long
          _tmpReceivedtime = _stmt.getLong(_columnIndexOfReceivedtime)
          val _tmpPlayIndex: String
          _tmpPlayIndex = _stmt.getText(_columnIndexOfPlayIndex)
          val _tmpHasPart: String
          _tmpHasPart = _stmt.getText(_columnIndexOfHasPart)
          val _tmpLink: String
          _tmpLink = _stmt.getText(_columnIndexOfLink)
          val _tmpFromPage: String
          _tmpFromPage = _stmt.getText(_columnIndexOfFromPage)
          val _tmpUrl: String
          _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          val _tmpRule: String
          _tmpRule = _stmt.getText(_columnIndexOfRule)
          val _tmpIsCrawler: String
          _tmpIsCrawler = _stmt.getText(_columnIndexOfIsCrawler)
          val _tmpSourceName: String
          _tmpSourceName = _stmt.getText(_columnIndexOfSourceName)
          val _tmpIsDelete: Int
          _tmpIsDelete = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          val _tmpPlayedPosition: Long
          _tmpPlayedPosition = _stmt.getLong(_columnIndexOfPlayedPosition)
          val _tmpScore: String
          _tmpScore = _stmt.getText(_columnIndexOfScore)
          val _tmpLocal: String
          _tmpLocal = _stmt.getText(_columnIndexOfLocal)
          _item =
              HistoryItem(_tmpId,_tmpName,_tmpPic,_tmpHorizontalPicUrl,_tmpType,_tmpRecordType,_tmpVid,_tmpItemname,_tmpPosition,_tmpReceivedtime,_tmpPlayIndex,_tmpHasPart,_tmpLink,_tmpFromPage,_tmpUrl,_tmpRule,_tmpIsCrawler,_tmpSourceName,_tmpIsDelete,_tmpPlayedPosition,_tmpScore,_tmpLocal)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the total number of rows across all record types. count(*) without grouping yields one
   * row, so the else branch with 0 only covers a statement that returns nothing; the Long result
   * is narrowed with toInt.
   */
  public override suspend fun count(): Int {
    val _sql: String = "SELECT count(*) FROM history_items"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Empty because every HistoryItem field maps directly to a text or integer column, so no type
   * converter has to be supplied for this DAO.
   */
  public companion object {
    public val requiredConverters: List<KClass<*>>
      get() = emptyList()
  }
}
