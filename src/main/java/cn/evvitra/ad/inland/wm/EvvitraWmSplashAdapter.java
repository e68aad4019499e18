/*
 * Adapts a WM splash ad to the Evvitra splash adapter base class. The constructor prepares a
 * WMAdSlot sized to the window. loadAd constructs a WMAdSplashad whose listener passes SDK events
 * on: request success with a price, or no ad, go to the load listener, and exposure, click and
 * dismissal go to the action listener. On a successful request the price is read from the ad's
 * eCPM and copied into a report bean that is stored on the config. The expected order is loadAd,
 * then renderAD, which marks the adapter valid, then showAd with a container, and finally destroy
 * to release the ad.
 */
package cn.evvitra.ad.inland.wm;

import android.content.Context;
import android.view.ViewGroup;

import cn.evvitra.ad.inland.base.adapter.EvvitraBaseAdAdapterSplash;
import cn.evvitra.ad.inland.base.adapter.EvvitraLossBiddingReason;
import cn.evvitra.ad.inland.base.bid.EvvitraBiddingLoadListener;
import cn.evvitra.ad.inland.base.javabean.EvvitraAdapterADConfig;
import cn.evvitra.ad.inland.base.javabean.EvvitraReportMaterialBean;
import cn.evvitra.ad.inland.base.util.config.EvvitraAdBaseError;
import cn.evvitra.ad.inland.base.util.init.EvvitraSDkManager;
import cn.evvitra.ad.inland.base.util.log.LogEvvitra;

import com.wangmai.appsdkdex.ads.WMAdSplashad;
import com.wangmai.common.Ilistener.XAdSplashListener;
import com.wangmai.common.bean.WMAdSlot;
import com.wangmai.common.utils.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * sdk的开屏广告类
 */
public class EvvitraWmSplashAdapter extends EvvitraBaseAdAdapterSplash {
    /**
     * Null until loadAd constructs it and again after destroy. renderAD, showAd, getPrice and
     * handleReportMaterialBean each check it for null.
     */
    public WMAdSplashad splashAd;
    /**
     * Built once in the constructor. If building throws, it stays null and loadAd passes that null
     * to WMAdSplashad.
     */
    public WMAdSlot adSlot;

