/*
 * Collects the channel's login, pay and web-path settings from AppInfo into one immutable value
 * that buildFromSettings creates. The comma-separated login provider setting is cleaned into a
 * list, with the single loginProvider value used when nothing usable remains. The URL whitelist is
 * not stored in the value and is read from AppInfo each time it is used.
 */
package com.prisazo.hyp.channel

import cn.evvitra.ad.inland.support.AppInfo

/**
 * Channel settings captured once from AppInfo and AppInfo. Later settings changes need a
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
    /**
     * urlWhitelist compiles a new Regex from AppInfo on every read, so it follows current
     * settings, unlike the fields fixed at build time.
     */
    companion object {
        /** Pages that show without the loading overlay. */
        val urlWhitelist: Regex
            get() = Regex(AppInfo.urlWhitelist())

        fun buildFromSettings(): ChannelConfig {
            // Entries are trimmed, lowercased, stripped of blanks and deduplicated, so " Google,
            // apple,,google " gives [google, apple]; if nothing remains, the fallback list holds
            // AppInfo.loginProvider() exactly as returned, without trimming or lowercasing.
            val providers = AppInfo.loginProviders()
                .split(",")
                .map { it.trim().lowercase() }
                .filter { it.isNotBlank() }
                .distinct()
                .ifEmpty { listOf(AppInfo.loginProvider()) }
            // channelCode is taken from AppInfo.item(), the same value sent as item in login
            // requests.
            return ChannelConfig(
                channelId = AppInfo.channelId(),
                channelCode = AppInfo.item(),
                project = AppInfo.project(),
                gameCode = AppInfo.gameCode(),
                payType = AppInfo.payType(),
                loginProvider = AppInfo.loginProvider(),
                loginProviders = providers,
                loginFallback = AppInfo.loginFallback(),
                payProvider = AppInfo.payProvider(),
                thirdLoginPlatform = AppInfo.thirdLoginPlatform(),
                webLoginPath = AppInfo.webLoginPath(),
                webPayPath = AppInfo.webPayPath(),
                loginUrlPrefix = AppInfo.loginUrlPrefix(),
                loginRedirectUri = AppInfo.loginRedirectUri(),
                loginRedirectHost = AppInfo.loginRedirectHost(),
            )
        }
    }
}
