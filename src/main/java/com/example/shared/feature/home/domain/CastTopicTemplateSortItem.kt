package com.example.shared.feature.home.domain

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

/**
 * Missing fields decode to these defaults, so an entry without sort gets Int.MAX_VALUE.
 */
@Serializable
@Immutable
data class CastTopicTemplateSortItem(
    val templateName: String = "",
    val templateType: String = "",//布局类型
    val sort: Int = Int.MAX_VALUE
)
