/*
 * Declares history storage: a flow of all items, a suspending insert, and deletion by a list of
 * ids.
 */
package com.example.shared.base.database.repository

import kotlinx.coroutines.flow.Flow

import com.example.shared.base.database.entity.HistoryItem

/**
 * 历史记录仓库接口
 */
interface HistoryRepository {
    fun getAllAsFlow(): Flow<List<HistoryItem>?>?
    suspend fun insert(entity: HistoryItem?)
    suspend fun deleteByIds(ids: List<Long?>?)
}
