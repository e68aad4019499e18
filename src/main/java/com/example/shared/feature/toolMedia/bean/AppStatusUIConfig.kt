/*
 * Immutable Compose state for a status control: text, progress flag, color, background resource
 * and enabled flag.
 */
package com.example.shared.feature.toolMedia.bean

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
data class AppStatusUIConfig(val text: String, val showProgress: Boolean, val textColor: Color, val backgroundRes: Int, val enabled: Boolean = true)
