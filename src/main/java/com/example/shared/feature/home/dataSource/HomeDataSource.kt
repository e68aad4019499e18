package com.example.shared.feature.home.dataSource

/**
 * Every call suspends and returns a Result, so callers handle failure through that value.
 */
interface HomeDataSource {
    suspend fun getHomeDatas(
        functionId: String,
        pageNum: Int,
        time: Long,
    ): Result<HomeState>
    suspend fun getCastTopicTemplateSort() : Result<CastTopicTemplateSort>
    suspend fun fetchRenewal(templateId: String, renewalCount: Int): Result<RenewalState>

}
