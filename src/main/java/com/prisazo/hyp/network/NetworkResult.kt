/*
 * Models a request outcome as Success with parsed data and status, or Failure with an optional
 * status, raw body and cause.
 */
package com.prisazo.hyp.network

sealed interface NetworkResult {
    data class Success(
        val data: Any?,
        val statusCode: Int,
        val message: String
    ) : NetworkResult

    data class Failure(
        val statusCode: Int? = null,
        val message: String,
        val body: String? = null,
        val cause: Throwable? = null,
    ) : NetworkResult
}
