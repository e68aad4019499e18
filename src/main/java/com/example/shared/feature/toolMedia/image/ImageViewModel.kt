/*
 * Lets the user browse image albums page by page and mirrors the page on screen to a connected TV.
 * A permission check or request stores the permission state, and only Granted or Limited loads the
 * album list. Selecting an album calls resetRequest and then loadLimitImages, which appends each
 * fetched page to imageList. While casting, onPageChanged sends the new page to the TV: it builds
 * a local URL through serverManager and dispatches prepare and play commands to tcastStore. The
 * casting flag, connected IP and rotation state are shared across these paths, and
 * resetCastingState clears them on disconnect, a STOPPED response or a failed send.
 */
package com.example.shared.feature.toolMedia.image

import androidx.lifecycle.viewModelScope
import com.example.shared.base.http.KtorServerManager
import com.example.shared.base.viewModel.BaseViewModel
import com.example.shared.base.viewModel.UiEvent
import com.example.shared.feature.toolMedia.bean.MediaAlbum
import com.example.shared.feature.toolMedia.bean.MediaAsset
import com.example.shared.feature.toolMedia.bean.MediaPermissionCallback
import com.example.shared.feature.toolMedia.bean.PermissionMediaType
import com.example.shared.feature.toolMedia.bean.PermissionState
import com.example.shared.feature.toolMedia.bean.castResourceId
import com.example.shared.foundation.dataReport.DataReport
import com.example.shared.foundation.utils.KmpLogUtils
import com.example.shared.platform.MediaFetcher
import com.example.shared.platform.PlatformPermission
import com.example.shared.platform.getConnectedWifiIP
import com.example.shared.tcastprotocol.model.TcastConnectionState
import com.example.shared.tcastprotocol.model.TcastError
import com.example.shared.tcastprotocol.model.TcastRequestCommand
import com.example.shared.tcastprotocol.model.TcastResponseCommand
import com.example.shared.tcastprotocol.store.TcastAction
import com.example.shared.tcastprotocol.store.TcastEffect
import com.example.shared.tcastprotocol.store.TcastState
import com.example.shared.tcastprotocol.store.TcastStore
import java.util.concurrent.CancellationException
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 图片预览模块 ViewModel。
 */
