/*
 * Carries phone, country code (default "+86") and a mutable type (default 2) as a
 * kotlinx-serializable value.
 */
package com.example.shared.feature.user.domain

import kotlinx.serialization.Serializable

@Serializable
data class SendCodeRequest(val phone: String, val countryCode: String = "+86",  var type: Long = 2)
