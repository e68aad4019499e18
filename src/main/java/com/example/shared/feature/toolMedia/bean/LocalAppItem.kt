/*
 * Immutable list entry that pairs a local app's details with its install status, progress and
 * position.
 */
package com.example.shared.feature.toolMedia.bean

import androidx.compose.runtime.Immutable

@Immutable
data class LocalAppItem(
    val status: Int = 0, //安装状态
    val progress: Int = 0, //进度
    val position: Int = 0,
    val localAppInfo: LocalAppInfo? = null
)
