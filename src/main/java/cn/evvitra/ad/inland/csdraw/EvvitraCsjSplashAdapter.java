/*
 * Loads one splash ad from the CSJ SDK and plugs it into the bidding adapter contract. The
 * constructor builds the native loader and an AdSlot from the inherited size fields. loadAd then
 * sends a single request whose SDK callbacks report load results to the load listener and render,
 * exposure, click and close events to the action listener. The loaded ad is kept in splashAd for
 * showAd to attach into a caller container. isRender is shared state: either the SDK
 * render-success callback or renderAD sets it, and isAdValid returns it.
 */
package cn.evvitra.ad.inland.csdraw;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.evvitra.ad.inland.base.adapter.EvvitraBaseAdAdapterSplash;
import cn.evvitra.ad.inland.base.adapter.EvvitraLossBiddingReason;
import cn.evvitra.ad.inland.base.bid.EvvitraBiddingActionListener;
import cn.evvitra.ad.inland.base.bid.EvvitraBiddingLoadListener;
import cn.evvitra.ad.inland.base.javabean.EvvitraAdapterADConfig;
import cn.evvitra.ad.inland.base.javabean.EvvitraReportMaterialBean;
import cn.evvitra.ad.inland.base.util.config.EvvitraAdBaseError;
import cn.evvitra.ad.inland.base.util.init.EvvitraSDkManager;
import cn.evvitra.ad.inland.base.util.log.LogEvvitra;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Adapts a CSJSplashAd to EvvitraBaseAdAdapterSplash. The bid price is never read from the ad; it is
 * always the configured floor price, truncated to int.
 */
public final class EvvitraCsjSplashAdapter extends EvvitraBaseAdAdapterSplash {

    /**
     * Built once in the constructor and reused by every loadAd call; stays null if the constructor
     * threw.
     */
    public AdSlot adSlot;
    /**
     * Set only through bindSplashAd on load success, and read by showAd and
     * handleReportMaterialBean to decide whether an ad exists.
     */
    public CSJSplashAd splashAd;
    /**
     * Null if createAdNative threw, in which case loadAd sends no request and neither listener is
     * ever called.
     */
    public TTAdNative adNative;

