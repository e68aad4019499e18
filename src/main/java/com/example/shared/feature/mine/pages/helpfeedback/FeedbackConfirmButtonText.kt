/*
 * Supplies the fixed confirm label 确定 as Text, callable only inside a Row's content.
 */
package com.example.shared.feature.mine.pages.helpfeedback

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
private fun RowScope.FeedbackConfirmButtonText() {
    Text("确定")
}
