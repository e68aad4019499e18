/*
 * Shows third-party SDK banner, native-feed and interstitial ads on Android by hosting
 * FrameLayouts inside Compose through AndroidView. Each of the three Platform* composables
 * resolves the Activity from PlatformContextProvider and ADManager from Koin, and derives a slot
 * id from the configured ad's partnerAdId. Inside a DisposableEffect, each one starts an SDK load
 * through a private helper that attaches listeners. Those listeners report request, return,
 * bidding, render and click events through ADReporter, and call the dismiss callback on failures.
 * A one-element LongArray is shared between each composable and its listener; the banner listener
 * writes its exposure start time into it, and a positive value there makes onDispose report the
 * exposure duration before clearing the container and destroying the SDK object.
 */
package com.example.shared.platform

import android.app.Activity
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView

import cn.evvitra.ad.inland.base.adapter.EvvitraBidderSource
import cn.evvitra.ad.inland.base.natives.EvvitraNativeAdData
import cn.evvitra.ad.inland.base.natives.EvvitraNativeAdvert
import cn.evvitra.ad.inland.core.banner.EvvitraBannerAd
import cn.evvitra.ad.inland.core.banner.EvvitraBannerListener
import cn.evvitra.ad.inland.core.config.EvvitraAdError
import cn.evvitra.ad.inland.core.config.EvvitraSlotConfig
import cn.evvitra.ad.inland.core.natives.EvvitraNativeADListener
import cn.evvitra.ad.inland.core.natives.EvvitraNativeAd

import com.bumptech.glide.Glide
import com.example.shared.feature.advertisement.ADManager
import com.example.shared.feature.advertisement.ADReporter
import com.example.shared.feature.advertisement.model.AdSlotType
import com.example.shared.feature.advertisement.model.PlayedAd
import com.example.shared.foundation.utils.KMPTimeUtil
import com.example.shared.foundation.utils.KmpLogUtils
import org.koin.core.context.GlobalContext

/**
 * Keys under which buildNativeAdContainer stores its image view and close button as tags on the
 * container, so anyone holding the container can fetch them with getTag using the same key.
 */
private const val R_ID_NATIVE_AD_CLOSE = 2140733442
private const val R_ID_NATIVE_AD_IMAGE = 2140733441
/**
 * Single log tag used by every KmpLogUtils call in this file.
 */
private const val TAG = "PlatformAdComponents"

/**
 * Draws the interstitial overlay: a full-screen dimmed layer, a centered 3:2 box hosting a
 * FrameLayout for the SDK, and, once visible is true, an ad label and a close button. The
 * FrameLayout is created in the AndroidView factory and published through containerHolder[0] so
 * the caller can load into it. While loading, the overlay is drawn at alpha 0 rather than removed,
 * so the FrameLayout already exists and is laid out before the ad arrives.
 */
@Composable
fun InterstitialAdOverlayContent(
    visible: Boolean,
    containerHolder: Array<FrameLayout?>,
    manager: ADManager?,
    data: EvvitraNativeAdData?,
    onCloseClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The clickable with no indication and an empty handler, together with focusable, swallows
    // taps and focus across the whole screen so nothing underneath reacts. This holds even while
    // alpha is 0 and the overlay is invisible.
    Box(
        modifier = modifier
        .fillMaxSize()
        .alpha(if (visible) 1f else 0f)
        .clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onClick = {
            }
        )
        .focusable()) {
        
        // Dimmed background for overall interstitial
        Box(modifier = Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.3f)))

        // The column takes 80% of the width, and the 3:2 aspect ratio below then fixes the ad
        // height; for example, a 1000 px wide screen gives an 800×533 px ad box.
        Column(
            modifier = Modifier
                .fillMaxWidth(0.8f)
                .wrapContentSize()
                .align(Alignment.Center),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            // The 3:2 native ad container
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(3f / 2f)
                    .then(Modifier)
            ) {
                // The native ad container itself - always present but visibility controlled by alpha
                AndroidView(
                    factory = { ctx ->
                        FrameLayout(ctx).apply {
                            // MATCH_PARENT makes the FrameLayout fill the AndroidView, which in
                            // turn fills the 3:2 box.
                            layoutParams = ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                            )
                            // Publishing the view here is how PlatformInterstitialAdOverlay's
                            // effect finds its container. Each time the factory runs, the slot is
                            // overwritten with the newly created FrameLayout.
                            containerHolder[0] = this
                        }
                    },
                    modifier = Modifier.fillMaxSize()
                )
                
                // The label row appears only after ad data has arrived. getLogoBitmap may yield
                // null, and in that case only the text label is drawn.
                if (visible) {
                    // Logo and ad label in top left corner (for interstitial)
                    Row(
                        modifier = Modifier
                            .align(Alignment.TopStart)
                            .padding(12.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        // SDK logo
                        data?.getLogoBitmap()?.let { logoBitmap ->
                            Image(
                                bitmap = logoBitmap.asImageBitmap(),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(16.dp)
                            )
                        }

                        // "广告" text
                        Text(
                            text = "广告",
                            color = Color.White,
                            fontSize = 10.sp,
                            modifier = Modifier.padding(start = 4.dp)
                        )
                    }
                }
            }

            if (visible) {
                // The close button is composed only when visible. It has no content of its own, so
                // it is a bare 40 dp touch target placed 20 dp below the ad box, and its action
                // comes entirely from onCloseClick.
                IconButton(
                    onClick = onCloseClick,
                    modifier = Modifier
                        .padding(top = 20.dp)
                        .size(40.dp),
                    content = {}
                )
            }
        }
    }
}

