/*
 * Defines the one-off events a TcastStore emits on its effects flow, kept apart from the lasting
 * TcastState; consumers match on these sealed subtypes, as the connection handler does for
 * ConnectionCompleted.
 */
package com.example.shared.tcastprotocol.store

import com.example.shared.tcastprotocol.model.TcastDevice
import com.example.shared.tcastprotocol.model.TcastError
import com.example.shared.tcastprotocol.model.TcastResponseCommand

/**
 * 副作用
 */
sealed interface TcastEffect {
    data class ShowError(val error: TcastError) : TcastEffect
    data class ConnectionCompleted(val device: TcastDevice) : TcastEffect
    /**
     * TV 命令响应
     */
    data class TvResponse(
        val ip: String,
        val response: TcastResponseCommand
    ) : TcastEffect

    /**
     * TV 命令消息
     */
    data class TvCommandMessage(
        val ip: String,
        val type: Int,
        val data: ByteArray,
        val size: Int
    ) : TcastEffect
}
