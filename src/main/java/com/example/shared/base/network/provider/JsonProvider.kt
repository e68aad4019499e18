package com.example.shared.base.network.provider

import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

val jsonParserProvider = Json {
    encodeDefaults = true
    isLenient = true
    // Nulls or unknown enum values for properties with defaults fall back to those defaults.
    coerceInputValues = true
    ignoreUnknownKeys = true
    // Null properties are omitted when encoding, and missing nullable fields decode as null.
    explicitNulls = false
    allowStructuredMapKeys = true
}

/**
 * 从JSON字符串解析对象
 *
 * @param T 目标类型
 * @param json JSON字符串
 * @return 解析后的对象，失败返回null
 */
inline fun <reified T : Any> decodeFromString(json: String?): T? {
    // Null or blank input returns null without attempting a parse.
    if (json.isNullOrBlank()) return null
    return try {
        jsonParserProvider.decodeFromString(jsonParserProvider.serializersModule.serializer<T>(), json)
    } catch (e: Exception) {
        null
    }
}

/**
 * 将对象序列化为JSON字符串
 *
 * @param T 对象类型
 * @param obj 要序列化的对象
 * @return JSON字符串，失败返回null
 */
inline fun <reified T : Any> encodeToString(obj: T?): String? {
    if (obj == null) return null
    return try {
        jsonParserProvider.encodeToString(jsonParserProvider.serializersModule.serializer<T>(), obj)
    } catch (e: Exception) {
        null
    }
}

/**
 * 将对象序列化为JSON字符串（失败返回空串）
 */
inline fun <reified T : Any> encodeToStringOrEmpty(obj: T?): String {
    // Null input and encoding failure both give an empty string.
    return encodeToString(obj).orEmpty()
}

/**
 * 解析 JSON 字符串为对象
 *
 * 使用示例:
 * ```kotlin
 * val user = jsonString.toJsonObject<User>()
 * ```
 */
inline fun <reified T : Any> String?.toJsonObject(): T? {
    return if (this.isNullOrBlank()) null
    else try {
        jsonParserProvider.decodeFromString(
            jsonParserProvider.serializersModule.serializer<T>(),
            this
        )
    } catch (e: Exception) {
        null
    }
}

/**
 * 序列化对象为 JSON 字符串
 *
 * 使用示例:
 * ```kotlin
 * val user = User("张三", 25)
 * val json = user.toJsonString()
 * ```
 */
inline fun <reified T : Any?> T?.toJsonString(): String? {
    if (this == null) return null
    return try {
        jsonParserProvider.encodeToString(jsonParserProvider.serializersModule.serializer<T>(), this)
    } catch (e: Exception) {
        null
    }
}
