/*
 * Base ViewModel that gives screens two one-shot event streams to collect, one for UI events and
 * one for navigation. Senders can call sendUiEvent or sendNavigationEvent from non-suspending
 * code, because each emit runs in viewModelScope and is cancelled once the ViewModel is cleared.
 * onBackClick feeds back presses into the navigation stream.
 */
package com.example.shared.base.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.shared.navigraph.event.Event
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * BaseViewModel
 *
 * 基础 ViewModel，提供：
 * - UI 事件支持
 * - 导航事件支持
 */
abstract class BaseViewModel : ViewModel() {
    /**
     * With no replay and no buffer, an event emitted while nothing collects is dropped, and emit
     * waits for every active collector.
     */
    private val _uiEvent = MutableSharedFlow<UiEvent>()
    val uiEvent: SharedFlow<UiEvent> = _uiEvent.asSharedFlow()

    private val _navigationEvent = MutableSharedFlow<Event>()
    val navigationEvent: SharedFlow<Event> = _navigationEvent.asSharedFlow()

    /**
     * 处理导航返回事件
     * 子类可以重写此方法来自定义返回逻辑
     */
    open fun onBackClick() {
        sendNavigationEvent(Event.OnBack)
    }

    /**
     * 处理退出应用事件
     * 子类可以重写此方法来自定义退出逻辑
     */
    open fun onExitApp() {
        // Default implementation does nothing (can be overridden)
    }

    fun sendNavigationEvent(event: Event) {
        viewModelScope.launch {
            _navigationEvent.emit(event)
        }
    }

    fun sendUiEvent(event: UiEvent) {
        viewModelScope.launch {
            _uiEvent.emit(event)
        }
    }
}
