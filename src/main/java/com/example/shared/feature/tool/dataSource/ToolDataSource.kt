/*
 * Contract for suspending loads of tool configuration, common functions and a selection banner;
 * each returns a Result, so callers receive failures as values.
 */
package com.example.shared.feature.tool.dataSource

import com.example.shared.feature.tool.domain.CommonFunctionResponse
import com.example.shared.feature.tool.domain.SelectionBannerResponse
import com.example.shared.feature.tool.domain.ToolsConfigData

interface ToolDataSource {
    suspend fun getToolsConfig(): Result<ToolsConfigData>
    suspend fun getCommonFuntions(): Result<CommonFunctionResponse>
    suspend fun getSelectionBanner(functionId: String = "901"): Result<SelectionBannerResponse>
}
