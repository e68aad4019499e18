package cn.evvitra.ad.inland.support

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.longOrNull

/** The text of a member of a JSON object (a number as its digits); empty when absent or not a value. */
fun optString(json: JsonObject, key: String): String = (json[key] as? JsonPrimitive)?.contentOrNull.orEmpty()

@JvmName("optStringOf")
internal fun JsonObject.optString(key: String): String = optString(this, key)

internal fun JsonObject.optInt(key: String): Int = (this[key] as? JsonPrimitive)?.intOrNull ?: 0

internal fun JsonObject.optLong(key: String): Long = (this[key] as? JsonPrimitive)?.longOrNull ?: 0L

internal fun JsonObject.optDouble(key: String): Double = (this[key] as? JsonPrimitive)?.doubleOrNull ?: 0.0

internal fun JsonObject.optBoolean(key: String): Boolean = (this[key] as? JsonPrimitive)?.booleanOrNull ?: false
