/*
 * Serializable response envelope with error code, message, t and an optional SelectionBannerData;
 * every field defaults to null, so keys absent from the input decode as null.
 */
package com.example.shared.feature.tool.domain

import kotlinx.serialization.Serializable

@Serializable
data class SelectionBannerResponse(
    val errorcode: String? = null,
    val errormsg: String? = null,
    val t: Long? = null,
    val data: SelectionBannerData? = null,
)