/**
 * Android 私有：将 EvvitraBannerAd 附加到 [container]（FrameLayout）。
 */
private fun attachAdViewToContainer(ad: EvvitraBannerAd?, container: FrameLayout) {
    // Clearing happens first, so after this call the container holds at most the banner view, even
    // when ad is null and the function returns early.
    container.removeAllViews()

    if (ad == null) {
        KmpLogUtils.e(TAG, "EvvitraBannerAd is not a View instance, cannot attach")
        return
    }

    // A View can have only one parent, and addView throws IllegalStateException if the view is
    // still attached elsewhere, so the banner is detached from any previous ViewGroup first.
    val parent = ad.parent as? ViewGroup
    parent?.removeView(ad)
    // The banner is stretched to fill the container in both directions.
    container.addView(
        ad,
        FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
    )
}

/**
 * Android 私有：原生广告关闭按钮图标（纯代码绘制的 ✕）。
 */
private fun buildCloseDrawable(): Drawable {
    // This anonymous Drawable draws the close icon as two diagonals across its bounds, so it
    // scales to whatever size the hosting ImageView assigns.
    return object : Drawable() {
        /**
         * The stroke is 3 raw pixels regardless of density, and anti-aliasing smooths the diagonal
         * edges.
         */
        private val paint = Paint().apply {
            color = android.graphics.Color.WHITE
            strokeWidth = 3f
            isAntiAlias = true
        }

        /**
         * One line runs from top-left to bottom-right and the other from bottom-left to top-right,
         * so they cross at the center of the bounds.
         */
        override fun draw(canvas: Canvas) {
            val b = bounds
            canvas.drawLine(
                b.left.toFloat(), b.top.toFloat(),
                b.right.toFloat(), b.bottom.toFloat(), paint
            )
            canvas.drawLine(
                b.left.toFloat(), b.bottom.toFloat(),
                b.right.toFloat(), b.top.toFloat(), paint
            )
        }

        /**
         * Alpha and color filter are forwarded to the paint, so view-level fades and tints affect
         * both strokes.
         */
        override fun setAlpha(alpha: Int) {
            paint.alpha = alpha
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            paint.colorFilter = colorFilter
        }

        /**
         * TRANSLUCENT tells the framework that the drawable does not cover its bounds opaquely,
         * because only the stroke pixels are painted.
         */
        override fun getOpacity(): Int = android.graphics.PixelFormat.TRANSLUCENT
    }
}

