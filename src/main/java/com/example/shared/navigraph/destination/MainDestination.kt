/*
 * Groups five serializable singleton destinations, each implementing both Destination and TabPage,
 * so one value can serve as both a route and a tab.
 */
package com.example.shared.navigraph.destination

import com.example.shared.navigraph.marker.TabPage
import kotlinx.serialization.Serializable

/**
 *@Description: Main Destination
 */
object MainDestination {

    @Serializable
    data object Home : Destination, TabPage

    @Serializable
    data object Control : Destination, TabPage

    @Serializable
    data object Earn : Destination, TabPage

    @Serializable
    data object Tool : Destination, TabPage

    @Serializable
    data object Mine : Destination, TabPage
}
