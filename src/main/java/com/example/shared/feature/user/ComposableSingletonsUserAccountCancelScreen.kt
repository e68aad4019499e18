/*
 * Supplies button labels for an account deregistration flow. The cancel and resend labels are
 * forced white, and the two confirm labels take the surrounding content color.
 */
package com.example.shared.feature.user

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

@Composable
public fun RowScope.CancelButtonText() {
    Text("取消", color = Color.White, fontSize = 15.sp)
}

@Composable
public fun RowScope.NextStepText() {
    Text("确定，下一步", fontSize = 15.sp)
}

/**
 * Renders exactly what CancelButtonText renders, and an edit to one is not shared with the other.
 */
@Composable
public fun RowScope.CancelButtonLabel() {
    Text("取消", color = Color.White, fontSize = 15.sp)
}

@Composable
public fun RowScope.DeregisterConfirmText() {
    Text("确定注销", fontSize = 15.sp)
}

@Composable
public fun RowScope.ResendCodeButtonText() {
    Text(
        text = "重新获取验证码", color = Color.White, fontSize = 14.sp
    )
}
