package com.example.shared.feature.remoteBind.navigraph

import com.example.shared.navigraph.destination.Destination
import kotlinx.serialization.Serializable

/**
 * NavGraph: remote
 */
object RemoteBindDestination {
    /**
     * 家人绑定（邀请码）
     * @param inviteCode 邀请码
     */
    @Serializable
    internal data class RemoteBind(val inviteCode: String? = null) : Destination

    /**
     * 扫码绑定设备
     */
    @Serializable
    internal data object RemoteAddScan : Destination

    /**
     * 家人管理
     */
    @Serializable
    internal data object RemoteFamilyManage : Destination

    /**
     * 我的设备
     */
    @Serializable
    internal data object RemoteMyDevice : Destination

    /**
     * 热门推荐
     * @param deviceId 设备ID
     */
    @Serializable
    internal data class RemoteHotRecommend(val deviceId: String) : Destination
}
