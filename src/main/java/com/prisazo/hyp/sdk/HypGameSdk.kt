/*
 * Exposes initialize, login, pay, logout and exit as suspend calls. Each call passes its request
 * unchanged to the HypPlatformBridge given at construction and returns the bridge's result. The
 * class keeps no state of its own, so it does not enforce any order between calls, such as
 * initializing before login. logout alone supplies a default request.
 */
package com.prisazo.hyp.sdk

import cn.evvitra.ad.inland.support.HypExitRequest
import cn.evvitra.ad.inland.support.HypLoginRequest
import cn.evvitra.ad.inland.support.HypLogoutRequest
import cn.evvitra.ad.inland.support.HypPayRequest
import cn.evvitra.ad.inland.support.HypPlatformBridge

/**
 * Every operation depends on this one bridge, so replacing the bridge changes the behaviour of all
 * five calls.
 */
class HypGameSdk(private val platformBridge: HypPlatformBridge) {
    /**
     * 初始化宿主 SDK。
     */
    suspend fun initialize() = platformBridge.initialize()

    /**
     * 登录，并异步返回登录结果。
     *
     * @param request 登录请求。
     */
    suspend fun login(request: HypLoginRequest) = platformBridge.login(request)

    /**
     * 发起宿主支付并异步返回订单结果。
     *
     * @param request 目标订单请求。
     */
    suspend fun pay(request: HypPayRequest) = platformBridge.pay(request)

    /**
     * 请求退出当前用户登录态，并异步返回结果。
     *
     * @param request 登出请求。
     */
    suspend fun logout(
        request: HypLogoutRequest = HypLogoutRequest()
    ) = platformBridge.logout(request)

    /**
     * 请求退出，并异步返回结果。
     *
     * @param request 退出请求。
     */
    suspend fun requestExit(request: HypExitRequest) = platformBridge.requestExit(request)
}
