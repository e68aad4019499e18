/*
 * Nests a FeedbackSubmitRequest under a "feedback" key when serialized.
 */
package com.example.shared.feature.mine.pages.helpfeedback.data

import kotlinx.serialization.Serializable

@Serializable
data class FeedbackSubmitWrapper(
    val feedback: FeedbackSubmitRequest
)
