package com.example.shared.feature.remoteBind.dataSource

import com.example.shared.base.network.http.NetworkClient
import com.example.shared.feature.remoteBind.domain.RemoteResponse
import com.example.shared.foundation.utils.KmpLogUtils
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.http.content.OutgoingContent
import io.ktor.util.reflect.TypeInfo
import kotlin.reflect.typeOf
import kotlinx.serialization.KSerializer

/**
 * Any failure, whether building the URL, sending, or decoding, comes back as Result.failure rather
 * than being thrown.
 */
internal suspend fun executeRequest(
    bodyString: String?,
    body: Any?,
    client: NetworkClient,
    path: String,
    queryParams: Map<String, String>,
    method: HttpMethod,
    extraHeaders: Map<String, String>,
    deserializer: KSerializer<*>?
): Result<Any?> = runCatching {
    // The common headers are computed over this text. When only body is given (for example
    // multipart), it is body.toString(), not the bytes actually sent.
    val bodyText = bodyString ?: body?.toString().orEmpty()
    val url = client.buildUrl(path, queryParams)
    val allHeaders = client.buildCommonHeaders(method, url, bodyText) + extraHeaders
    val logBody = bodyString?.takeIf { it.isNotBlank() } ?: "(multipart/未序列化 body)"
    KmpLogUtils.d("NetworkClient", ">>> ${method.value} $url\nheaders=$allHeaders\nbody=$logBody")
    val httpClient = client.httpClient
    val builder = HttpRequestBuilder().apply {
        url(url)
        this.method = method
        allHeaders.forEach { (k, v) -> headers.append(k, v) }
        if (body != null) {
            if (body is OutgoingContent) {
                setBody(body)
                bodyType = null
            } else {
                setBody(body)
                // The body is declared as Any, so the client's pipeline is not given a more
                // specific compile-time type.
                bodyType = TypeInfo(Any::class, typeOf<Any>())
            }
        }
    }
    val statement = HttpStatement(builder, httpClient)
    val response = statement.execute()
    when {
        deserializer != null -> {
            val responseBody = response.bodyAsText()
            KmpLogUtils.d("NetworkClient", "<<< ${method.value} $url response: $responseBody")
            client.json.decodeFromString(deserializer, responseBody)
        }
        else -> {
            // A null body fails the cast, which surfaces as Result.failure.
            val remote = response.call.bodyNullable(TypeInfo(RemoteResponse::class, typeOf<RemoteResponse>())) as RemoteResponse
            KmpLogUtils.d("NetworkClient", "<<< ${method.value} $url response: $remote")
            remote
        }
    }
}
