/*
 * Serializable request body of phone, code and a country code that defaults to +86.
 */
package com.example.shared.feature.user.domain

import kotlinx.serialization.Serializable

@Serializable
data class DeleteAccountRequest(
    val phone: String,
    val code: String,
    val countryCode: String = "+86"
)
