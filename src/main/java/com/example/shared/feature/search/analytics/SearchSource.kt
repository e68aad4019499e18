/*
 * Where a search flow began; reportValue is sent as the source parameter.
 */
package com.example.shared.feature.search.analytics

/**
 * 搜索埋点流程来源。
 */
enum class SearchSource(val reportValue: String) {
    FROM_SEARCH_BAR("fromSearchbar"),
    FROM_AD_TASK("fromAdtask")
}
