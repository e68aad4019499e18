package com.example.shared.tcastprotocol.gateway

import com.example.shared.tcastprotocol.model.TcastRequestCommand
import com.example.shared.tcastprotocol.model.TcastEvent
import kotlinx.coroutines.flow.Flow

/**
 * Platform-agnostic gateway interface for Tcast TV communication.
 *
 * Covers device discovery, connection handling and sending commands.
 */
interface TcastGateway {
    /**
     * Stream of events reported by the gateway.
     */
    val events: Flow<TcastEvent>

    /**
     * Starts discovering devices. Call [stopDiscovery] to end the scan.
     */
    suspend fun startDiscovery(): Result<Unit>

    /**
     * Stops an ongoing discovery started by [startDiscovery].
     */
    suspend fun stopDiscovery(): Result<Unit>

    /**
     * Connects to the Tcast TV at the given IP.
     *
     * @param ip The IP address of the TV.
     * @param name Friendly name of the TV.
     */
    suspend fun connect(ip: String, name: String?): Result<Unit>

    /**
     * Sends a command to the connected TV.
     *
     * @param command The request to send.
     */
    suspend fun sendCommand(command: TcastRequestCommand): Result<Unit>

    /**
     * Disconnects from the current TV.
     */
    suspend fun disconnect(): Result<Unit>

    /**
     * Releases any resources held by the gateway.
     */
    fun release()
}
