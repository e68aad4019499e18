/*
 * Adapts an FLVideo rewarded video ad to the mediation base class for rewarded video. The
 * constructor builds videoAd with the slot ID, a reward-check listener and a RewardVideoListener.
 * That listener forwards exposure, completion, click, reward and close to the action listener, and
 * reports the load outcome and price to the bidding load listener. When the video is prepared, the
 * price is fixed and recorded in a report bean before success is reported. Render and validity
 * checks both rest on videoAd.isReady(), and destroy() releases videoAd and detaches the action
 * listener. Library calls sit inside try blocks, so their failures are uploaded or printed instead
 * of reaching the caller.
 */
package cn.evvitra.ad.inland.nativead;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import cn.evvitra.ad.inland.base.adapter.EvvitraBaseAdapterVideoAdLoad;
import cn.evvitra.ad.inland.base.adapter.EvvitraLossBiddingReason;
import cn.evvitra.ad.inland.base.bid.EvvitraBiddingLoadListener;
import cn.evvitra.ad.inland.base.javabean.EvvitraAdapterADConfig;
import cn.evvitra.ad.inland.base.javabean.EvvitraReportMaterialBean;
import cn.evvitra.ad.inland.base.util.config.EvvitraAdBaseError;
import cn.evvitra.ad.inland.base.util.init.EvvitraSDkManager;
import cn.evvitra.ad.inland.base.util.log.LogEvvitra;
import cn.evvitra.ad.inland.support.RewardVideoListener;
import cn.evvitra.ad.inland.support.ErrorResult;

import com.fl.saas.adx.api.FLVideo;

// Rewarded video adapter backed by FLVideo.
public final class QcRewardVideoAdapter extends EvvitraBaseAdapterVideoAdLoad {

    /**
     * If building throws, the error is uploaded and videoAd stays null. Methods that later
     * dereference it then fail inside their own try blocks and report the error instead of
     * throwing.
     */
    public QcRewardVideoAdapter(
            Context context,
            final EvvitraAdapterADConfig evvitraAdapterADConfig,
            final EvvitraBiddingLoadListener evvitraBiddingLoadListener) {
        super(context, evvitraAdapterADConfig, evvitraBiddingLoadListener);
        try {
            Log.d("EvvitraQCRewardVideo", "slotID : " + this.slotID);
            // Callbacks read the evvitraBiddingActionRewardListener field on each call instead of
            // capturing it. After destroy() nulls the field, late callbacks no longer reach it.
            videoAd = new FLVideo.Builder(context)
                    .h(this.slotID)
                    .j(new QcRewardCheckListener())
                    .k(new RewardVideoListener() {
                        @Override
                        public final void onAdShow() {
                            try {
                                if (LogEvvitra.isSdkOpenLog) {
                                    LogEvvitra.e("EvvitraQCRewardVideo onAdExpose");
                                }
                                // Exposure is forwarded only while an action listener is attached,
                                // so an ad shown after destroy() produces no exposure event.
                                if (evvitraBiddingActionRewardListener != null) {
                                    evvitraBiddingActionRewardListener.onAdExposure();
                                }
                            } catch (Throwable throwable) {
                                EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
                            }
                        }

                        @Override
                        public final void onVideoCompleted() {
                            try {
                                LogEvvitra.e("EvvitraQCRewardVideo  onVideoCompleted");
                                if (evvitraBiddingActionRewardListener != null) {
                                    evvitraBiddingActionRewardListener.onAdVideoPlayComplete();
                                }
                            } catch (Throwable throwable) {
                                EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
                            }
                        }

                        public final void onSkipVideo() {
                            LogEvvitra.e("EvvitraQCRewardVideo  onVideoSkip");
                        }

                        @Override
                        public final void onVideoPrepared() {
                            try {
                                LogEvvitra.e("EvvitraQCRewardVideo  onAdReceive");
                                // Order matters here: getPrice must set price before
                                // handleReportMaterialBean copies it into the report bean, and
                                // both happen before onAdLoadSuccess, so the bidder receives the
                                // same price that was recorded. For example, a library eCPM of 0
                                // with a floor of 15.0 gives a price of 15, and the bean holds
                                // "15".
                                price = getPrice();
                                handleReportMaterialBean();
                                // evvitraBiddingLoadListener here resolves to the constructor
                                // parameter captured by the anonymous class, not to a field, so
                                // destroy() cannot detach it and a late callback still reaches it.
                                if (evvitraBiddingLoadListener != null) {
                                    evvitraBiddingLoadListener.onAdLoadSuccess(price);
                                }
                            } catch (Throwable throwable) {
                                EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
                            }
                        }

                        @Override
                        public final void onAdFailed(ErrorResult errorResult) {
                            try {
                                if (LogEvvitra.isSdkOpenLog) {
                                    LogEvvitra.e("EvvitraQCRewardVideo  onVideoError:" + errorResult.getMessage());
                                }
                                if (evvitraBiddingActionRewardListener != null) {
                                    // The code is always -1; only the library's message is passed
                                    // on. Once destroy() has cleared the action listener, a later
                                    // failure falls through to the captured load listener and is
                                    // reported as a load failure.
                                    evvitraBiddingActionRewardListener.onAdShowFailure(-1, errorResult.getMessage());
                                } else if (evvitraBiddingLoadListener != null) {
                                    // No show action listener is attached yet, so the load failed.
                                    evvitraBiddingLoadListener.onAdLoadFailure(-1, errorResult.getMessage());
                                }
                            } catch (Throwable throwable) {
                                EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
                            }
                        }

                        @Override
                        public final void onAdClose() {
                            try {
                                if (LogEvvitra.isSdkOpenLog) {
                                    LogEvvitra.e("EvvitraQCRewardVideo  onAdClose");
                                }
                                if (evvitraBiddingActionRewardListener != null) {
                                    evvitraBiddingActionRewardListener.onAdClose();
                                }
                            } catch (Throwable throwable) {
                                EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
                            }
                        }

                        @Override
                        public final void onAdClick(String clickPoint) {
                            try {
                                LogEvvitra.e("EvvitraQCRewardVideo  onAdClick");
                                if (evvitraBiddingActionRewardListener != null) {
                                    evvitraBiddingActionRewardListener.onAdClick();
                                }
                            } catch (Throwable throwable) {
                                EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
                            }
                        }

                        @Override
                        public final void onVideoReward(double rewardAmount) {
                            try {
                                LogEvvitra.e("EvvitraQCRewardVideo  onAdReward");
                                if (evvitraBiddingActionRewardListener != null) {
                                    // The reward amount from the library is dropped; the action
                                    // listener only learns that a reward happened.
                                    evvitraBiddingActionRewardListener.onAdReward();
                                }
                            } catch (Throwable throwable) {
                                EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
                            }
                        }
                    })
                    .i();
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }

    }

