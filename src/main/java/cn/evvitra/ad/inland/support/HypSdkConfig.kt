/*
 * Bundles the Hyp SDK integration settings and rejects invalid ones at construction, so any
 * existing instance has passed the init checks. createFromDefaults fills each field from AppInfo
 * and turns the comma-separated login provider string into a list.
 */
package cn.evvitra.ad.inland.support

import com.prisazo.hyp.sdk.HypSdkPlatform

/**
 * Hyp SDK 对外接入配置。
 */
data class HypSdkConfig(
    val platform: HypSdkPlatform,
    val channelId: String,
    val channelCode: String,
    val project: String,
    val gameCode: String,
    val environmentType: Int,
    val apiBaseUrl: String,
    val apiPath: String,
    val gameUrl: String,
    val webPath: String,
    val loginProviders: List<String>,
    val payProvider: String,
    val storageNodeName: String,
    val debug: Boolean
) {
    init {
        // Each failed require throws IllegalArgumentException with its message. gameCode, apiPath,
        // webPath and payProvider are not checked and may be blank.
        require(channelId.isNotBlank()) { "channelId 不能为空" }
        require(channelCode.isNotBlank()) { "channelCode 不能为空" }
        require(project.isNotBlank()) { "project 不能为空" }
        require(environmentType in 1..3) { "environmentType 必须为 1、2 或 3" }
        require(apiBaseUrl.isNotBlank()) { "apiBaseUrl 不能为空" }
        require(gameUrl.isNotBlank()) { "gameUrl 不能为空" }
        require(storageNodeName.isNotBlank()) { "storageNodeName 不能为空" }
    }

    companion object {
        /** 使用 AppInfo 与 AppInfo 中的默认值构建配置。 */
        fun createFromDefaults(platform: HypSdkPlatform): HypSdkConfig {
            // Entries are trimmed and blank ones are dropped, so " a, ,b " becomes ["a", "b"] and
            // an empty string gives an empty list. Because the constructor validates, this throws
            // if AppInfo supplies a blank required value or an environment type outside 1 to 3.
            return HypSdkConfig(
                platform = platform,
                channelId = AppInfo.channelId(),
                channelCode = AppInfo.channelCode(),
                project = AppInfo.project(),
                gameCode = AppInfo.gameCode(),
                environmentType = AppInfo.environmentType(),
                apiBaseUrl = AppInfo.apiBaseUrl(),
                apiPath = AppInfo.apiPath(),
                gameUrl = AppInfo.gameUrl(),
                webPath = AppInfo.webPath(),
                loginProviders = AppInfo.loginProviders()
                    .split(',')
                    .mapNotNull { value -> value.trim().takeIf { it.isNotBlank() } },
                payProvider = AppInfo.payProvider(),
                storageNodeName = AppInfo.storageNodeName(),
                debug = AppInfo.debug()
            )
        }
    }
}
