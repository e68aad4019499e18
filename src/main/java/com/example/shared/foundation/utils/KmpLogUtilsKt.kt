@file:JvmName("KmpLogUtilsKt")

package com.example.shared.foundation.utils

/**
 * 默认过滤关键词列表
 */
internal val DEFAULT_FILTER_KEYWORDS = listOf(
    "DataReport",
    "dataReport",
    "trackEvent",
    "onEvent",
    "reportEvent",
    "/stat/",
    "/track/",
    "/upload/",
    "/collect/",
    "umeng",
    "MobClick",
    "bizLog",
    "biLog",
    "analysis"
)
