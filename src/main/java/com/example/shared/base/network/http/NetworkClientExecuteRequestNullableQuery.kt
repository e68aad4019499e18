/*
 * Sends one HTTP request through the client from getHttpClient and returns the decoded response
 * wrapped in a Result. The URL and common headers are built from the path, query and body text,
 * extraHeaders are added, and the request is logged before it is sent.
 */
package com.example.shared.base.network.http

import com.example.shared.foundation.utils.KmpLogUtils
import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import kotlinx.serialization.KSerializer

// Without a deserializer the response body is read as the reified type T.
suspend inline fun <reified T> NetworkClient.executeRequest(
    bodyString: String?,
    body: Any?,
    path: String,
    queryParams: Map<String, String?>,
    method: HttpMethod,
    extraHeaders: Map<String, String>,
    deserializer: KSerializer<T>?,
): Result<T> {
    return try {
        // The text given to buildCommonHeaders is bodyString if set, otherwise body's toString, or
        // an empty string when both are null.
        val bodyForSign = bodyString ?: body?.toString().orEmpty()
        val bodyLog = if (bodyString.isNullOrBlank()) "(multipart/未序列化 body)" else bodyString
        val url = buildUrl(path, queryParams)
        // Map plus keeps the right-hand value, so an extraHeaders key replaces a common header
        // with the same name.
        val headers = buildCommonHeaders(method, url, bodyForSign) + extraHeaders
        KmpLogUtils.d("NetworkClient", ">>> ${method.value} $url\nheaders=$headers\nbody=$bodyLog")
        val client = getHttpClient()
        val statement = client.request {
            url(url)
            this.method = method
            headers.forEach { (key, value) -> this.headers.append(key, value) }
            if (body != null) {
                setBody(body)
            }
        }
        // Reading the text first lets the response be logged before it is decoded with getJson.
        if (deserializer != null) {
            val text = statement.bodyAsText()
            KmpLogUtils.d("NetworkClient", "<<< ${method.value} $url response: $text")
            Result.success(getJson().decodeFromString(deserializer, text))
        } else {
            val raw = statement.body<T>()
            KmpLogUtils.d("NetworkClient", "<<< ${method.value} $url response: $raw")
            Result.success(raw)
        }
    } catch (e: Throwable) {
        // Any Throwable from building, sending or decoding becomes a failed Result instead of
        // propagating.
        Result.failure(e)
    }
}
