package com.example.shared.feature.toolMedia.bean

/**
 * scene: 权限申请时声明的媒体类型.
 */
sealed class PermissionMediaType {
    /** 图片. */
    object Image : PermissionMediaType()

    /** 视频. */
    object Video : PermissionMediaType()

    /** 音频. */
    object Audio : PermissionMediaType()

    /** 文档. */
    object Document : PermissionMediaType()
}
