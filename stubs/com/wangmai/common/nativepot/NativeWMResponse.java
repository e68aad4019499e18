// Stand-in for the WangMai ad SDK (com.wangmai, closed, not served): called members only. It loads and
// shows no ad: every request answers with its onNoAd callback, so the mediation core moves on.
package com.wangmai.common.nativepot;

import android.view.View;
import android.view.ViewGroup;

import com.wangmai.common.Ilistener.IWMAppDownloadListener;

import java.util.List;

public interface NativeWMResponse {
    AdBaseInfo getBaseInfo();
    ViewGroup buildContainer();
    void bindToAdContainer(ViewGroup container, View adView);
    void notifyAdViewShow();
    void registerClickableViews(List<View> views);
    void setAppDownloadListener(IWMAppDownloadListener listener);
}
