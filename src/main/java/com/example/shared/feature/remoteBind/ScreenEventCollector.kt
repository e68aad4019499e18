package com.example.shared.feature.remoteBind

import cn.evvitra.ad.inland.support.a53
import com.example.shared.navigraph.event.Event

class ScreenEventCollector(
    private val onClick: (Event) -> Unit,
) : a53<Event> {
    /**
     * Every emitted event goes straight to onClick, unfiltered.
     */
    override suspend fun emit(value: Event) {
        onClick(value)
    }
}
