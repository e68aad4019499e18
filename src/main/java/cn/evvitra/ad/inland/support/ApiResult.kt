package cn.evvitra.ad.inland.support

import kotlinx.serialization.json.JsonObject

/** One answer of the web-native API: its body and its type, "success" or "fail". */
data class ApiResult(val result: JsonObject, val reason: String = "success")

/** What a native action that the page asked for reports back. */
data class OperationResult(
    val success: Boolean,
    val source: String? = null,
    val errorMessage: String? = null,
    val data: String? = null,
)
