package com.example.shared.feature.toolMedia.bean

/**
 * scene: 权限申请回调.
 */
fun interface MediaPermissionCallback {
    /**
     * @param granted 本次权限申请的结果状态.
     */
    fun onPermissionResult(granted: PermissionState)
}
