/*
 * Holds the serializable navigation destinations for the disk screens, each carrying its screen's
 * arguments, mostly a token string.
 */
package com.example.shared.feature.baiduDisk.navigraph

import com.example.shared.navigraph.destination.Destination
import kotlinx.serialization.Serializable

object BaiduDiskDestination {

    @Serializable
    data class BaiduDiskPhoto(val token: String="") : Destination

    @Serializable
    data class BaiduDiskPhotoDetail(val fileid:Long,val title:String,val token: String): Destination

    @Serializable
    data class BaiduDiskHome(val token: String): Destination

    @Serializable
    data class BaiduDiskSearch(val token: String): Destination

    @Serializable
    data object BaiduPhotoGraph : Destination

    @Serializable
    data object BaiduLogin: Destination  //百度网盘登录

    @Serializable
    data class BaiduDiskDoc(val token: String): Destination // 各种doc

    @Serializable
    data class BaiduDiskDocType(val token: String,val title:String,val docType:String): Destination  //各种类型表示不同的栏目

    @Serializable
    data class BaiduDiskVideo(val token: String,val vipType:Int): Destination

    @Serializable
    data class BaiduDiskAudio(val token: String): Destination
}
