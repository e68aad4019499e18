/*
 * Carries phone, code and country code as a kotlinx-serializable value, with countryCode
 * defaulting to "+86".
 */
package com.example.shared.feature.user.domain

import kotlinx.serialization.Serializable

@Serializable
data class PhoneLoginRequest(val phone: String, val code: String, val countryCode: String = "+86")
