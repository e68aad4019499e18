/*
 * Relays playback callbacks from one ptg rewarded video to the owning adapter's
 * evvitraBiddingActionRewardListener. PtgRewardVideoAdapter.renderRewardVideoAD creates an
 * instance and registers it on the loaded ad. The listener field is read from the adapter at each
 * callback, so the SDK notifies whichever listener the adapter holds at that moment, and a null
 * one is skipped. Each relay runs inside a try/catch that reports any Throwable to
 * EvvitraSDkManager, so an exception from the downstream listener does not propagate back into the
 * ptg SDK. Resume, pause and progress callbacks are ignored.
 */
package cn.evvitra.ad.inland.ptg;

import android.os.Bundle;

import cn.evvitra.ad.inland.base.bid.EvvitraBiddingActionRewardListener;
import cn.evvitra.ad.inland.base.util.config.EvvitraAdBaseError;
import cn.evvitra.ad.inland.base.util.init.EvvitraSDkManager;
import cn.evvitra.ad.inland.base.util.log.LogEvvitra;

import com.torvalia.adsdk.lib.interf.PtgRewardVideoAd;
import com.torvalia.adsdk.lib.model.AdError;

/**
 * Rewarded video interaction listener for the ptg SDK.
 * <p>
 * Handles reward video ad callbacks.
 */
public final class PtgRewardInteractionListener implements PtgRewardVideoAd.RewardAdInteractionListener {

    /**
     * Must be non-null: every callback dereferences it, and a null here would only surface as
     * exceptions reported through the catch blocks.
     */
    public final PtgRewardVideoAdapter adapter;

    public PtgRewardInteractionListener(PtgRewardVideoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAdShow() {
        try {
            if (LogEvvitra.isSdkOpenLog) {
                LogEvvitra.e("EvvitraMpRewardVideo " + "onExposure");
            }
            if (adapter.evvitraBiddingActionRewardListener != null) {
                adapter.evvitraBiddingActionRewardListener.onAdExposure();
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public void onAdVideoBarClick() {
        try {
            if (LogEvvitra.isSdkOpenLog) {
                LogEvvitra.e("EvvitraMpRewardVideo " + "onClick");
            }
            if (adapter.evvitraBiddingActionRewardListener != null) {
                adapter.evvitraBiddingActionRewardListener.onAdClick();
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public void onAdClose() {
        try {
            if (LogEvvitra.isSdkOpenLog) {
                LogEvvitra.e("EvvitraMpRewardVideo " + "onAdClose");
            }
            if (adapter.evvitraBiddingActionRewardListener != null) {
                adapter.evvitraBiddingActionRewardListener.onAdClose();
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public void onVideoStart() {
        try {
            if (LogEvvitra.isSdkOpenLog) {
                LogEvvitra.e("EvvitraMpRewardVideo " + "onVideoStart");
            }
            if (adapter.evvitraBiddingActionRewardListener != null) {
                adapter.evvitraBiddingActionRewardListener.onAdVideoStart();
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public void onVideoResume() {
        // Not used
    }

    @Override
    public void onVideoPause() {
        // Not used
    }

    @Override
    public void onVideoComplete() {
        try {
            if (LogEvvitra.isSdkOpenLog) {
                LogEvvitra.e("EvvitraMpRewardVideo " + "onVideoComplete");
            }
            if (adapter.evvitraBiddingActionRewardListener != null) {
                adapter.evvitraBiddingActionRewardListener.onAdVideoPlayComplete();
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public void onVideoError(int code, String msg) {
        try {
            if (LogEvvitra.isSdkOpenLog) {
                LogEvvitra.e("EvvitraMpRewardVideo " + "onVideoError" + " i " + code + "  s=" + msg);
            }
            if (adapter.evvitraBiddingActionRewardListener != null) {
                adapter.evvitraBiddingActionRewardListener.onAdPlayFailure(code, msg);
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * The bundle is not inspected. onAdReward is forwarded only when the verification flag is
     * true.
     */
    @Override
    public void onRewardVerify(boolean verify, Bundle extra) {
        try {
            if (LogEvvitra.isSdkOpenLog) {
                LogEvvitra.e("EvvitraMpRewardVideo " + "onRewardVerify");
            }
            if (verify && adapter.evvitraBiddingActionRewardListener != null) {
                adapter.evvitraBiddingActionRewardListener.onAdReward();
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public void onSkippedVideo() {
        try {
            if (LogEvvitra.isSdkOpenLog) {
                LogEvvitra.e("EvvitraMpRewardVideo " + "onSkippedVideo");
            }
            if (adapter.evvitraBiddingActionRewardListener != null) {
                adapter.evvitraBiddingActionRewardListener.onAdVideoSkip();
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public void onVideoProgressUpdate(long current, long total) {
        // Not used
    }

    @Override
    public void onRenderError(AdError adError) {
        try {
            if (LogEvvitra.isSdkOpenLog) {
                LogEvvitra.e("EvvitraMpRewardVideo " + "onError");
            }
            // When the SDK passes no AdError, the code and message of OTHER_AD_RENDER_ERROR are
            // used so the listener still receives a failure.
            if (adError != null) {
                if (adapter.evvitraBiddingActionRewardListener != null) {
                    adapter.evvitraBiddingActionRewardListener.onAdShowFailure(adError.getErrorCode(), adError.getMessage());
                }
            } else {
                if (adapter.evvitraBiddingActionRewardListener != null) {
                    adapter.evvitraBiddingActionRewardListener.onAdShowFailure(
                            EvvitraAdBaseError.OTHER_AD_RENDER_ERROR.getErrorCode(),
                            EvvitraAdBaseError.OTHER_AD_RENDER_ERROR.getErrorMessage());
                }
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }
}
