/*
 * Wraps an Android WebView behind the PlatformWebView interface. It configures the view once at
 * construction and forwards page start, finish, error and progress events to listener lambdas that
 * callers replace through the setters. A URL requested while the view is detached is kept in a
 * single pending slot and loaded when the view attaches. While video sniffing is enabled,
 * candidate URLs come from two sources: request interception, which matches file extensions, and
 * an injected script that calls back through a registered JavaScript bridge. Both paths post
 * results to the main thread and share the set of network-found URLs.
 */
package com.example.shared.platform

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.example.shared.foundation.utils.KmpLogUtils
import java.util.Collections

class AndroidPlatformWebView(
        internal val webView: WebView
) : PlatformWebView {

    /**
     * Non-null only between enableVideoSniffing and disableVideoSniffing, and each sniffing branch
     * in the clients checks it, so clearing it stops interception matching and script injection.
     */
    private var videoSniffCallback: VideoSniffCallback? = null


    /**
     * Kept so the bridge is registered at most once, and the bridge keeps the callback it was
     * constructed with even if enableVideoSniffing is called again.
     */
    private var videoSniffBridge: VideoSniffJsBridge? = null

    /**
     * Default no-op lambdas let the clients invoke these before any setter has run.
     */
    private var onPageStarted: (String) -> Unit = {}
    private var onPageFinished: (String) -> Unit = {}
    private var onError: (String) -> Unit = {}
    private var onProgressChanged: (Int) -> Unit = {}

    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Holds only the latest URL requested while detached, so a second call before attach replaces
     * the first.
     */
    private var pendingUrl: String? = null
    /**
     * Synchronized because interception adds to it from a background thread while onPageStarted
     * clears it and noVideo reads it on other threads; add returning false deduplicates reports
     * within one page load.
     */
    private val networkSniffedUrls: MutableSet<String> = Collections.synchronizedSet(mutableSetOf<String>())

    init {
        // Transparent until content paints, so whatever is behind the view shows through.
        webView.setBackgroundColor(Color.Transparent.toArgb())
        webView.layoutParams =
                ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                )
        webView.setClipToOutline(true)
        val settings = webView.settings
        settings.javaScriptEnabled = true
        settings.allowFileAccess = true
        // Plain file access stays on, but pages loaded from file URLs get no access to other files
        // or to other origins.
        settings.allowFileAccessFromFileURLs = false
        settings.allowUniversalAccessFromFileURLs = false
        settings.domStorageEnabled = true
        // With useWideViewPort, pages lay out at their declared viewport width and start zoomed
        // out to fit the screen.
        settings.loadWithOverviewMode = true
        settings.useWideViewPort = true

        webView.webViewClient =
                object : WebViewClient() {
                    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                        this@AndroidPlatformWebView.onPageStarted(url)
                        // Clear previous network sniffed URLs on new page load
                        if (videoSniffCallback != null) {
                            // Clearing before onVideoLost is posted means noVideo checks on the
                            // new page start from an empty set.
                            networkSniffedUrls.clear()
                            mainHandler.post { videoSniffCallback?.onVideoLost() }
                        }
                    }

                    override fun onPageFinished(view: WebView, url: String) {
                        this@AndroidPlatformWebView.onPageFinished(url)

                        // Inject JS video sniff
                        if (videoSniffCallback != null) {
                            // Runs on every finish. The script returns early if the bridge object
                            // is absent, and its window flag stops a repeat injection into the
                            // same document. It reports the first non-blob video src, currentSrc
                            // or source child through enableCastBtn, or else calls noVideo. It
                            // rescans on DOM mutations and on captured loadeddata and play events.
                            view.evaluateJavascript(VIDEO_SNIFF_JS, null)
                        }
                    }

                    override fun onReceivedError(
                            view: WebView,
                            request: WebResourceRequest,
                            error: WebResourceError
                    ) {
                        // Falls back to a fixed message when the error has no description.
                        this@AndroidPlatformWebView.onError(error.description?.toString() ?: "Unknown error")
                    }

                    override fun shouldInterceptRequest(
                            view: WebView,
                            request: WebResourceRequest
                    ): WebResourceResponse? {
                        // 网络层嗅探视频URL
                        if (videoSniffCallback != null) {
                            val url = request.url.toString()
                            val videoUrl = extractVideoUrl(url)
                            // For example, a player fetching the same .m3u8 twice triggers
                            // onVideoFound only once per page load.
                            if (videoUrl != null && networkSniffedUrls.add(videoUrl)) {
                                KmpLogUtils.i(TAG, "Network sniff found video: $videoUrl")
                                mainHandler.post { videoSniffCallback?.onVideoFound(videoUrl) }
                            }
                        }
                        // Always returns the default response, so sniffing observes requests
                        // without changing them.
                        return super.shouldInterceptRequest(view, request)
                    }
                }

        webView.webChromeClient =
                object : WebChromeClient() {
                    override fun onProgressChanged(view: WebView, newProgress: Int) {
                        this@AndroidPlatformWebView.onProgressChanged(newProgress)
                    }
                }

        webView.addOnAttachStateChangeListener(
                object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {
                        pendingUrl?.let {
                            KmpLogUtils.i(TAG, "WebView attached, loading pending URL: $it")
                            // The pending URL is cleared after loading, so a later re-attach does
                            // not load it again.
                            webView.loadUrl(it)
                            pendingUrl = null
                        }
                    }

                    override fun onViewDetachedFromWindow(v: View) {}
                }
        )
    }

    override fun loadUrl(url: String) {
        // 根据地址决定是否启用 JS
        if (url.startsWith("file://")) {
            webView.settings.javaScriptEnabled = false
        } else {
            webView.settings.javaScriptEnabled = true
        }

        // When detached, only the URL is queued, while the JavaScript setting above has already
        // been applied.
        if (webView.isAttachedToWindow) {
            webView.loadUrl(url)
        } else {
            KmpLogUtils.i(TAG, "WebView not attached yet, queuing URL: $url")
            pendingUrl = url
        }
    }

    override fun goBack() = webView.goBack()

    override fun canGoBack(): Boolean = webView.canGoBack()

    override fun reload() = webView.reload()

    override fun evaluateJavascript(script: String, callback: (String) -> Unit) {
        // The result string is the JSON-encoded value of the script, which the wrapper passes
        // through unchanged.
        webView.evaluateJavascript(script) { result -> callback(result) }
    }

    override fun setOnPageStarted(listener: (String) -> Unit) {
        onPageStarted = listener
    }

    override fun setOnPageFinished(listener: (String) -> Unit) {
        onPageFinished = listener
    }

    override fun setOnError(listener: (String) -> Unit) {
        onError = listener
    }

    override fun setOnProgressChanged(listener: (Int) -> Unit) {
        onProgressChanged = listener
    }

    override fun close() {
        // Teardown removes the named interfaces and drops the chrome client before destroy, and
        // the instance must not be used after this.
        removeJsInterface(webView)
        webView.webChromeClient = null

        webView.destroy()
    }

    // ==================== 视频嗅探 ====================

    override fun enableVideoSniffing(callback: VideoSniffCallback) {
        videoSniffCallback = callback

        if (videoSniffBridge == null) {
            videoSniffBridge = VideoSniffJsBridge(callback)
            // WebView exposes a newly added interface only to pages loaded afterwards, so the
            // current page cannot see it until its next load.
            webView.addJavascriptInterface(videoSniffBridge!!, JS_BRIDGE_NAME)
        }
    }

    override fun disableVideoSniffing() {
        videoSniffCallback = null

        if (videoSniffBridge != null) {
            webView.removeJavascriptInterface(JS_BRIDGE_NAME)
            videoSniffBridge = null
        }
    }

    /**
     * 清除可能存在的 javascript 监听
     */
    private fun removeJsInterface(webView: WebView) {
        webView.removeJavascriptInterface("searchBoxJavaBridge_")
        webView.removeJavascriptInterface("accessibility")
        webView.removeJavascriptInterface("accessibilityTraversal")
    }

    /** 从网络请求 URL 中提取视频链接 */
    private fun extractVideoUrl(url: String): String? {
        // 排除 data: 和 blob: 协议
        if (url.startsWith("data:") || url.startsWith("blob:")) return null

        val extension = url.lowercase().substringBefore("?").substringBefore("#").substringAfterLast('.', "")
        if (extension in VIDEO_EXTENSIONS) return url
        return null
    }

    /** JS 桥接接口 */
    inner class VideoSniffJsBridge(private val callback: VideoSniffCallback) {

        @JavascriptInterface
        fun enableCastBtn(url: String) {
            KmpLogUtils.i(TAG, "enableCastBtn: $url")
            // Empty and blob: URLs are dropped. Other URLs are not deduplicated here, so repeated
            // scans may report the same URL again.
            if (url.isNotEmpty() && !url.startsWith("blob:")) {
                mainHandler.post { callback.onVideoFound(url) }
            }
        }

        @JavascriptInterface
        fun disableCastBtn(key: String) {
            KmpLogUtils.i(TAG, "disableCastBtn: $key")
            // Always reports loss, and the key is only logged.
            mainHandler.post { callback.onVideoLost() }
        }

        @JavascriptInterface
        fun noVideo(webUrl: String) {
            KmpLogUtils.i(TAG, "noVideo: $webUrl")
            // Loss is reported only when interception found nothing on this page, so a
            // network-found stream survives a DOM scan that finds no usable src.
            if (networkSniffedUrls.isEmpty()) {
                mainHandler.post { callback.onVideoLost() }
            }
        }

        @JavascriptInterface
        fun log(msg: String) {
            KmpLogUtils.i(TAG, "js log: $msg")
        }
    }

    companion object {
        private const val TAG = "AndroidPlatformWebView"
        /**
         * Interpolated into the script text, so changing it also changes the window object the
         * script checks and calls.
         */
        private const val JS_BRIDGE_NAME = "TCastMethod"
        /**
         * Matched against the lowercased text after the last dot of the URL with its query and
         * fragment removed.
         */
        private val VIDEO_EXTENSIONS = setOf("mp4", "m3u8", "mpd", "flv", "mov", "avi", "mkv", "webm", "m4v", "3gp", "wmv", "f4v", "ts")

        /** JS 注入代码：检测页面中的 video 元素并上报 URL */
        private const val VIDEO_SNIFF_JS =
                """
(function() {
    if (!window.$JS_BRIDGE_NAME) {
        console.log('[TCastSniff] $JS_BRIDGE_NAME bridge not available');
        return;
    }

    // 避免重复注入
    if (window.__tcastSniffInjected) return;
    window.__tcastSniffInjected = true;

    function scanForVideos() {
        var videos = document.querySelectorAll('video');
        var foundUrl = null;

        for (var i = 0; i < videos.length; i++) {
            var v = videos[i];
            var src = v.currentSrc || v.src;
            if (src && src !== '' && !src.startsWith('blob:')) {
                foundUrl = src;
                break;
            }
            // 检查 source 子元素
            var sources = v.querySelectorAll('source');
            for (var j = 0; j < sources.length; j++) {
                var s = sources[j].src;
                if (s && s !== '' && !s.startsWith('blob:')) {
                    foundUrl = s;
                    break;
                }
            }
            if (foundUrl) break;
        }

        if (foundUrl) {
            console.log('[TCastSniff] Found video: ' + foundUrl);
            window.$JS_BRIDGE_NAME.enableCastBtn(foundUrl);
        } else {
            window.$JS_BRIDGE_NAME.noVideo(window.location.href);
        }
    }

    // 立即扫描
    scanForVideos();

    // 监听 DOM 变化，捕获动态加载的视频
    if (typeof MutationObserver !== 'undefined') {
        var observer = new MutationObserver(function() {
            scanForVideos();
        });
        observer.observe(document.documentElement || document.body, {
            childList: true,
            subtree: true
        });
    }

    // 监听视频播放事件
    document.addEventListener('loadeddata', function() { scanForVideos(); }, true);
    document.addEventListener('play', function() { scanForVideos(); }, true);
})();
"""
    }
}
