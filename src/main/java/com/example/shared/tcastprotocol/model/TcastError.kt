/*
 * Closed set of protocol failures; variants carry the device address and name, the failed command,
 * or a native code with an optional message.
 */
package com.example.shared.tcastprotocol.model

sealed interface TcastError {
    data object DiscoveryStartFailed : TcastError
    data object DiscoveryStopFailed : TcastError
    data class ConnectFailed(val ip: String, val name: String) : TcastError
    data object DisconnectFailed : TcastError
    data class SendCommandFailed(val command: TcastRequestCommand) : TcastError
    data class NativeError(val code: Int, val message: String? = null) : TcastError
    data class Unknown(val message: String? = null) : TcastError
}
