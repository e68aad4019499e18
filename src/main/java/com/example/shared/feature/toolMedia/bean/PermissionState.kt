package com.example.shared.feature.toolMedia.bean

/**
 * scene: 权限状态表达 —— 比 boolean 多出"未决策"/"受限"/"永久拒绝"区分与错误变体.
 */
sealed class PermissionState {
    /** 尚未作出决定. */
    object NotDetermined : PermissionState()

    /** 权限已授予. */
    object Granted : PermissionState()

    /** 权限被拒绝. */
    object Denied : PermissionState()

    /** 权限永久拒绝. */
    object PermanentlyDenied : PermissionState()

    /** 受限. */
    object Restricted : PermissionState()

    /** 部分授权. */
    object Limited : PermissionState()

    /** 权限查询或授予过程中发生错误. */
    data class Error(val message: String) : PermissionState()
}
