/*
 * Host entry for foreground changes: the lifecycle monitor is updated first and unconditionally,
 * then the TcastStore is fetched from Koin's global context and sent an action.
 */
package com.example.shared.tcastprotocol.store


import com.example.shared.foundation.utils.KmpLogUtils
import com.example.shared.platform.AppLifecycleMonitor
import org.koin.core.context.GlobalContext

/**
 * TCast 前后台桥接：宿主调用后：
 * - 更新 [AppLifecycleMonitor]
 * - 转发 [TcastAction.SetAppForeground] 给 store
 */
fun notifyTcastAppForegroundChanged(isForeground: Boolean) {
    AppLifecycleMonitor.setForeground(isForeground)
    // If Koin is not started or cannot supply the store, the failure is only logged.
    runCatching {
        val store: TcastStore = GlobalContext.get().get(TcastStore::class, null, null)
        store.dispatch(TcastAction.SetAppForeground(isForeground))
    }.onFailure {
        KmpLogUtils.w(TAG, "notify foreground=$isForeground failed: ${it.message}")
    }
}

private const val TAG = "TcastLifecycleBridge"
