/*
 * Holds a sort endpoint reply, judges success by its error code and gives the items ordered by
 * their sort field.
 */
package com.example.shared.feature.home.domain

import kotlinx.serialization.Serializable

/**
 * 排序接口响应。
 */
@Serializable
data class CastTopicTemplateSortResponse(
    val errorcode: String? = null,
    val errormsg: String? = null,
    val t: Long? = null,
    val data: List<CastTopicTemplateSortItem>? = null
) {
    /**
     * Trimming first means a null or blank errorcode counts as success, as do "0", "0000" and
     * "success".
     */
    fun isSuccessful(): Boolean = errorcode?.trim().orEmpty() in SUCCESS_CODES

    fun sortedData(): List<CastTopicTemplateSortItem> =
        data.orEmpty().sortedBy { it.sort }

    companion object {
        val SUCCESS_CODES = setOf("", "0", "0000", "success")
    }
}
