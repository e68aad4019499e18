package com.example.shared

import com.example.shared.feature.advertisement.ADManager as AdManagerImpl
import com.example.shared.tcastprotocol.store.TcastStore
import org.koin.core.context.GlobalContext

/** 共享的广告管理器（Koin 单例）。 */
fun getADManager(): AdManagerImpl = GlobalContext.get().get()

/** 共享的 TcastStore（Koin 单例）。 */
val tcastStore: TcastStore
    get() = GlobalContext.get().get()

/**
 * 宿主侧（Application）静态调用的广告入口，转交 Koin 中的广告管理器。
 */
object ADManager {
    fun setupInstallTime() = getADManager().setupInstallTime()

    fun showHotSplashAd(): Boolean = getADManager().showHotSplashAd()

    fun handleEnterBackground() = getADManager().handleEnterBackground()

    fun setTestMode(enabled: Boolean) {
        getADManager().testMode = enabled
    }
}
