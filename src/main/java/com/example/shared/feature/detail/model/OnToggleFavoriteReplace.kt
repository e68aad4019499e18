/*
 * Replaces a favorite by deleting the type-1 records for favoriteVid and then inserting
 * favoriteItem.
 */
package com.example.shared.feature.detail.model

import com.example.shared.base.database.entity.HistoryItem

/**
 * 取消并重新收藏的数据替换。
 */
internal class OnToggleFavoriteReplace(
    private val model: DetailPageViewModel,
    private val favoriteVid: String,
    private val favoriteItem: HistoryItem
) {
    suspend operator fun invoke() {
        // 类型 1 表示收藏记录
        model.historyDao.deleteByVidAndType(
            favoriteVid,
            1
        )
        // The insert must come last, or the delete could remove it when its vid matches.
        model.historyDao.insert(favoriteItem)
    }
}
