/*
 * Wraps the SDK's ExpressInterstitialAd so it can take part in bidding through the adapter base
 * class. The constructor builds the ad and wires one listener. SDK callbacks then pass load
 * results to the load listener, and render, click, exposure and close events to the action
 * listener. On load, getPrice parses the eCPM level into the inherited price field, which is later
 * used for material reporting and loss notices. showAd sends a win notice before showing the ad,
 * and notifyFailPrice sends a loss notice. After destroy nulls the ad, loadAd and showAd report
 * the ad as destroyed.
 */
package cn.evvitra.ad.inland.baidu;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import cn.evvitra.ad.inland.base.adapter.EvvitraBaseAdAdapterInterstitial;
import cn.evvitra.ad.inland.base.adapter.EvvitraLossBiddingReason;
import cn.evvitra.ad.inland.base.bid.EvvitraBiddingLoadListener;
import cn.evvitra.ad.inland.base.javabean.EvvitraAdapterADConfig;
import cn.evvitra.ad.inland.base.javabean.EvvitraReportMaterialBean;
import cn.evvitra.ad.inland.base.util.config.EvvitraAdBaseError;
import cn.evvitra.ad.inland.base.util.init.EvvitraSDkManager;
import cn.evvitra.ad.inland.base.util.log.LogEvvitra;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
import com.baidu.mobads.sdk.api.RequestParameters;

import java.util.LinkedHashMap;

/**
 * 百度插屏
 */
public final class BaiduInterstitialAdapter extends EvvitraBaseAdAdapterInterstitial {

    /**
     * Set in the constructor and cleared by destroy. Every method null-checks it before use. It
     * stays null if the constructor throws before the ExpressInterstitialAd is created.
     */
    public ExpressInterstitialAd expressAd;

