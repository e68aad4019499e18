package cn.evvitra.ad.inland.support

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

/** The text of a member of a JSON object (a number as its digits); empty when absent or not a value. */
fun optString(json: JsonObject, key: String): String = (json[key] as? JsonPrimitive)?.contentOrNull.orEmpty()
