/*
 * Forwards each upstream state downstream as the device that extractDevice returns for it, which
 * may be null.
 */
package com.example.shared.feature.toolMedia.audio

import com.example.shared.tcastprotocol.model.TcastDevice
import com.example.shared.tcastprotocol.store.TcastState
import kotlinx.coroutines.flow.FlowCollector

internal class ConnectedDeviceMapCollector(
    private val downstream: FlowCollector<TcastDevice?>,
    private val model: AudioViewModel
) : FlowCollector<TcastState> {

    override suspend fun emit(value: TcastState) {
        // This emits once for every upstream value, including values that produce the same device
        // again.
        downstream.emit(model.extractDevice(value))
    }
}
