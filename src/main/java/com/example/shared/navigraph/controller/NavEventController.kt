/*
 * Contract for the navigation controller: it publishes the current destination as a shared flow
 * and accepts events to send.
 */
package com.example.shared.navigraph.controller

import kotlinx.coroutines.flow.SharedFlow
import com.example.shared.navigraph.destination.Destination
import com.example.shared.navigraph.event.Event

interface NavEventController {

    /*
     * 当前目的地
     * */
    val destinationState: SharedFlow<Destination>
    /*
     * 发送事件
     * */
    fun sendEvent(event: Event)
}
