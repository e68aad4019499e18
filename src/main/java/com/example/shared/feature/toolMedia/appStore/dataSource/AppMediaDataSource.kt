/*
 * Declares suspend calls that fetch an app list, one app's detail, categories, a paged category
 * listing and a further search, each wrapped in Kotlin's Result so a caller can receive failure as
 * a value.
 */
package com.example.shared.feature.toolMedia.appStore.dataSource

import com.example.shared.feature.toolMedia.appStore.bean.AppBeanResponse
import com.example.shared.feature.toolMedia.appStore.bean.AppCategoryListResponse
import com.example.shared.feature.toolMedia.appStore.bean.AppCategoryResponse
import com.example.shared.feature.toolMedia.appStore.bean.AppDetailResponse
import com.example.shared.feature.toolMedia.appStore.bean.AppSearchMoreResponse

/**
 * Each request answers with the response body of its endpoint.
 */
interface AppMediaDataSource {
    suspend fun requestAppList(clientType: String?, dnum: String?): Result<AppBeanResponse>

    suspend fun requestAppDetail(clientType: String?, dnum: String?, packageName: String?): Result<AppDetailResponse>

    suspend fun requestAppCategory(clientType: String?, dnum: String?): Result<AppCategoryResponse>

    /**
     * Paging goes through the non-null pageNum and pageSize, while every string argument may be
     * null.
     */
    suspend fun searchCategoryApp(clientType: String?, dnum: String?, model: String?, categoryId: String?, pageNum: Int, pageSize: Int): Result<AppCategoryListResponse>

    /**
     * The interface sets no range on the Int type.
     */
    suspend fun searchMoreApp(clientType: String?, dnum: String?, model: String?, type: Int, channelId: String?): Result<AppSearchMoreResponse>
}
