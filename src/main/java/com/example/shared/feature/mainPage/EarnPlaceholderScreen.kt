/*
 * Shows an empty full-screen white box with no content, after first calling
 * SetStatusBarDarkIcons(true).
 */
package com.example.shared.feature.mainPage

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.example.shared.common.config.colorWhite
import com.example.shared.platform.SetStatusBarDarkIcons

@Composable
fun EarnPlaceholderScreen() {
    SetStatusBarDarkIcons(true)
    // fillMaxSize comes before background, so the white covers the whole area given to the box.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorWhite)
    )
}
