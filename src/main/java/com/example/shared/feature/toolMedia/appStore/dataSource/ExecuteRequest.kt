/*
 * Sends one HTTP request through the client's HttpClient and returns the decoded reply as a
 * Result. It builds the URL and common headers, logs the request, sends it, then decodes the reply
 * with the given serializer or as AppBeanResponse, and any exception becomes a failed Result.
 */
package com.example.shared.feature.toolMedia.appStore.dataSource

import com.example.shared.base.network.http.NetworkClient
import com.example.shared.feature.toolMedia.appStore.bean.AppBeanResponse
import com.example.shared.foundation.utils.KmpLogUtils

import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.util.reflect.typeInfo

import kotlinx.serialization.KSerializer

internal suspend fun NetworkClient.executeRequest(
    bodyString: String?,
    body: Any?,
    path: String,
    queryParams: Map<String, String>?,
    method: HttpMethod,
    extraHeaders: Map<String, String>,
    deserializer: KSerializer<*>?,
): Result<Any?> {
    return runCatching {
        val url = buildUrl(path, queryParams)
        // Prefers the pre-serialized text, then the object's toString(), so header building always
        // gets a non-null string.
        val serialized = bodyString ?: (body?.toString() ?: "")
        // Map addition lets extraHeaders replace common headers that have the same key.
        val headers = buildCommonHeaders(method, url, serialized) + extraHeaders
        // A null or blank bodyString logs the placeholder instead.
        val logBody = when {
            bodyString != null && !bodyString.isBlank() -> bodyString
            else -> "(multipart/未序列化 body)"
        }
        KmpLogUtils.d("NetworkClient", ">>> ${method.value} $url\nheaders=$headers\nbody=$logBody")
        val response =
            getHttpClient().request {
                url(url)
                this.method = method
                headers.forEach { (key, value) -> this.headers.append(key, value) }
                // Only body is sent, while bodyString feeds just the headers and the log.
                if (body != null) setBody(body)
            }
        if (deserializer != null) {
            // The reply is read as text first so the same string can be logged and then decoded.
            val responseText = response.bodyAsText()
            KmpLogUtils.d("NetworkClient", "<<< ${method.value} $url response: $responseText")
            getJson().decodeFromString(deserializer, responseText)
        } else {
            // Without a deserializer the body is read directly as AppBeanResponse.
            val result: AppBeanResponse = response.call.bodyNullable(
                info = typeInfo<AppBeanResponse>(),
            ) as AppBeanResponse
            KmpLogUtils.d("NetworkClient", "<<< ${method.value} $url response: $result")
            result
        }
    }
}
