package com.example.shared.tcastprotocol.store

import cn.evvitra.ad.inland.support.a53
import com.example.shared.tcastprotocol.model.TcastEvent

internal class EventCollector(private val store: TcastStoreImpl) : a53<TcastEvent> {
    /**
     * Forwards each event unchanged; all handling is done in handleEvent.
     */
    override suspend fun emit(value: TcastEvent) {
        store.handleEvent(value)
    }
}
