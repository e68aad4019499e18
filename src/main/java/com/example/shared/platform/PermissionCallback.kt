package com.example.shared.platform

/**
 * 权限请求回调接口
 * 用于接收权限请求结果
 */
interface PermissionCallback {
    /**
     * 权限请求结果回调
     * @param granted 权限是否被授予
     */
    fun onPermissionResult(granted: Boolean)
}
