/*
 * Declares the tool feature's screen keys as serializable types that each implement Destination,
 * nested in one object so callers write ToolDestination.Name. Screens needing no input are data
 * objects, so every reference is one shared instance. Screens needing input are data classes whose
 * constructor properties are the values kotlinx.serialization encodes.
 */
package com.example.shared.feature.tool.navigraph

import com.example.shared.navigraph.destination.Destination
import kotlinx.serialization.Serializable

object ToolDestination {

    @kotlinx.serialization.Serializable
    data object ToolMore : Destination

    /**
     * Two AppDetail values with the same packageName are equal, since data class equality compares
     * constructor properties.
     */
    @kotlinx.serialization.Serializable
    data class AppDetail(val packageName: String) : Destination

    @kotlinx.serialization.Serializable
    data object APKPush : Destination

    @kotlinx.serialization.Serializable
    data object ScreenShot : Destination

    @kotlinx.serialization.Serializable
    data object TVClean : Destination

    @kotlinx.serialization.Serializable
    data object AppManage : Destination

    /**
     * None of the four properties has a default, so every AppMore must be built with all of them.
     */
    @kotlinx.serialization.Serializable
    data class AppMore(
        val title: String,
        val channelId: String,
        val type: Int,
        val isCategory: Boolean
    ) : Destination

    @kotlinx.serialization.Serializable
    data object AppMediaGraph : Destination

    /**
     * current is passed as given; nothing here checks its range.
     */
    @kotlinx.serialization.Serializable
    data class ImagePlayPage(
        val title: String,
        val albumId: String,
        val current: Int
    ) : Destination

    @kotlinx.serialization.Serializable
    data class ImageGraph(
        val title: String,
        val albumId: String
    ) : Destination

    /**
     * This imported Serializable is the same annotation as the fully qualified
     * kotlinx.serialization.Serializable used above.
     */
    @Serializable
    data object ImageListCast : Destination

    @Serializable
    data object TCastMirror : Destination

    @Serializable
    data class VideoPlayPage(
        val title: String,
        val phassetId: String
    ) : Destination

    @Serializable
    data object VideoListCast : Destination

    @Serializable
    data object MediaListCast : Destination

    @Serializable
    data object ImageGridPage : Destination

    @Serializable
    data class VideoGridPage(
        val title: String,
        val albumId: String
    ) : Destination

    @Serializable
    data object AudioGraph : Destination

    @Serializable
    data object AudioListCast : Destination

    @Serializable
    data class AudioPlay(val id: Long) : Destination

    @kotlinx.serialization.Serializable
    data object DocumentGraph : Destination

    @kotlinx.serialization.Serializable
    data object DocumentListPage : Destination

    /**
     * type is a plain String, so any value, including an empty one, is accepted here.
     */
    @kotlinx.serialization.Serializable
    data class DocumentTypeListPage(val type: String) : Destination
}
