/*
 * Sends one HTTP request through the NetworkClient's Ktor client and returns the decoded response
 * wrapped in a Result. invoke gets the URL and common headers from the client, lays the caller's
 * headers over them, attaches the body and executes the request. It then decodes the response with
 * the given serializer through the client's Json, or as AppSearchMoreResponse when no serializer
 * is given. Every request input is a constructor field, so one instance describes one request.
 */
@file:OptIn(io.ktor.utils.io.InternalAPI::class)

package com.example.shared.feature.toolMedia.appStore.dataSource

import com.example.shared.base.network.http.NetworkClient
import com.example.shared.feature.toolMedia.appStore.bean.AppSearchMoreResponse
import com.example.shared.foundation.utils.KmpLogUtils
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.http.content.OutgoingContent
import io.ktor.util.reflect.typeInfo
import kotlinx.serialization.KSerializer

@Suppress("UNCHECKED_CAST")
class ExecuteRequestLambda(
    private val bodyString: String?,
    private val body: Any?,
    private val client: NetworkClient,
    private val path: String,
    private val queryParams: Map<String, String>?,
    private val method: HttpMethod,
    private val extraHeaders: Map<String, String>,
    private val deserializer: KSerializer<*>?,
) {
    suspend fun invoke(): Result<Any?> {
        return try {
            // The string given to buildCommonHeaders falls back from bodyString to body's toString
            // and then to an empty string, so it is never null.
            val bodyForSign = bodyString ?: body?.toString() ?: ""

            val url = client.buildUrl(path, queryParams)

            val commonHeaders = client.buildCommonHeaders(
                method = method,
                url = url,
                bodyString = bodyForSign,
            )

            // Kotlin map plus lets extraHeaders replace any common header that has the same key.
            val mergedHeaders = commonHeaders + extraHeaders

            // When bodyString is null or blank, the log shows a fixed label instead of the body.
            KmpLogUtils.d("NetworkClient", ">>> ${method.value} $url\nheaders=$mergedHeaders\nbody=${bodyString?.takeIf { it.isNotBlank() } ?: "(multipart/\u672a\u5e8f\u5217\u5316 body)"}")

            val response = run {
                val requestBuilder = HttpRequestBuilder().apply {
                    url(url)
                    this.method = this@ExecuteRequestLambda.method
                    mergedHeaders.forEach { (k, v) -> headers.append(k, v) }
                    val requestBody = this@ExecuteRequestLambda.body
                    if (requestBody != null) {
                        // OutgoingContent（如 multipart）直接发送，不设置 bodyType
                        if (requestBody is OutgoingContent) {
                            this.body = requestBody
                            bodyType = null
                        } else {
                            this.body = requestBody
                            bodyType = typeInfo<Any>()
                        }
                    }
                }
                val httpStatement = HttpStatement(requestBuilder, client.getHttpClient())
                httpStatement.execute()
            }

            // The raw text is read first so it can be logged before the client's Json decodes it.
            val result = if (deserializer != null) {
                val text = response.bodyAsText()
                KmpLogUtils.d("NetworkClient", "<<< ${method.value} $url response: $text")
                client.getJson().decodeFromString(deserializer, text)
            } else {
                // Without a deserializer, the response is always read as AppSearchMoreResponse,
                // whatever the path.
                val typedResult = response.body<AppSearchMoreResponse>()
                KmpLogUtils.d("NetworkClient", "<<< ${method.value} $url response: $typedResult")
                typedResult
            }

            Result.success(result)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }
}
