// Stand-in for the Baidu Mobads SDK (com.baidu.mobads.sdk.api, closed, not served): called members only.
// It loads and shows no ad: every request answers with its no-ad callback, so the mediation core moves on.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.View;

import java.util.List;
import java.util.Map;

/**
 * A self-rendered ad's material.
 */
public interface NativeResponse {

    interface AdInteractionListener {
        void onAdClick();
        void onADExposed();
        void onADExposureFailed(int reason);
        void onADStatusChanged();
        void onAdUnionClick();
    }

    interface AdDownloadWindowListener {
        void adDownloadWindowShow();
        void adDownloadWindowClose();
        void onADPermissionShow();
        void onADPermissionClose();
        void onADPrivacyClick();
        void onADFunctionClick();
    }

    String getTitle();
    String getDesc();
    String getIconUrl();
    String getImageUrl();
    List<String> getMultiPicUrls();
    String getVideoUrl();
    String getAppPackage();
    String getBrandName();
    String getAppVersion();
    String getPublisher();
    String getAppPrivacyLink();
    String getAppPermissionLink();
    String getAppFunctionLink();
    String getECPMLevel();
    boolean isNeedDownloadApp();
    boolean isAdAvailable(Context context);
    void registerViewForInteraction(View container, List<View> clickViews, List<View> creativeViews, AdInteractionListener listener);
    void setAdPrivacyListener(AdDownloadWindowListener listener);
    void biddingSuccess(Map<String, ?> params, BiddingListener listener);
    void biddingFail(Map<String, ?> params, BiddingListener listener);
}
