/*
 * Wraps one TTAdSdk rewarded-video ad for the Evvitra bidding framework. The constructor builds an
 * AdSlot from the adapter config, and loadRewardVideoAd sends it to the SDK. The SDK's load, cache
 * and playback callbacks are translated into calls on the inherited load listener and action
 * listener. State shared across those callbacks is rewardVideoAd, set on load and on cache, plus
 * the inherited isRender flag that isAdValid reports. The constructor must have built the slot
 * before loadRewardVideoAd runs. The reported price is the configured bid floor, not a value from
 * the SDK, and each non-empty callback reports a caught Throwable to EvvitraSDkManager instead of
 * letting it escape.
 */
package cn.evvitra.ad.inland.csdraw;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import cn.evvitra.ad.inland.base.adapter.EvvitraBaseAdapterVideoAdLoad;
import cn.evvitra.ad.inland.base.adapter.EvvitraLossBiddingReason;
import cn.evvitra.ad.inland.base.bid.EvvitraBiddingActionRewardListener;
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
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

/**
 * 此类封装csj sdk 穿山甲
 */
public final class CsRewardVideoAdapter extends EvvitraBaseAdapterVideoAdLoad {
    /**
     * Created once in the constructor from the SDK's ad manager. If that fails it stays null, and
     * loadRewardVideoAd then makes no request and fires no listener callback.
     */
    public TTAdNative adNative;
    /**
     * Built once in the constructor and reused for every load request; stays null when no adapter
     * config was given.
     */
    public AdSlot adSlot;
    /**
     * Assigned by onRewardVideoAdLoad and again by onRewardVideoCached(TTRewardVideoAd);
     * showRewardVideoAd and handleReportMaterialBean branch on whether it is null.
     */
    public TTRewardVideoAd rewardVideoAd;

