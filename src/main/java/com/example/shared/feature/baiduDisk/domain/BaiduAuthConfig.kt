/*
 * Builds the Baidu OAuth 2.0 authorize URL from fixed client, redirect, scope and display
 * settings, requesting basic and netdisk access.
 */
package com.example.shared.feature.baiduDisk.domain

import io.ktor.http.URLBuilder

/**
 * 百度网盘授权配置
 */
object BaiduAuthConfig {
    // 应用 ID
    const val CLIENT_ID = "YOUR_BAIDU_CLIENT_ID"

    // 回调地址
    const val REDIRECT_URI = "oob"

    fun buildAuthUrl(): String {
        return URLBuilder("https://openapi.baidu.com/oauth/2.0/authorize").apply {
            // response_type token asks for the implicit grant, so the access token comes back on
            // the redirect instead of through a code exchange.
            parameters.append("response_type", "token")
            parameters.append("client_id", CLIENT_ID)
            parameters.append("redirect_uri", REDIRECT_URI)
            // 授权范围
            parameters.append("scope", "basic,netdisk")
            parameters.append("display", "mobile")
            parameters.append("state", "tcast")
        }.buildString()
    }
}
