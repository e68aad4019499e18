/*
 * Handles each local IP emission by recording it in the shared previousIp holder, logging it, then
 * resetting the store: disconnect if connected, stop discovery, clear devices.
 */
package com.example.shared.tcastprotocol.store

import com.example.shared.foundation.utils.KmpLogUtils
import com.example.shared.tcastprotocol.model.TcastConnectionState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

internal class LocalIpCollector(private val previousIp: Ref.ObjectRef<String?>, private val store: TcastStoreImpl) :
    FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        // Read before the overwrite so the log shows both old and new values.
        val oldIp = previousIp.element
        previousIp.element = value
        KmpLogUtils.d("TcastStore", "localIp changed: $oldIp -> $value")
        if (store._state.value.connectionState !is TcastConnectionState.Disconnected) {
            store.disconnect(byUser = false)
        }
        store.stopDiscovery()
        store.clearDevices()
        // A null IP leaves discovery stopped after the reset.
        if (value != null && store.isAppForeground && store.isWifiAvailable) {
            store.startDiscovery()
        }
    }
}
