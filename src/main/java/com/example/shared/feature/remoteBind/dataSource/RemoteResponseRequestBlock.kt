/*
 * Sends one HTTP request through NetworkClient and returns the decoded response wrapped in a
 * Result. A body text is derived first, since the signed common headers are computed from the
 * method, the full URL and that text. The merged headers and the raw body object then go into the
 * request. The response is decoded with the given serializer if there is one, otherwise as
 * RemoteResponse. Any thrown exception becomes a failed Result.
 */
package com.example.shared.feature.remoteBind.dataSource

import com.example.shared.base.network.http.NetworkClient
import com.example.shared.feature.remoteBind.domain.RemoteResponse
import com.example.shared.foundation.utils.KmpLogUtils
import io.ktor.client.request.prepareRequest
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.http.content.OutgoingContent
import io.ktor.util.reflect.typeInfo
import kotlinx.serialization.KSerializer

class RemoteResponseRequestBlock constructor(
    private val bodyString:String?,
    private val body:Any?,
    private val client: NetworkClient,
    private val path: String,
    private val queryParams: Map<String, Any>,
    private val method: HttpMethod,
    private val extraHeaders: Map<String, String>,
    private val deserializer: KSerializer<Any?>?,
){

    suspend fun execute(): Result<Any?> = runCatching {
        // 1. 处理 body
        val bodyText = bodyString ?: (body?.toString() ?: "")

        // 2. 构建完整 URL（含 query 参数）
        val fullUrl = client.buildUrl(path, queryParams)

        // 3. 构建请求 Header
        val signHeaders = client.buildCommonHeaders(method, fullUrl, bodyText)
        // Map plus keeps the right-hand value, so an extraHeaders entry replaces a signed header
        // with the same key.
        val requestHeaders = signHeaders + extraHeaders

        // 4. 日志打印（请求）
        //    bodyString 为 null 或空白时，用占位文本代替 body
        val bodyLog = if (bodyString != null && !bodyString.isBlank()) {
            bodyString
        } else {
            "(multipart/未序列化 body)"
        }
        KmpLogUtils.d(
            "NetworkClient",
            ">>> ${method.value} $fullUrl\nheaders=$requestHeaders\nbody=$bodyLog"
        )
        // 5. 发起请求
        val response: HttpResponse = client.getHttpClient().prepareRequest {
            url(fullUrl)
            this.method = this@RemoteResponseRequestBlock.method
            requestHeaders.forEach { (key, value) -> headers.append(key, value) }
            // OutgoingContent 直接作为请求体；其他对象按 Any 类型设置
            val requestBody = this@RemoteResponseRequestBlock.body
            // Only body is sent, and bodyString only feeds signing and logging; with a null body
            // no body is set.
            if (requestBody != null) {
                if (requestBody is OutgoingContent) setBody(requestBody) else setBody(requestBody)
            }
        }.execute()

        // 6. 解析响应
        val resultData = if (deserializer != null) {
            // 指定反序列化器：读取文本后用 decodeFromString 解析
            val responseText = response.bodyAsText()
            KmpLogUtils.d(
                "NetworkClient",
                "<<< ${method.value} $fullUrl response: $responseText"
            )
            // The text is read once and decoded with the client's Json; decode errors become a
            // failed Result.
            client.getJson().decodeFromString(deserializer, responseText)
        } else {
            // 未指定反序列化器：按 RemoteResponse 类型解析
            val info = typeInfo<RemoteResponse>()
            // A null or non-RemoteResponse body makes this cast throw, which runCatching turns
            // into a failure.
            val parsed = response.call.bodyNullable(info) as RemoteResponse
            KmpLogUtils.d(
                "NetworkClient",
                "<<< ${method.value} $fullUrl response: $parsed"
            )
           parsed
        }
        resultData
    }

}
