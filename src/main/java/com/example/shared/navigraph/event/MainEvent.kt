/*
 * Models a serializable tab-click event whose next destination is the clicked tab page.
 */
package com.example.shared.navigraph.event

import com.example.shared.navigraph.destination.Destination
import com.example.shared.navigraph.marker.TabPage
import kotlinx.serialization.Serializable

object MainEvent {
    @Serializable
    data class OnTabClick(
        val tabPage: TabPage
    ): Event {
        override fun nextDestination(): Destination {
            // The tab page must also implement Destination, or this cast throws.
            return tabPage as Destination
        }
    }
}
