/*
 * Keeps the casting state for one gateway: UI actions and gateway events come in, and a single
 * TcastState flow plus one-shot TcastEffect events go out. Send-command actions go into a FIFO
 * queue that one coroutine drains, with 100 ms between commands; other actions are launched on the
 * store's scope. Device online/offline events merge into an IP-keyed device list, and offline
 * devices are only removed after a 5 s grace period. Reconnection keeps a remembered last-device
 * key, a per-key failure cooldown, a silent-failure counter and a one-shot "first burst" timer.
 * release cancels the jobs the store holds and then releases the gateway.
 */
package com.example.shared.tcastprotocol.store

import com.example.shared.foundation.utils.KmpLogUtils
import com.example.shared.platform.NetworkMonitor
import com.example.shared.tcastprotocol.gateway.TcastException
import com.example.shared.tcastprotocol.gateway.TcastGateway
import com.example.shared.tcastprotocol.model.TcastConnectionState
import com.example.shared.tcastprotocol.model.TcastDevice
import com.example.shared.tcastprotocol.model.TcastError
import com.example.shared.tcastprotocol.model.TcastEvent
import com.example.shared.tcastprotocol.model.TcastRequestCommand
import com.example.shared.tcastprotocol.model.TcastResponseCommand
import com.example.shared.tcastprotocol.remote.RemoteAction
import com.example.shared.tcastprotocol.remote.RemoteGesture
import com.example.shared.tcastprotocol.remote.TcastRemoteCommandMapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.datetime.Clock

/**
 * The default scope uses a SupervisorJob, so a failing child coroutine does not cancel the other
 * jobs launched here.
 */
