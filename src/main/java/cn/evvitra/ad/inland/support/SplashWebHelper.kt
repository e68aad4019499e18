/*
 * Shows a full-screen splash page in a WebView stacked over a caller's FrameLayout, then tears it
 * down through dismiss, which cleans up only on its first call. show builds the views, requests
 * audio focus only when a video asset resolves to a non-empty name, configures the WebView, loads
 * generated HTML that points at packaged assets, and schedules a max-display timeout. The timeout
 * and SplashCallbacks carry the same finished flag, handler, views and audio state.
 */
package cn.evvitra.ad.inland.support

import android.content.Context
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewFeature
import cn.evvitra.ad.inland.support.SplashComponents.SplashCallbacks
import kotlin.jvm.internal.Ref

internal object SplashWebHelper {
    /**
     * Focus changes are only logged; nothing here pauses or stops playback in response.
     */
    private fun onAudioFocusChanged(focusChange: Int) {
        AppLogger.instance.debug("AndroidSplash") { "Splash audio focus changed=$focusChange" }
    }

    /**
     * Teardown runs in a fixed order: set the flag, cancel pending posts, detach and destroy the
     * views, release audio focus, and call onFinished last.
     */
    private fun dismiss(
        finished: Ref.BooleanRef,
        handler: Handler,
        container: FrameLayout,
        webView: WebView,
        audioFocusRequested: Boolean,
        audioManager: AudioManager?,
        audioFocusListener: AudioManager.OnAudioFocusChangeListener,
        onFinished: () -> Unit,
    ) {
        // Checking and setting the shared flag first makes every later call, such as a timeout
        // after an earlier dismissal, return without touching the destroyed WebView.
        if (finished.element) return
        finished.element = true
        // A null token removes every pending callback on this handler, which cancels the
        // max-display timeout that show posted.
        handler.removeCallbacksAndMessages(null)

        (container.parent as? ViewGroup)?.removeView(container)
        webView.stopLoading()
        webView.webChromeClient = null
        webView.removeJavascriptInterface("ipc")
        (webView.parent as? ViewGroup)?.removeView(webView)
        // destroy comes after the WebView has been removed from its parent, since WebView expects
        // to be detached from the view system before it is destroyed.
        webView.destroy()
        // Focus is abandoned only when show was actually granted it, not merely when it asked.
        if (audioFocusRequested && audioManager != null) {
            @Suppress("DEPRECATION")
            audioManager.abandonAudioFocus(audioFocusListener)
        }

        onFinished()
    }

    private fun setupWebView(webView: WebView, callbacks: SplashCallbacks) {
        webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = false
            cacheMode = WebSettings.LOAD_NO_CACHE
            mediaPlaybackRequiresUserGesture = false
            allowFileAccess = true
            allowContentAccess = true
            @Suppress("DEPRECATION")
            allowFileAccessFromFileURLs = true
            @Suppress("DEPRECATION")
            allowUniversalAccessFromFileURLs = false
            // The app name/version token is appended to the stock user agent and pieces that
            // StringUtils.isEmptyText rejects are dropped. For example, a stock agent "Mozilla/5.0
            // X" with app "Demo" version "1.0" becomes "Mozilla/5.0 X Demo/1.0".
            val ua = userAgentString.orEmpty()
            val extra = arrayOf(ua, "${AppInfo.instance.appName()}/${AppInfo.instance.appVersion()}")
            userAgentString = extra.filterNot(StringUtils::isEmptyText).joinToString(" ")
            AppLogger.instance.info("AndroidSplash") { "Splash WebView userAgent=${webView.settings.userAgentString}" }
        }
        // Both JavaScript objects, ipc and Android, get the same SplashCallbacks instance.
        webView.webChromeClient = SplashWebChromeClient(webView, callbacks)
        webView.webViewClient = SplashViewClient()
        webView.addJavascriptInterface(IpcBridge(webView, callbacks), "ipc")
        webView.addJavascriptInterface(WebViewBridge(webView, callbacks), "Android")

