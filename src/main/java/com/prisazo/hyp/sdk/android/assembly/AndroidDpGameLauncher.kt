/*
 * Implements DpLauncher for Android around a held Context: initialize sets up AppInfo with an
 * Android config built from defaults, and launch hands each request, with that context, to
 * DpLaunchDispatcher.
 */
package com.prisazo.hyp.sdk.android.assembly

import android.content.Context
import cn.evvitra.ad.inland.support.DpLaunchDispatcher
import cn.evvitra.ad.inland.support.DpLaunchParams
import cn.evvitra.ad.inland.support.DpLauncher
import cn.evvitra.ad.inland.support.HypSdkConfig
import cn.evvitra.ad.inland.support.AppInfo
import com.prisazo.hyp.sdk.HypSdkPlatform

/**
 * DP 渠道模式启动器（Android）。
 *
 * 启动请求交给 [DpLaunchDispatcher] 处理。
 */
internal class AndroidDpGameLauncher(private val context: Context) : DpLauncher {

    override fun initialize() {
        // Builds a fresh config from defaults on every call.
        AppInfo.initialize(context, HypSdkConfig.createFromDefaults(HypSdkPlatform.Android))
    }

    override fun launch(request: DpLaunchParams) {
        DpLaunchDispatcher.launch(context, request)
    }
}
