/*
 * Adapts a plain callback into a FlowCollector, so each Event a flow emits is handed straight to
 * onClick.
 */
package com.example.shared.feature.mine

import kotlinx.coroutines.flow.FlowCollector

import com.example.shared.navigraph.event.Event

internal class EventCollector(private val onClick: Function1<Event, Unit>) : FlowCollector<Event> {

    override suspend fun emit(value: Event) {
        onClick.invoke(value)
    }

}
