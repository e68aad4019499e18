// Stand-in for the WangMai ad SDK (com.wangmai, closed, not served): called members only. It loads and
// shows no ad: every request answers with its onNoAd callback, so the mediation core moves on.
package com.wangmai.common.nativepot;

import java.util.List;

/**
 * The material of a self-rendered ad.
 */
public interface AdBaseInfo {

    enum InteractionType { BROWSE, DOWNLOAD }

    enum MaterialType { NORMAL, VIDEO }

    interface WMDownloadAppInfo {
        String getAppName();
        String getAppVersion();
        String getAppDeveloper();
        String getAppDescUrl();
        String getPermissionUrl();
        String getPrivacyUrl();
    }

    String getTitle();
    String getDesc();
    String getIconURL();
    String getImageUrl();
    List<String> getImageUrls();
    int getPictureWidth();
    int getPictureHeight();
    InteractionType getInteractionType();
    MaterialType getMaterialType();
    WMDownloadAppInfo getDownloadAppInfo();
}
