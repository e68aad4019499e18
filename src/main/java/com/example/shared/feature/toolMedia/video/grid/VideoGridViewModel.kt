/*
 * Loads an album's videos page by page into a state flow for a grid screen and tracks the video
 * media permission state. Callers must first pass the album id to resetRequest or reloadVideos,
 * because loadLimitVideos ignores any id that differs from the stored current one. A reset cancels
 * the running load, rewinds the page and clears the list. Each load fetches on the IO dispatcher,
 * appends the items and marks the end when the fetcher reports no next page.
 */
package com.example.shared.feature.toolMedia.video.grid

import androidx.lifecycle.viewModelScope
import com.example.shared.base.viewModel.BaseViewModel
import com.example.shared.feature.toolMedia.bean.MediaAsset
import com.example.shared.feature.toolMedia.bean.MediaPermissionCallback
import com.example.shared.feature.toolMedia.bean.PermissionMediaType
import com.example.shared.feature.toolMedia.bean.PermissionState
import com.example.shared.foundation.utils.KmpLogUtils
import com.example.shared.platform.MediaFetcher
import com.example.shared.platform.PlatformPermission
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class VideoGridViewModel(private val mediaFetcher: MediaFetcher, private val mediaPermissions: PlatformPermission) :
    BaseViewModel() {
    /**
     * Holds the latest load so a reset can cancel it and the finally block can tell whether its
     * job is still the current one.
     */
    private var loadJob: Job? = null
    /**
     * Zero-based page index sent to the fetcher; it advances only after a page for the current
     * album is applied.
     */
    private var page = 0
    private val _permissionState =
        MutableStateFlow<PermissionState>(PermissionState.NotDetermined)
    val permissionState = _permissionState.asStateFlow()

    companion object {
        const val TAG: String = "VideoGridViewModel"
    }

    /**
     * Both Granted and Limited count as access; any other state means no media can be read.
     */
    private fun PermissionState.canAccessMedia(): Boolean {
        return this == PermissionState.Granted || this == PermissionState.Limited
    }

    // 2. 内部使用 MutableStateFlow 以便更新，对外暴露 StateFlow
    private val _videoList = MutableStateFlow<List<MediaAsset>>(emptyList())
    val videoList: StateFlow<List<MediaAsset>> = _videoList.asStateFlow()

    // 3. 加载状态管理
    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    // 是否已到底（防止无限加载）
    private val _isEndReached = MutableStateFlow(false)
    val isEndReached: StateFlow<Boolean> = _isEndReached.asStateFlow()

    /**
     * Starts empty, so no load runs until resetRequest sets an album.
     */
    private var currentMediaId = ""

    fun checkVideoPermission() {
        viewModelScope.launch {
            _permissionState.value = mediaPermissions.getPermissionStats(PermissionMediaType.Video)
        }
    }

    fun loadLimitVideos(albumId: String) {
        // Drops the call while a load runs, after the last page, or for a non-current album, so
        // repeated scroll triggers never request the same page twice.
        if (_isLoading.value || _isEndReached.value || currentMediaId != albumId) return
        // 开启协程加载数据
        loadJob = viewModelScope.launch {
            _isLoading.value = true
            try {
                val result = withContext(Dispatchers.IO) {
                    mediaFetcher.getMediavideoInAlbum(albumId, page)
                }
                // If a reset switched albums during the fetch, the result is dropped so another
                // album's items never enter the list.
                if (currentMediaId != albumId) return@launch

                _isEndReached.value = !result.hasNextPage

                // For example, after page 0 returns with hasNextPage true, page becomes 1 and the
                // next call asks for page 1.
                page++
                _videoList.value += result.items
            } catch (e: CancellationException) {
                // Rethrown so that cancellation from resetRequest stops the job instead of being
                // logged as a failure.
                throw e
            } catch (e: Exception) {
                // Other failures are only logged; page is unchanged, so a later call retries the
                // same page.
                KmpLogUtils.e(TAG, "load video list error: ${e.message}")
            } finally {
                // Only the current job for the current album clears the flag, so an older job that
                // finishes late cannot clear the flag of a newer load.
                if (currentMediaId == albumId && loadJob == coroutineContext[Job]) {
                    _isLoading.value = false
                }
            }
        }
    }

    /**
     * The reset comes first so the album check in loadLimitVideos passes and loading starts from
     * page 0.
     */
    fun reloadVideos(albumId: String) {
        resetRequest(albumId)
        loadLimitVideos(albumId)
    }


    fun requestAdditionalVideoSelection(onComplete: () -> Unit) {
        viewModelScope.launch {
            val mediaType = PermissionMediaType.Video
            // The state before the request is used only for logging.
            val beforeState = mediaPermissions.getPermissionStats(mediaType)
            val canAccessBefore = beforeState.canAccessMedia()
            KmpLogUtils.i(
                TAG,
                "requestAdditionalVideoSelection start, beforeState=$beforeState, canAccessBefore=$canAccessBefore; expect platform to open video media selector"
            )
            mediaPermissions.requestAdditionalMediaSelection(
                mediaType,
                object : MediaPermissionCallback {
                    override fun onPermissionResult(granted: PermissionState) {
                        val canAccessAfter = granted.canAccessMedia()
                        // 统一刷新最新权限状态
                        _permissionState.value = granted
                        KmpLogUtils.i(
                            TAG,
                            "requestAdditionalVideoSelection result, granted=$granted, canAccessAfter=$canAccessAfter, willReload=$canAccessAfter"
                        )
                        // onComplete runs only when the new state allows access; otherwise only
                        // the permission state changes.
                        if (canAccessAfter) {
                            onComplete()
                        }
                    }
                })
        }
    }

    fun requestVideoPermission() {
        viewModelScope.launch {
            mediaPermissions.requestPermission(
                PermissionMediaType.Video, object : MediaPermissionCallback {
                    override fun onPermissionResult(granted: PermissionState) {
                        // The result is only logged here and permissionState is not updated, so
                        // checkVideoPermission is needed to refresh it.
                        KmpLogUtils.e(TAG, "PermissionState：  ", "$granted")
                    }
                })
        }
    }

    fun resetRequest(albumId: String) {
        KmpLogUtils.i(TAG, "resetRequest ")
        // 取消正在进行的加载任务，避免旧请求回写脏数据
        loadJob?.cancel()
        currentMediaId = albumId
        page = 0
        _isEndReached.value = false
        // Cleared here so the next loadLimitVideos call can start at once, without waiting for the
        // cancelled job to finish.
        _isLoading.value = false
        _videoList.value = emptyList()
    }

}