    /**
     * slotID, widthPx and heightPx are inherited fields, so they are only usable after super(...)
     * has run. Any Throwable here is reported and swallowed, leaving the adapter built but with
     * null adNative and adSlot.
     */
    public EvvitraCsjSplashAdapter(Context application, EvvitraAdapterADConfig adConfig, EvvitraBiddingLoadListener adapterListener) {
        super(application, adConfig, adapterListener);
        try {
            adNative = TTAdSdk.getAdManager().createAdNative(application);
            if (LogEvvitra.isSdkOpenLog) {
                LogEvvitra.e("EvvitraCSSplash:" + "getSlotID=" + slotID + " width=" + widthPx + " height=" + heightPx);
            }
            // The float sizes are truncated, so a width of 1080.7 becomes 1080. One ad is
            // requested with the PRELOAD load type, and the slot id comes from adConfig rather
            // than the logged slotID field.
            adSlot = new AdSlot.Builder().setCodeId(adConfig.getSlotID()).setImageAcceptedSize((int) widthPx, (int) heightPx).setAdLoadType(TTAdLoadType.PRELOAD).setAdCount(1).build();
            if (LogEvvitra.isSdkOpenLog) {
                LogEvvitra.e("EvvitraCSSplash:");
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * Acts only when the inherited isHaveLoadStatus() is true. A recorded error is passed on as a
     * render failure with the stored code and message; otherwise the ad is marked rendered and
     * success is reported with a null argument. With no recorded status nothing is reported here,
     * and rendering is left to the SDK's onSplashRenderSuccess path.
     */
    @Override
    public void renderAD() {
        try {
            // super.renderAD() runs first so the base class can update its state before the load
            // status is checked.
            super.renderAD();
            if (LogEvvitra.isSdkOpenLog) {
                LogEvvitra.e("EvvitraCSSplash renderAD=" + isHaveLoadStatus());
            }
            if (isHaveLoadStatus()) {
                if (isLoadStatusError()) {
                    if (evvitraBiddingActionListener != null) {
                        evvitraBiddingActionListener.onAdRenderFailure(getAdStatusErrorCode(), getAdStatusErrorMessage());
                    }
                } else {
                    // Setting isRender before notifying means isAdValid() already returns true
                    // inside the listener's onAdRenderSuccess.
                    isRender = true;
                    if (evvitraBiddingActionListener != null)
                        evvitraBiddingActionListener.onAdRenderSuccess(null);
                }
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * Reports one of three distinct show errors: a missing ad, a missing container, or an ad
     * without a splash view. If both splashAd and adView are null, the missing-ad error wins
     * because that branch is tested first.
     */
    @Override
    public void showAd(Context activity, ViewGroup adView) {
        try {
            if (LogEvvitra.isSdkOpenLog) {
                LogEvvitra.e("EvvitraCSSplash showAd");
            }
            if (splashAd != null && adView != null) {
                if (LogEvvitra.isSdkOpenLog) {
                    LogEvvitra.e("EvvitraCSSplash showAd adView");
                }
                View mineAdView = splashAd.getSplashView();
                if (mineAdView != null) {
                    // The container is cleared first so that it holds only the splash view
                    // afterwards.
                    adView.removeAllViews();
                    adView.addView(mineAdView);
                } else {
                    if (evvitraBiddingActionListener != null) {
                        evvitraBiddingActionListener.onAdShowFailure(EvvitraAdBaseError.OTHER_AD_SHOW_ERROR.getErrorCode(), EvvitraAdBaseError.OTHER_AD_SHOW_ERROR.getErrorMessage());
                    }
                }
            } else if (splashAd == null) {
                if (evvitraBiddingActionListener != null) {
                    evvitraBiddingActionListener.onAdShowFailure(EvvitraAdBaseError.OTHER_AD_IS_DESTROY.getErrorCode(), EvvitraAdBaseError.OTHER_AD_IS_DESTROY.getErrorMessage());
                }
            } else if (adView == null) {
                if (evvitraBiddingActionListener != null) {
                    evvitraBiddingActionListener.onAdShowFailure(EvvitraAdBaseError.OTHER_AD_SHOW_VIEW_ERROR.getErrorCode(), EvvitraAdBaseError.OTHER_AD_SHOW_VIEW_ERROR.getErrorMessage());
                }
            }
        } catch (Throwable e) {
            // An exception while showing is both reported to the action listener as a show failure
            // and uploaded.
            if (evvitraBiddingActionListener != null) {
                evvitraBiddingActionListener.onAdShowFailure(EvvitraAdBaseError.OTHER_AD_SHOW_EXCEPTION_ERROR.getErrorCode(), EvvitraAdBaseError.OTHER_AD_SHOW_EXCEPTION_ERROR.getErrorMessage());
            }
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public void destroy() {

    }

    @Override
    public void loadAd() {
        // super.loadAd() runs before the request so the base class state is set up before any SDK
        // callback can arrive.
        super.loadAd();
        if (LogEvvitra.isSdkOpenLog) {
            LogEvvitra.e("EvvitraCSSplash loadAd:");
        }
        if (adNative != null) {
            // 3500 is passed to the SDK as the load timeout argument.
            adNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {

                @Override
                public void onSplashLoadSuccess(CSJSplashAd ad) {
                    try {
                        // Binding happens before the null check, so a null ad clears any earlier
                        // splashAd. In that case no listener is told anything.
                        bindSplashAd(EvvitraCsjSplashAdapter.this, ad);
                        if (ad != null) {
                            // The price is the truncated floor price from getPrice(), so a floor
                            // of 12.9 reports 12 to onAdLoadSuccess.
                            int price = getPrice();
                            handleReportMaterialBean();
                            if (LogEvvitra.isSdkOpenLog) {
                                LogEvvitra.e("EvvitraCSSplash onLoadSuccess price=" + price);
                            }
                            if (evvitraBiddingLoadListener != null) {
                                evvitraBiddingLoadListener.onAdLoadSuccess(price);
                            }
                            // The SplashAdListener is attached only after load success has been
                            // reported. Exposure, click and close from the SDK are then forwarded
                            // one to one to the action listener, which may be set later.
                            ad.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                                @Override
                                public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                                    try {
                                        if (LogEvvitra.isSdkOpenLog) {
                                            LogEvvitra.e("EvvitraCSSplash onExposure");
                                        }
                                        if (evvitraBiddingActionListener != null) {
                                            evvitraBiddingActionListener.onAdExposure();
                                        }
                                    } catch (Throwable e) {
                                        EvvitraSDkManager.getInstance().upLoadCatchException(e);
                                    }
                                }

                                @Override
                                public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                                    try {
                                        if (LogEvvitra.isSdkOpenLog) {
                                            LogEvvitra.e("EvvitraCSSplash onClick");
                                        }
                                        if (evvitraBiddingActionListener != null) {
                                            evvitraBiddingActionListener.onAdClick();
                                        }
                                    } catch (Throwable e) {
                                        EvvitraSDkManager.getInstance().upLoadCatchException(e);
                                    }
                                }

                                @Override
                                public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                                    try {
                                        if (LogEvvitra.isSdkOpenLog) {
                                            LogEvvitra.e("EvvitraCSSplash onClose");
                                        }
                                        if (evvitraBiddingActionListener != null) {
                                            evvitraBiddingActionListener.onAdClose();
                                        }
                                    } catch (Throwable e) {
                                        EvvitraSDkManager.getInstance().upLoadCatchException(e);
                                    }
                                }
                            });
                        }
                    } catch (Throwable e) {
                        EvvitraSDkManager.getInstance().upLoadCatchException(e);
                    }
                }

                @Override
                public void onSplashRenderFail(CSJSplashAd ad, CSJAdError adError) {
                    try {
                        // A null adError gives code 0 and an empty message, and these are still
                        // passed to the failure gate.
                        String error = "";
                        int errorCode = 0;
                        if (adError != null) {
                            errorCode = adError.getCode();
                            error = adError.getMsg();
                            if (LogEvvitra.isSdkOpenLog) {
                                LogEvvitra.e("EvvitraCSSplash onRenderFailure:code=" + errorCode + " error=" + error);
                            }
                        }
                        if (LogEvvitra.isSdkOpenLog) {
                            LogEvvitra.e("EvvitraCSSplash onRenderFailure:code=" + errorCode + " error=" + error + " isWinPrice=" + isWinPrice());
                        }
                        // The failure is forwarded only when the inherited
                        // isAdRenderFailureCallback(code, message) returns true.
                        if (isAdRenderFailureCallback(errorCode, error) && evvitraBiddingActionListener != null) {
                            evvitraBiddingActionListener.onAdRenderFailure(errorCode, error);
                        }
                    } catch (Throwable e) {
                        EvvitraSDkManager.getInstance().upLoadCatchException(e);
                    }
                }

                @Override
                public void onSplashLoadFail(CSJAdError adError) {
                    try {
                        if (LogEvvitra.isSdkOpenLog) {
                            LogEvvitra.e("EvvitraCSSplash onSplashLoadFail:");
                        }
                        // As in the render-failure path, a null adError gives code 0 and an empty
                        // message. Unlike that path, a load failure is always forwarded when a
                        // load listener exists.
                        String error = "";
                        int errorCode = 0;
                        if (adError != null) {
                            errorCode = adError.getCode();
                            error = adError.getMsg();
                            if (LogEvvitra.isSdkOpenLog) {
                                LogEvvitra.e("EvvitraCSSplash onRenderFailure:code=" + errorCode + " error=" + error);
                            }
                        }
                        if (evvitraBiddingLoadListener != null) {
                            evvitraBiddingLoadListener.onAdLoadFailure(errorCode, error);
                        }
                    } catch (Throwable e) {
                        EvvitraSDkManager.getInstance().upLoadCatchException(e);
                    }
                }

                @Override
                public void onSplashRenderSuccess(CSJSplashAd ad) {
                    try {
                        if (LogEvvitra.isSdkOpenLog) {
                            LogEvvitra.e("EvvitraCSSplash onRenderSuccess isWinPrice=");
                        }
                        // isRender is set before the gate, so isAdValid() returns true even when
                        // isAdRenderSuccessCallback() suppresses the listener call.
                        EvvitraCsjSplashAdapter.this.isRender = true;
                        if (isAdRenderSuccessCallback() && evvitraBiddingActionListener != null) {
                            evvitraBiddingActionListener.onAdRenderSuccess(null);
                        }
                    } catch (Throwable e) {
                        EvvitraSDkManager.getInstance().upLoadCatchException(e);
                    }
                }
            }, 3500);
        }
    }

    /**
     * Overwrites the adapter's splashAd without any null check; a null ad clears it.
     */
    public static void bindSplashAd(EvvitraCsjSplashAdapter adapter, CSJSplashAd ad) {
        adapter.splashAd = ad;
    }

    @Override
    public EvvitraReportMaterialBean handleReportMaterialBean() {
        EvvitraReportMaterialBean reportMaterialBean = new EvvitraReportMaterialBean();
        try {
            if (this.splashAd != null) {
                reportMaterialBean.setS_price((int) bidFloorPrice + "");
                return reportMaterialBean;
            }
            return reportMaterialBean;
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
        return reportMaterialBean;
    }

    @Override
    public void notifyFailPrice(EvvitraLossBiddingReason biddingReason) {

    }

    @Override
    public int getPrice() {
        return (int) bidFloorPrice;
    }

    @Override
    public boolean isAdValid() {
        return isRender;
    }
}
