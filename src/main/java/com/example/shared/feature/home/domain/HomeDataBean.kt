package com.example.shared.feature.home.domain

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

//首页版块数据
@Immutable
@Serializable
data class HomeDataBean(
    val icon: String? = null,
    val title: String? = null,
    val param: String? = null,
    val rt: String? = null,

    val type: Int? = null,
    val style: Int? = null,
    val list: List<ListBean>? = null,

    val orderBy: Int? = null,
    val hiddenTitle: Boolean? = null,
    val topicId: String? = null,
    val count: Int? = null,
    val renewalCount: Int? = null,
    val renewalTemplateId: String? = null,
    val channelId: String? = null,
    val cateId: String? = null,
)
