package com.example.shared.feature.toolMedia.bean

/**
 * scene: 权限查询返回值 —— 除最终状态外, 附带 "rationale should show" 提示供 UI 决策.
 */
data class PermissionResult(
    val state: PermissionState,
    val shouldShowRationale: Boolean = false
)
