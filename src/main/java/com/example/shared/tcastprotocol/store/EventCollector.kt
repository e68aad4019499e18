/*
 * Forwards every collected TcastEvent to TcastStoreImpl.handleEvent, one at a time and in emission
 * order, since emit suspends until handling finishes.
 */
package com.example.shared.tcastprotocol.store

import com.example.shared.tcastprotocol.model.TcastEvent
import kotlinx.coroutines.flow.FlowCollector

internal class EventCollector(private val store: TcastStoreImpl) : FlowCollector<TcastEvent> {
    override suspend fun emit(value: TcastEvent) {
        store.handleEvent(value)
    }
}
