/*
 * Sends one HTTP request through a NetworkClient and wraps the outcome in a Result, so an
 * exception thrown while sending or decoding becomes a failure instead of being thrown to the
 * caller. invoke derives a body string for headers and logging, sends the request, then decodes
 * the reply.
 */
package com.example.shared.base.network.http

import com.example.shared.base.network.model.ApiResponse
import com.example.shared.foundation.utils.KmpLogUtils
import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import kotlinx.serialization.KSerializer

class ExecuteRequestBlock(
    private val bodyString: String?,
    private val body: Any?,
    private val client: NetworkClient,
    private val path: String,
    private val queryParams: Map<String, Any?>?,
    private val method: HttpMethod,
    private val extraHeaders: Map<String, String>,
    private val deserializer: KSerializer<Any>?
) {
    // executeRequest 函数的协程块逻辑
    suspend operator fun invoke(): Result<Any?> = kotlin.runCatching {
        // Falls back from bodyString to body.toString() to an empty string, so the common headers
        // are always built from a non-null string even when nothing is sent.
        val bodyStr = bodyString ?: body?.toString() ?: ""
        val fullUrl = client.buildUrl(path, queryParams)
        // Map plus puts extraHeaders last, so on a duplicate key the extra value replaces the
        // common one.
        val headers = client.buildCommonHeaders(method, fullUrl, bodyStr) + extraHeaders
        val requestLogBody = bodyString?.takeIf { it.isNotBlank() } ?: "(multipart/未序列化 body)"
        KmpLogUtils.d(
            "NetworkClient",
            ">>> ${method.value} $fullUrl\nheaders=$headers\nbody=$requestLogBody"
        )

        val response: HttpResponse = client.getHttpClient().request {
            url(fullUrl)
            this.method = this@ExecuteRequestBlock.method
            headers.forEach { (key, value) -> this.headers.append(key, value) }
            // Only the body object is sent; bodyString is used for headers and logging but is
            // never set as the request body.
            this@ExecuteRequestBlock.body?.let { setBody(it) }
        }

        if (deserializer != null) {
            // 自定义解析：手动通过 kotlinx.serialization 反序列化，异常由外层 runCatching 捕获
            val text = response.bodyAsText()
            KmpLogUtils.d(
                "NetworkClient",
                "<<< ${method.value} $fullUrl response: $text"
            )
            client.getJson().decodeFromString(deserializer, text)
        } else {
            // 默认解析：Ktor 内置插件反序列化为 ApiResponse
            val apiResponse = response.body<ApiResponse<Any?>>()
            KmpLogUtils.d(
                "NetworkClient",
                "<<< ${method.value} $fullUrl response: $apiResponse"
            )
            apiResponse
        }
    }
}
