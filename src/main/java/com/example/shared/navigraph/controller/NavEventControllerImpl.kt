package com.example.shared.navigraph.controller

import com.example.shared.navigraph.AppCoroutineScope
import com.example.shared.navigraph.destination.Destination
import com.example.shared.navigraph.event.Event
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * 全局导航事件控制器：把每个 [Event] 转成其下一目的地，按发送顺序发给 NavHost（MainScreen）与
 * [DestinationStateObserver]。不重放；NavHost 开始收集之前发出的目的地（如冷启动时的深度链接）
 * 会等到它收集时再发出。
 */
class NavEventControllerImpl(
    private val appScope: AppCoroutineScope,
) : NavEventController {

    private val _destinationState = MutableSharedFlow<Destination>(extraBufferCapacity = 64)

    override val destinationState: SharedFlow<Destination> = _destinationState.asSharedFlow()

    override fun sendEvent(event: Event) {
        val destination = event.nextDestination()
        // the observer started by the application collects from the start; the NavHost is the second
        if (_destinationState.subscriptionCount.value < NAV_HOST_COLLECTING) {
            appScope.launch {
                _destinationState.subscriptionCount.first { it >= NAV_HOST_COLLECTING }
                _destinationState.emit(destination)
            }
        } else if (!_destinationState.tryEmit(destination)) {
            appScope.launch { _destinationState.emit(destination) }
        }
    }

    private companion object {
        const val NAV_HOST_COLLECTING = 2
    }
}
