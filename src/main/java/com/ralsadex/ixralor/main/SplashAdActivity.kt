/*
 * Splash screen that decides whether to show an ad, loads and shows it, and then leaves for the
 * main screen. onCreate checks the launch type and the ADManager gates. Then loadSplashAd builds
 * the slot, starts a timeout and attaches a listener whose callbacks report through ADReporter.
 * Every exit, whether close, skip, failure, timeout or a showAd error, goes through routeToMain,
 * which hasRouted makes run once. onDestroy detaches and destroys the ad and blocks any later
 * routing.
 */
package com.ralsadex.ixralor.main

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.ComponentActivity
import cn.evvitra.ad.inland.base.adapter.EvvitraBidderSource
import cn.evvitra.ad.inland.core.config.EvvitraAdError
import cn.evvitra.ad.inland.core.config.EvvitraSlotConfig
import cn.evvitra.ad.inland.core.splash.EvvitraSplashAd
import cn.evvitra.ad.inland.core.splash.EvvitraSplashListener
import com.example.shared.feature.advertisement.ADManager
import com.example.shared.feature.advertisement.ADReporter
import com.example.shared.feature.advertisement.model.AdSlotType
import com.example.shared.feature.user.model.UserSessionManager
import com.example.shared.getADManager
import com.example.shared.platform.EvvitraAdSdkInitializer

/**
 * 开屏广告页面
 * 
 * 职责：
 * 1. 检测是否需要显示开屏广告（冷启动/热启动场景）
 * 2. 加载并显示开屏广告
 * 3. 广告播放完成后路由到主页
 * 
 * 路由策略：
 * - 冷启动且需要显示广告：SplashAdActivity → MainActivity
 * - 热启动且需要显示广告：SplashAdActivity（广告结束后finish）
 * - 不需要显示广告：直接路由（冷启动到主页，热启动直接finish）
 */
class SplashAdActivity : ComponentActivity() {
    
    /**
     * Kept in fields so onDestroy can detach the listener and destroy the ad.
     */
    private var evvitraSplashAd: EvvitraSplashAd? = null
    private var evvitraSplashListener: EvvitraSplashListener? = null
    /**
     * Set once in onCreate; it chooses the gate checked there and the branch routeToMain takes.
     */
    private var isHotLaunch = false  // 当前是否是热启动场景
    /**
     * Stays 0 until onAdExposure, so routeToMain reports a duration only for an ad that was
     * actually exposed.
     */
    private var exposureStartTime = 0L  // 广告曝光开始时间
    /**
     * Main-looper handler that runs the timeout and re-posts work arriving on other threads onto
     * the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Flags that turn repeated callbacks into no-ops: render handling runs once, routing runs
     * once, and the timeout stops once the ad is exposed.
     */
    private var hasRendered = false
    private var hasRouted = false
    private var hasExposed = false
    
    /**
     * The exposure check keeps a visible ad on screen if this runnable still runs after
     * onAdExposure.
     */
    private val timeoutRunnable = Runnable {
        if (!hasExposed) {
            Log.i(TAG, "splash ad timeout, route to main")
            routeToMain()
        }
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash_ad)

        // 判定是否是热启动场景
        isHotLaunch = intent.getBooleanExtra(EXTRA_HOT_LAUNCH, false)
        Log.i(TAG, "onCreate hotLaunch=$isHotLaunch")

        // 进入开屏页时刷新一次用户信息
        UserSessionManager.refreshUserInfo()

        // runCatching turns a throwing getADManager into null, so the activity routes onward
        // instead of crashing.
        val manager = runCatching { getADManager() }.getOrNull()
        if (manager == null) {
            Log.w(TAG, "ADManager unavailable, route to main")
            routeToMain()
            return
        }

        // 只有冷启动才计为一次启动
        if (!isHotLaunch) {
            manager.handleLaunch()
        }

        // A hot launch checks the hot-splash gate; a cold launch calls canShowSplashAD with true.
        val shouldShowSplashAd = if (isHotLaunch) {
            manager.showHotSplashAd()
        } else {
            manager.canShowSplashAD(true)
        }

        if (!shouldShowSplashAd) {
            Log.i(TAG, "splash ad gates not satisfied, route to main (hotLaunch=$isHotLaunch)")
            routeToMain()
            return
        }

