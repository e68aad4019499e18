/*
 * Wraps WMAdRewardVideo in the inherited reward-video contract. The constructor builds a WMAdSlot
 * from the inherited slot ID, and loadRewardVideoAd replaces any earlier ad object and loads a new
 * one. The SDK's request callback yields the eCPM and load success, while its load callback may
 * already report render success when isAdRenderSuccessCallback allows; otherwise
 * renderRewardVideoAD decides from the inherited load status. Either render path sets isRender,
 * and isRender together with a non-null ad object makes isAdValid true. destroy clears the ad
 * object, so a later show fails with OTHER_AD_IS_DESTROY.
 */
package cn.evvitra.ad.inland.wm;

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

import com.wangmai.appsdkdex.ads.WMAdRewardVideo;
import com.wangmai.common.Ilistener.XAdRewardVideoListener;
import com.wangmai.common.bean.WMAdSlot;

/**
 * Reward video adapter around WMAdRewardVideo. Load results go to evvitraBidindRewardVideoListener,
 * and playback events go to evvitraBiddingActionRewardListener. Errors are uploaded and swallowed.
 */
public class WmRewardVideoAdapter extends EvvitraBaseAdapterVideoAdLoad {

    /**
     * Replaced on each load and set to null by destroy. Every show, price, report and validity
     * check starts from its null test.
     */
    public WMAdRewardVideo rewardVideoAd; //激励视频广告对象
    /**
     * Carries only the slot ID. It is built once and reused by each load, and it stays null if
     * building fails.
     */
    public WMAdSlot adSlot;


