package com.example.shared.feature.remoteBind.dataSource

import com.example.shared.base.network.http.NetworkClient
import com.example.shared.foundation.utils.KmpLogUtils

import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.http.content.OutgoingContent

import kotlinx.serialization.KSerializer

private const val TAG = "NetworkClient"

/**
 * 执行 HTTP 请求，根据 deserializer 决定响应解析方式：
 *   - deserializer != null → 响应 JSON 用 Kotlinx serialization 反序列化为 R
 *   - deserializer == null → 响应体由 client 自身的内容协商直接转为 R（如 RemoteResponse / SnapshotResponse）
 * Any failure while sending the request or decoding the response is returned as a failed Result.
 */
internal suspend inline fun <reified R> NetworkClient.executeRequest(
    bodyString: String?,
    body: Any?,
    path: String,
    queryParams: Map<String, String>,
    method: HttpMethod,
    extraHeaders: Map<String, String>,
    deserializer: KSerializer<R>?
): Result<R> = runCatching {
    // bodyString is preferred so the headers are built from that exact text; with no body at all
    // the payload is empty.
    val payload = bodyString ?: body?.toString() ?: ""
    val url = buildUrl(path, queryParams)
    // Map plus lets extraHeaders replace common headers that share a key.
    val headers = buildCommonHeaders(method, url, payload) + extraHeaders
    // Blank or missing bodyString means the body was not serialized to text (e.g. multipart)
    val logBody = bodyString?.takeIf { !it.isBlank() } ?: "(multipart/未序列化 body)"
    KmpLogUtils.d(TAG, ">>> ${method.value} $url\nheaders=$headers\nbody=$logBody")
    val response = getHttpClient().request(url) {
        this.method = method
        for (entry in headers) {
            this.headers.append(entry.key, entry.value)
        }
        // OutgoingContent (multipart) is sent as it is; any other body goes through the client's
        // content negotiation.
        when (body) {
            null -> Unit
            is OutgoingContent -> setBody(body)
            else -> setBody(body)
        }
    }
    if (deserializer != null) {
        // The text is read once so the same string is both logged and decoded.
        val responseText = response.bodyAsText()
        KmpLogUtils.d(TAG, "<<< ${method.value} $url response: $responseText")
        getJson().decodeFromString(deserializer, responseText)
    } else {
        // A null body fails here, and runCatching returns it as a failed Result.
        val result = response.body<R>()
        KmpLogUtils.d(TAG, "<<< ${method.value} $url response: $result")
        result
    }
}

/**
 * 家庭/遥控接口的请求：requestBody 为已签名的请求体文本（用于公共头签名），bodyModel 为实际发送的请求体，
 * requestBodyMap 作为查询参数（值为 null 的项不发送），响应按 serializer 解析。
 */
internal suspend inline fun <reified T> NetworkClient.sendRequest(
    requestBody: String,
    bodyModel: Any,
    requestBodyMap: Map<String, Any?>,
    urlString: String,
    method: HttpMethod,
    headers: Map<String, String>,
    serializer: KSerializer<T>
): Result<T> = executeRequest(
    bodyString = requestBody,
    body = bodyModel,
    path = urlString,
    queryParams = requestBodyMap.mapNotNull { (k, v) -> v?.let { k to it.toString() } }.toMap(),
    method = method,
    extraHeaders = headers,
    deserializer = serializer
)
