/*
 * Builds URLs, signed headers and requests over a Ktor HttpClient, and returns each outcome as a
 * Result. Every public request method except getBaidu goes through executeRequest. It builds the
 * URL from the environment base, has SignProvider sign the method, path and body string, adds the
 * user headers, sends the request and optionally decodes the body with the shared Json. The
 * *AndParse variants decode an ApiResponse envelope and turn a non-empty errorCode into a failed
 * ApiResponseException. getBaidu signs and sends in the same way but targets a fixed host and
 * decodes through the client's own body conversion.
 */
package com.example.shared.base.network.http

import com.example.shared.base.network.model.ApiException
import com.example.shared.base.network.model.ApiResponse
import com.example.shared.base.network.model.ApiResponseException
import com.example.shared.base.network.provider.AuthProvider
import com.example.shared.base.network.provider.EnvironmentProvider
import com.example.shared.base.network.provider.SignProvider
import com.example.shared.foundation.utils.KmpLogUtils
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.Headers
import io.ktor.http.HttpMethod
import io.ktor.http.URLBuilder
import io.ktor.http.appendPathSegments
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

/** 核心网络客户端，负责请求构建、签名、发送与底层错误转换。 */
class NetworkClient(
    private val httpClient: HttpClient,
    private val json: Json,
    private val environmentProvider: EnvironmentProvider,
    private val authProvider: AuthProvider,
    private val requestSigner: SignProvider
) {
    /**
     * Header names and fixed values shared by the header builders and the URL builder for the
     * fixed host.
     */
    companion object {
        /** 日志标签。 */
        const val TAG = "NetworkClient"

        /** JSON Content-Type。 */
        private const val CONTENT_TYPE_JSON = "application/json"

        /** 百度网盘域名。 */
        private const val BASE_URL_BAIDU = "https://pan.baidu.com"

        /** 用户 ID 请求头。 */
        private const val HEADER_USER_ID = "user-id"

        /** Token 请求头。 */
        private const val HEADER_USER_TOKEN = "user-token"

        /** Content-Type 请求头。 */
        private const val HEADER_CONTENT_TYPE = "Content-Type"
    }

    /** 对外暴露 JSON 实例。 */
    fun getJson(): Json = json

    /**
     * The public inline request methods cannot reach private members, so they go through this
     * accessor and getJson instead of the private fields.
     */
    fun getHttpClient(): HttpClient = httpClient

    /**
     * Closes the shared HttpClient, so no further request can be sent through this instance.
     */
    fun close() = httpClient.close()

    /** 构建百度网盘域名 URL（带 query 参数）。 */
    fun buildBaiduUrl(path: String, queryParams: Map<String, Any?>?): String {
        // Splitting the path drops empty pieces: "/a//b/" trims to "a//b", splits to ["a","","b"]
        // and yields the segments a and b. A blank path leaves an empty list, so takeIf skips
        // appending and the bare host is used.
        val urlBuilder = URLBuilder(BASE_URL_BAIDU).apply {
            path.trim('/').split("/").filter { it.isNotBlank() }.takeIf { it.isNotEmpty() }?.let {
                appendPathSegments(it)
            }
        }
        // A null map adds no query. A null value is appended as the text "null" through the
        // nullable toString.
        queryParams?.forEach {
            urlBuilder.parameters.append(it.key, it.value.toString())
        }
        return urlBuilder.buildString()
    }

    /** 构建请求公共请求头（签名、Content-Type 与用户信息）。 */
    fun buildCommonHeaders(
        method: HttpMethod,
        url: String,
        bodyString: String
    ): Map<String, String> {
        val path = url.removePrefix(environmentProvider.baseUrl())
        // The signer's map is copied into a mutable one so the fixed headers can be added without
        // changing what it returned.
        val headers = requestSigner.sign(
            environmentProvider.isTest(),
            method.value,
            path,
            bodyString
        ).toMutableMap()
        // These puts run after signing, so a signer key of the same name is overwritten by the
        // JSON content type and the current user id and token.
        return headers.apply {
            put(HEADER_CONTENT_TYPE, CONTENT_TYPE_JSON)
            put(HEADER_USER_ID, authProvider.userId)
            put(HEADER_USER_TOKEN, authProvider.token)
        }
    }

    /** 构建上传文件所需公共请求头。 */
    fun buildFileHeaders(): Map<String, String> {
        // Signs a fixed POST and "/" with no body, whatever path the upload targets. Unlike
        // buildCommonHeaders, no Content-Type is added.
        val headers = requestSigner.signFileRequest(
            environmentProvider.isTest(),
            "POST",
            "/"
        ).toMutableMap()
        return headers.apply {
            put(HEADER_USER_ID, authProvider.userId)
            put(HEADER_USER_TOKEN, authProvider.token)
        }
    }

    /** 构建完整请求 URL（带 query 参数）。 */
    fun buildUrl(path: String, queryParams: Map<String, Any?>?): String {
        // Same path and query handling as buildBaiduUrl, but rooted at the environment's base URL,
        // which is read on each call.
        val urlBuilder = URLBuilder(environmentProvider.baseUrl()).apply {
            path.trim('/').split("/").filter { it.isNotBlank() }.takeIf { it.isNotEmpty() }?.let {
                appendPathSegments(it)
            }
        }
        queryParams?.forEach {
            urlBuilder.parameters.append(it.key, it.value.toString())
        }
        return urlBuilder.buildString()
    }

    /**
     * 校验 ApiResponse 业务错误码。
     * errorCode 为空或空串表示成功；否则抛出 ApiResponseException。
     */
    fun <T> ensureApiSuccess(apiResponse: ApiResponse<T>?) {
        // A null response counts as success, just like an empty or null errorCode. Any other
        // errorCode is copied with its status, data and message into the thrown exception.
        val responseResult = if (apiResponse == null || apiResponse.errorCode.isNullOrEmpty()) return else apiResponse
        throw ApiResponseException(statusCode =responseResult.statusCode, errorCode = responseResult.errorCode, data = responseResult.data, message = responseResult.message)
    }

    /**
     * 执行网络请求（统一处理异常转换），供 GET/POST 等方法复用。
     * 传入 deserializer 时按其解析响应体，否则直接返回原始响应。
     */
    suspend inline fun <T> executeRequest(
        path: String,
        queryParams: Map<String, Any> = emptyMap(),
        method: HttpMethod,
        body: Any? = null,
        extraHeaders: Map<String, String> = emptyMap(),
        bodyString: String? = null,
        deserializer: KSerializer<T>? = null
    ): Result<T> = withContext(Dispatchers.Default) {
        // Runs URL building, signing, sending and decoding on Dispatchers.Default, whatever
        // dispatcher the caller is on.
        try {
            val url = buildUrl(path, queryParams)
            val commonHeader = buildCommonHeaders(method, url, bodyString?:"")
            // Map plus lets the right-hand map win, so a caller's extra header with the same key
            // as a common header, such as Content-Type, is replaced.
            val requestHeaders = extraHeaders.plus(commonHeader)
            val serializedBody = bodyString?:"{}"

            val response = getHttpClient().request(url) {
                this.method = method
                headers.appendAll(Headers.build { requestHeaders.forEach { append(it.key, it.value) } })
                // A multipart body is sent as is. Any other body object is ignored in favour of
                // the serialized string, and GET requests carry no body.
                if (body is MultiPartFormDataContent) setBody(body)
                else if (method != HttpMethod.Get) setBody(serializedBody)
            }

            // With a deserializer, the whole response text is decoded by the shared Json, so a
            // malformed body ends up in the catch below as a failure.
            val result = if (deserializer != null) {
                getJson().decodeFromString(deserializer, response.bodyAsText())
            } else {
                // Without a deserializer, the response object itself is returned as T, without
                // reading or checking its body.
                response as T
            }
            Result.success(result)
        } catch (throwable: Throwable) {
            // Cancellation goes on to the caller, and an error status keeps its ApiException.
            if (throwable is CancellationException) throw throwable
            // A missing exception message falls back to a default text, and the result is
            // prefixed. Only ApiException instances keep their original type.
            val errorMessage = "请求失败：${throwable.message ?: "网络请求失败"}"
            Result.failure(if (throwable is ApiException) throwable else Throwable(errorMessage))
        }
    }

    /** 执行 GET 请求并直接返回原始结果（不解析 ApiResponse）。 */
    suspend inline fun <T> get(
        path: String,
        queryParams: Map<String, Any> = emptyMap(),
        extraHeaders: Map<String, String> = emptyMap()
    ):Result<T> {
        // Passing no deserializer makes executeRequest hand back the raw response.
        return executeRequest<T>(
            path = path,
            queryParams = queryParams,
            method = HttpMethod.Get,
            extraHeaders = extraHeaders,
            deserializer = null
        )
    }

    /** 执行 GET 请求，并自动解析 ApiResponse 业务状态。 */
    suspend inline fun <reified T> getAndParse(
        path: String,
        queryParams: Map<String, Any> = emptyMap(),
    ): Result<T> {
        // T must be reified so serializer<T>() can build the ApiResponse<T> envelope serializer.
        val parsed : Result<T> = executeRequest(
            path = path,
            queryParams = queryParams,
            method = HttpMethod.Get,
            extraHeaders = emptyMap(),
            deserializer = ApiResponse.serializer(serializer<T>())
        ).fold(
            onSuccess = { response ->
                try {
                    // A non-empty errorCode is thrown and caught just below, so it reaches the
                    // caller as a failed Result carrying ApiResponseException rather than
                    // escaping.
                    val responseResult = if (response.errorCode.isNullOrEmpty()) response else throw ApiResponseException(statusCode =response.statusCode, errorCode = response.errorCode, data = response.data, message = response.message)
                    KmpLogUtils.d(TAG,"getAndParse parsed data: ${responseResult.data}")
                    // Only the envelope's data field is returned. Status and message are dropped
                    // on success.
                    Result.success(responseResult.data as T)
                } catch (throwable: Throwable) {
                    Result.failure(throwable)
                }
            },
            onFailure = {
                Result.failure(it)
            }
        )
        return parsed
    }

    /** 执行百度网盘 GET 请求，使用百度网盘域名拼接 URL 并附带签名请求头。 */
    suspend inline fun <reified T> getBaidu(path: String, queryParams: Map<String, Any> = emptyMap()):Result<T> {
        // Repeats executeRequest's flow by hand for the fixed host, so the URL comes from
        // buildBaiduUrl rather than the environment base.
        val parsed = withContext(Dispatchers.Default) {
            try {
                val url = buildBaiduUrl(path, queryParams)
                // The URL does not start with the environment base, so removePrefix in
                // buildCommonHeaders leaves it whole and the full URL is what gets signed.
                val commonHeader = buildCommonHeaders(HttpMethod.Get, url, "")
                val response = getHttpClient().request(url) {
                    this.method = HttpMethod.Get
                    commonHeader.forEach { (k, v) -> headers.append(k, v) }
                }
                // Decoding here uses the HttpClient's own body conversion for T, not the shared
                // Json instance.
                Result.success(response.body<T>())
            } catch (throwable: Throwable) {
                // Rethrows cancellation so the coroutine stops. Other errors are mapped just as
                // executeRequest maps them.
                if (throwable is CancellationException) throw throwable
                val errorMessage = "请求失败：${throwable.message ?: "网络请求失败"}"
                Result.failure<T>(if (throwable is ApiException) throwable else Throwable(errorMessage))
            }
        }
        return parsed
    }

    /** 执行 POST 请求并直接返回原始结果（不解析 ApiResponse）。 */
    suspend inline fun <T> post(path: String, body:  Map<String, String>, extraHeaders: Map<String, String> = emptyMap(),queryParams: Map<String, Any> = emptyMap()):Result<T> {
        // The map is encoded once, for example {"a":"1"}. That same string is both signed and
        // sent, so the signature covers the exact body.
        val serializedBody :String= getJson().encodeToString(MapSerializer(String.serializer(), String.serializer()), body)
        val result = executeRequest<T>(
            path = path,
            queryParams = queryParams,
            method = HttpMethod.Post,
            body = body,
            extraHeaders = extraHeaders,
            bodyString = serializedBody,
            deserializer = null
        )
        return result
    }

    /** 执行 POST 请求，并将结果解析为指定业务模型。 */
    suspend inline fun <reified B, reified T> postAndParse(path: String, body: B,  queryParams: Map<String, Any> = emptyMap()):Result<T> {
        // Looking the serializer up through the Json's module also resolves contextual serializers
        // registered there for B.
        val serializer = getJson().serializersModule.serializer<B>()
        val serializedBody = getJson().encodeToString(serializer, body)
        // B is encoded with its own serializer, while the response is decoded as ApiResponse<T>,
        // and a non-empty errorCode is turned into a failure.
        val parsed = executeRequest(
            path = path,
            queryParams = queryParams,
            method = HttpMethod.Post,
            body = body,
            bodyString = serializedBody,
            extraHeaders = emptyMap(),
            deserializer = ApiResponse.serializer(serializer<T>())
        ).fold(
            onSuccess = { response ->
                try {
                    val responseResult = response
                    if (!responseResult.errorCode.isNullOrEmpty()) {
                        throw ApiResponseException(
                            statusCode = responseResult.statusCode,
                            errorCode = responseResult.errorCode,
                            data = responseResult.data,
                            message = responseResult.message
                        )
                    }
                    KmpLogUtils.d(TAG,"postAndParse parsed data: ${responseResult.data}")
                    // Debug-logs the unwrapped data before returning it as the success value.
                    Result.success(responseResult.data as T)
                } catch (throwable: Throwable) {
                    Result.failure(throwable)
                }
            },
            onFailure = { Result.failure(it) }
        )
        return parsed
    }

    /**
     * 执行请求并把响应体整体解析为 [T]（不拆 ApiResponse）：params 作为查询参数，body 以 JSON 发送。
     */
    suspend inline fun <reified T> request(
        path: String,
        method: HttpMethod,
        params: Map<String, Any> = emptyMap(),
        headers: Map<String, String> = emptyMap(),
        body: Map<String, String>? = null,
    ): Result<T> = executeRequest(
        path = path,
        queryParams = params,
        method = method,
        body = body,
        extraHeaders = headers,
        bodyString = body?.let { getJson().encodeToString(MapSerializer(String.serializer(), String.serializer()), it) },
        deserializer = serializer<T>()
    )

    /** 执行带 Body 的请求，响应体整体解析为 [T]（不拆 ApiResponse）。 */
    suspend inline fun <reified B, reified T> postWithBody(path: String, body: B, extraHeaders: Map<String, String> = emptyMap(), queryParams: Map<String, Any> = emptyMap()):Result<T> {
        val serializer = getJson().serializersModule.serializer<B>()
        val serializedBody = getJson().encodeToString(serializer, body)
        // Like postAndParse, but the response is decoded directly as T, and caller headers are
        // merged under the common ones.
        val result = executeRequest<T>(
            path = path,
            queryParams = queryParams,
            method = HttpMethod.Post,
            body = body,
            extraHeaders = extraHeaders,
            bodyString = serializedBody,
            deserializer = serializer<T>()
        )
        return result
    }



    /** 上传文件（multipart）并直接返回原始结果（不解析 ApiResponse）。 */
    suspend inline fun <T> postMultipart(
        path: String,
        multipartBody: MultiPartFormDataContent,
    ):Result<T> {
        // bodyString is "", so the signature covers an empty body while the multipart content is
        // what is sent. The raw response is returned.
        val result = executeRequest<T>(
            path = path,
            queryParams = emptyMap(),
            method = HttpMethod.Post,
            body = multipartBody,
            extraHeaders = emptyMap(),
            bodyString = "",
            deserializer = null
        )
        return result
    }

    /** 上传文件（multipart）并将结果解析为指定业务模型。 */
    suspend inline fun <reified T> postMultipartAndParse(
        path: String,
        multipartBody: MultiPartFormDataContent,
    ):Result<T> {
        // Decodes the upload response as ApiResponse<T> and fails with ApiResponseException when
        // errorCode is non-empty, the same way postAndParse does.
        return executeRequest(
            path = path,
            queryParams = emptyMap(),
            method = HttpMethod.Post,
            body = multipartBody,
            extraHeaders = emptyMap(),
            bodyString = "",
            deserializer = ApiResponse.serializer(serializer<T>())
        ).fold(
            onSuccess = { response ->
                try {
                    val responseResult = response
                    if (!responseResult.errorCode.isNullOrEmpty()) {
                        throw ApiResponseException(
                            statusCode = responseResult.statusCode,
                            errorCode = responseResult.errorCode,
                            data = responseResult.data,
                            message = responseResult.message
                        )
                    }
                    KmpLogUtils.d(TAG,"postMultipartAndParse parsed data: ${responseResult.data}")
                    Result.success(responseResult.data as T)
                } catch (throwable: Throwable) {
                    Result.failure(throwable)
                }
            },
            onFailure = { Result.failure(it) }
        )
    }

}
