/*
 * Pairs one guide tip string with the image shown beside it.
 */
package com.example.shared.feature.tool.pages

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringResource

data class GuideStep(
    val tipsRes: StringResource,
    val imageRes: DrawableResource
)
