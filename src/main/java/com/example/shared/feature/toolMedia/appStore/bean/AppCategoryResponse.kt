package com.example.shared.feature.toolMedia.appStore.bean

import kotlinx.serialization.Serializable

/**
 * 应用分类响应实体
 */
@Serializable
data class AppCategoryResponse(
    // 错误码
    val errcode: String? = null,
    // 描述信息
    val description: String? = null,
    // 结果列表
    val result: List<AppCategoryInfo> = emptyList()
)
