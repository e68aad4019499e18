/*
 * Models a JSON whitelist reply whose data is a plain list of strings.
 */
package com.example.shared.feature.adblock

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so keys missing from the JSON still decode without error.
 */
@Serializable
data class AdsBlockWhitelistResponse(
    @SerialName("errorcode") val errorCode: String? = null,
    @SerialName("errormsg") val errorMsg: String? = null,
    val t: Long? = null,
    val data: List<String>? = null,
) {
    /** 成功判定：errorcode 缺失/空/0 均视为成功。 */
    fun isSuccess(): Boolean = errorCode == null || errorCode.isEmpty() || errorCode == "0"
}
