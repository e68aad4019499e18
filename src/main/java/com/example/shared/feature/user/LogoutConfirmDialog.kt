package com.example.shared.feature.user

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

/** 退出登录确认弹窗（标题、提示与按钮文字见 ComposableSingletonsLogoutConfirmDialog）。 */
@Composable
fun LogoutConfirmDialog(onConfirm: () -> Unit, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { LogoutTitle() },
        text = { LogoutConfirmMessage() },
        confirmButton = { TextButton(onClick = onConfirm) { ConfirmText() } },
        dismissButton = { TextButton(onClick = onDismiss) { CancelText() } },
    )
}
