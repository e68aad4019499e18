/*
 * Implements HistoryLocalDataSource by handing every call unchanged to the injected HistoryDao,
 * with no caching, mapping or error handling added here.
 */
package com.example.shared.base.database.dataSource

import kotlinx.coroutines.flow.Flow
import com.example.shared.base.database.HistoryDao
import com.example.shared.base.database.entity.HistoryItem

/**
 * 历史记录本地数据源实现
 */
class HistoryLocalDataSourceImpl(
    private val userGrowthDao: HistoryDao
) : HistoryLocalDataSource {

    override suspend fun insert(entity: HistoryItem) {
        userGrowthDao.insert(entity)
    }

    /**
     * Returns the DAO's flow itself, so what collectors receive is decided entirely by the DAO.
     */
    override fun getAllAsFlow(): Flow<List<HistoryItem>> {
        return userGrowthDao.getAllAsFlow()
    }

    /**
     * An empty list is passed through as is; how it is treated is up to the DAO.
     */
    override suspend fun deleteByIds(ids: List<Long>) {
        userGrowthDao.deleteByIds(ids)
    }

    override suspend fun deleteByVidAndType(vid: String, recordType: Int) {
        userGrowthDao.deleteByVidAndType(vid, recordType)
    }

    override suspend fun existsByVidAndType(vid: String, recordType: Int): Boolean {
        return userGrowthDao.existsByVidAndType(vid, recordType)
    }
}
