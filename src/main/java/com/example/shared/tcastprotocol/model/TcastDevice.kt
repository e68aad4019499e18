package com.example.shared.tcastprotocol.model

/**
 * T-Cast 设备信息
 */
data class TcastDevice(
    val ip: String,
    val name: String,
    val mac: String = "",
    val timestamp: Long = 0L,
    val isConnected: Boolean = false,
    // 功能码
    val functionCode: String? = null
)
