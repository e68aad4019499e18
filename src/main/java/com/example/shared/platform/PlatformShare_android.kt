/*
 * Shares images and web links to social channels through the Umeng share SDK, and checks whether a
 * channel's app is installed. Each public function first reads the foreground activity from the
 * Android platform context held by PlatformContextProvider. If there is none, the install check
 * returns false, and the share functions report an IllegalStateException to the listener and
 * return. ShareChannel values are mapped to Umeng SHARE_MEDIA platforms. Umeng's start, cancel,
 * error and result callbacks are forwarded one-to-one to the optional ShareListener, so a null
 * listener simply drops every event.
 */
package com.example.shared.platform

import com.example.shared.foundation.utils.KmpLogUtils
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb

private const val TAG = "PlatformShare"

// ============ isShareChannelInstalled ============

fun isShareChannelInstalled(channel: ShareChannel): Boolean {
    // The safe cast yields null when the provider holds a non-Android context, and that case is
    // reported as not installed.
    val ctx = PlatformContextProvider.platformContext as? AndroidPlatformContext ?: return false
    val activity = ctx.activity ?: return false
    val appContext = ctx.appContext
    val umengChannel = channel.toUmengChannel()
    // Any exception from the SDK is logged and turned into false, so callers get a plain answer
    // and never a throw from this check.
    return runCatching {
        UMShareAPI.get(appContext).isInstall(activity, umengChannel)
    }.onFailure { e ->
        KmpLogUtils.e(TAG, "isShareChannelInstalled: error checking ${channel.name}, $e")
    }.getOrDefault(false)
}

// ============ shareImageToChannel ============

fun shareImageToChannel(channel: ShareChannel, imageUrl: String, listener: ShareListener?) {
    val ctx = PlatformContextProvider.platformContext as? AndroidPlatformContext
    val activity = ctx?.activity
    // The activity is checked before the URL, so when both are missing the listener receives the
    // IllegalStateException, not the argument error.
    if (activity == null) {
        KmpLogUtils.e(TAG, "shareImageToChannel: missing foreground activity")
        listener?.onError(IllegalStateException("No foreground activity available"))
        return
    }
    // This rejects both "" and whitespace-only URLs before any Umeng media object is built.
    if (imageUrl.isBlank()) {
        KmpLogUtils.e(TAG, "shareImageToChannel: empty imageUrl")
        listener?.onError(IllegalArgumentException("empty imageUrl"))
        return
    }

    val umengChannel = channel.toUmengChannel()
    // The thumbnail is a second UMImage built from the same URL, so the preview shows the shared
    // picture itself.
    val image = UMImage(activity, imageUrl).apply {
        setThumb(UMImage(activity, imageUrl))
    }

    // The share result is not returned from here; the caller learns it only through the callback
    // passed to setCallback.
    ShareAction(activity)
        .withMedia(image)
        .setPlatform(umengChannel)
        .setCallback(object : UMShareListener {
            override fun onStart(platform: SHARE_MEDIA) {
                listener?.onStart()
            }

            override fun onCancel(platform: SHARE_MEDIA) {
                listener?.onCancel()
            }

            override fun onError(platform: SHARE_MEDIA, t: Throwable) {
                KmpLogUtils.e(TAG, "shareImageToChannel: onError ${t.message}")
                listener?.onError(t)
            }

            override fun onResult(platform: SHARE_MEDIA) {
                listener?.onResult()
            }
        })
        .share()
}

// ============ shareToChannel ============

fun shareToChannel(channel: ShareChannel, content: ShareContent, listener: ShareListener?) {
    val ctx = PlatformContextProvider.platformContext as? AndroidPlatformContext
    val activity = ctx?.activity
    if (activity == null) {
        KmpLogUtils.e(TAG, "shareToChannel: missing foreground activity")
        listener?.onError(IllegalStateException("No foreground activity available"))
        return
    }

    val umengChannel = channel.toUmengChannel()
    // When imageUrl is null, the thumbnail falls back to the app's icon resource id from
    // applicationInfo, so a link card still gets an image.
    val web = UMWeb(content.targetUrl).apply {
        title = content.title
        description = content.description
        setThumb(
            content.imageUrl
                ?.let { UMImage(activity, it) }
                ?: run {
                    val icon = activity.applicationInfo.icon
                    UMImage(activity, icon)
                }
        )
    }

    ShareAction(activity)
        .withMedia(web)
        .setPlatform(umengChannel)
        .setCallback(object : UMShareListener {
            override fun onStart(platform: SHARE_MEDIA) {
                listener?.onStart()
            }

            override fun onCancel(platform: SHARE_MEDIA) {
                listener?.onCancel()
            }

            override fun onError(platform: SHARE_MEDIA, t: Throwable) {
                listener?.onError(t)
            }

            override fun onResult(platform: SHARE_MEDIA) {
                listener?.onResult()
            }
        })
        .share()
}

// ============ Private mappings ============

private fun ShareChannel.toPackageName(): String {
    return when (this) {
        ShareChannel.Wechat, ShareChannel.Moments -> {
            "com.tencent.mm"
        }

        ShareChannel.QQ -> {
            "com.tencent.mobileqq"
        }

        ShareChannel.Weibo -> {
            "com.sina.weibo"
        }
    }
}

/**
 * The when is exhaustive without an else branch, so adding a ShareChannel value will not compile
 * until it is mapped here; Wechat goes to chat and Moments goes to the WeChat timeline.
 */
private fun ShareChannel.toUmengChannel(): SHARE_MEDIA {
    return when (this) {
        ShareChannel.Wechat -> SHARE_MEDIA.WEIXIN
        ShareChannel.Moments -> SHARE_MEDIA.WEIXIN_CIRCLE
        ShareChannel.QQ -> SHARE_MEDIA.QQ
        ShareChannel.Weibo -> SHARE_MEDIA.SINA
    }
}
