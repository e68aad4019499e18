/*
 * Holds one file or directory entry from a Baidu disk listing, decoded with kotlinx.serialization,
 * where @SerialName maps the service's snake_case keys to camelCase properties. Every property has
 * a default, so absent keys decode to those defaults instead of failing.
 */
package com.example.shared.feature.baiduDisk.domain

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An absent isdir decodes to -1, which stays distinct from 0. The two text fields in the body
 * start empty, can be reassigned, and are left out of the data class's equals, hashCode, copy and
 * toString.
 */
@Serializable
data class BaiduFileItem (
    val category: Int = 0,          // 分类类型
    @SerialName("fs_id") val fsId: Long = 0,          // 服务端文件id
    val md5: String = "",           // md5
    val path: String = "",          // 文件路径
    @SerialName("server_ctime") val serverCtime: Long = 0,// 服务器创建时间(时间戳)
    @SerialName("server_filename") val serverFilename: String = "",// 文件名称
    @SerialName("server_mtime") val serverMtime: Long = 0,// 服务器修改时间(时间戳)
    val size: Long = 0,             // 文件大小
    val thumbs: BaiduThumbs? = null,
    val dlink: String = "",         // 下载链接
    val filename: String = "",
    val isdir: Int = -1,            // 是否是目录
) {
    // 文件大小文本
    var sizeString: String = ""
    // 日期时间文本
    var dateTimeString: String = ""
}
