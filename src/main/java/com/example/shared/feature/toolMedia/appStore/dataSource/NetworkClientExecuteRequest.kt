/*
 * Sends one HTTP request through a NetworkClient and wraps the outcome in a Result. It builds the
 * URL and common headers from the path, query parameters and body text, logs the request, then
 * attaches the body either as raw OutgoingContent or for serialization as Any. The response is
 * decoded from text with the given serializer, or as AppCategoryResponse when none is given. Any
 * exception thrown along the way becomes a failure Result through runCatching.
 */
@file:OptIn(io.ktor.utils.io.InternalAPI::class)

package com.example.shared.feature.toolMedia.appStore.dataSource

import com.example.shared.base.network.http.NetworkClient
import com.example.shared.feature.toolMedia.appStore.bean.AppCategoryResponse
import com.example.shared.foundation.utils.KmpLogUtils
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.http.content.OutgoingContent
import kotlinx.serialization.KSerializer

suspend fun NetworkClient.executeRequest(
    bodyString: String?,
    body: Any?,
    path: String,
    queryParams: Map<String, String>,
    method: HttpMethod,
    extraHeaders: Map<String, String>,
    deserializer: KSerializer<*>?
): Result<Any?> = runCatching {
    // The text passed for the headers prefers bodyString, then body's toString, then an empty
    // string when both are null.
    val bodyToSign = bodyString ?: body?.toString() ?: ""
    val finalUrl = buildUrl(path, queryParams)
    // In the map sum, extraHeaders come second, so on a duplicate key the extra value replaces the
    // common one.
    val headers = buildCommonHeaders(method, finalUrl, bodyToSign) + extraHeaders

    // A null or empty bodyString is logged as a placeholder instead of the body.
    val bodyLog = bodyString?.takeUnless { it.isEmpty() } ?: "(multipart/未序列化 body)"
    KmpLogUtils.d("NetworkClient", ">>> ${method.value} $finalUrl\nheaders=$headers\nbody=$bodyLog")

    // 使用 HttpStatement 执行请求
    val requestBuilder = HttpRequestBuilder().apply {
        url(finalUrl)
        this.method = method
        headers.forEach { (k, v) -> this.headers.append(k, v) }
        // OutgoingContent 原样发送，bodyType = null 以跳过 Ktor 序列化；
        // 其他 body 按 Any 类型交给序列化器处理。
        if (body != null) {
            when (body) {
                is OutgoingContent -> {
                    setBody(body)
                    bodyType = null
                }
                else -> {
                    setBody(body)
                    bodyType = io.ktor.util.reflect.typeInfo<Any>()
                }
            }
        }
    }
    // The statement binds the built request to the shared client, so the request is sent only when
    // execute runs.
    val statement = HttpStatement(requestBuilder, getHttpClient())
    val response = statement.execute()

    // 如果有指定的反序列化器，使用它直接从文本解析；
    // 否则使用默认的 AppCategoryResponse 反序列化。
    if (deserializer != null) {
        val text = response.bodyAsText()
        KmpLogUtils.d("NetworkClient", "<<< ${method.value} $finalUrl response: $text")
        // The unchecked cast lets any serializer decode into Any?; a serializer that does not fit
        // the JSON text throws, which gives a failure Result.
        @Suppress("UNCHECKED_CAST")
        return@runCatching getJson().decodeFromString(deserializer as KSerializer<Any?>, text)
    } else {
        val parsed = response.body<AppCategoryResponse>()
        KmpLogUtils.d("NetworkClient", "<<< ${method.value} $finalUrl response: $parsed")
        return@runCatching parsed
    }
}
