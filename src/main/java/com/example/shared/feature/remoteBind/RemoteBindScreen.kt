package com.example.shared.feature.remoteBind

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.example.shared.common.ui.TCastTitleBar
import com.example.shared.feature.remoteBind.domain.FamilyDevice
import com.example.shared.feature.remoteBind.model.RemoteBindPageState
import com.example.shared.feature.remoteBind.model.RemoteBindViewModel
import com.example.shared.feature.remoteBind.navigraph.RemoteBindEvent
import com.example.shared.feature.user.model.LoginViewModel
import com.example.shared.feature.user.model.UserSessionManager
import com.example.shared.feature.user.navigraph.UserEvent
import com.example.shared.foundation.extend.noEffectClickable
import com.example.shared.foundation.utils.KMPToastUtils
import com.example.shared.navigraph.event.Event

/**
 * 远程遥控首页：当前家庭的设备（点按进入"我的设备"，管理模式下可删除）、扫码绑定设备、家庭管理与退出家庭；
 * 带邀请码进入时（深链 type=300&code=…）先询问是否接受邀请加入该家庭。
 */
@Composable
fun RemoteBindScreen(
    viewModel: RemoteBindViewModel,
    inviteCode: String?,
    onEvent: (Event) -> Unit,
) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val currentUser by UserSessionManager.currentUser.collectAsStateWithLifecycle()
    // The invite is asked once per code; a consumed code is not asked again on recomposition.
    var pendingInvite by remember(inviteCode) { mutableStateOf(inviteCode?.takeIf { it.isNotBlank() }) }
    var isManaging by remember { mutableStateOf(false) }
    var showLeaveDialog by remember { mutableStateOf(false) }

    LaunchedEffect(viewModel) { viewModel.navigationEvent.collect(ScreenEventCollector(onEvent)) }
    LaunchedEffect(currentUser) {
        UserSessionManager.refreshUserInfo()
        if (UserSessionManager.currentUser.value != null) viewModel.loadData(emptyMap())
    }

    Column(modifier = Modifier.fillMaxSize().background(Color(0xFFF5F6F8)).systemBarsPadding()) {
        TCastTitleBar(title = uiState.familyData?.name ?: "远程遥控", onBackClick = { onEvent(Event.OnBack) })
        Box(modifier = Modifier.fillMaxWidth().weight(1f), contentAlignment = Alignment.Center) {
            when {
                currentUser == null -> Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Text("请先登录", color = Color(0xFF666666), fontSize = 14.sp)
                    TextButton(onClick = {
                        LoginViewModel.shouldReturnToPrevious = true
                        onEvent(UserEvent.Login)
                    }) { ComposableSingletonsRemoteBindScreen.reloginButtonText(this) }
                }
                uiState.pageState == RemoteBindPageState.Loading -> CircularProgressIndicator()
                uiState.pageState == RemoteBindPageState.Error -> Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(uiState.errorMessage ?: "加载失败", color = Color(0xFF666666), fontSize = 14.sp)
                    TextButton(onClick = { viewModel.retry(emptyMap()) }) { ComposableSingletonsRemoteBindScreen.retryButtonText(this) }
                }
                else -> FamilyContent(viewModel, isManaging, onEvent)
            }
        }
        if (currentUser != null && uiState.pageState != RemoteBindPageState.Loading) {
            Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp), horizontalArrangement = Arrangement.SpaceBetween) {
                if (uiState.pageState == RemoteBindPageState.Content) {
                    TextButton(onClick = { isManaging = !isManaging }) { ComposableSingletonsRemoteBindScreen.deviceManageTitle() }
                    TextButton(onClick = { onEvent(RemoteBindEvent.RemoteFamilyManage) }) { ComposableSingletonsRemoteBindScreen.familyManageTitle() }
                    TextButton(onClick = { showLeaveDialog = true }) { ComposableSingletonsRemoteBindScreen.leaveFamilyTitle() }
                }
            }
            TextButton(
                onClick = { onEvent(RemoteBindEvent.RemoteAddScan) },
                modifier = Modifier.fillMaxWidth().padding(16.dp).background(Color.White, RoundedCornerShape(22.dp)),
            ) { ComposableSingletonsRemoteBindScreen.remoteCastBindDeviceText(this) }
        }
    }

    pendingInvite?.let { code ->
        AlertDialog(
            onDismissRequest = { pendingInvite = null },
            title = ComposableSingletonsRemoteBindScreen.joinFamilyText,
            text = ComposableSingletonsRemoteBindScreen.joinInvitePrompt,
            confirmButton = {
                TextButton(onClick = {
                    pendingInvite = null
                    viewModel.acceptInvite(code) { success, message ->
                        KMPToastUtils.showToast(message)
                        if (success) viewModel.loadData(emptyMap())
                    }
                }) { ComposableSingletonsRemoteBindScreen.acceptButtonText(this) }
            },
            dismissButton = {
                TextButton(onClick = { pendingInvite = null }) { ComposableSingletonsRemoteBindScreen.cancelButtonText(this) }
            },
        )
    }
    if (showLeaveDialog) {
        AlertDialog(
            onDismissRequest = { showLeaveDialog = false },
            title = ComposableSingletonsRemoteBindScreen.leaveFamilyText,
            text = ComposableSingletonsRemoteBindScreen.leaveFamilyPrompt,
            confirmButton = {
                TextButton(onClick = {
                    showLeaveDialog = false
                    viewModel.logoutFamily { success, message -> if (!success) KMPToastUtils.showToast(message) }
                }) { ComposableSingletonsRemoteBindScreen.confirmLeaveButtonText(this) }
            },
            dismissButton = {
                TextButton(onClick = { showLeaveDialog = false }) { ComposableSingletonsRemoteBindScreen.cancelDialogButtonText(this) }
            },
        )
    }
}

@Composable
private fun FamilyContent(viewModel: RemoteBindViewModel, isManaging: Boolean, onEvent: (Event) -> Unit) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val devices: List<Any?> = uiState.familyData?.devices.orEmpty()
    if (devices.isEmpty()) {
        Text("还没有绑定的电视，扫码绑定设备", color = Color(0xFF999999), fontSize = 14.sp)
        return
    }
    val itemContent = ItemsItemContent(devices, isManaging, viewModel, onEvent)
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = Modifier.fillMaxSize().padding(12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        items(devices.size, key = { index -> (devices[index] as FamilyDevice).deviceId ?: index }) { index ->
            itemContent(this, index)
        }
    }
}

/** 家庭设备卡片：名称与在线状态（status "1" 为在线）；管理模式下显示删除。 */
@Composable
internal fun DeviceCard(
    device: FamilyDevice,
    isManaging: Boolean,
    onClick: () -> Unit,
    onDelete: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth().background(Color.White, RoundedCornerShape(12.dp))
            .noEffectClickable(onClick = onClick).padding(12.dp),
    ) {
        Text(device.name ?: device.dnum ?: device.deviceId.orEmpty(), color = Color(0xFF333333), fontSize = 15.sp,
            maxLines = 1, overflow = TextOverflow.Ellipsis)
        Spacer(modifier = Modifier.height(4.dp))
        Text(if (device.status == "1") "在线" else "离线", color = Color(0xFF999999), fontSize = 12.sp)
        if (isManaging) {
            TextButton(onClick = onDelete) { Text("删除", color = Color(0xFFFF1D28), fontSize = 13.sp) }
        }
    }
}
