/*
 * Draws the launch image over a full-screen white background, after calling
 * SetStatusBarDarkIcons(true), with no state or input.
 */
package com.example.shared.feature.mainPage

import cn.evvitra.ad.inland.resources.launch_bg

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import cn.evvitra.ad.inland.resources.Res

import com.example.shared.common.config.colorWhite
import com.example.shared.platform.SetStatusBarDarkIcons

import org.jetbrains.compose.resources.painterResource

@Composable
fun LaunchScreen() {
    SetStatusBarDarkIcons(true)
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorWhite),
        contentAlignment = Alignment.TopStart
    ) {
        // With Fit the whole bitmap keeps its aspect ratio and is centred inside the full-size
        // Image, so any leftover bars show the box's white; the Box's TopStart alignment has no
        // visible effect because the Image fills it.
        Image(
            painter = painterResource(Res.drawable.launch_bg),
            contentDescription = "Launch",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Fit
        )
    }
}
