/*
 * Turns a JSON object string into nested plain Kotlin maps, lists and scalars, recursing through
 * objects and arrays. Parsing throws an exception on invalid JSON or a root that is not an object.
 */
package com.example.shared.foundation.utils

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.jsonObject

fun String.toJsonMap(): Map<String, Any?> {
    val root = Json.parseToJsonElement(this).jsonObject
    return toPlainMap(root)
}

private fun toPlainMap(jsonObject: JsonObject): Map<String, Any?> {
    return jsonObject.entries.associate { (key, element) ->
        key to toPlainValue(element)
    }
}

private fun toPlainValue(element: JsonElement): Any? {
    return when (element) {
        JsonNull -> null
        is JsonPrimitive -> primitiveToPlainValue(element)
        is JsonObject -> toPlainMap(element)
        is JsonArray -> element.map { toPlainValue(it) }
    }
}

private fun primitiveToPlainValue(primitive: JsonPrimitive): Any? {
    if (primitive.isString) {
        return primitive.content
    }

    // Unquoted literals try boolean, then Long, then Double: 42 gives 42L, 3.5 gives 3.5, and 1e3
    // fails the Long parse and gives 1000.0.
    return primitive.booleanOrNull
        ?: primitive.content.toLongOrNull()
        ?: primitive.content.toDoubleOrNull()
        ?: primitive.content
}
