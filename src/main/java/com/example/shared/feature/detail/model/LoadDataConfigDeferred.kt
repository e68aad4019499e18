/*
 * Wraps the view model's data source call that fetches video configuration.
 */
package com.example.shared.feature.detail.model

/**
 * 延迟请求 VideoConfig 任务。
 */
internal class LoadDataConfigDeferred(
    private val model: DetailPageViewModel
) {
    suspend operator fun invoke() = model.detailDataSource.getVideoConfig()
}
