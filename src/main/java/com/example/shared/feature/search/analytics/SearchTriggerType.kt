/*
 * How a search was started; a null legacyReportValue suppresses the legacy event.
 */
package com.example.shared.feature.search.analytics

/**
 * 旧版统一埋点的搜索触发方式。
 */
enum class SearchTriggerType(val legacyReportValue: String?) {
    KEYBOARD("keyboard"),
    HISTORY("history"),
    HOT("hot"),
    TARGET(null)
}
