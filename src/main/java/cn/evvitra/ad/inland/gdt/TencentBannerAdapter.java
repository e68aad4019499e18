/*
 * Adapts the ad SDK's unified banner view to the base banner adapter's bidding flow. The
 * constructor builds the view with a callback listener, and loadAd starts the request. The SDK
 * then answers through onADReceive or onNoAD, which report to the load listener; a successful
 * receive also reads the eCPM through getPrice and stores a report material bean on the config.
 * Later, renderAD hands the view to the action listener if the view is still valid, and exposure,
 * click and close callbacks are forwarded to the same listener. destroy releases the view and
 * nulls it, so getPrice, isAdValid, renderAD and loadAd then take their no-view branches.
 */
package cn.evvitra.ad.inland.gdt;

import android.app.Activity;

import cn.evvitra.ad.inland.base.adapter.EvvitraBaseAdAdapterBanner;
import cn.evvitra.ad.inland.base.adapter.EvvitraLossBiddingReason;
import cn.evvitra.ad.inland.base.bid.EvvitraBiddingLoadListener;
import cn.evvitra.ad.inland.base.javabean.EvvitraAdapterADConfig;
import cn.evvitra.ad.inland.base.javabean.EvvitraReportMaterialBean;
import cn.evvitra.ad.inland.base.util.config.EvvitraAdBaseError;
import cn.evvitra.ad.inland.base.util.init.EvvitraSDkManager;
import cn.evvitra.ad.inland.base.util.log.LogEvvitra;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

/**
 * Wraps a UnifiedBannerView for the base banner adapter. Load results go to the load listener, and
 * later exposure, click, close and show events go to evvitraBiddingActionListener.
 */
public final class TencentBannerAdapter extends EvvitraBaseAdAdapterBanner {
    /**
     * Set true by onADReceive and by the first onNoAD. Once true, any later onNoAD is reported as
     * a show failure rather than a load failure.
     */
    public boolean isLoaded = false;
    public UnifiedBannerView bannerView;