    /**
     * Public and non-final; it is null if the builder threw or after destroy() has run.
     */
    public FLVideo videoAd;

    @Override
    public final void loadRewardVideoAd() {
        try {
            // Delegates straight to the library with no readiness or null check; a null videoAd
            // throws here and the exception is uploaded.
            videoAd.o();
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public final void renderRewardVideoAD() {
        try {
            // Readiness alone decides between render success and OTHER_AD_RENDER_ERROR. With no
            // action listener attached, neither outcome is reported.
            if (videoAd.isReady()) {
                Log.d("EvvitraQCRewardVideo", "EvvitraZyrewardVideo onAdRenderSuccess");
                if (evvitraBiddingActionRewardListener != null) {
                    evvitraBiddingActionRewardListener.onAdRenderSuccess();
                }
            } else {
                if (evvitraBiddingActionRewardListener != null) {
                    EvvitraAdBaseError error = EvvitraAdBaseError.OTHER_AD_RENDER_ERROR;
                    evvitraBiddingActionRewardListener.onAdRenderFailure(error.getErrorCode(), error.getErrorMessage());
                }

            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public final void showRewardVideoAd(Activity activity) {
        try {
            videoAd.p(activity);
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public final boolean isAdValid() {
        try {
            // When videoAd is null, the NullPointerException is caught and uploaded, and control
            // falls through to return false.
            return videoAd.isReady();
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
        return false;
    }

    @Override
    public final void destroy() {
        try {
            if (videoAd != null) {
                // videoAd is released and then nulled, so a second destroy() skips the release and
                // only clears the listener again.
                videoAd.destroy();
                videoAd = null;
            }
            // Clearing the field stops later library callbacks from reaching the action listener,
            // because they read this field on each call.
            this.evvitraBiddingActionRewardListener = null;
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public final int getPrice() {
        try {
            // A positive eCPM from the library wins. Zero, a negative value or an exception falls
            // back to the floor, truncated toward zero by the int cast: a floor of 12.9 gives 12.
            // Exceptions here are only printed, not uploaded.
            int ecpm = videoAd.k();
            if (ecpm > 0) {
                return ecpm;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return (int) bidFloorPrice;
    }

    @Override
    public final void notifyFailPrice(EvvitraLossBiddingReason evvitraLossBiddingReason) {
        evvitraLossBiddingReason.getBiddingPrice();
    }

    @Override
    public final EvvitraReportMaterialBean handleReportMaterialBean() {
        // A new bean is returned on every call. It gets the price as a string, for example 35
        // becomes "35", and is attached to the config only while videoAd is non-null. After
        // destroy() an empty bean comes back and the config is left unchanged.
        EvvitraReportMaterialBean evvitraReportMaterialBean;
        evvitraReportMaterialBean = new EvvitraReportMaterialBean();
        try {
            if (videoAd != null) {
                evvitraReportMaterialBean.setS_price(price + "");
                if (evvitraAdapterADConfig != null) {
                    evvitraAdapterADConfig.setEvvitraReportMaterialBean(evvitraReportMaterialBean);
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return evvitraReportMaterialBean;
    }
}
