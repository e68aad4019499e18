/*
 * Defines the navigation events of the tool feature, each of which names the screen it leads to.
 * Every event implements Event.nextDestination() by building the matching ToolDestination. Events
 * without arguments are data objects and return a fixed destination. Events with arguments are
 * data classes that pass their fields through unchanged and keep no state. All events are
 * @Serializable, so kotlinx.serialization can encode them along with their fields.
 */
package com.example.shared.feature.tool.navigraph

import com.example.shared.navigraph.destination.Destination
import com.example.shared.navigraph.event.Event
import kotlinx.serialization.Serializable

/**
 * Only groups the events under one name and holds no state of its own.
 */
object ToolEvent {
    @Serializable
    data object OnAPKPush : Event {
        override fun nextDestination(): Destination = ToolDestination.APKPush
    }
    @Serializable
    data class OnAppDetail(val packageName : String) : Event {
        override fun nextDestination(): Destination = ToolDestination.AppDetail(packageName)
    }
    @Serializable
    data object OnAppManage : Event {
        override fun nextDestination(): Destination = ToolDestination.AppManage
    }
    @Serializable
    data class OnAppMore(val title : String,val channelId : String,val type : Int,val isCategory : Boolean) : Event {
        override fun nextDestination(): Destination = ToolDestination.AppMore(title,channelId,type,isCategory)
    }
    @Serializable
    data object OnAudioListCast : Event {
        override fun nextDestination(): Destination = ToolDestination.AudioListCast
    }
    @Serializable
    data class OnAudioPlay(val id : Long) : Event {
        override fun nextDestination(): Destination = ToolDestination.AudioPlay(id)
    }
    @Serializable
    data object OnDocumentListPage : Event {
        override fun nextDestination(): Destination = ToolDestination.DocumentListPage
    }

    @Serializable
    data class OnDocumentTypeListPage(val type : String) : Event {
        override fun nextDestination(): Destination = ToolDestination.DocumentTypeListPage(type)
    }
    @Serializable
    data class OnImageGridPage(val title : String,val albumId : String) : Event {
        /**
         * This event maps to ToolDestination.ImageGraph, whose name differs from the event's own,
         * with title then albumId.
         */
        override fun nextDestination(): Destination = ToolDestination.ImageGraph(title,albumId)
    }
    @Serializable
    data object OnImageListCast : Event {
        override fun nextDestination(): Destination = ToolDestination.ImageListCast
    }

    @Serializable
    data class OnImagePlayPage(val title : String,val albumId : String,val current : Int) : Event {
        override fun nextDestination(): Destination = ToolDestination.ImagePlayPage(title,albumId,current)
    }
    @Serializable
    data object OnMediaListCast : Event {
        override fun nextDestination(): Destination = ToolDestination.MediaListCast
    }
    @Serializable
    data object OnScreenShot : Event {
        override fun nextDestination(): Destination = ToolDestination.ScreenShot
    }
    @Serializable
    data object OnTCastMirror : Event {
        override fun nextDestination(): Destination = ToolDestination.TCastMirror
    }
    @Serializable
    data object OnTVClean : Event {
        override fun nextDestination(): Destination = ToolDestination.TVClean
    }
    @Serializable
    data object OnToolMore : Event {
        override fun nextDestination(): Destination = ToolDestination.ToolMore
    }
    @Serializable
    data class OnVideoGridPage(val title : String,val mediaId : String) : Event {
        override fun nextDestination(): Destination = ToolDestination.VideoGridPage(title,mediaId)
    }
    @Serializable
    data object OnVideoListCast : Event {
        override fun nextDestination(): Destination = ToolDestination.VideoListCast
    }
    @Serializable
    data class OnVideoPlayPage(val title : String,val phassetId : String) : Event {
        override fun nextDestination(): Destination = ToolDestination.VideoPlayPage(title,phassetId)
    }
}
