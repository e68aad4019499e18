/*
 * Top-level helper that fetches the NavEventController from the global Koin container and sends it
 * the event, so Koin must already be started.
 */
@file:JvmName("NavEventControllerKt")

package com.example.shared.navigraph.controller

import com.example.shared.navigraph.event.Event
import org.koin.core.context.GlobalContext

fun sendNavigationEvent(event: Event) {
    (GlobalContext.get().get<NavEventController>() as NavEventController).sendEvent(event)
}
