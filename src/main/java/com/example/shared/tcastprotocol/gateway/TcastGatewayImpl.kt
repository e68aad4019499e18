/*
 * Wraps a platform Tcast protocol object behind a gateway that reports outcomes both as a `Result`
 * and as `TcastEvent`s on one shared flow. Native listener callbacks turn device online/offline,
 * command and TCP-disconnect notifications into events without suspending. The suspending methods
 * call the protocol, map its integer return codes to success or a `TcastException`, and emit a
 * matching event. The listener is registered on construction and detached by `release()`.
 */
package com.example.shared.tcastprotocol.gateway

import com.example.shared.foundation.utils.KmpLogUtils
import com.example.shared.platform.OnDeviceOnlineListener
import com.example.shared.platform.PlatformTcastProtocol
import com.example.shared.tcastprotocol.model.TcastDevice
import com.example.shared.tcastprotocol.model.TcastError
import com.example.shared.tcastprotocol.model.TcastEvent
import com.example.shared.tcastprotocol.model.TcastRequestCommand
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.datetime.Clock

class TcastGatewayImpl(
    private val protocol: PlatformTcastProtocol,
) : TcastGateway {
    /**
     * There is no replay, so collectors only see events emitted after they subscribe. When the
     * 64-slot buffer is full, suspending `emit` calls wait for slow collectors, while native
     * callbacks drop the event instead.
     */
    private val _events = MutableSharedFlow<TcastEvent>(extraBufferCapacity = 64)
    override val events = _events.asSharedFlow()

    // Native callbacks cannot suspend, so events are offered without waiting and dropped when the buffer is full.
    private fun TcastEvent.emitFromNativeCallback(logDetail: String) {
        if (!_events.tryEmit(this)) {
            KmpLogUtils.w(TAG, "drop native event: $logDetail")
        }
    }

    /**
     * This must stay declared above the `init` block, because property initializers and `init` run
     * in declaration order and registration needs this object already built.
     */
    private val listener = object : OnDeviceOnlineListener {
        override fun onDeviceOnline(
            ip: String,
            deviceName: String,
            mac: String,
            functionCode: String?,
        ) {
            // The timestamp is taken on this side when the callback fires, in epoch seconds.
            TcastEvent.DeviceOnline(
                TcastDevice(
                    ip = ip,
                    name = deviceName,
                    mac = mac,
                    timestamp = Clock.System.now().epochSeconds,
                    functionCode = functionCode,
                ),
            ).emitFromNativeCallback("DeviceOnline(ip=$ip, name=$deviceName)")
        }

        override fun onDeviceOffline(
            ip: String,
            deviceName: String,
            mac: String,
            functionCode: String?,
        ) {
            // Only the IP is carried, and the name, MAC and function code are not used.
            TcastEvent.DeviceOffline(ip).emitFromNativeCallback("DeviceOffline(ip=$ip)")
        }

        override fun onCmd(ip: String, type: Int, data: ByteArray?, size: Int) {
            // A null payload becomes an empty array so collectors always get a non-null one.
            // `size` is forwarded exactly as the native side reported it.
            TcastEvent.CommandMessage(ip, type, data ?: ByteArray(0), size).emitFromNativeCallback(
                "CommandMessage(ip=$ip, type=$type, size=$size)",
            )
        }

        override fun onTcpDisconnected(ip: String) {
            // A native TCP drop carries the device IP, while a requested `disconnect()` emits
            // `Disconnected(null)`.
            TcastEvent.Disconnected(ip).emitFromNativeCallback("Disconnected(ip=$ip)")
        }
    }

    init {
        protocol.addOnDeviceOnlineListener(listener)
    }

    /**
     * Connecting takes two steps in order: start receiving from the IP, then call `send159`. The
     * second step is skipped if the first returns non-zero, and either failure yields
     * `ConnectFailed`.
     */
    override suspend fun connect(ip: String, name: String?): Result<Unit> {
        val recvResult = protocol.initAndStartRecv(ip)
        if (recvResult != 0) {
            val error = TcastError.ConnectFailed(ip, name.orEmpty())
            _events.emit(TcastEvent.ErrorOccurred(error))
            return Result.failure(TcastException(error))
        }
        val sendResult = protocol.send159(ip)
        if (sendResult != 0) {
            val error = TcastError.ConnectFailed(ip, name.orEmpty())
            _events.emit(TcastEvent.ErrorOccurred(error))
            return Result.failure(TcastException(error))
        }
        _events.emit(TcastEvent.Connected(TcastDevice(ip, name.orEmpty())))
        return Result.success(Unit)
    }

    override suspend fun disconnect(): Result<Unit> {
        val result = protocol.disconnectTv()
        if (result != 0) {
            val error = TcastError.DisconnectFailed
            _events.emit(TcastEvent.ErrorOccurred(error))
            return Result.failure(TcastException(error))
        }
        _events.emit(TcastEvent.Disconnected(null))
        return Result.success(Unit)
    }

    /**
     * After this, native notifications no longer reach the flow, but the suspending methods still
     * emit their own events.
     */
    override fun release() {
        protocol.removeOnDeviceOnlineListener(listener)
    }

    override suspend fun sendCommand(command: TcastRequestCommand): Result<Unit> {
        // `KeyCode` and `Raw` commands go straight to the protocol, and every other command is
        // first converted with the companion's `toRaw`.
        val nativeCode = when (command) {
            is TcastRequestCommand.KeyCode -> {
                val code = protocol.sendKeyCode(command.value)
                KmpLogUtils.d(TAG, "sendCommand: KeyCode(key=${command.value}) -> nativeCode=${code}")
                code
            }
            is TcastRequestCommand.Raw -> {
                protocol.sendRawCommand(command.value)
            }
            else -> with(TcastRequestCommand) { command.toRaw() }.let { raw ->
                protocol.sendRawCommand(raw.value)
            }
        }
        
        // Here only a positive code counts as success, unlike the other methods, which treat 0 as
        // success. For example, `nativeCode` 0 gives `CommandFailed` here, but it would be success
        // in `connect`.
        val isSuccess = nativeCode > 0
        return if (isSuccess) {
            KmpLogUtils.d(TAG, "sendCommand: SUCCESS nativeCode=$nativeCode command=${command::class.simpleName}")
            _events.emit(TcastEvent.CommandSent(command))
            Result.success(Unit)
        } else {
            val error = TcastError.SendCommandFailed(command)
            KmpLogUtils.w(TAG, "sendCommand: FAILED nativeCode=$nativeCode command=${command::class.simpleName} error=${error}")
            _events.emit(TcastEvent.CommandFailed(command, error))
            Result.failure(TcastException(error))
        }
    }

    /**
     * No event is emitted on success, because discovered devices arrive later as
     * `DeviceOnline`/`DeviceOffline` events from the listener.
     */
    override suspend fun startDiscovery(): Result<Unit> {
        val result = protocol.startMonitor()
        if (result != 0) {
            val error = TcastError.DiscoveryStartFailed
            _events.emit(TcastEvent.ErrorOccurred(error))
            return Result.failure(TcastException(error))
        }
        return Result.success(Unit)
    }

    override suspend fun stopDiscovery(): Result<Unit> {
        val result = protocol.stopMonitor()
        if (result != 0) {
            val error = TcastError.DiscoveryStopFailed
            _events.emit(TcastEvent.ErrorOccurred(error))
            return Result.failure(TcastException(error))
        }
        return Result.success(Unit)
    }

    companion object {
        private const val TAG = "TcastGateway"
    }
}
