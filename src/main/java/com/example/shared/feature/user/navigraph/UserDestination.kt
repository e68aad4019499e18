/*
 * Groups the user feature's navigation targets, each a serializable Destination whose constructor
 * fields carry the arguments its screen receives.
 */
package com.example.shared.feature.user.navigraph

import com.example.shared.navigraph.destination.Destination
import kotlinx.serialization.Serializable

object UserDestination {

    @Serializable
    data object Login : Destination

    @Serializable
    data object Account : Destination

    @Serializable
    data object DeleteAccount : Destination

    @Serializable
    data class SMCode(
        val phone: String
    ) : Destination

    /**
     * Every field has a default, so LoginGraph() with no arguments is valid, with empty strings
     * and more games left closed.
     */
    @Serializable
    data class LoginGraph(
        val hypGameId: String = "",
        val hypGameName: String = "",
        val openHypMoreGames: Boolean = false
    ) : Destination

    @Serializable
    data class ForgetPwd(
        val phone:String
    ) : Destination

    /**
     * Only gameId must be given; gameName and appName fall back to their defaults.
     */
    @Serializable
    data class AuthorizedLogin(
        val gameId: String,
        val gameName: String = "",
        val appName: String = "示例应用"
    ) : Destination

}
