/*
 * Models one app record for kotlinx.serialization, so JSON data decodes into a typed object with
 * mostly nullable text fields plus numeric size, rank, version code and install count.
 */
package com.example.shared.feature.search.domain

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a payload missing any key still decodes, with absent text and
 * lists becoming null and absent numbers zero. The certificationMd5 property uses the key in its
 * SerialName, so renaming the property leaves the wire format unchanged.
 */
@Serializable
data class AppSearchInfo(
    val title: String? = null,
    val size: Float = 0f,
    val appUrl: String? = null,
    val md5: String? = null,
    @SerialName("certifacationMd5")
    val certificationMd5: String? = null,
    val packageName: String? = null,
    val versionName: String? = null,
    val versionCode: Int = 0,
    val categoryId: String? = null,
    val category: String? = null,
    val cpCode: String? = null,
    val rank: Float = 0f,
    val installedQty: Int = 0,
    val shortRecommend: String? = null,
    val largeIconUrl: String? = null,
    val iconUrl: String? = null,
    val backgroundUrl: String? = null,
    val posterUrl: String? = null,
    val description: String? = null,
    val status: String? = null,
    val weight: String? = null,
    val originName: String? = null,
    val developerCode: String? = null,
    val developerId: String? = null,
    val updateContent: String? = null,
    val operateTypes: List<String>? = null,
    val installType: String? = null,
    val posterUrlComments: String? = null,
    val actionName: String? = null,
    val actionPackageName: String? = null,
    val activityName: String? = null,
    val backUpApkUrl: String? = null,
    val sourceId: String? = null,
    val link: String? = null,
)
