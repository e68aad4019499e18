/*
 * Generic ad API envelope; every field defaults to null, so missing JSON keys still decode.
 */
package com.example.shared.feature.advertisement.model

import kotlinx.serialization.Serializable

@Serializable
data class AdApiResponse<T>(
    val errorcode: String? = null,
    val errormsg: String? = null,
    val t: Long? = null,
    val data: T? = null
)
