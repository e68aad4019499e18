@file:OptIn(io.ktor.utils.io.InternalAPI::class)

package com.example.shared.base.network.http

import com.example.shared.foundation.utils.KmpLogUtils
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.http.content.OutgoingContent
import kotlinx.serialization.KSerializer

/**
 * 内部请求执行方法（带签名）
 *
 * 通过 Ktor HttpRequestBuilder 构建请求，使用显式 method 参数。
 *
 * **关键设计**：
 * - 使用 `client.request(HttpRequestBuilder)` API，直接传入 `HttpRequestBuilder` 实例
 *
 * **Body 处理**：
 * - `body` 为 `OutgoingContent`（multipart）：直接 `setBody(outgoingContent)`，不设置 bodyType
 * - 其他非空 `body` 对象：按 `Any` 类型 `setBody`
 *
 * 响应：有 `deserializer` 时按文本读取后用 json 反序列化，否则按 `T` 读取响应体。
 */
internal suspend inline fun <reified T> NetworkClient.executeRequest(
    bodyString: String?,
    body: Any?,
    path: String,
    queryParams: Map<String, String>,
    method: HttpMethod,
    extraHeaders: Map<String, String>,
    deserializer: KSerializer<T>?
): Result<T> {
    return try {
        // 构建 url + body 并生成签名 headers
        val requestBody = bodyString ?: body?.toString() ?: ""
        val url = buildUrl(path, queryParams)
        val signedHeaders = buildCommonHeaders(
            method = method,
            url = url,
            bodyString = requestBody
        )
        // Map plus lets extraHeaders replace any signed header with the same key.
        val finalHeaders = signedHeaders + extraHeaders

        // 真实请求日志
        KmpLogUtils.d(
            "NetworkClient",
            ">>> ${method.value} $url\nheaders=$finalHeaders\nbody=${bodyString?.takeIf { it.isNotBlank() } ?: "(multipart/未序列化 body)"}"
        )

        // 使用 HttpRequestBuilder 实例（非回调）+ request(builder)
        val httpResponse = getHttpClient().request(HttpRequestBuilder().apply {
            this.url(url)
            this.method = method
            finalHeaders.forEach { (key, value) -> headers.append(key, value) }

            if (body != null) {
                if (body is OutgoingContent) {
                    // 已处理好的 Content（如 MultiPartFormDataContent），直接设置
                    setBody(body)
                    // Clearing bodyType keeps ready-made content such as multipart from being
                    // passed through body serialization, so Ktor writes it as is.
                    bodyType = null
                } else {
                    // 普通对象，按 Any 类型设置 body
                    setBody(body)
                }
            }
        })

        val result: T = if (deserializer != null) {
            // Reading the text first lets the raw response be logged before decoding.
            val responseText = httpResponse.bodyAsText()
            KmpLogUtils.d("NetworkClient", "<<< ${method.value} $url response: $responseText")
            getJson().decodeFromString(deserializer, responseText) as T
        } else {
            val responseBody: T = httpResponse.body()
            KmpLogUtils.d("NetworkClient", "<<< ${method.value} $url response: $responseBody")
            responseBody
        }

        Result.success(result)
    } catch (e: Throwable) {
        Result.failure(e)
    }
}
