/*
 * Sends the same report event as the grid cells, with the position fixed to the "more" entry.
 */
package com.example.shared.feature.tool

import com.example.shared.foundation.dataReport.DataReport

internal suspend fun ToolPageItemMoreReport() {
    DataReport.event(
        eventId = "36BFEE1B47",
        params = mapOf(
            "position" to "更多",
            "source" to "首页"
        ),
    )
}
