/*
 * Maps each navigation event to a Destination through nextDestination. Four events take no
 * arguments, while the two data classes pass their fields on to Destination.Replace or
 * Destination.PopUpTo.
 */
package com.example.shared.navigraph.event

import com.example.shared.navigraph.destination.Destination
import com.example.shared.navigraph.destination.MainDestination

/**
 *@Description: Sealed interface representing navigation events
 */
interface Event {
    /**
     * @return the destination that the event will navigate to
     */
    fun nextDestination(): Destination

    data object OnRestart : Event {
        override fun nextDestination(): Destination = Destination.Restart
    }


    data object OnNavigateToControl : Event {
        /**
         * Unlike the other events, this one resolves to the Control tab from MainDestination
         * rather than to a member of Destination.
         */
        override fun nextDestination(): Destination = MainDestination.Control
    }

    data object OnPushToControl : Event {
        override fun nextDestination(): Destination = Destination.PushToControl
    }

    data class OnReplace(val from: Destination, val to: Destination) : Event {
        override fun nextDestination(): Destination = Destination.Replace(from, to)
    }


    data object OnBack : Event {
        override fun nextDestination(): Destination = Destination.Back
    }

    /**
     * inclusive defaults to false, and it is forwarded unchanged along with target.
     */
    data class PopUpTo(val target: Destination, val inclusive: Boolean = false) : Event {
        override fun nextDestination(): Destination = Destination.PopUpTo(target, inclusive)
    }
}
