/*
 * Fetches detail content from the view model's data source using its sourceId and vid.
 */
package com.example.shared.feature.detail.model

/**
 * 延迟请求详情页内容任务。
 */
internal class LoadDataDetailDeferred(
    private val model: DetailPageViewModel
) {
    suspend operator fun invoke() = model.detailDataSource.getDetail(
        model.sourceId,
        model.vid
    )
}
