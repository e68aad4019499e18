/*
 * Suspends while feeding the monitor's local IP flow into one LocalIpCollector.
 */
package com.example.shared.tcastprotocol.store

import com.example.shared.platform.NetworkMonitor
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.drop

/** Resets connection and discovery when [NetworkMonitor.localIp] changes. */
internal suspend fun observeLocalIp(monitor: NetworkMonitor, store: TcastStoreImpl) {
    val previousIp = Ref.ObjectRef<String?>()
    // drop(1) skips the current IP, so startup causes no reset and previousIp starts null.
    monitor.localIp.drop(1).collect(LocalIpCollector(previousIp, store))
}