class TcastStoreImpl(
    private val gateway: TcastGateway,
    /**
     * 可选："上次连接设备"的持久化通道。
     *
     * 不注入时仅在内存中记录上次连接设备，进程重启后不再自动重连。
     */
    private val lastConnectedSource: LastConnectedDeviceSource? = null,
    /**
     * 可选：网络可达性订阅，驱动 [isWifiAvailable]。
     */
    private val networkMonitor: NetworkMonitor? = null,
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default),
) : TcastStore {
    /**
     * Single source of truth for state. Every write goes through update, which retries its lambda
     * on concurrent change, so each lambda must be a pure function of current.
     */
    internal val _state = MutableStateFlow(TcastState())

    override val state: StateFlow<TcastState> = _state.asStateFlow()

    /**
     * With no subscriber and no replay, emitted effects are dropped. With subscribers, emit
     * suspends only after 16 undelivered effects are buffered.
     */
    private val _effects = MutableSharedFlow<TcastEffect>(extraBufferCapacity = 16)

    override val effects: SharedFlow<TcastEffect> = _effects.asSharedFlow()

    /**
     * [gateway] 事件流的收集任务，[release] 时取消。
     */
    private val eventJob: Job = scope.launch { gateway.events.collect(EventCollector(this@TcastStoreImpl)) }

    /**
     * Used only as the monitor for synchronized blocks that guard pendingCommands and drainJob
     * together.
     */
    private val commandLock = CommandLock()

    /**
     * FIFO of commands not yet sent; every access is inside synchronized(commandLock).
     */
    private val pendingCommands = ArrayDeque<TcastRequestCommand>()

    /**
     * Non-null while a drainer coroutine is running. drainQueue clears it under the same lock when
     * it finds the queue empty, which tells enqueueCommand to start a new drainer.
     */
    private var drainJob: Job? = null

    /**
     * Serializes startDiscovery and stopDiscovery, so gateway calls and isDiscovering updates from
     * the two never interleave.
     */
    private val discoveryMutex = Mutex()

    /**
     * Starts as true. Together with isWifiAvailable it gates startDiscovery.
     */
    @Volatile
    internal var isAppForeground: Boolean = true

    /**
     * Pending delayed removals keyed by device IP, guarded by offlineJobsLock. An entry is removed
     * when the device comes back online, when its timer fires, or when devices are cleared.
     */
    private val offlineRemoveJobs = mutableMapOf<String, Job>()

    private val offlineJobsLock = CommandLock()

    /**
     * The most recent start/stop-discovery job. The next foreground change cancels and joins it
     * before running.
     */
    internal var foregroundRecoveryJob: Job? = null

    /**
     * 最近连接失败的设备（按 [deviceKey]）→ 失败时间戳（毫秒）。
     *
     * 仅用于 [TcastEvent.DeviceOnline] 事件中的自动重连评估（冷却期内不自动重连），
     * **手动连接不查该表**。
     */
    private val recentFailedKeys = mutableMapOf<String, Long>()

    /**
     * 静默连接失败次数（按 [deviceKey]）。
     */
    private val autoReconnectFailureCount = mutableMapOf<String, Int>()

    /**
     * 静默自动重连的防重入锁（仅 tryLock）。
     */
    private val autoReconnectMutex = Mutex()

    /**
     * 上次成功连接设备的标识（[deviceKey]）。
     *
     * 启动时从 [lastConnectedSource] 异步加载；连接成功后由 [rememberLastConnected]
     * 写入并异步持久化。
     */
    @Volatile
    private var lastConnectedKey: String? = null

    /**
     * 首次自动连接定时器是否已启动过；[clearDevices] 时重置。
     */
    @Volatile
    private var firstBurstConsumed: Boolean = false

    /**
     * 首次自动连接定时器：6 秒后若仍未连接且只发现一台设备，则静默连接该设备。
     */
    private var firstBurstJob: Job? = null

    /**
     * 用户是否在本次 app 进程内主动断开过连接；为 true 时不再启动首次自动连接。
     */
    @Volatile
    private var userDisconnectedThisSession: Boolean = false

    /**
     * Observer jobs kept only so release can cancel them. The list stays empty when no
     * networkMonitor is given.
     */
    private var networkJobs: List<Job> = emptyList()

    init {
        // 异步加载 lastConnectedKey（不阻塞构造）。
        scope.launch {
            // Until this load finishes, lastConnectedKey reads null, so tryAutoReconnect returns
            // early for every device.
            lastConnectedKey = lastConnectedSource?.load()
            if (lastConnectedKey != null) {
                KmpLogUtils.d("TcastStore", "loaded lastConnectedKey=$lastConnectedKey")
            }
        }
        // 订阅平台网络可达性与本机地址变化。
        if (networkMonitor != null) {
            // observeNetworkAvailability and observeLocalIp each receive this store and run for
            // its lifetime.
            networkJobs = listOf(
                scope.launch { observeNetworkAvailability(networkMonitor, this@TcastStoreImpl) },
                scope.launch { observeLocalIp(networkMonitor, this@TcastStoreImpl) },
            )
        }
    }

    /**
     * SetAppForeground and SendCommand run synchronously on the caller's thread, so commands are
     * queued in dispatch order. Every other action goes to dispatchAction in its own coroutine, so
     * two such actions can run concurrently.
     */
    override fun dispatch(action: TcastAction) {
        when (action) {
            is TcastAction.SetAppForeground -> setAppForeground(action.isForeground)
            is TcastAction.SendCommand -> enqueueCommand(action.command)
            else -> scope.launch { dispatchAction(this@TcastStoreImpl, action) }
        }
    }

    /**
     * Pending offline removals are cancelled first so none fires against the new list. Resetting
     * the first-burst flags lets the next DeviceOnline schedule a fresh first-burst timer.
     */
    internal fun clearDevices() {
        synchronized(offlineJobsLock) {
            offlineRemoveJobs.values.forEach { it.cancel() }
            offlineRemoveJobs.clear()
        }
        // 清除设备后重新允许首次自动连接。
        firstBurstJob?.cancel()
        firstBurstJob = null
        firstBurstConsumed = false
        // 已连接时保留设备列表。
        _state.update { current ->
            val completeState = if (current.connectionState is TcastConnectionState.Connected) {
                current.copy(devices = current.devices)
            } else {
                current.copy(devices = emptyList())
            }
            completeState
        }
    }

    internal fun clearError() {
        _state.update { current -> current.copy(lastError = null) }
    }

    /**
     * 平台层提供的 WiFi 可达性，由 [networkMonitor] 更新。
     *
     * 发现守卫是它与 [isAppForeground] 的合取。
     */
    @Volatile
    internal var isWifiAvailable: Boolean = false

    private fun setAppForeground(isForeground: Boolean) {
        // A repeated notification with the same value returns here and does not restart or stop
        // discovery.
        if (isAppForeground == isForeground) return
        isAppForeground = isForeground
        KmpLogUtils.d("TcastStore", "app foreground changed: $isForeground, wifi=$isWifiAvailable")

        // Run recovery jobs serially: wait for the previous one before starting or stopping discovery.
        val previousJob = foregroundRecoveryJob
        previousJob?.cancel()
        // The previous job is cancelled and then joined, so start and stop never overlap on this
        // path. Only the latest direction takes effect: quick foreground, background, foreground
        // ends with a single startDiscovery.
        foregroundRecoveryJob = scope.launch {
            previousJob?.join()
            if (isForeground) {
                startDiscovery()
            } else {
                stopDiscovery()
            }
        }
    }

    /**
     * Returns true only if both guards pass and the gateway call succeeds. isDiscovering is set
     * before the call and rolled back on failure.
     */
    internal suspend fun startDiscovery(): Boolean {
        return discoveryMutex.withLock {
            // 双条件守卫：后台或 WiFi 不可用时不启动发现。
            if (!isAppForeground || !isWifiAvailable) return@withLock false
            _state.update { current ->
                current.copy(isDiscovering = true, lastError = null)
            }

            gateway.startDiscovery().onFailure { throwable ->
                val error = (throwable as? TcastException)?.error ?: TcastError.DiscoveryStartFailed
                _state.update { current ->
                    current.copy(
                        isDiscovering = false,
                        lastError = error,
                    )
                }
                _effects.emit(TcastEffect.ShowError(error))
            }.isSuccess
        }
    }

    /**
     * Not gated by foreground or Wi-Fi. isDiscovering is cleared only on success; on failure it
     * keeps its value and the error is stored and emitted.
     */
    internal suspend fun stopDiscovery() {
        discoveryMutex.withLock {
            gateway.stopDiscovery().onSuccess {
                _state.update { current -> current.copy(isDiscovering = false) }
            }.onFailure { throwable ->
                val error = (throwable as? TcastException)?.error ?: TcastError.DiscoveryStopFailed
                _state.update { current -> current.copy(lastError = error) }
                _effects.emit(TcastEffect.ShowError(error))
            }
        }
    }

    /**
     * The Connecting state is published before the gateway call. A silent attempt keeps the
     * existing lastError and never emits ShowError, so failures of auto-connects stay invisible.
     */
    internal suspend fun connect(device: TcastDevice, silent: Boolean = false) {
        _state.update { current ->
            current.copy(
                connectionState = TcastConnectionState.Connecting(device, isSilent = silent),
                lastError = if (silent) current.lastError else null,
            )
        }
        gateway.connect(device.ip, device.name).onSuccess {
            // The key is the device name, or the IP when the name is blank.
            val key = deviceKey(device)
            autoReconnectFailureCount.remove(key)
            // 连接成功后取消首次自动连接定时器。
            firstBurstJob?.cancel()
            firstBurstJob = null
            _state.update { current ->
                val nextDevices = if (current.devices.any { it.ip == device.ip }) {
                    current.devices.map { it.copy(isConnected = it.ip == device.ip) }
                } else {
                    current.devices.map { it.copy(isConnected = false) } +
                        device.copy(isConnected = true)
                }
                current.copy(
                    connectionState = TcastConnectionState.Connected(device),
                    devices = nextDevices,
                )
            }
            rememberLastConnected(device)
            // 非静默连接成功后清除本次进程的主动断开标记。
            if (!silent) {
                userDisconnectedThisSession = false
            }
            _effects.emit(TcastEffect.ConnectionCompleted(device))
        }.onFailure {
            val failed = TcastError.ConnectFailed(device.ip, device.name)
            _state.update { current ->
                current.copy(
                    connectionState = TcastConnectionState.Disconnected,
                    // 静默连接失败时保留原有错误，不提示用户。
                    lastError = if (silent) current.lastError else failed,
                )
            }
            // 把该设备加入冷却表。
            markRecentFailure(device)
            // 静默连接连续失败达到上限后放弃自动重连，并清除上次连接设备。
            if (silent) {
                val key = deviceKey(device)
                // A blank key is never counted. With AUTO_RECONNECT_MAX = 3, failures 1 and 2 are
                // only logged. The third resets the count and forgets the last device, so later
                // DeviceOnline events no longer auto-reconnect.
                if (!key.isBlank()) {
                    val cur = autoReconnectFailureCount[key] ?: 0
                    val next = cur + 1
                    autoReconnectFailureCount[key] = next
                    KmpLogUtils.d("TcastStore", "silent connect failed: key=$key count=$next/${AUTO_RECONNECT_MAX}")
                    if (next >= AUTO_RECONNECT_MAX) {
                        KmpLogUtils.w("TcastStore", "auto-reconnect: give up key=$key after $next failures")
                        autoReconnectFailureCount.remove(key)
                        forgetLastConnected()
                    }
                }
            } else {
                _effects.emit(TcastEffect.ShowError(failed))
            }
        }
    }

    /**
     * 设备标识：优先使用设备名，设备名为空时使用 IP。
     */
    private fun deviceKey(device: TcastDevice): String = if (device.name.isBlank()) device.ip else device.name

    /**
     * 断开连接。byUser=true 时清除「上次连接设备」，
     * 之后不会再自动重连到该设备。
     */
    internal suspend fun disconnect(byUser: Boolean) {
        // 用户主动断开：清除上次连接设备，并阻止本次进程内的首次自动连接。
        if (byUser) {
            // Setting firstBurstConsumed makes maybeScheduleFirstBurst return at its first check
            // for the rest of the session, unless clearDevices resets it.
            forgetLastConnected()
            userDisconnectedThisSession = true
            firstBurstJob?.cancel()
            firstBurstJob = null
            firstBurstConsumed = true
        }
        // Captured before switching to Disconnecting, so a failed disconnect can restore the exact
        // previous state.
        val previousState = _state.value.connectionState
        _state.update { current ->
            current.copy(
                connectionState = TcastConnectionState.Disconnecting,
            )
        }

        // Data tied to the connection (connectInfo, vodCp) is cleared together with the connected
        // flags.
        gateway.disconnect().onSuccess {
            _state.update { current ->
                current.copy(
                    connectionState = TcastConnectionState.Disconnected,
                    devices = current.devices.map { it.copy(isConnected = false) },
                    connectInfo = null,
                    vodCp = null,
                )
            }
        }.onFailure {
            val failed = TcastError.DisconnectFailed
            _state.update { current ->
                current.copy(
                    connectionState = previousState,
                    lastError = failed,
                )
            }
            _effects.emit(TcastEffect.ShowError(failed))
        }
    }

    internal fun enqueueCommand(command: TcastRequestCommand) {
        // Appending and checking drainJob under one lock means a command is either taken by the
        // running drainer's next loop or starts a new drainer. It is never stranded in the queue.
        synchronized(commandLock) {
            pendingCommands.addLast(command)
            val currentJob = drainJob
            if (currentJob == null || !currentJob.isActive) {
                drainJob = scope.launch {
                    drainQueue()
                }
            }
        }
    }

    /**
     * Sends commands one at a time in FIFO order. A failed Result or a thrown exception is stored
     * as lastError and emitted, and the loop continues with the next command.
     */
    private suspend fun drainQueue() {
        while (true) {
            val command = synchronized(commandLock) {
                if (pendingCommands.isEmpty()) {
                    drainJob = null
                    // This return is inside an inline synchronized block, so it leaves drainQueue
                    // itself while still holding the lock that clears drainJob.
                    return
                }
                pendingCommands.removeFirst()
            }

            try {
                val result = gateway.sendCommand(command)
                if (result.isFailure) {
                    val error = (result.exceptionOrNull() as? TcastException)?.error
                        ?: TcastError.Unknown(result.exceptionOrNull()?.message)
                    _state.update { current -> current.copy(lastError = error) }
                    _effects.emit(TcastEffect.ShowError(error))
                }
            } catch (e: Exception) {
                val error = TcastError.Unknown(e.message)
                _state.update { current -> current.copy(lastError = error) }
                _effects.emit(TcastEffect.ShowError(error))
            }

            // Spaces consecutive commands 100 ms apart. The drainer also waits after the last
            // command before it finds the queue empty.
            delay(100)
        }
    }

    internal suspend fun sendRemoteAction(action: RemoteAction) {
        // Actions the mapper maps to null are dropped. Both remote helpers only queue the command
        // and return without waiting for it to be sent.
        val command = TcastRemoteCommandMapper.fromAction(action) ?: return
        enqueueCommand(command)
    }

    internal suspend fun sendRemoteGesture(gesture: RemoteGesture) {
        enqueueCommand(TcastRemoteCommandMapper.fromGesture(gesture))
    }

    /**
     * 清除上次连接设备（内存与持久化）及静默连接失败计数。
     */
    private fun forgetLastConnected() {
        // Clears failure counts for every key, not just the remembered one. The persistent clear
        // runs asynchronously on the scope.
        lastConnectedKey = null
        autoReconnectFailureCount.clear()
        lastConnectedSource?.let { source ->
            scope.launch { source.clear() }
        }
    }

    internal suspend fun handleEvent(event: TcastEvent) {
        when (event) {
            is TcastEvent.DeviceOnline -> {
                // Device timestamps are epoch seconds, unlike the millisecond values used for
                // failure cooldown.
                val now = Clock.System.now().epochSeconds
                val incomingDevice = event.device.copy(timestamp = now)

                // 设备重新上线时取消其待执行的离线移除。
                synchronized(offlineJobsLock) { offlineRemoveJobs.remove(incomingDevice.ip)?.cancel() }

                _state.update { current ->
                    val connectedIp = (current.connectionState as? TcastConnectionState.Connected)?.device?.ip
                    // isConnected comes from the current connection state, not from the event.
                    val mergedDevice = incomingDevice.copy(isConnected = incomingDevice.ip == connectedIp)

                    val deviceMap = current.devices.associateBy { it.ip }
                    val previousDevice = deviceMap[mergedDevice.ip]
                    // When nothing shown in the list changed, returning current keeps the
                    // StateFlow value equal, so no new state is emitted. In that case the
                    // refreshed timestamp is not stored.
                    if (previousDevice != null &&
                        previousDevice.name == mergedDevice.name &&
                        previousDevice.mac == mergedDevice.mac &&
                        previousDevice.isConnected == mergedDevice.isConnected
                    ) {
                        return@update current
                    }

                    // Replaces or adds the entry for this IP, then sorts by name and then IP.
                    // Devices named "B" and "A" end up ordered A, B; two devices named "A" are
                    // ordered by IP.
                    val nextDevices = deviceMap.toMutableMap().apply {
                        put(mergedDevice.ip, mergedDevice)
                    }.values.sortedWith(compareBy({ it.name }, { it.ip }))
                    current.copy(devices = nextDevices)
                }
                // 上次连接的设备重新上线且不在失败冷却期 → 静默自动重连。
                tryAutoReconnect(incomingDevice)
                // Runs after tryAutoReconnect. If that already set Connecting, the Disconnected
                // check here stops the first-burst timer from being scheduled.
                maybeScheduleFirstBurst()
            }

            is TcastEvent.DeviceOffline -> {
                // Ignore blank-IP events; their entries could never be removed again.
                if (event.ip.isBlank()) {
                    // Such an event is only logged; no removal is scheduled.
                    KmpLogUtils.w("TcastStore", "ignore DeviceOffline with blank ip")
                    return
                }
                // 离线 5 秒后才从列表移除；期间重新上线会取消移除。
                val removeJob = scope.launch {
                    // 5 s grace period. A DeviceOnline for the same IP within it cancels this job.
                    delay(5000L)
                    val isCurrent = synchronized(offlineJobsLock) {
                        // The identity check lets only the job still registered for this IP remove
                        // the device. A superseded or unregistered job does nothing.
                        if (offlineRemoveJobs[event.ip] === coroutineContext[Job]) {
                            offlineRemoveJobs.remove(event.ip)
                            true
                        } else {
                            false
                        }
                    }
                    if (!isCurrent) return@launch
                    _state.update { current ->
                        val connectedIp = (current.connectionState as? TcastConnectionState.Connected)?.device?.ip
                        // If the removed device was the connected one, the connection state drops
                        // to Disconnected. Other devices' flags are left as they are.
                        val shouldDisconnect = connectedIp == event.ip
                        current.copy(
                            devices = current.devices.filterNot { it.ip == event.ip },
                            connectionState = if (shouldDisconnect) {
                                TcastConnectionState.Disconnected
                            } else {
                                current.connectionState
                            },
                        )
                    }
                }
                // put returns the job it replaced, which is cancelled, so repeated offline events
                // restart the 5 s timer instead of stacking.
                synchronized(offlineJobsLock) { offlineRemoveJobs.put(event.ip, removeJob)?.cancel() }
            }

            is TcastEvent.Connected -> {
                _state.update { current ->
                    val connectingDevice = (current.connectionState as? TcastConnectionState.Connecting)?.device
                    val oldConnectedDevice = (current.connectionState as? TcastConnectionState.Connected)?.device
                    // Priority is the device being connected, then the current connected device,
                    // then the event's device. For Connecting(A) with an event for B, A becomes
                    // Connected.
                    val targetDevice = connectingDevice ?: oldConnectedDevice ?: event.device

                    // Keep a known functionCode from the device list if the target device has none.
                    val safeTargetDevice = if (targetDevice.functionCode == null) {
                        // Falls back to a list entry with the same IP that has a functionCode;
                        // otherwise the target is used unchanged.
                        current.devices.find { it.ip == targetDevice.ip && it.functionCode != null } ?: targetDevice
                    } else {
                        targetDevice
                    }

                    // Same marking as in connect: only this IP is flagged connected, and it is
                    // appended if missing. The event also clears lastError.
                    val nextDevices = if (current.devices.any { it.ip == safeTargetDevice.ip }) {
                        current.devices.map { it.copy(isConnected = it.ip == safeTargetDevice.ip) }
                    } else {
                        current.devices.map { it.copy(isConnected = false) } +
                            safeTargetDevice.copy(isConnected = true)
                    }
                    current.copy(
                        connectionState = TcastConnectionState.Connected(safeTargetDevice),
                        devices = nextDevices,
                        lastError = null,
                    )
                }
            }

            is TcastEvent.Disconnected -> {
                // Clears the same fields as a successful user disconnect, but keeps
                // lastConnectedKey, so the device can still be auto-reconnected later.
                _state.update { current ->
                    current.copy(
                        connectionState = TcastConnectionState.Disconnected,
                        devices = current.devices.map { it.copy(isConnected = false) },
                        connectInfo = null,
                        vodCp = null,
                    )
                }
            }

            is TcastEvent.CommandFailed -> {
                // Both failure events store the error and emit ShowError, like other non-silent
                // errors.
                _state.update { current -> current.copy(lastError = event.error) }
                _effects.emit(TcastEffect.ShowError(event.error))
            }

            is TcastEvent.ErrorOccurred -> {
                _state.update { current -> current.copy(lastError = event.error) }
                _effects.emit(TcastEffect.ShowError(event.error))
            }

            is TcastEvent.CommandSent -> Unit

            is TcastEvent.CommandMessage -> {
                // 消息格式为 "类型>>字段1>>字段2..."；首段不是数字时使用 event.type。
                val fields = event.data.decodeToString(0, event.size).split(">>")
                // Only the first size bytes are decoded. "12>>a>>b" gives type 12 and fields [a,
                // b]. "x>>a" gives event.type and fields [a]; the first segment is dropped even
                // when it is not numeric. Empty data gives event.type and no fields.
                val messageType = fields.firstOrNull()?.toIntOrNull() ?: event.type
                val commandFields = fields.drop(1)
                // Messages that fromMessage does not map are ignored.
                TcastResponseCommand.fromMessage(messageType, commandFields)?.let { command ->
                    handleResponse(event.ip, command)
                }
            }
        }
    }

    /**
     * Connect and VOD responses are stored in state. Every other response goes out as a TvResponse
     * effect tagged with the sender's IP.
     */
    private suspend fun handleResponse(ip: String, response: TcastResponseCommand) {
        when (response) {
            is TcastResponseCommand.ConnectResponse -> {
                _state.update { current -> current.copy(connectInfo = response) }
            }
            is TcastResponseCommand.VodCpResponse -> {
                // A blank value is stored as null.
                val vodCp = response.vodCp.takeUnless { it.isBlank() }
                KmpLogUtils.d("TcastStore", "VodCpResponse: vodCp=$vodCp")
                _state.update { current -> current.copy(vodCp = vodCp) }
            }
            else -> {
                _effects.emit(
                    TcastEffect.TvResponse(
                        ip = ip,
                        response = response,
                    ),
                )
            }
        }
    }

    /**
     * Expiry is lazy. A failure at time T reports cooldown until T+5000 ms; the first check after
     * that removes the entry and returns false.
     */
    private fun isInFailureCooldown(key: String): Boolean {
        val failedAtMillis = recentFailedKeys[key] ?: return false
        val nowMillis = Clock.System.now().toEpochMilliseconds()
        if (nowMillis - failedAtMillis < RECENT_FAILURE_COOLDOWN_MS) return true
        recentFailedKeys.remove(key)
        return false
    }

    private fun markRecentFailure(device: TcastDevice) {
        val key = deviceKey(device)
        // With a blank key, no cooldown entry is recorded.
        if (key.isBlank()) return
        val nowMillis = Clock.System.now().toEpochMilliseconds()
        recentFailedKeys[key] = nowMillis
    }

    /**
     * 从未记录上次连接设备、本次进程未主动断开且当前未连接时，启动一次首次自动连接定时器：
     * 6 秒后若仍满足条件且只发现一台设备，则静默连接该设备。
     */
    private fun maybeScheduleFirstBurst() {
        // Returns early unless all preconditions hold. No second timer is started while one is
        // active.
        if (firstBurstConsumed) return
        if (userDisconnectedThisSession) return
        if (lastConnectedKey != null) return
        if (_state.value.connectionState !is TcastConnectionState.Disconnected) return
        if (firstBurstJob?.isActive == true) return
        // Marked before launching, so at most one timer runs per cycle until clearDevices resets
        // the flag.
        firstBurstConsumed = true
        firstBurstJob = scope.launch {
            delay(FIRST_SWEEP_BURST_WINDOW_MS)
            // Conditions are re-checked after the 6 s window. With zero or two or more devices
            // found, or a connection made in the meantime, nothing happens.
            val current = _state.value
            if (lastConnectedKey != null) return@launch
            if (current.connectionState !is TcastConnectionState.Disconnected) return@launch
            if (current.devices.size != 1) return@launch
            val target = current.devices.first()
            KmpLogUtils.d("TcastStore", "first-burst auto-connect: ip=${target.ip} name=${target.name}")
            // Goes through dispatch, so the silent connect runs in a newly launched coroutine.
            dispatch(TcastAction.Connect(target, silent = true))
        }
    }

    /**
     * 连接成功后写入 [lastConnectedKey] 并异步持久化；
     * 同时清除该设备的失败标记和失败计数。
     */
    private fun rememberLastConnected(device: TcastDevice) {
        val key = deviceKey(device)
        // A blank key is not remembered, and its cooldown and count are left as they are.
        if (key.isBlank()) return
        recentFailedKeys.remove(key)
        autoReconnectFailureCount.remove(key)
        lastConnectedKey = key
        lastConnectedSource?.let { source ->
            scope.launch { source.save(key) }
        }
    }

    /**
     * 静默自动重连条件：
     * - a) DeviceOnline 的设备即上次连接设备
     * - b) 该设备不在失败冷却期内
     * - c) 当前为 Disconnected 态
     */
    private fun tryAutoReconnect(device: TcastDevice) {
        // The cheap checks run before the lock. Returning at any of them leaves the state
        // untouched.
        val lastKey = lastConnectedKey ?: return
        val key = deviceKey(device)
        if (lastKey != key) return
        if (isInFailureCooldown(key)) return
        if (_state.value.connectionState !is TcastConnectionState.Disconnected) return
        // tryLock does not wait: a concurrent call returns immediately instead of queueing a
        // second reconnect.
        if (!autoReconnectMutex.tryLock()) return
        try {
            // 持锁后再确认一次连接状态。
            if (_state.value.connectionState !is TcastConnectionState.Disconnected) return
            KmpLogUtils.d("TcastStore", "auto-reconnect: dispatch Connect for key=$key ip=${device.ip}")
            // Connecting is published synchronously, before the launched connect runs, so further
            // DeviceOnline events stop at the Disconnected check.
            _state.update { current ->
                current.copy(connectionState = TcastConnectionState.Connecting(device, isSilent = true))
            }
            dispatch(TcastAction.Connect(device, silent = true))
        } finally {
            autoReconnectMutex.unlock()
        }
    }

    /**
     * Cancels every job the store holds, then event collection, then releases the gateway. The
     * scope itself is not cancelled, so already-launched save or clear calls can still run.
     */
    override fun release() {
        foregroundRecoveryJob?.cancel()
        firstBurstJob?.cancel()
        networkJobs.forEach { it.cancel() }
        synchronized(commandLock) { drainJob?.cancel() }
        synchronized(offlineJobsLock) {
            offlineRemoveJobs.values.forEach { it.cancel() }
            offlineRemoveJobs.clear()
        }
        eventJob.cancel()
        gateway.release()
    }

    private companion object {
        /**
         * Three consecutive silent failures before giving up, 5 s of failure cooldown, and a 6 s
         * first-burst window.
         */
        const val AUTO_RECONNECT_MAX = 3
        const val RECENT_FAILURE_COOLDOWN_MS = 5000L
        const val FIRST_SWEEP_BURST_WINDOW_MS = 6000L
    }
}
