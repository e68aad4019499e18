/*
 * Sends one HTTP request through NetworkClient and returns the outcome as a Result, so any
 * exception thrown along the way becomes a failure. It derives a string form of the body for
 * header building and logging, merges the client's common headers with the caller's extra headers,
 * and sends the raw body object. The response is then either decoded from text with the given
 * serializer or read untyped.
 */
package com.example.shared.base.network.http

import com.example.shared.foundation.utils.KmpLogUtils
import io.ktor.client.request.headers
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.http.content.OutgoingContent
import io.ktor.util.reflect.typeInfo
import kotlinx.serialization.KSerializer

/**
 * 执行通用请求：有反序列化器时按文本解析，否则直接读取响应体
 */
internal class ExecuteRequestBlock(
    private val bodyString: String?,
    private val body: Any?,
    private val client: NetworkClient,
    private val path: String,
    private val queryParams: Map<String, Any?>,
    private val method: HttpMethod,
    private val extraHeaders: Map<String, String>,
    private val deserializer: KSerializer<Any?>?
) {
    suspend operator fun invoke(): Result<Any?> {
        return runCatching {
            // The string form prefers bodyString, even when it is blank. Otherwise it falls back
            // to body.toString(), or "" when body is null. It only feeds buildCommonHeaders; the
            // bytes actually sent come from body.
            val effectiveBody = when {
                bodyString != null -> bodyString
                else -> body?.toString().orEmpty()
            }
            val url = client.buildUrl(path, queryParams)
            val commonHeaders = client.buildCommonHeaders(
                method = method,
                url = url,
                bodyString = effectiveBody
            )
            // Map plus keeps the right-hand value, so an extra header with the same key replaces
            // the common one.
            val allHeaders = commonHeaders + extraHeaders
            // A null bodyString and a blank one such as "" or "  " both log the placeholder text
            // instead of the real body.
            val bodyForLog = when (bodyString) {
                null -> "(multipart/未序列化 body)"
                else -> if (bodyString.isBlank()) "(multipart/未序列化 body)" else bodyString
            }
            KmpLogUtils.d(
                "NetworkClient",
                ">>> ${method.value} $url\nheaders=$allHeaders\nbody=$bodyForLog"
            )

            val response: HttpResponse = client.getHttpClient().request {
                url(urlString = url)
                this.method = this@ExecuteRequestBlock.method
                headers {
                    allHeaders.forEach { (key, value) ->
                        append(key, value)
                    }
                }
                // When body is null, no body is set on the request.
                val requestBody = this@ExecuteRequestBlock.body
                if (requestBody != null) {
                    when (requestBody) {
                        is OutgoingContent -> setBody(requestBody)
                        else -> setBody(requestBody)
                    }
                }
            }

            // Reading the text first lets it be logged before decoding. A decoding error is caught
            // by runCatching and returned as a failure.
            if (deserializer != null) {
                val text = response.bodyAsText()
                KmpLogUtils.d("NetworkClient", "<<< ${method.value} $url response: $text")
                client.getJson().decodeFromString(deserializer, text)
            } else {
                // With no serializer, the body is read as Any? and both logged and returned
                // without further checks.
                val genericResult: Any? = response.call.bodyNullable(
                    typeInfo<Any?>()
                )
                KmpLogUtils.d("NetworkClient", "<<< ${method.value} $url response: $genericResult")
                genericResult
            }
        }
    }
}
