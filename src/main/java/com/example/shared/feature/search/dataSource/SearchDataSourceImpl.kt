package com.example.shared.feature.search.dataSource

import com.example.shared.base.network.http.NetworkClient
import com.example.shared.feature.search.domain.SearchReferenceResponse
import com.example.shared.foundation.utils.KmpLogUtils
import io.ktor.client.call.body
import io.ktor.client.request.header
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.http.content.OutgoingContent
import kotlinx.serialization.KSerializer

public suspend fun <T> executeRequest(
    bodyString: String?,
    body: Any?,
    client: NetworkClient,
    path: String,
    queryParams: Map<String, String>,
    method: HttpMethod,
    extraHeaders: Map<String, String>,
    deserializer: KSerializer<T>?
): kotlin.Result<T> {
    // Every failure, from building the URL to decoding, comes back as Result.failure instead of
    // being thrown.
    return try {
        // The common headers are built from this string, so a missing bodyString falls back to the
        // body's toString(), and to an empty string when both are null.
        val safeBodyString = bodyString ?: body?.toString() ?: ""
        val fullUrl = client.buildUrl(path, queryParams)
        // Map plus lets extraHeaders override any common header with the same name.
        val headers = client.buildCommonHeaders(method, fullUrl, safeBodyString) + extraHeaders
        // A null or blank bodyString is logged as a placeholder, not as the body.
        KmpLogUtils.d(
            "NetworkClient",
            ">>> ${method.value} $fullUrl\n" +
                    "headers=$headers\n" +
                    "body=${
                        when {
                            bodyString == null -> "(multipart/未序列化 body)"
                            bodyString.isBlank() -> "(multipart/未序列化 body)"
                            else -> bodyString
                        }
                    }"
        )
        val response = when (body) {
            // A null body sends the request with no body set.
            null -> client.httpClient.request(fullUrl) {
                this.method = method
                headers.forEach { (k, v) -> header(k, v) }
            }

            is OutgoingContent -> client.httpClient.request(fullUrl) {
                this.method = method
                headers.forEach { (k, v) -> header(k, v) }
                setBody(body)  // 直接传 OutgoingContent，不触发序列化
            }

            else -> {
                client.httpClient.request(fullUrl) {
                    this.method = method
                    headers.forEach { (k, v) -> header(k, v) }
                    setBody(body)
                }
            }
        }
        // Without a deserializer the response is always read as SearchReferenceResponse and
        // returned as T, whatever T is.
        val result = if (deserializer != null) {
            // 使用 bodyAsText 后反序列化
            val text = response.bodyAsText()
            KmpLogUtils.d("NetworkClient", "<<< ${method.value} $fullUrl response: $text")
            client.json.decodeFromString(deserializer, text)
        } else {
            val uploadTokenBean = response.body<SearchReferenceResponse>()
            KmpLogUtils.d("NetworkClient", "<<< ${method.value} $fullUrl response: $uploadTokenBean")
            uploadTokenBean as T
        }

        Result.success(result)
    } catch (e: Throwable) {
        Result.failure(e)
    }
}
