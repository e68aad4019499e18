/*
 * Gathers fixed pieces for a login screen: a back arrow, hint text for the phone number and
 * password fields, and a forgot-password label.
 */
package com.example.shared.feature.user

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
public fun RowScope.BackIcon() {
    // Draws the same icon as BackIconButtonContent, so a style change made here does not reach
    // that copy.
    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回", tint = Color.Black)
}

/**
 * Without a RowScope receiver, this and EnterPasswordHint fit any plain composable slot, and since
 * no color is given they take the surrounding content color.
 */
@Composable
public fun EnterPhoneNumberHint() {
    Text(
        text = "请输入手机号",
    )
}

@Composable
public fun EnterPasswordHint() {
    Text(
        text = "请输入密码",
    )
}

@Composable
public fun RowScope.ForgotPasswordText() {
    // copy keeps black but sets alpha to 0.9, which gives 90 percent opacity.
    Text(
        text = "忘记密码", color = Color.Black.copy(alpha = 0.9f)
    )
}
