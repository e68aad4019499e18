/*
 * Channel adapter for the "dp" channel on Android. Building it registers ChannelBootstrap, and
 * attachPlatform must then inject the SdkPlatform before initialize, login, pay or exit, since
 * each of them reads the lateinit field. initialize only checks preconditions and reports success.
 * login and pay show a toast and return a Failed result, and exit asks the host to exit through
 * the platform.
 */
package com.prisazo.hyp.sdk.android.assembly

import cn.evvitra.ad.inland.support.ChannelAdapter
import cn.evvitra.ad.inland.support.ConfigMarker2
import cn.evvitra.ad.inland.support.DefaultConfigMarker
import cn.evvitra.ad.inland.support.HypExitRequest as ExitRequest
import cn.evvitra.ad.inland.support.HypOperationResult
import cn.evvitra.ad.inland.support.HypSdkConfig
import cn.evvitra.ad.inland.support.HypLoginRequest as LoginRequest
import cn.evvitra.ad.inland.support.OperationId
import cn.evvitra.ad.inland.support.HypPayRequest as PayRequest
import cn.evvitra.ad.inland.support.SdkPlatform
import cn.evvitra.ad.inland.support.ShareRequest
import com.prisazo.hyp.channel.ChannelBootstrap
import com.prisazo.hyp.sdk.HypOperationState
import com.prisazo.hyp.sdk.HypSdkPlatform

/**
 * DP 渠道 Android 适配器。
 *
 * 登录 / 支付暂未接入，仅提示并返回失败；退出通过 [platform] 执行。
 *
 * 通过 [SdkPlatform] 能力接口与平台交互：
 * - [SdkPlatform.requestHostExit] — 退出游戏
 */
class DpAndroidChannelAdapter : ChannelAdapter {
    /**
     * Runs per instance, so each new adapter calls ChannelBootstrap.register again.
     */
    init {
        ChannelBootstrap.register()
    }

    /**
     * Must match config.channelId, which initialize requires to be "dp".
     */
    override val channelId: String = "dp"

    /** 平台 API — 在 [attachPlatform] 中注入 */
    private lateinit var platform: SdkPlatform

    override fun attachPlatform(platform: SdkPlatform) {
        this.platform = platform
    }

    override suspend fun initialize(config: HypSdkConfig): HypOperationResult {
        // Throws IllegalStateException when attachPlatform has not run yet; the two require calls
        // below throw IllegalArgumentException for a non-Android platform or any other channel.
        check(::platform.isInitialized) {
            "dp Android adapter 尚未附着平台 API"
        }
        require(config.platform == HypSdkPlatform.Android) {
            "dp adapter 仅支持 Android"
        }
        require(config.channelId == "dp") {
            "dp adapter 不能处理 channel=${config.channelId}"
        }
        // The operation ID is fixed rather than taken from config, so every successful initialize
        // reports dp-initialize.
        return HypOperationResult(
            operationId = OperationId.validate("dp-initialize"),
            state = HypOperationState.Succeeded,
            data = Unit,
        )
    }

    override suspend fun login(request: LoginRequest): HypOperationResult {
        // Reuses the request's ID so the caller can match the Failed result to its request.
        val operationId = request.operationId
        val message = "dp 渠道登录暂未接入"
        platform.showToast(message)
        return HypOperationResult(
            operationId = operationId,
            state = HypOperationState.Failed,
            errorMessage = message,
        )
    }

    override suspend fun pay(request: PayRequest): HypOperationResult {
        val operationId = request.operationId
        val message = "dp 渠道支付暂未接入"
        platform.showToast(message)
        return HypOperationResult(
            operationId = operationId,
            state = HypOperationState.Failed,
            errorMessage = message,
        )
    }

    override suspend fun exit(request: ExitRequest) {
        platform.requestHostExit()
    }

    override suspend fun share(request: ShareRequest) {
        throw NullPointerException()
    }

    companion object {
        @JvmField
        val configMarker: ConfigMarker2 = DefaultConfigMarker()
    }
}
