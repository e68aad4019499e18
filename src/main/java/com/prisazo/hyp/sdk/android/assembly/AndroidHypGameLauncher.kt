/*
 * Implements HypGameLauncher for Android around a held Context: initialize sets up AppInfo from
 * Android defaults, while openGame and close delegate to HypLaunchIntents.
 */
package com.prisazo.hyp.sdk.android.assembly

import android.content.Context
import cn.evvitra.ad.inland.support.HypGameLauncher
import cn.evvitra.ad.inland.support.HypLaunchIntents
import cn.evvitra.ad.inland.support.HypSdkConfig
import cn.evvitra.ad.inland.support.AppInfo
import com.prisazo.hyp.sdk.HypOrientation
import com.prisazo.hyp.sdk.HypSdkPlatform

/**
 * Hyp 渠道模式启动器（Android）。
 *
 * 封装 [HypLaunchIntents]，通过 [context] 打开与关闭游戏。
 */
internal class AndroidHypGameLauncher(private val context: Context) : HypGameLauncher {

    override fun initialize() {
        AppInfo.initialize(context, HypSdkConfig.createFromDefaults(HypSdkPlatform.Android))
    }

    /**
     * Returns exactly what HypLaunchIntents.openGame reports, always opening with the
     * constructor's context.
     */
    override fun openGame(url: String, orientation: HypOrientation): Boolean =
        HypLaunchIntents.openGame(context, url, orientation)

    /**
     * Unlike openGame, this passes no context, so closing does not depend on the held one.
     */
    override fun close() {
        HypLaunchIntents.closeGame()
    }
}
