/*
 * Exposes the device list, discovery flag and connection state from TcastStore to the UI, and
 * turns user actions into store dispatches. These three flows are mapped from the store state and
 * started eagerly, so they hold current values before any collector subscribes. Connect and
 * disconnect requests run on the IO dispatcher behind one mutex and add device IPs to
 * loadingDevices. A collector started in init empties that set once the connection settles. A
 * second collector sends a report event for each new non-null connect info, so bindSource must be
 * called before that for the source to be included.
 */
package com.example.shared.feature.device.model

import androidx.lifecycle.viewModelScope
import com.example.shared.base.viewModel.BaseViewModel
import com.example.shared.feature.user.model.UserSessionManager
import com.example.shared.foundation.dataReport.DataReport
import com.example.shared.platform.NetworkMonitor
import com.example.shared.tcastprotocol.model.TcastConnectionState
import com.example.shared.tcastprotocol.model.TcastDevice
import com.example.shared.tcastprotocol.store.TcastAction
import com.example.shared.tcastprotocol.store.TcastStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * 设备搜索视图模型
 *
 * 负责设备搜索、连接管理、WiFi状态监控、数据上报
 * 连接操作并发安全：通过Mutex保证同时只有一个连接操作
 */
class DiscoverDeviceViewModel(
    private val tcastStore: TcastStore,
    private val networkMonitor: NetworkMonitor
) : BaseViewModel() {

    /** 页面来源，由外部注入 */
    internal var sourceString = ""

    /** 连接操作互斥锁，保证同一时刻只处理一个连接/断开操作 */
    private val connectMutex = Mutex()

    /** 设备列表（从Store状态派生） */
    val devices = tcastStore.state
        .map { it.devices }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /** 是否正在搜索设备 */
    val isSearching = tcastStore.state
        .map { it.isDiscovering }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /** 当前连接状态 */
    val connectionState = tcastStore.state
        .map { it.connectionState }
        .stateIn(viewModelScope, SharingStarted.Eagerly, TcastConnectionState.Disconnected)

    /** 正在连接/断开的设备IP集合（用于UI显示加载状态） */
    private val _loadingDevices = MutableStateFlow<Set<String>>(emptySet())
    val loadingDevices: StateFlow<Set<String>> = _loadingDevices.asStateFlow()

    init {
        // 监听连接状态变化，清除加载状态
        viewModelScope.launch {
            tcastStore.state
                .map { it.connectionState }
                .distinctUntilChanged()
                .collect { state ->
                    if (state is TcastConnectionState.Connected ||
                        state is TcastConnectionState.Disconnected
                    ) {
                        // Clears every IP, not just the device that settled. Other states leave
                        // the set as it is, and distinctUntilChanged keeps a repeated identical
                        // state from firing again.
                        _loadingDevices.update { emptySet() }
                    }
                }
        }
        // 收到连接信息后上报数据
        viewModelScope.launch {
            tcastStore.state
                .map { it.connectInfo }
                .distinctUntilChanged()
                .collect { response ->
                    if (response != null) {
                        // Login status is read at the moment of reporting, not when the connection
                        // started.
                        val user = UserSessionManager.currentUser.value
                        DataReport.event(
                            "3J8Y2A3XC1",
                            buildMap {
                                put("clienttype", response.clientType)
                                put("loginStatus", if (user == null) "0" else "1")
                                // An empty source leaves the key out instead of sending a blank
                                // value.
                                if (sourceString.isNotEmpty()) {
                                    put("source", sourceString)
                                }
                            }
                        )
                    }
                }
        }
    }

    /** WiFi是否已连接 */
    val isWifiConnected = networkMonitor.isNetworkAvailable

    /**
     * 绑定页面来源标识
     */
    fun bindSource(source: String) {
        this.sourceString = source
    }

    /**
     * 连接到设备
     * 如果已有设备连接，先断开旧连接再连接新设备
     * 通过Mutex保证并发安全，避免竞态条件
     */
    fun connectToDevice(device: TcastDevice) {
        viewModelScope.launch(Dispatchers.IO) {
            // Holding the lock across the state read and the dispatches stops two quick taps from
            // both acting on the same state.
            connectMutex.withLock {
                // Only a Connected state yields an IP; any other state gives null, so no
                // disconnect is sent first.
                val currentDeviceIp = (tcastStore.state.value.connectionState as? TcastConnectionState.Connected)?.device?.ip
                // Example: connected to A, user taps B. The set becomes {A, B}, then Disconnect
                // and Connect(B) are dispatched. Tapping A again skips the disconnect but still
                // dispatches Connect.
                if (currentDeviceIp != null && currentDeviceIp != device.ip) {
                    _loadingDevices.update { it + currentDeviceIp }
                    tcastStore.dispatch(TcastAction.Disconnect(true))
                }
                _loadingDevices.update { it + device.ip }
                tcastStore.dispatch(TcastAction.Connect(device))
            }
        }
    }

    /**
     * 断开设备连接
     * 通过Mutex保证并发安全
     */
    fun disconnectFromDevice(ip: String) {
        viewModelScope.launch(Dispatchers.IO) {
            connectMutex.withLock {
                // The IP stays in the set until the collector in init sees Connected or
                // Disconnected.
                _loadingDevices.update { it + ip }
                tcastStore.dispatch(TcastAction.Disconnect(true))
            }
        }
    }

    /**
     * 刷新设备搜索
     * 如果正在搜索则停止，否则开始搜索
     */
    fun refreshDevices() {
        // Reads the eagerly cached value, so the toggle follows the last store state this model
        // observed.
        if (isSearching.value) {
            tcastStore.dispatch(TcastAction.StopDiscovery)
        } else {
            tcastStore.dispatch(TcastAction.StartDiscovery)
        }
    }
}
