/*
 * Turns search-page user actions into analytics events. Each public method converts its arguments
 * to string parameters and passes them, with a fixed event ID, to the private report method. That
 * method adds the event time, OS and app version, then calls DataReport.event. The object holds no
 * state, so calls may come in any order. reportLegacySearchResult is the exception: it calls
 * DataReport.event directly without the shared fields, and it sends nothing for trigger types that
 * have no legacy value.
 */
package com.example.shared.feature.search.analytics

import com.example.shared.foundation.dataReport.DataReport
import com.example.shared.foundation.utils.KMPTimeUtil
import com.example.shared.platform.appVersionCode
import com.example.shared.platform.appVersionName
import com.example.shared.platform.platform
import com.example.shared.platform.platformIsIOS
import com.example.shared.platform.systemVersion

object SearchDataReporter {
    private const val EVENT_SEARCH_PAGE_EXPOSURE = "393045E391"
    private const val EVENT_HOT_WORD_EXPOSURE = "37619CCCB2"
    private const val EVENT_HOT_WORD_CLICK = "3C276189EC"
    private const val EVENT_SEARCH_HISTORY_EXPOSURE = "36E8C9743F"
    private const val EVENT_SEARCH_HISTORY_CLICK = "38057097F2"
    private const val EVENT_CLEAR_HISTORY_CLICK = "3CE0678B38"
    private const val EVENT_TARGET_WORD_EXPOSURE = "30B31A65A2"
    private const val EVENT_TARGET_WORD_CLICK = "34688C41B5"
    private const val EVENT_SEARCH_RESULT_RETURN = "38B6E11B84"
    /**
     * Sent by reportHotRecommendClick; no method named after this constant uses it.
     */
    private const val EVENT_SEARCH_RESULT_CLICK = "3390CE8D2F"
    private const val EVENT_DIRECT_MEDIA_EXPOSURE = "398ABB4DBD"
    private const val EVENT_DIRECT_MEDIA_CLICK = "346C80A6AD"

    /**
     * Flags become "1" or "0" and counts become decimal text; for example hasHistory = true,
     * hotWordCount = 8 and FROM_SEARCH_BAR send hasHistory=1, hotWordCount=8,
     * source=fromSearchbar.
     */
    fun reportSearchPageExposure(hasHistory: Boolean, hotWordCount: Int, source: SearchSource) {
        report(
            EVENT_SEARCH_PAGE_EXPOSURE,
            mapOf(
                "hasHistory" to if (hasHistory) "1" else "0",
                "hotWordCount" to hotWordCount.toString(),
                "source" to source.reportValue
            )
        )
    }

    fun reportHotWordExposure(keyword: String, rank: Int, source: SearchSource) {
        report(
            EVENT_HOT_WORD_EXPOSURE,
            mapOf(
                "keyword" to keyword,
                "rank" to rank.toString(),
                "source" to source.reportValue
            )
        )
    }

    fun reportHotWordClick(keyword: String, rank: Int, source: SearchSource) {
        report(
            EVENT_HOT_WORD_CLICK,
            mapOf(
                "keyword" to keyword,
                "rank" to rank.toString(),
                "source" to source.reportValue
            )
        )
    }

    fun reportSearchHistoryExposure(historyCount: Int) {
        report(
            EVENT_SEARCH_HISTORY_EXPOSURE,
            mapOf("historyCount" to historyCount.toString())
        )
    }

    fun reportSearchHistoryClick(keyword: String, rank: Int) {
        report(
            EVENT_SEARCH_HISTORY_CLICK,
            mapOf(
                "keyword" to keyword,
                "rank" to rank.toString()
            )
        )
    }

    fun reportClearHistoryClick(historyCount: Int) {
        report(
            EVENT_CLEAR_HISTORY_CLICK,
            mapOf("historyCount" to historyCount.toString())
        )
    }

    fun reportTargetWordExposure(suggestCount: Int) {
        report(
            EVENT_TARGET_WORD_EXPOSURE,
            mapOf("suggestCount" to suggestCount.toString())
        )
    }

    fun reportTargetWordClick(targetKeyword: String, rank: Int) {
        report(
            EVENT_TARGET_WORD_CLICK,
            mapOf(
                "targetKeyword" to targetKeyword,
                "rank" to rank.toString()
            )
        )
    }

    /**
     * On success the failReason argument is ignored and an empty string is sent. For example,
     * success = false with "timeout" sends result=failed and failReason=timeout, while success =
     * true with the same reason sends result=success and an empty failReason.
     */
    fun reportSearchResultReturn(
        success: Boolean,
        failReason: String,
        tvResourceCount: Int,
        resultCount: Int,
        siteResultCount: Int
    ) {
        report(
            EVENT_SEARCH_RESULT_RETURN,
            mapOf(
                "result" to if (success) "success" else "failed",
                "failReason" to if (success) "" else failReason,
                "tvResourceCount" to tvResourceCount.toString(),
                "resultCount" to resultCount.toString(),
                "siteResultCount" to siteResultCount.toString()
            )
        )
    }

    fun reportHotRecommendClick(clickType: String, url: String) {
        report(
            EVENT_SEARCH_RESULT_CLICK,
            mapOf(
                "clickType" to clickType,
                "url" to url
            )
        )
    }

    /**
     * The keys medianame and keyWord are spelled differently from the keyword key used by other
     * events and are sent exactly as written; osVersion is added here rather than in report.
     */
    fun reportDirectMediaExposure(mediaId: String, mediaName: String, keyword: String) {
        report(
            EVENT_DIRECT_MEDIA_EXPOSURE,
            mapOf(
                "mediaId" to mediaId,
                "medianame" to mediaName,
                "keyWord" to keyword,
                "osVersion" to systemVersion
            )
        )
    }

    /**
     * Carries the same parameters as the direct media exposure event plus jumptype, so both events
     * share matching media keys.
     */
    fun reportDirectMediaClick(mediaId: String, mediaName: String, keyword: String, jumpType: String) {
        report(
            EVENT_DIRECT_MEDIA_CLICK,
            mapOf(
                "mediaId" to mediaId,
                "medianame" to mediaName,
                "keyWord" to keyword,
                "osVersion" to systemVersion,
                "jumptype" to jumpType
            )
        )
    }

    fun reportLegacySearchResult(triggerType: SearchTriggerType, searchKey: String) {
        // TARGET, whose legacy value is null, produces no event, while HOT sends searchType=hot.
        // This path bypasses report, so no eventTime, os or appVer is attached.
        val legacySearchType = triggerType.legacyReportValue ?: return
        DataReport.event(
            "3J8Y2KGRM4",
            mapOf(
                "searchType" to legacySearchType,
                "searchKey" to searchKey
            )
        )
    }

    /**
     * Shared fields are put before the caller's map, so a caller key named eventTime, os or appVer
     * replaces the shared value.
     */
    private fun report(type: String, value: Map<String, String>) {
        DataReport.event(
            eventId = type,
            params = buildMap {
                put("eventTime", KMPTimeUtil.getCurrentMilliSeconds().toString())
                put("os", platform())
                // iOS reports the version name; other platforms report the numeric version code as
                // text.
                put("appVer", if (platformIsIOS()) appVersionName else appVersionCode.toString())
                putAll(value)
            }
        )
    }
}
