/*
 * Drives ads through the ad SDK in three flows. Splash is two-step: loadAndShowSplashAd loads an
 * ad, and on render success it stores the ad, sets mHasLoadSplashAd and sends message 3 to the
 * caller's handler. showSplashAd then mounts the view, runs the countdown and the skip button, and
 * dismisses once, guarded by mIsSplashAdShow. Feed video renders each loaded express ad, hands the
 * views to the listener and keeps the ads in mLoadedVideoAdList until they are released.
 * requestInteractTemplateAD loads a full-screen video and shows it once it is cached. mHandler
 * serves every timed step.
 */
package com.ralsadex.tcast.middleware.tcast.ad.csj;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.jakewharton.rxbinding4.view.RxView;
import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.ff.component.utils.common.ScreenUtils;
import com.ralsadex.tcast.middleware.tcast.ad.IShowAd;
import com.ralsadex.tcast.middleware.tcast.ad.TCastAdManager;
import com.ralsadex.tcast.middleware.tcast.ad.TCastBaseAdManager;
import com.ralsadex.tcast.middleware.tcast.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.Unit;

/**
 * 穿山甲广告：开屏广告、信息流视频广告与插屏全屏视频广告
 */
public class CSJAdManagerImpl extends TCastBaseAdManager {
    public static final String TAG = "TCastAdCSJ";

    /**
     * Splash slot code. It is also sent with the load ("1") and show ("2") reports to CommonUtil.
     */
    public static final String AD_ID_SPLASH_AD_CSJ = "887826068";
    private Handler mHandler;
    /**
     * Assigned on load success and again on render success. showSplashAd fails with code -2 when
     * this ad or its view is null.
     */
    private CSJSplashAd mTTSplashAd;
    /**
     * Reset to false when a full-screen video arrives and set to true once the SDK reports it
     * cached.
     */
    private boolean mIsLoaded = false; //广告资源是否加载好
    /**
     * Holds the latest full-screen video so that the no-argument cached callback can show it. Each
     * new load replaces it.
     */
    private TTFullScreenVideoAd mttFullVideoAd; //全屏视频广告

    /**
     * Set by the download listener: true once a download is active, false when it goes idle.
     */
    private boolean mHasShowDownloadActive = false;
    private static volatile CSJAdManagerImpl mInstance;
    /**
     * Cleared at the start of every showSplashAd, so one render success allows only one show.
     */
    private boolean mHasLoadSplashAd; //标记 是否成功加载到了 开屏广告
    /**
     * Created on the first feed load and grown by every batch. Only releaseAllVideoAd and
     * releaseVideoAd shrink it.
     */
    private List<TTNativeExpressAd> mLoadedVideoAdList;

    private CSJAdManagerImpl() {
        // Runs the countdown and the delayed click dismissal. onSplashAdTickEndAndDismiss clears
        // all of its pending work in one call.
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Double-checked locking on the class. The volatile field keeps a half-built instance from
     * escaping to other threads.
     */
    public static CSJAdManagerImpl getInstance() {
        if (null == mInstance) {
            synchronized (CSJAdManagerImpl.class) {
                if (null == mInstance) {
                    mInstance = new CSJAdManagerImpl();
                }
            }
        }
        return mInstance;
    }

    /**
     * @param activity
     * @param container
     * @param skipView                  开屏广告 skip view, 可能为null
     * @param tickView                  开屏广告 tick view, 可能为null
     * @param tCastSplashADListener
     * @param singlePreDownloadPutTimeout
     * @param singleLoadTimeout
     * @param mainHandler
     */
    @Override
    public void loadAndShowSplashAd(@NonNull Activity activity, @NonNull ViewGroup container, @Nullable View skipView,
                                    @Nullable TextView tickView,
                                    @Nullable TCastAdManager.TCastSplashADListener tCastSplashADListener,
                                    int singlePreDownloadPutTimeout, int singleLoadTimeout,
                                    @NonNull Handler mainHandler) {
        Context mContext = activity.getApplicationContext();
        // With no SDK manager or no native loader, the method returns without calling the listener
        // or sending the ready message.
        if (TTAdSdk.getAdManager() == null) {
            return;
        }
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(mContext);
        if (mTTAdNative == null) {
            return;
        }
        // Requests one splash ad with an accepted image size of 1080 by 1647 pixels.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AD_ID_SPLASH_AD_CSJ)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(1080, 1647)
                .build();
        // singleLoadTimeout goes straight to the SDK as this load's timeout.
        // singlePreDownloadPutTimeout is not used here.
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess(CSJSplashAd ad) {
                Log.d(TAG, "onSplashLoadSuccess");
                // Only stores the ad. Readiness is signalled later, on render success.
                mTTSplashAd = ad;
            }

            @Override
            public void onSplashLoadFail(CSJAdError error) {
                Log.d(TAG, "onSplashLoadFail");
                // Load failure and render failure both keep the SDK's code but always carry the
                // message "load timeout".
                TCastAdManager.TCastAdError tCastAdError = new TCastAdManager.TCastAdError(error.getCode(), "load timeout");
                if (tCastSplashADListener != null) {
                    tCastSplashADListener.onNoAD(tCastAdError);
                }
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                //广告渲染完成，通知主线程可以展示开屏广告
                Log.d(TAG, "onSplashAdLoad");
                mTTSplashAd = ad;
                mHasLoadSplashAd = true;
                // Message what=3 tells the caller's handler the ad is ready to show.
                // mHasLoadSplashAd lets the caller confirm this through hasLoadSplashAd.
                mainHandler.sendEmptyMessage(3);
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                Log.d(TAG, "onSplashLoadFail");
                TCastAdManager.TCastAdError tCastAdError = new TCastAdManager.TCastAdError(error.getCode(), "load timeout");
                if (tCastSplashADListener != null) {
                    tCastSplashADListener.onNoAD(tCastAdError);
                }
            }
        }, singleLoadTimeout);

