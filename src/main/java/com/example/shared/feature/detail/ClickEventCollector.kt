/*
 * Adapts a plain click callback into a flow collector, so each collected Event is passed straight
 * to onClick.
 */
package com.example.shared.feature.detail

import kotlinx.coroutines.flow.FlowCollector

import com.example.shared.navigraph.event.Event

private class ClickEventCollector(
    private val onClick: (Event) -> Unit
) : FlowCollector<Event> {
    override suspend fun emit(value: Event) {
        onClick.invoke(value)
    }
}
