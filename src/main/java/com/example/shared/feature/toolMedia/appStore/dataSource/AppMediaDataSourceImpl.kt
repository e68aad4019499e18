package com.example.shared.feature.toolMedia.appStore.dataSource

import com.example.shared.base.network.http.NetworkClient

class AppMediaDataSourceImpl(private val client: NetworkClient) : AppMediaDataSource {

    override suspend fun requestAppCategory(
        clientType: String?,
        dnum: String?
    ): Result<ApiResponse<ArrayList<CategoryInfo>?>> {
        // The value type is String? so later entries can hold null; clientType and dnum are added
        // only when non-null, leaving their keys out entirely.
        val params = buildMap<String, String?> {
            clientType?.let { put("clientType", it) }
            dnum?.let { put("dnum", it) }
        }
        return client.get("/tcast/v2/appstore/category", params)
    }

    override suspend fun requestAppDetail(
        clientType: String?,
        dnum: String?,
        packageName: String?
    ): Result<ApiResponse<AppInfo?>> {
        val params = buildMap<String, String?> {
            clientType?.let { put("clientType", it) }
            dnum?.let { put("dnum", it) }
            // Unlike clientType and dnum, packageName is put even when null, so the key is always
            // present in the map.
            put("packageName", packageName)
        }
        return client.get("/tcast/v2/appstore/detail", params)
    }

    override suspend fun requestAppList(
        clientType: String?,
        dnum: String?
    ): Result<ApiResponse<List<AppListDetailInfo>?>> {
        val params = buildMap<String, String?> {
            clientType?.let { put("clientType", it) }
            dnum?.let { put("dnum", it) }
        }
        return client.get("/tcast/v3/appSelection", params)
    }

    override suspend fun searchCategoryApp(
        clientType: String?,
        dnum: String?,
        model: String?,
        categoryId: String?,
        pageNum: Int,
        pageSize: Int
    ): Result<ApiResponse<AppSearchInfo?>> {
        val params = buildMap<String, String?> {
            clientType?.let { put("clientType", it) }
            dnum?.let { put("dnum", it) }
            // model, categoryId and channelId are kept as keys even when null; only clientType and
            // dnum are dropped when null.
            put("model", model)
            put("categoryId", categoryId)
            // Paging values go into the map as decimal strings, for example 2 becomes "2".
            put("pageNum", pageNum.toString())
            put("pageSize", pageSize.toString())
        }
        return client.get("/tcast/v2/appstore/applist", params)
    }

    override suspend fun searchMoreApp(
        clientType: String?,
        dnum: String?,
        model: String?,
        type: Int,
        channelId: String?
    ): Result<ApiResponse<MoreInfo?>> {
        val params = buildMap<String, String?> {
            clientType?.let { put("clientType", it) }
            dnum?.let { put("dnum", it) }
            put("model", model)
            put("type", type.toString())
            put("channelId", channelId)
        }
        return client.get("/tcast/v3/more", params)
    }

}
