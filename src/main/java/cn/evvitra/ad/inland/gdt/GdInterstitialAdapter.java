/*
 * Wraps a com.qq.e UnifiedInterstitialAD behind the base interstitial adapter, so the base bidding
 * flow can load, render, show and destroy it. The constructor reads the config style to pick
 * full-screen or normal mode, builds the SDK ad with a listener that turns SDK events into base
 * listener calls, and attaches VideoMediaListener. The expected order is constructor, loadAd, the
 * SDK's receive or no-ad callback, renderAD, showAd, then destroy. On receive, the price is read
 * from the SDK's eCPM and copied into a report material bean before load success is announced. The
 * shared loaded flag lets the listener tell a load failure from a later show failure. The price is
 * sent back as a win notification just before showing.
 */
package cn.evvitra.ad.inland.gdt;

import android.app.Activity;

import cn.evvitra.ad.inland.base.adapter.EvvitraBaseAdAdapterInterstitial;
import cn.evvitra.ad.inland.base.adapter.EvvitraLossBiddingReason;
import cn.evvitra.ad.inland.base.bid.EvvitraBiddingActionListener;
import cn.evvitra.ad.inland.base.bid.EvvitraBiddingLoadListener;
import cn.evvitra.ad.inland.base.javabean.EvvitraAdapterADConfig;
import cn.evvitra.ad.inland.base.javabean.EvvitraReportMaterialBean;
import cn.evvitra.ad.inland.base.util.config.EvvitraAdBaseError;
import cn.evvitra.ad.inland.base.util.init.EvvitraSDkManager;
import cn.evvitra.ad.inland.base.util.log.LogEvvitra;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

/**
 * Adapts the UnifiedInterstitialAD SDK object to the base interstitial contract. Until the ad
 * loads, SDK callbacks go to loadListener; after it loads, they go to evvitraBiddingActionListener.
 */
