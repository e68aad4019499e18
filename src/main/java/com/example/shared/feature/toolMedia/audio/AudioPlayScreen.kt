/*
 * Renders the full-screen audio player for one track and ties its controls to AudioViewModel.
 * AudioPlayPageScreen collects the view model's play state, current track, loading, casting and
 * connected-device flows. It starts playback of the given id when the screen is entered and stops
 * it when the screen is disposed. Two flags, skipCleanupOnControl and isFirstEntry, let a push to
 * the cast control page leave playback running and skip the replay when the screen comes back.
 * Most controls call view model methods directly. Back and the cast control push go through a
 * wrapper that sets those flags before forwarding to the caller's onClick.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.example.shared.feature.toolMedia.audio

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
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
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.BlurredEdgeTreatment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp


import coil3.compose.AsyncImage

import com.example.shared.feature.overlay.LocalOverlayManager
import com.example.shared.feature.toolMedia.bean.PlayState
import com.example.shared.feature.toolMedia.widgets.BottomImagePlayView
import com.example.shared.feature.toolMedia.widgets.CastControlFab
import com.example.shared.foundation.extend.noEffectClickable
import com.example.shared.foundation.utils.KMPToastUtils
import com.example.shared.base.viewModel.UiEvent
import com.example.shared.navigraph.event.Event
import com.example.shared.platform.SetStatusBarDarkIcons

import kotlinx.coroutines.delay

import org.jetbrains.compose.resources.painterResource
import cn.evvitra.ad.inland.resources.Res
import cn.evvitra.ad.inland.resources.cachedMediaConnectLightIcon
import cn.evvitra.ad.inland.resources.cachedPauseMusicIcon
import cn.evvitra.ad.inland.resources.cachedPlayMusicIcon
import cn.evvitra.ad.inland.resources.mainMediaNoConnectLight
import cn.evvitra.ad.inland.resources.tcastDefaultMusicalbum
import org.jetbrains.compose.resources.DrawableResource

/**
 * id is the track passed to playMusic on first entry. Of all the events this screen emits, only
 * OnBack and OnPushToControl are forwarded to onClick.
 */
