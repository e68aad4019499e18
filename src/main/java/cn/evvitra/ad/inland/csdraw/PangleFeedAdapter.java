/*
 * Wraps one express feed ad from the SDK behind the EvvitraBaseAdAdapterFeed contract used for
 * price bidding. The constructor builds a TTAdNative and an AdSlot from the config. loadAd sends
 * that slot, keeps the first returned ad in expressAd and reports success with the floor price.
 * renderAD then attaches interaction, dislike and download listeners and asks the ad to render.
 * Render success sets the inherited isRender flag that isAdValid returns, and clicks, exposures,
 * render results and dislike closes go to evvitraBiddingActionListener, so calls must run
 * construction, loadAd, then renderAD.
 */
package cn.evvitra.ad.inland.csdraw;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import cn.evvitra.ad.inland.base.adapter.EvvitraBaseAdAdapterFeed;
import cn.evvitra.ad.inland.base.adapter.EvvitraLossBiddingReason;
import cn.evvitra.ad.inland.base.bid.EvvitraBiddingLoadListener;
import cn.evvitra.ad.inland.base.javabean.EvvitraAdapterADConfig;
import cn.evvitra.ad.inland.base.javabean.EvvitraReportMaterialBean;
import cn.evvitra.ad.inland.base.util.config.EvvitraAdBaseError;
import cn.evvitra.ad.inland.base.util.init.EvvitraSDkManager;
import cn.evvitra.ad.inland.base.util.log.LogEvvitra;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

/**
 * 穿山甲 竞速处理 信息流
 */
public final class PangleFeedAdapter extends EvvitraBaseAdAdapterFeed {
    /**
     * Set from the first ad of a successful load; it is null before that and after destroy, and
     * while it is null renderAD does nothing.
     */
    public TTNativeExpressAd expressAd;

    /**
     * Created once in the constructor and reused by every loadAd call.
     */
    public TTAdNative adNative;
    /**
     * Stays null if config was null or the constructor threw before building it.
     */
    public AdSlot adSlot;

