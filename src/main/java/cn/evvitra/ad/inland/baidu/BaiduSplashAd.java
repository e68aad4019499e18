/*
 * Adapts a SplashAd to the bidding splash adapter base class. The constructor builds the request
 * with the configured size and bid floor, and attaches a listener. That listener sends load
 * results to evvitraBiddingLoadListener and display events to evvitraBiddingActionListener. loadAd
 * starts the request. When loading succeeds, the price is read from getECPMLevel into the shared
 * price field and copied into a report bean before success is reported. renderAD and the cache
 * callbacks report the render outcome. showAd calls biddingSuccess and then displays the ad in a
 * container, while notifyFailPrice calls biddingFail. destroy releases the ad and nulls splashAd,
 * after which loadAd and showAd report the destroyed error.
 */
package cn.evvitra.ad.inland.baidu;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import cn.evvitra.ad.inland.base.adapter.EvvitraBaseAdAdapterSplash;
import cn.evvitra.ad.inland.base.adapter.EvvitraLossBiddingReason;
import cn.evvitra.ad.inland.base.bid.EvvitraBiddingLoadListener;
import cn.evvitra.ad.inland.base.javabean.EvvitraAdapterADConfig;
import cn.evvitra.ad.inland.base.javabean.EvvitraReportMaterialBean;
import cn.evvitra.ad.inland.base.util.DensityUtil;
import cn.evvitra.ad.inland.base.util.config.EvvitraAdBaseError;
import cn.evvitra.ad.inland.base.util.init.EvvitraSDkManager;
import cn.evvitra.ad.inland.base.util.log.LogEvvitra;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;

import java.util.LinkedHashMap;

/**
 * Adapts SplashAd to the Evvitra splash adapter: load results go to evvitraBiddingLoadListener, and
 * display events go to evvitraBiddingActionListener.
 */
public final class BaiduSplashAd extends EvvitraBaseAdAdapterSplash {
    /**
     * Null until the constructor creates it and null again after destroy. Every method checks it
     * first, so a failed construction later shows up as OTHER_AD_IS_DESTROY from loadAd or showAd.
     */
    public SplashAd splashAd;

