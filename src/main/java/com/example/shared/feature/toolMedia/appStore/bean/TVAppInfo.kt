/*
 * Immutable, non-serializable TV app record whose fields default to empty strings, zero and false.
 */
package com.example.shared.feature.toolMedia.appStore.bean

data class TVAppInfo(
    val appName: String = "",
    val packageName: String = "",
    val iconUrl: String = "",
    val size: Long = 0,
    val isSystemApp: Boolean = false
)
