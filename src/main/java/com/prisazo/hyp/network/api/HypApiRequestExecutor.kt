/*
 * Sends JSON POST requests through the shared HTTP client and turns each outcome into either a
 * ResultCallback call or an ApiResult. post and postForResult check the body's "code" against the
 * caller's codes plus the built-in success codes, so a successful HTTP response can still become
 * an error. postRaw passes any successful body to the callback unchecked. Transport failures go
 * through ApiError, which prefers the code and message from the error body over the status code
 * and failure message.
 */
package com.prisazo.hyp.network.api

import cn.evvitra.ad.inland.support.ApiResult
import cn.evvitra.ad.inland.support.HttpClientProvider
import cn.evvitra.ad.inland.support.JsonParser
import cn.evvitra.ad.inland.support.JsonUtils
import cn.evvitra.ad.inland.support.ResultCallback

import com.prisazo.hyp.network.NetworkResult

import io.ktor.http.HttpMethod

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

internal object HypApiRequestExecutor {
    /**
     * Merged into every codeSet in post and postForResult, so these codes count as success even
     * when a caller passes an empty set.
     */
    private val successCodes = setOf(10000000, 0, 200)

    suspend fun post(
        path: String,
        body: JsonObject,
        callback: ResultCallback,
        codeSet: Set<Int> = setOf(10000000)
    ) {
        val result = HttpClientProvider.getClient().request(path = path, method = HttpMethod.Post, body = body)
        when (result) {
            is NetworkResult.Success -> {
                dispatchResult(
                    element = JsonUtils.jsonElement(result.data),
                    callback = callback,
                    codeSet = codeSet + successCodes,
                    fallbackCode = result.statusCode,
                    fallbackMessage = result.message
                )
            }
            is NetworkResult.Failure -> {
                val apiError = ApiError.fromFailure(result)
                callback.onFailure(apiError.code, apiError.message)
            }
        }
    }

    suspend fun postForResult(
        path: String,
        body: JsonObject,
        codeSet: Set<Int> = setOf(10000000)
    ): ApiResult {
        val result = HttpClientProvider.getClient().request(path = path, method = HttpMethod.Post, body = body)
        return when (result) {
            is NetworkResult.Success -> {
                parseResult(
                    element = JsonUtils.jsonElement(result.data),
                    codeSet = codeSet + successCodes,
                    fallbackCode = result.statusCode,
                    fallbackMessage = result.message
                )
            }
            is NetworkResult.Failure -> ApiError.fromFailure(result).toResponseError()
        }
    }

    suspend fun postRaw(path: String, body: JsonObject, callback: ResultCallback) {
        val result = HttpClientProvider.getClient().request(path = path, method = HttpMethod.Post, body = body)
        when (result) {
            is NetworkResult.Success -> callback.onSuccess(JsonUtils.jsonElement(result.data))
            is NetworkResult.Failure -> {
                val apiError = ApiError.fromFailure(result)
                callback.onFailure(apiError.code, apiError.message)
            }
        }
    }

    private fun dispatchResult(
        element: JsonElement,
        callback: ResultCallback,
        codeSet: Set<Int>,
        fallbackCode: Int,
        fallbackMessage: String
    ) {
        // The Error code here always comes from an Int's toString in parseResult, so toIntOrNull
        // parses it and the fallbackCode branch is not reached.
        when (val result = parseResult(element, codeSet, fallbackCode, fallbackMessage)) {
            is ApiResult.Success -> callback.onSuccess(result.data)
            is ApiResult.Error -> callback.onFailure(result.code.toIntOrNull() ?: fallbackCode, result.message)
        }
    }

    private fun parseResult(
        element: JsonElement,
        codeSet: Set<Int>,
        fallbackCode: Int,
        fallbackMessage: String
    ): ApiResult {
        // A body that is a JSON array or primitive becomes an error carrying the HTTP status code.
        val jsonObject = element as? JsonObject
            ?: return ApiResult.Error(fallbackCode.toString(), "Response is not a JSON object")
        // Int.MIN_VALUE marks a response without a "code" field
        val responseCode = JsonUtils.int(jsonObject, "code", Int.MIN_VALUE)
        // With the default codeSet, {"code":200} succeeds, while {"code":500} fails. A body with
        // no "code" also fails, because Int.MIN_VALUE is never in the set.
        if (codeSet.contains(responseCode)) {
            // The success payload is the whole body, including its "code" and message fields.
            return ApiResult.Success(JsonUtils.jsonElement(element))
        }
        // A 200 response whose body is {"msg":"busy"} becomes Error("200", "busy").
        val resolvedCode = if (responseCode == Int.MIN_VALUE) fallbackCode else responseCode
        val resolvedMessage = extractMessage(jsonObject).ifBlank { fallbackMessage }
        return ApiResult.Error(resolvedCode.toString(), resolvedMessage)
    }

    /**
     * Returns the first non-blank value of the four keys, in this order, or blank if none is set,
     * so callers can substitute their own fallback.
     */
    private fun extractMessage(jsonObject: JsonObject): String {
        return JsonUtils.string(jsonObject, "message")
            .ifBlank { JsonUtils.string(jsonObject, "msg") }
            .ifBlank { JsonUtils.string(jsonObject, "text") }
            .ifBlank { JsonUtils.string(jsonObject, "errorMessage") }
    }

    private data class ApiError(
        val code: Int,
        val message: String
    ) {
        fun toResponseError(): ApiResult.Error {
            return ApiResult.Error(code.toString(), message)
        }

        companion object {
            /**
             * If failure.body is not a JSON object, the code comes from the status code, or -1
             * when there is none, and the message comes from failure.message.
             */
            fun fromFailure(failure: NetworkResult.Failure): ApiError {
                val jsonObject = JsonParser.parseObjectOrNull(failure.body)
                val rawCode = jsonObject?.let { JsonUtils.int(it, "code", Int.MIN_VALUE) }
                    ?: Int.MIN_VALUE
                val rawMessage = jsonObject?.let(HypApiRequestExecutor::extractMessage).orEmpty()
                return ApiError(
                    code = if (rawCode != Int.MIN_VALUE) rawCode else failure.statusCode ?: -1,
                    message = rawMessage.ifBlank { failure.message }
                )
            }
        }
    }
}
