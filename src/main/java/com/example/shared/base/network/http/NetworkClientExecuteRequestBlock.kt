/*
 * Sends one HTTP request through a NetworkClient and returns the decoded response wrapped in a
 * Result. The client supplies the URL, common headers, Ktor HttpClient and Json, and the request
 * and response are logged around the call. Failures become Result.failure, while coroutine
 * cancellation is rethrown.
 */
package com.example.shared.base.network.http

import com.example.shared.foundation.utils.KmpLogUtils
import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.http.content.OutgoingContent
import kotlinx.serialization.KSerializer
import kotlin.coroutines.cancellation.CancellationException

private suspend inline fun <reified T> NetworkClient.executeRequestBlock(
    bodyString: String?,
    body: Any?,
    client: NetworkClient,
    path: String,
    queryParams: Map<String, String?>,
    method: HttpMethod,
    extraHeaders: Map<String, String>,
    deserializer: KSerializer<T>?,
): Result<T> {
    return try {
        // The string passed to header building prefers bodyString, then body's toString(), then an
        // empty string when both are null.
        val requestString = bodyString ?: body?.toString() ?: ""
        val url = client.buildUrl(path, queryParams)
        // Map plus lets extraHeaders override any common header with the same key.
        val headers = client.buildCommonHeaders(method, url, requestString) + extraHeaders
        // Only a non-blank serialized body is logged; anything else is shown as a placeholder.
        val bodyForLog =
            when {
                bodyString != null && !bodyString.isBlank() -> bodyString
                else -> "(multipart/未序列化 body)"
            }
        KmpLogUtils.d("NetworkClient", ">>> ${method.value} $url\nheaders=$headers\nbody=$bodyForLog")

        val rawResponse =
            client.getHttpClient().request(url) {
                this.method = method
                headers.forEach { (k, v) -> this.headers.append(k, v) }
                when (body) {
                    // A null body sends the request with no payload.
                    null -> Unit

                    is OutgoingContent -> {
                        setBody(body)
                    }

                    else -> {
                        setBody(body)
                    }
                }
            }
        // With a deserializer, the response is read once as text so the raw body can be logged,
        // then decoded with client.getJson().
        if (deserializer != null) {
            val rawBody = rawResponse.bodyAsText()
            KmpLogUtils.d("NetworkClient", "<<< ${method.value} $url response: $rawBody")
            Result.success(client.getJson().decodeFromString(deserializer, rawBody))
        } else {
            // Without a deserializer, conversion is left to the HttpClient through the reified T,
            // and the logged value is the decoded object's string form.
            val result = rawResponse.body<T>()
            KmpLogUtils.d("NetworkClient", "<<< ${method.value} $url response: $result")
            Result.success(result)
        }
    } catch (e: CancellationException) {
        // Rethrown so a cancelled coroutine stops instead of being reported as a failed Result.
        throw e
    } catch (e: Throwable) {
        // Any other error, from building, sending or decoding, is returned rather than thrown.
        Result.failure(e)
    }
}
