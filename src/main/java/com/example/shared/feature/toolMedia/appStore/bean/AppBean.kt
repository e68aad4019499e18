/*
 * Holds one app entry's identity, display, download and version data as a serializable data class.
 */
package com.example.shared.feature.toolMedia.appStore.bean

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding tolerates missing keys: absent fields become null or
 * zero, and valid becomes true.
 */
@Serializable
data class AppBean(
    val id: String? = null,
    val title: String? = null,
    val type: Int = 0,
    val style: Int = 0,
    var pictureUrl: String? = null,
    var packageName: String? = null,
    var size: Float = 0f,
    var appUrl: String? = null,
    var md5: String? = null,
    var versionName: String? = null,
    var versionCode: Int = 0,
    var largeIconUrl: String? = null,
    var iconUrl: String? = null,
    val valid: Boolean = true
)
