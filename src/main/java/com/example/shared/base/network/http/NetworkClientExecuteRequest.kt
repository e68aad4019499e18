/*
 * Three variants send one signed HTTP request through the NetworkClient's Ktor client and return
 * the parsed response or the caught error as a Result. Each variant takes the same path: choose
 * the string to sign, build the URL, merge the signed headers with extraHeaders, log, send, then
 * decode. A non-null deserializer makes every variant read the response as text and decode it with
 * the client's Json. Without one, the first variant reads the body as T, and the other two read it
 * as an ApiResponse.
 */
@file:OptIn(io.ktor.utils.io.InternalAPI::class)

package com.example.shared.base.network.http

import com.example.shared.base.network.model.ApiResponse
import com.example.shared.foundation.utils.KmpLogUtils
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.http.content.OutgoingContent
import io.ktor.util.reflect.typeInfo
import kotlinx.serialization.KSerializer
import kotlin.coroutines.cancellation.CancellationException

/**
 * 内部请求执行方法（带签名）
 *
 * 通过 Ktor HttpRequestBuilder 构建请求，使用显式 method 参数。
 *
 * **关键设计**：
 * - 使用 `client.request(HttpRequestBuilder)` API，直接传入 `HttpRequestBuilder` 实例
 *
 * **Body 处理**：
 * - `body` 为 `OutgoingContent`（multipart）：直接 `setBody(outgoingContent)`，不设置 bodyType
 * - 其他非空 `body` 对象：按 `Any` 类型 `setBody`
 *
 * 响应：有 `deserializer` 时按文本读取后用 json 反序列化，否则按 `T` 读取响应体。
 */
internal suspend inline fun <reified T> NetworkClient.executeRequest(
    bodyString: String?,
    body: Any?,
    path: String,
    queryParams: Map<String, String>,
    method: HttpMethod,
    extraHeaders: Map<String, String>,
    deserializer: KSerializer<T>?
): Result<T> {
    return try {
        // 构建 url + body 并生成签名 headers
        val requestBody = bodyString ?: body?.toString() ?: ""
        val url = buildUrl(path, queryParams)
        val signedHeaders = buildCommonHeaders(
            method = method,
            url = url,
            bodyString = requestBody
        )
        // Map plus lets extraHeaders win on duplicate keys: if the signed headers hold X=1 and
        // extraHeaders hold X=2, X=2 is sent.
        val finalHeaders = signedHeaders + extraHeaders

        // 真实请求日志
        KmpLogUtils.d(
            "NetworkClient",
            ">>> ${method.value} $url\nheaders=$finalHeaders\nbody=${bodyString?.takeIf { it.isNotBlank() } ?: "(multipart/未序列化 body)"}"
        )

        // 使用 HttpRequestBuilder 实例（非回调）+ request(builder)
        val httpResponse = getHttpClient().request(HttpRequestBuilder().apply {
            this.url(url)
            this.method = method
            // Headers are appended, so any value the Ktor client adds by default for the same name
            // is kept alongside this one.
            finalHeaders.forEach { (key, value) -> headers.append(key, value) }

            if (body != null) {
                if (body is OutgoingContent) {
                    // 已处理好的 Content（如 MultiPartFormDataContent），直接设置
                    setBody(body)
                    // The content is already encoded, so the body type info is cleared rather than
                    // left for a serializer to use.
                    bodyType = null
                } else {
                    // 普通对象，按 Any 类型设置 body
                    setBody(body)
                }
            }
        })

        val result: T = if (deserializer != null) {
            val responseText = httpResponse.bodyAsText()
            KmpLogUtils.d("NetworkClient", "<<< ${method.value} $url response: $responseText")
            getJson().decodeFromString(deserializer, responseText)
        } else {
            // With no deserializer, the reified T drives Ktor's content negotiation, so T must be
            // resolvable at the call site.
            val responseBody: T = httpResponse.body()
            KmpLogUtils.d("NetworkClient", "<<< ${method.value} $url response: $responseBody")
            responseBody
        }

        Result.success(result)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }
}

