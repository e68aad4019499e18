/*
 * Provides the title, the message and two row-scoped button labels for a logout confirmation
 * dialog, with opaque grey for cancel and opaque blue for confirm.
 */
package com.example.shared.feature.user

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
public fun RowScope.CancelText() {
    Text(
        text = "取消", color = Color(0xFF999999)
    )
}

@Composable
public fun LogoutConfirmMessage() {
    // No color is passed, so the message takes the surrounding content color.
    Text(
        "确定要退出当前账号吗？",
    )
}

@Composable
public fun LogoutTitle() {
    Text(
        "退出登录",
    )
}

@Composable
public fun RowScope.ConfirmText() {
    Text(
        text = "确定", color = Color(0xFF2196F3)
    )
}
