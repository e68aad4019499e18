/*
 * Models a serializable response envelope with error code, error message, a t value and a
 * CommonFunctionData payload, all defaulting to null.
 */
package com.example.shared.feature.tool.domain

import kotlinx.serialization.Serializable

@Serializable
data class CommonFunctionResponse(
    val errorcode: String? = null,
    val errormsg: String? = null,
    val t: Long? = null,
    val data: CommonFunctionData? = null
)
