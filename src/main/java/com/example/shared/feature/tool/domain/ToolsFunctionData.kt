package com.example.shared.feature.tool.domain

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

@Serializable
@Immutable
data class ToolsFunctionData(
    val functionId: String? = null,
    val functionName: String? = null,
    val sTitle: String? = null,
    val icon: String? = null,
    val hasExtendConfig: Boolean = false,
    val default: Boolean = false,
    var style: Int = 0,
) {
    /**
     * Runs on every construction, including copy() and deserialization, so any style passed in is
     * replaced.
     */
    init {
        // The style is always derived from the function id, or -1 when it cannot be
        style = functionId?.run {
            functionId.toIntOrNull()
        } ?: -1
    }
}
