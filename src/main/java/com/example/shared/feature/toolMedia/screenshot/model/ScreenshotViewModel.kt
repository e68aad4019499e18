/*
 * Runs a TV screenshot screen. takeScreenshot checks for a connected device, clears the previous
 * image and sends a screenshot command through the shared TcastStore. The TV's reply arrives
 * separately on the store's effect stream, where a ShotPicResponse makes the code download the
 * picture, keep its bytes and publish a URL for display. The loading flag is set when the request
 * is sent and cleared only when that reply is handled or the screenshot is cleared. The kept bytes
 * feed saveScreenshotToGallery, and the published URL gates the share sheet.
 */
package com.example.shared.feature.toolMedia.screenshot.model

import androidx.lifecycle.viewModelScope
import com.example.shared.base.viewModel.BaseViewModel
import com.example.shared.base.viewModel.UiEvent
import com.example.shared.feature.toolMedia.screenshot.dataSource.ScreenshotDataSource
import com.example.shared.foundation.utils.KmpLogUtils
import com.example.shared.platform.PlatformImageSaver
import com.example.shared.tcastprotocol.model.TcastConnectionState
import com.example.shared.tcastprotocol.model.TcastDevice
import com.example.shared.tcastprotocol.model.TcastRequestCommand
import com.example.shared.tcastprotocol.model.TcastResponseCommand
import com.example.shared.tcastprotocol.store.TcastAction
import com.example.shared.tcastprotocol.store.TcastEffect
import com.example.shared.tcastprotocol.store.TcastState
import com.example.shared.tcastprotocol.store.TcastStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.datetime.Clock

/**
 * 电视截屏功能 ViewModel
 */
