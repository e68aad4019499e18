/*
 * Holds the video permission state and the video album list as read-only StateFlows.
 * checkVideoPermission reads the current status, and requestVideoPermission asks the platform
 * through a callback; both store the result and, when it is Granted or Limited, call
 * loadVideoPhassets. That method fetches albums through MediaFetcher and sets isLoading around the
 * fetch. All work runs in viewModelScope, so it is cancelled when the view model is cleared.
 */
package com.example.shared.feature.toolMedia.video.list

import androidx.lifecycle.viewModelScope
import com.example.shared.base.viewModel.BaseViewModel
import com.example.shared.feature.toolMedia.bean.MediaAlbum
import com.example.shared.feature.toolMedia.bean.MediaPermissionCallback
import com.example.shared.feature.toolMedia.bean.PermissionMediaType
import com.example.shared.feature.toolMedia.bean.PermissionState
import com.example.shared.platform.MediaFetcher
import com.example.shared.platform.PlatformPermission
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VideoListViewModel(
    private val mediaFetcher: MediaFetcher,
    private val mediaPermissions: PlatformPermission
) : BaseViewModel() {

    /**
     * Starts as NotDetermined until a check or a request stores a real status.
     */
    private val _videoPermissionState = MutableStateFlow<PermissionState>(PermissionState.NotDetermined)
    val videoPermissionState: StateFlow<PermissionState> = _videoPermissionState.asStateFlow()

    /**
     * Limited counts as access, so partial access still loads albums.
     */
    private fun canAccessMedia(state: PermissionState): Boolean {
        return state == PermissionState.Granted || state == PermissionState.Limited
    }

    // ===== Video =====
    private val _videoThumb = MutableStateFlow<List<MediaAlbum>>(emptyList())
    val videoThumb: StateFlow<List<MediaAlbum>> = _videoThumb.asStateFlow()

    fun checkVideoPermission(){
        viewModelScope.launch {
            val currentState = mediaPermissions.getPermissionStats(PermissionMediaType.Video)
            _videoPermissionState.value = currentState
            if (canAccessMedia(currentState)) {
                loadVideoPhassets()
            }
        }
    }

    private  val _isLoading = MutableStateFlow(false)
    val isLoading:StateFlow<Boolean> = _isLoading.asStateFlow()

    fun loadVideoPhassets(){
        viewModelScope.launch {
            _isLoading.value = true
            try {
                val albums = mediaFetcher.getVideoAlbums()
                // Writes the new list on the main dispatcher.
                withContext(Dispatchers.Main) {
                    _videoThumb.value = albums
                }
            }catch (e:Exception){
                // A failed fetch keeps the current list
            }finally {
                // In finally so the flag clears after success, failure or cancellation.
                _isLoading.value = false
            }
        }
    }

    fun requestVideoPermission() {
        viewModelScope.launch {
            mediaPermissions.requestPermission(
                PermissionMediaType.Video,
                object : MediaPermissionCallback {
                    override fun onPermissionResult(granted: PermissionState) {
                        // Every result is stored, Denied included, so the screen's retry check
                        // sees it; only accessible states trigger loading.
                        _videoPermissionState.value = granted
                        if (canAccessMedia(granted)) {
                            loadVideoPhassets()
                        }
                    }
                }
            )
        }
    }
}
