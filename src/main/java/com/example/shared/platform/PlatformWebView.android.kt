/*
 * Embeds Android WebViews in Compose for two uses: a sign-in page whose redirect URL carries an
 * access token, and a general page view built around a WebView that a WebViewController already
 * holds. MultiplatformWebView creates its own WebView, checks each navigation, and passes the
 * token to its callback once a URL reaches redirectUri. rememberPlatformWebView keeps one WebView
 * for the life of a composition and closes it on disposal. WebViewContainer attaches a
 * controller's existing WebView to the layout. applyCommon supplies shared settings that callers
 * may override afterwards.
 */
package com.example.shared.platform

import android.content.Intent
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import com.example.shared.foundation.utils.KmpLogUtils

@Composable
fun MultiplatformWebView(
    url: String,
    redirectUri: String,
    onTokenReceived: (String) -> Unit,
    modifier: Modifier
) {
    // The factory builds the WebView once. The update block calls loadUrl after creation and again
    // each time Compose reruns it, so a new url reloads the page.
    AndroidView(
        modifier = modifier,
        factory = { context ->
            WebView(context).apply {
                // applyCommon runs first so the lines after it take effect: file access and mixed
                // content, which applyCommon turns on, are switched off again for this page.
                settings.applyCommon()
                settings.javaScriptEnabled = true
                settings.useWideViewPort = true
                settings.allowFileAccess = false
                settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW

                webViewClient = object : WebViewClient() {
                    override fun shouldOverrideUrlLoading(
                        view: WebView?,
                        request: WebResourceRequest?
                    ): Boolean {
                        KmpLogUtils.i("baiduAuth", "shouldOverrideUrlLoading")
                        // 日志中不输出 access_token
                        KmpLogUtils.i(
                            "baiduAuth",
                            "shouldOverrideUrlLoading: ${request?.url?.toString()?.substringBefore("access_token=")}"
                        )
                        val redirectUrl = request?.url?.toString()
                        // This is a prefix match, so any query or fragment after redirectUri still
                        // counts as the callback.
                        if (redirectUrl != null && redirectUrl.startsWith(redirectUri)) {
                            KmpLogUtils.i("baiduAuth", "redirectUri = ${redirectUrl.substringBefore("access_token=")}")
                            // 从回调地址中取出 access_token
                            val token = redirectUrl.substringAfter("access_token=", "").substringBefore("&")
                            if (token.isNotEmpty()) onTokenReceived(token)
                            // Returning true stops the WebView from loading the redirect URL, even
                            // when no token was found and the callback was skipped.
                            return true
                        }
                        // Any URL outside redirectUri loads normally inside the WebView.
                        return false
                    }
                }
            }
        },
        update = {
            it.loadUrl(url)
        }
    )
}


/**
 * Android 实现：将 [WebViewController.platformWebView] 中的 [WebView] 嵌入 Compose。
 */
@Composable
fun WebViewContainer(
    controller: WebViewController,
    modifier: Modifier,
) {
    // The cast throws ClassCastException if the controller holds a different PlatformWebView type.
    val webView = controller.platformWebView as AndroidPlatformWebView
    val webViewContainer = webView.webView

    // The factory reuses the controller's WebView instead of creating one. Because update is
    // empty, this composable never loads a URL itself.
    AndroidView(
        modifier = modifier,
        factory = { context ->
            // 确保 WebView 没有父视图，避免冲突
            (webViewContainer.parent as? ViewGroup)?.removeView(webViewContainer)
            webViewContainer.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            webViewContainer.webViewClient = object : WebViewClient() {
                // Set inside factory, this client replaces whatever client the controller's
                // WebView had before.
                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
                ): Boolean {
                    val url = request?.url?.toString() ?: return false
                    // 检查协议是否为http或https
                    if (url.startsWith("http://") || url.startsWith("https://")) {
                        // 如果是http或https协议，允许WebView继续处理该URL
                        return false
                    } else {
                        // 如果不是http或https协议，尝试用系统默认的应用程序打开该URL
                        try {
                            // If no app can handle the scheme, the exception is caught and
                            // printed, and the URL is still reported as handled.
                            val intent = Intent(Intent.ACTION_VIEW, request.url)
                            context.startActivity(intent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // 返回true表示我们已经处理了该URL，不需要WebView继续处理
                        return true
                    }
                }
            }
            webViewContainer
        },
        update = { }
    )
}

/**
 * Shared permissive defaults: JavaScript, DOM storage, database, file access and mixed content are
 * on, zoom is off, and wide pages fit the overview.
 */
internal fun WebSettings.applyCommon() {
    javaScriptEnabled = true
    domStorageEnabled = true
    loadsImagesAutomatically = true
    setSupportZoom(false)
    builtInZoomControls = false
    displayZoomControls = false
    useWideViewPort = true
    loadWithOverviewMode = true
    allowFileAccess = true
    databaseEnabled = true
    javaScriptCanOpenWindowsAutomatically = true
    mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
    cacheMode = WebSettings.LOAD_DEFAULT
}


@Composable
fun rememberPlatformWebView(): PlatformWebView {
    val context = LocalContext.current
    // remember keeps the same WebView across recompositions, built with the context current at
    // first composition.
    val platformWebView = remember { AndroidPlatformWebView(WebView(context)) }
    // 离开组合时释放 WebView
    DisposableEffect(Unit) {
        // Because the effect is keyed on Unit it never restarts, so close runs once, when this
        // call leaves the composition.
        onDispose {
            platformWebView.close()
        }
    }
    return platformWebView
}
