/*
 * Defines the navigation events of the mine section. Each event is a serializable singleton that
 * implements Event and returns one fixed MineDestination from nextDestination(). Code holding an
 * Event can call nextDestination() to learn the target screen without checking the concrete type.
 */
package com.example.shared.feature.mine.navigraph

import com.example.shared.navigraph.destination.Destination
import com.example.shared.navigraph.event.Event
import kotlinx.serialization.Serializable

object MineEvent {

    @Serializable
    data object OnPurchaseRecordAuthorization: Event {
        override fun nextDestination(): Destination = MineDestination.PurchaseRecordAuthorization
    }


    @Serializable
    data object OnPurchaseRecord: Event {
        override fun nextDestination(): Destination = MineDestination.PurchaseRecord
    }

    @Serializable
    data object OnFavorite: Event {
        override fun nextDestination(): Destination = MineDestination.Favorite
    }

    @Serializable
    data object OnHistory: Event {
        override fun nextDestination(): Destination = MineDestination.History
    }

    // 帮助与反馈
    @Serializable
    data object OnHelpFeedback: Event {
        override fun nextDestination(): Destination = MineDestination.HelpFeedback
    }

    // 活动中心
    @Serializable
    data object OnActivityCenter: Event {
        override fun nextDestination(): Destination = MineDestination.ActivityCenter
    }

    // 意见反馈
    @Serializable
    data object OnFeedback: Event {
        override fun nextDestination(): Destination = MineDestination.Feedback
    }

    // 关于app
    @Serializable
    data object OnAboutApp: Event {
        override fun nextDestination(): Destination = MineDestination.AboutApp
    }
}
