/*
 * Models a T-Cast link as one of four states; only Connecting and Connected carry the TcastDevice,
 * and Connecting adds isSilent, false by default.
 */
package com.example.shared.tcastprotocol.model

/**
 * T-Cast 连接状态
 */
sealed interface TcastConnectionState {
    data object Disconnected : TcastConnectionState
    data class Connecting(val device: TcastDevice, val isSilent: Boolean = false) : TcastConnectionState
    data class Connected(val device: TcastDevice) : TcastConnectionState
    data object Disconnecting : TcastConnectionState
}
