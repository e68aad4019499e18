package com.example.shared.feature.topic.dataSource

import com.example.shared.base.network.config.UrlConstant
import com.example.shared.base.network.http.NetworkClient
import com.example.shared.feature.topic.domain.TermsBean
import com.example.shared.feature.topic.domain.TermsData
import com.example.shared.feature.topic.domain.TopicBean
import com.example.shared.feature.topic.domain.TopicData
import com.example.shared.feature.topic.model.TopicViewModel
import com.example.shared.platform.appVersionCode
import com.example.shared.platform.platform
import io.ktor.http.HttpMethod

/**
 * Topic page data: the channel's filter terms, a topic's list, and a channel search filtered by the
 * selected terms (one query parameter per term key).
 */
class TopicDataSourceImpl(
    private val networkClient: NetworkClient
) : TopicDataSource {

    override suspend fun fetchChannels(channelId: String): Result<List<TermsBean>> =
        networkClient.request<TermsData>(
            UrlConstant.TERMS_URL,
            method = HttpMethod.Get,
            params = mapOf("channelId" to channelId),
        ).map { it.data.orEmpty() }

    override suspend fun fetchTopicList(topicId: String, page: Int): Result<List<TopicBean>> =
        networkClient.request<TopicData>(
            UrlConstant.TOPIC_URL,
            method = HttpMethod.Get,
            params = mapOf(
                "topicId" to topicId,
                "pageNo" to page,
                "pageSize" to TopicViewModel.TOPIC_PAGE_SIZE,
                "appVer" to appVersionCode,
                "model" to platform(),
            ),
        ).map { it.data?.list.orEmpty() }

    override suspend fun fetchSearchTopics(
        channelId: String,
        categoryId: String?,
        pageNum: Int,
        selectMap: Map<String, String>
    ): Result<List<TopicBean>> =
        networkClient.request<TopicData>(
            UrlConstant.SEARCH_DETAIL_URL,
            method = HttpMethod.Get,
            params = selectMap + buildMap<String, Any> {
                put("channelId", channelId)
                if (!categoryId.isNullOrEmpty()) put("cateId", categoryId)
                put("pageNo", pageNum)
                put("pageSize", TopicViewModel.SEARCH_PAGE_SIZE)
                put("appVer", appVersionCode)
                put("model", platform())
            },
        ).map { it.data?.list.orEmpty() }
}
