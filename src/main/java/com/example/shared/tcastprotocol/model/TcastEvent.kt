/*
 * Closed set of events the protocol layer reports: device presence, connection changes, command
 * outcomes and incoming messages, with failures wrapping a TcastError.
 */
package com.example.shared.tcastprotocol.model

sealed interface TcastEvent {
    data class DeviceOnline(val device: TcastDevice) : TcastEvent
    data class DeviceOffline(val ip: String) : TcastEvent
    data class Connected(val device: TcastDevice) : TcastEvent
    data class Disconnected(val ip: String?) : TcastEvent
    data class CommandSent(val command: TcastRequestCommand) : TcastEvent
    /**
     * The data and size fields are stored separately; as a data class, equality compares the
     * ByteArray by reference, not by content.
     */
    data class CommandMessage(
        val ip: String,
        val type: Int,
        val data: ByteArray,
        val size: Int
    ) : TcastEvent
    data class CommandFailed(val command: TcastRequestCommand, val error: TcastError) : TcastEvent
    data class ErrorOccurred(val error: TcastError) : TcastEvent
}
