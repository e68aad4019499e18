/*
 * Wraps a platform WebView so that page admission and ad blocking happen inside its client
 * callbacks. Top-level navigations go through shouldOverrideUrlLoading. There, non-http(s) schemes
 * are handed to the system, and the lambdas from setPageAdmission can stop the page. Every
 * subresource goes through shouldInterceptRequest, where the current matcher may replace it with
 * an empty response. onPageStarted records the page host used for first-party checks, resets the
 * per-page log counter and injects the matcher's hide CSS. Until bindCallbacks and
 * setPageAdmission run, events go to no-op lambdas and no page is blocked.
 */
package com.example.shared.feature.adblock

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.RequiresApi
import com.example.shared.foundation.utils.KmpLogUtils
import java.util.concurrent.atomic.AtomicInteger

/**
 * Android WebView 实现：按规则拦截子资源请求 + 注入隐藏 CSS。
 *
 * 命中的子资源请求以 `text/plain` 空响应返回；非主线程触发的回调经 [mainHandler] 切回主线程。
 */
class AndroidAdBlockingWebView(
    context: Context,
) : AdBlockingWebViewHost {

    /**
     * Created from the given context and exposed so callers can attach it to a layout; all
     * settings and clients below apply to this single instance.
     */
    val webView: WebView = WebView(context)

    /** 由 [prepareAdBlocking] 置 true */
    @Volatile
    private var isSearchSafetyEnabled = false
    /**
     * 统一主线程 Handler：非主线程 → 主线程的回调都经它 `post`。
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /** 规则匹配器：多线程读取 */
    @Volatile
    private var matcher: AdBlockMatcher? = null
    /** 页面事件回调：由 [bindCallbacks] 赋值 */
    private var onStarted: (String) -> Unit = {}
    private var onFinished: (String) -> Unit = {}
    private var onError: (String) -> Unit = {}
    private var onProgress: (Int) -> Unit = {}
    /**
     * onBlocked and onPageBlocked are only invoked through mainHandler posts, because their
     * triggers can run off the main thread; the other four are called directly from client
     * callbacks.
     */
    private var onBlocked: () -> Unit = {}
    private var onPageBlocked: (String) -> Unit = {}

    /** 页面决策能力：@Volatile 保证跨线程可见性 */
    @Volatile private var isWhitelisted: (String) -> Boolean = { false }
    /**
     * Both default to false, so every http(s) navigation is allowed until setPageAdmission is
     * called; a whitelisted URL is never checked against shouldBlockPage.
     */
    @Volatile private var shouldBlockPage: (String) -> Boolean = { false }
    /** 当前主框架 host，用于区分第一方/第三方资源 */
    @Volatile private var pageHost: String = ""
    /** 每页已输出的第三方资源日志数，超过上限后不再输出 */
    private val thirdPartyResourceLogCount = AtomicInteger()
    /**
     * Clients are installed here, before any load, so the first navigation already passes through
     * admission and interception.
     */
    init {
        webView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
        )
        webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            loadWithOverviewMode = true
            useWideViewPort = true
            loadsImagesAutomatically = true
            setSupportZoom(false)
            builtInZoomControls = false
            displayZoomControls = false
            databaseEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            // Compatibility mode lets some mixed HTTP content load on HTTPS pages instead of
            // blocking all of it.
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            cacheMode = WebSettings.LOAD_DEFAULT
            allowFileAccess = false
            allowContentAccess = false
        }

        webView.webViewClient =
            object : WebViewClient() {

                override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                    // A request without a URL is left to the WebView's default handling.
                    val url = request.url?.toString() ?: return false
                    if (!url.startsWith("http://", ignoreCase = true) && !url.startsWith("https://", ignoreCase = true)) {
                        // 非 http(s) Scheme（intent://、market://、tel: 等）：交给系统处理
                        KmpLogUtils.i(TAG, "external-scheme scheme=${request.url.scheme.orEmpty()} host=${request.url.host.orEmpty()}")
                        // runCatching swallows failures such as no app handling the scheme; the
                        // navigation is still consumed by returning true, so the WebView never
                        // tries to load that scheme itself.
                        runCatching {
                            view.context.startActivity(Intent(Intent.ACTION_VIEW, request.url))
                        }
                        return true
                    }

                    val host = hostOf(url)
                    // 拦截未通过页面准入校验的 http(s) 导航
                    val whitelisted = isWhitelisted(url)
                    // Example: if isWhitelisted returns true, shouldBlockPage is not called and
                    // the load proceeds; if it returns false and shouldBlockPage returns true, the
                    // navigation is cancelled.
                    val blocked = !whitelisted && shouldBlockPage(url)
                    return if (blocked) {
                        KmpLogUtils.w(TAG, "page-navigation-blocked host=$host url=${safeUrlForLog(url)}")
                        mainHandler.post {
                            onPageBlocked("该网页未通过安全校验，为保护浏览体验已停止加载。")
                        }
                        true
                    } else {
                        KmpLogUtils.i(
                            TAG,
                            "navigation method=${request.method} main=${request.isForMainFrame}" +
                                " whitelisted=$whitelisted host=$host url=${safeUrlForLog(url)}",
                        )
                        // Returning false lets the WebView load the URL itself.
                        false
                    }
                }

                override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                    // pageHost is read by shouldInterceptRequest on other threads; resetting the
                    // counter gives each page a fresh budget of MAX_THIRD_PARTY_RESOURCE_LOGS log
                    // lines.
                    pageHost = hostOf(url)
                    thirdPartyResourceLogCount.set(0)
                    KmpLogUtils.i(TAG, "main-page-start host=$pageHost url=${safeUrlForLog(url)}")
                    onStarted(url)
                    // CSS is injected only at page start; if neither head nor the root element
                    // exists yet, the script waits for DOMContentLoaded.
                    injectHideCss(view, url)
                }

                override fun onPageFinished(view: WebView, url: String) {
                    // Refreshed from the finished URL, so matching of later subresources uses that
                    // host.
                    pageHost = hostOf(url)
                    KmpLogUtils.i(TAG, "main-page-finished host=$pageHost url=${safeUrlForLog(url)}")
                    onFinished(url)
                }

                override fun onReceivedError(
                    view: WebView,
                    request: WebResourceRequest,
                    error: WebResourceError
                ) {
                    // Subresource errors are ignored; only main-frame failures reach onError, with
                    // a fixed message when the description is null.
                    if (request.isForMainFrame) {
                        onError(error.description?.toString() ?: "加载失败")
                    }
                }

                @RequiresApi(Build.VERSION_CODES.M)
                override fun onReceivedHttpError(
                    view: WebView,
                    request: WebResourceRequest,
                    errorResponse: WebResourceResponse
                ) {
                    // Example: a main-frame 404 reports HTTP 404, while 3xx responses and subframe
                    // errors are ignored.
                    if (request.isForMainFrame && errorResponse.statusCode >= 400) {
                        onError("加载失败（HTTP ${errorResponse.statusCode}）")
                    }
                }

                override fun shouldInterceptRequest(
                    view: WebView,
                    request: WebResourceRequest
                ): android.webkit.WebResourceResponse? {
                    // 仅拦截子资源请求
                    if (request.isForMainFrame) return null
                    // Non-http(s) schemes such as data: or blob: are never matched.
                    val url = request.url?.toString() ?: return null
                    if (!url.startsWith("http://", ignoreCase = true) && !url.startsWith("https://", ignoreCase = true)) {
                        return null
                    }
                    // Logging runs before the matcher check, so third-party resources are logged
                    // whether or not they are blocked.
                    logThirdPartyResource(url)

                    // Reading the volatile field once keeps a concurrent updateMatcher from
                    // swapping the matcher between this check and the call; with no matcher,
                    // nothing is blocked.
                    val ruleSet = matcher ?: return null
                    // The page host gives the matcher first-party context, and the JavaScript flag
                    // lets script-only rules apply.
                    if (!ruleSet.shouldBlock(url, pageHost, isJavaScriptRequest(request, url))) return null

                    KmpLogUtils.d(TAG, "blocked: $url")
                    // 此回调不在主线程，切回主线程再通知
                    mainHandler.post { onBlocked() }
                    // An empty text/plain body replaces the resource, so the page sees an empty
                    // load rather than a network error.
                    return android.webkit.WebResourceResponse(
                        "text/plain",
                        "UTF-8",
                        java.io.ByteArrayInputStream(ByteArray(0)),
                    )
                }
            }

        webView.webChromeClient =
            object : WebChromeClient() {
                override fun onProgressChanged(view: WebView, newProgress: Int) {
                    onProgress(newProgress)
                }
            }
    }

    override fun bindCallbacks(
        onStarted: (String) -> Unit,
        onFinished: (String) -> Unit,
        onError: (String) -> Unit,
        onProgress: (Int) -> Unit,
        onBlocked: () -> Unit,
        onPageBlocked: (String) -> Unit,
    ) {
        // Replaces all six callbacks at once; a later call overwrites earlier ones rather than
        // adding to them.
        this.onStarted = onStarted
        this.onFinished = onFinished
        this.onError = onError
        this.onProgress = onProgress
        this.onBlocked = onBlocked
        this.onPageBlocked = onPageBlocked
    }

    override fun setPageAdmission(
        isWhitelisted: (String) -> Boolean,
        shouldBlockPage: (String) -> Boolean,
    ) {
        // Both lambdas are called from shouldOverrideUrlLoading for every http(s) navigation.
        this.isWhitelisted = isWhitelisted
        this.shouldBlockPage = shouldBlockPage
    }

    override fun canGoBack(): Boolean = webView.canGoBack()

    override fun goBack() {
        webView.goBack()
    }

    override fun loadUrl(url: String) {
        webView.loadUrl(url)
    }

    override fun reload() {
        webView.reload()
    }

    /**
     * Loads nothing and does not suspend: it sets the flag, logs the URL without its query or
     * fragment, and always returns true.
     */
    override suspend fun prepareAdBlocking(url: String, bypassFilter: Boolean): Boolean {
        isSearchSafetyEnabled = true
        KmpLogUtils.i(
            TAG,
            "prepareAdBlocking url=${safeUrlForLog(url)} bypassFilter=$bypassFilter",
        )
        return true
    }

    override fun updateMatcher(matcher: AdBlockMatcher?) {
        // Takes effect for the next intercepted request and the next page start; null stops
        // blocking and CSS injection, but CSS already injected stays on the current page.
        this.matcher = matcher
    }

    override fun close() {
        // Detaching the clients first stops further callbacks from reaching the bound lambdas; any
        // exception from destroy is swallowed.
        webView.webChromeClient = null
        webView.webViewClient = WebViewClient()
        runCatching { webView.destroy() }
    }

    /**
     * 构造注入隐藏样式的脚本：页面尚无该 style 节点时追加到 head，
     * head 未就绪则等到 DOMContentLoaded 再追加。
     */
    private fun buildHideCssScript(css: String): String {
        // JS 字符串转义：反斜杠、单引号；LF 换成空格、CR 删除，避免破坏字符串字面量
        val escaped = css
            .replace("\\", "\\\\")
            .replace("'", "\\'")
            .replace("\n", " ")
            .replace("\r", "")
        // Example: the CSS a[title='x'] becomes a[title=\'x\'], which stays valid inside the
        // single-quoted textContent literal. The id check both at the top and inside apply means
        // repeated injections into one document add only one style node.
        return """
            (function () {
              if (document.getElementById('__tcast_adblock_css')) return;
              function apply() {
                if (document.getElementById('__tcast_adblock_css')) return true;
                var parent = document.head || document.documentElement;
                if (!parent) return false;
                var style = document.createElement('style');
                style.id = '__tcast_adblock_css';
                style.type = 'text/css';
                style.textContent = '$escaped';
                parent.appendChild(style);
                return true;
              }
              if (!apply()) {
                document.addEventListener('DOMContentLoaded', apply, false);
              }
            })();
        """.trimIndent()
    }

    /**
     * Returns an empty string for URLs that have no host or fail to parse; callers treat empty as
     * unknown.
     */
    private fun hostOf(url: String): String =
        runCatching { Uri.parse(url).host.orEmpty() }.getOrDefault("")

    private fun injectHideCss(view: WebView, url: String) {
        // No script is evaluated when there is no matcher or the hide CSS for the host is blank.
        val script = matcher?.hideCss(hostOf(url)).orEmpty().takeIf { it.isNotBlank() } ?: return
        view.evaluateJavascript(buildHideCssScript(script), null)
    }

    private fun isJavaScriptRequest(request: WebResourceRequest, url: String): Boolean {
        // Only the path is checked, so the query is ignored: /lib/app.JS?v=2 counts as JavaScript
        // after lowercasing.
        val path = Uri.parse(url).path.orEmpty().lowercase()
        if (path.endsWith(".js") || path.endsWith(".mjs")) return true
        // Header names match case-insensitively; a missing Accept header yields an empty string
        // and false.
        val accept = request.requestHeaders.entries.firstOrNull { it.key.equals("Accept", ignoreCase = true) }?.value.orEmpty()
        return accept.contains("javascript", ignoreCase = true) || accept.contains("ecmascript", ignoreCase = true)
    }

    private fun isSameSite(firstHost: String, secondHost: String): Boolean {
        val first = firstHost.lowercase()
        val second = secondHost.lowercase()
        // Suffix match on a dot boundary in either direction: a.example.com and example.com are
        // same-site, while badexample.com and example.com are not. Sibling subdomains such as
        // a.example.com and b.example.com count as different.
        return first == second || first.endsWith(".$second") || second.endsWith(".$first")
    }

    private fun logThirdPartyResource(url: String) {
        val resourceHost = hostOf(url)
        val currentPageHost = pageHost
        // Skipped when either host is unknown, which includes the time before the first
        // onPageStarted.
        if (resourceHost.isBlank() || currentPageHost.isBlank() || isSameSite(resourceHost, currentPageHost)) return
        // The counter is atomic because interception can run on several threads; it keeps counting
        // past the cap, so the 31st and later resources on a page are not logged until the next
        // page start.
        if (thirdPartyResourceLogCount.incrementAndGet() > MAX_THIRD_PARTY_RESOURCE_LOGS) return
        KmpLogUtils.i(TAG, "third-party-resource pageHost=$currentPageHost resourceHost=$resourceHost url=${safeUrlForLog(url)}")
    }

    private fun safeUrlForLog(url: String): String =
        runCatching { Uri.parse(url).buildUpon().clearQuery().fragment(null).build().toString() }.getOrDefault("<invalid-url>")

    companion object {
        private const val TAG = "AndroidAdBlockingWebView"
        // Per-page cap, reset in onPageStarted.
        private const val MAX_THIRD_PARTY_RESOURCE_LOGS = 30
    }
}
