package com.example.shared.tcastprotocol.store

import com.example.shared.tcastprotocol.model.TcastDevice
import com.example.shared.tcastprotocol.model.TcastRequestCommand
import com.example.shared.tcastprotocol.remote.RemoteAction
import com.example.shared.tcastprotocol.remote.RemoteGesture

/**
 * Sealed, so an exhaustive `when` over actions must handle every subtype listed here, and adding
 * one forces each such handler to change. Data classes compare by their fields, so two actions
 * with equal payloads are equal.
 */
sealed interface TcastAction {
    /** Start discovering TCast devices. */
    data object StartDiscovery : TcastAction

    /** Stop discovering TCast devices. */
    data object StopDiscovery : TcastAction

    /** Connect to a TCast device; `silent` defaults to false. */
    data class Connect(val device: TcastDevice, val silent: Boolean = false) : TcastAction

    /** Disconnect from the currently connected device; `byUser` defaults to true. */
    data class Disconnect(val byUser: Boolean = true) : TcastAction

    /** Send a typed TCast command. */
    data class SendCommand(val command: TcastRequestCommand) : TcastAction

    /** Send a remote action. */
    data class SendRemoteAction(val action: RemoteAction) : TcastAction

    /** Send a remote input gesture. */
    data class SendRemoteGesture(val gesture: RemoteGesture) : TcastAction

    /** Mark whether the UI is currently in the foreground. */
    data class SetAppForeground(val isForeground: Boolean) : TcastAction

    /** Clear the devices list. */
    data object ClearDevices : TcastAction

    /** Dismiss an error message. */
    data object ClearError : TcastAction
}
