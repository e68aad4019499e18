package com.example.shared.feature.baiduDisk.domain

import kotlinx.serialization.Serializable

/**
 * 缩略图数据类
 */
@Serializable
data class BaiduThumbs(
    val icon: String? = null,
    val url1: String? = null,
    val url2: String? = null,
    val url3: String? = null
)
