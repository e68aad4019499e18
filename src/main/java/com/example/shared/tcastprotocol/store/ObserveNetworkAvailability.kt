/*
 * Starts the monitor, then suspends collecting its availability flow.
 */
package com.example.shared.tcastprotocol.store

import com.example.shared.platform.NetworkMonitor

/** Drives foreground discovery and disconnect/cleanup from [NetworkMonitor.isNetworkAvailable]. */
internal suspend fun observeNetworkAvailability(monitor: NetworkMonitor, store: TcastStoreImpl) {
    // Started first, so the monitor runs before any availability value is handled.
    monitor.start()
    monitor.isNetworkAvailable.collect(NetworkAvailabilityCollector(store))
}
