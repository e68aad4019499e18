/*
 * Holds one app entry decoded by kotlinx.serialization; each field has a default, so missing JSON
 * keys still decode.
 */
package com.example.shared.feature.toolMedia.appStore.bean

import kotlinx.serialization.Serializable

@Serializable
data class AppItem(
    val id: String = "",
    val title: String = "",
    val type: Int = 0,
    val style: Int = 0,
    val pictureUrl: String? = null,
    val packageName: String = "",
    val size: Double = 0.0,
    val versionCode: Int = 0,
    val valid: Boolean = false,
)