@OptIn(kotlin.time.ExperimentalTime::class)
class ScreenshotViewModel(
    private val tcastStore: TcastStore,
    private val screenshotDataSource: ScreenshotDataSource,
    private val imageSaver: PlatformImageSaver
) : BaseViewModel() {

    companion object {
        private const val TAG = "ScreenshotViewModel"
    }

    // 截屏相关状态
    private var _screenshotBytes: ByteArray? = null
    /**
     * Null means nothing to show. It is set only after a successful download.
     */
    private val _screenshotImageUrl = MutableStateFlow<String?>(null)
    val screenshotImageUrl: StateFlow<String?> = _screenshotImageUrl.asStateFlow()
    private val _isScreenshotLoading = MutableStateFlow(false)
    val isScreenshotLoading: StateFlow<Boolean> = _isScreenshotLoading.asStateFlow()
    private val _showShareSheet = MutableStateFlow(false)
    val showShareSheet: StateFlow<Boolean> = _showShareSheet.asStateFlow()

    // connectedDevice is derived from TcastStore
    private val _connectedDevice = MutableStateFlow<TcastDevice?>(
        extractDevice(tcastStore.state.value)
    )
    val connectedDevice: StateFlow<TcastDevice?> = _connectedDevice.asStateFlow()

    /**
     * Both collectors run for the ViewModel's lifetime. The device mirror updates only when the
     * extracted device actually changes.
     */
    init {
        viewModelScope.launch {
            tcastStore.state.map { extractDevice(it) }.distinctUntilChanged().collect { device ->
                _connectedDevice.value = device
            }
        }
        // Only TvResponse effects are handled. Every other effect kind is ignored here.
        viewModelScope.launch {
            tcastStore.effects.collect { effect ->
                if (effect is TcastEffect.TvResponse) {
                    handleTVResponse(effect.response)
                }
            }
        }
    }

    /**
     * Any state other than Connected gives null, so takeScreenshot treats it as not connected.
     */
    private fun extractDevice(state: TcastState): TcastDevice? {
        return when (val cs = state.connectionState) {
            is TcastConnectionState.Connected -> cs.device
            else -> null
        }
    }

    private suspend fun handleSnapshotResponse(code: Int?, picUrl: String) {
        KmpLogUtils.d(TAG, "handleSnapshotResponse code=$code, picUrl=$picUrl")
        // A null code also counts as failure. Null and codes other than 1, 2 and 3 end loading
        // without a toast.
        if (code != 0) {
            when (code) {
                1 -> sendUiEvent(UiEvent.ShowToast("加载数据错误"))
                2 -> sendUiEvent(UiEvent.ShowToast("当前TV不支持此功能"))
                3 -> sendUiEvent(UiEvent.ShowToast("电视内存不足，请清理后重试"))
            }
            _isScreenshotLoading.value = false
            return
        }
        val result = screenshotDataSource.downloadScreenshot(picUrl)
        result.onSuccess { bytes ->
            _screenshotBytes = bytes
            // Appends a seconds timestamp so the URL differs between requests even when the TV
            // reuses the same picUrl. For example, a.png becomes a.png?t=<seconds>, and a.png?x=1
            // becomes a.png?x=1&t=<seconds>.
            val separator = if (picUrl.contains("?")) "&" else "?"
            _screenshotImageUrl.value = "$picUrl${separator}t=${Clock.System.now().epochSeconds}"
        }.onFailure { e ->
            KmpLogUtils.e(TAG, "下载截屏图片失败: ${e.message}")
            sendUiEvent(UiEvent.ShowToast("获取截屏图片失败"))
        }
        // Runs after both success and failure, so loading always ends once a reply with code 0 is
        // processed.
        _isScreenshotLoading.value = false
    }

    private fun handleTVResponse(response: TcastResponseCommand) {
        if (response is TcastResponseCommand.ShotPicResponse) {
            // The handler suspends while downloading, so it runs in a coroutine and does not block
            // effect collection.
            viewModelScope.launch {
                handleSnapshotResponse(response.code, response.picUrl)
            }
        }
    }

    // ========== 截屏相关方法 ==========

    fun takeScreenshot() {
        // A missing device and a device with an empty ip are both rejected.
        val ip = _connectedDevice.value?.ip
        if (ip.isNullOrEmpty()) {
            KmpLogUtils.w(TAG, "takeScreenshot: 未连接设备")
            sendUiEvent(UiEvent.ShowToast("请先连接电视"))
            return
        }
        // Clears the old image before the request so that share and save cannot use a stale
        // screenshot while the new one is pending.
        _isScreenshotLoading.value = true
        _screenshotImageUrl.value = null
        _screenshotBytes = null
        viewModelScope.launch(Dispatchers.IO) {
            tcastStore.dispatch(TcastAction.SendCommand(TcastRequestCommand.ShotPicCmd))
        }
    }

    /**
     * Does not cancel a request in flight. A reply that arrives later will still fill the image
     * back in.
     */
    fun clearScreenshot() {
        _screenshotImageUrl.value = null
        _screenshotBytes = null
        _isScreenshotLoading.value = false
    }

    fun dismissShareSheet() {
        _showShareSheet.value = false
    }

    fun requestShareScreenshot() {
        // Sharing is gated on the URL, whereas saving is gated on the downloaded bytes.
        if (_screenshotImageUrl.value.isNullOrBlank()) {
            KmpLogUtils.w(TAG, "requestShareScreenshot: screenshot url is empty")
            sendUiEvent(UiEvent.ShowToast("暂无可分享的截屏"))
            return
        }
        _showShareSheet.value = true
    }

    fun saveScreenshotToGallery() {
        val bytes = _screenshotBytes
        if (bytes == null) {
            KmpLogUtils.w(TAG, "saveScreenshotToGallery: no screenshot bytes")
            // Returns silently with no toast when there is nothing to save.
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val fileName = "Screenshot_${Clock.System.now().epochSeconds}.png"
                imageSaver.saveImage(bytes, fileName)
                // Toasts are sent on the Main dispatcher because the save itself runs on IO.
                withContext(Dispatchers.Main) {
                    sendUiEvent(UiEvent.ShowToast("图片已保存到相册"))
                }
            } catch (e: Exception) {
                KmpLogUtils.e(TAG, "Failed to save snapshot: ${e.message}")
                withContext(Dispatchers.Main) {
                    sendUiEvent(UiEvent.ShowToast("保存失败"))
                }
            }
        }
    }
}
