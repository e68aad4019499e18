/*
 * Builds ad analytics events and hands them to DataReport.reportAdEvent. Each public report method
 * first logs its arguments and silently stops if the ad is null. Otherwise it starts from a fresh
 * map of shared SDK, slot and partner fields, adds its own event fields, stamps a time where it
 * does, logs the map and sends it under one fixed event ID. Null optional arguments are left out
 * of the map rather than sent empty. The object keeps no mutable state, so the methods can be
 * called in any order and from any caller.
 */
package com.example.shared.feature.advertisement

import com.example.shared.feature.advertisement.model.PlayedAd
import com.example.shared.foundation.dataReport.DataReport
import com.example.shared.foundation.utils.KMPTimeUtil
import com.example.shared.foundation.utils.KmpLogUtils

/**
 * 广告数据上报工具类
 *
 * 所有 eventId 已抽取为静态常量。
 */
object ADReporter {
    /**
     * Tag for KmpLogUtils; every report method logs twice under it, once with its raw arguments
     * before the null check and once with the finished map.
     */
    private const val TAG = "ADReporter"

    // ── Event IDs ────────────────────────────────────────────────────
    private const val EVENT_BID = "32D30EE94F"
    /**
     * Each report method sends under exactly one of these IDs; reportExposureAd and
     * reportExposureTimeAd both use the exposure ID.
     */
    private const val EVENT_CLICK = "3CC757BDD8"
    private const val EVENT_EXPOSE = "3665A01CC9"
    private const val EVENT_RENDER = "30E319766A"
    private const val EVENT_REQUEST = "3683E7F44C"
    private const val EVENT_RETURN_AD = "3F4D2D09E1"

    // ── 私有工具：构造公共广告字段 ───────────────────────────────────
    private fun buildAdParams(
        ad: PlayedAd,
        adSlotType: String,
        adSdkVersion: String
    ): HashMap<String, String> {
        // A new map per call, so keys one report adds never carry over into another report.
        val params = HashMap<String, String>()
        params["adSdkVersion"] = adSdkVersion
        // The SDK name is fixed for every event, whatever adSdkVersion is passed.
        params["adSDKName"] = "Menta"
        params["adSlotType"] = adSlotType   // 默认 "splash"
        // Missing ad fields become empty strings, so these three keys are present in every report;
        // a PlayedAd whose partner is null sends adPlatId="".
        params["ainstId"] = ad.adSlotId ?: ""
        params["adSlotId"] = ad.partnerAdId ?: ""
        params["adPlatId"] = ad.partner ?: ""
        return params
    }

    // ══════════════════════════════════════════════════════════════════
    // 竞胜事件上报 — 上报资源竞胜信息
    // 参数：bidWinner 竞胜类型、bidPrice 竞胜价格、biddingFailureReason 竞胜失败原因
    // ══════════════════════════════════════════════════════════════════
    fun reportBiddingEvent(
        eventType: String,
        bidWinner: String?,
        bidPrice: String?,
        biddingFailureReason: String?,
        activeAd: PlayedAd?,
        adSlotType: String = "splash",
        adSdkVersion: String
    ) {
        // This line runs before the null check, so a call with a null ad still shows in the log
        // even though nothing is reported.
        KmpLogUtils.d(TAG, "reportBiddingEvent: eventType=$eventType, bidWinner=$bidWinner, bidPrice=$bidPrice")
        // A null ad ends the call with no report and no error, so the caller gets no sign that the
        // event was dropped.
        val ad = activeAd ?: return
        val params = buildAdParams(ad, adSlotType, adSdkVersion) ?: return
        params["eventType"] = eventType
        // Optional values are added only when non-null, so the key is absent rather than empty; a
        // failed bid with bidPrice null sends biddingFailureReason but no bidPrice key.
        bidWinner?.let { params["bidWinner"] = it }
        bidPrice?.let { params["bidPrice"] = it }
        biddingFailureReason?.let { params["biddingFailureReason"] = it }
        // The time is taken when this method runs, so any delay between the bid and the call is
        // counted in it.
        params["bidTime"] = KMPTimeUtil.getCurrentMilliSeconds().toString()
        KmpLogUtils.d(TAG, "reportAdEvent: eventId=$EVENT_BID, params=$params")
        DataReport.reportAdEvent(EVENT_BID, params)
    }

