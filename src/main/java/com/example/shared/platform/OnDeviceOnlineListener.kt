/*
 * Receives device online and offline events, commands carrying a type, optional bytes and a size,
 * and TCP disconnects, each keyed by IP.
 */
package com.example.shared.platform

interface OnDeviceOnlineListener {
    fun onDeviceOnline(ip: String, deviceName: String, mac: String, functionCode: String? = null)
    fun onDeviceOffline(ip: String, deviceName: String,mac: String, functionCode: String? = null)
    fun onCmd(ip: String, type: Int, data: ByteArray?, size: Int)
    fun onTcpDisconnected(ip: String)
}
