/*
 * Relays each destination emitted by the controller's shared flow to the registered listeners,
 * inside a coroutine on the app scope. Listeners can be added or removed at any time, but nothing
 * is delivered until start is called.
 */
package com.example.shared.navigraph.controller

import com.example.shared.navigraph.AppCoroutineScope

class DestinationStateObserver(
    private val navEventController: NavEventController,
    private val appCoroutineScope: AppCoroutineScope,
) {
    /**
     * As a set, adding the same listener twice keeps one entry.
     */
    internal val listeners: MutableSet<OnDestinationChangedListener> = mutableSetOf()

    fun addListener(listener: OnDestinationChangedListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: OnDestinationChangedListener) {
        listeners.remove(listener)
    }

    /**
     * Each call launches another collector, so calling it twice delivers every destination twice.
     */
    fun start() {
        appCoroutineScope.launch {
            navEventController.destinationState.collect { currentDestination ->
                listeners.forEach {
                    it.onDestinationChanged(currentDestination)
                }
            }
        }
    }
}
