package com.example.shared.feature.remoteControl

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.example.shared.base.viewModel.UiEvent
import com.example.shared.common.config.remotePanel
import com.example.shared.feature.mine.model.SwitchMode
import com.example.shared.feature.overlay.LocalOverlayManager
import com.example.shared.feature.remoteControl.model.ConnectionState
import com.example.shared.feature.remoteControl.model.ControllerViewModel
import com.example.shared.feature.remoteControl.widget.BottomCommandRow
import com.example.shared.feature.remoteControl.widget.KeyboardInputOverlay
import com.example.shared.feature.remoteControl.widget.QuickCommandRow
import com.example.shared.feature.remoteControl.widget.RemoteTopBar
import com.example.shared.feature.remoteControl.widget.RemoteWheel
import com.example.shared.feature.remoteControl.widget.ScreenshotOverlay
import com.example.shared.feature.remoteControl.widget.SpeedQualityRow
import com.example.shared.feature.remoteControl.widget.TouchPad
import com.example.shared.feature.remoteControl.widget.VodSeekLayout
import com.example.shared.feature.remoteControl.widget.VoiceButton
import com.example.shared.feature.remoteControl.widget.VoiceRecordingOverlay
import com.example.shared.foundation.extend.noEffectClickable
import com.example.shared.foundation.utils.KMPToastUtils
import com.example.shared.navigraph.event.Event
import com.example.shared.tcastprotocol.remote.RemoteAction
import com.example.shared.tcastprotocol.remote.RemoteMode

/**
 * 遥控器页（Control 标签页，以及推送后的 PushToControl，此时带返回键）。
 */
@Composable
fun ControllerScreen(
    viewModel: ControllerViewModel,
    sendControllerEvent: (Event) -> Unit,
    fromPush: Boolean = false,
) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val vibratorMode by viewModel.vibratorMode.collectAsStateWithLifecycle()
    val overlayManager = LocalOverlayManager.current
    var showKeyboard by remember { mutableStateOf(false) }
    // Speed or Quality while its list is open, else null.
    var selecting by remember { mutableStateOf<RemoteAction?>(null) }

    LaunchedEffect(Unit) { viewModel.onScreenAppear() }
    LaunchedEffect(viewModel) {
        viewModel.uiEvent.collect { event ->
            when (event) {
                is UiEvent.ShowToast -> KMPToastUtils.showToast(event.message)
                UiEvent.ShowNotConnectDialog -> overlayManager.showNoConnectDialog()
                UiEvent.ShowDiscoverDeviceSheet -> overlayManager.showDiscoverDeviceSheet("遥控器")
                else -> {}
            }
        }
    }

    val onAction: (RemoteAction) -> Unit = { action ->
        if (vibratorMode == SwitchMode.On) viewModel.vibrateShort()
        when (action) {
            RemoteAction.Speed, RemoteAction.Quality -> selecting = action
            else -> {
                if (action == RemoteAction.Keyboard && state.connectionState == ConnectionState.Connected) {
                    showKeyboard = true
                }
                viewModel.onAction(action)
            }
        }
    }

    Box(modifier = Modifier.fillMaxSize().background(Color(0xFFF1F6FC))) {
        Column(
            modifier = Modifier.fillMaxSize().statusBarsPadding().padding(bottom = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            RemoteTopBar(
                state = state,
                onModeChange = viewModel::onModeChange,
                onClickDeviceConnect = { overlayManager.showDiscoverDeviceSheet("遥控器") },
                onBack = if (fromPush) ({ sendControllerEvent(Event.OnBack) }) else null,
            )
            Spacer(modifier = Modifier.height(12.dp))
            if (state.showVodSeek) {
                VodSeekLayout(state, viewModel::onVodProgressChange, viewModel::onVodProgressChangeFinished)
                Spacer(modifier = Modifier.height(8.dp))
            }
            if (state.showSpeedQuality) {
                SpeedQualityRow(state, onAction)
                Spacer(modifier = Modifier.height(8.dp))
            }
            QuickCommandRow(state, onAction)
            Box(modifier = Modifier.weight(1f).fillMaxWidth(), contentAlignment = Alignment.Center) {
                if (state.mode == RemoteMode.Keyboard) {
                    RemoteWheel(onAction)
                } else {
                    TouchPad(modifier = Modifier.fillMaxSize().padding(16.dp), onGesture = { gesture ->
                        if (vibratorMode == SwitchMode.On) viewModel.vibrateShort()
                        viewModel.onGesture(gesture)
                    })
                }
            }
            BottomCommandRow(state, onAction)
            Spacer(modifier = Modifier.height(16.dp))
            Box(modifier = Modifier.padding(horizontal = 40.dp)) {
                VoiceButton(
                    enabled = state.connectionState == ConnectionState.Connected,
                    onVoicePressStart = viewModel::onVoiceStart,
                    onVoicePressEnd = viewModel::onVoiceStop,
                )
            }
        }

        selecting?.let { kind ->
            SelectionList(
                items = if (kind == RemoteAction.Speed) {
                    state.speedRatioItems.map { it.toString() to "${it}x" }
                } else {
                    state.qualityItems.map { it.quality to it.qualityName }
                },
                onDismiss = { selecting = null },
                onSelect = { value ->
                    selecting = null
                    if (kind == RemoteAction.Speed) viewModel.onVodSpeedChange(value.toFloat()) else viewModel.onVodQualityChange(value)
                },
            )
        }
        if (showKeyboard) {
            KeyboardInputOverlay(onDismiss = { showKeyboard = false }, onSendText = viewModel::onSendText)
        }
        if (state.isScreenshotting) ScreenshotOverlay()
        if (state.isVoiceRecording) VoiceRecordingOverlay()
    }
}

/** 倍速/画质选择列表：items 为 (发送给电视的值, 显示文字)。 */
@Composable
private fun SelectionList(
    items: List<Pair<String, String>>,
    onDismiss: () -> Unit,
    onSelect: (String) -> Unit,
) {
    Box(
        modifier = Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.3f)).noEffectClickable(onDismiss),
        contentAlignment = Alignment.BottomCenter,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().background(remotePanel, RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                .padding(vertical = 12.dp),
            verticalArrangement = Arrangement.Top,
        ) {
            items.forEach { (value, label) ->
                Box(
                    modifier = Modifier.fillMaxWidth().noEffectClickable { onSelect(value) }.padding(vertical = 12.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(text = label, color = Color.White, fontSize = 15.sp)
                }
            }
            Spacer(modifier = Modifier.size(8.dp))
        }
    }
}
