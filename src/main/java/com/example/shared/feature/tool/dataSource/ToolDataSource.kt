package com.example.shared.feature.tool.dataSource

interface ToolDataSource {
    suspend fun getToolsConfig(): Result<Any?>
    suspend fun getCommonFuntions(): Result<Any?>
    /**
     * Implementations cannot redeclare this default, so an omitted functionId always resolves to
     * "901".
     */
    suspend fun getSelectionBanner(functionId: String = "901"): Result<Any?>
}
