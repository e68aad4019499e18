/*
 * Declares read access to one ad's content (type, video flag, title, description, images, video,
 * icon, logo, click URL, deep link, size, view and native info) and a setter that attaches the ad
 * slot.
 */
package cn.evvitra.ad.inland.support;

import android.graphics.Bitmap;
import android.view.View;

import java.util.List;

/**
 * 原生广告数据
 */
public interface NativeAd {
    int getAdType();

    boolean isVideoAd();

    String getTitle();

    String getDescription();

    List<String> getImageUrlList();

    Bitmap getAdBitmap();

    String getVideoUrl();

    String getIconUrl();

    String getAdLogoUrl();

    Bitmap getAdLogo();

    String getClickUrl();

    View getAdView();

    AdSize getSize();

    String getDeepLink();

    AppInfo3 getNativeInfo();

    void setAdSlot(AdSlot adSlot);

}
