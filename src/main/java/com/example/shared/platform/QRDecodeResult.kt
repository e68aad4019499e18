package com.example.shared.platform

/**
 * 二维码解析结果
 */
data class QRDecodeResult(
    val text: String,
    val success: Boolean,
    val errorMessage: String? = null
)
