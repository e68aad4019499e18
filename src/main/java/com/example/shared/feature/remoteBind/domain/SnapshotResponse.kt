/*
 * Holds a serializable response carrying an error code, error message, t and a data string.
 */
package com.example.shared.feature.remoteBind.domain

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so keys missing from the input decode as null.
 */
@Serializable
data class SnapshotResponse(
    val errorcode: String? = null,
    val errormsg: String? = null,
    val t: Long? = null,
    val data: String? = null,
)
