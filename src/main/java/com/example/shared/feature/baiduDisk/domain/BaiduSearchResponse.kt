package com.example.shared.feature.baiduDisk.domain

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 搜索响应数据类
 */
@Serializable
data class BaiduSearchResponse(
    val cursor: Int = 0,
    val errmsg: String = "",
    val errno: Int = 0,
    @SerialName("has_more") val hasMore: Int = 0,
    val list: List<BaiduFileItem> = emptyList(),
    @SerialName("request_id") val requestId: String = ""
)
