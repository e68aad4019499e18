/*
 * Maps user-feature navigation events to their destinations: each entry is a serializable Event
 * whose nextDestination returns the matching UserDestination, passing its fields through in the
 * same order. Data objects carry no values, while data classes forward phone or game details.
 * Login and LoginForHyp both lead to LoginGraph.
 */
package com.example.shared.feature.user.navigraph

import com.example.shared.navigraph.destination.Destination
import com.example.shared.navigraph.event.Event
import kotlinx.serialization.Serializable

object UserEvent {
    @Serializable
    data object Account:Event{
        override fun nextDestination(): Destination {
            return UserDestination.Account
        }
    }

    @Serializable
    data class ForgetPwd(
        val phone:String
    ):Event{
        override fun nextDestination(): Destination {
            return UserDestination.ForgetPwd(phone)
        }
    }

    @Serializable
    data object DeleteAccount:Event{
        override fun nextDestination(): Destination {
            return UserDestination.DeleteAccount
        }
    }

    @Serializable
    data object Login:Event{
        override fun nextDestination(): Destination {
            // No arguments are passed, so LoginGraph's own defaults apply.
            return UserDestination.LoginGraph()
        }
    }

    /**
     * Every field has a default, so LoginForHyp() can also be built with no arguments.
     */
    @Serializable
    data class LoginForHyp(
        val gameId : String = "",
        val gameName: String = "",
        val openMoreGames: Boolean = false
    ):Event{
        override fun nextDestination(): Destination {
            return UserDestination.LoginGraph(gameId, gameName, openMoreGames)
        }
    }

    @Serializable
    data class SMCode(
        val phone: String,
    ):Event{
        override fun nextDestination(): Destination {
            return UserDestination.SMCode(phone)
        }
    }

    /**
     * Only gameId is required; gameName defaults to empty, and appName to a fixed string.
     */
    @Serializable
    data class AuthorizedLogin(
        val gameId: String,
        val gameName: String = "",
        val appName: String = "示例应用"
    ):Event{
        override fun nextDestination(): Destination {
            return UserDestination.AuthorizedLogin(gameId, gameName, appName)
        }
    }
}
