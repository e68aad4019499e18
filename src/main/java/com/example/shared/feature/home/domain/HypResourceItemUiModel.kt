/*
 * Immutable row for one resource or game entry; elementType and elementName default to empty
 * strings.
 */
package com.example.shared.feature.home.domain

import androidx.compose.runtime.Immutable

@Immutable
data class HypResourceItemUiModel(
    val id: String,
    val title: String,
    val eleValue: String,
    val horizontalImageUrl: String?,
    val verticalImageUrl: String?,
    val elementType: String = "",
    val elementName: String = "",
)
