/*
 * Sends an HTTP request through the NetworkClient's HTTP client and wraps the outcome in a Result.
 * It picks a body string, builds the URL and common headers from it, logs the request, sends it,
 * then decodes the reply with the given serializer or as an AppCategoryListResponse. runCatching
 * turns any thrown exception into a failed Result.
 */
package com.example.shared.feature.toolMedia.appStore.dataSource

import com.example.shared.base.network.http.NetworkClient
import com.example.shared.feature.toolMedia.appStore.bean.AppCategoryListResponse
import com.example.shared.foundation.utils.KmpLogUtils
import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import kotlinx.serialization.KSerializer

@Suppress("UNCHECKED_CAST")
private suspend fun <T> NetworkClient.executeAppMediaRequest(
    bodyString: String?,
    body: Any?,
    path: String,
    queryParams: Map<String, String>?,
    method: HttpMethod,
    extraHeaders: Map<String, String>,
    deserializer: KSerializer<T>?,
): Result<T> {
    return runCatching {
        // This string feeds only header building: bodyString wins, then body.toString(), else an
        // empty string.
        val bodyStr = bodyString ?: body?.let { it.toString() } ?: ""
        val url = buildUrl(path, queryParams)
        // Map plus lets extraHeaders override common headers that share a key.
        val headers = buildCommonHeaders(method, url, bodyStr) + extraHeaders
        val methodName = method.value
        val bodyLog = bodyString?.takeIf { it.isNotBlank() } ?: "(multipart/未序列化 body)"
        KmpLogUtils.d("NetworkClient", ">>> $methodName $url\nheaders=$headers\nbody=$bodyLog")
        val response = getHttpClient().request {
            this.url(url)
            this.method = method
            headers.forEach { (k, v) -> this.headers.append(k, v) }
            // Only body is sent as the payload, so a request with just bodyString has no body.
            body?.let { b -> setBody(b) }
        }
        if (deserializer != null) {
            // The raw text is read first so it can be logged before decoding.
            val responseBody = response.bodyAsText()
            KmpLogUtils.d("NetworkClient", "<<< $methodName $url response: $responseBody")
            getJson().decodeFromString(deserializer, responseBody)
        } else {
            // Without a deserializer the response is read as an AppCategoryListResponse
            val parsed: AppCategoryListResponse = response.body()
            KmpLogUtils.d("NetworkClient", "<<< $methodName $url response: $parsed")
            (parsed as T)
        }
    }
}