    /**
     * slotID and bidFloorPrice are inherited fields, and they are read only after the super call.
     * Any failure while building the ad is reported at once through the listener passed in here.
     */
    public BaiduInterstitialAdapter(Context context, EvvitraAdapterADConfig evvitraAdapterADConfig, EvvitraBiddingLoadListener evvitraBiddingListener) {
        super(context, evvitraAdapterADConfig, evvitraBiddingListener);
        try {
            // Built with no options; it is attached to the ad after the floor price is set.
            RequestParameters requestParameters = new RequestParameters.Builder().build();
            expressAd = new ExpressInterstitialAd(context, slotID);
            expressAd.setLoadListener(new ExpressInterstitialListener() {
                // Forwards the SDK's code and message unchanged. A plain failure and a no-fill
                // (onNoAd below) both end in onAdLoadFailure.
                @Override
                public void onAdFailed(int code,String error) {
                    try {
                        if (LogEvvitra.isSdkOpenLog) LogEvvitra.e("EvvitraBaInterstitial onLoadFailure:code=" + code + "  error=" + error);
                        if (evvitraBiddingListener != null) {
                            evvitraBiddingListener.onAdLoadFailure(code, error);
                        }
                    } catch (Throwable e) {
                        EvvitraSDkManager.getInstance().upLoadCatchException(e);
                    }
                }
                @Override
                public void onNoAd(int code,String error) {
                    try {
                        if (LogEvvitra.isSdkOpenLog) LogEvvitra.e("EvvitraBASplash onLoadFailure:code=  error=" + error);
                        if (evvitraBiddingListener != null) {
                            evvitraBiddingListener.onAdLoadFailure(code, error);
                        }
                    } catch (Throwable e) {
                        EvvitraSDkManager.getInstance().upLoadCatchException(e);
                    }
                }
                @Override
                public void onADLoaded() {
                    try {
                        // The price must be stored before handleReportMaterialBean runs, because
                        // that method copies the price into s_price. Swapping these steps would
                        // report the previous value, or -1 on a first load.
                        price = getPrice();
                        if (LogEvvitra.isSdkOpenLog)LogEvvitra.e("EvvitraBaInterstitial onInterstitialAdPreLoadSuccess:" + price);
                        handleReportMaterialBean();//处理上报物料
                        if (evvitraBiddingListener != null) {
                            evvitraBiddingListener.onAdLoadSuccess(price);
                        }
                    } catch (Throwable e) {
                        EvvitraSDkManager.getInstance().upLoadCatchException(e);
                    }
                }
                @Override
                public void onAdCacheSuccess() {
                    try {
                        if (LogEvvitra.isSdkOpenLog)LogEvvitra.e("EvvitraBaInterstitial onInterstitialAdLoadSuccess: " + " isWinPrice()" + isWinPrice());
                        // Render success is forwarded only when the base-class gate allows it.
                        // renderAD is the other route by which a render result reaches the action
                        // listener.
                        if (isAdRenderSuccessCallback()) {
                            if (evvitraBiddingActionListener != null) {
                                evvitraBiddingActionListener.onAdRenderSuccess(null);
                            }
                        }
                    } catch (Throwable e) {
                        EvvitraSDkManager.getInstance().upLoadCatchException(e);
                    }
                }
                @Override
                public void onAdCacheFailed() {
                    try {
                        if (LogEvvitra.isSdkOpenLog)LogEvvitra.e("EvvitraBaInterstitial onInterstitialAdLoadError:");
                        // The cache-failed callback carries no code or text, so a fixed -1 and an
                        // empty message are passed on.
                        int errorCode = -1;
                        String errorMsg = "";
                        if (isAdRenderFailureCallback(errorCode, errorMsg)) {
                            if (evvitraBiddingActionListener != null) {
                                evvitraBiddingActionListener.onAdRenderFailure(errorCode, errorMsg);
                            }
                        }
                    } catch (Throwable e) {
                        EvvitraSDkManager.getInstance().upLoadCatchException(e);
                    }
                }
                @Override
                public void onAdClick() {
                    try {
                        if (LogEvvitra.isSdkOpenLog)LogEvvitra.e("EvvitraBaInterstitial onAdClick:");
                        if (evvitraBiddingActionListener != null) {
                            evvitraBiddingActionListener.onAdClick();
                        }
                    } catch (Throwable e) {
                        EvvitraSDkManager.getInstance().upLoadCatchException(e);
                    }
                }
                @Override
                public void onADExposed() {
                    try {
                        if (LogEvvitra.isSdkOpenLog)LogEvvitra.e("EvvitraBaInterstitial onInterstitialAdShow:");
                        if (evvitraBiddingActionListener != null) {
                            evvitraBiddingActionListener.onAdExposure();
                        }
                    } catch (Throwable e) {
                        EvvitraSDkManager.getInstance().upLoadCatchException(e);
                    }
                }
                @Override
                public void onADExposureFailed() {
                    try {
                        if (LogEvvitra.isSdkOpenLog)LogEvvitra.e("EvvitraBaInterstitial onInterstitialAdShowError:");
                        // As with a cache failure, the exposure-failed callback has no details, so
                        // -1 and an empty message are sent.
                        int errorCode = -1;
                        String errorMsg = "";
                        if (evvitraBiddingActionListener != null) {
                            evvitraBiddingActionListener.onAdShowFailure(errorCode, errorMsg);
                        }
                    } catch (Throwable e) {
                        EvvitraSDkManager.getInstance().upLoadCatchException(e);
                    }
                }
                @Override
                public void onAdClose() {
                    try {
                        if (LogEvvitra.isSdkOpenLog)LogEvvitra.e("EvvitraBaInterstitial onAdClose:");
                        if (evvitraBiddingActionListener != null) {
                            evvitraBiddingActionListener.onAdClose();
                        }
                    } catch (Throwable e) {
                        EvvitraSDkManager.getInstance().upLoadCatchException(e);
                    }
                }

                // Video download and landing-page events are only logged and never reach either
                // listener.
                @Override
                public void onVideoDownloadFailed() {
                    if (LogEvvitra.isSdkOpenLog)LogEvvitra.e("EvvitraBaInterstitial onVideoDownloadFailed");
                }
                @Override
                public void onVideoDownloadSuccess() {
                    if (LogEvvitra.isSdkOpenLog)LogEvvitra.e("EvvitraBaInterstitial onVideoDownloadSuccess");
                }
                @Override
                public void onLpClosed() {
                    if (LogEvvitra.isSdkOpenLog)LogEvvitra.e("EvvitraBaInterstitial onLpClosed");
                }
            });
            // The (int) cast truncates toward zero, so a fractional floor such as 12.9 is sent as
            // 12.
            expressAd.setBidFloor((int) bidFloorPrice);//设置底价
            expressAd.setRequestParameters(requestParameters);
        } catch (Throwable e) {
            // Reported on the constructor's own listener argument, so the caller learns of the
            // failure before loadAd is ever called.
            if (evvitraBiddingListener != null) {
                evvitraBiddingListener.onAdLoadFailure(EvvitraAdBaseError.Exception_CODE_ERROR.getErrorCode(), EvvitraAdBaseError.Exception_CODE_ERROR.getErrorMessage());
            }
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * Parses the SDK's eCPM level string into an int. A null or empty string leaves the result at
     * -1, and "350" gives 350. A non-numeric value throws, is reported as a load failure, and the
     * result stays -1.
     */
    @Override
    public int getPrice() {
        int price = -1;
        if (expressAd != null) {
            try {
                if (!TextUtils.isEmpty(expressAd.getECPMLevel())) {
                    price = Integer.parseInt(expressAd.getECPMLevel());
                }
            } catch (Throwable e) {
                if (evvitraBiddingLoadListener != null) {
                    evvitraBiddingLoadListener.onAdLoadFailure(EvvitraAdBaseError.Exception_CODE_ERROR.getErrorCode(), EvvitraAdBaseError.Exception_CODE_ERROR.getErrorMessage());
                }
                EvvitraSDkManager.getInstance().upLoadCatchException(e);
            }
            if (LogEvvitra.isSdkOpenLog)LogEvvitra.e("EvvitraBaInterstitial getPrice price=" + price);
        }
        return price;
    }

    /**
     * The base-class step runs before the SDK request. The outcome arrives later through
     * onADLoaded, onAdFailed or onNoAd, not through a return value.
     */
    @Override
    public void loadAd() {
        super.loadAd();
        if (LogEvvitra.isSdkOpenLog)LogEvvitra.e("EvvitraBaInterstitial loadAd");
        if (expressAd != null) {
            expressAd.load();
        } else {
            if (evvitraBiddingLoadListener != null) {
                evvitraBiddingLoadListener.onAdLoadFailure(EvvitraAdBaseError.OTHER_AD_IS_DESTROY.getErrorCode(), EvvitraAdBaseError.OTHER_AD_IS_DESTROY.getErrorMessage());
            }
        }
    }

    /**
     * Answers from the stored load status. A stored error is reported with its own code and
     * message. A success becomes render success only if the ad is ready; otherwise it becomes
     * OTHER_AD_RENDER_ERROR. With no load status yet, nothing is sent here.
     */
    @Override
    public void renderAD() {
        try {
            super.renderAD();
            if (LogEvvitra.isSdkOpenLog)LogEvvitra.e("EvvitraBaInterstitial renderAD isHaveLoadStatus=" + isHaveLoadStatus() + " isLoadStatusError=" + isLoadStatusError() + " price=" + price);
            if (isHaveLoadStatus()) {
                if (isLoadStatusError()) {
                    if (evvitraBiddingActionListener != null) {
                        evvitraBiddingActionListener.onAdRenderFailure(getAdStatusErrorCode(), getAdStatusErrorMessage());
                    }
                } else {
                    // isReady is the final check, so a loaded ad that is no longer ready still
                    // yields a render failure.
                    if (expressAd != null && expressAd.isReady()) {
                        if (LogEvvitra.isSdkOpenLog)LogEvvitra.e("EvvitraSiInterstitial renderAD onAdRenderSuccess=");
                        if (evvitraBiddingActionListener != null) {
                            evvitraBiddingActionListener.onAdRenderSuccess(null);
                        }
                    } else {
                        if (evvitraBiddingActionListener != null) {
                            evvitraBiddingActionListener.onAdRenderFailure(EvvitraAdBaseError.OTHER_AD_RENDER_ERROR.getErrorCode(), EvvitraAdBaseError.OTHER_AD_RENDER_ERROR.getErrorMessage());
                        }
                    }
                }
            }
        } catch (Throwable e) {
            // An exception during rendering is reported on the load listener, not the action
            // listener.
            if (evvitraBiddingLoadListener != null) {
                evvitraBiddingLoadListener.onAdLoadFailure(EvvitraAdBaseError.Exception_CODE_ERROR.getErrorCode(), EvvitraAdBaseError.Exception_CODE_ERROR.getErrorMessage());
            }
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * Sends the win notice and then shows the ad, in that order. Each failure path sends exactly
     * one onAdShowFailure, and exceptions map to OTHER_AD_SHOW_EXCEPTION_ERROR.
     */
    @Override
    public void showAd(Activity activity) {
        try {
            if (LogEvvitra.isSdkOpenLog)LogEvvitra.e("EvvitraBaInterstitial showAd");
            // All three conditions must hold. Otherwise the else branch checks them in order (null
            // ad, null activity, not ready) and reports only the first that fails.
            if (expressAd != null && expressAd.isReady() && activity != null) {
                LinkedHashMap<String, Object> params = new LinkedHashMap<>();
                // The ecpm sent with the win notice is secondPrice, not this ad's own price field.
                params.put("ecpm", secondPrice);
                params.put("adn", 2);
                params.put("ad_t", 1);
                params.put("ad_n",AdBrandNameFormatter.format(secondBrandName));
                // Converts milliseconds to whole seconds, for example 1700000000123 becomes
                // 1700000000.
                params.put("ad_time", System.currentTimeMillis() / 1000);
                // Paired with ad_t 1 in the win notice; the loss notice uses 3 for both.
                params.put("bid_t", 1);//1:成功
                BiddingSuccessListener privateLoggingBiddingSuccessCallback = new BiddingSuccessListener();
                expressAd.biddingSuccess(params, privateLoggingBiddingSuccessCallback);
                expressAd.show(activity);
            } else {
                if (expressAd == null) {
                    if (evvitraBiddingActionListener != null) {
                        evvitraBiddingActionListener.onAdShowFailure(EvvitraAdBaseError.OTHER_AD_IS_DESTROY.getErrorCode(), EvvitraAdBaseError.OTHER_AD_IS_DESTROY.getErrorMessage());
                    }
                    return;
                }
                if (activity == null) {
                    if (evvitraBiddingActionListener != null) {
                        evvitraBiddingActionListener.onAdShowFailure(EvvitraAdBaseError.OTHER_AD_SHOW_ACTIVITY_ERROR.getErrorCode(), EvvitraAdBaseError.OTHER_AD_SHOW_ACTIVITY_ERROR.getErrorMessage());
                    }
                    return;
                }
                if (!expressAd.isReady()) {
                    if (evvitraBiddingActionListener != null) {
                        evvitraBiddingActionListener.onAdShowFailure(EvvitraAdBaseError.OTHER_AD_SHOW_ERROR.getErrorCode(), EvvitraAdBaseError.OTHER_AD_SHOW_ERROR.getErrorMessage());
                    }
                    return;
                }
            }
        } catch (Throwable e) {
            if (evvitraBiddingActionListener != null) {
                evvitraBiddingActionListener.onAdShowFailure(EvvitraAdBaseError.OTHER_AD_SHOW_EXCEPTION_ERROR.getErrorCode(), EvvitraAdBaseError.OTHER_AD_SHOW_EXCEPTION_ERROR.getErrorMessage());
            }
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * Returns true only when the ad exists and reports ready. If the check throws, the exception
     * is uploaded and false is returned.
     */
    @Override
    public boolean isAdValid() {
        try {
            if (expressAd != null) {
                return expressAd.isReady();
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
        return false;
    }

    /**
     * Sends nothing if the ad is destroyed or the reason is null. Unlike the win notice, ecpm here
     * is this ad's own price, which is -1 when the eCPM level could not be parsed.
     */
    @Override
    public void notifyFailPrice(EvvitraLossBiddingReason evvitraLossBiddingReason) {
        try {
            if (expressAd != null && evvitraLossBiddingReason!=null) {
                LinkedHashMap<String, Object> params = new LinkedHashMap<>();
                params.put("ecpm", price);
                params.put("adn", 1);
                params.put("ad_t", 3);
                params.put("ad_time", System.currentTimeMillis() / 1000);
                params.put("bid_t", 3);//3:失败
                // The reason code is a fixed string, whatever loss reason is passed in; only the
                // show and click flags come from that argument.
                params.put("reason", "203");
                params.put("is_s", evvitraLossBiddingReason.getIsShow());//是否曝光
                params.put("is_c", evvitraLossBiddingReason.getIsClick());//是否点击
                BiddingFailListener mPrivateBiddingFailCallback = new BiddingFailListener();
                expressAd.biddingFail(params, mPrivateBiddingFailCallback);
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * Always returns a new bean. s_price is filled only while the ad exists, so after destroy an
     * empty bean is returned and the config is left untouched. With price -1, s_price becomes
     * "-1".
     */
    @Override
    public EvvitraReportMaterialBean handleReportMaterialBean() {
        EvvitraReportMaterialBean reportParameterBean = new EvvitraReportMaterialBean();
        try {
            if (expressAd != null) {
                reportParameterBean.setS_price(price + "");
                if (evvitraAdapterADConfig != null) {
                    // Storing the bean on the shared config is how the material data leaves this
                    // adapter; the return value is ignored in onADLoaded.
                    evvitraAdapterADConfig.setEvvitraReportMaterialBean(reportParameterBean);
                }
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
        return reportParameterBean;
    }

    /**
     * Nulling the field makes a second call do nothing. Later calls to loadAd or showAd then
     * report OTHER_AD_IS_DESTROY, and isAdValid returns false.
     */
    @Override
    public void destroy() {
        try {
            if (expressAd != null) {
                expressAd.destroy();
                expressAd = null;
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }
}
