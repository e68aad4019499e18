/*
 * Collects the view model's navigationEvent flow and passes each Event to onClick, suspending
 * until the flow completes or is cancelled.
 */
package com.example.shared.feature.home.pages

import com.example.shared.feature.home.model.HomePageViewModel
import com.example.shared.navigraph.event.Event

/**
 * 导航事件收集函数 - 用于收集和处理首页的导航事件
 */
suspend fun collectNavigationEvents(viewModel: HomePageViewModel, onClick: (Event) -> Unit) {
    viewModel.navigationEvent.collect(
        NavigationEventCollector(onClick)
    )
}
