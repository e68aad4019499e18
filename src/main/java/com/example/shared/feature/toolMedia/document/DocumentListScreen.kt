/*
 * Shows the document-casting entry screen: a title bar above a lazy list of document type groups,
 * where tapping a row sends that group's type through onEvent. The permission state and the group
 * list come from two view model flows that are collected as Compose state. A lifecycle observer
 * re-checks permission on every resume. A LaunchedEffect keyed on the permission state then either
 * loads the list or asks for permission, so each change reported by the view model moves the flow
 * forward. While the state is Denied, a dialog offers the platform settings or going back.
 */
package com.example.shared.feature.toolMedia.document

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.example.shared.common.ui.TCastTitleBar
import com.example.shared.feature.tool.navigraph.ToolEvent
import com.example.shared.feature.toolMedia.bean.PermissionState
import com.example.shared.navigraph.event.Event
import com.example.shared.platform.openPlatformSettings
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import cn.evvitra.ad.inland.resources.Res
import cn.evvitra.ad.inland.resources.tcastGotoSetting

/**
 * Dialog contents are top-level lambdas so the AlertDialog below can pass them straight in as
 * TextButton content or as title and text slots.
 */
private val gotoSettingButtonText: @Composable RowScope.() -> Unit = {
    Text(
        stringResource(Res.string.tcastGotoSetting),
        fontSize = 14.sp
    )
}

private val confirmButtonText: @Composable RowScope.() -> Unit = {
    Text("确认")
}

private val cancelButtonText: @Composable RowScope.() -> Unit = {
    Text("取消")
}

private val noPermissionText: @Composable () -> Unit = {
    Text("没有访问权限")
}

private val changeInSettingsText: @Composable () -> Unit = {
    Text("请在系统设置中进行更改")
}

/**
 * 文档投屏首页：按类型（PPT、PDF、DOC、XLS、TXT、其他）列出手机里的文档，点类型进入该类型的文档列表。
 * 没有文件访问权限时提示去系统设置开启。
 */
@Composable
fun DocumentListScreen(viewModel: DocumentViewModel, onEvent: (Event) -> Unit) {
    // Each new permission value recomposes the screen and restarts the LaunchedEffect below, which
    // drives the loading and request steps.
    val permission by viewModel.documentPermissionState.collectAsState()
    val documents by viewModel.documentList.collectAsState()
    val lifecycleOwner = LocalLifecycleOwner.current

    // Checked again on every resume, so returning from the system settings picks up the new state.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) viewModel.checkDocumentPermission()
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // Keying the effect on lifecycleOwner moves the observer to a new owner, and removing it
        // on dispose stops a screen that has left from triggering checks.
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
    // For example, NotDetermined triggers a permission request; when the view model then reports
    // Granted, the effect restarts and loads the list. Limited loads the list as well. Denied and
    // any other state do nothing here.
    LaunchedEffect(permission) {
        when (permission) {
            PermissionState.Granted, PermissionState.Limited -> viewModel.requestDocumentList()
            PermissionState.NotDetermined -> viewModel.requestDocumentPermission()
            else -> {}
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .systemBarsPadding()
    ) {
        TCastTitleBar(title = "文档投屏", onBackClick = { onEvent(Event.OnBack) })
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            // Rows are keyed by group.type, so each type must appear at most once in documents,
            // because LazyColumn rejects duplicate keys.
            items(documents, key = { it.type }) { group ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onEvent(ToolEvent.OnDocumentTypeListPage(group.type)) }
                        .padding(horizontal = 16.dp, vertical = 12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(painter = painterResource(group.icon), contentDescription = group.title, modifier = Modifier.size(40.dp))
                    // weight(1f) gives the text column the width left over after the 40dp icon.
                    Column(modifier = Modifier.padding(start = 12.dp).weight(1f)) {
                        Text(group.title, fontSize = 15.sp, color = Color(0xFF333333))
                        Text(group.description, fontSize = 12.sp, color = Color(0xFF999999))
                    }
                }
            }
        }
    }

    // The dialog overlays the list. Dismissing it or pressing cancel leaves via Event.OnBack,
    // while the settings button keeps the screen so the resume check picks up any change.
    if (permission == PermissionState.Denied) {
        AlertDialog(
            onDismissRequest = { onEvent(Event.OnBack) },
            title = noPermissionText,
            text = changeInSettingsText,
            confirmButton = { TextButton(onClick = { openPlatformSettings() }, content = gotoSettingButtonText) },
            dismissButton = { TextButton(onClick = { onEvent(Event.OnBack) }, content = cancelButtonText) },
        )
    }
}
