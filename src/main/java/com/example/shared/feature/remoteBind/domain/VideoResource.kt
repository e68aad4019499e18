package com.example.shared.feature.remoteBind.domain

import kotlinx.serialization.Serializable

/**
 * 影视资源（VideoResource）。
 *
 * 所有字段均可为空，缺省值为 `null`，序列化时使用属性名作为键名。
 */
@Serializable
data class VideoResource(
    val apkName: String? = null,

    val sourceId: String? = null,

    val playername: String? = null,

    val apkurl: String? = null,

    val runtype: String? = null,

    val packgename: String? = null,

    val classname: String? = null,

    val action: String? = null,

    val sourcename: String? = null,

    val defaultplayer: String? = null,

    val parm: String? = null,

    val resolveType: Int? = null,
)
