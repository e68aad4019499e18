package com.prisazo.hyp.channel

import cn.evvitra.ad.inland.support.AppInfo

/**
 * Written from its caller (DpAndroidChannelAdapter, on each construction): makes the app's channel the active one
 * in ChannelRegistry; a session reset clears it again.
 */
object ChannelBootstrap {
    fun register() {
        ChannelRegistry.current = AppInfo.channel()
    }
}
