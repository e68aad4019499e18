package com.example.shared.feature.topic.dataSource

/**
 * Each call reports success or failure through Result, so callers unwrap it before using the list.
 */
interface TopicDataSource {
    suspend fun fetchChannels(channelId: String): Result<List<ChannelsDBean>>
    suspend fun fetchTopicList(topicId: String, page: Int): Result<List<TopicsBean>>
    suspend fun fetchSearchTopics(channelId: String, cateId: String, page: Int, selectMap: Map<String, String>): Result<List<TopicsBean>>
}
