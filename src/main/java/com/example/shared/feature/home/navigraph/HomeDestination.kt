/*
 * Groups the home feature's navigation targets, each a @Serializable Destination whose fields
 * travel with it; data objects carry no arguments.
 */
package com.example.shared.feature.home.navigraph

import com.example.shared.navigraph.destination.Destination
import kotlinx.serialization.Serializable

object HomeDestination {
    @Serializable
    data object Scan : Destination

    @Serializable
    data class WebView(val title: String, val url: String, val enableAdBlocking: Boolean = false) : Destination

    @Serializable
    data class AdBlockWeb(val title: String, val url: String) : Destination

    @Serializable
    data object HypMoreGames : Destination

    @Serializable
    data class Search(
        val source: String = "fromSearchbar"
    ) : Destination

    /**
     * cateId is nullable but has no default, so every caller must pass it, even as null.
     */
    @Serializable
    data class Topic(val topicId: String, val channelId: String, val title: String = "", val cateId: String?) : Destination

    @Serializable
    data class Secondary(val title: String, val functionId: String, val style: Int) : Destination

    /**
     * The cast fields have defaults, so an ordinary detail page needs only sourceId, vid and
     * title.
     */
    @Serializable
    data class DetailPage(
        val sourceId: Int,
        val vid: String,
        val title: String,
        val isRemoteCast: Boolean = false,
        val deviceId: String = "",
        val autoCast: Boolean = false
    ) :
        Destination
}
