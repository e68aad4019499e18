package cn.evvitra.ad.inland.support

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.longOrNull

/** Typed reads of one member of a JSON object; a missing or mistyped member gives the fallback. */
object JsonFields {
    private fun primitive(json: JsonObject, key: String) = json[key] as? JsonPrimitive

    fun getStringOrNull(json: JsonObject, key: String): String? = primitive(json, key)?.contentOrNull

    fun getObject(json: JsonObject, key: String): JsonObject? = json[key] as? JsonObject

    @JvmStatic
    fun getString(json: JsonObject, key: String, fallback: String): String = primitive(json, key)?.contentOrNull ?: fallback

    @JvmStatic
    fun getBoolean(json: JsonObject, key: String, fallback: Boolean): Boolean = primitive(json, key)?.booleanOrNull ?: fallback

    @JvmStatic
    fun getLong(json: JsonObject, key: String, fallback: Long): Long = primitive(json, key)?.longOrNull ?: fallback

    @JvmStatic
    fun getInt(json: JsonObject, key: String, fallback: Int): Int = primitive(json, key)?.intOrNull ?: fallback
}
