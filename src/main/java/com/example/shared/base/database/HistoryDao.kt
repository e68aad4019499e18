/*
 * Defines Room queries on history_items, where record_type separates rows into distinct lists.
 * Suspend calls run single reads and writes, and the Flow queries emit again whenever the table
 * changes.
 */
package com.example.shared.base.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import kotlinx.coroutines.flow.Flow

import com.example.shared.base.database.entity.HistoryItem

@Dao
interface HistoryDao {

    /**
     * REPLACE removes any row that shares the primary key first, so saving an item with an
     * existing id overwrites it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(item: HistoryItem)

    @Query("DELETE FROM history_items WHERE record_type = :recordType")
    suspend fun deleteAllByType(recordType: Int)

        @Query("DELETE FROM history_items WHERE id IN (:ids)")
            suspend fun deleteByIds(ids: List<Long>)

            /**
             * Removes every row matching both vid and record_type, so rows of other types stay.
             */
            @Query("DELETE FROM history_items WHERE vid = :vid AND record_type = :recordType")
            suspend fun deleteByVidAndType(vid: String, recordType: Int)

    @Query(
        "SELECT * FROM history_items WHERE record_type = :recordType ORDER BY received_time DESC LIMIT :limit"
    )
    /**
     * Returns the newest rows first by received_time, so the default limit gives only the 20 most
     * recent rows of that type.
     */
    suspend fun getByType(recordType: Int, limit: Int = 20): List<HistoryItem>

    @Query("SELECT EXISTS(SELECT 1 FROM history_items WHERE vid = :vid AND record_type = :recordType LIMIT 1)")
    suspend fun existsByVidAndType(vid: String, recordType: Int): Boolean

    @Query("SELECT count(*) FROM history_items")
    suspend fun count(): Int

    @Query("SELECT * FROM history_items")
    fun getAllAsFlow(): Flow<List<HistoryItem>>

    @Query(
    "SELECT * FROM history_items WHERE record_type = :recordType ORDER BY received_time DESC"
    )
    fun getByTypeAsFlow(recordType: Int): Flow<List<HistoryItem>>

    /**
     * Matches name exactly, not by pattern.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM history_items WHERE name = :keyword AND record_type = :recordType LIMIT 1)")
    suspend fun existsKeyword(keyword: String, recordType: Int): Boolean

}
