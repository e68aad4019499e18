package com.example.shared.feature.search.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** Shared container modifier for every search result panel. */
internal fun Modifier.searchContentContainer(): Modifier = fillMaxSize()
    .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
    .background(Color.White)