    public BaiduSplashAd(Context context,
                         EvvitraAdapterADConfig evvitraAdapterADConfig,
                         EvvitraBiddingLoadListener evvitraBiddingLoadListener) {
        // The callbacks below read evvitraBiddingActionListener and evvitraBiddingLoadListener
        // when they fire, not when the listener is built, so an action listener set after
        // construction is still used.
        super(context, evvitraAdapterADConfig, evvitraBiddingLoadListener);
        try {
            RequestParameters.Builder builder = new RequestParameters.Builder();

            if (LogEvvitra.isSdkOpenLog) {
                LogEvvitra.e("EvvitraBASplash:getSlotID=" + evvitraAdapterADConfig.getSlotID());
            }
            //设置下载弹窗样式
            builder.addExtra("displayDownloadInfo", "true");
            builder.addExtra("use_dialog_frame", "true");

            // Width and height from the config go through DensityUtil.px2dip before they are set
            // on the request builder.
            builder.setWidth(DensityUtil.px2dip(context, evvitraAdapterADConfig.getWidth()));
            builder.setHeight(DensityUtil.px2dip(context, evvitraAdapterADConfig.getHeight()));
            // The listener is an anonymous inner class, so its callbacks write the adapter's price
            // field and call its base-class checks directly.
            splashAd = new SplashAd(context,
                    evvitraAdapterADConfig.getSlotID(),
                    builder.build(),
                    new SplashInteractionListener() {
                        @Override
                        public void onAdClick() {
                            try {
                                if (LogEvvitra.isSdkOpenLog) {
                                    LogEvvitra.e("EvvitraBASplash onClick");
                                }
                                // Every forward is null-guarded because the action listener may
                                // not be set when a callback arrives.
                                if (evvitraBiddingActionListener != null) {
                                    evvitraBiddingActionListener.onAdClick();
                                }
                            } catch (Throwable e) {
                                // Each callback catches Throwable and uploads it, so an exception
                                // thrown by a downstream listener does not propagate back into
                                // SplashAd.
                                EvvitraSDkManager.getInstance().upLoadCatchException(e);
                            }
                        }

                        @Override
                        public void onAdDismissed() {
                            try {
                                if (LogEvvitra.isSdkOpenLog) {
                                    LogEvvitra.e("EvvitraBASplash onClose");
                                }
                                if (evvitraBiddingActionListener != null) {
                                    // Dismissal of the splash is reported to the action listener
                                    // as a close.
                                    evvitraBiddingActionListener.onAdClose();
                                }
                            } catch (Throwable e) {
                                EvvitraSDkManager.getInstance().upLoadCatchException(e);
                            }
                        }

                        @Override
                        public void onAdExposed() {
                            try {
                                if (LogEvvitra.isSdkOpenLog) {
                                    LogEvvitra.e("EvvitraBASplash onExposure");
                                }
                                if (evvitraBiddingActionListener != null) {
                                    evvitraBiddingActionListener.onAdExposure();
                                }
                            } catch (Throwable e) {
                                EvvitraSDkManager.getInstance().upLoadCatchException(e);
                            }
                        }

                        @Override
                        public void onAdFailed(String err) {
                            try {
                                if (LogEvvitra.isSdkOpenLog) {
                                    LogEvvitra.e("EvvitraBASplash onLoadFailure:code= " + " error=" + err);
                                }
                                if (evvitraBiddingLoadListener != null) {
                                    // SplashAd supplies only a message here, so -1 is passed as
                                    // the error code.
                                    evvitraBiddingLoadListener.onAdLoadFailure(-1, err);
                                }
                            } catch (Throwable e) {
                                EvvitraSDkManager.getInstance().upLoadCatchException(e);
                            }
                        }

                        @Override
                        public void onAdPresent() {
                        }

                        @Override
                        public void onADLoaded() {
                            try {
                                // The order matters. price must be set before
                                // handleReportMaterialBean, which copies the field into the report
                                // bean, and before onAdLoadSuccess, which carries it. An empty or
                                // unparseable ECPM level gives -1.
                                price = getPrice();
                                handleReportMaterialBean();
                                if (LogEvvitra.isSdkOpenLog) {
                                    LogEvvitra.e("EvvitraBASplash onLoadSuccess price=" + price);
                                }
                                if (evvitraBiddingLoadListener != null) {
                                    evvitraBiddingLoadListener.onAdLoadSuccess(price);
                                }
                            } catch (Throwable e) {
                                EvvitraSDkManager.getInstance().upLoadCatchException(e);
                            }
                        }

                        @Override
                        public void onLpClosed() {
                            if (LogEvvitra.isSdkOpenLog) {
                                LogEvvitra.e("EvvitraBASplash onLpClosed");
                            }
                        }

                        @Override
                        public void onAdCacheFailed() {
                            try {
                                if (LogEvvitra.isSdkOpenLog) {
                                    LogEvvitra.e("EvvitraBASplash onRenderFailure:code=-1" + " error=onAdCacheFailed isWinPrice=" + isWinPrice());
                                }
                                // The base-class check decides whether this failure reaches the
                                // action listener; the same -1 and message are used for the check
                                // and for the forward.
                                if (isAdRenderFailureCallback(-1, "onAdCacheFailed")) {
                                    if (evvitraBiddingActionListener != null) {
                                        evvitraBiddingActionListener.onAdRenderFailure(-1, "onAdCacheFailed");
                                    }
                                }
                            } catch (Throwable e) {
                                EvvitraSDkManager.getInstance().upLoadCatchException(e);
                            }
                        }

                        @Override
                        public void onAdCacheSuccess() {
                            try {
                                if (LogEvvitra.isSdkOpenLog) {
                                    LogEvvitra.e("EvvitraBASplash onRenderSuccess =" + "isWinPrice=" + isWinPrice());
                                }
                                // The base-class check gates this success, and null is passed
                                // because no view object is handed over for a splash.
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
                        public void onAdSkip() {
                            try {
                                if (LogEvvitra.isSdkOpenLog) {
                                    LogEvvitra.e("EvvitraBASplash onExposure");
                                }
                                if (evvitraBiddingActionListener != null) {
                                    // Skips are forwarded separately from onAdClose, so a listener
                                    // may see both a skip and a dismissal.
                                    evvitraBiddingActionListener.onAdSkip();
                                }
                            } catch (Throwable e) {
                                EvvitraSDkManager.getInstance().upLoadCatchException(e);
                            }
                        }
                    }
            );
            // The cast truncates any fractional floor toward zero, e.g. 12.9 becomes 12.
            splashAd.setBidFloor((int) bidFloorPrice);
            if (LogEvvitra.isSdkOpenLog) {
                LogEvvitra.e("EvvitraBASplash:");
            }
        } catch (Throwable e) {
            // Failures are uploaded and not rethrown, so construction always completes. If the
            // failure happened before SplashAd was created, splashAd stays null.
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public void destroy() {
        try {
            if (splashAd != null) {
                splashAd.destroy();
                splashAd = null;
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public int getPrice() {
        int price = -1;
        try {
            if (splashAd != null && !TextUtils.isEmpty(splashAd.getECPMLevel())) {
                price = Integer.parseInt(splashAd.getECPMLevel());
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
        if (LogEvvitra.isSdkOpenLog) {
            LogEvvitra.e("EvvitraJdSplash getPrice price=" + price);
        }
        return price;
    }

    @Override
    public EvvitraReportMaterialBean handleReportMaterialBean() {
        EvvitraReportMaterialBean evvitraReportMaterialBean = new EvvitraReportMaterialBean();
        try {
            if (splashAd != null) {
                evvitraReportMaterialBean.setS_price(price + "");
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
    public boolean isAdValid() {
        boolean adValid = true;
        try {
            if (splashAd != null && context != null) {
                adValid = splashAd.isReady();
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
        return adValid;
    }

    @Override
    public void loadAd() {
        try {
            super.loadAd();
            if (LogEvvitra.isSdkOpenLog) {
                LogEvvitra.e("EvvitraBASplash loadAd:");
            }
            if (splashAd != null) {
                splashAd.load();
            } else if (evvitraBiddingLoadListener != null) {
                evvitraBiddingLoadListener.onAdLoadFailure(EvvitraAdBaseError.OTHER_AD_IS_DESTROY.getErrorCode(),
                        EvvitraAdBaseError.OTHER_AD_IS_DESTROY.getErrorMessage());
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public void notifyFailPrice(EvvitraLossBiddingReason evvitraLossBiddingReason) {
        try {
            if (splashAd != null && evvitraLossBiddingReason != null) {
                LinkedHashMap<String, Object> bidRes = new LinkedHashMap<>();
                bidRes.put("ecpm", price);
                bidRes.put("adn", 1);
                bidRes.put("ad_t", 3);
                bidRes.put("ad_time", System.currentTimeMillis() / 1000);
                bidRes.put("bid_t", 3);
                bidRes.put("reason", "203");
                bidRes.put("is_s", evvitraLossBiddingReason.getIsShow());
                bidRes.put("is_c", evvitraLossBiddingReason.getIsClick());
                // BiddingFailListener ignores the result, so nothing here depends on whether the
                // notice was accepted.
                splashAd.biddingFail(bidRes, new BiddingFailListener());
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public void renderAD() {
        try {
            super.renderAD();
            if (LogEvvitra.isSdkOpenLog) {
                LogEvvitra.e("EvvitraBASplash renderAD isHaveLoadStatus=" + isHaveLoadStatus() + " isLoadStatusError=" + isLoadStatusError() + " price=" + price);
            }
            if (isHaveLoadStatus()) {
                if (isLoadStatusError()) {
                    if (evvitraBiddingActionListener != null) {
                        evvitraBiddingActionListener.onAdRenderFailure(getAdStatusErrorCode(), getAdStatusErrorMessage());
                    }
                } else {
                    if (splashAd != null && splashAd.isReady()) {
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
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public void showAd(Context context, ViewGroup viewGroup) {
        try {
            if (LogEvvitra.isSdkOpenLog) {
                LogEvvitra.e("EvvitraBASplash showAd");
            }
            // All three conditions must hold before showing. On failure, the else branch checks
            // them in the same order and reports the first one that fails: destroyed ad, null
            // container, then not ready.
            if (splashAd != null && viewGroup != null && splashAd.isReady()) {
                if (LogEvvitra.isSdkOpenLog) {
                    LogEvvitra.e("EvvitraBASplash showAd adView");
                }
                if (LogEvvitra.isSdkOpenLog) {
                    LogEvvitra.e("EvvitraBASplash ecpm=" + price);
                }
                // The map sent to biddingSuccess uses secondPrice and the formatted
                // secondBrandName, not this adapter's own price. The other values are fixed, and
                // LinkedHashMap keeps the keys in insertion order.
                LinkedHashMap<String, Object> bidRes = new LinkedHashMap<>();
                bidRes.put("ecpm", secondPrice);
                bidRes.put("adn", 2);
                bidRes.put("ad_t", 1);
                bidRes.put("ad_n", AdBrandNameFormatter.format(secondBrandName));
                bidRes.put("ad_time", System.currentTimeMillis() / 1000);
                bidRes.put("bid_t", 1);
                splashAd.biddingSuccess(bidRes, new BiddingSuccessListener());
                // show runs only after biddingSuccess has been called, and both sit inside the
                // same try.
                splashAd.show(viewGroup);
            } else {
                if (splashAd == null) {
                    if (evvitraBiddingActionListener != null) {
                        evvitraBiddingActionListener.onAdShowFailure(EvvitraAdBaseError.OTHER_AD_IS_DESTROY.getErrorCode(), EvvitraAdBaseError.OTHER_AD_IS_DESTROY.getErrorMessage());
                    }
                } else {
                    if (viewGroup == null) {
                        if (evvitraBiddingActionListener != null) {
                            evvitraBiddingActionListener.onAdShowFailure(EvvitraAdBaseError.OTHER_AD_SHOW_VIEW_ERROR.getErrorCode(), EvvitraAdBaseError.OTHER_AD_SHOW_VIEW_ERROR.getErrorMessage());
                        }
                    } else if (!splashAd.isReady()) {
                        if (evvitraBiddingActionListener != null) {
                            evvitraBiddingActionListener.onAdShowFailure(EvvitraAdBaseError.OTHER_AD_SHOW_ERROR.getErrorCode(), EvvitraAdBaseError.OTHER_AD_SHOW_ERROR.getErrorMessage());
                        }
                    }
                }
            }
        } catch (Throwable e) {
            // An exception from biddingSuccess, show or the checks is reported once as a show
            // failure and then uploaded.
            if (evvitraBiddingActionListener != null) {
                evvitraBiddingActionListener.onAdShowFailure(EvvitraAdBaseError.OTHER_AD_SHOW_EXCEPTION_ERROR.getErrorCode(), EvvitraAdBaseError.OTHER_AD_SHOW_EXCEPTION_ERROR.getErrorMessage());
            }
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }
}
