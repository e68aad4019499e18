package com.example.shared.feature.baiduDisk.dataSource

import com.example.shared.feature.baiduDisk.domain.BaiDuUserResp
import com.example.shared.feature.baiduDisk.domain.BaiduDiskFileListResp
import com.example.shared.feature.baiduDisk.domain.BaiduDiskFileMetasResp
import com.example.shared.feature.baiduDisk.domain.BaiduDiskPhotoResp

interface BaiduDataSource {
    /**
     * Failures come back as Result.failure; the nullable type lets a successful call still carry a
     * null body.
     */
    suspend fun getBaiduUserInfo(token: String): Result<BaiDuUserResp?>
    /**
     * When limit is omitted, 80 is used.
     */
    suspend fun getFileList(
        type: Int,
        token: String,
        start: Int,
        limit: Int = 80,
        ext: String,
    ): Result<BaiduDiskFileListResp?>

    /**
     * token follows a defaulted parameter, so callers who skip needMedia must pass token by name.
     */
    suspend fun getFileMetas(
        fsId: Long,
        needMedia: Boolean = false,
        token: String,
    ): Result<BaiduDiskFileMetasResp?>

    suspend fun getPhotoList(
        token: String,
        limit: Int = 1000,
    ): Result<BaiduDiskPhotoResp?>
}
