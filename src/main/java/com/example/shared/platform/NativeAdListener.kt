/*
 * Turns the ad SDK's native-ad load callbacks into reports and view setup for a container supplied
 * by the caller. On failure, a null advert or missing ad data, it reports, clears the text through
 * onTextUpdate(null, null) and calls onDismiss. On success it stores the advert in ref, reports
 * the request, bid and return, then loads the first image into the container's image view on the
 * UI thread. Registration with the SDK runs inside registerAd, which only the image listener
 * invokes. exposureTimeRef and adManager are only passed on to the event listener.
 */
package com.example.shared.platform

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import cn.evvitra.ad.inland.base.adapter.EvvitraBidderSource
import cn.evvitra.ad.inland.base.natives.EvvitraNativeAdData
import cn.evvitra.ad.inland.base.natives.EvvitraNativeAdvert
import cn.evvitra.ad.inland.core.config.EvvitraAdError
import cn.evvitra.ad.inland.core.natives.EvvitraNativeADListener

import com.bumptech.glide.Glide
import com.example.shared.feature.advertisement.ADManager
import com.example.shared.feature.advertisement.ADReporter
import com.example.shared.feature.advertisement.model.PlayedAd
import com.example.shared.foundation.utils.KmpLogUtils

/**
 * 原生广告加载生命周期监听器（内部类）。
 *
 * 处理广告加载成功/失败回调，注册原生视图 + 下载图片并上报渲染事件。
 */
internal class NativeAdListener(
    private val onTextUpdate: (title: String?, btnText: String?) -> Unit,
    private val onDismiss: () -> Unit,
    private val ad: PlayedAd?,
    private val ref: MutableRefHolder<cn.evvitra.ad.inland.base.natives.EvvitraNativeAdvert>,
    private val container: FrameLayout,
    private val activity: Activity,
    private val exposureTimeRef: LongArray,
    private val adManager: ADManager?
) : EvvitraNativeADListener {

    /**
     * 广告加载失败回调。
     *
     * @param error 广告加载错误
     */
    override fun onAdLoadFailure(error: EvvitraAdError?) {
        KmpLogUtils.e("PlatformAdComponents", "EvvitraNativeAd onAdLoadFailure: ${error?.desc}")
        // If error is null, error?.code.toString() yields the string "null", so the report still
        // gets a code argument.
        ADReporter.reportRequestAd("0", error?.code.toString(), ad, "native", EvvitraAdSdkInitializer.getAdSdkVersion())
        onTextUpdate(null, null)
        onDismiss()
    }

    /**
     * 广告加载成功回调。
     *
     * 解析广告数据 → 上报竞价 → 获取视图引用 → 加载图片 → 注册原生视图
     *
     * @param advert 广告回调对象，null 表示加载失败
     */
    override fun onAdLoadSuccess(advert: EvvitraNativeAdvert?) {
        if (advert == null) {
            KmpLogUtils.e("PlatformAdComponents", "EvvitraNativeAd onAdLoadSuccess: advert is null")
            onTextUpdate(null, null)
            onDismiss()
            return
        }
        ADReporter.reportRequestAd("1", null, ad, "native", EvvitraAdSdkInitializer.getAdSdkVersion())
        // The advert is stored before the data check, so the caller holds it even when a later
        // step dismisses.
        ref.value = advert

        // A getter that throws is turned into null and takes the same dismiss path as missing
        // data.
        val data = runCatching { advert.evvitraNativeAdData }.getOrNull()
        if (data == null) {
            KmpLogUtils.e("PlatformAdComponents", "EvvitraNativeAd onAdLoadSuccess: nativeAdData is null")
            onTextUpdate(null, null)
            onDismiss()
            ADReporter.reportReturnAd("0", "10011", null, ad, "native", EvvitraAdSdkInitializer.getAdSdkVersion())
            return
        }

        // 竞价通知与上报的异常被忽略，不影响后续展示
        runCatching {
            // If notifyWinPrice throws, the bidding report after it is skipped.
            advert.notifyWinPrice(data.price, EvvitraBidderSource.OtherReason)
            ADReporter.reportBiddingEvent("1", null, data.price.toString(), null, ad, "native", EvvitraAdSdkInitializer.getAdSdkVersion())
        }
        // Both views come from container tags; as? gives null when a tag is absent or is not an
        // ImageView, and either null ends the flow with a failure report.
        val nativeImageView = container.getTag(2140733441) as? ImageView
        val clickButtonView = container.getTag(2140733442) as? ImageView
        if (nativeImageView == null || clickButtonView == null) {
            onDismiss()
            ADReporter.reportReturnAd("0", "10012", null, ad, "native", EvvitraAdSdkInitializer.getAdSdkVersion())
            return
        }

        // Success is reported once both views are found, before the image URL is checked, so a
        // blank URL still dismisses after this report.
        ADReporter.reportReturnAd("1", null, null, ad, "native", EvvitraAdSdkInitializer.getAdSdkVersion())
        // Only the first entry is used; a null or empty list gives null and dismisses below.
        val imgUrl = data.imgList?.firstOrNull()
        if (imgUrl.isNullOrBlank()) {
            KmpLogUtils.e("PlatformAdComponents", "EvvitraNativeAd imgUrl is blank, dismiss")
            onDismiss()
            return
        }

        // Deferred so the title, the size report and the SDK registration happen only after the
        // image listener calls it; width and height are read at that moment, not when the ad
        // loaded.
        val registerAd: () -> Unit = {
            val title = runCatching { data.title }.getOrNull()
            onTextUpdate(title, null)

            val imageViews = arrayListOf<View>(nativeImageView)
            val clickViews = arrayListOf<View>(clickButtonView)
            val width = container.getWidth()
            val height = container.getHeight()
            KmpLogUtils.d("PlatformAdComponents", "native container size: ${width}x${height}")
            ADReporter.reportRenderAd("1", "$width,$height", null, null, ad, "native", EvvitraAdSdkInitializer.getAdSdkVersion())
            runCatching { advert.registerNativeView(activity, container, imageViews, null, clickViews, PlatformNativeAdEventListener(exposureTimeRef, adManager, ad, onDismiss)) }
                .onFailure { e -> KmpLogUtils.e("PlatformAdComponents", "registerNativeView error: ${e.message}") }
        }
        // Glide and the views are used on the UI thread; runOnUiThread runs at once if already
        // there, otherwise it posts.
        activity.runOnUiThread {
            runCatching {
                Glide.with(activity)
                    .load(imgUrl)
                    .centerCrop()
                    .addListener(PlatformNativeAdImageListener(registerAd, onDismiss))
                    .into(nativeImageView)
            }.onFailure { e ->
                KmpLogUtils.e("PlatformAdComponents", "Glide load native image error: ${e.message}")
                // When the load cannot even start, registerAd never runs and the ad is dismissed.
                onDismiss()
            }
        }
    }
}
