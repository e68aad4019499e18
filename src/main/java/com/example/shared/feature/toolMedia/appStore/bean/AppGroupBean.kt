/*
 * Describes one serializable group of app items, along with the group's identifiers, title, type
 * and optional style.
 */
package com.example.shared.feature.toolMedia.appStore.bean

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so keys missing from the input decode to empty values, zero, or
 * null for style.
 */
@Serializable
data class AppGroupBean(
    val id: String = "",
    val name: String = "",
    val group: String = "",
    val title: String = "",
    val functionId: String = "",
    val type: Int = 0,
    val style: Int? = null,
    val list: List<AppItem> = emptyList(),
    val channelId: String = ""
)
