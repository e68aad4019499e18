@file:OptIn(io.ktor.utils.io.InternalAPI::class)

package com.example.shared.base.network.http

import com.example.shared.base.network.model.ApiResponse
import com.example.shared.foundation.utils.KmpLogUtils

import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.http.content.OutgoingContent
import io.ktor.util.reflect.typeInfo

import kotlinx.serialization.KSerializer

internal suspend fun NetworkClient.executeRequestBody(
    bodyString: String?,
    body: Any?,
    path: String,
    queryParams: Map<String, String>?,
    method: HttpMethod,
    extraHeaders: Map<String, String>,
    deserializer: KSerializer<*>?
): Result<Any?> {
    // Any exception, including network, status or decoding errors, is returned as Result.failure
    // instead of being thrown.
    return try {
        // bodyString takes precedence over body.toString(), and a missing body becomes "", so the
        // common headers always get a non-null string.
        val effectiveBody = bodyString ?: body?.toString() ?: ""
        val url = buildUrl(path, queryParams)
        val commonHeaders = buildCommonHeaders(method, url, effectiveBody)
        // On a duplicate key the value from extraHeaders replaces the common one, since map plus
        // keeps the right-hand entry.
        val headers = commonHeaders + extraHeaders
        val logBody = if (bodyString.isNullOrBlank()) "(multipart/未序列化 body)" else bodyString
        KmpLogUtils.d(
            "NetworkClient",
            ">>> ${method.value} $url\nheaders=$headers\nbody=$logBody"
        )

        val builder = HttpRequestBuilder().apply {
            this.url(url)
            this.method = method
            headers.forEach { (k, v) -> this.headers.append(k, v) }
            body?.let {
                when (it) {
                    is OutgoingContent -> {
                        setBody(it)
                        // OutgoingContent is already encoded, so clearing bodyType sends it as-is
                        // without serialization.
                        bodyType = null
                    }
                    else -> {
                        setBody(it)
                        bodyType = typeInfo<Any>()
                    }
                }
            }
        }
        val response = HttpStatement(builder, getHttpClient()).execute()
        val result = if (deserializer != null) {
            // The body is read once as text so the same string can be both logged and decoded.
            val responseBody = response.bodyAsText()
            KmpLogUtils.d("NetworkClient", "<<< ${method.value} $url response: $responseBody")
            @Suppress("UNCHECKED_CAST")
            getJson().decodeFromString(deserializer as KSerializer<Any?>, responseBody)
        } else {
            // Without a deserializer the response is decoded as ApiResponse directly
            val apiResponse = response.body<ApiResponse<Any?>>()
            KmpLogUtils.d("NetworkClient", "<<< ${method.value} $url response: $apiResponse")
            apiResponse
        }
        Result.success(result)
    } catch (e: Throwable) {
        Result.failure(e)
    }
}