        loadSplashAd(manager)
    }
    
    /**
     * 加载并展示开屏广告
     */
    private fun loadSplashAd(adManager: ADManager) {
        val splashContainer = findViewById<FrameLayout>(R.id.splash_ad_container)
        val splashLogo = findViewById<ImageView>(R.id.splash_logo)
        
        // A missing or blank partner ID skips the ad entirely.
        val partnerAdId = adManager.splashAd()?.partnerAdId?.takeIf { !it.isBlank() }
        if (partnerAdId == null) {
            routeToMain()
            return
        }

        // The slot is requested at a fixed 1080 by 1920 size, whatever the device's real screen
        // is.
        val slotConfig = EvvitraSlotConfig.Builder()
            .setSlotID(partnerAdId)
            .setSize(1080f, 1920f)
            .setTolerateTime(5f)
            .setImageScale(3)
            .build()

        // 兜底：5秒后若仍未曝光，强制进入首页，避免停在开屏页
        handler.postDelayed(timeoutRunnable, SPLASH_TIMEOUT_MS)

        val splashAd = EvvitraSplashAd(this, slotConfig)
        evvitraSplashAd = splashAd
        
        evvitraSplashListener = object : EvvitraSplashListener {
            override fun onAdClose() {
                Log.i(TAG, "onAdClose")
                routeToMain()
            }

            // The callback may arrive off the main thread; handleAdRenderSuccess re-posts itself
            // if so.
            override fun onAdRenderSuccess() {
                Log.e(TAG, "onAdRenderSuccess")
                handleAdRenderSuccess(splashAd, splashContainer, splashLogo, adManager)
            }

            override fun onAdShowFailure(error: EvvitraAdError?) {
                // Status "0" marks a failed exposure, with the error description as the reason.
                ADReporter.reportExposureAd("0",error?.desc,null,null,adManager.splashAd(),adSdkVersion = EvvitraAdSdkInitializer.getAdSdkVersion())
                Log.e(TAG, "onAdShowFailure: ${error?.code} ${error?.desc}")
                routeToMain()
            }

            override fun onAdRenderFailure(error: EvvitraAdError?) {
                Log.e(TAG, "onAdRenderFailure: ${error?.code} ${error?.desc}")
                // The screen size is sent as a string such as " 1080, 2400", with a leading space.
                ADReporter.reportRenderAd(
                    "0",
                    " ${resources.displayMetrics.widthPixels}, ${resources.displayMetrics.heightPixels}",
                    error?.desc,
                    null,
                    adManager.splashAd(),
                    adSdkVersion = EvvitraAdSdkInitializer.getAdSdkVersion()
                )
                routeToMain()
            }

            override fun onAdSkip() {
                Log.i(TAG, "onAdSkip")
                ADReporter.reportClickAd("skip_ad", null, adManager.splashAd(), adSdkVersion = EvvitraAdSdkInitializer.getAdSdkVersion())
                routeToMain()
            }

            override fun onAdLoadFailure(error: EvvitraAdError?) {
                Log.e(TAG, "onAdLoadFailure: ${error?.code} ${error?.desc}")
                ADReporter.reportRequestAd("0",  error?.code, adManager.splashAd(), adSdkVersion = EvvitraAdSdkInitializer.getAdSdkVersion())
                routeToMain()
            }

            override fun onAdClick() {
                Log.i(TAG, "onAdClick")
                ADReporter.reportClickAd("ad", "web", adManager.splashAd(), adSdkVersion = EvvitraAdSdkInitializer.getAdSdkVersion())
            }

            override fun onAdExposure() {
                Log.i(TAG, "onAdExposure")
                hasExposed = true
                // 记录曝光开始时间
                exposureStartTime = System.currentTimeMillis()
                Log.i(TAG, "exposure start time: $exposureStartTime")
                // 取消超时（已成功曝光）
                handler.removeCallbacks(timeoutRunnable)
                // 记录广告曝光日志
                adManager.recordAD(AdSlotType.SPLASH)
            }

            // One successful load sends four reports in turn: request "1", return "1", the win
            // notice at 0.0 and the bidding event. In that last event the raw price is sent as
            // text, so 12.5 becomes "12.5".
            override fun onAdLoadSuccess(price: Double) {
                Log.i(TAG, "onAdLoadSuccess: $price")
                ADReporter.reportRequestAd("1", null, adManager.splashAd(), adSdkVersion = EvvitraAdSdkInitializer.getAdSdkVersion())
                ADReporter.reportReturnAd(
                    "1", null,  null, adManager.splashAd(), adSdkVersion = EvvitraAdSdkInitializer.getAdSdkVersion()
                )
                // 通知 SDK：本次以 0 分胜出
                splashAd.notifyWinPrice(0.0, EvvitraBidderSource.OtherReason)
                // 竞价上报
                ADReporter.reportBiddingEvent(
                    "1", null, "" + price, null, adManager.splashAd(), adSdkVersion = EvvitraAdSdkInitializer.getAdSdkVersion()
                )
            }
        }

        // The listener is attached before loadAd so no early callback is missed.
        splashAd.setEvvitraSplashListener(evvitraSplashListener)
        splashAd.loadAd()
    }
    
    /**
     * 路由到主页（带防重入保护）
     */
    private fun routeToMain() {
        // 确保在主线程执行
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Re-posted to the main thread because the ad callbacks may come from a worker thread.
            handler.post { routeToMain() }
            return
        }
        
        // Several paths can call this, for example onAdSkip followed by onAdClose. Only the first
        // gets past this guard, so the main screen starts once.
        if (hasRouted) return
        hasRouted = true
        
        // Stops a pending timeout from firing after routing has already happened.
        handler.removeCallbacks(timeoutRunnable)
        
        if (isHotLaunch) {
            // 热启动场景：广告播放完成，直接finish（自动返回之前页面）
            Log.i(TAG, "hot launch ad finished, finish and return to previous page")
            
            // 上报广告曝光时长
            if (exposureStartTime > 0) {
                val endTime = System.currentTimeMillis()
                // For example, an exposure starting at 10000 ms and ending at 13250 ms gives 3.25
                // seconds, reported as "3.25".
                val exposureDuration = (endTime - exposureStartTime) / 1000.0
                Log.i(TAG, "ad exposure duration: ${exposureDuration}s")
                // A throwing getADManager leaves the manager null, so the report gets a null slot
                // instead of failing.
                val manager = try { getADManager() } catch (_: Throwable) { null }
                ADReporter.reportExposureAd(
                    "1", null, null,
                    String.format("%.2f", exposureDuration),
                    manager?.splashAd(),
                    adSdkVersion = EvvitraAdSdkInitializer.getAdSdkVersion()
                )
            }
            
            finish()
            // 无过渡动画，直接切换
            overridePendingTransition(0, 0)
        } else {
            // 冷启动场景：跳转到主页
            val intent = Intent(this, MainActivity::class.java).apply {
                // Inside apply, intent resolves to the activity's launching intent, since Intent
                // has no such property. Its data, action and extras are therefore carried over to
                // MainActivity.
                intent?.data?.let { setData(it) }
                intent?.action?.let { setAction(it) }
                intent?.extras?.let { putExtras(it) }
            }
            // Started before finish so the next screen is already on its way when this one closes.
            startActivity(intent)
            
            // 上报广告曝光时长
            if (exposureStartTime > 0) {
                val manager = try { getADManager() } catch (_: Throwable) { null }
                val endTime = System.currentTimeMillis()
                val exposureDuration = (endTime - exposureStartTime) / 1000.0
                Log.i(TAG, "ad exposure duration: ${exposureDuration}s")
                ADReporter.reportExposureAd(
                    "1", null, null,
                    String.format("%.2f", exposureDuration),
                    manager?.splashAd(),
                    adSdkVersion = EvvitraAdSdkInitializer.getAdSdkVersion()
                )
            }

            // 关闭当前Activity
            finish()
            // 无过渡动画，直接切换
            overridePendingTransition(0, 0)
        }
    }
    
    /**
     * 禁用返回键（避免用户直接返回）
     */
    override fun onBackPressed() {
        // 开屏页禁止返回
    }

    /**
     * Timeout removal comes first so the timer cannot route after teardown.
     */
    override fun onDestroy() {
        handler.removeCallbacks(timeoutRunnable)
        // Setting this makes any later callback or posted routeToMain return at once, so a
        // destroyed activity never starts MainActivity.
        hasRouted = true
        evvitraSplashListener = null
        try {
            // Each teardown step has its own try, so a throw from detaching the listener does not
            // skip destroy.
            evvitraSplashAd?.setEvvitraSplashListener(null)
        } catch (_: Throwable) {
        }
        try {
            evvitraSplashAd?.destroy()
        } catch (_: Throwable) {
        }
        evvitraSplashAd = null
        super.onDestroy()
    }

    private fun handleAdRenderSuccess(splashAd: EvvitraSplashAd, splashContainer: FrameLayout, splashLogo: ImageView, adManager: ADManager) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post { handleAdRenderSuccess(splashAd, splashContainer, splashLogo, adManager) }
            return
        }
        // Drops a second render callback and any callback that arrives after routing or teardown
        // has begun.
        if (hasRendered || hasRouted || isFinishing || isDestroyed) {
            Log.w(
                TAG,
                "ignore invalid onAdRenderSuccess: hasRendered=$hasRendered, hasRouted=$hasRouted, finishing=$isFinishing, destroyed=$isDestroyed"
            )
            return
        }
        // Set before showing, so a re-posted duplicate that runs next is ignored.
        hasRendered = true
        Log.i(TAG, "onAdRenderSuccess")
        ADReporter.reportRenderAd("1", " ${resources.displayMetrics.widthPixels}, ${resources.displayMetrics.heightPixels}", null, null, adManager.splashAd(), adSdkVersion = EvvitraAdSdkInitializer.getAdSdkVersion())
        // 渲染成功后再展示容器/隐藏 logo，并立即显示广告
        splashLogo.visibility = View.GONE
        // The container is shown only now, so the logo stays visible until the ad has actually
        // rendered.
        splashContainer.visibility = View.VISIBLE
        try {
            splashAd.showAd(this, splashContainer)
        } catch (t: Throwable) {
            Log.e(TAG, "showAd error: ${t.message}", t)
            // 兜底退出到首页
            routeToMain()
        }
    }

    companion object {
        private const val TAG = "SplashAdActivity"
        /**
         * Timed from the start of ad loading, not from activity creation.
         */
        private const val SPLASH_TIMEOUT_MS = 5000L
        /**
         * 是否是热启动场景的 intent extra key。
         */
        const val EXTRA_HOT_LAUNCH = "extra_hot_launch"
    }
}
