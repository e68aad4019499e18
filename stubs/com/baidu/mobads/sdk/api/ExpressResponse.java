// Stand-in for the Baidu Mobads SDK (com.baidu.mobads.sdk.api, closed, not served): called members only.
// It loads and shows no ad: every request answers with its no-ad callback, so the mediation core moves on.
package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.Map;

/**
 * A template ad the SDK renders itself.
 */
public interface ExpressResponse {

    interface ExpressInteractionListener {
        void onAdClick();
        void onAdExposed();
        void onAdRenderFail(View view, String msg, int code);
        void onAdRenderSuccess(View view, float width, float height);
        void onAdUnionClick();
    }

    interface ExpressCloseListener {
        void onAdClose(ExpressResponse response);
    }

    NativeResponse getAdData();
    View getExpressAdView();
    String getECPMLevel();
    boolean isAdAvailable();
    void render();
    void setInteractionListener(ExpressInteractionListener listener);
    void setAdCloseListener(ExpressCloseListener listener);
    void setAdPrivacyListener(NativeResponse.AdDownloadWindowListener listener);
    void biddingSuccess(Map<String, ?> params, BiddingListener listener);
    void biddingFail(Map<String, ?> params, BiddingListener listener);
}
