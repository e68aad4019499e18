/*
 * Models the serialized feedback submission reply; every field defaults to null, so missing keys
 * still decode.
 */
package com.example.shared.feature.mine.pages.helpfeedback.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FeedbackSubmitResponse(
    @SerialName("errorcode")
    val errorCode: String? = null,
    @SerialName("errormsg")
    val errorMsg: String? = null,
    val t: Long? = null,
    val data: String? = null
) {
    /**
     * A null, empty or "0" errorCode counts as success.
     */
    val isSuccess: Boolean
        get() = errorCode.isNullOrEmpty() || errorCode == "0"
}
