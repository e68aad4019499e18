/*
 * Koin module for the topic feature that maps TopicDataSource to TopicDataSourceImpl built on
 * NetworkClient, and builds TopicViewModel with that interface.
 */
package com.example.shared.feature.topic.di

import com.example.shared.base.network.http.NetworkClient
import com.example.shared.feature.topic.dataSource.TopicDataSource
import com.example.shared.feature.topic.dataSource.TopicDataSourceImpl
import com.example.shared.feature.topic.model.TopicViewModel
import org.koin.dsl.bind
import org.koin.dsl.module

@Suppress("UNCHECKED_CAST")
val topicModule = module {
    // factory rather than single, so each get creates a new instance; bind lets callers resolve it
    // by the interface type.
    factory {
        TopicDataSourceImpl(
            networkClient = get<NetworkClient>()
        )
    } bind TopicDataSource::class

    factory {
        TopicViewModel(
            topicDataSource = get<TopicDataSource>()
        )
    }
}
