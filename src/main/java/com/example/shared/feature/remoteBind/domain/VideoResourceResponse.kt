/*
 * Decodes a response envelope; each field defaults to null, so absent keys still decode.
 */
package com.example.shared.feature.remoteBind.domain

import kotlinx.serialization.Serializable

@Serializable
data class VideoResourceResponse(
    val errorcode: String? = null,
    val errormsg: String? = null,
    val t: Long? = null,
    val data: List<VideoResource>? = null
)
