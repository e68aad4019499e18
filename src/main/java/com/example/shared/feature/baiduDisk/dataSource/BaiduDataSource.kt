/*
 * Declares the suspending calls for the user profile, paged file lists, single-file metadata and
 * photo lists, each returning a Result that callers unwrap for success or failure.
 */
package com.example.shared.feature.baiduDisk.dataSource

import com.example.shared.feature.baiduDisk.domain.BaiDuUserResp
import com.example.shared.feature.baiduDisk.domain.BaiduSearchResponse

interface BaiduDataSource {
    suspend fun getBaiduUserInfo(token: String): Result<BaiDuUserResp?>
    /**
     * start and limit page through results, with limit defaulting to 80 per call; ext may be null.
     */
    suspend fun getFileList(
        type: Int,
        token: String,
        start: Int,
        limit: Int = 80,
        ext: String?,
    ): Result<BaiduSearchResponse>

    suspend fun getFileMetas(
        fsId: Long,
        needMedia: Boolean = false,
        token: String,
    ): Result<BaiduSearchResponse>

    suspend fun getPhotoList(
        token: String,
        limit: Int = 1000,
    ): Result<BaiduSearchResponse>
}
