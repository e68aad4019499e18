/*
 * Exception keeping a status code and raw error body, both also placed in its message.
 */
package com.example.shared.base.network.model

class ApiException(
    val statusCode: Int,
    val errorBody: String
) : Exception("API Error $statusCode: $errorBody")
