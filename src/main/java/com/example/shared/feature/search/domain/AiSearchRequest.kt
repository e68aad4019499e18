package com.example.shared.feature.search.domain

import kotlinx.serialization.Serializable

/**
 * AI 搜索请求参数。
 *
 * @param keyword 搜索关键词
 * @param pageNo 页码，从 1 开始
 * @param pageSize 每页条数，默认 15
 * @param model 聊天模型名称
 * @param appVer App 版本号
 */
@Serializable
data class AiSearchRequest(
    val keyword: String,
    val pageNo: Int = 1,
    val pageSize: Int = 15,
    val model: String,
    val appVer: String,
)
