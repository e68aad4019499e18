/*
 * Connection status values for the remote-control page; ControllerUiState starts at Disconnected.
 */
package com.example.shared.feature.remoteControl.model

enum class ConnectionState {
    Connected,
    Connecting,
    Disconnected
}
