/*
 * Sends one HTTP request through the NetworkClient's HTTP client and returns the decoded response
 * inside a Result. The client supplies the URL, common headers, HTTP client and Json. The request
 * is built and logged, then executed. The response is either decoded from text with the given
 * deserializer or read directly as InviteCodeResponse, and it is logged in both cases.
 */
package com.example.shared.feature.remoteBind.dataSource

import com.example.shared.base.network.http.NetworkClient
import com.example.shared.feature.remoteBind.domain.InviteCodeResponse
import com.example.shared.foundation.utils.KmpLogUtils

import io.ktor.client.call.body
import io.ktor.client.request.headers
import io.ktor.client.request.prepareRequest
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.http.content.OutgoingContent

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer

class InviteCodeRequestBlock(
    private val bodyString: String?,
    private val body: Any?,
    private val client: NetworkClient,
    private val path: String,
    private val queryParams: Map<String, String>,
    private val method: HttpMethod,
    private val extraHeaders: Map<String, String>,
    private val deserializer: KSerializer<*>?
) {
    /**
     * Any exception from building, sending or decoding becomes a failed Result instead of being
     * thrown. The success value is typed Any?, because the two branches below return different
     * types.
     */
    suspend operator fun invoke() = runCatching {
        // bodyString wins when present. With both bodyString and body null, an empty string is
        // passed to header building.
        val logBody = bodyString ?: body?.toString().orEmpty()
        val url = client.buildUrl(path, queryParams)
        // With Map plus, extraHeaders override common headers that share a key, so a caller can
        // replace a common header.
        val headers: Map<String, String> =
            client.buildCommonHeaders(method, url, logBody) + extraHeaders
        val methodName = method.value
        // The fixed placeholder is logged whenever bodyString is null or empty, even if body is
        // set.
        val logBodyOrNull = bodyString?.takeIf { it.isNotEmpty() } ?: "(multipart/未序列化 body)"
        KmpLogUtils.d(
            "NetworkClient",
            ">>> $methodName $url\nheaders=$headers\nbody=$logBodyOrNull"
        )

        val httpClient = client.getHttpClient()
        val statement: HttpStatement = httpClient.prepareRequest {
            url(url)
            this.method = this@InviteCodeRequestBlock.method
            headers { headers.forEach { append(it.key, it.value) } }
            val requestBody = this@InviteCodeRequestBlock.body
            if (requestBody != null) {
                if (requestBody is OutgoingContent) {
                    setBody(requestBody)
                } else {
                    setBody(requestBody)
                }
            }
        }
        // Non-success status codes are not checked here. The response is handed to the decoding
        // branch unchanged.
        val response = statement.execute()
        // Without a deserializer the response is read directly as InviteCodeResponse
        if (deserializer != null) {
            // The text is read once so it can be both logged and decoded with client.getJson().
            val respText = response.bodyAsText()
            KmpLogUtils.d("NetworkClient", "<<< $methodName $url response: $respText")
            client.getJson().decodeFromString(deserializer as DeserializationStrategy<Any?>, respText)
        } else {
            val direct = response.body<InviteCodeResponse>()
            KmpLogUtils.d("NetworkClient", "<<< $methodName $url response: $direct")
            direct
        }
    }
}
