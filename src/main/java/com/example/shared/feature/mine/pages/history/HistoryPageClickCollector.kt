/*
 * Adapts an Event callback into a FlowCollector, so collecting a flow hands each emitted event to
 * onClick in order.
 */
package com.example.shared.feature.mine.pages.history

import kotlinx.coroutines.flow.FlowCollector
import com.example.shared.navigraph.event.Event

/**
 * Forwards each collected event to [onClick].
 */
private class HistoryPageClickCollector<T>(
    private val onClick: (Event) -> Unit
) : FlowCollector<Event> {
    override suspend fun emit(value: Event) {
        onClick(value)
    }
}
