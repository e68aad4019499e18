/*
 * Serializable generic envelope whose fields all default to null, so JSON missing any key still
 * decodes.
 */
package com.example.shared.base.network.model

import kotlinx.serialization.Serializable

@Serializable
data class ApiResponse<T>(
    val statusCode: Int? = null,
    val errorCode: String? = null,
    val message: String? = null,
    val data: T? = null
)
