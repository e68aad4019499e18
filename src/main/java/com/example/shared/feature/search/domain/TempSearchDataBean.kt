/*
 * Serializable page of search results; total, page number and size stay nullable strings.
 */
package com.example.shared.feature.search.domain

import kotlinx.serialization.Serializable

@Serializable
data class TempSearchDataBean(
    val total: String? = null,
    val list: List<TempSearchDatasDetail> = emptyList(),
    val pageNo: String? = null,
    val pageSize: String? = null
)
