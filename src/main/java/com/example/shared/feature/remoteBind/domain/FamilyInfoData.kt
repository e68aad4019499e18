/*
 * Serializable family record; every field defaults to null, so absent keys decode without error.
 */
package com.example.shared.feature.remoteBind.domain

import kotlinx.serialization.Serializable

@Serializable
data class FamilyInfoData(
    val familyId: String? = null,
    val name: String? = null,
    val members: List<FamilyMember>? = null,
    val devices: List<FamilyDevice>? = null,
)