public final class GdInterstitialAdapter extends EvvitraBaseAdAdapterInterstitial {
    /**
     * SDK ad object created in the constructor; stays null if construction throws before
     * assignment and is set to null again by destroy, which the null checks in the other methods
     * rely on.
     */
    public UnifiedInterstitialAD ad;
    /**
     * True only when the config style is exactly "0"; it selects loadFullScreenAD and
     * showFullScreenAD instead of loadAD and show, and stays false when the config is null.
     */
    public boolean fullScreen = false;
    /**
     * Becomes true after the first onADReceive or onNoAD; once true, any further onNoAD is
     * reported as a show failure instead of a load failure.
     */
    public boolean loaded = false;
    /**
     * @param activity 上下文
     * @param evvitraAdapterADConfig 广告配置
     * @param loadListener 加载监听
     */
    public GdInterstitialAdapter(Activity activity, EvvitraAdapterADConfig evvitraAdapterADConfig, EvvitraBiddingLoadListener loadListener) {
        // The base constructor runs first, as Java requires; slotID and price used below are
        // inherited fields, not declared in this class.
        super(activity, evvitraAdapterADConfig, loadListener);
        // Any throwable during setup is only reported to upLoadCatchException, so a failed SDK
        // constructor leaves ad null rather than propagating to the caller.
        try {
            if (null != evvitraAdapterADConfig) {
                // The constant is on the left so a null style yields false instead of throwing.
                this.fullScreen = "0".equals(evvitraAdapterADConfig.getStyle());
                if (LogEvvitra.isSdkOpenLog) {
                    LogEvvitra.e("EvvitraGdInterstitial: evvitraAdapterADConfig.getStyle()=" + evvitraAdapterADConfig.getStyle());
                }
            }
            this.loaded = false;
            // The anonymous listener reads price, loaded and evvitraBiddingActionListener at
            // callback time, so a listener assigned after construction is still used.
            this.ad = new UnifiedInterstitialAD(activity, slotID, new UnifiedInterstitialADListener() {
                @Override
                public void onADReceive() {
                    try {
                        if(LogEvvitra.isSdkOpenLog) {
                            LogEvvitra.e("EvvitraGdInterstitial onADReceive ");
                        }
                        // getPrice runs before handleReportMaterialBean because the bean copies
                        // the price field; reversing them would report the previous price,
                        // initially whatever the base class holds.
                        price = getPrice();
                        handleReportMaterialBean();
                        // Set before notifying so a callback from loadListener that triggers
                        // onNoAD already sees the ad as loaded.
                        loaded = true;
                        if (null != loadListener) {
                            // loadListener is the constructor argument captured by the listener,
                            // not a field read later.
                            loadListener.onAdLoadSuccess(price);
                        }
                    } catch (Throwable throwable) {
                        EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
                    }
                }

                @Override
                public void onVideoCached() {
                    if (LogEvvitra.isSdkOpenLog) {
                        LogEvvitra.e("EvvitraGdInterstitial onVideoCached ");
                    }
                }

                @Override
                public void onNoAD(AdError adError) {
                    try {
                        if(LogEvvitra.isSdkOpenLog) {
                            LogEvvitra.e("EvvitraGdInterstitial onNoAD:");
                        }
                        // Defaults used when the SDK passes a null error: code -1 and an empty
                        // message.
                        int errorCode = -1;
                        String errMsg = "";
                        if (adError != null) {
                            errorCode = adError.getErrorCode();
                            errMsg = adError.getErrorMsg();
                            if(LogEvvitra.isSdkOpenLog) {
                                LogEvvitra.e("EvvitraGdInterstitial onNoAD:code=" + errorCode + " error=" + errMsg);
                            }
                        }
                        if(LogEvvitra.isSdkOpenLog) {
                            LogEvvitra.e("EvvitraGdInterstitial onNoAD isWinPrice="+isWinPrice()+" isLoad="+loaded);
                        }
                        // Example: a first onNoAD with loaded false calls onAdLoadFailure and sets
                        // loaded; a second onNoAD then calls onAdShowFailure with its own code and
                        // message.
                        if (loaded) {
                            if (evvitraBiddingActionListener != null) {
                                evvitraBiddingActionListener.onAdShowFailure(
                                        errorCode, errMsg);
                            }
                        } else {
                            if (null != loadListener) {
                                loadListener.onAdLoadFailure(errorCode, errMsg);
                            }
                            // Marks the load attempt as finished, so any later onNoAD takes the
                            // show failure branch instead of reporting a second load failure.
                            loaded = true;
                        }
                    } catch (Throwable throwable) {
                        EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
                    }
                }

                @Override
                public void onADOpened() {
                    if(LogEvvitra.isSdkOpenLog) {
                        LogEvvitra.e("EvvitraGdInterstitial onADOpened ");
                    }
                }

                @Override
                public void onADExposure() {
                    try {
                        if(LogEvvitra.isSdkOpenLog) {
                            LogEvvitra.e("EvvitraGdInterstitial onExposure");
                        }
                        if (null != evvitraBiddingActionListener) {
                            evvitraBiddingActionListener.onAdExposure();
                        }
                    } catch (Throwable throwable) {
                        EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
                    }
                }

                @Override
                public void onADClicked() {
                    try {
                        if(LogEvvitra.isSdkOpenLog) {
                            LogEvvitra.e("EvvitraGdInterstitial onADClicked");
                        }
                        if (null != evvitraBiddingActionListener) {
                            evvitraBiddingActionListener.onAdClick();
                        }
                    } catch (Throwable throwable) {
                        EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
                    }
                }

                @Override
                public void onADLeftApplication() {
                    if(LogEvvitra.isSdkOpenLog) {
                        LogEvvitra.e("EvvitraGdInterstitial onADLeftApplication ");
                    }
                }

                @Override
                public void onADClosed() {
                    try {
                        if(LogEvvitra.isSdkOpenLog) {
                            LogEvvitra.e("EvvitraGdInterstitial onADDismissed");
                        }
                        if (null != evvitraBiddingActionListener) {
                            evvitraBiddingActionListener.onAdClose();
                        }
                    } catch (Throwable throwable) {
                        EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
                    }
                }

                @Override
                public void onRenderSuccess() {
                    try {
                        if(LogEvvitra.isSdkOpenLog) {
                            LogEvvitra.e("EvvitraGdInterstitial onRenderSuccess isWinPrice="+isWinPrice());
                        }
                        // The base class decides whether this SDK render success is forwarded;
                        // when it is, onAdRenderSuccess receives null as its argument.
                        if (isAdRenderSuccessCallback()) {
                            if (null != evvitraBiddingActionListener) {
                                evvitraBiddingActionListener.onAdRenderSuccess(null);
                            }
                        }
                    } catch (Throwable throwable) {
                        EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
                    }
                }

                @Override
                public void onRenderFail() {
                    try {
                        if(LogEvvitra.isSdkOpenLog) {
                            LogEvvitra.e("EvvitraGdInterstitial onRenderFail isWinPrice="+isWinPrice());
                        }
                        // The same gate applies to failures, always with code -1 and message
                        // "onRenderFail" since the SDK callback carries no error.
                        if (isAdRenderFailureCallback(-1, "onRenderFail")) {
                            if (null != evvitraBiddingActionListener) {
                                evvitraBiddingActionListener.onAdRenderFailure(
                                        -1, "onRenderFail");
                            }
                        }
                    } catch (Throwable throwable) {
                        EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
                    }
                }
            });
            // Video events only reach a logging listener; none of them changes adapter state.
            this.ad.setMediaListener(new VideoMediaListener());
            if(LogEvvitra.isSdkOpenLog) {
                LogEvvitra.e("EvvitraGdInterstitial:");
            }
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
    }

    @Override
    public void loadAd() {
        try {
            // Base bookkeeping runs before the SDK load is started.
            super.loadAd();
            if(LogEvvitra.isSdkOpenLog) {
                LogEvvitra.e("EvvitraGdInterstitial loadAd:"+this.fullScreen);
            }
            // The mode chosen in the constructor must match the one used in showAd, which tests
            // the same field.
            if (this.fullScreen) {
                this.ad.loadFullScreenAD();
            } else {
                this.ad.loadAD();
            }
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
    }

    /**
     * Does nothing: a lost bid is not passed to the SDK object, while a win is reported from
     * showAd.
     */
    @Override
    public void notifyFailPrice(EvvitraLossBiddingReason desc) {
    }

    @Override
    public EvvitraReportMaterialBean handleReportMaterialBean() {
        // A new bean is built on each call and returned even when ad is null or an exception
        // occurs, in which case it stays unfilled or partly filled.
        EvvitraReportMaterialBean evvitraReportMaterialBean = new EvvitraReportMaterialBean();
        try {
            if (this.ad != null) {
                // The price becomes a decimal string, for example 150 gives "150" and an
                // unavailable eCPM gives "-1".
                evvitraReportMaterialBean.setS_price(this.price+"");
                evvitraReportMaterialBean.setDownload_url(this.ad.getApkInfoUrl());
                if (null != this.evvitraAdapterADConfig) {
                    // The config keeps the latest bean, overwriting any earlier one.
                    this.evvitraAdapterADConfig.setEvvitraReportMaterialBean(evvitraReportMaterialBean);
                }
            }
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
        return evvitraReportMaterialBean;
    }

    @Override
    public int getPrice() {
        // -1 is returned when ad is null or getECPM throws; when logging is on, getECPM is called
        // once more for the log line, and an exception there is caught the same way.
        int ecpm = -1;
        if(null != this.ad) {
            try {
                if (LogEvvitra.isSdkOpenLog) {
                    LogEvvitra.e("EvvitraGdInterstitial getPrice getECPM()="+this.ad.getECPM());
                }
                ecpm = this.ad.getECPM();
            } catch (Exception e) {
                if(LogEvvitra.isSdkOpenLog) {
                    LogEvvitra.e("EvvitraGdInterstitial getPrice Exception:"+e.getMessage());
                }
            }
            if(LogEvvitra.isSdkOpenLog) {
                LogEvvitra.e("EvvitraGdInterstitial getPrice price="+ecpm);
            }
        }
        return ecpm;
    }

    @Override
    public boolean isAdValid() {
        try {
            if (this.ad != null) {
                // Validity comes from the SDK; false is returned when ad is null or the check
                // throws.
                return this.ad.isValid();
            }
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
        return false;
    }

    @Override
    public void renderAD() {
        try {
            super.renderAD();
            if(LogEvvitra.isSdkOpenLog) {
                LogEvvitra.e("EvvitraGdInterstitial renderAD isHaveLoadStatus()="+isHaveLoadStatus());
            }
            // Nothing is reported unless the base class already holds a load status; an error
            // status is forwarded with its stored code and message.
            if (isHaveLoadStatus()) {
                if (isLoadStatusError()) {
                    if (evvitraBiddingActionListener != null) {
                        evvitraBiddingActionListener.onAdRenderFailure(
                                getAdStatusErrorCode(), getAdStatusErrorMessage());
                    }
                } else {
                    if (LogEvvitra.isSdkOpenLog) {
                        LogEvvitra.e("EvvitraGdInterstitial renderAD isBid="+isBid);
                    }
                    // Without an error status, the SDK validity check decides between render
                    // success and OTHER_AD_RENDER_ERROR.
                    if (ad != null && ad.isValid()) {
                        if(LogEvvitra.isSdkOpenLog) {
                            LogEvvitra.e("EvvitraGdInterstitial renderAD onAdRenderSuccess=");
                        }
                        if (null != evvitraBiddingActionListener) {
                            evvitraBiddingActionListener.onAdRenderSuccess(null);
                        }
                    } else {
                        if (null != evvitraBiddingActionListener) {
                            evvitraBiddingActionListener.onAdRenderFailure(
                                    EvvitraAdBaseError.OTHER_AD_RENDER_ERROR.getErrorCode(), EvvitraAdBaseError.OTHER_AD_RENDER_ERROR.getErrorMessage());
                        }
                    }
                }
            }
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
    }

    @Override
    public void showAd(Activity activity) {
        try {
            if(LogEvvitra.isSdkOpenLog) {
                LogEvvitra.e("EvvitraGdInterstitial showAd");
            }
            if (this.ad != null && this.ad.isValid()) {
                // The win notification carries the current price under "expectCostPrice", for
                // example 150 gives a map with "expectCostPrice" mapped to 150, and is sent before
                // the ad is shown.
                Map<String, Object> extraInfo = new HashMap<String, Object>();
                extraInfo.put("expectCostPrice", this.price);
                this.ad.sendWinNotification(extraInfo);
                if (this.fullScreen) {
                    this.ad.showFullScreenAD(activity);
                } else {
                    this.ad.show();
                }
            } else {
                // Distinct codes separate an ad already destroyed, where the field is null, from
                // an SDK ad that is no longer valid.
                if (this.ad == null) {
                    if(evvitraBiddingActionListener!=null) {
                        evvitraBiddingActionListener.onAdShowFailure(
                                EvvitraAdBaseError.OTHER_AD_IS_DESTROY.getErrorCode(), EvvitraAdBaseError.OTHER_AD_IS_DESTROY.getErrorMessage());
                    }
                } else if (!this.ad.isValid()) {
                    if(evvitraBiddingActionListener!=null) {
                        evvitraBiddingActionListener.onAdShowFailure(
                                EvvitraAdBaseError.OTHER_AD_SHOW_ERROR.getErrorCode(), EvvitraAdBaseError.OTHER_AD_SHOW_ERROR.getErrorMessage());
                    }
                }
            }
        } catch (Throwable throwable) {
            // An exception while showing is reported both to the action listener and to the
            // exception uploader.
            if(evvitraBiddingActionListener!=null) {
                evvitraBiddingActionListener.onAdShowFailure(
                        EvvitraAdBaseError.OTHER_AD_SHOW_EXCEPTION_ERROR.getErrorCode(), EvvitraAdBaseError.OTHER_AD_SHOW_EXCEPTION_ERROR.getErrorMessage());
            }
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
    }

    @Override
    public void destroy() {
        try {
            if (this.ad != null) {
                // Nulling the field after destroying makes a second destroy do nothing, makes
                // isAdValid return false and makes showAd report OTHER_AD_IS_DESTROY.
                this.ad.destroy();
                this.ad = null;
            }
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
    }
}
