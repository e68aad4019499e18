@file:JvmName("NavEventControllerKt")

package com.example.shared.navigraph.controller

import cn.evvitra.ad.inland.support.ps4
import com.example.shared.navigraph.event.Event

/**
 * The controller is looked up on every call; a null lookup makes the cast throw.
 */
fun sendNavigationEvent(event: Event) {
    (ps4.a.a().m().g().e(NavEventController::class, null, null) as NavEventController).sendEvent(event)
}
