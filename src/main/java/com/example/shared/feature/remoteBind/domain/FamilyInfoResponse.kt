/*
 * Serializable reply envelope with an error code, error message and FamilyInfoData payload; each
 * field is nullable and defaults to null.
 */
package com.example.shared.feature.remoteBind.domain

import kotlinx.serialization.Serializable

@Serializable
data class FamilyInfoResponse(
    val errorcode: String? = null,
    val errormsg: String? = null,
    val t: Long? = null,
    val data: FamilyInfoData? = null
)
