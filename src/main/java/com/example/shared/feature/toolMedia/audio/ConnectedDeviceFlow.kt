/*
 * Cold flow that derives the connected device from each upstream state by calling the model's
 * extractDevice.
 */
package com.example.shared.feature.toolMedia.audio

import com.example.shared.tcastprotocol.model.TcastDevice
import com.example.shared.tcastprotocol.store.TcastState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** 实现接口的 collect：在内部 collect 上游并把 value 投影后转发。 */
internal class ConnectedDeviceFlow(
    private val source: Flow<TcastState>,
    private val model: AudioViewModel
) : Flow<TcastDevice?> {

    /**
     * Each call to collect starts a new collection of the source, so every collector gets its own
     * upstream subscription.
     */
    override suspend fun collect(collector: FlowCollector<TcastDevice?>) {
        source.collect(ConnectedDeviceMapCollector(collector, model))
    }
}
