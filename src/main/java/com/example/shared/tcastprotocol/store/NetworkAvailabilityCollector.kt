/*
 * Saves each availability value on the store; when available and foregrounded it may start
 * discovery, otherwise it cancels recovery, stops discovery and clears devices.
 */
package com.example.shared.tcastprotocol.store

import com.example.shared.tcastprotocol.model.TcastConnectionState
import kotlinx.coroutines.flow.FlowCollector

internal class NetworkAvailabilityCollector(private val store: TcastStoreImpl) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        store.isWifiAvailable = value
        if (value && store.isAppForeground) {
            val existingJob = store.foregroundRecoveryJob
            // A null or finished job counts as inactive; an active one or ongoing discovery skips
            // the start.
            if (existingJob?.isActive != true && !store._state.value.isDiscovering) {
                store.startDiscovery()
            }
        } else {
            store.foregroundRecoveryJob?.cancel()
            // Only real network loss disconnects; available-but-backgrounded keeps the connection.
            if (!value && store._state.value.connectionState !is TcastConnectionState.Disconnected) {
                store.disconnect(byUser = false)
            }
            store.stopDiscovery()
            store.clearDevices()
        }
    }
}
