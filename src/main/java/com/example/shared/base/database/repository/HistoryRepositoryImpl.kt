package com.example.shared.base.database.repository

import kotlinx.coroutines.flow.Flow

import com.example.shared.base.database.dataSource.HistoryLocalDataSource
import com.example.shared.base.database.entity.HistoryItem

/**
 * 历史记录仓库实现
 */
internal class HistoryRepositoryImpl(
    private val localDataSource: HistoryLocalDataSource
) : HistoryRepository {

    /**
     * Narrows the interface's nullable return, so callers of this class get a non-null flow.
     */
    override fun getAllAsFlow(): Flow<List<HistoryItem>> {
        return localDataSource.getAllAsFlow()
    }

    override suspend fun insert(entity: HistoryItem?) {
        // The data source takes non-null values: a null entity or id list fails here.
        localDataSource.insert(entity!!)
    }

    override suspend fun deleteByIds(ids: List<Long?>?) {
        localDataSource.deleteByIds(ids!!.filterNotNull())
    }
}
