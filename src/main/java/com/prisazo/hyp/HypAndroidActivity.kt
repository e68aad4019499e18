package com.prisazo.hyp

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import app.bridge.BackPressCallback
import app.bridge.BridgeResult
import app.bridge.NativePayRouter
import app.bridge.ChildWebViewKt
import app.bridge.ChildWebViewLayer
import app.bridge.LoadingOverlay
import app.bridge.OrderPollingHandler
import app.bridge.WebViewLoadingOverlay
import app.bridge.WebViewSetup
import cn.evvitra.ad.inland.support.AppInfo
import cn.evvitra.ad.inland.support.ChannelAdapter
import cn.evvitra.ad.inland.support.Logger5
import cn.evvitra.ad.inland.support.PaymentHostEvents
import cn.evvitra.ad.inland.support.SdkPlatform
import com.prisazo.hyp.sdk.HypSdkCallback
import com.prisazo.hyp.sdk.HypSdkCallbackType
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonElement
import kotlin.math.roundToInt

/**
 * The game container: a full-screen web view that shows the launch's web page, or the game's page
 * on the game server once [prepareGameLaunch] allows it. Subclasses read the launch from their
 * intent and add the channel's steps.
 */
abstract class HypAndroidActivity : ComponentActivity(), SdkPlatform {
    var webView: WebView? = null
        private set
    var channelAdapter: ChannelAdapter? = null
        private set
    var rootLayout: FrameLayout? = null
        private set
    private var externalPaymentOverlay: LoadingOverlay? = null
    private var closing = false

    /** Web views opened over the game page, the top one last. */
    val childWebViews: MutableList<ChildWebViewLayer> = mutableListOf()

    /** The events of the native payment under way, if any. */
    var paymentHostEvents: PaymentHostEvents? = null

    var nativeRechargeOverlay: View? = null

    /** Polls the order of an open pay page; a paid or timed-out order closes the page. */
    val payPageCoordinator = OrderPollingHandler(
        { view -> onPayPagePolled(view as WebView, true) },
        { view -> onPayPagePolled(view as WebView, false) },
    )

    /** A container launched for one web page closes with its last child page. */
    val standaloneWebPageMode: Boolean
        get() = !initialWebUrl().isNullOrBlank()

    abstract fun createChannelAdapter(platform: SdkPlatform): ChannelAdapter?
    abstract fun hostDeviceId(): String
    abstract fun initialWebUrl(): String?
    abstract fun initialWebShowCloseButton(): Boolean
    abstract fun initialWebOrientation(): Int?
    abstract fun isSdkHostLaunch(): Boolean
    abstract fun launchGameId(): String?
    abstract fun sdkCallback(): HypSdkCallback

    open fun supportsNativePayment(): Boolean = false

    /** Null for a container that does not pay natively. */
    open fun newPaymentHostEvents(): PaymentHostEvents? = null

    /** Runs before the game page loads; a non-null result is the error that closes the container. */
    open suspend fun prepareGameLaunch(): String? = null

    open fun onMainGameLoadStarted() {}

    open fun onGameContainerClosing() {}

    /** The game's page on the game server. */
    open fun gameUrl(gameId: String?): String =
        AppInfo.gameUrl() + if (gameId.isNullOrBlank()) "" else "?gameId=$gameId"

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initialWebOrientation()?.let { requestedOrientation = it }
        val web = WebView(this)
        webView = web
        val root = FrameLayout(this)
        rootLayout = root
        root.addView(web, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        val loadingOverlay = WebViewLoadingOverlay(this, 1f)
        root.addView(loadingOverlay, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        // The page's bridge: the injected Android objects, the bridge script and the page clients.
        WebViewSetup.setupWebView(this, web, loadingOverlay, null, false, false)
        if (initialWebShowCloseButton()) {
            val close = TextView(this).apply {
                text = "×"
                textSize = 24f
                contentDescription = "close"
                setOnClickListener { finish() }
            }
            root.addView(close, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END))
        }
        setContentView(root)
        onBackPressedDispatcher.addCallback(this, BackPressCallback(this))
        // A channel whose adapter is not in the app runs without one.
        channelAdapter = runCatching { createChannelAdapter(this) }
            .onFailure { Logger5.w(TAG) { "no channel adapter: ${it.message}" } }
            .getOrNull()
        lifecycleScope.launch {
            val error = prepareGameLaunch()
            if (error != null) {
                showToast(error)
                finish()
                return@launch
            }
            val url = initialWebUrl()?.takeIf { it.isNotBlank() } ?: gameUrl(launchGameId())
            onMainGameLoadStarted()
            web.loadUrl(url)
        }
    }

    /**
     * Back (or Escape) closes the top child web view, else goes back in the game page's history,
     * else closes the container. [source] names the key or gesture that asked.
     */
    fun handleBackOrEscape(source: Int, fromUser: Boolean): Boolean {
        Logger5.d(TAG) { "back source=$source fromUser=$fromUser children=${childWebViews.size}" }
        val child = childWebViews.lastOrNull()
        when {
            child != null -> ChildWebViewKt.closeChildLayer(this, child, true)
            webView?.canGoBack() == true -> webView?.goBack()
            else -> finish()
        }
        return true
    }

    /** Covers the container while a payment app is being opened. */
    fun showExternalPaymentOverlay() {
        if (externalPaymentOverlay != null) return
        externalPaymentOverlay = LoadingOverlay(this).also {
            rootLayout?.addView(it, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        }
    }

    fun closeExternalPaymentOverlay() {
        externalPaymentOverlay?.let { rootLayout?.removeView(it) }
        externalPaymentOverlay = null
    }

    /** Ends the native payment under way; [paid] tells how it ended. */
    fun finishPaymentSession(paid: Boolean) {
        Logger5.p(TAG) { "payment session finished paid=$paid" }
        paymentHostEvents?.setActive(false)
        paymentHostEvents = null
    }

    private fun onPayPagePolled(view: WebView, paid: Boolean) = runOnUiThread {
        finishPaymentSession(paid)
        ChildWebViewKt.closeChildWebViewByView(this, view, true)
    }

    /**
     * A page's bridge call that the container's channel answers itself; null leaves it to the web API. A container
     * with native payment routes the pay calls through [NativePayRouter].
     */
    open fun dispatchChannelOperation(api: String, params: JsonElement): BridgeResult? =
        if (supportsNativePayment()) NativePayRouter.instance.handleApi(this, params, api) else null

    fun hideSystemBars() {
        WindowCompat.getInsetsController(window, window.decorView).apply {
            systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            hide(WindowInsetsCompat.Type.systemBars())
        }
    }

    fun dp(value: Int): Int = (value * resources.displayMetrics.density).roundToInt()

    override fun finish() {
        if (!closing) {
            closing = true
            onGameContainerClosing()
            sdkCallback().onCallback(HypSdkCallbackType.CLOSED, "{}")
        }
        super.finish()
    }

    override fun onDestroy() {
        webView?.destroy()
        webView = null
        super.onDestroy()
    }

    override fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    override fun requestHostExit() {
        finish()
    }

    private companion object {
        const val TAG = "HypAndroidActivity"
    }
}
