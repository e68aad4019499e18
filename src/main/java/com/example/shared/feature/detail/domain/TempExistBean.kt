/*
 * Holds a nullable snapshot of a source's total, style codes, list title and entries, decodable
 * through kotlinx.serialization.
 */
package com.example.shared.feature.detail.domain

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

@Immutable
@Serializable
data class TempExistBean(
    val sourceId: String? = null,
    //总和
    val total: Int? = null,
    val lastUpdateSet: Int? = null,
    //布局样式？
    val briefStyle: Int? = null,
    // 布局样式？
    val listStyle: Int? = null,
    // 播放列表标题
    val listTitle: String? = null,
    val list: List<TempPlayListBean>? = null
)