    // ══════════════════════════════════════════════════════════════════
    // 广告点击上报 — 上报广告点击情况
    // 参数：clickType 点击类型、jumpType 跳转类型
    // ══════════════════════════════════════════════════════════════════
    fun reportClickAd(
        clickType: String,
        jumpType: String?,
        activeAd: PlayedAd?,
        adSlotType: String = "splash",
        adSdkVersion: String
    ) {
        KmpLogUtils.d(TAG, "reportClickAd: clickType=$clickType, jumpType=$jumpType")
        val ad = activeAd ?: return
        val params = buildAdParams(ad, adSlotType, adSdkVersion) ?: return
        // clickType is always sent; jumpType appears only when the caller supplies it.
        params["clickType"] = clickType
        jumpType?.let { params["jumpType"] = it }
        // materialType is hard-coded to picture for click, exposure, exposure-time, render and
        // return reports; bid and request reports leave it out.
        params["materialType"] = "picture"
        params["clickTime"] = KMPTimeUtil.getCurrentMilliSeconds().toString()
        KmpLogUtils.d(TAG, "reportAdEvent: eventId=$EVENT_CLICK, params=$params")
        DataReport.reportAdEvent(EVENT_CLICK, params)
    }

    // ══════════════════════════════════════════════════════════════════
    // 广告曝光上报 — 上报广告曝光情况
    // 参数：eventType 曝光类型、exposeFailure 曝光失败原因、
    //       actualDuration 实际曝光时长、totalDuration 总时长
    // ══════════════════════════════════════════════════════════════════
    fun reportExposureAd(
        eventType: String,
        exposeFailure: String?,
        actualDuration: String?,
        totalDuration: String?,
        activeAd: PlayedAd?,
        adSlotType: String = "splash",
        adSdkVersion: String
    ) {
        KmpLogUtils.d(TAG, "reportExposureAd: eventType=$eventType, exposeFailure=$exposeFailure, actualDuration=$actualDuration")
        val ad = activeAd ?: return
        val params = buildAdParams(ad, adSlotType, adSdkVersion) ?: return
        // eventType here comes from the caller, while reportExposureTimeAd, under the same event
        // ID, always sends "1".
        params["eventType"] = eventType
        exposeFailure?.let { params["exposeFailure"] = it }
        actualDuration?.let { params["actualDuration"] = it }
        totalDuration?.let { params["totalDuration"] = it }
        params["materialType"] = "picture"
        // The current time goes into exposeTime here, whereas reportExposureTimeAd puts a
        // caller-supplied value under the same key.
        params["exposeTime"] = KMPTimeUtil.getCurrentMilliSeconds().toString()
        KmpLogUtils.d(TAG, "reportAdEvent: eventId=$EVENT_EXPOSE, params=$params")
        DataReport.reportAdEvent(EVENT_EXPOSE, params)
    }

    // ══════════════════════════════════════════════════════════════════
    // 广告渲染上报 — 上报广告渲染情况
    // 参数：eventType 渲染类型、renderAdSize 展示尺寸、
    //       renderFailureReason 渲染失败原因、adMaterialId 物料id
    // ══════════════════════════════════════════════════════════════════
    fun reportRenderAd(
        eventType: String,
        renderAdSize: String?,
        renderFailureReason: String?,
        adMaterialId: String?,
        activeAd: PlayedAd?,
        adSlotType: String = "splash",
        adSdkVersion: String
    ) {
        KmpLogUtils.d(TAG, "reportRenderAd: eventType=$eventType, renderAdSize=$renderAdSize, renderFailureReason=$renderFailureReason")
        val ad = activeAd ?: return
        val params = buildAdParams(ad, adSlotType, adSdkVersion) ?: return
        params["eventType"] = eventType
        // Each of these three keys is sent only when its argument is non-null, so a successful
        // render can omit renderFailureReason.
        renderAdSize?.let { params["renderAdSize"] = it }
        renderFailureReason?.let { params["renderFailureReason"] = it }
        adMaterialId?.let { params["adMaterialId"] = it }
        params["materialType"] = "picture"
        params["renderTime"] = KMPTimeUtil.getCurrentMilliSeconds().toString()
        KmpLogUtils.d(TAG, "reportAdEvent: eventId=$EVENT_RENDER, params=$params")
        DataReport.reportAdEvent(EVENT_RENDER, params)
    }