        // Where supported, the bridge init script is registered for every origin before page
        // scripts run. A failure is only logged and setup continues. Otherwise nothing is
        // registered here.
        if (WebViewFeature.isFeatureSupported(WebViewFeature.DOCUMENT_START_SCRIPT)) {
            runCatching {
                WebViewCompat.addDocumentStartJavaScript(
                    webView,
                    WebViewBridgeScript.buildInitScript("{}", "{}"),
                    OriginMatcher.rulesFor("*"),
                )
            }.onFailure {
                AppLogger.instance.error("AndroidSplash", it) { "add document start bridge script failed" }
            }
        } else {
            AppLogger.instance.info("AndroidSplash") {
                "document start bridge script unsupported, fallback to onPageFinished injection"
            }
        }
    }

    /**
     * Logs a warning, then takes the same dismiss path. If dismiss already ran, the finished flag
     * makes this a no-op.
     */
    private fun onTimeout(
        finished: Ref.BooleanRef,
        handler: Handler,
        container: FrameLayout,
        webView: WebView,
        audioFocusRequested: Boolean,
        audioManager: AudioManager?,
        audioFocusListener: AudioManager.OnAudioFocusChangeListener,
        onFinished: () -> Unit,
    ) {
        AppLogger.instance.warn("AndroidSplash") { "Splash max display timeout, entering home" }
        dismiss(
            finished = finished,
            handler = handler,
            container = container,
            webView = webView,
            audioFocusRequested = audioFocusRequested,
            audioManager = audioManager,
            audioFocusListener = audioFocusListener,
            onFinished = onFinished,
        )
    }

    /**
     * Must run on the main thread, because it creates views and a WebView and posts its timeout to
     * the main looper.
     */
    fun show(parent: FrameLayout, config: SplashConfig, onFinished: () -> Unit) {
        val context = parent.context
        val container = FrameLayout(context).apply {
            setBackgroundColor(android.graphics.Color.BLACK)
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT,
            )
        }
        // Added as the last child, so the black container draws over the parent's existing
        // content.
        parent.addView(container)

        // Bound to the main looper so the timeout, and the WebView calls inside dismiss, run on
        // the UI thread.
        val handler = Handler(Looper.getMainLooper())
        // This one flag object is shared by the timeout and the callbacks, so whichever reaches
        // dismiss first wins.
        val finished = Ref.BooleanRef()

        // A missing or unexpected service yields null, and audio focus is then skipped entirely.
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager

        val audioFocusListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
            onAudioFocusChanged(focusChange)
        }

        // Audio focus is only requested when a splash video is configured.
        @Suppress("DEPRECATION")
        val audioFocusRequested = !StringUtils.isEmptyText(config.videoFileName) &&
                audioManager != null &&
                audioManager.requestAudioFocus(
                    audioFocusListener,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK,
                ) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
        AppLogger.instance.debug("AndroidSplash") { "Splash audio focus granted=$audioFocusRequested" }

        val webView = WebView(context).apply {
            setBackgroundColor(android.graphics.Color.BLACK)
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT,
            )
        }
        // Bundles the same state the timeout later passes to dismiss.
        val callbacks = SplashCallbacks(
            finished = finished,
            handler = handler,
            container = container,
            webView = webView,
            audioFocusRequested = audioFocusRequested,
            audioManager = audioManager,
            audioFocusListener = audioFocusListener,
            onFinished = onFinished,
        )
        // Settings, interfaces and the start script are in place before the WebView is attached
        // and before any content loads.
        setupWebView(webView, callbacks)
        container.addView(webView)

        val videoUrl = resolveAssetUrl(context, config.videoFileName)
        val fallbackUrl = config.fallbackImageFileNames
            .asSequence()
            .mapNotNull { candidate -> resolveAssetUrl(context, candidate) }
            .firstOrNull()
        val fallbackLogoUrl = resolveAssetUrl(context, config.logoFileName)
        val html = SplashHtml.buildSplashHtml(
            videoUrl = videoUrl,
            fallbackImageUrl = fallbackUrl,
            logoUrl = fallbackLogoUrl,
            videoReadyTimeoutMillis = config.videoReadyTimeoutMillis,
            fallbackDisplayMillis = config.fallbackDisplayMillis,
        )
        webView.loadDataWithBaseURL(
            "file:///android_asset/",
            html,
            "text/html",
            "UTF-8",
            null,
        )

        // This is the upper bound on display time, independent of page state. dismiss removes this
        // post if it runs earlier.
        handler.postDelayed({
            onTimeout(
                finished = finished,
                handler = handler,
                container = container,
                webView = webView,
                audioFocusRequested = audioFocusRequested,
                audioManager = audioManager,
                audioFocusListener = audioFocusListener,
                onFinished = onFinished,
            )
        }, config.maxDisplayMillis)
    }

    // Returns the asset URL only when the asset can actually be opened.
    private fun resolveAssetUrl(context: Context, assetName: String): String? {
        val cleanName = assetName.stripPrefix("/").trimText().toString()
        // Blank names return null without touching assets, so an empty video name yields no video
        // URL.
        if (StringUtils.isEmptyText(cleanName)) return null
        // Opening and immediately closing the stream is the existence check. Any exception, such
        // as a missing file, counts as unavailable.
        val available = runCatching { context.assets.open(cleanName).close() }.isSuccess
        return if (available) {
            "file:///android_asset/$cleanName"
        } else {
            // The log uses the name as passed in, before cleanup, to help match it against the
            // configuration.
            AppLogger.instance.debug("AndroidSplash") { "Splash asset unavailable asset=$assetName" }
            null
        }
    }
}
