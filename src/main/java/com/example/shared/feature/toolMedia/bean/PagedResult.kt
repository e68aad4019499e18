package com.example.shared.feature.toolMedia.bean

/**
 * scene: 分页结果封装。
 *
 * field 含义:
 * - items     : 当前页条目列表.
 * - totalCount: 全量数据数量, 用于计算总页数.
 * - page      : 当前页.
 * - pageSize  : 每页条目数.
 * - hasNextPage: 是否还有下一页.
 */
data class PagedResult<T>(
    val items: List<T>,
    val totalCount: Int,
    val page: Int,
    val pageSize: Int,
    val hasNextPage: Boolean
) {
    /** scene: 总页数。 */
    val totalPages: Int
        get() = (totalCount + pageSize - 1) / pageSize
}
