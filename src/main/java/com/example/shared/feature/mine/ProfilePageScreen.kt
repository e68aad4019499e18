package com.example.shared.feature.mine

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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.example.shared.base.database.entity.HistoryItem
import com.example.shared.feature.mine.model.ProfilePageViewModel
import com.example.shared.feature.mine.model.SwitchMode
import com.example.shared.feature.mine.navigraph.MineEvent
import com.example.shared.feature.mine.pref.CustomAdSource
import com.example.shared.feature.mine.pref.RemoteControllerVibratorSource
import com.example.shared.feature.user.model.UserSessionManager
import com.example.shared.feature.user.navigraph.UserEvent
import com.example.shared.foundation.extend.noEffectClickable
import com.example.shared.navigraph.event.Event
import kotlinx.coroutines.launch
import org.koin.compose.viewmodel.koinViewModel

/**
 * 我的（Mine 标签页根）：账号入口、投屏历史预览、常用功能入口、遥控器震动与个性化广告开关、清理缓存。
 */
@Composable
fun ProfilePageScreen(
    controllerVibratorSource: RemoteControllerVibratorSource,
    customAdSource: CustomAdSource,
    onEvent: (Event) -> Unit,
    viewModel: ProfilePageViewModel = koinViewModel(),
) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val currentUser by UserSessionManager.currentUser.collectAsStateWithLifecycle()
    val vibratorMode by controllerVibratorSource.switchMode.collectAsStateWithLifecycle()
    val customAdMode by customAdSource.switchMode.collectAsStateWithLifecycle()
    val scope = rememberCoroutineScope()
    val lifecycleOwner = LocalLifecycleOwner.current

    LaunchedEffect(viewModel) { viewModel.navigationEvent.collect(EventCollector(onEvent)) }
    // Back on this tab (e.g. after login or clearing elsewhere) the user and the cache size are read again.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                UserSessionManager.refreshUserInfo()
                viewModel.loadCacheSize()
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        ObserverDisposable(lifecycleOwner, observer)
    }

    Column(
        modifier = Modifier.fillMaxSize().background(Color(0xFFF5F6F8)).statusBarsPadding()
            .verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // 账号
        Row(
            modifier = Modifier.fillMaxWidth().background(Color.White, RoundedCornerShape(12.dp))
                .noEffectClickable { onEvent(if (currentUser == null) UserEvent.Login else UserEvent.Account) }
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(modifier = Modifier.size(48.dp).background(Color(0xFFE1E9F0), RoundedCornerShape(24.dp)))
            Spacer(modifier = Modifier.width(12.dp))
            Text(
                text = currentUser?.displayName ?: "登录/注册",
                color = Color(0xFF333333), fontSize = 17.sp, fontWeight = FontWeight.Medium,
            )
        }

        // 投屏历史
        Column(modifier = Modifier.fillMaxWidth().background(Color.White, RoundedCornerShape(12.dp)).padding(16.dp)) {
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                Text("投屏历史", color = Color(0xFF333333), fontSize = 15.sp, fontWeight = FontWeight.Medium)
                Text("全部", color = Color(0xFF999999), fontSize = 13.sp,
                    modifier = Modifier.noEffectClickable { onEvent(MineEvent.OnHistory) })
            }
            Spacer(modifier = Modifier.height(8.dp))
            if (uiState.historyPreviews.isEmpty()) {
                Text("暂无投屏历史", color = Color(0xFF999999), fontSize = 13.sp)
            } else {
                val itemContent = HistoryItemsContent(uiState.historyPreviews, viewModel::onHistoryPreviewClick)
                LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    items(uiState.historyPreviews.size) { index -> itemContent(this, index) }
                }
            }
        }

        // 功能入口
        Column(modifier = Modifier.fillMaxWidth().background(Color.White, RoundedCornerShape(12.dp))) {
            MenuRow("我的收藏") { onEvent(MineEvent.OnFavorite) }
            MenuRow("活动中心") { onEvent(MineEvent.OnActivityCenter) }
            MenuRow("购买记录") { viewModel.onPurchaseRecordClick() }
            MenuRow("帮助与反馈") { onEvent(MineEvent.OnHelpFeedback) }
            MenuRow("清理缓存", uiState.cacheSizeText) { viewModel.showClearCacheDialog() }
            MenuRow("关于") { onEvent(MineEvent.OnAboutApp) }
        }

        // 开关
        Column(modifier = Modifier.fillMaxWidth().background(Color.White, RoundedCornerShape(12.dp))) {
            SwitchRow("遥控器震动反馈", vibratorMode == SwitchMode.On) { checked ->
                scope.launch { reportVibratorSwitch(controllerVibratorSource, checked) }
            }
            SwitchRow("个性化广告推荐", customAdMode == SwitchMode.On) { checked ->
                scope.launch { changeCustomAdSwitch(customAdSource, checked) }
            }
        }
    }

    if (uiState.showClearCacheDialog) {
        AlertDialog(
            onDismissRequest = viewModel::dismissClearCacheDialog,
            title = clearCacheTitle,
            confirmButton = { TextButton(onClick = viewModel::confirmClearCache) { confirmButtonText() } },
            dismissButton = { TextButton(onClick = viewModel::dismissClearCacheDialog) { cancelButtonText() } },
        )
    }
}

@Composable
private fun MenuRow(title: String, value: String = "", onClick: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().noEffectClickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 14.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(title, color = Color(0xFF333333), fontSize = 15.sp)
        Text(value, color = Color(0xFF999999), fontSize = 13.sp)
    }
}

@Composable
private fun SwitchRow(title: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(title, color = Color(0xFF333333), fontSize = 15.sp)
        Switch(checked = checked, onCheckedChange = onCheckedChange)
    }
}

/** 历史预览条目：节目名（无名称时用 vid）。 */
@Composable
internal fun HistoryPreviewItem(item: HistoryItem, onClick: () -> Unit) {
    Column(
        modifier = Modifier.width(100.dp).noEffectClickable(onClick = onClick),
    ) {
        Box(modifier = Modifier.fillMaxWidth().height(60.dp).background(Color(0xFFE1E9F0), RoundedCornerShape(6.dp)))
        Spacer(modifier = Modifier.height(4.dp))
        Text(item.name.ifBlank { item.vid }, color = Color(0xFF333333), fontSize = 12.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
    }
}
