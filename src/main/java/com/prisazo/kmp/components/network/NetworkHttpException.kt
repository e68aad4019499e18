/*
 * Exception carrying an ErrorResponse; its message shows the status code and text.
 */
package com.prisazo.kmp.components.network

import cn.evvitra.ad.inland.support.ErrorResponse

class NetworkHttpException(
    val response: ErrorResponse,
) : RuntimeException("HTTP ${response.statusCode}: ${response.message}")
