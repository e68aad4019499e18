/*
 * Serializable record of one device, with every field a nullable string that defaults to null, so
 * kotlinx.serialization can decode it when any field is missing.
 */
package com.example.shared.feature.remoteBind.domain

import kotlinx.serialization.Serializable

@Serializable
data class FamilyDevice(

    val did: String? = null,

    val messageBoxUserId: String? = null,

    val deviceId: String? = null,

    val name: String? = null,

    val clientType: String? = null,

    val dnum: String? = null,

    val familyId: String? = null,

    val functionCode: String? = null,

    val ip: String? = null,

    val status: String? = null,

    val cp: String? = null
)
