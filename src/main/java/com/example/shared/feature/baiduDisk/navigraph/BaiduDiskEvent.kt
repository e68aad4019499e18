/*
 * Defines the navigation events of the disk feature. Each event is a serializable Event that holds
 * its arguments and, through nextDestination, builds the matching BaiduDiskDestination from those
 * same fields without changing them.
 */
package com.example.shared.feature.baiduDisk.navigraph

import com.example.shared.navigraph.destination.Destination
import com.example.shared.navigraph.event.Event

import kotlinx.serialization.Serializable

object BaiduDiskEvent {
     @Serializable
    data object OnBaiduLogin : Event {
        override fun nextDestination(): Destination = BaiduDiskDestination.BaiduLogin
    }
    @Serializable
    data class OnBaiduDiskDoc(val token:String)  : Event {
        override fun nextDestination(): Destination = BaiduDiskDestination.BaiduDiskDoc(token)
    }
    @Serializable
    data class OnBaiduDiskDocSearch(val token:String)  : Event {
        override fun nextDestination(): Destination = BaiduDiskDestination.BaiduDiskSearch(token)
    }
    @Serializable
    data class OnBaiduDiskDocType(val token:String,val title: String,val docType:String)  : Event {
        override fun nextDestination(): Destination = BaiduDiskDestination.BaiduDiskDocType(token,title,docType)
    }

    @Serializable
    data class OnBaiduDiskAudio(val token:String)  : Event {
        override fun nextDestination(): Destination = BaiduDiskDestination.BaiduDiskAudio(token)
    }

    @Serializable
    data class OnBaiduDiskVideo(val token:String,val vipType:Int)  : Event {
        override fun nextDestination(): Destination = BaiduDiskDestination.BaiduDiskVideo(token,vipType)
    }

    @Serializable
    data class OnBaiduDiskPhoto(val token:String)  : Event {
        override fun nextDestination(): Destination = BaiduDiskDestination.BaiduDiskPhoto(token)
    }

    @Serializable
    data class OnBaiduDiskPhotoDetail(val fileid:Long,val title: String,val token:String)  : Event {
        override fun nextDestination(): Destination = BaiduDiskDestination.BaiduDiskPhotoDetail(fileid,title,token)
    }

}
