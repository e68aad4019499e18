/*
 * Reports a header banner event through DataReport.event, with a fixed event code and fixed
 * position and source values.
 */
package com.example.shared.feature.home.pages

import com.example.shared.foundation.dataReport.DataReport

/**
 * 头部Banner 上报
 */
fun reportHeaderBanner() {
    DataReport.event(
        "36BFEE1B47",
        mapOf<String, String>(
            "position" to "banner",
            "source" to "影视投屏",
        )
    )
}
