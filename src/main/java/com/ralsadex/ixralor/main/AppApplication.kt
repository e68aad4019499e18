/*
 * Gates app startup on the user's agreement and on running in the main process, then wires Android
 * platform callbacks into the shared KMP layer. Every onCreate sets the app context and
 * initializes KMPEnv first. Only after agreement and the main-process check does it call
 * super.onCreate() and start reporting, crash reporting, mirroring, logging, image loading and
 * toast callbacks. KtorBackgroundService is driven from two places: a coroutine that collects
 * tcastStore's connection state and sets isDeviceConnected, and an activity-start counter that
 * calls recomputeBackgroundService on foreground and background changes. Both run on the main
 * thread and share the isKtorBackgroundServiceRequested flag. Receivers registered last toggle ad
 * test mode in debuggable builds and switch the backend environment, which then restarts the app.
 */
package com.ralsadex.ixralor.main

import android.app.Activity
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.webkit.WebView
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.example.shared.ADManager
import com.example.shared.base.http.KtorBackgroundService
import com.example.shared.base.netImage.CoilConfig
import com.example.shared.base.network.config.KMPEnv
import com.example.shared.foundation.dataReport.DataReport
import com.example.shared.foundation.utils.KMPToastUtils
import com.example.shared.foundation.utils.KmpLogUtils
import com.example.shared.platform.MirrorPlatformDelegate
import com.example.shared.platform.PlatformContextProvider
import com.example.shared.platform.mirrorPlatformDelegate
import com.example.shared.platform.restartApp
import com.example.shared.tcastStore
import com.example.shared.tcastprotocol.model.TcastConnectionState
import com.example.shared.tcastprotocol.store.notifyTcastAppForegroundChanged
import com.ralsadex.ixralor.main.activity.MainApplication
import com.tencent.bugly.crashreport.CrashReport

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * Android 应用入口：负责决定何时初始化各项能力，并把平台能力注入 KMP 侧。
 *
 * 启动顺序（同意协议后，主进程）：
 * ```
 * AppApplication.onCreate()
 *   → PlatformContextProvider.appContext = this
 *   → KMPEnv.initialize()
 *   → DataReport.event(…)
 *   → setupInstallTime()
 *   → initBugly()
 *   → MirrorManager.init()
 *   → KmpLogUtils.initConfig() / CoilConfig.initCoil()
 *   → registerAppBackgroundTracker()
 *   → subscribeConnectionState()
 *   → registerTestEnvReceiver()
 * ```
 */
class AppApplication : MainApplication() {

    /** 私有协程作用域，用于观察设备连接状态 */
    private val connectionScope = CoroutineScope(
        SupervisorJob() + Dispatchers.Main.immediate + CoroutineExceptionHandler { _, throwable ->
            Log.w(TAG, "connectionScope exception: ${throwable.message}")
        }
    )

    /** 当前是否已请求启动 KTOR 服务（避免重复 startForegroundService） */
    private var isKtorBackgroundServiceRequested = false

    /** 设备是否已连接 */
    private var isDeviceConnected: Boolean = false

