/*
 * Holds the details of one item as a single value that kotlinx.serialization can read and write.
 * Every field is nullable and defaults to null, so decoding still succeeds when any key is absent.
 * Numeric-looking values such as year, score and setCount stay strings, with no parsing here.
 */
package com.example.shared.feature.detail.domain

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

@Serializable
@Immutable
data class DetailBean(
    val playerType: String? = null,
    val title: String? = null,
    val pictureUrl: String? = null,
    val horizontalPicUrl: String? = null,
    val starring: String? = null,
    val director: String? = null,
    val region: String? = null,
    val year: String? = null,
    val desc: String? = null,
    val vid: String? = null,
    val cate: String? = null,
    val score: String? = null,
    val quality: String? = null,
    val language: String? = null,
    val duration: String? = null,
    val payStatus: String? = null,
    val channelId: String? = null,
    val crawler: Boolean? = null,
    val lastUpdateSet: String? = null,
    val setCount: String? = null,
    val publishTime: String? = null,
    val sTitle: String? = null,
    val params: String? = null,
    val source: List<SourceBean>? = null,
    val famous: List<FamousBean>? = null,
    val recommend: List<TempSearchDatasBean>? = null,
    val albums: List<TempSearchDatasBean>? = null,
    val promotion: VideoDetailPromotionBean? = null
)