    // ══════════════════════════════════════════════════════════════════
    // 广告请求上报 — 上报广告请求情况
    // 参数：eventType 请求类型、reqErrorCode 广告请求失败返回码
    // ══════════════════════════════════════════════════════════════════
    fun reportRequestAd(
        eventType: String,
        reqErrorCode: String?,
        activeAd: PlayedAd?,
        adSlotType: String = "splash",
        adSdkVersion: String
    ) {
        KmpLogUtils.d(TAG, "reportRequestAd: eventType=$eventType, reqErrorCode=$reqErrorCode")
        val ad = activeAd ?: return
        val params = buildAdParams(ad, adSlotType, adSdkVersion) ?: return
        params["eventType"] = eventType
        // With reqErrorCode null the map holds only the shared fields, eventType and requestTime.
        reqErrorCode?.let { params["reqErrorCode"] = it }
        params["requestTime"] = KMPTimeUtil.getCurrentMilliSeconds().toString()
        KmpLogUtils.d(TAG, "reportAdEvent: eventId=$EVENT_REQUEST, params=$params")
        DataReport.reportAdEvent(EVENT_REQUEST, params)
    }

    // ══════════════════════════════════════════════════════════════════
    // 返回广告上报 — 上报广告返回成功的结果
    // 参数：eventType 返回类型、returnErrorCode 返回失败的错误码、adMaterialId 物料id
    // ══════════════════════════════════════════════════════════════════
    fun reportReturnAd(
        eventType: String,
        returnErrorCode: String?,
        adMaterialId: String?,
        activeAd: PlayedAd?,
        adSlotType: String = "splash",
        adSdkVersion: String
    ) {
        KmpLogUtils.d(TAG, "reportReturnAd: eventType=$eventType, returnErrorCode=$returnErrorCode")
        val ad = activeAd ?: return
        val params = buildAdParams(ad, adSlotType, adSdkVersion) ?: return
        params["eventType"] = eventType
        returnErrorCode?.let { params["returnErrorCode"] = it }
        // adMaterialId is added only when non-null, as in reportRenderAd.
        adMaterialId?.let { params["adMaterialId"] = it }
        params["materialType"] = "picture"
        // The timestamp goes under the requestTime key, the same key reportRequestAd uses.
        params["requestTime"] = KMPTimeUtil.getCurrentMilliSeconds().toString()
        KmpLogUtils.d(TAG, "reportAdEvent: eventId=$EVENT_RETURN_AD, params=$params")
        DataReport.reportAdEvent(EVENT_RETURN_AD, params)
    }

    // ══════════════════════════════════════════════════════════════════
    // 曝光时长上报 — 上报广告曝光开始时间、曝光时长与关闭方式
    // ══════════════════════════════════════════════════════════════════
    fun reportExposureTimeAd(
        exposureTime: String,
        exposureDuration: String,
        closeInteractType: String?,
        adInfo: PlayedAd?,
        adSlotType: String? = "splash",
        adSdkVersion: String
    ) {
        KmpLogUtils.d(TAG, "reportExposureTimeAd: exposureTime=$exposureTime, exposureDuration=$exposureDuration")
        val ad = adInfo ?: return
        // adSlotType is nullable here and null becomes "", so passing null sends adSlotType as
        // empty rather than the "splash" default.
        val params = buildAdParams(ad, adSlotType.orEmpty(), adSdkVersion)
        // eventType is always "1" for this report; the caller cannot set it.
        params["eventType"] = "1"
        // Both the start time and the duration are taken as given from the caller, and no
        // current-time stamp is added.
        params["exposeTime"] = exposureTime
        params["actualDuration"] = exposureDuration
        // closeInteractType is sent only when non-null, so the report can carry no close type at
        // all.
        closeInteractType?.let { params["closeInteractType"] = it }
        params["materialType"] = "picture"
        KmpLogUtils.d(TAG, "reportAdEvent: eventId=$EVENT_EXPOSE, params=$params")
        DataReport.reportAdEvent(EVENT_EXPOSE, params)
    }
}
