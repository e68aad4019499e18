/*
 * Contract for the app's ad service. It covers an init call, a splash ad with its own listener and
 * release calls, fetch methods that deliver TCastAd lists through AdListener, container-filling
 * bottom ads paired with release methods, and video ads reported as views through
 * TCastVideoAdListener. Failures come back either as TCastAdError, a plain code-and-message pair,
 * or through the no-ad and load-error callbacks.
 */
package com.ralsadex.tcast.middleware.tcast.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public interface TCastAdManager {

    void init(Context context);

    /**
     * Plain value holder; the no-argument constructor leaves the code at 0 and the message null.
     */
    class TCastAdError {
        private int errorCode;
        private String errorMsg;

        public TCastAdError() {
        }

        public TCastAdError(int errorCode, String errorMsg) {
            this.errorCode = errorCode;
            this.errorMsg = errorMsg;
        }

        public int getErrorCode () {
            return errorCode;
        }

        public String getErrorMsg () {
            return errorMsg;
        }

    }

    interface TCastSplashADListener {
        /**
         * 广告预加载成功回调
         */
        void onADPresent();

        /**
         * 广告失败的回调
         *
         * @param adError 失败原因
         */
        void onNoAD(TCastAdError adError);

        /**
         * 广告倒计时的回调
         *
         * @param millisUntilFinished 剩余时间
         */
        void onADTick(long millisUntilFinished);

        /**
         * 广告 点击的回调
         */
        void onADClicked();

        /**
         * 广告曝光的回调
         */
        void onADExposure();

        /**
         * 广告销毁的回调
         */
        void onADDismissed();

    }

    void showSplashAd(Activity activity, ViewGroup adContainer, View skipContainer, TextView skipView, TCastSplashADListener listener, int fetchDelay);

    /**
     * Unlike showSplashAd, this also takes delayToShowAd and a Handler, so an implementation can
     * post the show step for later; the interface fixes no units for either delay.
     */
    void loadAndShowSplashAd(Activity activity, ViewGroup adContainer, View skipContainer, TextView skipView, TCastSplashADListener listener, int fetchDelay, int delayToShowAd, Handler handler);

    void releaseSplashAd();

    boolean hasLoadSplashAd();


    interface AdListener {
        void onADLoaded(List<TCastAd> animationAdEntities);

        void onNoAd();
    }

    /**
     * Every fetch method returns void, so its ads can only be delivered through the listener
     * passed in; count is the number of ads requested.
     */
    void fetchBigAd(final Context context, final int count, final TCastAdManager.AdListener listener);

    void fetchSmallAd(final Context context, final int count, final int width, final TCastAdManager.AdListener listener);

    void fetchMovieModelPosAd(final Context context, final int count, final TCastAdManager.AdListener listener);

    void fillVideoDetailBottomAd(Context context, ViewGroup container);

    void releaseVideoDetailBottomAd();

    void fillConnectBottomAd(Context context,  ViewGroup container);

    void releaseConnectBottomAd();

    interface TCastVideoAdListener {
        void onAdLoad(List<View> list);

        void onAdViewRenderSuccess(View tCastAd,float expressViewWidth, float expressViewHeight);

        void onLoadError(int code, String message);

        void onDislikeSelected(int position, String value, View mActivityRoot);
    }

    void fetchVideoAd(final Activity activity, final int count, final TCastAdManager.TCastVideoAdListener listener);

    void releaseVideoAd(View expressAdView);

    void releaseAllVideoAd();

    void fetchBannerAd(Context context, int pos, AdListener adListener);
}
