/*
 * Routes a link: every non-empty URL is first passed to AppDeeplink.handle, then http or https
 * URLs open in the in-app web view through a navigation event, and URLs with a listed app scheme
 * go to the system as an ACTION_VIEW intent.
 */
package com.example.shared.platform

import android.content.Intent
import android.net.Uri
import com.example.shared.deeplink.AppDeeplink
import com.example.shared.feature.home.navigraph.HomeEvent
import com.example.shared.navigraph.controller.sendNavigationEvent

fun handleLink(url: String) {
    if (url.isEmpty()) return
    // Runs before the scheme checks, so it also sees web and app links.
    AppDeeplink.handle(url)
    // 优先处理常规网页链接：直接进入内部 WebView（不依赖任何第三方浏览器）
    if (url.startsWith("http://", ignoreCase = true) || url.startsWith(
            "https://",
            ignoreCase = true
        )
    ) {
        sendNavigationEvent(event = HomeEvent.OnWebView("", url))
        return
    }

    // 如果是第三方应用链接，直接交由系统路由
    if (isAppLink(url)) {
        val context =
            (PlatformContextProvider.getPlatformContext() as AndroidPlatformContext).appContext

        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
            // Needed because startActivity is called on the application context, not on an
            // Activity.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        // If no installed app can open the link, it is dropped without any message.
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        }
    }
}

private fun isAppLink(link: String): Boolean {
    if (link.isEmpty()) return false
    // Lowercasing makes the match case-insensitive, so an uppercase scheme still matches the
    // lowercase list.
    val lowerUrl = link.lowercase()
    return appSchemes.any { scheme -> lowerUrl.startsWith(scheme) }
}

private val appSchemes = listOf(
    "weixin://", "alipay://", "mqq://", "sinaweibo://",
    "taobao://", "jd://", "pinduoduo://", "imeituan://"
)
