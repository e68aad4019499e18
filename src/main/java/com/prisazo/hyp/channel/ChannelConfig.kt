package com.prisazo.hyp.channel

import cn.evvitra.ad.inland.support.AppInfo2
import cn.evvitra.ad.inland.support.AppInfoProvider

/**
 * Channel settings captured once from AppInfo2 and AppInfoProvider. Later settings changes need a
 * rebuild.
 */
data class ChannelConfig(
    val channelId: String,
    val channelCode: String,
    val project: String,
    val gameCode: String,
    val payType: String,
    val loginProvider: String,
    val loginProviders: List<String>,
    val loginFallback: String,
    val payProvider: String,
    val thirdLoginPlatform: Int,
    val webLoginPath: String,
    val webPayPath: String,
    val loginUrlPrefix: String,
    val loginRedirectUri: String,
    val loginRedirectHost: String,
) {
    companion object {
        fun buildFromSettings(): ChannelConfig {
            // The comma-separated list is trimmed, lowercased, stripped of blanks and
            // deduplicated, keeping first occurrences. For example, " A, ,a,b" gives ["a", "b"].
            // If nothing remains, it falls back to the single provider as returned, not
            // lowercased.
            val providers = AppInfo2.loginProviders()
                .split(",")
                .map { it.trim().lowercase() }
                .filter { it.isNotBlank() }
                .distinct()
                .ifEmpty { listOf(AppInfo2.loginProvider()) }
            return ChannelConfig(
                channelId = AppInfoProvider.channelId(),
                channelCode = AppInfoProvider.item(),
                project = AppInfo2.project(),
                gameCode = AppInfo2.gameCode(),
                payType = AppInfo2.payType(),
                loginProvider = AppInfo2.loginProvider(),
                loginProviders = providers,
                loginFallback = AppInfo2.loginFallback(),
                payProvider = AppInfo2.payProvider(),
                thirdLoginPlatform = AppInfo2.thirdLoginPlatform(),
                webLoginPath = AppInfo2.webLoginPath(),
                webPayPath = AppInfo2.webPayPath(),
                loginUrlPrefix = AppInfo2.loginUrlPrefix(),
                loginRedirectUri = AppInfo2.loginRedirectUri(),
                loginRedirectHost = AppInfo2.loginRedirectHost(),
            )
        }
    }
}
