/*
 * Passes on the connectionState field of each received state and does nothing else.
 */
package com.example.shared.feature.toolMedia.audio

import com.example.shared.tcastprotocol.model.TcastConnectionState
import com.example.shared.tcastprotocol.store.TcastState
import kotlinx.coroutines.flow.FlowCollector

internal class ConnectionStateMapCollector(
    private val downstream: FlowCollector<TcastConnectionState>
) : FlowCollector<TcastState> {

    override suspend fun emit(value: TcastState) {
        // Nothing is filtered, so an unchanged connection state is forwarded again each time it
        // arrives.
        downstream.emit(value.connectionState)
    }
}
