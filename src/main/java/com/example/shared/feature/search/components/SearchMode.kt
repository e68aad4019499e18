/*
 * Lists the four interaction modes of the search page, in a fixed order.
 */
package com.example.shared.feature.search.components

/**
 * 搜索交互模式
 */
enum class SearchMode {
    IDLE,
    PREVIEW,
    RESULT,
    WEB_SEARCH,
}
