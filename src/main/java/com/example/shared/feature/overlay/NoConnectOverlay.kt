/*
 * Shows a "device not connected" prompt in two forms: a modal alert dialog and a dismissible
 * banner row. Both take their text from generated string resources, which are resolved when each
 * slot composes. Neither keeps state of its own. The caller decides when each appears and reacts
 * to the callbacks it passes in.
 */
package com.example.shared.feature.overlay

import cn.evvitra.ad.inland.resources.dialog_device_not_connect_title
import cn.evvitra.ad.inland.resources.dialog_device_not_connect_content
import cn.evvitra.ad.inland.resources.dialog_device_not_connect_confirm
import cn.evvitra.ad.inland.resources.dialog_device_not_connect_cancel
import cn.evvitra.ad.inland.resources.Res

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.TextButton
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.evvitra.ad.inland.resources.no_connect_banner_message
import cn.evvitra.ad.inland.resources.tcast_goto_connect
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import org.jetbrains.compose.resources.stringResource

/**
 * These slot lambdas are top-level vals, so every dialog call reuses the same instances.
 * stringResource runs each time the slot composes, not when the val is created.
 */
val notConnectContentLambda: @Composable () -> Unit = {
    Text(text = stringResource(Res.string.dialog_device_not_connect_content))
}

val notConnectTitleLambda: @Composable () -> Unit = {
    Text(text = stringResource(Res.string.dialog_device_not_connect_title))
}

/**
 * The RowScope receiver matches TextButton's content slot type, so these two can be passed
 * straight in as button content.
 */
val notConnectCancelLambda: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(Res.string.dialog_device_not_connect_cancel))
}

val notConnectConfirmLambda: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(Res.string.dialog_device_not_connect_confirm))
}

/**
 * 设备未连接对话框：取消关闭，确认继续（由调用方打开设备发现）。
 */
@Composable
fun DeviceNotConnectDialog(onDismiss: () -> Unit, onContinue: () -> Unit) {
    // Tapping outside the dialog or pressing back calls onDismiss, just as the cancel button does,
    // so the caller handles every close the same way.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = notConnectTitleLambda,
        text = notConnectContentLambda,
        confirmButton = { TextButton(onClick = onContinue, content = notConnectConfirmLambda) },
        dismissButton = { TextButton(onClick = onDismiss, content = notConnectCancelLambda) },
    )
}

/**
 * 顶部未连接横幅：提示文案（缺省为通用提示）、"去连接"打开设备发现，右侧关闭。
 */
@Composable
fun NoConnectBanner(message: String?, onDiscover: () -> Unit, onDismiss: () -> Unit) {
    // The padding before background acts as an outer margin. The padding after it spaces the
    // content inside the rounded dark box.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 8.dp)
            .background(Color(0xFF333333), RoundedCornerShape(8.dp))
            .padding(horizontal = 12.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null message falls back to the generic resource text, while an empty string is shown
        // as is. weight(1f) gives the text the leftover width, which pushes both buttons to the
        // right end.
        Text(
            text = message ?: stringResource(Res.string.no_connect_banner_message),
            modifier = Modifier.weight(1f),
            color = Color.White,
            fontSize = 13.sp,
        )
        TextButton(onClick = onDiscover) {
            Text(text = stringResource(Res.string.tcast_goto_connect), color = Color(0xFFE50012), fontSize = 13.sp)
        }
        TextButton(onClick = onDismiss) {
            // The close glyph is a literal, not a string resource.
            Text(text = "✕", color = Color.White, fontSize = 13.sp)
        }
    }
}
