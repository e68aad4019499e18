/*
 * Carries one video resource as a serializable, immutable value whose string fields all default to
 * null, so a record decoded without some keys leaves those fields null.
 */
package com.example.shared.feature.detail.domain

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

@Serializable
@Immutable
data class VideoResourceBean(
    val apkName: String? = null, val sourceId: String? = null, val playername: String? = null,
    val apkurl: String? = null, val runtype: String? = null, val packgename: String? = null,
    val classname: String? = null, val action: String? = null, val sourcename: String? = null,
    val defaultplayer: String? = null, val parm: String? = null, val resolveType: String? = null,
)
