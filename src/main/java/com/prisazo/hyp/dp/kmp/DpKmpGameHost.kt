/*
 * Wraps an SDK bridge and a channel launcher behind one host object whose `initialized` flag gates
 * the channel calls. `initialize` must succeed first: it starts the launcher and registers the
 * channel listener. Until then, purchase, likes, page config and history loading return a
 * not-initialized failure instead of reaching their services. The composable screen loads purchase
 * history into a state value, renders it, and sends record clicks back through `purchase`.
 * `dispose` undoes the launcher start and the listener registration, then clears the flag.
 */
package com.prisazo.hyp.dp.kmp

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

import cn.evvitra.ad.inland.support.DpLaunchParams
import cn.evvitra.ad.inland.support.DpLauncher
import cn.evvitra.ad.inland.support.HypGameLauncher
import cn.evvitra.ad.inland.support.HypCallbackRegistry
import cn.evvitra.ad.inland.support.HypReportEvent
import cn.evvitra.ad.inland.support.HypResult
import cn.evvitra.ad.inland.support.LikeRequestService
import cn.evvitra.ad.inland.support.PageConfigService
import cn.evvitra.ad.inland.support.PurchaseRecord
import cn.evvitra.ad.inland.support.SdkBridge
import cn.evvitra.ad.inland.support.UserInfo
import cn.evvitra.ad.inland.support.UserInfoStore

import com.prisazo.hyp.channel.DpPurchaseHistory
import com.prisazo.hyp.purchase.PurchaseHistoryContent
import com.prisazo.hyp.purchase.PurchaseHistoryLayoutMode
import com.prisazo.hyp.purchase.PurchaseHistoryState
import com.prisazo.hyp.sdk.HypOrientation
import com.prisazo.hyp.sdk.HypSdkCallback
import cn.evvitra.ad.inland.support.AppInfo

/**
 * 接渠道时使用统一入口，内部负责装配 SDK 和渠道资源。
 */