        //上报广告加载
        CommonUtil.BI_Report_AD_Load("1", AD_ID_SPLASH_AD_CSJ);
    }


    @Override
    public boolean hasLoadSplashAd() {
        return mHasLoadSplashAd;
    }

    @Override
    public void showSplashAd(@NonNull Activity activity, @NonNull ViewGroup container,
                             @Nullable View skipView, @Nullable TextView tickView,
                             @Nullable TCastAdManager.TCastSplashADListener tCastSplashADListener, int tickSecond) {
        // 重置成 没有加载广告
        mHasLoadSplashAd = false;
        // Stage "2" is reported before the activity check, so it is counted even when the method
        // returns early.
        CommonUtil.BI_Report_AD_Load("2", AD_ID_SPLASH_AD_CSJ);

        // A null or finishing activity returns without any listener callback.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // If either the stored ad or its view is missing, the caller gets onNoAD with code -2, and
        // nothing is mounted.
        if (null == mTTSplashAd || null == mTTSplashAd.getSplashView()) {
            if (tCastSplashADListener != null) {
                tCastSplashADListener.onNoAD(new TCastAdManager.TCastAdError(-2,
                        "null == ttSplashAd || null == ttSplashAd.getSplashView()"));
            }
            return;
        }

        // 如果skipView不为null, 隐藏SDK自带的跳过按钮
        if (skipView != null) {
            mTTSplashAd.hideSkipButton();
        }

        View splashView = mTTSplashAd.getSplashView();
        // 把SplashView 添加到ViewGroup中
        container.removeAllViews();
        // Clearing the container first leaves the splash view as its only child.
        container.addView(splashView);

        // 设置开屏广告的交互信息回调
        mTTSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
            @Override
            public void onSplashAdShow(CSJSplashAd ad) {
                Log.d(TAG, "onAdShow");
                // Until this flag is true, neither onSplashAdDismissed nor the tick-end path
                // removes views or fires onADDismissed.
                mIsSplashAdShow = true; // 标记广告真的展示了

                //开屏广告展示后的回调
                if (tCastSplashADListener != null) {
                    tCastSplashADListener.onADPresent();
                    // The display report is sent only when a listener exists.
                    CommonUtil.BIReport_Button_Click("穿山甲开屏广告-展示成功", null);
                }
            }

            @Override
            public void onSplashAdClick(CSJSplashAd ad) {
                Log.d(TAG, "onAdClicked");

                //开屏广告点击后的回调
                if (tCastSplashADListener != null) {
                    tCastSplashADListener.onADClicked();
                }

                // onAdClicked回调后，延时移除顶层SplashView
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The 100 ms delay runs the dismissal after the click has been handled. If
                        // a close already dismissed the ad, mIsSplashAdShow is false and this call
                        // does nothing.
                        onSplashAdDismissed(container, tCastSplashADListener);
                    }
                }, 100);
            }

            /**
             * @param ad         开屏广告
             * @param closeType  开屏广告关闭方式
             */
            @Override
            public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                Log.d(TAG, "onSplashAdClose");
                // A close removes the splash view from the container even without a listener.
                onSplashAdTickEndAndDismiss(container, tCastSplashADListener);
            }
        });

        // 更新tick view 与 skp view
        initSkipView(container, skipView, tickView, tCastSplashADListener, tickSecond);
    }

    /**
     * Countdown example: with tickSecond 5, "5s" shows at once, then "4s", "3s", "2s", "1s" and
     * "0s" one second apart. At 0 the Runnable stops reposting itself and calls
     * onSplashAdTickEndAndDismiss.
     */
    private void initSkipView(ViewGroup container, @Nullable View skipView, @Nullable TextView tickView, TCastAdManager.TCastSplashADListener tCastSplashADListener, int tickSecond) {
        // 更新tick
        if (tickView != null) {
            // The one-element array lets the anonymous Runnable change a value it captured.
            final int[] tickSecondWrapper = {tickSecond};
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    tickSecondWrapper[0]--;
                    tickView.setText(tickSecondWrapper[0] + "s");
                    if (tickSecondWrapper[0] > 0) {
                        mHandler.postDelayed(this, 1000);
                    } else {
                        //倒计时结束时自动关闭
                        onSplashAdTickEndAndDismiss(container, tCastSplashADListener);
                    }
                }
            }, 1000);
            // 初始化tick第一个值
            tickView.setText(tickSecondWrapper[0] + "s");
        }
        // 初始化skp view
        if (skipView != null) {
            // throttleFirst keeps only the first tap in any 500 ms window, so a double tap does
            // not dismiss twice. A tap dismisses only when a listener was supplied.
            RxView.clicks(skipView).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Unit>() {
                @Override
                public void accept(Unit unit) {
                    Log.d(TAG, "onClick skipView");
                    if (tCastSplashADListener != null) {
                        onSplashAdTickEndAndDismiss(container, tCastSplashADListener);
                    }
                }
            });
            // Made fully opaque only after its click handler is in place.
            skipView.setAlpha(1.0f);
        }

    }

    /**
     * 标记 开屏是否展示了
     */
    private boolean mIsSplashAdShow = false;

    /**
     * For an ad that was really shown, onADTick(0) fires and every pending handler message is
     * dropped. This stops the countdown and any delayed click dismissal before the shared
     * dismissal runs.
     */
    private void onSplashAdTickEndAndDismiss(ViewGroup container, TCastAdManager.TCastSplashADListener tCastSplashADListener) {
        // 真的广告展示了，才回调 onTickEnd
        if (tCastSplashADListener != null && mIsSplashAdShow) {
            tCastSplashADListener.onADTick(0);
            if (mHandler != null) {
                // 移除整个handler中的消息(有可能还在计数中)
                mHandler.removeCallbacksAndMessages(null);
            }
        }
        onSplashAdDismissed(container, tCastSplashADListener);
    }

    /**
     * Resets mIsSplashAdShow, so a later call from close, click, skip or countdown does nothing.
     * onADDismissed therefore fires at most once per shown ad.
     */
    private void onSplashAdDismissed(ViewGroup container, TCastAdManager.TCastSplashADListener tCastSplashADListener) {
        if (mIsSplashAdShow) {
            if (container != null) {
                container.removeAllViews();
            }
            mIsSplashAdShow = false;
            if (tCastSplashADListener != null) {
                tCastSplashADListener.onADDismissed();
            }
        }
    }

    @Override
    public void fetchVideoAd(@NonNull Activity activity, int adCount, @Nullable TCastAdManager.TCastVideoAdListener tCastVideoAdListener) {
        Context mContext = activity.getApplicationContext();
        // 广告区域的宽度减去左右间距之和，得到广告宽度
        float expressViewWidth = ScreenUtils.getScreenWidth() - 2 *
                2 * 6f;
        AdSlot adSlot = new AdSlot.Builder()
                // 必传参数
                .setCodeId("945344184")
                .setSupportDeepLink(true)
                // 指定广告数量
                .setAdCount(adCount)
                .setExpressViewAcceptedSize(expressViewWidth, 0)
                .build();
        TTAdManager ttAdManager = TTAdSdk.getAdManager();
        if (ttAdManager == null) {
            // A missing manager or loader returns with no listener callback.
            return;
        }
        TTAdNative mTTAdNative = ttAdManager.createAdNative(mContext);

        if (mTTAdNative == null) {
            return;
        }
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtils.e("csj", "onError:code = " + code + ", message = " + message);
                if (tCastVideoAdListener != null) {
                    // SDK errors are forwarded with their code and message unchanged.
                    tCastVideoAdListener.onLoadError(code, message);
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // Each loaded batch is added to the list, so the release methods reach every
                // batch handed out.
                if (mLoadedVideoAdList == null) {
                    mLoadedVideoAdList = new ArrayList<>();
                }
                if (ads != null) {
                    mLoadedVideoAdList.addAll(ads);
                }
                LogUtils.e("csj", "onNativeExpressAdLoad");
                // Null or empty results report "no ad" to the listener and return.
                if (ads == null || ads.size() == 0) {
                    if (tCastVideoAdListener != null) {
                        tCastVideoAdListener.onLoadError(-2001, "no ad");
                    }
                    return;
                }
                // Listeners and render() are set up before the views go out through onAdLoad.
                // Render results arrive later, view by view, through onAdViewRenderSuccess.
                bindAdListener(activity, ads, tCastVideoAdListener);
                // 收集广告View交给调用方展示
                if (ads.size() > 0) {
                    List<View> toDisplayViews = new ArrayList<>();
                    // The views keep the order of ads, so index i here matches index i in the
                    // batch.
                    for (int i = 0, size = ads.size(); i < size; i++) {
                        TTNativeExpressAd ad = ads.get(i);
                        View expressAdView = ad.getExpressAdView();
                        toDisplayViews.add(expressAdView);
                    }
                    if (tCastVideoAdListener != null) {
                        tCastVideoAdListener.onAdLoad(toDisplayViews);
                    }
                } else {
                    if (tCastVideoAdListener != null) {
                        tCastVideoAdListener.onLoadError(-2001, "no ad");
                    }
                }

            }

        });
    }

    @Override
    public void releaseAllVideoAd() {
        // Each ad is destroyed and its view detached from any parent; the list is then emptied.
        if (mLoadedVideoAdList != null && mLoadedVideoAdList.size() > 0) {
            for (int i = 0, size = mLoadedVideoAdList.size(); i < size; i++) {
                TTNativeExpressAd ad = mLoadedVideoAdList.get(i);
                // Each ad is destroyed before its view is detached. getExpressAdView is still read
                // afterwards to find the parent.
                ad.destroy();
                View expressAdView = ad.getExpressAdView();
                if (expressAdView != null) {
                    ViewGroup parent = (ViewGroup) expressAdView.getParent();
                    if (parent != null) parent.removeView(expressAdView);
                }
            }
            // Ads already released one by one are no longer in the list, so this pass never
            // destroys them twice.
            mLoadedVideoAdList.clear();
        }
    }

    @Override
    public void releaseVideoAd(View videoAdView) {
        // Matches by reference (==), not equals. Only the first ad whose view is videoAdView is
        // destroyed, detached and removed, and the break stops the loop right after the removal. A
        // view that is not in the list changes nothing.
        if (mLoadedVideoAdList != null && mLoadedVideoAdList.size() > 0) {
            for (int i = 0, size = mLoadedVideoAdList.size(); i < size; i++) {
                TTNativeExpressAd ad = mLoadedVideoAdList.get(i);
                View expressAdView = ad.getExpressAdView();
                if (expressAdView != null && videoAdView == expressAdView) {
                    ad.destroy();
                    ViewGroup parent = (ViewGroup) expressAdView.getParent();
                    if (parent != null) parent.removeView(expressAdView);
                    mLoadedVideoAdList.remove(i);
                    break;
                }
            }
        }
    }

    /**
     * Attaches interaction and dislike callbacks to each ad and then starts its render. Only
     * render success is passed on; clicks, shows and render failures are ignored.
     */
    private void bindAdListener(Activity activity, List<TTNativeExpressAd> ads, TCastAdManager.TCastVideoAdListener tCastVideoAdListener) {
        if (ads != null && ads.size() > 0) {
            for (int i = 0, size = ads.size(); i < size; i++) {
                TTNativeExpressAd ad = ads.get(i);
                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                    }



                    /**
                     * @param view 广告视图
                     * @param type 交互类型
                     */
                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                    }

                    /**
                     * @param view       渲染成功的view去展示
                     * @param width      view的宽度
                     * @param height     view的高度
                     */
                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        if (tCastVideoAdListener != null) {
                            // Forwards the view the SDK rendered, together with its reported width
                            // and height.
                            tCastVideoAdListener.onAdViewRenderSuccess(view, width, height);
                        }
                    }

                });
                //设置dislike回调
                bindDislike(activity, ad, tCastVideoAdListener);
                // render() is called only after both callbacks are attached, so the render result
                // reaches the listener above.
                ad.render();
            }
        }
    }

    /**
     * Only a dislike selection is reported. Cancel and show do nothing.
     */
    private void bindDislike(Activity activity, TTNativeExpressAd ad, TCastAdManager.TCastVideoAdListener tCastVideoAdListener) {
        ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                LogUtils.e("csj", "onSelected:position = " + position + ", value = " + value);
                if (tCastVideoAdListener != null) {
                    // Passes the ad's own view so the caller can tell which ad the choice belongs
                    // to.
                    tCastVideoAdListener.onDislikeSelected(position, value, ad.getExpressAdView());
                }
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onShow() {
            }
        });
    }

    @Override
    public void init(Context context) {
        Log.i(TAG, "csj init");
        // Configures the SDK with the app id, app name, title bar theme, notification and
        // direct-download settings, then starts it. The start callback is empty, so its success or
        // failure is not reported to anyone.
        TTAdSdk.init(context, new TTAdConfig.Builder()
                .appId("YOUR_CSJ_APP_ID")
                .appName("多屏互动_安卓")
                .titleBarTheme(1)
                .allowShowNotify(true)
                .directDownloadNetworkType(4)
                .build());
        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void success() {
            }

            @Override
            public void fail(int code, String msg) {
            }
        });
    }

    /**
     * Loads one full-screen video and shows it as soon as the SDK reports it cached. iShowAd only
     * hears onAdShowed. Load errors are only logged, and the method returns silently when the
     * manager or loader is missing.
     */
    public void requestInteractTemplateAD(Activity activity, IShowAd iShowAd) {
        if (TTAdSdk.getAdManager() == null) {
            return;
        }
        //step2:创建TTAdNative对象
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        //step3:创建AdSlot对象
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("949099653")
                .setSupportDeepLink(true)
                .setAdLoadType(TTAdLoadType.LOAD)
                .build();
        if(mTTAdNative == null){
            return;
        }
        //step4:加载全屏视频
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                LogUtils.e(TAG, "插屏 ---> Callback --> onError: " + code + ", " + message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                LogUtils.e(TAG, "Callback --> onFullScreenVideoAdLoad 广告类型：" + getAdType(ad.getFullVideoAdType()));
                // Stored in the field so that the no-argument cached callback, which receives no
                // ad, can reach it.
                mttFullVideoAd = ad;
                mIsLoaded = false;
                mttFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        Log.d(TAG, "Callback --> FullVideoAd show");
                        if (iShowAd != null) {
                            iShowAd.onAdShowed();
                            // The display report is sent only when iShowAd is not null.
                            CommonUtil.BIReport_Button_Click("穿山甲插屏广告-展示成功", null);
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.d(TAG, "Callback --> FullVideoAd bar click");
                    }

                    @Override
                    public void onAdClose() {
                        Log.d(TAG, "Callback --> FullVideoAd close");
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.d(TAG, "Callback --> FullVideoAd complete");
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.d(TAG, "Callback --> FullVideoAd skipped");
                    }
                });
                ad.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        mHasShowDownloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d(TAG, "onDownloadActive==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);

                        // Set only on the first active-progress callback after an idle.
                        if (!mHasShowDownloadActive) {
                            mHasShowDownloadActive = true;
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d(TAG, "onDownloadPaused===totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d(TAG, "onDownloadFailed==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        Log.d(TAG, "onDownloadFinished==totalBytes=" + totalBytes + ",fileName=" + fileName + ",appName=" + appName);
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        Log.d(TAG, "onInstalled==,fileName=" + fileName + ",appName=" + appName);
                    }
                });
            }

            @Override
            public void onFullScreenVideoCached() {
                if (mttFullVideoAd != null) {
                    // Showing happens here rather than at load time, so the video plays only after
                    // it is cached. It uses the activity given to requestInteractTemplateAD and
                    // the GAME_GIFT_BONUS scene.
                    mttFullVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
                }
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                LogUtils.e(TAG, "Callback --> onFullScreenVideoCached");
                // Only records the cached state. This variant does not show the ad.
                mIsLoaded = true;
            }
        });
    }


    /**
     * Turns the SDK's video type code into a log label. Codes 0–3 get named labels, and any other
     * code gets the unknown label; for example, 7 yields "未知类型+type=7".
     */
    private String getAdType(int type) {
        switch (type) {
            case 0:
                return "普通全屏视频，type=" + type;
            case 1:
                return "Playable全屏视频，type=" + type;
            case 2:
                return "纯Playable，type=" + type;
            case 3:
                return "直播流，type=" + type;
        }
        return "未知类型+type=" + type;
    }
}