    public WmRewardVideoAdapter(Context context,
                                EvvitraAdapterADConfig evvitraAdapterADConfig,
                                EvvitraBiddingLoadListener movingEvvitraBiddingLoadListener) {
        super(context, evvitraAdapterADConfig, movingEvvitraBiddingLoadListener);
        try {
            adSlot = new WMAdSlot.Builder()
                    .setSlotId(slotID)
                    .builder();
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public void loadRewardVideoAd() {
        try {
            // The superclass step runs before the context check, inside the same catch.
            super.loadRewardVideoAd();
            if (LogEvvitra.isSdkOpenLog) {
                LogEvvitra.e("EvvitraWmRewardVideo:slotID : " + slotID);
            }
            // A null context ends the load with the activity error code before the old ad object
            // is destroyed, so a previously loaded ad is left in place.
            if (context == null) {
                if (evvitraBidindRewardVideoListener != null) {
                    evvitraBidindRewardVideoListener.onAdLoadFailure(
                            EvvitraAdBaseError.OTHER_AD_SHOW_ACTIVITY_ERROR.getErrorCode(),
                            EvvitraAdBaseError.OTHER_AD_SHOW_ACTIVITY_ERROR.getErrorMessage());
                }
                return;
            }

            // A repeated load destroys the earlier instance before replacing rewardVideoAd.
            if (rewardVideoAd != null) {
                rewardVideoAd.destroy();
            }
            rewardVideoAd = new WMAdRewardVideo(adSlot, new XAdRewardVideoListener() {
                @Override
                public void onAdLoad() {
                    try {
                        // Render success is reported here only when the inherited
                        // isAdRenderSuccessCallback allows it and a reward listener exists.
                        // isRender is set only in that case, so without a listener the ad is not
                        // marked rendered on this path.
                        if (isAdRenderSuccessCallback()) {
                            if (evvitraBiddingActionRewardListener != null) {
                                isRender = true;
                                evvitraBiddingActionRewardListener.onAdRenderSuccess();
                            }
                        }
                    } catch (Throwable e) {
                        EvvitraSDkManager.getInstance().upLoadCatchException(e);
                    }
                }

                @Override
                public void onAdRequest() {
                    try {
                        // price is read before the report bean is built, because
                        // handleReportMaterialBean copies the field. A -1 from getPrice is
                        // forwarded unchanged as the load price.
                        price = getPrice();
                        handleReportMaterialBean();
                        if (LogEvvitra.isSdkOpenLog) {
                            LogEvvitra.e("EvvitraWmRewardVideo onLoadSuccess price=" + price);
                        }
                        if (evvitraBidindRewardVideoListener != null) {
                            evvitraBidindRewardVideoListener.onAdLoadSuccess(price);
                        }
                    } catch (Throwable e) {
                        EvvitraSDkManager.getInstance().upLoadCatchException(e);
                    }
                }

                @Override
                public void onNoAd(String error) {
                    try {
                        if (LogEvvitra.isSdkOpenLog) {
                            LogEvvitra.e("EvvitraWmBanner:广告数据请求失败  : " + error);
                        }
                        if (evvitraBidindRewardVideoListener != null) {
                            // The SDK supplies only a message here, so the error code is fixed at
                            // -1.
                            evvitraBidindRewardVideoListener.onAdLoadFailure(-1, error);
                        }
                    } catch (Throwable e) {
                        EvvitraSDkManager.getInstance().upLoadCatchException(e);
                    }
                }

                @Override
                public void onRewarded(boolean rewarded, Bundle extra) {
                    try {
                        if (LogEvvitra.isSdkOpenLog) {
                            LogEvvitra.e("EvvitraWmRewardVideo onRewardVerify");
                        }
                        // A callback with rewarded false is logged but not forwarded, so
                        // onAdReward fires only for a granted reward.
                        if (rewarded && evvitraBiddingActionRewardListener != null) {
                            evvitraBiddingActionRewardListener.onAdReward();
                        }
                    } catch (Throwable e) {
                        EvvitraSDkManager.getInstance().upLoadCatchException(e);
                    }
                }


                @Override
                public void onExposure() {
                    try {
                        if (LogEvvitra.isSdkOpenLog) {
                            LogEvvitra.e("EvvitraWmRewardVideo onExposure");
                        }
                        if (evvitraBiddingActionRewardListener != null) {
                            // Exposure is the only start signal handled here, so it is reported
                            // first as video start and then as exposure, in that order.
                            evvitraBiddingActionRewardListener.onAdVideoStart();
                            evvitraBiddingActionRewardListener.onAdExposure();
                        }
                    } catch (Throwable e) {
                        EvvitraSDkManager.getInstance().upLoadCatchException(e);
                    }
                }

                @Override
                public void onVideoComplete() {
                    try {
                        if (LogEvvitra.isSdkOpenLog) {
                            LogEvvitra.e("EvvitraWmRewardVideo onVideoComplete");
                        }
                        if (evvitraBiddingActionRewardListener != null) {
                            evvitraBiddingActionRewardListener.onAdVideoPlayComplete();
                        }
                    } catch (Throwable e) {
                        EvvitraSDkManager.getInstance().upLoadCatchException(e);
                    }
                }

                @Override
                public void onVideoError(String error) {
                    try {
                        if (LogEvvitra.isSdkOpenLog) {
                            LogEvvitra.e("EvvitraWmRewardVideo onVideoError   s=" + error);
                        }
                        if (evvitraBiddingActionRewardListener != null) {
                            // Playback errors use the same fixed -1 code as load failures, but
                            // they go to the action listener as play failures.
                            evvitraBiddingActionRewardListener.onAdPlayFailure(-1, error);
                        }
                    } catch (Throwable e) {
                        EvvitraSDkManager.getInstance().upLoadCatchException(e);
                    }
                }

                @Override
                public void onAdClose() {
                    try {
                        if (LogEvvitra.isSdkOpenLog) {
                            LogEvvitra.e("EvvitraWmRewardVideo onAdClose");
                        }
                        if (evvitraBiddingActionRewardListener != null) {
                            evvitraBiddingActionRewardListener.onAdClose();
                        }
                    } catch (Throwable e) {
                        EvvitraSDkManager.getInstance().upLoadCatchException(e);
                    }
                }

                @Override
                public void onClick() {
                    try {
                        if (LogEvvitra.isSdkOpenLog) {
                            LogEvvitra.e("EvvitraWmRewardVideo onAdClick");
                        }
                        if (evvitraBiddingActionRewardListener != null) {
                            evvitraBiddingActionRewardListener.onAdClick();
                        }
                    } catch (Throwable e) {
                        EvvitraSDkManager.getInstance().upLoadCatchException(e);
                    }
                }
            });
            // The results arrive through the listener above, after this call has returned.
            rewardVideoAd.load();
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public void showRewardVideoAd(Activity activity) {
        try {
            if (LogEvvitra.isSdkOpenLog) {
                LogEvvitra.e("EvvitraWmRewardVideo showRewardVideoAd");
            }
            // The first matching branch wins. A null ad object is reported as destroyed even if
            // activity is also null.
            if (rewardVideoAd != null && activity != null) {
                if (LogEvvitra.isSdkOpenLog) {
                    LogEvvitra.e("EvvitraWmRewardVideo showRewardVideoAd view");
                }
                rewardVideoAd.show(activity);
            } else if (rewardVideoAd == null) {
                if (evvitraBiddingActionRewardListener != null) {
                    evvitraBiddingActionRewardListener.onAdShowFailure(EvvitraAdBaseError.OTHER_AD_IS_DESTROY.getErrorCode(),
                            EvvitraAdBaseError.OTHER_AD_IS_DESTROY.getErrorMessage());
                }
            } else if (activity == null) {
                if (evvitraBiddingActionRewardListener != null) {
                    evvitraBiddingActionRewardListener.onAdShowFailure(EvvitraAdBaseError.OTHER_AD_SHOW_ACTIVITY_ERROR.getErrorCode(),
                            EvvitraAdBaseError.OTHER_AD_SHOW_ACTIVITY_ERROR.getErrorMessage());
                }
            }
        } catch (Throwable e) {
            // An exception during show is both reported to the listener as a show failure and
            // uploaded, whereas the other catch blocks in this class only upload.
            if (evvitraBiddingActionRewardListener != null) {
                evvitraBiddingActionRewardListener.onAdShowFailure(EvvitraAdBaseError.OTHER_AD_SHOW_EXCEPTION_ERROR.getErrorCode(),
                        EvvitraAdBaseError.OTHER_AD_SHOW_EXCEPTION_ERROR.getErrorMessage());
            }
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public EvvitraReportMaterialBean handleReportMaterialBean() {
        EvvitraReportMaterialBean evvitraReportMaterialBean =
                new EvvitraReportMaterialBean();
        try {
            if (rewardVideoAd != null) {
                evvitraReportMaterialBean.setS_price("" + price);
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
        // Both conditions are required, so destroy, which sets rewardVideoAd to null, makes the ad
        // invalid even after a successful render.
        return isRender && rewardVideoAd != null;
    }

    @Override
    public void notifyFailPrice(EvvitraLossBiddingReason evvitraLossBiddingReason) {

    }

    @Override
    public void destroy() {
        try {
            if (rewardVideoAd != null) {
                // Setting the field to null makes repeated destroy calls no-ops and turns later
                // shows into OTHER_AD_IS_DESTROY failures.
                rewardVideoAd.destroy();
                rewardVideoAd = null;
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public void renderRewardVideoAD() {
        try {
            super.renderRewardVideoAD();
            // Nothing is reported until the inherited load status exists. A stored error is passed
            // on with its own code and message; otherwise the ad is marked rendered and success is
            // reported.
            if (isHaveLoadStatus()) {
                if (isLoadStatusError()) {
                    if (evvitraBiddingActionRewardListener != null) {
                        evvitraBiddingActionRewardListener.onAdRenderFailure(getAdStatusErrorCode(), getAdStatusErrorMessage());
                    }
                } else {
                    if (LogEvvitra.isSdkOpenLog) {
                        LogEvvitra.e("EvvitraGdRewardVideo renderAD adView");
                    }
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
    public int getPrice() {
        // -1 covers both a missing ad object and a failed getECPM call, because an exception
        // leaves the assignment incomplete.
        int price = -1;
        try {
            if (rewardVideoAd != null) {
                price = rewardVideoAd.getECPM();
                if (LogEvvitra.isSdkOpenLog) {
                    LogEvvitra.e("EvvitraWmRewardVideo getPrice " + price);
                }

            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
        return price;
    }
}
