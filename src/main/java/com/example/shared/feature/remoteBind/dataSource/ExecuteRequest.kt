package com.example.shared.feature.remoteBind.dataSource

import com.example.shared.base.network.http.NetworkClient
import com.example.shared.feature.remoteBind.domain.SnapshotResponse
import com.example.shared.foundation.utils.KmpLogUtils

import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.util.reflect.typeInfo

private const val TAG = "NetworkClient"

/**
 * 执行 HTTP 请求，根据 deserializer 决定响应解析方式：
 *   - deserializer != null → 响应 JSON 用 Kotlinx serialization 反序列化为 R
 *   - deserializer == null → 响应即 [SnapshotResponse]，直接 bodyNullable
 */
suspend fun NetworkClient.executeRequest(
    bodyString: String?,
    body: Any?,
    path: String,
    queryParams: Map<String, String>,
    method: io.ktor.http.HttpMethod,
    extraHeaders: Map<String, String>,
    deserializer: kotlinx.serialization.KSerializer<Any>?
): Result<Any> = runCatching {
    // bodyString is preferred so the headers are built from that exact text; with no body at all
    // the payload is empty.
    val payload = bodyString ?: body?.toString() ?: ""
    val url = buildUrl(path, queryParams)
    // Map plus lets extraHeaders replace common headers that share a key.
    val headers = buildCommonHeaders(method, url, payload) + extraHeaders
    // Blank or missing bodyString means the body was not serialized to text (e.g. multipart)
    val logBody = bodyString?.takeIf { !it.isBlank() } ?: "(multipart/未序列化 body)"
    KmpLogUtils.d(TAG, ">>> ${method.value} $url\nheaders=$headers\nbody=$logBody")
    val response = httpClient.request(url) {
        this.method = method
        for (entry in headers) {
            this.headers.append(entry.key, entry.value)
        }
        // Only body is sent; bodyString feeds just the headers and the log.
        if (body != null) {
            setBody(body)
        }
    }
    if (deserializer != null) {
        // The text is read once so the same string is both logged and decoded.
        val responseText = response.bodyAsText()
        KmpLogUtils.d(TAG, "<<< ${method.value} $url response: $responseText")
        @Suppress("UNCHECKED_CAST")
        json.decodeFromString(deserializer, responseText) as Any
    } else {
        // A null body throws here, and runCatching returns it as a failed Result.
        val snapshot: SnapshotResponse = response.call.bodyNullable(typeInfo<SnapshotResponse>()) as SnapshotResponse?
            ?: throw NullPointerException("null cannot be cast to non-null type com.example.shared.feature.remoteBind.domain.SnapshotResponse")
        KmpLogUtils.d(TAG, "<<< ${method.value} $url response: $snapshot")
        snapshot as Any
    }
}
