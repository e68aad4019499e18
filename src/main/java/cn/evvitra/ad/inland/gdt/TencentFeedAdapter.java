/*
 * Adapts the ad SDK's native express (template) feed ad to the base feed adapter's bidding flow.
 * The constructor creates a NativeExpressAD sized from the inherited widthPx, heightPx and slotID,
 * with a callback listener and video options. loadAd requests one ad; onADLoaded keeps the first
 * view, reads its eCPM, builds the report bean and reports success to the load listener, while
 * onNoAD, split by isLoaded, reports a load or a show failure. renderAD asks the kept view to
 * render itself, and the result comes back asynchronously through onRenderSuccess or onRenderFail
 * to the action listener, together with exposure, click and close events. destroy releases the
 * view and drops both references.
 */
package cn.evvitra.ad.inland.gdt;

import android.content.Context;

import cn.evvitra.ad.inland.base.adapter.EvvitraBaseAdAdapterFeed;
import cn.evvitra.ad.inland.base.adapter.EvvitraLossBiddingReason;
import cn.evvitra.ad.inland.base.bid.EvvitraBiddingLoadListener;
import cn.evvitra.ad.inland.base.javabean.EvvitraAdapterADConfig;
import cn.evvitra.ad.inland.base.javabean.EvvitraReportMaterialBean;
import cn.evvitra.ad.inland.base.util.init.EvvitraSDkManager;
import cn.evvitra.ad.inland.base.util.log.LogEvvitra;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

/**
 * Wraps one NativeExpressADView for the base feed adapter. Load results go to the load listener;
 * render, exposure, click and close events go to evvitraBiddingActionListener.
 */
public final class TencentFeedAdapter extends EvvitraBaseAdAdapterFeed {

    /**
     * Built once in the constructor. It stays null if construction throws, and is nulled by
     * destroy; either way loadAd then does nothing.
     */
    public NativeExpressAD nativeExpressAD;
    /**
     * The single ad view kept from onADLoaded. getPrice, isAdValid, renderAD and
     * handleReportMaterialBean all read it.
     */
    public NativeExpressADView expressView;
    /**
     * Set true by a non-empty onADLoaded and by the first onNoAD, so any later onNoAD becomes a
     * show failure.
     */
    public boolean isLoaded = false;

