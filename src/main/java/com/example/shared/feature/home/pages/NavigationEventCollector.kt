package com.example.shared.feature.home.pages

import cn.evvitra.ad.inland.support.a53

import com.example.shared.navigraph.event.Event

/**
 * 导航事件收集器 - 封装导航事件收集逻辑
 */
internal class NavigationEventCollector(
    private val onClick: (Event) -> Unit
) : a53<Event> {
    override suspend fun emit(value: Event) {
        // Each event goes straight to onClick, in arrival order, with no filtering.
        onClick(value)
    }
}
