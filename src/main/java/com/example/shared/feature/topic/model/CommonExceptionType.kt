package com.example.shared.feature.topic.model

/**
 * 页面数据状态
 */
enum class CommonExceptionType {
    /**
     * TopicUiState.dataState starts here before any load runs.
     */
    Default, // 默认
    Loading, // 加载中
    Error    // 加载失败
}
