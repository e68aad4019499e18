package com.example.shared.feature.toolMedia.appStore.dataSource

/**
 * Success values are untyped, so callers must cast them.
 */
interface AppMediaDataSource {
    /**
     * Only the app list accepts a null dnum; every other request requires one.
     */
    suspend fun requestAppList(clientType: String, dnum: String?): Result<Any?>

    suspend fun requestAppDetail(clientType: String, dnum: String, packageName: String): Result<Any?>

    suspend fun requestAppCategory(clientType: String, dnum: String): Result<Any?>

    suspend fun searchCategoryApp(clientType: String, dnum: String, model: String, categoryId: String, pageNum: Int, pageSize: Int): Result<Any?>

    suspend fun searchMoreApp(clientType: String, dnum: String, model: String, type: Int, channelId: String): Result<Any?>
}
