/*
 * Sends one HTTP request through the client's Ktor HttpClient and wraps the outcome in a Result.
 * It builds the URL and common headers, logs the outgoing call, executes the prepared request,
 * then decodes the reply with the given serializer or through Ktor's typed body; any thrown
 * exception becomes a failure.
 */
package com.example.shared.base.network.http

import com.example.shared.foundation.utils.KmpLogUtils

import io.ktor.client.call.body
import io.ktor.client.request.prepareRequest
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod

import kotlinx.serialization.KSerializer

/** 公共请求执行：Ktor 实现、拼 URL、公共 headers、序列化 body、解析 JSON。 */
private suspend inline fun <reified T> NetworkClient.executeRequest(
    bodyString: String?,
    body: Any?,
    path: String,
    queryParams: Map<String, String>,
    method: HttpMethod,
    extraHeaders: Map<String, String>,
    deserializer: KSerializer<T>?
): Result<T> = runCatching {
    val bodyStr = bodyString ?: (body?.toString() ?: "")
    val url = buildUrl(path, queryParams)
    // Extra headers are added last, so on a duplicate key their value replaces the common one.
    val headers = buildCommonHeaders(method, url, bodyStr) + extraHeaders
    // 仅打印已序列化的 bodyString，为空或空白时打印占位文本
    val logBody = bodyString?.ifBlank { null } ?: "(multipart/未序列化 body)"
    KmpLogUtils.d("NetworkClient", ">>> ${method.value} $url\nheaders=$headers\nbody=$logBody")
    val response = getHttpClient().prepareRequest {
        this.url(url)
        this.method = method
        headers.forEach { (key, value) -> this.headers.append(key, value) }
        // Only the body object is sent; bodyString is used only for headers and logging.
        body?.let { setBody(it) }
    }.execute()
    // With a serializer, the text is read once, logged, then decoded by the client's Json.
    if (deserializer != null) {
        val text = response.bodyAsText()
        KmpLogUtils.d("NetworkClient", "<<< ${method.value} $url response: $text")
        getJson().decodeFromString(deserializer, text)
    } else {
        val any = response.body<T>()
        KmpLogUtils.d("NetworkClient", "<<< ${method.value} $url response: $any")
        any
    }
}
