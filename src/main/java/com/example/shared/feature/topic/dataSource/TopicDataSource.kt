/*
 * Declares suspend operations that load channel terms, a page of a topic's list and filtered
 * search results, each wrapping its outcome in a Result.
 */
package com.example.shared.feature.topic.dataSource

import com.example.shared.feature.topic.domain.TermsBean
import com.example.shared.feature.topic.domain.TopicBean

interface TopicDataSource {
    suspend fun fetchChannels(channelId: String): Result<List<TermsBean>>
    suspend fun fetchTopicList(topicId: String, page: Int): Result<List<TopicBean>>
    /**
     * categoryId may be null, and selectMap passes extra key-value filters.
     */
    suspend fun fetchSearchTopics(channelId: String, categoryId: String?, pageNum: Int, selectMap: Map<String, String>): Result<List<TopicBean>>
}
