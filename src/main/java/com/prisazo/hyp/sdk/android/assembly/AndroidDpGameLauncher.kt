package com.prisazo.hyp.sdk.android.assembly

import android.content.Context
import cn.evvitra.ad.inland.support.DpLaunchDispatcher
import cn.evvitra.ad.inland.support.GameLauncher
import cn.evvitra.ad.inland.support.HypSdkConfig
import cn.evvitra.ad.inland.support.LaunchRequest
import cn.evvitra.ad.inland.support.SdkInitializer
import com.prisazo.hyp.sdk.HypSdkPlatform

/**
 * DP 渠道模式启动器（Android）。
 *
 * 启动请求交给 [DpLaunchDispatcher] 处理。
 */
internal class AndroidDpGameLauncher(private val context: Context) : GameLauncher {

    override fun initialize() {
        // Config is always built for the Android platform; the constructor's context is only used
        // as the initializer's host.
        SdkInitializer.initialize(context, HypSdkConfig.forPlatform(HypSdkPlatform.Android))
    }

    override fun launch(request: LaunchRequest) {
        // Dispatch is delegated entirely, so this launcher adds no per-request handling of its
        // own.
        DpLaunchDispatcher.launch(context, request)
    }
}
