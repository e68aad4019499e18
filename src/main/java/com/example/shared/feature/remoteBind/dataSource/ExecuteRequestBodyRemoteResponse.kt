/*
 * Sends one HTTP request through a NetworkClient and returns the decoded response, or any
 * exception thrown along the way, as a Result. A text form of the body feeds the common-header
 * builder and the request log, while the body object itself is what gets sent. The response is
 * decoded either from raw text with the given serializer or into RemoteResponse.
 */
package com.example.shared.feature.remoteBind.dataSource

import com.example.shared.base.network.http.NetworkClient
import com.example.shared.feature.remoteBind.domain.RemoteResponse
import com.example.shared.foundation.utils.KmpLogUtils
import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.http.content.OutgoingContent
import kotlinx.serialization.KSerializer

/**
 * 发送请求；接受已序列化的 JSON 字符串或任意对象作为 body。
 *
 * 对于 [OutgoingContent]（如 Multipart），直接作为请求 body 发送，无需序列化。
 *
 * @param bodyString     已序列化的请求 body，用于日志和公共请求头
 * @param body           请求 body：[OutgoingContent] 直接发送，其他类型通过 Ktor 内容协商序列化
 * @param deserializer   非 null 时解析响应；null 时解析为 [RemoteResponse]
 */
suspend fun NetworkClient.executeRequestBody(
    bodyString: String?,
    body: Any?,
    path: String,
    queryParams: Map<String, String>,
    method: HttpMethod,
    extraHeaders: Map<String, String>,
    deserializer: KSerializer<Any?>?
): Result<Any?> = runCatching {
    val rawBody = bodyString
    // If bodyString is null, headers are built from body's toString(), or from an empty string
    // when both are null.
    val bodyText = bodyString ?: body?.toString() ?: ""
    val url = buildUrl(path = path, queryParams = queryParams)
    // The map plus keeps right-hand values, so extraHeaders override common headers that share a
    // name.
    val headers = buildCommonHeaders(
        method = method,
        url = url,
        bodyString = bodyText
    ) + extraHeaders

    // Only bodyString is logged, so when it is null or blank the placeholder is printed even if
    // body was sent.
    KmpLogUtils.d(
        "NetworkClient",
        ">>> ${method.value} $url\nheaders=$headers\nbody=${rawBody.orEmpty().ifBlank { "(multipart/未序列化 body)" }}"
    )

    getHttpClient().request(url) {
        this.method = method
        headers.forEach { (name, value) -> this.headers.append(name, value) }
        // A null body sets no request body at all.
        body?.let { bodyValue ->
            setBody(bodyValue)
        }
    }.let { response ->
        if (deserializer != null) {
            // The text is read once so it can be both logged and decoded with the client's Json
            // instance.
            val text = response.bodyAsText()
            KmpLogUtils.d("NetworkClient", "<<< ${method.value} $url response: $text")
            getJson().decodeFromString(deserializer, text)
        } else {
            response.body<RemoteResponse>().also { r ->
                KmpLogUtils.d("NetworkClient", "<<< ${method.value} $url response: $r")
            }
        }
    }
}
