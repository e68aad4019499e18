/*
 * Declares the mine feature's destinations as serializable singleton objects that implement
 * Destination, so each can be serialized where a destination is expected.
 */
package com.example.shared.feature.mine.navigraph

import com.example.shared.navigraph.destination.Destination
import kotlinx.serialization.Serializable

/**
 * The enclosing object only groups the destinations under one name and holds no state.
 */
object MineDestination {
    @Serializable data object AboutApp : Destination
    @Serializable data object ActivityCenter : Destination
    @Serializable data object Favorite : Destination
    @Serializable data object Feedback : Destination
    @Serializable data object HelpFeedback : Destination
    @Serializable data object History : Destination
    @Serializable data object PurchaseRecord : Destination
    @Serializable data object PurchaseRecordAuthorization : Destination
}
