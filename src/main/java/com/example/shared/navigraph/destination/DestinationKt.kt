/*
 * Lists five MainDestination tab pages in fixed order, and JvmName sets the Java facade class name
 * to DestinationKt.
 */
@file:JvmName("DestinationKt")

package com.example.shared.navigraph.destination

import com.example.shared.navigraph.marker.TabPage

val TabPageDestinations: List<TabPage> =
    listOf(
        MainDestination.Tool,
        MainDestination.Home,
        MainDestination.Control,
        MainDestination.Mine,
        MainDestination.Earn,
    )
