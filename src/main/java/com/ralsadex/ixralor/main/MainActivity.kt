package com.ralsadex.ixralor.main

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import com.example.shared.deeplink.PrisazoDeeplinkParser
import com.example.shared.feature.mainPage.MainPage
import com.example.shared.platform.AndroidPlatformContext
import com.example.shared.platform.NativeMediaPermissionRequester
import com.example.shared.platform.PlatformContextProvider
import com.example.shared.platform.handleLink

/**
 * Compose 应用宿主：显示 [MainPage]，并处理启动 / 新 intent 携带的深度链接
 * （开屏页 [SplashAdActivity] 会把收到的 data、action 与 extras 复制过来）：
 * - prisazo://open 链接交给 [PrisazoDeeplinkParser]（HYP 游戏或网页）；
 * - 其余链接交给 [handleLink]：记录 type=300&code=… 等参数，http(s) 进入应用内 WebView，
 *   第三方应用 scheme 交给系统。
 */
class MainActivity : ComponentActivity() {

    private val mediaPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            NativeMediaPermissionRequester.onPermissionResult(result)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 平台层（权限、扫码、窗口标志）需要当前 Activity
        PlatformContextProvider.initialize(AndroidPlatformContext(applicationContext, this))
        NativeMediaPermissionRequester.initialize { permissions -> mediaPermissionLauncher.launch(permissions) }
        setContent { MainPage() }
        if (savedInstanceState == null) {
            handleDeepLink(intent)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleDeepLink(intent)
    }

    override fun onDestroy() {
        NativeMediaPermissionRequester.clear()
        PlatformContextProvider.setAppContext(applicationContext)
        super.onDestroy()
    }

    private fun handleDeepLink(intent: Intent?) {
        val link = intent?.dataString?.takeIf { it.isNotBlank() } ?: return
        if (PrisazoDeeplinkParser.handle(link)) return
        handleLink(link)
    }
}
