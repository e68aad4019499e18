/*
 * Sends one HTTP request through the NetworkClient's client and returns the decoded reply in a
 * Result. Headers come from the method, the final URL and a key string derived from the body; the
 * reply is decoded by the given serializer, or as a SearchPreviewResponse when none is given.
 */
package com.example.shared.feature.search.dataSource

import com.example.shared.base.network.http.NetworkClient
import com.example.shared.feature.search.domain.SearchPreviewResponse
import com.example.shared.foundation.utils.KmpLogUtils

import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod

import kotlinx.serialization.KSerializer

private suspend inline fun NetworkClient.executeRequest(
    method: HttpMethod,
    path: String,
    extraHeaders: Map<String, String>,
    queryParams: Map<String, String>,
    body: Any?,
    bodyString: String?,
    deserializer: kotlinx.serialization.KSerializer<Any?>?,
): Result<Any?> = try {
    // Prefers bodyString, then body's toString, then an empty string when both are null.
    val keyStr = bodyString ?: (body?.toString() ?: "")
    val logBody = (bodyString?.takeIf { !it.isBlank() }) ?: "(multipart/未序列化 body)"
    val url = buildUrl(path, queryParams)
    // On a clashing key, the value from extraHeaders wins because it sits on the right of the
    // plus.
    val headers = buildCommonHeaders(method, url, keyStr) + extraHeaders
    KmpLogUtils.d("NetworkClient", ">>> ${method.value} $url\nheaders=$headers\nbody=$logBody")

    val response = getHttpClient().request {
        this@request.url(url)
        this@request.method = method
        headers.forEach { (k, v) -> this@request.headers.append(k, v) }
        if (body != null) setBody(body)
    }
    val result = if (deserializer != null) {
        val tr = response.bodyAsText()
        KmpLogUtils.d("NetworkClient", "<<< ${method.value} $url response: $tr")
        getJson().decodeFromString(deserializer, tr)
    } else response.body<SearchPreviewResponse>().also { 
        KmpLogUtils.d("NetworkClient", "<<< ${method.value} $url response: $it")
    }
    Result.success(result)
} catch (e: Throwable) {
    // Any Throwable, from the network or from parsing, is returned as a failure rather than
    // thrown.
    Result.failure(e)
}
