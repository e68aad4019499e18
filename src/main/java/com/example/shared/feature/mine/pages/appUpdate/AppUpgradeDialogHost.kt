/*
 * Renders the app-upgrade flow as up to three Compose alert dialogs: an update prompt, an
 * install-permission prompt, and a download progress dialog. Each dialog is driven by its own
 * state from AppUpgradeUiState, which is read through collectAsState. Every button only calls a
 * callback held in that state, so showing, hiding and acting on a dialog all happen by updating
 * AppUpgradeUiState. Nothing here stops more than one dialog from being visible at once.
 */
package com.example.shared.feature.mine.pages.appUpdate

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.TextButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Place this once in a composition that stays alive during the upgrade flow, because the dialogs
 * appear only while it is composed.
 */
@Composable
fun AppUpgradeDialogHost() {
    // collectAsState without an initial value means each source is a StateFlow, and every new
    // emission recomposes this host.
    val updateDialogState = AppUpgradeUiState.updateDialogState.collectAsState()
    val installPermissionDialogState = AppUpgradeUiState.installPermissionDialogState.collectAsState()
    val downloadProgressDialogState = AppUpgradeUiState.downloadProgressDialogState.collectAsState()

    // The update prompt is composed only while visible is true, so hiding it is done by emitting a
    // state with visible set to false.
    if (updateDialogState.value.visible) {
        AlertDialog(
            onDismissRequest = {
                if (!updateDialogState.value.forceUpdate) {
                    // Back presses and outside taps reach onDismiss only for a non-forced update,
                    // and a forced update ignores them. If onDismiss is null, nothing happens and
                    // the dialog stays open.
                    updateDialogState.value.onDismiss?.invoke()
                }
            },
            text = {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(color = Color.White, shape = RoundedCornerShape(16.dp))
                    ,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // confirmButton and dismissButton are left empty, so the whole layout,
                    // including its buttons, is drawn inside the text slot.
                    Text(
                        text = updateDialogState.value.content,
                        modifier = Modifier.fillMaxWidth().padding(20.dp),
                        color = Color(0xFF666666),
                        fontSize = 16.sp
                    )

                    // The opt-out row appears only when the state asks for it and the update is
                    // not forced, so a forced update can never be silenced from here.
                    if (updateDialogState.value.showNoLongerShow && !updateDialogState.value.forceUpdate) {
                        Row(
                            modifier = Modifier.fillMaxWidth().padding(start = 20.dp, end = 20.dp, bottom = 18.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The checked value comes from state and the change is only forwarded
                            // to AppUpgradeUiState. The box therefore flips only after the new
                            // value comes back through the flow.
                            Checkbox(
                                checked = updateDialogState.value.noLongerShowChecked,
                                onCheckedChange = {
                                    AppUpgradeUiState.updateNoLongerShowChecked(it)
                                }
                            )
                            Spacer(Modifier.width(5.dp))
                            Text(
                                text = "不再提示",
                                color = Color(0xFF666666),
                                fontSize = 14.sp
                            )
                        }
                    }

                    // This thin divider separates the message from the button row, taking the
                    // place of the standard dialog button area.
                    HorizontalDivider(thickness = 0.5.dp, color = Color(0xFFE5E5E5))

                    Row(
                        modifier = Modifier.fillMaxWidth().height(52.dp),
                        horizontalArrangement = Arrangement.SpaceEvenly,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The cancel button is omitted for a forced update. The confirm Box is
                        // then the only weighted child and fills the whole 52dp row.
                        if (!updateDialogState.value.forceUpdate) {
                            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) {
                                TextButton(onClick = { updateDialogState.value.onDismiss?.invoke() }) {
                                    Text(
                                        text = "取消",
                                        color = Color(0xFF414966),
                                        fontSize = 16.sp
                                    )
                                }
                            }
                        }

                        Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) {
                            // The callback is read from the current state when clicked rather than
                            // captured at composition, so the latest onConfirm runs. A null
                            // onConfirm makes the button do nothing.
                            TextButton(onClick = { updateDialogState.value.onConfirm?.invoke() }) {
                                Text(
                                    text = "去升级",
                                    color = Color(0xFFFF8F00),
                                    fontSize = 16.sp
                                )
                            }
                        }
                    }
                }
            },
            confirmButton = {},
            dismissButton = {},
            containerColor = Color.White,
            shape = RoundedCornerShape(16.dp)
        )
    }

    // The permission prompt is independent of the update prompt, and both can be visible together
    // if both states say so.
    if (installPermissionDialogState.value.visible) {
        // The empty onDismissRequest makes this dialog ignore back presses and outside taps, so it
        // closes only through its two buttons.
        AlertDialog(
            onDismissRequest = {},
            text = {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(color = Color.White, shape = RoundedCornerShape(16.dp)),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The title is centred on its own through align, while the rest of the column
                    // stays start-aligned.
                    Text(
                        text = installPermissionDialogState.value.title,
                        modifier = Modifier.align(Alignment.CenterHorizontally).padding(top = 18.dp),
                        color = Color(0xFF333333),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Text(
                        text = installPermissionDialogState.value.message,
                        modifier = Modifier.fillMaxWidth().padding(20.dp),
                        color = Color(0xFF666666),
                        fontSize = 16.sp
                    )
                    HorizontalDivider(thickness = 0.5.dp, color = Color(0xFFE5E5E5))
                    // Both children have weight 1f, so each takes half the width whatever the
                    // Start arrangement says.
                    Row(
                        modifier = Modifier.fillMaxWidth().height(52.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) {
                            TextButton(onClick = { installPermissionDialogState.value.onDismiss?.invoke() }) {
                                Text("取消", color = Color(0xFF414966), fontSize = 16.sp)
                            }
                        }
                        Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) {
                            TextButton(onClick = { installPermissionDialogState.value.onConfirm?.invoke() }) {
                                Text("去开启", color = Color(0xFFFF8F00), fontSize = 16.sp)
                            }
                        }
                    }
                }
            },
            confirmButton = {},
            dismissButton = {},
            containerColor = Color.White,
            shape = RoundedCornerShape(16.dp)
        )
    }

    // The progress dialog also ignores back presses and outside taps, so it leaves the screen only
    // when its state turns invisible.
    if (downloadProgressDialogState.value.visible) {
        AlertDialog(
            onDismissRequest = {},
            text = {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(color = Color.White, shape = RoundedCornerShape(16.dp))
                        .padding(horizontal = 20.dp, vertical = 20.dp)
                    ,verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = downloadProgressDialogState.value.title,
                        color = Color(0xFF333333),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium
                    )
                    Spacer(Modifier.height(18.dp))
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The lambda form of progress reads the state each time the bar is drawn.
                        LinearProgressIndicator(
                            progress = {
                                if (downloadProgressDialogState.value.max <= 0) {
                                    0f
                                } else {
                                    // The fraction is computed in Float, so integer division does
                                    // not truncate it. For example, progress 30 with max 120 gives
                                    // 0.25, a quarter-filled bar.
                                    downloadProgressDialogState.value.progress.toFloat() /
                                        downloadProgressDialogState.value.max.toFloat()
                                }
                            },
                            modifier = Modifier.weight(1f),
                            color = Color(0xFFFF1D28),
                            trackColor = Color(0xFFE5E5E5)
                        )
                        Spacer(Modifier.width(12.dp))
                        // The percentage label is taken as given from the state and not computed
                        // from progress and max, so it can differ from the bar if the state is
                        // inconsistent.
                        Text(
                            text = downloadProgressDialogState.value.percentText,
                            color = Color(0xFF666666),
                            fontSize = 14.sp
                        )
                    }

                    // The cancel-download button is shown only when canCancel is true. Otherwise
                    // the dialog has no control at all and waits for the state to hide it.
                    if (downloadProgressDialogState.value.canCancel) {
                        Spacer(Modifier.height(16.dp))
                        Box(
                            modifier = Modifier.fillMaxWidth(),
                            contentAlignment = Alignment.CenterEnd
                        ) {
                            // Clicking calls onCancel from the current state. Stopping the
                            // download and hiding this dialog is left to that callback.
                            TextButton(
                                onClick = { downloadProgressDialogState.value.onCancel?.invoke() }
                            ) {
                                Text("取消下载", color = Color(0xFF414966), fontSize = 16.sp)
                            }
                        }
                    }
                }
            },
            confirmButton = {},
            dismissButton = {},
            containerColor = Color.White,
            shape = RoundedCornerShape(16.dp)
        )
    }
}
