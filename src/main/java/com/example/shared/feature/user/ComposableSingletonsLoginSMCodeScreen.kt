/*
 * Supplies two pieces of row-scoped button content for a verification-code screen: a black
 * back-arrow icon and white text asking to get the code again.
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
public fun RowScope.BackIconButtonContent() {
    // AutoMirrored flips the arrow in right-to-left layouts, and accessibility services read the
    // contentDescription as the button's label.
    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回", tint = Color.Black)
}

@Composable
public fun RowScope.ResendCodeText() {
    Text(text = "重新获取验证码", color = Color.White)
}