    public EvvitraWmSplashAdapter(Context context, EvvitraAdapterADConfig evvitraAdapterADConfig,
                                EvvitraBiddingLoadListener evvitraBiddingLoadListener) {
        // slotID, used below, is an inherited field read only after this super call has run.
        super(context, evvitraAdapterADConfig, evvitraBiddingLoadListener);
        try {
            int screenWidth = Utils.getWindowWidth(context);
            int screenHeight = Utils.getWindowHeight(context);
            Map<String, Object> splashMap = new HashMap<String, Object>();
            splashMap.put(WMAdSlot.EXT_SPLASH_KEY, null);
            // The slot asks for the full window size, so a 1080×2340 window gives a 1080×2340 ad
            // size.
            adSlot = new WMAdSlot.Builder()
                    .setSlotId(slotID)
                    .setAdSize(screenWidth, screenHeight)
                    .setExt(splashMap)
                    .builder();
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public void loadAd() {
        try {
            // The base loadAd runs before the context check, so it still runs when the load is
            // then rejected.
            super.loadAd();
            // A null context is reported as OTHER_AD_SHOW_ACTIVITY_ERROR and splashAd is never
            // created. A later renderAD or showAd then takes its failure path.
            if (context == null) {
                try {
                    if (LogEvvitra.isSdkOpenLog) {
                        LogEvvitra.e("EvvitraWmSplash:context is null: ");
                    }
                    if (evvitraBiddingLoadListener != null) {
                        evvitraBiddingLoadListener.onAdLoadFailure(EvvitraAdBaseError.OTHER_AD_SHOW_ACTIVITY_ERROR.getErrorCode(),
                                EvvitraAdBaseError.OTHER_AD_SHOW_ACTIVITY_ERROR.getErrorMessage());
                    }
                } catch (Throwable e) {
                    EvvitraSDkManager.getInstance().upLoadCatchException(e);
                }
                return;
            }
            if (LogEvvitra.isSdkOpenLog) {
                LogEvvitra.e("EvvitraWmSplash:" + "slotID : " + slotID);
            }

            splashAd = new WMAdSplashad(adSlot, new XAdSplashListener() {

                @Override
                public void onAdDismissed() {
                    // Dismissal is passed to the action listener as onAdClose, although the log
                    // calls it a skip.
                    try {
                        if (LogEvvitra.isSdkOpenLog) {
                            LogEvvitra.e("EvvitraWmSplash onAdSkip");
                        }
                        if (evvitraBiddingActionListener != null) {
                            evvitraBiddingActionListener.onAdClose();
                        }
                    } catch (Throwable e) {
                        EvvitraSDkManager.getInstance().upLoadCatchException(e);
                    }
                }

                // The three zoom-out events are not forwarded to either listener.
                @Override
                public void onAdZoomOut() {
                }

                @Override
                public void onAdZoomOutClick() {
                }

                @Override
                public void onAdZoomOutDismissed() {
                }

                @Override
                public void onClick() {
                    try {
                        if (LogEvvitra.isSdkOpenLog) {
                            LogEvvitra.e("EvvitraWmSplash onClick");
                        }
                        if (evvitraBiddingActionListener != null) {
                            evvitraBiddingActionListener.onAdClick();
                        }
                    } catch (Throwable e) {
                        EvvitraSDkManager.getInstance().upLoadCatchException(e);
                    }
                }

                @Override
                public void onExposure() {
                    try {
                        if (LogEvvitra.isSdkOpenLog) {
                            LogEvvitra.e("EvvitraWmSplash onExposure");
                        }
                        if (evvitraBiddingActionListener != null) {
                            evvitraBiddingActionListener.onAdExposure();
                        }
                    } catch (Throwable e) {
                        EvvitraSDkManager.getInstance().upLoadCatchException(e);
                    }
                }

                @Override
                public void onNoAd(String arg0) {
                    try {
                        if (LogEvvitra.isSdkOpenLog) {
                            LogEvvitra.e("EvvitraWmSplash:"
                                    + "广告数据请求失败 : " + arg0);
                        }
                        if (evvitraBiddingLoadListener != null) {
                            // No-ad is reported with the fixed code -1 and the SDK's message
                            // unchanged.
                            evvitraBiddingLoadListener.onAdLoadFailure(-1, arg0);
                        }
                    } catch (Throwable e) {
                        EvvitraSDkManager.getInstance().upLoadCatchException(e);
                    }
                }

                @Override
                public void onAdRequest() {
                    // The SDK's request callback is treated as load success. The price must be
                    // stored before handleReportMaterialBean runs, because that method reads
                    // this.price. If getECPM throws, -1 is what gets reported.
                    try {
                        price = getPrice();
                        handleReportMaterialBean();
                        if (LogEvvitra.isSdkOpenLog) {
                            LogEvvitra.e("EvvitraWmSplash onLoadSuccess price=" + price);
                        }
                        if (evvitraBiddingLoadListener != null) {
                            evvitraBiddingLoadListener.onAdLoadSuccess(price);
                        }
                    } catch (Throwable e) {
                        EvvitraSDkManager.getInstance().upLoadCatchException(e);
                    }
                }
            });
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public void renderAD() {
        try {
            if (splashAd != null) {
                if (LogEvvitra.isSdkOpenLog) {
                    LogEvvitra.e("EvvitraWmBanner onAdRenderSuccess");
                }
                if (evvitraBiddingActionListener != null) {
                    isRender = true;
                    evvitraBiddingActionListener.onAdRenderSuccess(null);
                }
            } else {
                if (evvitraBiddingActionListener != null) {
                    evvitraBiddingActionListener.onAdRenderFailure(EvvitraAdBaseError.OTHER_AD_RENDER_ERROR.getErrorCode(),
                            EvvitraAdBaseError.OTHER_AD_RENDER_ERROR.getErrorMessage());
                }
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public void showAd(Context currentActivity, ViewGroup viewGroup) {
        try {
            if (LogEvvitra.isSdkOpenLog) {
                LogEvvitra.e("EvvitraWmBanner showAd");
            }
            if (splashAd != null && viewGroup != null) {
                splashAd.show(viewGroup);
            } else {
                if (viewGroup == null) {
                    if (evvitraBiddingActionListener != null) {
                        evvitraBiddingActionListener.onAdShowFailure(EvvitraAdBaseError.OTHER_AD_SHOW_VIEW_ERROR.getErrorCode(),
                                EvvitraAdBaseError.OTHER_AD_SHOW_VIEW_ERROR.getErrorMessage());
                    }
                } else if (splashAd == null) {
                    if (evvitraBiddingActionListener != null) {
                        evvitraBiddingActionListener.onAdShowFailure(EvvitraAdBaseError.OTHER_AD_SHOW_ERROR.getErrorCode(),
                                EvvitraAdBaseError.OTHER_AD_SHOW_ERROR.getErrorMessage());
                    }
                }
            }
        } catch (Throwable e) {
            // A thrown exception is first reported to the action listener as a show failure and
            // then uploaded.
            if (evvitraBiddingActionListener != null) {
                evvitraBiddingActionListener.onAdShowFailure(EvvitraAdBaseError.OTHER_AD_SHOW_EXCEPTION_ERROR.getErrorCode(),
                        EvvitraAdBaseError.OTHER_AD_SHOW_EXCEPTION_ERROR.getErrorMessage());
            }
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public void notifyFailPrice(EvvitraLossBiddingReason evvitraLossBiddingReason) {
    }

    @Override
    public int getPrice() {
        int price = -1;
        try {
            if (splashAd != null) {
                price = splashAd.getECPM();
                if (LogEvvitra.isSdkOpenLog) {
                    LogEvvitra.e("EvvitraWmSplash getPrice " + price);
                }
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
        return price;
    }

    @Override
    public EvvitraReportMaterialBean handleReportMaterialBean() {
        EvvitraReportMaterialBean evvitraReportMaterialBean = new EvvitraReportMaterialBean();
        try {
            if (splashAd != null) {
                evvitraReportMaterialBean.setS_price("" + this.price);
                if (evvitraAdapterADConfig != null) {
                    evvitraAdapterADConfig.setEvvitraReportMaterialBean(evvitraReportMaterialBean);
                }
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
        return evvitraReportMaterialBean;
    }

    @Override
    public void destroy() {
        try {
            if (splashAd != null) {
                splashAd.destroy();
                // Nulling after destroy stops a second destroy call from reaching the SDK and
                // sends later renderAD or showAd calls down their failure paths.
                splashAd = null;
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public boolean isAdValid() {
        return isRender;
    }
}
