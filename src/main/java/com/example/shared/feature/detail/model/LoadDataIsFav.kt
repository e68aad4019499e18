package com.example.shared.feature.detail.model

/**
 * 加载数据是否收藏
 */
internal class LoadDataIsFav(
    private val model: DetailPageViewModel
) {
    // 类型 1 表示收藏记录
    suspend operator fun invoke() = model.historyDao.existsByVidAndType(
        model.vid,
        1
    )
}
