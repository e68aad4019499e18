/*
 * Serializable user profile; every field has a default, so absent JSON keys still decode.
 */
package com.example.shared.feature.baiduDisk.domain

import kotlinx.serialization.Serializable

@Serializable
data class BaiDuUserResp(
    var baidu_name: String? = null,
    var netdisk_name: String? = null,
    var avatar_url: String? = null,
    var vip_type: Int = 0,
    var uk: String? = null,
)
