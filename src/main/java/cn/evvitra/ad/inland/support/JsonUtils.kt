package cn.evvitra.ad.inland.support

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject

public object JsonUtils {
    /**
     * Lenient parsing that ignores unknown keys accepts loose input; defaults are encoded and null
     * fields omitted.
     */
    private val json: Json = Json {
        ignoreUnknownKeys = true
        isLenient = true
        explicitNulls = false
        encodeDefaults = true
    }

    public fun parseOrNull(s: String?): JsonElement? {
        if (s.isNullOrBlank()) return null
        return runCatching { json.parseToJsonElement(s) }.getOrNull()
    }

    /**
     * Parses the value as JSON, falling back to a JSON string primitive.
     */
    public fun toJsonElement(value: String): JsonElement {
        return parseOrNull(value) ?: JsonPrimitive(value)
    }

    public fun parseObjectOrNull(s: String?): JsonObject? {
        val element = parseOrNull(s) ?: return null
        // Valid JSON that is not an object, such as an array or number, yields null instead of
        // throwing.
        return runCatching { element.jsonObject }.getOrNull()
    }

    public fun encodeToString(element: JsonElement): String {
        return json.encodeToString(JsonElement.serializer(), element)
    }

    private val gson = com.google.gson.Gson()

    /** Gson form, for the account SDK's cached objects; an empty text reads as null. */
    public fun <T> fromJson(text: String?, type: Class<T>): T? =
        if (text.isNullOrEmpty()) null else gson.fromJson(text, type)

    public fun toJson(value: Any?): String = gson.toJson(value)

    /** One `"key":"value"` member of a JSON object, both parts escaped. */
    public fun pair(key: String, value: String): String = "${JsonPrimitive(key)}:${JsonPrimitive(value)}"
}
