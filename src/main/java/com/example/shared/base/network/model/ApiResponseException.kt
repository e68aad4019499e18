/*
 * Exception carrying a nullable status code, error code and payload; only message goes to the base
 * Exception.
 */
package com.example.shared.base.network.model

class ApiResponseException(
    val statusCode: Int? = null,
    val errorCode: String?,
    val data: Any? = null,
    message: String?
) : Exception(message)
