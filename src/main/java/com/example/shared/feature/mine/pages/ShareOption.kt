/*
 * Pairs a share channel with the display label and icon shown in the sheet's option row.
 */
package com.example.shared.feature.mine.pages

import org.jetbrains.compose.resources.DrawableResource
import com.example.shared.platform.ShareChannel

internal data class ShareOption(
    val channel: ShareChannel,
    val label: String,
    val icon: DrawableResource
)
