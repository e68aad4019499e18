/*
 * Renders the video playback page: a title bar, then a spinner, the local player or a casting
 * mask, playback controls bound to the view model's bridge, and a bottom casting toggle. Loading,
 * casting and connected-device state come from the view model's flows, while user actions go back
 * to the view model or out through onClick as Events. The first composition fetches the asset,
 * then sets it and queries the current state. On disposal, casting is reset unless the page is
 * being left for the control page, which onEvent flags when Event.OnPushToControl passes through
 * it.
 */
package com.example.shared.feature.toolMedia.video.play

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import com.example.shared.common.config.colorBlack
import com.example.shared.feature.overlay.LocalOverlayManager
import com.example.shared.feature.toolMedia.widgets.BottomImagePlayView
import com.example.shared.feature.toolMedia.widgets.CastControlFab
import com.example.shared.feature.toolMedia.widgets.CastingMask
import com.example.shared.feature.toolMedia.widgets.MediaTitleView
import com.example.shared.navigraph.event.Event
import com.example.shared.platform.VideoPlayerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Composable
fun VideoPlayPageScreen(videoViewModel: VideoPlayViewModel, title: String, assetId: String, onClick: (Event) -> Unit) {
    val manager = LocalOverlayManager.current
    val loading by videoViewModel.isLoading.collectAsState()
    val isCastingToTv by videoViewModel.isCastingToTv.collectAsState()

    val connectedDevice by videoViewModel.connectedDevice.collectAsState()
    // Connected only when a device exists and its ip is non-empty, so a null device or an empty ip
    // both count as disconnected.
    val isConnect by derivedStateOf {
        connectedDevice?.ip?.isNotEmpty() == true
    }
    // Toggled by a double tap on the content column and saved across recreation.
    var isFabVisible by rememberSaveable { mutableStateOf(false) }
    // Saved across recreation. Cleared only when pushing to the control page, so coming back from it
    // does not fetch the asset again; a recreation, whose disposal reset the casting state, does.
    var isFirstEntry by rememberSaveable { mutableStateOf(true) }
    // Held with plain remember, so it is lost on recreation; only onEvent sets it, and onDispose
    // reads and clears it.
    var skipCleanupOnControl by remember { mutableStateOf(false) }

    // Every event reaches onClick, but OnPushToControl first marks both flags, so the disposal
    // caused by that navigation skips the casting reset and the return skips the fetch.
    val onEvent: (Event) -> Unit = { event ->
        if (event == Event.OnPushToControl) {
            skipCleanupOnControl = true
            isFirstEntry = false
        }
        onClick(event)
    }

    // 🔥 加载视频（只执行一次）
    LaunchedEffect(Unit) {
        if (isFirstEntry) {
            // The asset lookup runs on IO; the two view model updates then run back on Main, the
            // asset first and the state query after it.
            withContext(Dispatchers.IO) {
                val playAsset = videoViewModel.getPlayVideo(id = assetId, displayName = title)
                withContext(Dispatchers.Main) {
                    videoViewModel.updatePlayAsset(playAsset)
                    videoViewModel.fetchCurrentState()
                }
            }
        } else {
            // Back from the control page: a later exit resets casting, so re-entry must fetch again.
            isFirstEntry = true
        }
    }

    // The skip flag is checked first: when set, it is only cleared and casting is left running;
    // otherwise casting is reset only if it is active.
    DisposableEffect(Unit) {
        onDispose {
            when {
                skipCleanupOnControl -> {
                    skipCleanupOnControl = false
                }
                videoViewModel.isCastingToTv.value -> {
                    videoViewModel.resetCastingState()
                }
            }
        }
    }


    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .systemBarsPadding(),
        contentAlignment = Alignment.TopStart
    ) {

        Column(
            Modifier.fillMaxSize().pointerInput(Unit) {
                // A double tap anywhere in the column shows or hides the cast FAB.
                detectTapGestures(onDoubleTap = { isFabVisible = !isFabVisible })
            },
            verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ) {


            // The connect action opens the device discovery sheet whether or not a device is
            // already connected.
            MediaTitleView(
                displayTitle = title,
                connected = isConnect,
                backAction = { onEvent(Event.OnBack) },
                modifier = Modifier.fillMaxWidth(),
                connectAction = { manager.showDiscoverDeviceSheet() }
            )

            // The spinner takes the weighted space, so the bottom view stays at the bottom while
            // loading.
            if (loading) {
                Box(
                    Modifier
                        .fillMaxWidth()
                        .weight(weight = 1f)
                        .padding(16.dp), contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(32.dp)
                    )
                }
            } else {
                val bridge = videoViewModel.bridge
                if (isCastingToTv) {
                    // Composed only while casting; its callback hands each value it gets to
                    // onCastingControl.
                    BindVideoPlayerCommands(bridge = bridge) { videoViewModel.onCastingControl(it) }
                }
                Box(
                    modifier = Modifier
                        .weight(weight = 1f)
                        .fillMaxSize()
                        .background(colorBlack),
                    contentAlignment = Alignment.Center
                ) {
                    // The mask shows the device name and ip, with empty text when no device is
                    // known.
                    if (isCastingToTv) {
                        CastingMask(
                            connectedDevice?.name ?: "",
                            connectedDevice?.ip ?: ""
                        )
                    } else {
                        // A null asset, for example when the lookup found nothing, shows an error
                        // text instead of the player.
                        val asset = videoViewModel.playAsset.value
                        if (asset == null) {
                            Box(
                                modifier = Modifier.fillMaxSize(),
                                contentAlignment = Alignment.TopStart
                            ) { Text("播放错误") }
                        } else {
                            VideoPlayerView(
                                url = asset.uri,
                                modifier = Modifier.fillMaxSize(),
                                bridge = bridge
                            )
                        }
                    }

                    // Drawn over both the player and the casting mask, so the same bridge state
                    // and commands serve local and cast playback.
                    VideoControls(
                        state = bridge.state,
                        play = bridge::play,
                        pause = bridge::pause,
                        seekTo = bridge::seekTo,
                        modifier = Modifier
                            .align(Alignment.BottomCenter).padding(bottom = 8.dp)
                            .fillMaxWidth()
                    )
                }
            }

            BottomImagePlayView(
                modifier = Modifier.fillMaxWidth(),
                isCasting = isCastingToTv,
                onClick = {
                    when {
                        // Three cases in order: stop when casting, open discovery when not
                        // connected, otherwise cast the current asset, doing nothing if it is
                        // null.
                        isCastingToTv -> videoViewModel.stopCasting()
                        !isConnect -> manager.showDiscoverDeviceSheet()
                        else -> videoViewModel.playAsset.value?.let { videoViewModel.startCasting(it) }
                    }
                })
        }


        // While casting, the FAB stays up even after onHideRequested, because that callback only
        // clears isFabVisible.
        if (isCastingToTv || isFabVisible) {
            CastControlFab(onNavigateToControl = { onEvent(Event.OnPushToControl) },
                        onHideRequested = { isFabVisible = false })
        }
    }

}
