/*
 * Callback that DestinationStateObserver invokes with each new destination.
 */
package com.example.shared.navigraph.controller

import com.example.shared.navigraph.destination.Destination

interface OnDestinationChangedListener {
    fun onDestinationChanged(currentDestination: Destination)
}
