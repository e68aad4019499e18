/*
 * Serializable record for one related app, where every field is mutable and defaults to null when
 * the decoded data omits it.
 */
package com.example.shared.feature.toolMedia.appStore.bean

import kotlinx.serialization.Serializable

@Serializable
data class RelatedItem(
    var appId: String? = null,
    var appName: String? = null,
    var packageName: String? = null,
    var iconUrl: String? = null,
    var sourceId: String? = null
)
