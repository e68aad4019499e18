package com.example.shared.tcastprotocol.store

import com.example.shared.tcastprotocol.model.TcastConnectionState
import com.example.shared.tcastprotocol.model.TcastDevice
import com.example.shared.tcastprotocol.model.TcastError
import com.example.shared.tcastprotocol.model.TcastResponseCommand

/**
 * TCast 状态
 */
data class TcastState(
    val isDiscovering: Boolean = false,
    val devices: List<TcastDevice> = emptyList(),
    val connectionState: TcastConnectionState = TcastConnectionState.Disconnected,
    val lastError: TcastError? = null,
    val connectInfo: TcastResponseCommand.ConnectResponse? = null,
    val vodCp: String? = null
)
