package com.example.shared.navigraph.controller

import cn.evvitra.ad.inland.support.d88
import com.example.shared.navigraph.destination.Destination
import com.example.shared.navigraph.event.Event

/**
 * sendNavigationEvent resolves implementations by this interface type.
 */
interface NavEventController {

    /*
     * 当前目的地
     * */
    val destinationState: d88<Destination>
    /*
     * 发送事件
     * */
    fun sendEvent(event: Event)
}
