/*
 * Sends one HTTP request through NetworkClient and returns a Result of FamilyInfoResponse. It
 * builds the URL and headers, logs the request, sends any body, then decodes the reply with the
 * given serializer or with the client's own conversion.
 */
package com.example.shared.feature.remoteBind.dataSource

import com.example.shared.base.network.http.NetworkClient
import com.example.shared.feature.remoteBind.domain.FamilyInfoResponse
import com.example.shared.foundation.utils.KmpLogUtils

import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod

import kotlinx.serialization.KSerializer
import kotlin.coroutines.cancellation.CancellationException

/**
 * Errors become a failed Result, but CancellationException is rethrown from onFailure so the
 * coroutine still stops.
 */
private suspend fun NetworkClient.executeRequestBlock(
    bodyString: String?,
    body: Any?,
    path: String,
    queryParams: Map<String, String>,
    method: HttpMethod,
    extraHeaders: Map<String, String>,
    deserializer: KSerializer<FamilyInfoResponse>?
): Result<FamilyInfoResponse> = runCatching {
    // Header input prefers bodyString, then body's toString, then an empty string; bodyString
    // itself is never sent.
    val bodyForSignature = bodyString ?: body?.toString() ?: ""
    val url = buildUrl(path, queryParams)
    // On a duplicate key the extraHeaders value wins, since Map plus keeps the right-hand entry.
    val headers = buildCommonHeaders(method, url, bodyForSignature) + extraHeaders
    KmpLogUtils.d(
        "NetworkClient",
        ">>> ${method.value} $url\nheaders=$headers\nbody=${bodyString?.takeIf { it.isNotBlank() } ?: "(multipart/未序列化 body)"}"
    )

    val response: HttpResponse = getHttpClient().request(url) {
        this.method = method
        headers.forEach { (key, value) -> this.headers.append(key, value) }
        if (body != null) {
            setBody(body)
        }
    }

    if (deserializer != null) {
        // Reading the reply as text first lets it be logged before the configured Json decodes it.
        val responseString = response.bodyAsText()
        KmpLogUtils.d("NetworkClient", "<<< ${method.value} $url response: $responseString")
        getJson().decodeFromString(deserializer, responseString)
    } else {
        // Without a deserializer the body is converted by the client's own content handling
        val result = response.body<FamilyInfoResponse>()
        KmpLogUtils.d("NetworkClient", "<<< ${method.value} $url response: $result")
        result
    }
}.onFailure { if (it is CancellationException) throw it }
