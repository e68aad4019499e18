package com.example.shared.tcastprotocol.store

import cn.evvitra.ad.inland.support.l53
import com.example.shared.platform.NetworkMonitor
import kotlin.jvm.internal.Ref

/** Resets connection and discovery when [NetworkMonitor.localIp] changes. */
internal suspend fun observeLocalIp(monitor: NetworkMonitor, store: TcastStoreImpl) {
    // Holds the last seen address between emissions; starts as null.
    val previousIp = Ref.ObjectRef<String?>()
    l53.w(monitor.localIp, 1).collect(LocalIpCollector(previousIp, store))
}
