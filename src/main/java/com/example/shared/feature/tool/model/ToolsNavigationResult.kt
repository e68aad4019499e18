package com.example.shared.feature.tool.model

import com.example.shared.navigraph.event.Event

/**
 * 常用功能按钮点击后的导航结果。
 * 由 [ToolsFunctionNavigation.fromStyle] 统一计算。
 */
sealed interface ToolsNavigationResult {
    /** 导航到目标页面（触发事件） */
    data class Navigate(val event: Event) : ToolsNavigationResult

    /** 需要显示百度授权弹窗 */
    data object ShowBaiduAuthDialog : ToolsNavigationResult

    /** 无需处理 */
    data object NoOp : ToolsNavigationResult
}