    public PangleFeedAdapter(Context context, EvvitraAdapterADConfig config, EvvitraBiddingLoadListener evvitraBiddingLoadListener) {
        super(context, config, evvitraBiddingLoadListener);
        try {
            // Created before the config check, so a null config still yields an adNative but no
            // adSlot.
            adNative = TTAdSdk.getAdManager().createAdNative(context);
            TTAdSdk.getAdManager().requestPermissionIfNecessary(context);
            if (config != null) {
                if (LogEvvitra.isSdkOpenLog) {
                    LogEvvitra.e("EvvitraCSFeed:getSlotID=" + config.getSlotID() + " width=" + config.getWidth() + " height=" + config.getHeight());
                }
                // Requests exactly one ad, with the express view size taken from the config's
                // width and height truncated to int, e.g. 360.8 by 200.5 becomes 360 by 200.
                adSlot = new AdSlot.Builder()
                        .setCodeId(config.getSlotID())
                        .setAdLoadType(TTAdLoadType.LOAD)
                        .setExpressViewAcceptedSize((int) config.getWidth(), (int) config.getHeight())
                        .setAdCount(1)
                        .build();
            }
            if (LogEvvitra.isSdkOpenLog) {
                LogEvvitra.e("EvvitraCSFeed:");
            }
        } catch (Throwable e) {
            // Construction never throws: a failure is uploaded and leaves the later fields unset,
            // and any resulting exception in loadAd is absorbed by loadAd's own catch.
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public void loadAd() {
        try {
            // Runs the base class's load handling before the SDK request is made.
            super.loadAd();
            if (LogEvvitra.isSdkOpenLog) {
                LogEvvitra.e("EvvitraCSFeed  loadAd:");
            }
            // The request is asynchronous: the result arrives later through one of the two
            // callbacks below, and these are the only places in this class that report to
            // evvitraBiddingLoadListener.
            adNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int code, String error) {
                    try {
                        if (evvitraBiddingLoadListener != null) {
                            // SDK load errors are passed on with the SDK's own code and message
                            // unchanged.
                            evvitraBiddingLoadListener.onAdLoadFailure(code, error);
                        }
                    } catch (Throwable e) {
                        EvvitraSDkManager.getInstance().upLoadCatchException(e);
                    }
                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                    try {
                        // A null or empty list counts as a failure with OTHER_AD_IS_EMPTY; if the
                        // SDK returns several ads only the first is kept.
                        if (ads != null && ads.size() != 0) {
                            expressAd = ads.get(0);
                            // The returned report is discarded here, and building it changes no
                            // state in this class.
                            handleReportMaterialBean();
                            if (evvitraBiddingLoadListener != null) {
                                // The bid is the floor price, not a price read from the SDK ad;
                                // see getPrice.
                                evvitraBiddingLoadListener.onAdLoadSuccess(getPrice());
                            }
                        } else {
                            if (evvitraBiddingLoadListener != null) {
                                evvitraBiddingLoadListener.onAdLoadFailure(EvvitraAdBaseError.OTHER_AD_IS_EMPTY.getErrorCode(), EvvitraAdBaseError.OTHER_AD_IS_EMPTY.getErrorMessage());
                            }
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
            super.renderAD();
            if (LogEvvitra.isSdkOpenLog) {
                LogEvvitra.e("EvvitraCSFeed renderAD");
            }
            // Without a loaded ad no render is attempted and no render callback reaches the action
            // listener.
            if (expressAd != null) {
                // Listeners are attached before render() so that onRenderSuccess or onRenderFail
                // already has a receiver when it fires.
                setupAdListeners(expressAd);
                expressAd.render();
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * Destroys the ad and drops the reference to it.
     */
    @Override
    public void destroy() {
        if (expressAd != null) {
            expressAd.destroy();
            // With the field null, later renderAD calls skip the ad and handleReportMaterialBean
            // returns a report without a price.
            expressAd = null;
        }
    }

    @Override
    public boolean isAdValid() {
        // True once onRenderSuccess has run; a render failure does not set it.
        return isRender;
    }

    @Override
    public int getPrice() {
        // Truncates the inherited floor price, e.g. 12.9 gives 12; no price from the SDK ad is
        // used.
        return (int) bidFloorPrice;
    }

    /**
     * Losing a bid has no effect for this adapter.
     */
    @Override
    public void notifyFailPrice(EvvitraLossBiddingReason evvitraLossBiddingReason) {
    }

    @Override
    public EvvitraReportMaterialBean handleReportMaterialBean() {
        EvvitraReportMaterialBean report = new EvvitraReportMaterialBean();
        try {
            if (expressAd != null) {
                // The price is only set while an ad is held; it is the truncated floor price as a
                // string, e.g. 12.9 becomes "12".
                report.setS_price((int) bidFloorPrice + "");
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
        return report;
    }

    /**
     * Wires the ad's events to evvitraBiddingActionListener; each callback catches its own errors,
     * so an exception from a listener is uploaded and not thrown back into the SDK.
     */
    public void setupAdListeners(TTNativeExpressAd ad) {
        try {
            ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                @Override
                public void onAdClicked(View view, int type) {
                    try {
                        if (LogEvvitra.isSdkOpenLog) {
                            LogEvvitra.e("EvvitraCsFeed onAdClick");
                        }
                        if (evvitraBiddingActionListener != null) {
                            evvitraBiddingActionListener.onAdClick();
                        }
                    } catch (Throwable e) {
                        EvvitraSDkManager.getInstance().upLoadCatchException(e);
                    }
                }

                @Override
                public void onAdShow(View view, int type) {
                    try {
                        if (LogEvvitra.isSdkOpenLog) {
                            LogEvvitra.e("EvvitraCsFeed onAdShow");
                        }
                        if (evvitraBiddingActionListener != null) {
                            // The SDK's show event is reported as an exposure.
                            evvitraBiddingActionListener.onAdExposure();
                        }
                    } catch (Throwable e) {
                        EvvitraSDkManager.getInstance().upLoadCatchException(e);
                    }
                }

                @Override
                public void onRenderFail(View view, String msg, int code) {
                    try {
                        if (LogEvvitra.isSdkOpenLog) {
                            LogEvvitra.e("EvvitraCsFeed onRenderFailure:code=" + code + " error=" + msg + " isWinPrice=" + isWinPrice());
                        }
                        if (evvitraBiddingActionListener != null) {
                            // The SDK's code and message are passed on, and isRender is not set on
                            // this path.
                            evvitraBiddingActionListener.onAdRenderFailure(code, msg);
                        }
                    } catch (Throwable e) {
                        EvvitraSDkManager.getInstance().upLoadCatchException(e);
                    }
                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    try {
                        if (LogEvvitra.isSdkOpenLog) {
                            LogEvvitra.e("EvvitraCsFeed onRenderSuccess =" + "isWinPrice=" + isWinPrice());
                        }
                        // Set before notifying, so a listener that checks isAdValid inside
                        // onAdRenderSuccess already sees true.
                        isRender = true;
                        if (evvitraBiddingActionListener != null) {
                            // The rendered express view is handed on with the success event.
                            evvitraBiddingActionListener.onAdRenderSuccess(view);
                        }
                    } catch (Throwable e) {
                        EvvitraSDkManager.getInstance().upLoadCatchException(e);
                    }
                }
            });

            try {
                // The dislike callback needs an Activity, so with any other context it is not
                // registered and dislike choices never produce onAdClose.
                if (context instanceof Activity) {
                    ad.setDislikeCallback((Activity) context, new DislikeCallback(this));
                }
            } catch (Throwable e) {
                EvvitraSDkManager.getInstance().upLoadCatchException(e);
            }

            // Only ads whose interaction type is 4 get the download listener, whose methods are
            // all empty.
            if (ad.getInteractionType() == 4) {
                ad.setDownloadListener(new AppDownloadListener());
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }
}
