package com.ralsadex.ixralor.tcast

/**
 * [TcastProtocol] 的回调：电视上下线、收到电视指令、TCP 连接断开。
 */
interface TcastListener {
    fun onDeviceStatusChanged(device: DeviceStatus)

    /** data 为 "指令号>>参数..." 的 UTF-8 字节，type 为指令号。 */
    fun onCmd(ip: String, type: Int, data: ByteArray, length: Int)

    fun onTcpDisconnected(ip: String)
}
