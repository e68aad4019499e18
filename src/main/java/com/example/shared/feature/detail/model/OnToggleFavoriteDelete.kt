/*
 * Deletes the favorite record for favoriteVid from history storage, using record type 1.
 */
package com.example.shared.feature.detail.model

/**
 * 删除收藏记录。
 */
internal class OnToggleFavoriteDelete(
    private val model: DetailPageViewModel,
    private val favoriteVid: String
) {
    suspend operator fun invoke() {
        // 类型 1 表示收藏记录
        model.historyDao.deleteByVidAndType(
            favoriteVid,
            1
        )
    }
}
