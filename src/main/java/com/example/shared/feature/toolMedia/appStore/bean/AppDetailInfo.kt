package com.example.shared.feature.toolMedia.appStore.bean

import kotlinx.serialization.Serializable

/**
 * 应用详情实体
 */
@Serializable
data class AppDetailInfo(
    // 应用ID
    val id: String = "",
    // 更新时间
    val updateTime: String = "",
    // 基本信息
    val baseInfo: AppDetailTempItemInfo? = null,
    // 图片信息
    val picInfo: AppDetailPictureInfo? = null,
    // 相关应用信息
    val apiRelatedAppInfo: ApiRelatedAppInfo? = null,
)