    public TencentFeedAdapter(Context context, EvvitraAdapterADConfig evvitraAdapterADConfig,
                              EvvitraBiddingLoadListener loadListener) {
        super(context, evvitraAdapterADConfig, loadListener);
        isLoaded = false;
        try {
            // If widthPx and heightPx are fractional, the int casts truncate them, e.g. 360.8
            // becomes 360.
            nativeExpressAD = new NativeExpressAD(context, new ADSize((int) widthPx, (int) heightPx), slotID,
                new NativeExpressAD.NativeExpressADListener() {

                    @Override
                    public void onADLoaded(List<NativeExpressADView> adList) {
                        try {
                            // Only the first element is used, which matches the single ad
                            // requested by loadAD(1) in loadAd.
                            if (adList != null && adList.size() > 0) {
                                if (LogEvvitra.isSdkOpenLog) {
                                    LogEvvitra.e("EvvitraGdFeed onLoadSuccess list.size()=" + adList.size());
                                }
                                // isLoaded is set before the element is null-checked. Even a null
                                // first element therefore makes a later onNoAD count as a show
                                // failure.
                                isLoaded = true;
                                expressView = adList.get(0);
                                if (expressView != null) {
                                    // The price must be set before handleReportMaterialBean, which
                                    // copies price into the report bean's s_price.
                                    price = getPrice();
                                    handleReportMaterialBean();
                                    if (LogEvvitra.isSdkOpenLog) {
                                        LogEvvitra.e("EvvitraGdFeed onLoadSuccess price=" + price);
                                    }
                                    if (loadListener != null) {
                                        loadListener.onAdLoadSuccess(price);
                                    }
                                } else {
                                    loadListener.onAdLoadFailure(-1, "nativeExpressAD is null");
                                }
                            } else {
                                // With a null or empty list, isLoaded stays false, so a later
                                // onNoAD is still reported as a load failure.
                                if (loadListener != null) {
                                    loadListener.onAdLoadFailure(-1, "list is empty");
                                }
                            }
                        } catch (Throwable throwable) {
                            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
                        }
                    }

                    @Override
                    public void onRenderFail(NativeExpressADView adView) {
                        try {
                            if (LogEvvitra.isSdkOpenLog) {
                                LogEvvitra.e("EvvitraGdFeed onRenderFail isWinPrice=" + isWinPrice());
                            }
                            // Reached asynchronously after renderAD calls expressView.render().
                            // The code -1 with the message "onRenderFail" is the only failure
                            // detail passed on.
                            if (evvitraBiddingActionListener != null) {
                                evvitraBiddingActionListener.onAdRenderFailure(-1, "onRenderFail");
                            }
                        } catch (Throwable throwable) {
                            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
                        }
                    }

                    @Override
                    public void onRenderSuccess(NativeExpressADView adView) {
                        try {
                            if (LogEvvitra.isSdkOpenLog) {
                                LogEvvitra.e("EvvitraGdFeed onRenderSuccess isWinPrice=" + isWinPrice());
                            }
                            if (evvitraBiddingActionListener != null) {
                                // The view passed on is the one supplied by the SDK callback, not
                                // read from the expressView field.
                                evvitraBiddingActionListener.onAdRenderSuccess(adView);
                            }
                        } catch (Throwable throwable) {
                            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
                        }
                    }

                    @Override
                    public void onADExposure(NativeExpressADView adView) {
                        try {
                            if (LogEvvitra.isSdkOpenLog) {
                                LogEvvitra.e("EvvitraGdFeed onExposure");
                            }
                            if (evvitraBiddingActionListener != null) {
                                evvitraBiddingActionListener.onAdExposure();
                            }
                        } catch (Throwable throwable) {
                            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
                        }
                    }

                    @Override
                    public void onADClicked(NativeExpressADView adView) {
                        try {
                            if (LogEvvitra.isSdkOpenLog) {
                                LogEvvitra.e("EvvitraGdFeed onADClicked");
                            }
                            if (evvitraBiddingActionListener != null) {
                                evvitraBiddingActionListener.onAdClick();
                            }
                        } catch (Throwable throwable) {
                            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
                        }
                    }

                    @Override
                    public void onADClosed(NativeExpressADView adView) {
                        try {
                            if (LogEvvitra.isSdkOpenLog) {
                                LogEvvitra.e("EvvitraGdFeed onADDismissed");
                            }
                            if (evvitraBiddingActionListener != null) {
                                evvitraBiddingActionListener.onAdClose();
                            }
                        } catch (Throwable throwable) {
                            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
                        }
                    }

                    @Override
                    public void onADLeftApplication(NativeExpressADView adView) {
                        if (LogEvvitra.isSdkOpenLog) {
                            LogEvvitra.e("EvvitraGdFeed onADLeftApplication");
                        }
                    }

                    @Override
                    public void onNoAD(AdError error) {
                        try {
                            if (LogEvvitra.isSdkOpenLog) {
                                LogEvvitra.e("EvvitraGdFeed onNoAD:");
                            }
                            // These defaults are reported when the SDK passes a null error.
                            int code = -1;
                            String msg = "";
                            if (error != null) {
                                code = error.getErrorCode();
                                msg = error.getErrorMsg();
                                if (LogEvvitra.isSdkOpenLog) {
                                    LogEvvitra.e("EvvitraGdFeed onNoAD:code=" + code + " error=" + msg);
                                }
                            }
                            if (LogEvvitra.isSdkOpenLog) {
                                LogEvvitra.e("EvvitraGdFeed onNoAD isWinPrice=" + isWinPrice()
                                    + " isLoad=" + isLoaded);
                            }
                            // Same split as the banner adapter: the first no-ad before success is
                            // a load failure and sets isLoaded. Any later one is a show failure;
                            // e.g. a no-ad after a successful onADLoaded goes to onAdShowFailure.
                            if (!isLoaded) {
                                if (loadListener != null) {
                                    loadListener.onAdLoadFailure(code, msg);
                                }
                                isLoaded = true;
                            } else {
                                if (evvitraBiddingActionListener != null) {
                                    evvitraBiddingActionListener.onAdShowFailure(code, msg);
                                }
                            }
                        } catch (Throwable throwable) {
                            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
                        }
                    }
                });

            // Audio is muted only when getVideoVoice() returns 0; any other value, such as 1,
            // plays with sound. A throw here, for example from a null config, is caught below,
            // leaving nativeExpressAD created but without these video options.
            nativeExpressAD.setVideoOption(
                new VideoOption.Builder().setAutoPlayPolicy(0)
                    .setAutoPlayMuted(evvitraAdapterADConfig.getVideoVoice() == 0 ? true : false).build());
            if (LogEvvitra.isSdkOpenLog) {
                LogEvvitra.e("EvvitraGdFeed:");
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public int getPrice() {
        int ecpm = -1;
        // Before a successful load, or after destroy, the price is -1.
        if (expressView == null) {
            return ecpm;
        }
        try {
            // The inner catch handles Exceptions from getECPM, including the one in the log line,
            // and keeps -1. Other Throwables reach the outer catch and are uploaded.
            try {
                if (LogEvvitra.isSdkOpenLog) {
                    LogEvvitra.e("EvvitraGdFeed getPrice getECPM()=" + expressView.getECPM());
                }
                ecpm = expressView.getECPM();
            } catch (Exception exception) {
                if (LogEvvitra.isSdkOpenLog) {
                    LogEvvitra.e("EvvitraGdFeed getPrice Exception:" + exception.getMessage());
                }
            }
            if (LogEvvitra.isSdkOpenLog) {
                LogEvvitra.e("EvvitraGdFeed getPrice price=" + ecpm);
            }
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
        return ecpm;
    }

    @Override
    public boolean isAdValid() {
        // Returns false when no view is held or when the validity check throws.
        boolean isValid = false;
        try {
            if (expressView != null) {
                isValid = expressView.isValid();
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
        return isValid;
    }

    @Override
    public void destroy() {
        try {
            if (expressView != null) {
                // The view is destroyed before its reference is dropped. The NativeExpressAD
                // loader is only dereferenced, which makes any later loadAd a no-op.
                expressView.destroy();
                expressView = null;
            }
            if (nativeExpressAD != null) {
                nativeExpressAD = null;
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
                LogEvvitra.e("EvvitraGdFeed renderAD");
            }
            // A missing or no longer valid view fails at once with -1. Otherwise render() returns
            // immediately, and success or failure arrives later through onRenderSuccess or
            // onRenderFail.
            if (expressView == null || !expressView.isValid()) {
                if (evvitraBiddingActionListener != null) {
                    evvitraBiddingActionListener
                        .onAdRenderFailure(-1, "manager == null || 不是模板渲染");
                }
            } else {
                if (LogEvvitra.isSdkOpenLog) {
                    LogEvvitra.e("EvvitraGdFeed renderAD render=");
                }
                expressView.render();
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public void loadAd() {
        super.loadAd();
        if (LogEvvitra.isSdkOpenLog) {
            LogEvvitra.e("EvvitraGdFeed  loadAd:");
        }
        // If construction failed or destroy has run, nothing is requested and neither listener is
        // notified.
        if (nativeExpressAD != null) {
            nativeExpressAD.loadAD(1);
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
        // The bean is filled and stored on the config only when both the view and its bound data
        // exist; otherwise an empty bean is returned. The title and description come from the
        // bound data, and the download URL comes from the view.
        EvvitraReportMaterialBean bean = new EvvitraReportMaterialBean();
        try {
            if (null != expressView && expressView.getBoundData() != null) {
                bean.setS_price(price + "");
                bean.setTitle(expressView.getBoundData().getTitle());
                bean.setDescripition(expressView.getBoundData().getDesc());
                bean.setDownload_url(expressView.getApkInfoUrl());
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
