/*
 * Holds one bold, white 18 sp confirm label with a RowScope receiver, so it can only be called
 * inside row content such as a Button's content lambda.
 */
package com.example.shared.feature.user

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

@Composable
public fun RowScope.ConfirmButtonText() {
    Text(
        text = "确认", fontSize = 18.sp, fontWeight = FontWeight.Bold, color = Color.White
    )
}