class DpKmpGameHost(
    launcher: HypGameLauncher,
    private val dpLauncher: DpLauncher,
    eventListener: HypSdkCallback,
    private val channelEventListener: HypSdkCallback,
) {
    /**
     * Every bridge call (initialize, close, dispose, reset, web view, events, version) goes
     * through this one instance.
     */
    private val bridge = SdkBridge(launcher, eventListener)

    /**
     * Becomes true only when `initialize` succeeds and false only in `dispose`; `close` and
     * `reset` leave it as it is. Because it is a public var, outside code can also set it.
     */
    var initialized: Boolean = false

    @Composable
    fun PurchaseHistoryScreen(
        phone: String,
        onBack: () -> Unit,
        gameId: String = "",
        userId: String = "",
        gameName: String = "示例游戏",
        mode: PurchaseHistoryLayoutMode = PurchaseHistoryLayoutMode.Auto,
    ) {
        // Keyed on the same four values as the effect below, so changing any of them resets the
        // screen to Loading before reloading. `mode` is not a key, so switching layout does not
        // reload.
        val state = remember(phone, gameId, userId, gameName) { mutableStateOf<PurchaseHistoryState>(PurchaseHistoryState.Loading) }
        LaunchedEffect(phone, gameId, userId, gameName) {
            // The not-initialized failure is itself a HypResult, so the elvis skips loading and
            // the screen shows it as Error. The history query reuses the launch parameters, with
            // gameId as orderId and gameName as goodsname.
            val result = notInitializedError() ?: DpPurchaseHistory.load(
                DpLaunchParams(userid = userId, phone = phone, orderId = gameId, goodsname = gameName),
            )
            // A successful load with no items shows Empty rather than an empty Content list.
            state.value = when (result) {
                is HypResult.Success -> {
                    // Each history item becomes one record: its id keys the row, its project is the
                    // game that a click opens.
                    result.value.map { item ->
                        PurchaseRecord(
                            recordKey = item.id,
                            contentId = item.projectId,
                            title = item.title,
                            subtitle = item.consumedHours,
                            coverUrl = item.imageUrl,
                            purchaseTime = item.startDate,
                        )
                    }.let { records ->
                        if (records.isEmpty()) PurchaseHistoryState.Empty else PurchaseHistoryState.Content(records)
                    }
                }
                is HypResult.Failure -> PurchaseHistoryState.Error(result.message)
            }
        }

        // A record's game (contentId) is passed on as gameId and its title as gameName. Only phone
        // and userId are captured from the screen.
        val onPurchase: (PurchaseRecord) -> Unit = remember(phone, userId) {
            { item: PurchaseRecord ->
                purchase(
                    phone = phone,
                    gameId = item.contentId,
                    userId = userId,
                    gameName = item.title,
                )
            }
        }
        // Render state and clicks are kept separate: this call receives only the current state
        // value and the click callback.
        PurchaseHistoryContent(
            state = state.value,
            layoutMode = mode,
            onBack = onBack,
            onRecordClick = onPurchase,
        )
    }

    /**
     * Closes only the SDK; the channel launcher, the listener registration and `initialized` are
     * untouched.
     */
    fun close(): HypResult<Unit> = bridge.closeSdk()
    fun dispose() : HypResult<Unit>{
        dpLauncher.dispose()
        HypCallbackRegistry.INSTANCE.unregister(channelEventListener)
        // The flag is cleared before the bridge is disposed. The returned result is the bridge's
        // alone, so the flag stays false even when that result is a failure.
        initialized = false
        return bridge.disposeSdk()
    }

    /**
     * Returns the not-initialized failure before calling the like service.
     */
    suspend fun like(orderId: String,count:Int) : HypResult<String> {
        notInitializedError()?.let { return it }
        @Suppress("UNCHECKED_CAST")
        return LikeRequestService.INSTANCE.requestLikes(orderId, count) as HypResult<String>
    }

    fun sdkVersion(): String = bridge.getSdkVersion()

    /** Base address of the game server's images. */
    fun baseImgUrl(): String = AppInfo.imageBaseUrl()

    /**
     * Checked the same way as `like`; the page config service's result is cast to a String result.
     */
    suspend fun pageConfig(pageCode: String,pageVersion:String): HypResult<String> {
        notInitializedError()?.let { return it }
        @Suppress("UNCHECKED_CAST")
        return PageConfigService.INSTANCE.fetchPageConfig(pageCode, pageVersion) as HypResult<String>
    }
    private fun notInitializedError(): HypResult.Failure? {
        if (initialized) return null
        return HypResult.Failure(
            code = "SDK_NOT_INITIALIZED",
            message = "请在隐私授权后先调用 initialize(consentGranted = true)",
        )
    }

    /**
     * Launcher start, listener registration under "dp" and the flag all happen only on bridge
     * success. On failure, the bridge's result is returned and nothing else changes.
     */
    fun initialize(consentGranted: Boolean): HypResult<Unit> {
        val result = bridge.initialize(consentGranted)
        if (result is HypResult.Success) {
            dpLauncher.initialize()
            HypCallbackRegistry.INSTANCE.register("dp", channelEventListener)
            initialized = true
        }
        return result
    }

    fun reset(): HypResult<Unit> = bridge.reset()

    fun purchase(
        phone: String,
        gameId: String,
        userId: String,
        gameName: String,
    ): HypResult<Unit> {
        // Returns early before building launch parameters, so the launcher is never called when
        // uninitialized.
        notInitializedError()?.let { return it }
        dpLauncher.launch(
            DpLaunchParams(
                userid = userId,
                phone = phone,
                orderId = gameId,
                goodsname = gameName,
            ),
        )
        // Success means only that `launch` returned; nothing from the launch itself is inspected.
        return HypResult.Success(Unit)
    }

    fun openWebView(
        url: String,
        orientation: HypOrientation,
    ): HypResult<Unit> = bridge.openWebView(url, orientation)

    fun sendEvent(event: HypReportEvent) {
        bridge.sendEvent(event)
    }

    /**
     * Returns the bridge's answer unchanged.
     */
    fun consumeEvent(eventJson: String): Boolean {
        return bridge.consumeEvent(eventJson)
    }

    /**
     * Writes to the shared UserInfoStore directly, without the initialized check or the bridge.
     */
    fun updateUserInfo(userInfo: UserInfo) = UserInfoStore.update(userInfo)
}
