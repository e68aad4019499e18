package com.example.shared.base.database.dataSource

import kotlinx.coroutines.flow.Flow
import com.example.shared.base.database.entity.HistoryItem

/**
 * 历史记录本地数据源接口
 */
interface HistoryLocalDataSource {
    
    /**
     * 插入历史记录
     */
    suspend fun insert(entity: HistoryItem)
    
    /**
     * 获取所有历史记录（Flow响应式）
     */
    fun getAllAsFlow(): Flow<List<HistoryItem>>
    
    /**
     * 批量删除历史记录
     */
    suspend fun deleteByIds(ids: List<Long>)
    
    /**
     * 根据vid和recordType删除历史记录
     */
    suspend fun deleteByVidAndType(vid: String, recordType: Int)
    
    /**
     * 检查指定vid和recordType的记录是否存在
     */
    suspend fun existsByVidAndType(vid: String, recordType: Int): Boolean
}