    public TencentBannerAdapter(Activity activity,
                                EvvitraAdapterADConfig evvitraAdapterADConfig,
                                EvvitraBiddingLoadListener loadListener) {
        super(activity, evvitraAdapterADConfig, loadListener);
        try {
            if (LogEvvitra.isSdkOpenLog) {
                LogEvvitra.e("EvvitraGdBanner:(null==activity)=" + (null == activity));
            }
            isLoaded = false;
            // slotID is inherited from the base adapter. Each callback body below catches
            // Throwable and uploads it, so an error in forwarding never propagates back into the
            // SDK's callback thread.
            bannerView = new UnifiedBannerView(activity, slotID, new UnifiedBannerADListener() {

                @Override
                public void onNoAD(AdError adError) {
                    try {
                        // These defaults are reported when the SDK passes a null error, giving a
                        // load or show failure of -1 with an empty message.
                        int code = -1;
                        String error = "";
                        if (adError != null) {
                            code = adError.getErrorCode();
                            error = adError.getErrorMsg();
                            if (LogEvvitra.isSdkOpenLog) {
                                LogEvvitra.e("EvvitraGdBanner onNoAD:code=" + code + " error=" + error);
                            }
                        }
                        if (LogEvvitra.isSdkOpenLog) {
                            LogEvvitra.e("EvvitraGdBanner onNoAD isWinPrice=" + isWinPrice());
                        }
                        // The first no-ad before any receive counts as a load failure and flips
                        // isLoaded. For example, two onNoAD calls in a row produce onAdLoadFailure
                        // and then onAdShowFailure.
                        if (!isLoaded) {
                            if (loadListener != null) {
                                loadListener.onAdLoadFailure(code, error);
                            }
                            isLoaded = true;
                        } else {
                            if (evvitraBiddingActionListener != null) {
                                evvitraBiddingActionListener.onAdShowFailure(code, error);
                            }
                        }
                    } catch (Throwable e) {
                        EvvitraSDkManager.getInstance().upLoadCatchException(e);
                    }
                }

                @Override
                public void onADReceive() {
                    try {
                        isLoaded = true;
                        // The price is stored in the inherited field before
                        // handleReportMaterialBean runs, because that method copies price into the
                        // bean. Swapping the two lines would report the previous value, which is 0
                        // or -1 on a first load.
                        price = getPrice();
                        handleReportMaterialBean();
                        if (LogEvvitra.isSdkOpenLog) {
                            LogEvvitra.e("EvvitraGdBanner onAdBiddingSuccess:getPrice()=" + price);
                        }
                        if (loadListener != null) {
                            loadListener.onAdLoadSuccess(price);
                        }
                    } catch (Throwable e) {
                        EvvitraSDkManager.getInstance().upLoadCatchException(e);
                    }
                }

                @Override
                public void onADExposure() {
                    try {
                        if (LogEvvitra.isSdkOpenLog) {
                            LogEvvitra.e("EvvitraGdBanner onADExposure:");
                        }
                        if (evvitraBiddingActionListener != null) {
                            evvitraBiddingActionListener.onAdExposure();
                        }
                    } catch (Throwable e) {
                        EvvitraSDkManager.getInstance().upLoadCatchException(e);
                    }
                }

                @Override
                public void onADClosed() {
                    try {
                        if (LogEvvitra.isSdkOpenLog) {
                            LogEvvitra.e("EvvitraGdBanner onADClosed:");
                        }
                        if (evvitraBiddingActionListener != null) {
                            evvitraBiddingActionListener.onAdClose();
                        }
                    } catch (Throwable e) {
                        EvvitraSDkManager.getInstance().upLoadCatchException(e);
                    }
                }

                @Override
                public void onADClicked() {
                    try {
                        if (LogEvvitra.isSdkOpenLog) {
                            LogEvvitra.e("EvvitraGdBanner onAdClicked:");
                        }
                        if (evvitraBiddingActionListener != null) {
                            evvitraBiddingActionListener.onAdClick();
                        }
                    } catch (Throwable e) {
                        EvvitraSDkManager.getInstance().upLoadCatchException(e);
                    }
                }

                @Override
                public void onADLeftApplication() {
                    if (LogEvvitra.isSdkOpenLog) {
                        LogEvvitra.e("EvvitraGdBanner onADLeftApplication:");
                    }
                }
            });

            // If the UnifiedBannerView constructor or this call throws, the catch below only
            // uploads the error. bannerView may then stay null, and loadAd reports
            // OTHER_AD_SHOW_ERROR instead of loading.
            bannerView.setRefresh(0);
            if (LogEvvitra.isSdkOpenLog) {
                LogEvvitra.e("EvvitraGdBanner:");
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public int getPrice() {
        // The result stays -1 when no view exists or when getECPM throws; onADReceive passes that
        // -1 on as the load price.
        int ecpm = -1;
        if (bannerView != null) {
            try {
                if (LogEvvitra.isSdkOpenLog) {
                    LogEvvitra.e("EvvitraGdBanner getPrice getECPM()=" + bannerView.getECPM());
                }
                ecpm = bannerView.getECPM();
            } catch (Throwable e) {
                EvvitraSDkManager.getInstance().upLoadCatchException(e);
            }
            if (LogEvvitra.isSdkOpenLog) {
                LogEvvitra.e("EvvitraGdBanner getPrice price=" + ecpm);
            }
        }
        return ecpm;
    }

    @Override
    public boolean isAdValid() {
        // Returns false when the view is null or when the SDK's validity check throws.
        boolean isValid = false;
        try {
            if (bannerView != null) {
                isValid = bannerView.isValid();
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
        return isValid;
    }

    @Override
    public void destroy() {
        try {
            if (bannerView != null) {
                bannerView.destroy();
                // Nulling the view makes a later renderAD report failure with -1 and "ad is not
                // load", and a later loadAd report OTHER_AD_SHOW_ERROR.
                bannerView = null;
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public void renderAD() {
        try {
            // The base class step runs before any listener call here.
            super.renderAD();
            if (LogEvvitra.isSdkOpenLog) {
                LogEvvitra.e("EvvitraGdBanner renderAD ");
            }
            if (bannerView != null) {
                if (LogEvvitra.isSdkOpenLog) {
                    LogEvvitra.e("EvvitraGdBanner renderAD isBid=" + isBid);
                }
                // The view itself is handed over as the thing to display. An expired or invalid
                // view instead yields OTHER_AD_RENDER_ERROR's code and message.
                if (bannerView != null && bannerView.isValid()) {
                    if (LogEvvitra.isSdkOpenLog) {
                        LogEvvitra.e("EvvitraGdBanner renderAD onAdRenderSuccess=");
                    }
                    if (evvitraBiddingActionListener != null) {
                        evvitraBiddingActionListener.onAdRenderSuccess(bannerView);
                    }
                } else {
                    if (evvitraBiddingActionListener != null) {
                        evvitraBiddingActionListener.onAdRenderFailure(EvvitraAdBaseError.OTHER_AD_RENDER_ERROR.getErrorCode(),
                            EvvitraAdBaseError.OTHER_AD_RENDER_ERROR.getErrorMessage());
                    }
                }
            } else {
                // This branch is reached before construction succeeds or after destroy, and it
                // reports code -1.
                if (LogEvvitra.isSdkOpenLog) {
                    LogEvvitra.e("EvvitraGdBanner 请先加载广告或等待广告加载完毕后再展示广告");
                }
                if (evvitraBiddingActionListener != null) {
                    evvitraBiddingActionListener.onAdRenderFailure(-1, "ad is not load");
                }
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public void loadAd() {
        try {
            super.loadAd();
            // With no view, the failure goes to both the load listener and the action listener.
            if (bannerView != null) {
                // The outcome arrives asynchronously through onADReceive or onNoAD on the listener
                // set up in the constructor.
                bannerView.loadAD();
            } else {
                if (evvitraBiddingLoadListener != null) {
                    evvitraBiddingLoadListener.onAdLoadFailure(
                        EvvitraAdBaseError.OTHER_AD_SHOW_ERROR.getErrorCode(),
                        EvvitraAdBaseError.OTHER_AD_SHOW_ERROR.getErrorMessage());
                }
                if (evvitraBiddingActionListener != null) {
                    evvitraBiddingActionListener.onAdShowFailure(
                        EvvitraAdBaseError.OTHER_AD_SHOW_ERROR.getErrorCode(),
                        EvvitraAdBaseError.OTHER_AD_SHOW_ERROR.getErrorMessage());
                }
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public void notifyFailPrice(EvvitraLossBiddingReason evvitraLossBiddingReasonBean) {
    }

    /**
     * 获取上报的三方素材数据
     */
    @Override
    public EvvitraReportMaterialBean handleReportMaterialBean() {
        // A fresh bean is always returned. It is filled and stored on the config only when the
        // view exists; otherwise it stays empty. The price becomes a string by concatenation, e.g.
        // 150 gives "150" and -1 gives "-1".
        EvvitraReportMaterialBean bean = new EvvitraReportMaterialBean();
        try {
            if (null != bannerView) {
                bean.setS_price(price + "");
                bean.setDownload_url(bannerView.getApkInfoUrl());
                if (evvitraAdapterADConfig != null) {
                    evvitraAdapterADConfig.setEvvitraReportMaterialBean(bean);
                }
            }
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
        return bean;
    }
}