class ImageViewModel(
    private val mediaFetcher: MediaFetcher,
    private val mediaPermissions: PlatformPermission,
    private val tcastStore: TcastStore,
    private val serverManager: KtorServerManager,
) : BaseViewModel() {

    /**
     * Holds NotDetermined until checkImagePermission or one of the request callbacks writes a
     * result.
     */
    private val _permissionState = MutableStateFlow<PermissionState>(PermissionState.NotDetermined)
    val permissionState: StateFlow<PermissionState> = _permissionState.asStateFlow()

    /**
     * Replaced only when a fetch succeeds, so a failed reload keeps the previous albums on screen.
     */
    private val _imagesThumb = MutableStateFlow<List<MediaAlbum>>(emptyList())
    val imagesThumb: StateFlow<List<MediaAlbum>> = _imagesThumb.asStateFlow()

    /**
     * Checked by loadImages before it launches, so a call that arrives while a load is running is
     * skipped.
     */
    private val _isLoadingAlbums = MutableStateFlow(false)
    val isLoadingAlbums: StateFlow<Boolean> = _isLoadingAlbums.asStateFlow()

    /**
     * 判断权限是否允许访问媒体资源。
     */
    private fun canAccessMedia(state: PermissionState): Boolean {
        // Limited access also counts, so a partial photo selection still loads the albums it
        // allows.
        return state == PermissionState.Granted || state == PermissionState.Limited
    }

    /**
     * Zero-based index of the next page to fetch. A successful fetch raises it by one and
     * resetRequest sets it back to 0.
     */
    private var page = 0

    /**
     * Kept so resetRequest can cancel an in-flight page load before it switches albums.
     */
    private var loadJob: Job? = null

    // 存储图片列表
    private val _imageList = MutableStateFlow<List<MediaAsset>>(emptyList())
    val imageList: StateFlow<List<MediaAsset>> = _imageList.asStateFlow()

    // 分页是否正在加载的标志
    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    // 结束请求，所有分页结束
    private val _isEndReached = MutableStateFlow(false)
    val isEndReached: StateFlow<Boolean> = _isEndReached.asStateFlow()
    /**
     * The album whose pages imageList holds. Page loads compare against it, so results for an
     * album the user has left are dropped.
     */
    private var currentMediaId = ""

    // TV cast and rotation state.
    private val _isCastingToTv = MutableStateFlow(false)
    val isCastingToTv: StateFlow<Boolean> = _isCastingToTv.asStateFlow()

    /**
     * Seeded synchronously from the store's current state, so casting calls made before the
     * collectors run already see the IP. An empty string means no TV is connected.
     */
    private val _connectedIp = MutableStateFlow(extractIp(tcastStore.state.value))
    val connectedIp: StateFlow<String> = _connectedIp.asStateFlow()
    private val _previewRotationDeg = MutableStateFlow(0f)
    val previewRotationDeg: StateFlow<Float> = _previewRotationDeg.asStateFlow()
    /**
     * Built as "<tv ip>_<asset id>" for the last image sent. A request with the same key and no
     * forceSend is skipped.
     */
    private var lastSentImageKey: String = ""
    /**
     * Page whose cast could not go out yet. retryPendingCast resends it, and a successful send or
     * a reset clears it.
     */
    private var pendingCastPageIndex: Int? = null
    /**
     * Cycles 1, 2, 3, 4, 1 and is sent with each rotate command.
     */
    private var rotateOrder = 1
    /**
     * Starts at -1 so the first real page, including page 0, always counts as a change.
     */
    private var lastObservedPage = -1

    init {
        // Runs after the fields above are set, because the collectors it launches write to them.
        observeConnectionState()
    }

    /**
     * 从协议层连接状态中提取可用 IP。
     */
    private fun extractIp(state: TcastState): String {
        // Any state other than Connected, or a device without an ip, yields an empty string.
        return (state.connectionState as? TcastConnectionState.Connected)?.device?.ip.orEmpty()
    }

    /**
     * 处理 TV 返回值，仅在返回 PLAYING/STOPPED 时更新投屏状态。
     */
    private fun handleTVResponse(response: TcastResponseCommand) {
        when (response) {
            is TcastResponseCommand.TVSetStateResponse -> {
                // Only image responses matter here. Any other state string leaves the casting flag
                // as it is.
                if (response.type != "Image") return
                when (response.state) {
                    "PLAYING" -> _isCastingToTv.value = true
                    "STOPPED" -> resetCastingState()
                }
            }
            else -> Unit
        }
    }

    /**
     * 加载图片相册列表。
     */
    private fun loadImages() {
        if (_isLoadingAlbums.value) return

        viewModelScope.launch {
            _isLoadingAlbums.value = true
            try {
                // The result and the log are written on the Main dispatcher, and the finally block
                // clears the loading flag even after a failure.
                val images = mediaFetcher.getImageAlbums()

                withContext(Dispatchers.Main) {
                    _imagesThumb.value = images
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    KmpLogUtils.e(
                        ImageViewModel.TAG,
                        "加载图片相册失败: ${e.message}"
                    )
                }
            } finally {
                withContext(Dispatchers.Main) {
                    _isLoadingAlbums.value = false
                }
            }
        }
    }

    /**
     * 监听连接状态与 TV 响应流。
     */
    private fun observeConnectionState() {
        viewModelScope.launch {
            // distinctUntilChanged means only a change of connection state is seen. Leaving
            // Connected while casting resets the cast.
            tcastStore.state.map { it.connectionState }.distinctUntilChanged().collect { state ->
                if (state !is TcastConnectionState.Connected && _isCastingToTv.value) {
                    resetCastingState()
                }
            }
        }

        viewModelScope.launch {
            // Keeps _connectedIp in step with the store, so every casting guard reads the latest
            // TV address.
            tcastStore.state.map { extractIp(it) }.distinctUntilChanged().collect { ip ->
                _connectedIp.value = ip
            }
        }

        viewModelScope.launch {
            tcastStore.effects.collect { effect ->
                when (effect) {
                    is TcastEffect.TvResponse -> handleTVResponse(effect.response)
                    is TcastEffect.ShowError -> {
                        // Only a failed command send ends the cast. Other errors are just logged.
                        if (effect.error is TcastError.SendCommandFailed) {
                            resetCastingState()
                        }
                        KmpLogUtils.e("ImageViewModel", "TV Error: ${effect.error}")
                    }
                    else -> Unit
                }
            }
        }
    }

    /**
     * 重置投屏状态与缓存。
     */
    private fun resetCastingState() {
        // Clearing lastSentImageKey means the next send repeats even the same image, and the
        // preview rotation returns to 0 along with rotateOrder.
        _isCastingToTv.value = false
        lastSentImageKey = ""
        pendingCastPageIndex = null
        rotateOrder = 1
        _previewRotationDeg.value = 0f
    }

    /**
     * 发送图片到 TV（按页）。
     */
    private suspend fun sendImageToTvInternal(
        pageIndex: Int,
        openDiscoverWhenDisconnected: Boolean,
        forceSend: Boolean,
    ) {
        // The checks run in a fixed order: TV IP, loaded asset, local Wi-Fi IP, dedupe key, then
        // URL. The first three record the page as pending for a later retry.
        val ip = _connectedIp.value
        if (ip.isEmpty()) {
            // 记录等待投屏的页，待连接后自动补发
            pendingCastPageIndex = pageIndex
            if (openDiscoverWhenDisconnected) {
                sendUiEvent(UiEvent.ShowDiscoverDeviceSheet)
            }
            return
        }
        // The requested page may be beyond what has been loaded so far, so it is kept as pending
        // rather than dropped.
        val asset = _imageList.value.getOrNull(pageIndex) ?: run {
            pendingCastPageIndex = pageIndex
            return
        }
        // The phone's Wi-Fi address becomes the host in the play URL, so the TV fetches the image
        // from serverManager on this device.
        val localIp = getConnectedWifiIP(null)
        if (localIp.isNullOrEmpty()) {
            pendingCastPageIndex = pageIndex
            KmpLogUtils.e(ImageViewModel.TAG, "wifi ip is empty, skip send cast command")
            return
        }
        // The key includes the TV IP, so the same asset sent to a different TV is not treated as a
        // duplicate.
        val keyIp = "${ip}_${asset.id}"
        if (!forceSend && lastSentImageKey == keyIp) {
            return
        }
        val resourceId = asset.castResourceId()
        val playUrl = serverManager.prepareMediaUrl(
            type = "image",
            id = resourceId,
            host = localIp,
        )
        // An empty URL ends the call without changing the pending page, so a retry already in
        // progress keeps trying.
        if (playUrl.isEmpty()) {
            KmpLogUtils.e(ImageViewModel.TAG, "Failed to prepare image url (port=${serverManager.port})")
            return
        }

        // 先准图，再播单张
        tcastStore.dispatch(TcastAction.SendCommand(TcastRequestCommand.ImagePreparePlayCmd(angle = "0")))
        tcastStore.dispatch(TcastAction.SendCommand(TcastRequestCommand.PlaySingleCmd(info = playUrl)))
        // The key is recorded once the commands are dispatched. A later send failure comes back as
        // a ShowError effect and resets it.
        lastSentImageKey = keyIp
        pendingCastPageIndex = null
        DataReport.reportPushMediaType(
            "photo",
            clientType = tcastStore.state.value.connectInfo?.clientType,
        )
    }

    /**
     * 检查图片权限，可访问时加载相册。
     */
    fun checkImagePermission() {
        viewModelScope.launch {
            // The result is stored whatever it is, and albums load only when access is allowed.
            val state = mediaPermissions.getPermissionStats(
                PermissionMediaType.Image
            )
            _permissionState.value = state
            if (canAccessMedia(state)) {
                loadImages()
            }
        }
    }

    /**
     * 确保相册内容已加载。
     */
    fun ensureAlbumLoaded(albumId: String) {
        // The same album with items already loaded is left alone. An empty list for the same album
        // starts a fresh first load.
        if (currentMediaId == albumId && _imageList.value.isNotEmpty()) return
        resetRequest(albumId)
        // 第一次加载数据
        loadLimitImages(albumId)
    }

    /**
     * 获取相册媒体数量
     */
    fun getMediaCountByAssetId(albumId: String): Int {
        return mediaFetcher.getMediaCountInAlum(albumId)
    }

    /**
     * 获取每个相册的分页数据
     */
    fun loadLimitImages(albumId: String) {
        // No fetch while one runs, after the last page, or for an album other than the one
        // resetRequest selected.
        if (_isLoading.value || _isEndReached.value || currentMediaId != albumId) return
        loadJob = viewModelScope.launch {
            _isLoading.value = true
            try {
                val response =
                    mediaFetcher.getMediaInAlbum(albumId, page)
                // The album changed while this fetch ran, so its items are dropped and the page
                // counter is left for the new album.
                if (currentMediaId != albumId) return@launch
                // For example, a first page whose response has no next page sets the end flag, and
                // later calls return at the guard above.
                _isEndReached.value = !response.hasNextPage
                page += 1
                _imageList.value = _imageList.value
                    .plus(response.items)
            } catch (e: Exception) {
                // Cancellation from resetRequest is rethrown rather than logged, so the job ends
                // as cancelled.
                if (e is CancellationException) throw e
                KmpLogUtils.e(
                    ImageViewModel.TAG,
                    "加载图片失败: ${e.message}"
                )
            } finally {
                // After a switch, resetRequest has already cleared the flag for the new album.
                // Skipping it here avoids clearing the flag of a newer load.
                if (currentMediaId == albumId) {
                    _isLoading.value = false
                }
            }
        }
    }

    /**
     * 页切换时触发，驱动自动投屏。
     */
    fun onPageChanged(currentPage: Int) {
        // TV 断连后自动结束投屏状态
        if (_connectedIp.value.isEmpty()) {
            // With no TV, any stale casting state is cleared and the page is recorded, so it is
            // not seen as a change later.
            resetCastingState()
            lastObservedPage = currentPage
            return
        }
        // 仅在正在投屏时自动推送下一页
        if (!_isCastingToTv.value) {
            lastObservedPage = currentPage
            return
        }
        // 防止重复换页派发
        if (currentPage == lastObservedPage) return
        lastObservedPage = currentPage
        // The new image is prepared at angle 0, so the rotation counter and the preview angle
        // restart with it.
        rotateOrder = 1
        _previewRotationDeg.value = 0f
        sendImageToTv(currentPage, openDiscoverWhenDisconnected = false, forceSend = false)
    }

    /**
     * 刷新图片列表。
     */
    fun refreshImages() {
        viewModelScope.launch {
            // loadImages launches its own coroutine and keeps the same guard, so a refresh during
            // a load does nothing.
            loadImages()
        }
    }

    /**
     * 重新加载指定相册的图片列表。
     */
    fun reloadImages(albumId: String) {
        // Unlike ensureAlbumLoaded, this always clears the list and fetches page 0.
        resetRequest(albumId)
        loadLimitImages(albumId)
    }

    /**
     * 请求追加新选的图片权限。
     */
    fun requestAdditionalImageSelection(onComplete: () -> Unit) {
        viewModelScope.launch {
            // The state before the request is only logged. The callback decides what happens next.
            val beforeState = _permissionState.value
            val canAccessBefore = canAccessMedia(beforeState)
            KmpLogUtils.i(
                ImageViewModel.TAG,
                "requestAdditionalImageSelection start, beforeState=$beforeState, canAccessBefore=$canAccessBefore; expect platform to open image media selector"
            )
            mediaPermissions.requestAdditionalMediaSelection(
                PermissionMediaType.Image,
                object : MediaPermissionCallback {
                    override fun onPermissionResult(granted: PermissionState) {
                        val canAccessAfter = canAccessMedia(granted)
                        KmpLogUtils.i(
                            ImageViewModel.TAG,
                            "requestAdditionalImageSelection result, granted=$granted, canAccessAfter=$canAccessAfter, willReload=$canAccessAfter"
                        )
                        // onComplete runs only when access is still allowed after the user's
                        // selection.
                        _permissionState.value = granted
                        if (canAccessAfter) {
                            onComplete()
                        }
                    }
                }
            )
        }
    }

    /**
     * 请求图片权限。
     */
    fun requestImagePermission() {
        viewModelScope.launch {
            mediaPermissions.requestPermission(
                PermissionMediaType.Image,
                object : MediaPermissionCallback {
                    override fun onPermissionResult(granted: PermissionState) {
                        KmpLogUtils.e(
                            ImageViewModel.TAG,
                            "PermissionState：  ",
                            granted.toString()
                        )
                        _permissionState.value = granted
                        if (canAccessMedia(granted)) {
                            loadImages()
                        }
                    }
                }
            )
        }
    }

    /**
     * 重置某个相册的请求状态。
     */
    fun resetRequest(albumId: String) {
        // The old job is cancelled before currentMediaId changes. Any result it still delivers
        // then fails the album check in loadLimitImages.
        KmpLogUtils.i(ImageViewModel.TAG, "resetRequest ")
        loadJob?.cancel()
        currentMediaId = albumId
        page = 0
        _isEndReached.value = false
        _isLoading.value = false
        _imageList.value = emptyList()
    }

    /**
     * TV 连接恢复后，补发之前因未连接而跳过的投屏请求。
     */
    fun retryPendingCast() {
        // Needs both a pending page and a TV IP, otherwise there is nothing to resend.
        val pendingPage = pendingCastPageIndex ?: return
        if (_connectedIp.value.isEmpty()) return
        viewModelScope.launch {
            // Up to three attempts, at about 0, 250 and 500 ms. Each uses forceSend to pass the
            // dedupe check, and the rest are skipped once a send clears the pending page.
            repeat(3) { index ->
                if (pendingCastPageIndex == null) return@repeat
                if (index > 0) delay(250L)
                sendImageToTvInternal(
                    pageIndex = pendingPage,
                    openDiscoverWhenDisconnected = false,
                    forceSend = true,
                )
            }
        }
    }

    /**
     * TV 旋转（按 1->2->3->4 的 orderId 递进），预览区同步旋转 90°。
     */
    fun rotateImage() {
        // The current order is sent before it advances. Four taps send 1, 2, 3, 4, and the preview
        // goes 90, 180, 270, 0 degrees.
        tcastStore.dispatch(TcastAction.SendCommand(TcastRequestCommand.ImageRotateCmd(derection = "1", order = rotateOrder)))
        rotateOrder = if (rotateOrder < 4) rotateOrder + 1 else 1
        _previewRotationDeg.value = (_previewRotationDeg.value + 90f) % 360f
    }

    /**
     * 发送保存图片动作到 TV。
     */
    fun saveImageToTv() {
        tcastStore.dispatch(TcastAction.SendCommand(TcastRequestCommand.ImageSaveCmd))
    }

    /**
     * 发送图片到 TV。
     */
    fun sendImageToTv(
        pageIndex: Int,
        openDiscoverWhenDisconnected: Boolean,
        forceSend: Boolean
    ) {
        viewModelScope.launch {
            // Launched so the UI can call it without suspending. Every check and the dedupe happen
            // inside.
            sendImageToTvInternal(
                pageIndex = pageIndex,
                openDiscoverWhenDisconnected,
                forceSend
            )
        }
    }

    fun stopCasting() {
        // Only dispatches the stop command. The casting flag clears when the TV answers with
        // STOPPED.
        tcastStore.dispatch(TcastAction.SendCommand(TcastRequestCommand.StopCmd))
    }

    /**
     * 图片移动同步
     */
    fun syncImageMove(panX: Float, panY: Float) {
        // Pan values are rounded to whole numbers. For example 0.4 and -0.4 both round to 0, so
        // nothing is sent, while 2.6 is sent as "3".
        if (!_isCastingToTv.value || _connectedIp.value.isEmpty()) return
        val dx = panX.roundToInt()
        val dy = panY.roundToInt()
        if (dx == 0 && dy == 0) return
        tcastStore.dispatch(
            TcastAction.SendCommand(
                TcastRequestCommand.ImageMoveCmd(distX = dx.toString(), distY = dy.toString()),
            )
        )
    }

    /**
     * 图片缩放同步
     */
    fun syncImageScale(scale: Float, centerX: Float, centerY: Float) {
        // Uses the same casting guard as moves, but the values go out as Float strings with no
        // rounding and no zero check.
        if (!_isCastingToTv.value || _connectedIp.value.isEmpty()) return
        tcastStore.dispatch(
            TcastAction.SendCommand(
                TcastRequestCommand.ImageScaleCmd(
                    scale = scale.toString(),
                    centerX = centerX.toString(),
                    centerY = centerY.toString(),
                ),
            )
        )
    }

    /** 日志标签 */
    companion object {
        /**
         * Tag used for most log calls in this class.
         */
        const val TAG = "ImageViewModel"
    }
}