/** Android 私有：构建原生广告容器（背景图 + 关闭按钮）。 */
private fun buildNativeAdContainer(activity: Activity): FrameLayout {
    // The container fills its parent, which in PlatformNativeAdWidget is the AndroidView inside
    // the imageModifier box.
    val container = FrameLayout(activity).apply {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    // The image view is added before the close button, so it sits beneath the button in
    // FrameLayout's z-order. FIT_XY stretches the image to the container without keeping its
    // aspect ratio.
    val nativeAdImageView = ImageView(activity).apply {
        // generateViewId gives each child a unique runtime id, so no resource ids are needed.
        id = View.generateViewId()
        scaleType = ImageView.ScaleType.FIT_XY
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
    }
    container.addView(nativeAdImageView)

    val closeButton = ImageView(activity).apply {
        id = View.generateViewId()
        scaleType = ImageView.ScaleType.FIT_CENTER
        // 0x66000000 is black at about 40% alpha and sits behind the cross. The 4 px padding is in
        // raw pixels, not dp.
        setBackgroundColor(0x66000000)
        setPadding(4, 4, 4, 4)
    }
    // For example, at density 2.0 the button is 36 px square and has 12 px margins from the top
    // and end edges.
    val closeSizePx = dpToPx(activity, 18)
    val closeMarginPx = dpToPx(activity, 6)
    closeButton.layoutParams = FrameLayout.LayoutParams(closeSizePx, closeSizePx).apply {
        // END is used rather than RIGHT, so the button moves to the left corner in right-to-left
        // layouts.
        gravity = Gravity.END or Gravity.TOP
        setMargins(closeMarginPx, closeMarginPx, closeMarginPx, closeMarginPx)
    }
    closeButton.setImageDrawable(buildCloseDrawable())
    container.addView(closeButton)

    // Both children are stored as tags on the container itself, keyed by the constants at the top
    // of the file.
    container.setTag(R_ID_NATIVE_AD_IMAGE, nativeAdImageView)
    container.setTag(R_ID_NATIVE_AD_CLOSE, closeButton)
    return container
}

/** Android 私有：创建并加载 Banner 广告。 */
private fun createAndLoadBannerAd(
    activity: Activity,
    slotId: String,
    container: FrameLayout,
    adManager: ADManager?,
    adSlotType: AdSlotType,
    slotAd: PlayedAd?,
    onDismiss: () -> Unit,
    exposureTimeRef: LongArray,
    hasRenderedRef: BooleanArray
): EvvitraBannerAd? {
    // The width is sent as MATCH_PARENT (-1) converted to a float, and the height is 80 dp in
    // pixels; for example, this is 200 px at density 2.5.
    val config = EvvitraSlotConfig.Builder()
        .setSlotID(slotId)
        .setSize(
            ViewGroup.LayoutParams.MATCH_PARENT.toFloat(),
            dpToPx(activity, 80).toFloat()
        )
        .setTolerateTime(5f)
        .build()

    // Any throwable raised while constructing the banner or attaching its listener is logged and
    // turned into a null return, so callers must handle a null ad.
    return try {
        val ad = EvvitraBannerAd(activity, config)
        // The listener captures the container, the reporting arguments and the two one-element
        // arrays owned by PlatformBannerAdWidget. Writes made here are therefore visible to that
        // composable's onDispose.
        ad.setEvvitraBannerListener(object : EvvitraBannerListener {
            // A successful load reports both request and return as "1", notifies the SDK of the
            // win, and reports the SDK's own bidPrice as a string; for example, 12.5 becomes
            // "12.5".
            override fun onAdLoadSuccess(bidPrice: Double) {
                KmpLogUtils.d(TAG, "EvvitraBannerAd onAdLoadSuccess, price=$bidPrice")
                ADReporter.reportRequestAd("1", null, slotAd, adSlotType.positionName, EvvitraAdSdkInitializer.getAdSdkVersion())
                ADReporter.reportReturnAd("1", null, null, slotAd, adSlotType.positionName, EvvitraAdSdkInitializer.getAdSdkVersion())

                // 以固定价格 0 回传胜出价，信源 OtherReason。
                val winPriceScore = 0.0
                val evvitraBidderSource = EvvitraBidderSource.OtherReason
                ad.notifyWinPrice(winPriceScore, evvitraBidderSource)

                ADReporter.reportBiddingEvent(
                    "1",
                    null,
                    bidPrice.toString(),
                    null,
                    slotAd,
                    adSlotType.positionName,
                    EvvitraAdSdkInitializer.getAdSdkVersion(),
                )
            }

            // A load failure reports the request as "0" with the error code, or null when error is
            // null, and then asks the host to dismiss. No return or render event is sent in this
            // case.
            override fun onAdLoadFailure(error: EvvitraAdError?) {
                KmpLogUtils.e(TAG, "EvvitraBannerAd onAdLoadFailure: ${error?.desc}")
                ADReporter.reportRequestAd("0", error?.code, slotAd, adSlotType.positionName, EvvitraAdSdkInitializer.getAdSdkVersion())

                onDismiss()
            }

            // The flag array ignores repeated render callbacks: only the first one reports and
            // attaches the view, and later calls do nothing.
            override fun onAdRenderSuccess() {
                if (!hasRenderedRef[0]) {
                    hasRenderedRef[0] = true
                    KmpLogUtils.d(TAG, "EvvitraBannerAd onAdRenderSuccess")
                    // If the ad is not valid at this point, the flag is still set but nothing is
                    // reported or attached, so the container stays empty.
                    if (ad.isAdValid) {
                        KmpLogUtils.d(
                            TAG,
                            "banner container size: ${container.width}x${container.height}"
                        )
                        // The size is the container's current pixel size sent as "width,height",
                        // such as "1080,200". It reads "0,0" if the container has not been laid
                        // out yet.
                        ADReporter.reportRenderAd("1", "${container.width},${container.height}", null, null, slotAd, adSlotType.positionName, EvvitraAdSdkInitializer.getAdSdkVersion())
                        // The banner view enters the container only after rendering succeeds,
                        // which keeps an unrendered ad out of the layout.
                        attachAdViewToContainer(ad, container)
                    }
                }
            }

            // A render failure reports "0" with the error description and the container size, then
            // dismisses.
            override fun onAdRenderFailure(error: EvvitraAdError?) {
                KmpLogUtils.e(TAG, "EvvitraBannerAd onAdRenderFailure: ${error?.desc}")
                KmpLogUtils.d(TAG, "banner container size: ${container.width}x${container.height}")
                ADReporter.reportRenderAd("0", "${container.width},${container.height}", error?.desc, null, slotAd, adSlotType.positionName, EvvitraAdSdkInitializer.getAdSdkVersion())

                onDismiss()
            }

            // The start time written here is what PlatformBannerAdWidget's onDispose reads, and a
            // value above 0 is its sign that an exposure happened. recordAD runs once per exposure
            // callback.
            override fun onAdExposure() {
                KmpLogUtils.d(TAG, "EvvitraBannerAd onAdExposure")
                exposureTimeRef[0] = KMPTimeUtil.getCurrentMilliSeconds()
                KmpLogUtils.d(TAG, "banner ad exposure start time: ${exposureTimeRef[0]}")

                adManager?.recordAD(adSlotType)
            }

            // A show failure is only reported; it does not dismiss the widget.
            override fun onAdShowFailure(error: EvvitraAdError?) {
                KmpLogUtils.e(TAG, "EvvitraBannerAd onAdShowFailure: ${error?.desc}")
                ADReporter.reportExposureAd("0", error?.desc, null, null, slotAd, adSlotType.positionName, EvvitraAdSdkInitializer.getAdSdkVersion())
            }

            // A close from the SDK is reported as a "close_ad" click and then dismisses the host.
            override fun onAdClose() {
                KmpLogUtils.d(TAG, "EvvitraBannerAd onAdClose")
                ADReporter.reportClickAd("close_ad", null, slotAd, adSlotType.positionName, EvvitraAdSdkInitializer.getAdSdkVersion())
                onDismiss()
            }

            override fun onAdClick() {
                KmpLogUtils.d(TAG, "EvvitraBannerAd onAdClick")
                ADReporter.reportClickAd("ad", "web", slotAd, adSlotType.positionName, EvvitraAdSdkInitializer.getAdSdkVersion())
            }
        })

        // loadAd is posted to the container's message queue, so it runs on the main thread after
        // this function has returned the ad. An exception thrown there is outside this try.
        container.post { ad.loadAd() }
        ad
    } catch (error: Throwable) {
        KmpLogUtils.e(TAG, "create EvvitraBannerAd error: ${error.message}")
        null
    }
}

/** Android 私有：dp 转 px。 */
private fun dpToPx(activity: Activity, dp: Int): Int {
    // Adding 0.5 before truncating rounds to the nearest pixel; for example, 18 dp at density 2.75
    // is 49.5 + 0.5 = 50.0, which gives 50.
    val scale = activity.resources.displayMetrics.density
    return (dp * scale + 0.5f).toInt()
}

/** Android 私有：加载并展示插屏广告图。 */
private fun loadAndShowInterstitial(
    activity: Activity,
    slotId: String,
    container: FrameLayout,
    adManager: ADManager?,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    exposureTimeRef: LongArray,
    onAdReady: (EvvitraNativeAdData) -> Unit = {}
): MutableRefHolder<EvvitraNativeAdvert> {
    // The holder is returned at once and filled later inside the load callback. The caller's
    // onDispose can therefore only destroy an advert whose load had already succeeded.
    val ref = MutableRefHolder<EvvitraNativeAdvert>()

    val config = EvvitraSlotConfig.Builder()
        .setSlotID(slotId)
        .setTolerateTime(5f)
        .build()

    // This image view fills the container and is registered with the SDK as the ad surface. The
    // Glide request below applies centerCrop to the bitmap before FIT_XY scales it.
    val imageView = ImageView(activity).apply {
        id = View.generateViewId()
        scaleType = ImageView.ScaleType.FIT_XY
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
    }
    container.addView(imageView)

    // This 1x1 GONE view is used only as the close-view list for registerNativeView. The visible
    // close control is the Compose button in InterstitialAdOverlayContent.
    val closeView = View(activity).apply {
        visibility = View.GONE
        layoutParams = FrameLayout.LayoutParams(1, 1)
    }
    container.addView(closeView)

    // A throwable from fetchFeedsAd and the SDK's failure callback both end in onDismiss.
    try {
        EvvitraNativeAd.fetchFeedsAd(activity, config, object : EvvitraNativeADListener {
            override fun onAdLoadSuccess(evvitraNativeAdvert: EvvitraNativeAdvert?) {
                // A null advert dismisses without sending any report.
                if (evvitraNativeAdvert == null) {
                    KmpLogUtils.e(TAG, "interstitialeAd onAdLoadSuccess: advert is null")
                    onDismiss()
                    return
                }

                // The request is reported as "1" before the data is checked. A missing-data case
                // therefore shows a successful request followed by a failed return carrying
                // "10011".
                ADReporter.reportRequestAd("1", null, adManager?.interstitialAd(), "interstitial", EvvitraAdSdkInitializer.getAdSdkVersion())

                // The advert is stored before its data is read, so the caller's onDispose can
                // destroy it even when this callback returns early below.
                ref.value = evvitraNativeAdvert
                // Any throwable from the data getter is treated the same as missing data.
                val data: EvvitraNativeAdData? = try {
                    evvitraNativeAdvert.evvitraNativeAdData
                } catch (_: Throwable) {
                    null
                }
                if (data == null) {
                    KmpLogUtils.e(TAG, "interstitialeAd onAdLoadSuccess: nativeAdData is null")
                    onDismiss()
                    ADReporter.reportReturnAd("0", "10011", null, adManager?.interstitialAd(), "interstitial", EvvitraAdSdkInitializer.getAdSdkVersion())
                    return
                }
                // 回传广告价格作为胜出价；失败时忽略。
                runCatching {
                    // Here the win price is the ad's own getPrice value, unlike the banner path,
                    // which sends 0. If either the notify or the report throws, the rest of this
                    // block is skipped.
                    evvitraNativeAdvert.notifyWinPrice(data.getPrice(), EvvitraBidderSource.OtherReason)

                    ADReporter.reportBiddingEvent(
                        "1",
                        null,
                        data.getPrice().toString(),
                        null,
                        adManager?.interstitialAd(),
                        "interstitial",
                        EvvitraAdSdkInitializer.getAdSdkVersion(),
                    )
                }

                // The return is reported as successful even when the bidding block above failed.
                ADReporter.reportReturnAd("1", null, null, adManager?.interstitialAd(), "interstitial", EvvitraAdSdkInitializer.getAdSdkVersion())

                // Only the first image URL is used. A null list, an empty list or a blank URL
                // leaves the image view empty, but registration and onAdReady still happen.
                val imgUrl = data.getImgList()?.firstOrNull()
                KmpLogUtils.d(TAG, "interstitial imgUrl: $imgUrl")
                if (!imgUrl.isNullOrBlank()) {
                    // Glide's into() must run on the main thread, so the load goes through
                    // runOnUiThread. A failure is only logged.
                    activity.runOnUiThread {
                        runCatching {
                            Glide.with(activity)
                                .load(imgUrl)
                                .centerCrop()
                                .into(imageView)
                        }.onFailure { error ->
                            KmpLogUtils.e(TAG, "Glide load interstitial image error: ${error.message}")
                        }
                    }
                }

                KmpLogUtils.d(
                    TAG,
                    "interstitial container size: ${container.width}x${container.height}"
                )
                // The render event is sent before the image has finished loading, using the
                // container's size at this moment.
                ADReporter.reportRenderAd("1", "${container.width},${container.height}", null, null, adManager?.interstitialAd(), "interstitial", EvvitraAdSdkInitializer.getAdSdkVersion())

                // The image view is passed as the ad view list, null as the fourth argument, and
                // the hidden 1x1 view as the close list. The event listener receives the exposure
                // array and both callbacks.
                val adImageList = arrayListOf<View>(imageView)
                val closeList = arrayListOf<View>(closeView)
                try {
                    evvitraNativeAdvert.registerNativeView(
                        activity,
                        container,
                        adImageList,
                        null,
                        closeList,
                        PlatformInterstitialAdEventListener(exposureTimeRef, adManager, onConfirm, onDismiss)
                    )
                } catch (error: Throwable) {
                    // A registration failure is only logged, and the overlay still becomes visible
                    // through onAdReady below.
                    KmpLogUtils.e(TAG, "registerNativeView error: ${error.message}")
                }

                // In PlatformInterstitialAdOverlay this sets Compose state, which reveals the
                // label and the close button.
                onAdReady(data)
            }

            override fun onAdLoadFailure(error: EvvitraAdError?) {
                KmpLogUtils.e(TAG, "interstitialeAd onAdLoadFailure: ${error?.desc}")
                // Unlike the banner path, the failure value reported here is the error description
                // rather than the code.
                ADReporter.reportRequestAd("0", error?.desc, adManager?.interstitialAd(), "interstitial", EvvitraAdSdkInitializer.getAdSdkVersion())
                onDismiss()
            }
        })
    } catch (error: Throwable) {
        KmpLogUtils.e(TAG, "interstitialeAd fetchFeedsAd error: ${error.message}")
        onDismiss()
    }

    // The holder can come back empty if loading failed or has not finished yet.
    return ref
}

/**
 * Composes the interstitial overlay at once but hidden, starts loading from an effect once the
 * container exists, and becomes visible when onAdReady fires. Dismiss and confirm go through
 * rememberUpdatedState, so SDK callbacks that fire after a recomposition call the latest lambdas.
 */
@Composable
fun PlatformInterstitialAdOverlay(
    onDismissRequest: () -> Unit,
    onConfirmation: () -> Unit
) {
    // Without an Activity nothing can be shown. Dismissal is requested from an effect rather than
    // called directly in composition, so it does not run again on each recomposition.
    val activity = (PlatformContextProvider.platformContext as? AndroidPlatformContext)?.activity
    if (activity == null) {
        KmpLogUtils.e(TAG, "PlatformInterstitialAdOverlay: activity is null, dismiss")
        DisposableEffect(Unit) {
            onDismissRequest()
            onDispose { }
        }
        return
    }

    val currentOnDismissRequest by rememberUpdatedState(onDismissRequest)
    val currentOnConfirmation by rememberUpdatedState(onConfirmation)

    // ADManager is looked up from Koin once per composition entry. A missing definition or a
    // failed cast gives null, and then no slot id is found and nothing loads.
    val adManager = remember {
        runCatching { GlobalContext.get().get(ADManager::class, null, null) as ADManager }.getOrNull()
    }
    // A null manager, a null interstitial config, a null id or a blank id all give null, which
    // stops the effect from loading.
    val interstitialSlotId = remember(adManager) { adManager?.interstitialAd()?.partnerAdId?.takeIf { !it.isBlank() } }
    // One-element arrays act as mutable boxes shared with the load helper and its listeners, and
    // writing to them does not trigger recomposition.
    val exposureTimeRef = remember { LongArray(1) }
    val containerHolder = remember { arrayOfNulls<FrameLayout>(1) }

    // 广告状态
    var isVisible by remember { mutableStateOf(false) }
    // adData and isVisible are Compose state, so setting them in onAdReady recomposes the overlay
    // with its label and close button.
    var adData by remember { mutableStateOf<EvvitraNativeAdData?>(null) }

    // The effect is keyed on activity and slot id, so a change in either disposes the current ad
    // and loads again.
    DisposableEffect(activity, interstitialSlotId) {
        if (interstitialSlotId == null) {
            return@DisposableEffect onDispose { }
        }

        // This is the FrameLayout placed in the holder by InterstitialAdOverlayContent's
        // AndroidView factory. If the holder is still null, the effect does nothing for this pair
        // of keys.
        val container = containerHolder[0] ?: return@DisposableEffect onDispose { }

        val nativeAdRef = loadAndShowInterstitial(
            activity = activity,
            slotId = interstitialSlotId,
            container = container,
            adManager = adManager,
            onDismiss = { currentOnDismissRequest() },
            onConfirm = { currentOnConfirmation() },
            exposureTimeRef = exposureTimeRef,
            onAdReady = { data ->
                adData = data
                isVisible = true
            }
        )

        // The exposure duration is reported only when a positive start time was recorded and
        // hideSDKExposureReport is exactly false; a null config skips the report. For example, a
        // start of 1000 and a current time of 4500 report "3500".
        onDispose {
            val exposureTime = exposureTimeRef[0]
            val interstitialAdInfo = adManager?.interstitialAd()
            if (exposureTime > 0) {
                val duration = System.currentTimeMillis() - exposureTime
                KmpLogUtils.d(TAG, "interstitial ad exposure duration: $duration ms")
                if (interstitialAdInfo?.hideSDKExposureReport == false) {
                    ADReporter.reportExposureTimeAd(
                        exposureTime = "$exposureTime",
                        exposureDuration = "$duration",
                        closeInteractType = "close_ad",
                        adInfo = interstitialAdInfo,
                        adSlotType = "interstitial",
                        adSdkVersion = EvvitraAdSdkInitializer.getAdSdkVersion()
                    )
                }
            }
            // Views are removed before the advert is destroyed. destroy is wrapped so that an SDK
            // exception cannot break disposal, and the holder is cleared afterwards.
            container.removeAllViews()
            runCatching { nativeAdRef.value?.destroy() }
            nativeAdRef.clear()
        }
    }

    // Closing reports a "close_ad" click and then calls confirmation before dismissal, so the
    // caller sees confirmation first.
    InterstitialAdOverlayContent(
        visible = isVisible,
        containerHolder = containerHolder,
        manager = adManager,
        data = adData,
        onCloseClick = {
            ADReporter.reportClickAd(
                "close_ad",
                null,
                adManager?.interstitialAd(),
                "interstitial",
                EvvitraAdSdkInitializer.getAdSdkVersion()
            )
            currentOnConfirmation()
            currentOnDismissRequest()
        }
    )
}

/** Android 私有：加载原生广告，成功后回调广告文案。 */
private fun loadNativeAd(
    activity: Activity,
    slotId: String,
    container: FrameLayout,
    adManager: ADManager?,
    ad: PlayedAd?,
    onDismiss: () -> Unit,
    onTextUpdate: (String?, String?) -> Unit,
    exposureTimeRef: LongArray
): MutableRefHolder<EvvitraNativeAdvert> {
    // The holder is handed to NativeAdListener and returned before loading starts. The caller
    // destroys whatever it holds on dispose.
    val nativeAdRef = MutableRefHolder<EvvitraNativeAdvert>()

    val config = EvvitraSlotConfig.Builder()
        .setSlotID(slotId)
        .setTolerateTime(5f)
        .build()

    // Fetching is posted to the container's queue, so it starts on the main thread after the
    // current message. A throwable from fetchFeedsAd there is caught inside the posted block and
    // dismisses.
    container.post {
        try {
            EvvitraNativeAd.fetchFeedsAd(
                activity,
                config,
                NativeAdListener(
                    onTextUpdate = onTextUpdate,
                    onDismiss = onDismiss,
                    ad = ad,
                    ref = nativeAdRef,
                    container = container,
                    activity = activity,
                    exposureTimeRef = exposureTimeRef,
                    adManager = adManager
                )
            )
        } catch (error: Throwable) {
            KmpLogUtils.e(TAG, "fetchFeedsAd error: ${error.message}")
            onDismiss()
        }
    }

    return nativeAdRef
}

@Composable
fun PlatformBannerAdWidget(
    modifier: Modifier,
    type: AdSlotType,
    onDismiss: () -> Unit
) {
    // Unlike the interstitial, a missing Activity here just skips rendering and does not call
    // onDismiss.
    val activity = (PlatformContextProvider.platformContext as? AndroidPlatformContext)?.activity
    if (activity == null) {
        KmpLogUtils.e(TAG, "PlatformBannerAdWidget: activity is null, skip")
        return
    }

    val currentOnDismiss by androidx.compose.runtime.rememberUpdatedState(onDismiss)

    val adManager = remember {
        runCatching { GlobalContext.get().get(ADManager::class, null, null) as ADManager } .getOrNull() }
    // The slot config comes from adForSlot(type) and is recomputed when the manager or the type
    // changes.
    val ad = remember(adManager, type) { adManager?.adForSlot(type) }

    // A null or blank partner id leaves bannerSlotId null, which keeps the effect below from
    // loading anything.
    val bannerSlotId = remember(ad) { ad?.partnerAdId?.takeIf { !it.isBlank() } }
    val exposureTimeRef = remember { LongArray(1) }

    Box(modifier = modifier) {
        // The FrameLayout is remembered per Activity and returned by the factory, so the same view
        // instance survives recomposition and is the one the effect loads into.
        val container = remember(activity) {
            FrameLayout(activity).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
        }
        androidx.compose.ui.viewinterop.AndroidView(
            factory = { container },
            modifier = Modifier.fillMaxSize()
        )

        // The effect is keyed on activity and slot id, so a new slot id disposes the old banner
        // and builds a new one.
        DisposableEffect(activity, bannerSlotId) {
            if (bannerSlotId == null) {
                return@DisposableEffect onDispose {}
            }

            // A fresh flag array is created on each effect run, so a reload starts with no render
            // seen yet.
            var hasShownContainer = BooleanArray(1)

            // This may be null if construction failed; the safe call in onDispose then skips
            // destroy.
            val adView = createAndLoadBannerAd(
                activity = activity,
                slotId = bannerSlotId,
                container = container,
                adManager = adManager,
                adSlotType = type,
                slotAd = ad,
                onDismiss = { currentOnDismiss() },
                exposureTimeRef = exposureTimeRef,
                hasRenderedRef = hasShownContainer
            )

            // The duration uses the same KMPTimeUtil clock that recorded the start time, and the
            // report is tagged with type.positionName.
            onDispose {
                val exposureTime = exposureTimeRef[0]
                if (exposureTime > 0) {
                    val duration = KMPTimeUtil.getCurrentMilliSeconds() - exposureTime
                    KmpLogUtils.d(TAG, "banner ad exposure duration: $duration ms")
                    if (ad?.hideSDKExposureReport == false) {
                        ADReporter.reportExposureTimeAd(
                            exposureTime = "$exposureTime",
                            exposureDuration = "$duration",
                            closeInteractType = "close_ad",
                            adInfo = ad,
                            adSlotType = type.positionName,
                            adSdkVersion = EvvitraAdSdkInitializer.getAdSdkVersion(),
                        )
                    }
                }
                // The banner view is removed from the container before the SDK object is
                // destroyed, and destroy is wrapped so an exception cannot break disposal.
                container.removeAllViews()
                runCatching { adView?.destroy() }
            }
        }
    }
}

/**
 * Shows a native feed ad as an image box with an ad badge, followed by title and description lines
 * that fill in once the ad text arrives. The subtitle chooses which configured native ad to load.
 * Loading and teardown follow the same effect pattern as the banner.
 */
@Composable
fun PlatformNativeAdWidget(
    imageModifier: Modifier,
    titleStyle: TextStyle,
    titleModifier: Modifier,
    subtitleStyle: TextStyle?,
    subtitle: String?,
    onDismiss: () -> Unit
) {
    val activity = (PlatformContextProvider.platformContext as? AndroidPlatformContext)?.activity
    if (activity == null) {
        KmpLogUtils.e(TAG, "PlatformNativeAdWidget: activity is null, skip")
        return
    }

    val currentOnDismiss by androidx.compose.runtime.rememberUpdatedState(onDismiss)

    val adManager = remember { runCatching { GlobalContext.get().get(ADManager::class, null, null) as ADManager }.getOrNull() }
    // This picks the native ad whose topic equals subtitle and falls back to nativeAd(). When
    // subtitle is null, find matches only an ad whose topic is also null.
    val ad = remember(adManager, subtitle) {
        adManager?.nativeAds()?.find { it.topic == subtitle } ?: adManager?.nativeAd()
    }

    val nativeSlotId = remember(ad) { ad?.partnerAdId?.takeIf { !it.isBlank() } }

    // title and desc are filled through onTextUpdate; until then neither text line is composed.
    val title = remember { androidx.compose.runtime.mutableStateOf<String?>(null) }
    val desc = remember { androidx.compose.runtime.mutableStateOf<String?>(null) }

    val exposureTimeRef = remember { LongArray(1) }

    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        Box(modifier = imageModifier) {
            // The container is remembered per Activity and starts with the image view and close
            // button built by buildNativeAdContainer.
            val container = remember(activity) { buildNativeAdContainer(activity) }
            androidx.compose.ui.viewinterop.AndroidView(
                factory = { container },
                modifier = Modifier.fillMaxSize()
            )

            // The padding before the background offsets the badge 8 dp from the corner, and the
            // padding after it spaces the text inside the rounded badge.
            Row(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(8.dp)
                    .background(Color.Black.copy(alpha = 0.5f), shape = RoundedCornerShape(3.dp))
                    .padding(horizontal = 4.dp, vertical = 1.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Text(
                    text = "广告",
                    color = Color.White,
                    fontSize = 8.sp,
                    maxLines = 1
                )
            }

            // The effect is also keyed on ad, so a subtitle that selects a different topic
            // disposes the current ad and reloads.
            DisposableEffect(activity, nativeSlotId, ad) {
                if (nativeSlotId == null) {
                    return@DisposableEffect onDispose {}
                }

                val nativeAdRef = loadNativeAd(
                    activity = activity,
                    slotId = nativeSlotId,
                    container = container,
                    adManager = adManager,
                    ad = ad,
                    onDismiss = { currentOnDismiss() },
                    onTextUpdate = { t, d ->
                        title.value = t
                        desc.value = d
                    },
                    exposureTimeRef = exposureTimeRef
                )

                // The duration is reported only when a positive start time exists and
                // hideSDKExposureReport is exactly false, and the report is tagged with the ad's
                // topic.
                onDispose {
                    val exposureTime = exposureTimeRef[0]
                    if (exposureTime > 0) {
                        val duration = System.currentTimeMillis() - exposureTime
                        KmpLogUtils.d(TAG, "native ad exposure duration: $duration ms")
                        if (ad?.hideSDKExposureReport == false) {
                            ADReporter.reportExposureTimeAd(
                                exposureTime = "$exposureTime",
                                exposureDuration = "$duration",
                                closeInteractType = "close_ad",
                                adInfo = ad,
                                adSlotType = ad?.topic,
                                adSdkVersion = EvvitraAdSdkInitializer.getAdSdkVersion()
                            )
                        }
                    }
                    // All views are removed, the advert destroy is wrapped so an SDK exception
                    // cannot break disposal, and the holder is cleared.
                    container.removeAllViews()
                    runCatching { nativeAdRef.value?.destroy() }
                    nativeAdRef.clear()
                }
            }
        }

        // The title is shown only when non-null, and only its color and fontSize are taken from
        // titleStyle.
        title.value?.let {
            Text(
                text = it,
                color = titleStyle.color,
                fontSize = titleStyle.fontSize,
                modifier = titleModifier,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }

        // The description line needs both a style and a value. The subtitle parameter is used only
        // to choose the ad and is never displayed.
        if (subtitleStyle != null) {
            desc.value?.let {
                Text(
                    text = it,
                    color = subtitleStyle.color,
                    fontSize = subtitleStyle.fontSize,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }
    }
}
