/*
 * Serializable related-app list that decodes to an empty list when the field is absent.
 */
package com.example.shared.feature.toolMedia.appStore.bean

import kotlinx.serialization.Serializable

@Serializable
data class ApiRelatedAppInfo(
    val relatedItems: List<RelatedItem> = emptyList()
)
