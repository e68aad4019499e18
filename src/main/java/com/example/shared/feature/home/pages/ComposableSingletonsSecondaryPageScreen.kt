/*
 * Private Row-scoped composable giving a refresh button its fixed literal label.
 */
package com.example.shared.feature.home.pages

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
private fun RowScope.RefreshButtonText() {
    Text("刷新")
}
