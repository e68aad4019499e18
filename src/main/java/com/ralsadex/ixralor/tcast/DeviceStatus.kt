package com.ralsadex.ixralor.tcast

/**
 * 局域网中一台电视的在线状态，来自其 UDP 应答/上线广播。
 *
 * @param ip 电视地址
 * @param type 电视对外显示的名称（附加段第 1 项）
 * @param mac 电视 MAC（附加段第 4 项）
 * @param name 电视的功能码（附加段第 2 项）
 */
data class DeviceStatus(
    val ip: String,
    val type: String,
    val mac: String,
    val name: String,
    private val online: Boolean,
) {
    fun isOnline(): Boolean = online
}
