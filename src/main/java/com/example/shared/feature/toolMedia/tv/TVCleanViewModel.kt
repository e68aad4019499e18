/*
 * Bridges a TV cleaning screen to a shared TcastStore: it sends clean and storage-query commands
 * to the connected TV and exposes the results as read-only StateFlows. Two coroutines started in
 * init run for the ViewModel's lifetime. One copies TVSpaceResponse effects into the storage
 * flows. The other mirrors the store's connection state into the device IP and name. Public
 * actions read the store's current connection before sending anything, so commands go out only
 * while a device is connected.
 */
package com.example.shared.feature.toolMedia.tv

import androidx.lifecycle.viewModelScope
import com.example.shared.base.viewModel.BaseViewModel
import com.example.shared.base.viewModel.UiEvent
import com.example.shared.tcastprotocol.model.TcastConnectionState
import com.example.shared.tcastprotocol.model.TcastRequestCommand
import com.example.shared.tcastprotocol.model.TcastResponseCommand
import com.example.shared.tcastprotocol.store.TcastAction
import com.example.shared.tcastprotocol.store.TcastEffect
import com.example.shared.tcastprotocol.store.TcastStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * TV清理工具 ViewModel
 *
 * 处理TV设备的一键加速、深度清理和网络检测功能
 * 订阅 tcastStore 的 effects 与 state，不直接赋值 Store 状态
 */
class TVCleanViewModel(private val tcastStore: TcastStore) : BaseViewModel() {

    // 当前连接的设备IP
    private val _currentConnectedDeviceIp = MutableStateFlow("")
    /**
     * Set only by the connection mirror in init; it holds an empty string whenever the store is
     * not in the Connected state.
     */
    val currentConnectedDeviceDeviceIp: StateFlow<String> = _currentConnectedDeviceIp.asStateFlow()
    // 当前连接的设备名称
    private val _currentConnectedDeviceName = MutableStateFlow("")
    val currentConnectedDeviceName: StateFlow<String> = _currentConnectedDeviceName.asStateFlow()
    // TV清理加载状态
    private val _tvCleanLoading = MutableStateFlow(false)
    /**
     * True only during the fixed two-second window that follows a speed-up request.
     */
    val tvCleanLoading: StateFlow<Boolean> = _tvCleanLoading.asStateFlow()
    // TV磁盘总大小
    private val _tvStorageTotalSize = MutableStateFlow(0L)
    val tvStorageTotalSize: StateFlow<Long> = _tvStorageTotalSize.asStateFlow()
    // TV磁盘可用大小
    private val _tvStorageAvailableSize = MutableStateFlow(0L)
    val tvStorageAvailableSize: StateFlow<Long> = _tvStorageAvailableSize.asStateFlow()
    // TV磁盘信息是否已加载
    private val _tvStorageLoaded = MutableStateFlow(false)
    /**
     * Becomes true only when a TVSpaceResponse effect arrives, and goes back to false only through
     * resetTvCleanState.
     */
    val tvStorageLoaded: StateFlow<Boolean> = _tvStorageLoaded.asStateFlow()

    // 显示"前往电视端操作"弹窗
    private val _showOperateOnTvDialog = MutableStateFlow(false)
    val showOperateOnTvDialog: StateFlow<Boolean> = _showOperateOnTvDialog.asStateFlow()

    init {
        // 订阅 Store 副作用，处理 TVSpaceResponse 等一次性事件
        viewModelScope.launch {
            // Effects other than TvResponse are ignored here.
            tcastStore.effects.collect { effect ->
                if (effect is TcastEffect.TvResponse) {
                    handleTvSpaceResponse(effect)
                }
            }
        }
        // 从 Store 镜像连接设备信息
        viewModelScope.launch {
            // distinctUntilChanged means unrelated store updates do not rewrite these flows. Any
            // state other than Connected clears both the IP and the name to an empty string.
            tcastStore.state
                .map { it.connectionState }
                .distinctUntilChanged()
                .collect { conn ->
                    val connected = conn as? TcastConnectionState.Connected
                    _currentConnectedDeviceIp.value = connected?.device?.ip ?: ""
                    _currentConnectedDeviceName.value = connected?.device?.name ?: ""
                }
        }
    }

    private fun handleTvSpaceResponse(effect: TcastEffect.TvResponse) {
        val response = effect.response
        // Other response types carried by TvResponse are dropped. A newer storage response simply
        // overwrites the previous totals.
        if (response is TcastResponseCommand.TVSpaceResponse) {
            _tvStorageTotalSize.value = response.totalSpace
            _tvStorageAvailableSize.value = response.availableSpace
            _tvStorageLoaded.value = true
        }
    }

    /**
     * 清理TV设备
     * @param type 清理类型：0=一键加速，1=深度清理，2=网络检测
     */
    fun cleanUpTv(type: Int) {
        val conn = tcastStore.state.value.connectionState
        // When no device is connected, no command is sent and no loading or dialog state changes.
        if (conn !is TcastConnectionState.Connected) {
            sendUiEvent(UiEvent.ShowNotConnectDialog)
            return
        }

        // The send is launched without waiting for it, so the when block below runs at once,
        // before the command has been dispatched.
        viewModelScope.launch(Dispatchers.IO) {
            tcastStore.dispatch(TcastAction.SendCommand(TcastRequestCommand.TVGuardCmd(type)))
        }

        // A type outside 0 to 2 still sends TVGuardCmd but changes no local state.
        when (type) {
            TV_CLEAN_SPEED_UP -> {
                _tvCleanLoading.value = true
                viewModelScope.launch {
                    // After this delay, requestTvStorageInfo checks the connection again. If the
                    // device disconnected in the meantime, loading still clears but no storage
                    // query is sent.
                    delay(2000)
                    _tvCleanLoading.value = false
                    requestTvStorageInfo()
                }
            }
            TV_CLEAN_DEEP_CLEAN, TV_CLEAN_NETWORK_TEST -> {
                _showOperateOnTvDialog.value = true
            }
        }
    }

    /**
     * 请求TV磁盘信息
     */
    fun requestTvStorageInfo() {
        val conn = tcastStore.state.value.connectionState
        // Returns silently with no UI event, unlike cleanUpTv.
        if (conn !is TcastConnectionState.Connected) return

        viewModelScope.launch(Dispatchers.IO) {
            tcastStore.dispatch(
                TcastAction.SendCommand(
                    TcastRequestCommand.GetTVSpaceCmd(1)
                )
            )
        }
    }

    /**
     * 重置TV清理状态
     */
    fun resetTvCleanState() {
        // tvCleanLoading and any pending speed-up coroutine are left as they are. A storage
        // response that arrives after this reset sets the loaded flag to true again.
        _tvStorageLoaded.value = false
        _tvStorageTotalSize.value = 0L
        _tvStorageAvailableSize.value = 0L
        _showOperateOnTvDialog.value = false
    }

    /**
     * 关闭"前往电视端操作"弹窗
     */
    fun dismissOperateOnTvDialog() {
        _showOperateOnTvDialog.value = false
    }

    companion object {
        // TV清理类型常量
        const val TV_CLEAN_SPEED_UP = 0
        const val TV_CLEAN_DEEP_CLEAN = 1
        const val TV_CLEAN_NETWORK_TEST = 2
    }
}
