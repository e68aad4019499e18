// Stand-in for the Baidu Mobads SDK (com.baidu.mobads.sdk.api, closed, not served): called members only.
// It loads and shows no ad: every request answers with its no-ad callback, so the mediation core moves on.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class BaiduNativeManager {

    public interface FeedAdListener {
        void onNativeLoad(List<NativeResponse> ads);
        void onNativeFail(int code, String msg, NativeResponse response);
        void onNoAd(int code, String msg, NativeResponse response);
        void onVideoDownloadSuccess();
        void onVideoDownloadFailed();
        void onLpClosed();
    }

    public interface ExpressAdListener {
        void onNativeLoad(List<ExpressResponse> ads);
        void onNativeFail(int code, String msg, ExpressResponse response);
        void onNoAd(int code, String msg, ExpressResponse response);
        void onVideoDownloadSuccess();
        void onVideoDownloadFailed();
        void onLpClosed();
    }

    public static final int NO_AD = 3040000;

    public BaiduNativeManager(Context context, String adPlaceId) {
    }

    public void setBidFloor(int floor) {
    }

    public void loadFeedAd(RequestParameters parameters, FeedAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onNoAd(NO_AD, "no ad fill", null));
    }

    public void loadExpressAd(RequestParameters parameters, ExpressAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onNoAd(NO_AD, "no ad fill", null));
    }
}
