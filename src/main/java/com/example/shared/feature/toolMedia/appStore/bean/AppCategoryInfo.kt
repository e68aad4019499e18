/*
 * Describes a serializable app category record.
 */
package com.example.shared.feature.toolMedia.appStore.bean

import kotlinx.serialization.Serializable

/**
 * Unlike id, name and categoryType, updateTime and poster lack defaults, so decoding requires
 * their keys, though null values pass.
 */
@Serializable
data class AppCategoryInfo(
    val id:String?=null,
    val name:String?=null,
    val categoryType:String?=null,
    val updateTime:String?,
    val poster:String?,
)
