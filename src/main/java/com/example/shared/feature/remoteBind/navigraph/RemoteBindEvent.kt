/*
 * Defines serializable navigation events for the remote-bind flow, where each event's
 * nextDestination maps it one-to-one onto the matching RemoteBindDestination and passes along any
 * invite code or device id it carries.
 */
package com.example.shared.feature.remoteBind.navigraph

import com.example.shared.navigraph.destination.Destination
import com.example.shared.navigraph.event.Event
import kotlinx.serialization.Serializable

/**
 * Remote Bind Event
 *
 */
object RemoteBindEvent {
    /**
     * The invite code defaults to null, so this event can be raised without one, and the null is
     * handed to the destination unchanged.
     */
    @Serializable
    data class RemoteBind(val inviteCode: String? = null) : Event {
        override fun nextDestination(): Destination {
            return RemoteBindDestination.RemoteBind(inviteCode = inviteCode)
        }
    }

    @Serializable
    data object RemoteAddScan : Event {
        override fun nextDestination(): Destination {
            return RemoteBindDestination.RemoteAddScan
        }
    }

    @Serializable
    data object RemoteMyDevice : Event {
        override fun nextDestination(): Destination {
            return RemoteBindDestination.RemoteMyDevice
        }
    }

    @Serializable
    data object RemoteFamilyManage : Event {
        override fun nextDestination(): Destination {
            return RemoteBindDestination.RemoteFamilyManage
        }
    }

    /**
     * Unlike the invite code, deviceId is required and non-null.
     */
    @Serializable
    data class RemoteHotRecommend(val deviceId: String) : Event {
        override fun nextDestination(): Destination {
            return RemoteBindDestination.RemoteHotRecommend(deviceId = deviceId)
        }
    }
}
