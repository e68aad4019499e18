/*
 * A feedback submission that kotlinx.serialization can encode, with type, desc and tel plus
 * version and model fields.
 */
package com.example.shared.feature.mine.pages.helpfeedback.data

import kotlinx.serialization.Serializable

@Serializable
data class FeedbackSubmitRequest(
    val type: String,
    val desc: String,
    val tel: String,
    val pics: List<String>? = null,
    val logUrls: List<String>? = null,
    val tvDeviceId: String? = null,
    val phoneTCastVersionCode: String,
    val phoneModel: String,
    val phoneSystemVersion: String,
    val model: String
)
