package com.example.shared.feature.search.dataSource

/**
 * Search 数据源接口
 * - getSearchRankData : 获取热门排行
 * - searchApp         : 按关键词搜索应用列表
 * - searchDetail      : 按关键词搜索应用明细
 * - searchPreview     : 按关键词搜索预览
 * - searchAi          : 按关键词搜索Ai
 * - getSearchReference: 获取搜索参考词
 */
interface SearchDataSource {
    suspend fun getSearchRankData(): Result<SearchEntity>

    /**
     * pageNo defaults to 1 here, in searchDetail and in searchAi, so later pages need an explicit
     * value.
     */
    suspend fun searchApp(key: String, pageNo: Int = 1): Result<AppListEntity>

    suspend fun searchDetail(key: String, pageNo: Int = 1): Result<AppDetailItemEntity>

    suspend fun searchPreview(key: String, count: Int = 10): Result<AppListEntity>

    /**
     * Default pageSize of 15 is separate from searchPreview's default count of 10.
     */
    suspend fun searchAi(
        key: String,
        pageNo: Int = 1,
        pageSize: Int = 15
    ): Result<SearchAiEntity>

    suspend fun getSearchReference(key: String): Result<SearchReference>
}
