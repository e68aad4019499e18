/*
 * Models a JSON reply listing adblock rule file items, mapping the lowercase errorcode and
 * errormsg keys.
 */
package com.example.shared.feature.adblock

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AdblockRuleFilesResponse(
    @SerialName("errorcode") val errorCode: String? = null,
    @SerialName("errormsg") val errorMsg: String? = null,
    val t: Long? = null,
    val data: List<AdblockRuleFileItem>? = null,
) {
    /**
     * Null, empty or "0" means success; any other code, such as "1", fails.
     */
    fun isSuccess(): Boolean = errorCode == null || errorCode.isEmpty() || errorCode == "0"
}
