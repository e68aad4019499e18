/*
 * Holds the topic screen's state as one immutable value: load status, refresh and paging flags,
 * channel terms, string-keyed selection maps and the loaded topics.
 */
package com.example.shared.feature.topic.model

import com.example.shared.feature.topic.domain.TermsBean
import com.example.shared.feature.topic.domain.TopicBean

/**
 * The defaults describe a screen before its first load: Default status, page 0, loading more
 * allowed, and empty lists and maps.
 */
data class TopicUiState(
    val dataState: CommonExceptionType = CommonExceptionType.Default,
    val isRefreshing: Boolean = false,
    val isFirstLoad: Boolean = false,
    val isLoading: Boolean = false,
    val canLoadMore: Boolean = true,
    val pageNum: Int = 0,
    val hasData: Boolean = true,
    val hasChannel: Boolean = false,
    val topText: String = "",
    val topViewHeightPx: Float = 1f,
    val channelList: List<TermsBean> = emptyList(),
    val selectMap: Map<String, String> = emptyMap(),
    val selectNameMap: Map<String, String> = emptyMap(),
    val topics: List<TopicBean> = emptyList()
)