@Composable
fun AudioPlayPageScreen(mediaViewModel: AudioViewModel, id: Long, onClick: (Event) -> Unit) {
    // Both the connect icon and the bottom cast button use this manager to open the device
    // discovery sheet.
    val manager = LocalOverlayManager.current
    val playState by mediaViewModel.playState.collectAsState()
    val currentMusic by mediaViewModel.currentMusic.collectAsState()
    val loading by mediaViewModel.isLoading.collectAsState()

    //唱片旋转变量
    val rotation = remember { Animatable(0f) }

    //投屏状态
    val isCasting by mediaViewModel.isCastingToTv.collectAsState()
    val connectedDevice by mediaViewModel.connectedDevice.collectAsState()
    // True only when a device is present and its ip is non-empty. A null device or an empty ip
    // counts as disconnected, which picks the dim icon and routes the cast button to the discovery
    // sheet.
    val isConnected by derivedStateOf {
        connectedDevice?.ip?.isNotEmpty() == true
    }
    // Saved across recreation. It is toggled by a double tap anywhere on the player area.
    var fabVisible by rememberSaveable { mutableStateOf(false) }

    // 标记：是否已经"推进"到投屏控制界面（跳过页面销毁时的清理逻辑）
    var skipCleanupOnControl by remember { mutableStateOf(false) }
    // 标记是否首次进入页面
    var isFirstEntry by rememberSaveable { mutableStateOf(true) }

    // 包装 onClick：点击"投屏控制"时，标记跳过清理逻辑
    val onEvent: (Event) -> Unit = {
        if (it == Event.OnPushToControl) {
            // Kept with plain remember, so it only has to last until the onDispose that follows
            // the push.
            skipCleanupOnControl = true
            // Cleared so that, on return, the entry effect skips playMusic and only sets the flag
            // back to true.
            isFirstEntry = false
        }
        onClick(it)
    }

    SetStatusBarDarkIcons(false)

    //  监听 UI 事件（Toast 提示）
    LaunchedEffect(Unit) {
        // Collects for as long as the screen is composed. Only ShowToast is acted on; every other
        // UiEvent is ignored.
        mediaViewModel.uiEvent.collect { event ->
            when (event) {
                is UiEvent.ShowToast -> KMPToastUtils.showToast(event.message)
                else -> {}
            }
        }
    }
    // 当播放状态改变时，启动或停止旋转动画
    LaunchedEffect(playState.isNeedRotation()) {
        // The effect is keyed on this boolean, so it restarts only when rotation switches on or
        // off, and each restart cancels the running animateTo. Each cycle runs linearly over 15 s
        // from the angle at resume to that angle plus 360. Paused at 90°, for example, it runs
        // 90→450 and then restarts at 90, which looks continuous.
        if (playState.isNeedRotation()) {
            rotation.animateTo(
                targetValue = rotation.value + 360f, // 基于当前角度继续转
                animationSpec = infiniteRepeatable(
                    animation = tween(15_000, easing = LinearEasing),
                    repeatMode = RepeatMode.Restart
                )
            )
        } else {
            // stop keeps the current angle, so the disc halts in place and the next resume
            // continues from that angle.
            rotation.stop()
        }
    }

    //初始化进入界面时的歌曲
    LaunchedEffect(Unit) {
        // The flag is cleared only when pushing to the control page, which keeps playback alive;
        // any other re-entry (for example after recreation) plays the track again.
        if (isFirstEntry) {
            // If the screen leaves within these 500 ms, the effect is cancelled and neither
            // playMusic nor fetchCurrentState runs.
            delay(500)
            mediaViewModel.playMusic(id)
            mediaViewModel.fetchCurrentState()
        } else {
            // Back from the control page: later exits stop playback, so re-entry must replay.
            isFirstEntry = true
        }
    }

    //页面销毁时释放资源
    DisposableEffect(Unit) {
        onDispose {
            // A dispose caused by the push to the control page leaves both playback and casting
            // untouched.
            if (skipCleanupOnControl) {
                // 仅推进到投屏控制页面，不清理
                skipCleanupOnControl = false
            } else {
                // 真正的页面销毁，清理资源
                mediaViewModel.stopMusic()
                // stopMusic runs on every other dispose. resetCastingState runs only if casting is
                // active at the moment of disposal.
                if (mediaViewModel.isCastingToTv.value) {
                    mediaViewModel.resetCastingState()
                }
            }
        }
    }

    // The outer Box stacks the cast FAB above the player, outside the double-tap detector on the
    // inner Box.
    Box(modifier = Modifier.fillMaxSize()) {
        Box(modifier = Modifier
            .fillMaxSize()
            .pointerInput(Unit) { detectTapGestures(onDoubleTap = {
                fabVisible = !fabVisible
            }) }) {
            // 加载中显示 Loading 指示器
            if (loading) {
                // While loading, the spinner replaces the cover, titles, progress and buttons. The
                // top bar and the bottom cast bar declared after this branch are still drawn.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(16.dp),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(32.dp)
                    )
                }
            }else{
                // Background layer: the same cover, cropped, blurred by 20 dp at half alpha.
                // Unbounded edge treatment lets the blur extend past the image bounds. This image
                // and the round cover both show the default album drawable as placeholder and on
                // error.
                AsyncImage(
                    model = currentMusic?.coverUri,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize().blur(20.dp, edgeTreatment = BlurredEdgeTreatment.Unbounded),
                    placeholder = painterResource(Res.drawable.tcastDefaultMusicalbum),
                    error = painterResource(Res.drawable.tcastDefaultMusicalbum),
                    contentScale = ContentScale.Crop,
                    alpha = 0.5f
                )
                Column(
                    modifier = Modifier
                        .align(alignment = Alignment.Center)
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The title is kept to one ellipsized line within 296 dp. The artist below has
                    // no maxLines, so it can wrap within 252 dp.
                    Text(
                        text = currentMusic?.title ?: "",
                        modifier = Modifier.width(296.dp),
                        color = Color.White,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    Text(
                        text = currentMusic?.artist ?: "",
                        modifier = Modifier
                            .padding(top = 12.dp)
                            .width(252.dp),
                        color = Color.White,
                        fontSize = 12.sp,
                        textAlign = TextAlign.Center
                    )
                    // 封面图片
                    AsyncImage(
                        model = currentMusic?.coverUri,
                        contentDescription = null,
                        modifier = Modifier
                            .padding(top = 44.dp)
                            .size(248.dp).clip(CircleShape)
                            .border(10.dp, Color(0x4C000000), CircleShape)
                            .graphicsLayer { rotationZ = rotation.value },  // 应用旋转
                        placeholder = painterResource(Res.drawable.tcastDefaultMusicalbum),
                        error = painterResource(Res.drawable.tcastDefaultMusicalbum),
                        contentScale = ContentScale.Crop
                    )

                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 12.dp)
                            .padding(top = 54.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // A minimum width of 35 dp on both time labels keeps the slider's share of
                        // the row from shifting as short time strings change.
                        Text(
                            modifier = Modifier.widthIn(min = 35.dp),
                            text = playState.getDisplayCurrentTime(), color = Color.White, fontSize = 10.sp)
                        // The slider has no local value: its position always comes from
                        // playState.getProgress(), so it moves during a drag only if previewSeek
                        // updates playState. On release, seekMusic reads the progress straight
                        // from playState.value, which is the value the last previewSeek left.
                        Slider(
                            value = playState.getProgress(),
                            onValueChange = { mediaViewModel.previewSeek(it) },
                            modifier = Modifier
                                .weight(1f)
                                .height(24.dp),
                            onValueChangeFinished = {
                                mediaViewModel.seekMusic(mediaViewModel.playState.value.getProgress())
                            },
                            thumb = {
                                Box(
                                    modifier = Modifier
                                        .size(12.dp)
                                        .background(Color.White, CircleShape)
                                )
                            },
                            track = { sliderState ->
                                SliderDefaults.Track(sliderState = sliderState)
                            }
                        )
                        Text(
                            modifier = Modifier.widthIn(min = 35.dp),
                            text = playState.getDisplayDuration(), color = Color.White, fontSize = 10.sp)

                    }
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(top = 39.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        IconButton(onClick = {
                            mediaViewModel.playPre()
                        }) {
                        }

                        Spacer(Modifier.width(40.dp))

                        IconButton(
                            onClick = {
                                mediaViewModel.togglePlayPause()
                            },
                            modifier = Modifier.size(64.dp)) {
                            // Shows the play icon for every state other than PLAYING, and the
                            // pause icon only while playing.
                            Image(
                                painter = painterResource(if (playState.playState != PlayState.PLAYING) Res.drawable.cachedPlayMusicIcon else Res.drawable.cachedPauseMusicIcon),
                                contentDescription = null,
                                modifier = Modifier.fillMaxSize()
                            )
                        }

                        Spacer(Modifier.width(40.dp))

                        IconButton(onClick = {
                            mediaViewModel.playNext()
                        }) {
                        }
                    }
                }
            }

            // 顶部标题栏：返回 + 连接按钮
            Row(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .fillMaxWidth()
                    .statusBarsPadding()
                    .padding(horizontal = 12.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Back goes through onEvent but is not OnPushToControl, so the skip flag stays
                // false and the following dispose stops playback.
                IconButton(
                    onClick = { onEvent(Event.OnBack) },
                    modifier = Modifier.size(42.dp)
                ) {
                }

                Box(
                    modifier = Modifier.size(42.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // requiredSize ignores the 42 dp constraint of the parent. The 48 dp tap
                    // target is centred and overflows 3 dp on each side while the layout slot
                    // stays 42 dp. Tapping opens the discovery sheet whether or not a device is
                    // connected.
                    Box(
                        modifier = Modifier.requiredSize(48.dp)
                            .noEffectClickable { manager.showDiscoverDeviceSheet() },
                        contentAlignment = Alignment.Center
                    ) {
                        Image(
                            painter = painterResource(if (isConnected) Res.drawable.cachedMediaConnectLightIcon else Res.drawable.mainMediaNoConnectLight),
                            contentDescription = "Connect",
                            modifier = Modifier.size(24.dp),
                            contentScale = ContentScale.Fit
                        )
                    }
                }
            }

            // 底部操作栏：投屏按钮
            BottomImagePlayView(
                modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth(),
                isCasting = isCasting,
                onClick = {
                    when {
                        // The branches are checked in order. An active cast is stopped first. With
                        // no connected device, the discovery sheet opens. Otherwise the current
                        // track is cast, and nothing happens when currentMusic is null.
                        isCasting -> mediaViewModel.stopCasting()
                        !isConnected -> manager.showDiscoverDeviceSheet()
                        else -> currentMusic?.let { mediaViewModel.startCasting(it) }
                    }
                }
            )
        }
        // While casting, the FAB stays visible regardless of fabVisible. onHideRequested only
        // clears fabVisible, so it hides the FAB only when no cast is active.
        if (isCasting || fabVisible) {
            CastControlFab(
                onNavigateToControl = { onEvent(Event.OnPushToControl) }, // 投屏控制页面
                onHideRequested = { fabVisible = false }
            )
        }
    }
}
