package com.example.shared.platform

import kotlinx.coroutines.flow.StateFlow

/**
 * 网络监听器接口
 * 提供网络状态的监听和流式广播能力
 */
interface NetworkMonitor {
    /**
     * 获取网络可用性流
     * @return 当网络可用时发出 true，不可用时发出 false
     */
    val isNetworkAvailable: StateFlow<Boolean>
    /**
     * The element type allows null, so collectors must handle a null address.
     */
    val localIp: StateFlow<String?>

    /**
     * 开始监听网络状态
     */
    fun start()

    /**
     * 停止监听网络状态
     */
    fun stop()
}
