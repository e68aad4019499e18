package com.example.shared.feature.tool.domain

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

/**
 *
 * title       分组标题
 * group       分组名称
 * style       分组样式：外部赋值
 * function    功能列表
 */
@Immutable
@Serializable
data class ToolsGroupData(
    val title: String? = null,
    val group: String? = null,
    var style: Int = 0,
    val function: List<ToolsFunctionData>? = null
)
