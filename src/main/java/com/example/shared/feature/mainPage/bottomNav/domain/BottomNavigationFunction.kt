package com.example.shared.feature.mainPage.bottomNav.domain

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

/**
 * 底部导航单个功能项
 */
@Serializable
@Immutable
data class BottomNavigationFunction(
    /** 功能id */
    val functionId: String? = null,
    /** 功能名称 */
    val functionName: String? = null,
    /** 聚焦状态下图标 */
    val focusIcon: String? = null,
    /** 散焦状态下图标 */
    val unfocusIcon: String? = null,
    /** 显示顺序 */
    val sort: Int = 0
)
