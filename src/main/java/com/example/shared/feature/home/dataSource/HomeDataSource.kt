/*
 * Declares the suspending calls for loading paged home data, the template sort list and a renewed
 * template, with each call returning a Result that holds the value or the failure.
 */
package com.example.shared.feature.home.dataSource

import com.example.shared.feature.home.domain.CastTopicTemplateSortResponse
import com.example.shared.feature.home.domain.HomeData
import com.example.shared.feature.home.domain.HomeDataBean

interface HomeDataSource {
    suspend fun getHomeDatas(
        functionId: String,
        pageNum: Int,
        time: Long,
    ): Result<HomeData>
    suspend fun getCastTopicTemplateSort() : Result<CastTopicTemplateSortResponse>
    suspend fun fetchRenewal(templateId: String, renewalCount: Int): Result<HomeDataBean>

}
