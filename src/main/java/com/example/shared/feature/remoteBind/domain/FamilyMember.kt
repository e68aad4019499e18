/*
 * Serializable record for one family member; every field defaults to null, so keys missing from
 * the input decode as null.
 */
package com.example.shared.feature.remoteBind.domain

import kotlinx.serialization.Serializable

@Serializable
data class FamilyMember(
    val role: String? = null,
    val huanId: String? = null,
    val accountId: String? = null,
    val name: String? = null,
    val headPic: String? = null
)
