/*
 * Holds a serializable interstitial config reply and judges success from the error code alone, so
 * a missing, blank, zero or case-insensitive "success" code counts as OK whatever data holds.
 */
package com.example.shared.feature.advertisement.model

import kotlinx.serialization.Serializable

@Serializable
data class InterstitialConfigResponse(
    val errorcode: String? = null,
    val errormsg: String? = null,
    val t: Long? = null,
    val data: InterstitialConfigData? = null,
) {
    val isSuccessful: Boolean
        get() {
            val code = errorcode?.trim().orEmpty()
            // For example, " 0000 " trims to "0000" and passes, while "1" fails.
            return code.isEmpty() ||
                code == ERROR_CODE_OK ||
                code == ERROR_CODE_OK_LONG ||
                code.equals(ERROR_CODE_OK_TEXT, ignoreCase = true)
        }

    companion object {
        private const val ERROR_CODE_OK = "0"
        private const val ERROR_CODE_OK_LONG = "0000"
        private const val ERROR_CODE_OK_TEXT = "success"
    }
}
