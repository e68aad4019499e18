package com.example.shared.navigraph.controller

import com.example.shared.navigraph.AppCoroutineScope
import com.example.shared.navigraph.destination.Destination
import com.example.shared.navigraph.event.Event
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * 全局导航事件控制器：把每个 [Event] 转成其下一目的地，按发送顺序发给 NavHost（MainScreen）与
 * [DestinationStateObserver]。不重放：没有收集者时发出的目的地不会保留。
 */
class NavEventControllerImpl(
    private val appScope: AppCoroutineScope,
) : NavEventController {

    private val _destinationState = MutableSharedFlow<Destination>(extraBufferCapacity = 64)

    override val destinationState: SharedFlow<Destination> = _destinationState.asSharedFlow()

    override fun sendEvent(event: Event) {
        val destination = event.nextDestination()
        if (!_destinationState.tryEmit(destination)) {
            appScope.launch { _destinationState.emit(destination) }
        }
    }
}
