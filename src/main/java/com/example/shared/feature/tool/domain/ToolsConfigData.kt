/*
 * Serializable envelope whose data is a list of ToolsModuleData, alongside error code, message and
 * t; any missing key decodes to null.
 */
package com.example.shared.feature.tool.domain

import kotlinx.serialization.Serializable

@Serializable
data class ToolsConfigData(
    val errorcode: String? = null,
    val errormsg: String? = null,
    val t: Long? = null,
    val data: List<ToolsModuleData>? = null,
)
