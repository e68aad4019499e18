/*
 * Adapts a plain Event callback to FlowCollector, so each emitted Event is handed to onClick
 * synchronously inside emit.
 */
package com.example.shared.feature.home.pages

import kotlinx.coroutines.flow.FlowCollector

import com.example.shared.navigraph.event.Event

/**
 * 导航事件收集器 - 封装导航事件收集逻辑
 */
internal class NavigationEventCollector(
    private val onClick: (Event) -> Unit
) : FlowCollector<Event> {
    override suspend fun emit(value: Event) {
        onClick(value)
    }
}
