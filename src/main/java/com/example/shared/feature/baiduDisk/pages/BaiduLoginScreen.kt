/*
 * Shows a Baidu OAuth authorization page in a WebView beneath a title bar. It reports navigation
 * only through the onClick callback: the back button sends Event.OnBack, and the WebView's token
 * callback sends a replace event toward the disk home screen. The authorization URL is computed
 * once and passed straight to the WebView, together with the fixed success address the WebView is
 * told to watch for.
 */
package com.example.shared.feature.baiduDisk.pages

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import com.example.shared.common.ui.TCastTitleBar
import com.example.shared.feature.baiduDisk.domain.BaiduAuthConfig
import com.example.shared.feature.baiduDisk.navigraph.BaiduDiskDestination
import com.example.shared.navigraph.event.Event
import com.example.shared.platform.MultiplatformWebView

/**
 * 百度授权页面
 *
 * 嵌入 MultiplatformWebView 显示百度 OAuth 登录页，
 * 到达授权成功地址时以回传的 token 替换为网盘首页。
 */
@Composable
fun BaiduLoginScreen(
    onClick: (Event) -> Unit
) {
    // remember keeps the same URL string across recompositions, so BaiduAuthConfig.buildAuthUrl()
    // runs only when this composable enters composition.
    val authUrl = remember { BaiduAuthConfig.buildAuthUrl() }

    // systemBarsPadding keeps the white page and its content clear of the status and navigation
    // bars.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .systemBarsPadding(),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Back navigation is not handled here; it is forwarded as Event.OnBack to the caller's
            // onClick.
            TCastTitleBar(
                title = "与百度连接",
                onBackClick = { onClick(Event.OnBack) }
            )

            // fillMaxSize inside the Column gives the WebView the height left under the title bar.
            MultiplatformWebView(
                url = authUrl,
                redirectUri = "https://openapi.baidu.com/oauth/2.0/login_success",
                onTokenReceived = { token ->
                    onClick(
                        Event.OnReplace(
                            BaiduDiskDestination.BaiduLogin,
                            BaiduDiskDestination.BaiduDiskHome(token)
                        )
                    )
                },
                modifier = Modifier.fillMaxSize()
            )
        }
    }
}
