/*
 * Serializable login payload with a required platform, open ID and access token, plus optional
 * profile fields.
 */
package com.example.shared.feature.user.domain

import kotlinx.serialization.Serializable

/**
 * The three nullable fields default to null, so input may leave them out when decoding.
 */
@Serializable
data class ThirdPartyLoginRequest(
    val platform: String,
    val openId: String,
    val accessToken: String,
    val nickname: String? = null,
    val avatar: String? = null,
    val unionId: String? = null
)
