/*
 * Immutable, all-nullable details of a local app package, including a path MD5 and an untyped
 * icon.
 */
package com.example.shared.feature.toolMedia.bean

import androidx.compose.runtime.Immutable

@Immutable
data class LocalAppInfo(
    val appName: String? = null,
    val appSize: String? = null,
    val appPath: String? = null,
    val pkgName: String? = null,
    val appPathMd5: String? = null,
    val appIcon: Any?
)