    override fun attachBaseContext(base: Context) {
        // The suffix is set here, before onCreate, because WebView.setDataDirectorySuffix must be
        // called before any WebView is used in the process.
        super.attachBaseContext(base)
        // Android 9+：按进程名为 WebView 数据目录设置后缀，避免多进程共用同一目录。
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // The main process is also given a suffix (its own process name), so every process,
            // including the main one, gets its own suffixed WebView data directory.
            WebView.setDataDirectorySuffix(Application.getProcessName())
        }
    }

    /**
     * 获取当前进程名（API 28+ 用 [Application.getProcessName]，低版本通过 ActivityManager 查询）。
     * 用于判断当前 [onCreate] 是否运行在主进程。
     */
    private fun currentProcessName(): String? {
        // From API 28 the name is read directly without an IPC query.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName()
        }
        // API 21–27：通过 ActivityManager 反查（runCatching 兜底）
        return runCatching {
            // Because runCatching is inline, `return null` here leaves currentProcessName itself
            // and does not only end the lambda.
            val am = getSystemService(Context.ACTIVITY_SERVICE) as? android.app.ActivityManager
                ?: return null
            // Yields null when the process list is null or has no entry with this pid; onCreate
            // then treats the process as the main one.
            am.runningAppProcesses?.firstOrNull { it.pid == android.os.Process.myPid() }?.processName
        }.getOrNull()
    }

    override fun onCreate() {
        // 0. 第一行就注入应用上下文，即使用户尚未同意协议也需要
        PlatformContextProvider.setAppContext(this)

        // ---- KMP 后端环境初始化（未同意协议时也执行） ----
        runCatching { KMPEnv.initialize() }
            .onFailure { Log.w(TAG, "KMPEnv.initialize failed: ${it.message}") }

        // 1. 未同意协议：跳过所有第三方 SDK 初始化
        if (!AgreementActivity.hasAgreed(this)) {
            // This path returns before super.onCreate(), so MainApplication's own onCreate does
            // not run until the user has agreed.
            Log.i(TAG, "用户未同意协议，跳过第三方 SDK 初始化")
            return
        }

        // 2. 非主进程：跳过业务初始化，仅调用 super.onCreate()
        val processName = currentProcessName() ?: packageName
        // Because a null name falls back to packageName, a process whose name cannot be read
        // counts as the main process and gets full initialization.
        if (processName != packageName) {
            Log.i(TAG, "非主进程（$processName），跳过业务初始化")
            // Unlike the unagreed path, secondary processes still run MainApplication's onCreate,
            // but none of the SDK setup below.
            super.onCreate()
            return
        }

        // 3. 仅主进程、仅协议同意后：以下 SDK 才会真实初始化
        super.onCreate()

        // A launch event carrying the platform and app version; a null versionName is sent as an
        // empty string.
        DataReport.event(
            "3D3DE60AE0",
            mapOf(
                "os" to "android",
                "appVer" to (packageManager.getPackageInfo(packageName, 0).versionName ?: "")
            )
        )

        ADManager.setupInstallTime()
        initBugly(this)
        // MirrorManager is initialized before the delegate below is assigned, so shared code never
        // reaches an uninitialized manager through it.
        MirrorManager.init(this)
        // 注册镜像平台回调，交由 MirrorManager 处理
        mirrorPlatformDelegate = object : MirrorPlatformDelegate {
            // Each method forwards at call time, so isMirroring reflects MirrorManager's current
            // state and is not a value captured at registration.
            override fun isMirroring(): Boolean = MirrorManager.isMirroring
            override fun startMirror(deviceIp: String) = MirrorManager.startMirror(deviceIp)
            override fun stopMirror() = MirrorManager.stopMirror()
        }
        KmpLogUtils.initConfig(true)
        CoilConfig.initCoil(this)
        // Both callbacks show a short Toast through the Application context, so normal and error
        // messages look the same on Android.
        KMPToastUtils.setToastCallback { msg -> Toast.makeText(this, msg, Toast.LENGTH_SHORT).show() }
        KMPToastUtils.setErrorToastCallback { msg -> Toast.makeText(this, msg, Toast.LENGTH_SHORT).show() }

        // 4. 应用前后台状态跟踪
        registerAppBackgroundTracker()

        // 5. 观察设备连接状态，连接时启动 KTOR 后台常驻服务
        subscribeConnectionState()

        // 6. Debug 构建：默认开启广告测试模式 + 注册广告测试模式广播开关
        if (isDebuggable()) {
            // A failure here is only logged; the adb receiver is still registered, so test mode
            // can be switched on later.
            runCatching { ADManager.setTestMode(true) }
                .onFailure { Log.w(TAG, "enable ad test mode failed: ${it.message}") }
            registerAdTestModeReceiver()
            Log.i(TAG, "广告测试模式已默认开启（debug 构建）")
        }

        // 7. 后端环境开关广播（不受 isDebuggable() 限制）
        //    切换成功后弹 Toast，800ms 后调用 [restartApp]
        registerTestEnvReceiver()
    }

    /**
     * 是否为 debuggable 构建（[android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE]）。
     */
    private fun isDebuggable(): Boolean =
        (applicationInfo.flags and android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0

    /**
     * 广告测试模式全局开关 BroadcastReceiver。
     *
     * ADB 用法：
     * - 开启：`adb shell am broadcast -a com.ixralor.main.kmp.AD_TEST_MODE --ez enabled true`
     * - 关闭：`adb shell am broadcast -a com.ixralor.main.kmp.AD_TEST_MODE --ez enabled false`
     *
     * 仅在 debuggable 构建中注册。
     */
    @android.annotation.SuppressLint("UnspecifiedRegisterReceiverFlag", "Deprecated")
    private fun registerAdTestModeReceiver() {
        val filter = IntentFilter(ACTION_AD_TEST_MODE)
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // Filters out intents whose action is not this one, including a null intent.
                if (intent?.action != ACTION_AD_TEST_MODE) return
                // A missing extra defaults to true, so a broadcast without --ez enabled turns test
                // mode on.
                val enable = intent.getBooleanExtra(EXTRA_ENABLED, true)
                // The confirmation Toast appears only when setTestMode returns without throwing.
                runCatching { ADManager.setTestMode(enable) }
                    .onSuccess {
                        Toast.makeText(
                            this@AppApplication,
                            if (enable) "广告测试模式：已开启" else "广告测试模式：已关闭",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    .onFailure { Log.w(TAG, "setTestMode failed: ${it.message}") }
            }
        }
        // Android 13+ 需显式声明 exported 标志
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED)
        } else {
            @Suppress("DEPRECATION")
            registerReceiver(receiver, filter)
        }
    }

    /**
     * 后端环境（测试 / 正式）全局开关的 BroadcastReceiver。
     *
     * ADB 用法：
     * - 切到测试环境：`adb shell am broadcast -a com.ixralor.main.kmp.TEST_ENV_MODE --ez enabled true`
     * - 切到正式环境：`adb shell am broadcast -a com.ixralor.main.kmp.TEST_ENV_MODE --ez enabled false`
     *
     * 流程：
     * 1. [KMPEnv.setTestAndPersist] 切换并持久化目标环境
     * 2. Toast 提示 + 800ms 后 [restartApp] 主动重启
     *
     * 注意：不受 [isDebuggable] 限制。
     */
    @android.annotation.SuppressLint("UnspecifiedRegisterReceiverFlag", "Deprecated")
    private fun registerTestEnvReceiver() {
        val filter = IntentFilter(ACTION_TEST_ENV_MODE)
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                if (intent?.action != ACTION_TEST_ENV_MODE) return
                // As with ad test mode, a missing extra means true, so a bare broadcast switches
                // to the test environment.
                val test = intent.getBooleanExtra(EXTRA_ENABLED, true)
                // The environment is persisted before the restart, so the restarted process picks
                // it up in KMPEnv.initialize(); on failure the app is not restarted.
                runCatching { KMPEnv.setTestAndPersist(test) }
                    .onSuccess {
                        Toast.makeText(
                            this@AppApplication,
                            if (test) "后端环境：切换到测试环境，重启中" else "后端环境：切换到正式环境，重启中",
                            Toast.LENGTH_SHORT
                        ).show()
                        // 800ms 后重启，给 Toast 留出可见时间
                        mainHandler().postDelayed({ restartApp() }, 800L)
                    }
                    .onFailure { Log.w(TAG, "setTestEnv failed: ${it.message}") }
            }
        }
        // 仅接收持有 DUMP 权限的发送方（如 adb shell）的广播
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The null scheduler argument makes onReceive run on the main thread, the same thread
            // as the other state in this class.
            registerReceiver(receiver, filter, android.Manifest.permission.DUMP, null, Context.RECEIVER_EXPORTED)
        } else {
            registerReceiver(receiver, filter, android.Manifest.permission.DUMP, null)
        }
    }

    /**
     * 获取主线程 [Handler]（用于 [registerTestEnvReceiver] 中的延迟任务）。
     */
    private fun mainHandler(): Handler = Handler(Looper.getMainLooper())

    // ---------------------------------------------------------------------------------
    //  KTOR 后台常驻服务生命周期管理
    // ---------------------------------------------------------------------------------

    /**
     * 订阅 TcastStore.state 中的 connectionState 变化，
     * 设备连接时启动 [KtorBackgroundService]，断连时停止。
     */
    private fun subscribeConnectionState() {
        // runCatching only covers reading tcastStore and launching; exceptions thrown later inside
        // the collector reach connectionScope's CoroutineExceptionHandler instead.
        runCatching {
            val store = tcastStore
            // connectionScope uses Dispatchers.Main.immediate, so isDeviceConnected and the
            // service flag are only touched on the main thread, like the lifecycle callbacks.
            connectionScope.launch {
                store.state
                    .map { it.connectionState }
                    .distinctUntilChanged()
                    .collect { connectionState ->
                        isDeviceConnected = connectionState is TcastConnectionState.Connected
                        // Example: Disconnected then Connected sets isDeviceConnected to true and
                        // starts the service; another emission with an equal connectionState is
                        // dropped by distinctUntilChanged and triggers nothing.
                        recomputeBackgroundService()
                    }
            }
        }.onFailure {
            Log.w(TAG, "subscribeConnectionState failed: ${it.message}")
        }
    }

    /**
     * 重新计算是否应当保持 [KtorBackgroundService] 运行：
     * - 设备已连接 → 启动
     * - 其他（断连）→ 停止
     */
    internal fun recomputeBackgroundService() {
        // The outcome depends only on isDeviceConnected; calls from the foreground and background
        // tracker re-run this check but do not change the result by themselves.
        if (isDeviceConnected) {
            startKtorBackgroundService()
        } else {
            stopKtorBackgroundService()
        }
    }

    /**
     * 启动 [KtorBackgroundService] 前台服务（若尚未请求）。
     */
    private fun startKtorBackgroundService() {
        // Repeated connected states or foreground changes return here, so only one start request
        // is issued until a stop clears the flag.
        if (isKtorBackgroundServiceRequested) return
        val intent = Intent(this, KtorBackgroundService::class.java)
        runCatching {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // A foreground-service start obliges the service to call startForeground within
                // the platform's time limit.
                ContextCompat.startForegroundService(this, intent)
            } else {
                startService(intent)
            }
            // The flag is set only after the start call returned without throwing, so a rejected
            // start leaves it false for the next attempt.
            isKtorBackgroundServiceRequested = true
            Log.i(TAG, "KtorBackgroundService start requested")
        }.onFailure {
            // 启动被拒绝：重置请求标记，以便下次重试
            isKtorBackgroundServiceRequested = false
            Log.w(TAG, "KtorBackgroundService start rejected: ${it.javaClass.name}: ${it.message}", it)
        }
    }

    /**
     * 停止 [KtorBackgroundService] 前台服务（若已启动）。
     */
    private fun stopKtorBackgroundService() {
        if (!isKtorBackgroundServiceRequested) return
        // The flag is cleared before stopService, so the next connection issues a fresh start
        // request.
        isKtorBackgroundServiceRequested = false
        val intent = Intent(this, KtorBackgroundService::class.java)
        stopService(intent)
        Log.i(TAG, "KtorBackgroundService stop requested (device disconnected)")
    }

    /**
     * 通过已启动 Activity 的计数跟踪应用前后台状态：
     * 1. 计数由 0 变为 1 时认为应用进入前台：通知 Tcast、重新计算后台服务，
     *    并在当前 Activity 不是 [SplashAdActivity] 时尝试拉起热启动开屏广告；
     * 2. 计数降到 0 时认为应用进入后台：通知 Tcast、重新计算后台服务，
     *    并调用 ADManager.handleEnterBackground()。
     */
    private fun registerAppBackgroundTracker() {
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            // Counts activities between onStart and onStop; it lives only in this callback object
            // and is read and written on the main thread.
            private var startedCount = 0

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

            override fun onActivityStarted(activity: Activity) {
                // Only the 0→1 step counts as entering the foreground; starting a second activity
                // while one is visible does not.
                val enteringForeground = (startedCount == 0)
                startedCount++
                if (enteringForeground) {
                    notifyTcastAppForegroundChanged(true)
                    recomputeBackgroundService()
                    // 热启动开屏广告：当前 Activity 不是 SplashAdActivity 时才尝试拉起
                    if (activity !is SplashAdActivity) {
                        runCatching {
                            // The Splash activity is launched only when showHotSplashAd() returns
                            // true; an exception from it is only logged.
                            if (ADManager.showHotSplashAd()) {
                                Log.i(TAG, "热启动插屏广告触发")
                                // FLAG_ACTIVITY_NEW_TASK is added to the launch intent.
                                activity.startActivity(
                                    Intent(activity, SplashAdActivity::class.java)
                                        .putExtra("extra_hot_launch", true)
                                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                )
                            }
                        }.onFailure { Log.w(TAG, "hot splash ad failed: ${it.message}") }
                    }
                }
            }

            override fun onActivityResumed(activity: Activity) {}

            override fun onActivityPaused(activity: Activity) {}

            override fun onActivityStopped(activity: Activity) {
                // Example: A starts (1), B starts (2), A stops (1), so the app is still
                // foreground; when B stops, the count is 0 and the background branch runs once.
                startedCount--
                if (startedCount <= 0) {
                    // 防御：计数不应为负，置 0
                    startedCount = 0
                    notifyTcastAppForegroundChanged(false)
                    recomputeBackgroundService()
                    // Runs after Tcast and the service have been updated, so a failure here does
                    // not undo those steps.
                    runCatching { ADManager.handleEnterBackground() }
                        .onFailure { Log.w(TAG, "handleEnterBackground failed: ${it.message}") }
                }
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    /**
     * 初始化 Bugly 崩溃上报，渠道固定为 `tcl`。
     *
     * @param context 当前应用 context
     */
    private fun initBugly(context: Context) {
        // The channel is a fixed string set on the strategy before initCrashReport reads it.
        val strategy = CrashReport.UserStrategy(context).apply {
            appChannel = "tcl"
        }
        // 上报服务器可由设置指定（在本机运行时指向本机的后端替身）
        System.getProperty(BUGLY_SERVER_URL_SETTING)?.let { CrashReport.setServerUrl(it) }
        // The strategy is passed in at init, so the server URL set above and the channel apply
        // from the first report.
        CrashReport.initCrashReport(
            applicationContext,
            BUGLY_APP_ID,
            false,                  // 关闭 Bugly debug 模式
            strategy,
        )
    }

    companion object {
        /** 日志 TAG。 */
        const val TAG = "AppApplication"

        private const val BUGLY_APP_ID = "YOUR_BUGLY_APP_ID"

        /** 设置：Bugly 上报服务器地址。 */
        const val BUGLY_SERVER_URL_SETTING = "bugly_server_url"

        /** 广告测试模式全局广播 action；debuggable 构建使用。 */
        const val ACTION_AD_TEST_MODE = "com.ixralor.main.kmp.AD_TEST_MODE"

        /** extra boolean: true=开启, false=关闭。缺省（未携带）按 true 处理。 */
        const val EXTRA_ENABLED = "enabled"

        /**
         * 后端环境（测试 / 正式）全局广播 action；不受 [isDebuggable] 限制。
         */
        const val ACTION_TEST_ENV_MODE = "com.ixralor.main.kmp.TEST_ENV_MODE"
    }
}