internal suspend fun NetworkClient.executeRequestBody(
    bodyString: String?,
    body: Any?,
    path: String,
    queryParams: Map<String, String>?,
    method: HttpMethod,
    extraHeaders: Map<String, String>,
    deserializer: KSerializer<*>?
): Result<Any?> {
    return try {
        // This is the same signing rule as the inline variant; here queryParams may be null and is
        // passed unchanged to buildUrl.
        val effectiveBody = bodyString ?: body?.toString() ?: ""
        val url = buildUrl(path, queryParams)
        val commonHeaders = buildCommonHeaders(method, url, effectiveBody)
        val headers = commonHeaders + extraHeaders
        // A null or blank bodyString logs the placeholder even when a plain object body is sent.
        val logBody = if (bodyString.isNullOrBlank()) "(multipart/未序列化 body)" else bodyString
        KmpLogUtils.d(
            "NetworkClient",
            ">>> ${method.value} $url\nheaders=$headers\nbody=$logBody"
        )

        val builder = HttpRequestBuilder().apply {
            this.url(url)
            this.method = method
            headers.forEach { (k, v) -> this.headers.append(k, v) }
            body?.let {
                when (it) {
                    is OutgoingContent -> {
                        setBody(it)
                        bodyType = null
                    }
                    else -> {
                        setBody(it)
                        // A non-content body is tagged as Any for the client's body conversion.
                        bodyType = typeInfo<Any>()
                    }
                }
            }
        }
        // The request is run from the prepared builder, so the headers and body set above are
        // exactly what is sent.
        val response = HttpStatement(builder, getHttpClient()).execute()
        val result = if (deserializer != null) {
            val responseBody = response.bodyAsText()
            KmpLogUtils.d("NetworkClient", "<<< ${method.value} $url response: $responseBody")
            // The wildcard serializer is cast so that decodeFromString returns Any?; a serializer
            // of another type surfaces as a failure only when the result is used.
            @Suppress("UNCHECKED_CAST")
            getJson().decodeFromString(deserializer as KSerializer<Any?>, responseBody)
        } else {
            // Without a deserializer the response is decoded as ApiResponse directly
            val apiResponse = response.body<ApiResponse<Any?>>()
            KmpLogUtils.d("NetworkClient", "<<< ${method.value} $url response: $apiResponse")
            apiResponse
        }
        Result.success(result)
    } catch (e: Throwable) {
        Result.failure(e)
    }
}

/**
 * 执行请求：构建 URL 与请求头并发送请求，响应按 deserializer 或 ApiResponse<T> 解析。
 */
internal suspend inline fun <reified T> NetworkClient.executeRequestBlock(
    bodyString: String?,
    body: Any?,
    path: String,
    queryParams: Map<String, String>,
    method: HttpMethod,
    extraHeaders: Map<String, String>,
    deserializer: KSerializer<Any>?,
): Result<Any> = runCatching {
    // orEmpty gives the same fallback as above: a null body is signed as an empty string.
    val requestBodyString = bodyString ?: body?.toString().orEmpty()
    val fullUrl = buildUrl(path, queryParams)
    val defaultHeaders = buildCommonHeaders(
        method = method,
        url = fullUrl,
        bodyString = requestBodyString,
    )
    val headers = defaultHeaders + extraHeaders

    val logIdentifier = "NetworkClient"
    val bodyPreview = if (bodyString != null && bodyString.isNotBlank()) {
        bodyString
    } else {
        "(multipart/未序列化 body)"
    }
    KmpLogUtils.d(
        logIdentifier,
        ">>> ${method.value} $fullUrl\nheaders=$headers\nbody=$bodyPreview",
    )

    // The request lambda sets the method and headers on a builder that Ktor creates from fullUrl.
    val response = getHttpClient().request(fullUrl) {
        this.method = method
        headers.forEach { (k, v) -> this.headers.append(k, v) }
        // setBody here has no OutgoingContent check and leaves bodyType as setBody sets it.
        body?.let { b ->
            setBody(b)
        }
    }

    if (deserializer != null) {
        val responseText = response.bodyAsText()
        KmpLogUtils.d(
            logIdentifier,
            "<<< ${method.value} $fullUrl response: $responseText",
        )
        // The explicit receiver points getJson at the NetworkClient and not at the runCatching
        // scope.
        this@executeRequestBlock.getJson().decodeFromString(deserializer, responseText)
    } else {
        // The reified ApiResponse<T> type info lets a generic envelope be decoded, and the cast
        // fails inside runCatching if the body is null.
        val apiResponse = response.call.bodyNullable(typeInfo<ApiResponse<T>>()) as ApiResponse<T>
        KmpLogUtils.d(
            logIdentifier,
            "<<< ${method.value} $fullUrl response: ${apiResponse}",
        )
        apiResponse
    }
}
