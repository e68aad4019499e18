/*
 * Copies each emitted device into the model's connected-device state.
 */
package com.example.shared.feature.toolMedia.audio

import com.example.shared.tcastprotocol.model.TcastDevice
import kotlinx.coroutines.flow.FlowCollector

/** 记录当前连接的设备。 */
internal class ConnectedDeviceCollector(
    private val model: AudioViewModel
) : FlowCollector<TcastDevice> {

    override suspend fun emit(value: TcastDevice) {
        // Each value overwrites the previous one, and this collector never clears the state.
        model._connectedDevice.value = value
    }
}
