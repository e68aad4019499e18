package com.example.shared.feature.detail.dataSource

import com.example.shared.feature.detail.domain.DetailData
import com.example.shared.feature.detail.domain.VideoConfigData
import com.example.shared.feature.detail.domain.VideoResourcesData

/**
 * Failures come back as Result values; getDetail and getPlaylist both yield DetailData.
 */
interface DetailDataSource {
    suspend fun getDetail(sourceId:Int,vid: String): Result<DetailData>
    suspend fun getPlaylist(sourceId: Int,vid: String): Result<DetailData>
    suspend fun getVideoResources(): Result<VideoResourcesData>
    suspend fun getVideoConfig(): Result<VideoConfigData>
}
