/*
 * Holds the details of one app-store entry as a flat record of nullable strings, numeric counters
 * defaulting to zero and an optional list, encoded and decoded through kotlinx serialization.
 */
package com.example.shared.feature.toolMedia.appStore.bean

import kotlinx.serialization.Serializable

@Serializable
data class AppDetailTempItemInfo(
    var title: String? = null,
    var size: Float = 0f,
    var appUrl: String? = null,
    var md5: String? = null,
    var certifacationMd5: String? = null,
    var packageName: String? = null,
    var versionName: String? = null,
    var versionCode: Int = 0,
    var categoryId: String? = null,
    var category: String? = null,
    var cpCode: String? = null,
    var rank: Float = 0f,
    var installedQty: Int = 0,
    var shortRecommend: String? = null,
    var largeIconUrl: String? = null,
    var iconUrl: String? = null,
    var backgroundUrl: String? = null,
    var posterUrl: String? = null,
    var description: String? = null,
    var status: String? = null,
    var weight: String? = null,
    var originName: String? = null,
    var developerCode: String? = null,
    var developerId: String? = null,
    var updateContent: String? = null,
    var operateTypes: List<String>? = null,
    var installType: String? = null,
    var posterUrlComments: String? = null,
    var actionName: String? = null,
    var actionPackageName: String? = null,
    var activityName: String? = null,
    var backUpApkUrl: String? = null,
    var sourceId: String? = null,
    var link: String? = null
)
