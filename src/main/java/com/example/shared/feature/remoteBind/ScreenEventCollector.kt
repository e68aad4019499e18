/*
 * Flow collector that passes every emitted event straight to onClick, with no filtering.
 */
package com.example.shared.feature.remoteBind

import kotlinx.coroutines.flow.FlowCollector
import com.example.shared.navigraph.event.Event

class ScreenEventCollector(
    private val onClick: (Event) -> Unit,
) : FlowCollector<Event> {
    override suspend fun emit(value: Event) {
        onClick(value)
    }
}
