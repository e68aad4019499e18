/*
 * Serializable request body of phone, password and code; password is encoded under the key pwd,
 * and countryCode defaults to +86.
 */
package com.example.shared.feature.user.domain

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ForgetPasswordRequest(
    val phone: String,
    @SerialName("pwd") val password: String,
    val code: String,
    val countryCode: String = "+86"
)
