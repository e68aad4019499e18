/*
 * A closed set of deeplink actions: one carries a URL and the other a game id.
 */
package com.example.shared.deeplink

sealed interface PrisazoDeeplinkAction {
    data class OpenHypWeb(val url: String) : PrisazoDeeplinkAction
    data class OpenHypGame(val gameId: String) : PrisazoDeeplinkAction
}