    /**
     * 初始化ad数据
     *
     * @param context              上下文
     * @param evvitraAdapterADConfig adapter config
     * @param loadListener         load监听
     */
    public CsRewardVideoAdapter(Context context,
                                EvvitraAdapterADConfig evvitraAdapterADConfig,
                                EvvitraBiddingLoadListener loadListener) {
        super(context, evvitraAdapterADConfig, loadListener);
        try {
            adNative = TTAdSdk.getAdManager().createAdNative(context);
            if (evvitraAdapterADConfig != null) {
                if (LogEvvitra.isSdkOpenLog) {
                    LogEvvitra.e("EvvitraCSRewardVideo:getSlotID=" + evvitraAdapterADConfig.getSlotID() + " width=" + evvitraAdapterADConfig.getWidth() + " height=" + evvitraAdapterADConfig.getHeight());
                }
                // Only the exact string "0" selects landscape; any other style, including null,
                // falls through to portrait, since "0".equals(null) is false.
                boolean landscape = "0".equals(evvitraAdapterADConfig.getStyle());
                AdSlot.Builder builder = new AdSlot.Builder();
                builder.setCodeId(evvitraAdapterADConfig.getSlotID());
                builder.setAdLoadType(TTAdLoadType.LOAD);
                // A single ad per request, matching the single rewardVideoAd field that holds the
                // result.
                builder.setAdCount(1);
                if (landscape) {
                    //横版
                    builder.setOrientation(2);
                } else {
                    //竖版
                    builder.setOrientation(1);
                }
                adSlot = builder.build();
            }
            if (LogEvvitra.isSdkOpenLog) {
                LogEvvitra.e("EvvitraCSRewardVideo :");
            }
        } catch (Throwable e) {
            // A failure here is only reported, leaving adNative or adSlot null rather than
            // throwing out of the constructor.
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }


    @Override
    public final void loadRewardVideoAd() {
        try {
            super.loadRewardVideoAd();
            if (LogEvvitra.isSdkOpenLog) {
                LogEvvitra.e("EvvitraCSRewardVideo loadRewardVideoAd:");
            }
            // The request completes through the anonymous listener below. Nothing in this method
            // reports success, so the caller learns the outcome only from those callbacks.
            if (adNative != null) {
                adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
                    @Override
                    public void onError(int code, String msg) {
                        try {
                            if (LogEvvitra.isSdkOpenLog) {
                                LogEvvitra.e("EvvitraCSRewardVideo onLoadFailure:code=" + code + " error=" + msg);
                            }
                            // Load outcomes go to the load listener
                            // (evvitraBidindRewardVideoListener), while playback and render events
                            // go to the separate evvitraBiddingActionRewardListener.
                            if (evvitraBidindRewardVideoListener != null) {
                                evvitraBidindRewardVideoListener.onAdLoadFailure(code, msg);
                            }
                        } catch (Throwable e) {
                            EvvitraSDkManager.getInstance().upLoadCatchException(e);
                        }
                    }

                    @Override
                    public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                        try {
                            // Assigned before the null check, so a null result clears any earlier
                            // ad. Only a non-null ad reports success; a null one produces no
                            // listener call at all.
                            rewardVideoAd = ttRewardVideoAd;
                            if (ttRewardVideoAd != null) {
                                // The price is the bid floor converted with an int cast, the same
                                // value getPrice gives everywhere else.
                                int price = getPrice();
                                // Runs after rewardVideoAd is assigned, so its null check passes
                                // and the price string is filled; the returned bean is not kept
                                // here.
                                handleReportMaterialBean();
                                if (LogEvvitra.isSdkOpenLog) {
                                    LogEvvitra.e("EvvitraCSRewardVideo onLoadSuccess price=" + price);
                                }
                                if (evvitraBidindRewardVideoListener != null) {
                                    evvitraBidindRewardVideoListener.onAdLoadSuccess(price);
                                }
                                // Attached only to a non-null ad, after load success has been
                                // sent. It maps SDK playback events onto the action listener.
                                ttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                                    @Override
                                    public void onRewardVerify(boolean verify, int amount, String name, int code, String msg) {

                                    }

                                    //广告展示
                                    @Override
                                    public void onAdShow() {
                                        try {
                                            if (LogEvvitra.isSdkOpenLog) {
                                                LogEvvitra.e("EvvitraCSRewardVideo onADShow");
                                            }
                                            // One SDK show event is reported as two framework
                                            // events, video start and then exposure, in that
                                            // order.
                                            if (evvitraBiddingActionRewardListener != null) {
                                                evvitraBiddingActionRewardListener.onAdVideoStart();
                                            }
                                            if (evvitraBiddingActionRewardListener != null) {
                                                evvitraBiddingActionRewardListener.onAdExposure();
                                            }
                                        } catch (Throwable e) {
                                            EvvitraSDkManager.getInstance().upLoadCatchException(e);
                                        }
                                    }

                                    @Override
                                    public void onAdVideoBarClick() {
                                        try {
                                            if (LogEvvitra.isSdkOpenLog) {
                                                LogEvvitra.e("EvvitraCSRewardVideo onADClicked");
                                            }
                                            if (evvitraBiddingActionRewardListener != null) {
                                                evvitraBiddingActionRewardListener.onAdClick();
                                            }
                                        } catch (Throwable e) {
                                            EvvitraSDkManager.getInstance().upLoadCatchException(e);
                                        }
                                    }

                                    @Override
                                    public void onAdClose() {
                                        try {
                                            if (LogEvvitra.isSdkOpenLog) {
                                                LogEvvitra.e("EvvitraCSRewardVideo onADLeftApplication");
                                            }
                                            if (evvitraBiddingActionRewardListener != null) {
                                                evvitraBiddingActionRewardListener.onAdClose();
                                            }
                                        } catch (Throwable e) {
                                            EvvitraSDkManager.getInstance().upLoadCatchException(e);
                                        }
                                    }

                                    @Override
                                    public void onVideoComplete() {
                                        try {
                                            if (LogEvvitra.isSdkOpenLog) {
                                                LogEvvitra.e("EvvitraCSRewardVideo playCompletion:");
                                            }
                                            if (evvitraBiddingActionRewardListener != null) {
                                                evvitraBiddingActionRewardListener.onAdVideoPlayComplete();
                                            }
                                        } catch (Throwable e) {
                                            EvvitraSDkManager.getInstance().upLoadCatchException(e);
                                        }
                                    }

                                    @Override
                                    public void onVideoError() {
                                        try {
                                            if (LogEvvitra.isSdkOpenLog) {
                                                LogEvvitra.e("EvvitraCSRewardVideo onAdLoadError:");
                                            }
                                            if (evvitraBiddingActionRewardListener != null) {
                                                // A playback error is surfaced as a render failure
                                                // with the fixed code -1, because the SDK callback
                                                // carries no code of its own.
                                                evvitraBiddingActionRewardListener.onAdRenderFailure(-1, "onAdRenderFailure");
                                            }
                                        } catch (Throwable e) {
                                            EvvitraSDkManager.getInstance().upLoadCatchException(e);
                                        }
                                    }

                                    @Override
                                    public void onRewardArrived(boolean arrived, int type, Bundle extra) {
                                        try {
                                            if (LogEvvitra.isSdkOpenLog) {
                                                LogEvvitra.e("EvvitraCSRewardVideo onRewardArrived:");
                                            }
                                            // Forwarded only when the validity flag is true; the
                                            // type and bundle arguments are not inspected.
                                            if (arrived && evvitraBiddingActionRewardListener != null) {
                                                evvitraBiddingActionRewardListener.onAdReward();
                                            }
                                        } catch (Throwable e) {
                                            EvvitraSDkManager.getInstance().upLoadCatchException(e);
                                        }
                                    }

                                    @Override
                                    public void onSkippedVideo() {
                                        try {
                                            if (LogEvvitra.isSdkOpenLog) {
                                                LogEvvitra.e("EvvitraCSRewardVideo onSkippedVideo:");
                                            }
                                            if (evvitraBiddingActionRewardListener != null) {
                                                // A skip is forwarded on its own; onRewardArrived is
                                                // the only place that sends the reward, so a skip
                                                // does not imply one.
                                                evvitraBiddingActionRewardListener.onAdVideoSkip();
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
                    public void onRewardVideoCached() {
                        try {
                            if (LogEvvitra.isSdkOpenLog) {
                                LogEvvitra.e("EvvitraCSRewardVideo onVideoDownloadSuccess");
                            }
                            // This no-argument overload marks the ad rendered and sends render
                            // success without the isAdRenderSuccessCallback gate used by the
                            // overload below.
                            isRender = true;
                            if (evvitraBiddingActionRewardListener != null) {
                                evvitraBiddingActionRewardListener.onAdRenderSuccess();
                            }
                        } catch (Throwable e) {
                            EvvitraSDkManager.getInstance().upLoadCatchException(e);
                        }
                    }

                    @Override
                    public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
                        try {
                            // Replaces the ad stored at load time with the cached instance, so a
                            // later show plays this one.
                            rewardVideoAd = ttRewardVideoAd;
                            if (LogEvvitra.isSdkOpenLog) {
                                LogEvvitra.e("EvvitraCSRewardVideo onVideoDownloadSuccess");
                            }
                            // Set before the gate, so isAdValid reports true even when the
                            // render-success callback is suppressed.
                            isRender = true;
                            if (isAdRenderSuccessCallback()) {
                                if (evvitraBiddingActionRewardListener != null) {
                                    evvitraBiddingActionRewardListener.onAdRenderSuccess();
                                }
                            }
                        } catch (Throwable e) {
                            EvvitraSDkManager.getInstance().upLoadCatchException(e);
                        }
                    }
                });
            }
            if (LogEvvitra.isSdkOpenLog) {
                LogEvvitra.e("EvvitraCSRewardVideo :");
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * Releases nothing; adNative and rewardVideoAd keep their references after this call.
     */
    @Override
    public final void destroy() {
    }

    /**
     * Losing a bid is not passed on to the SDK.
     */
    @Override
    public final void notifyFailPrice(EvvitraLossBiddingReason biddingLostRReason) {
    }

    @Override
    public final void renderRewardVideoAD() {
        try {
            // The base call runs first, then the load status the base class recorded is replayed
            // as a render outcome.
            super.renderRewardVideoAD();
            if (LogEvvitra.isSdkOpenLog) {
                LogEvvitra.e("EvvitraCSRewardVideo renderAD isAdLoadSuccess=" + isHaveLoadStatus());
            }
            // Until some load status has been recorded, this method sends no callback. An error
            // status becomes a render failure carrying the stored code and message. Any other
            // status marks the ad rendered and sends success.
            if (isHaveLoadStatus()) {
                if (isLoadStatusError()) {
                    if (evvitraBiddingActionRewardListener != null) {
                        evvitraBiddingActionRewardListener.onAdRenderFailure(getAdStatusErrorCode(), getAdStatusErrorMessage());
                    }
                } else {
                    isRender = true;
                    if (evvitraBiddingActionRewardListener != null) {
                        evvitraBiddingActionRewardListener.onAdRenderSuccess();
                    }
                }
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public final int getPrice() {
        // The bid floor from the framework config, cast to int; it does not come from the loaded
        // ad.
        return (int) bidFloorPrice;
    }

    @Override
    public final EvvitraReportMaterialBean handleReportMaterialBean() {
        // A bean is always returned. s_price is filled only when an ad is held, so before a
        // successful load the bean carries no price.
        EvvitraReportMaterialBean evvitraReportMaterialBean = new EvvitraReportMaterialBean();
        try {
            if (rewardVideoAd != null) {
                evvitraReportMaterialBean.setS_price(getPrice() + "");
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
        return evvitraReportMaterialBean;
    }

    @Override
    public final boolean isAdValid() {
        // True once any of the three render paths has set isRender; this class never sets it back
        // to false.
        return isRender;
    }

    @Override
    public final void showRewardVideoAd(Activity activity) {
        try {
            if (LogEvvitra.isSdkOpenLog) {
                LogEvvitra.e("EvvitraCSRewardVideo showRewardVideoAd");
            }
            // With no ad held, the caller gets an OTHER_AD_IS_DESTROY show failure rather than a
            // silent no-op.
            if (rewardVideoAd != null) {
                if (LogEvvitra.isSdkOpenLog) {
                    LogEvvitra.e("EvvitraCSRewardVideo showRewardVideoAd view");
                }
                rewardVideoAd.showRewardVideoAd(activity);
            } else {
                if (evvitraBiddingActionRewardListener != null) {
                    evvitraBiddingActionRewardListener.onAdShowFailure(EvvitraAdBaseError.OTHER_AD_IS_DESTROY.getErrorCode(), EvvitraAdBaseError.OTHER_AD_IS_DESTROY.getErrorMessage());
                }
            }
        } catch (Throwable e) {
            // An exception thrown while showing is reported and then turned into an
            // OTHER_AD_SHOW_EXCEPTION_ERROR show failure.
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
            if (evvitraBiddingActionRewardListener != null) {
                evvitraBiddingActionRewardListener.onAdShowFailure(EvvitraAdBaseError.OTHER_AD_SHOW_EXCEPTION_ERROR.getErrorCode(), EvvitraAdBaseError.OTHER_AD_SHOW_EXCEPTION_ERROR.getErrorMessage());
            }
        }
    }
}
