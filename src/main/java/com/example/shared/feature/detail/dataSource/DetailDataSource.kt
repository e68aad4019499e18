package com.example.shared.feature.detail.dataSource

import com.example.shared.feature.detail.domain.DetailBean
import com.example.shared.feature.detail.domain.TempExistBean
import com.example.shared.feature.detail.domain.VideoResourceBean
import com.example.shared.feature.remoteBind.domain.VideoResourceResponse

/**
 * Failures come back as Result values; getDetail yields the detail, getPlaylist the episode list.
 */
interface DetailDataSource {
    suspend fun getDetail(sourceId:Int,vid: String): Result<DetailBean?>
    suspend fun getPlaylist(sourceId: Int,vid: String): Result<TempExistBean?>
    suspend fun getVideoResources(): Result<VideoResourceResponse?>
    suspend fun getVideoConfig(): Result<List<VideoResourceBean>>
}
