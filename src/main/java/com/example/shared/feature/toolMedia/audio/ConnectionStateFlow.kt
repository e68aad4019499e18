/*
 * Cold flow that exposes only the connection-state part of each upstream state, keeping the
 * upstream order.
 */
package com.example.shared.feature.toolMedia.audio

import com.example.shared.tcastprotocol.model.TcastConnectionState
import com.example.shared.tcastprotocol.store.TcastState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** 实现接口的 collect：在内部 collect 上游并把 value 投影后转发。 */
internal class ConnectionStateFlow(
    private val source: Flow<TcastState>
) : Flow<TcastConnectionState> {

    /**
     * Every collect call runs the source again and maps each value through a new map collector.
     */
    override suspend fun collect(collector: FlowCollector<TcastConnectionState>) {
        source.collect(ConnectionStateMapCollector(collector))
    }
}
