package com.example.shared.feature.toolMedia.video.list

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * RowScope receiver lets this be passed as a Button or other Row content slot.
 */
val lambda: @Composable RowScope.() -> Unit = {
                                Text(
                                    "重试",
                                    fontSize = 15.sp,
                                    fontWeight = FontWeight.Medium
                                )
                            }
