package com.example.shared.feature.tool.domain

import kotlinx.serialization.Serializable

/**
 * 模块
 * title       模块标题
 * module      模块名称
 * list        分组列表
 */
@Serializable
data class ToolsModuleData(
    val title: String? = null,
    val module: String? = null,
    val list: List<ToolsGroupData>? = null
)
