package cn.evvitra.ad.inland.hw;

import android.app.Activity;
import android.content.Context;

import cn.evvitra.ad.inland.base.adapter.EvvitraBaseAdapterVideoAdLoad;
import cn.evvitra.ad.inland.base.bid.EvvitraBiddingLoadListener;
import cn.evvitra.ad.inland.base.javabean.EvvitraAdapterADConfig;
import cn.evvitra.ad.inland.base.util.config.EvvitraAdBaseError;
import cn.evvitra.ad.inland.base.util.init.EvvitraSDkManager;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.reward.RewardAd;
import com.huawei.hms.ads.reward.RewardAdLoadListener;
import com.huawei.hms.ads.reward.RewardAdStatusListener;

/**
 * Huawei reward video: its play and reward events go to the core's reward listener.
 */
public final class RewardVideoAdapter extends EvvitraBaseAdapterVideoAdLoad {

    public RewardAd rewardAd;

    public RewardVideoAdapter(Context context, EvvitraAdapterADConfig config, EvvitraBiddingLoadListener loadListener) {
        super(context, config, loadListener);
    }

    @Override
    public void loadAd() {
        super.loadAd();
        try {
            rewardAd = new RewardAd(context, slotID);
            rewardAd.loadAd(new AdParam.Builder().build(), new RewardAdLoadListener() {
                @Override
                public void onRewardedLoaded() {
                    price = getPrice();
                    if (evvitraBidindRewardVideoListener != null) evvitraBidindRewardVideoListener.onAdLoadSuccess(price);
                }

                @Override
                public void onRewardAdFailedToLoad(int errorCode) {
                    if (evvitraBidindRewardVideoListener != null) {
                        evvitraBidindRewardVideoListener.onAdLoadFailure(errorCode, "hw reward video load failed");
                    }
                }
            });
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public void renderRewardVideoAD() {
        super.renderRewardVideoAD();
        if (evvitraBiddingActionRewardListener == null) {
            return;
        }
        if (isAdValid()) {
            evvitraBiddingActionRewardListener.onAdRenderSuccess();
        } else {
            evvitraBiddingActionRewardListener.onAdRenderFailure(EvvitraAdBaseError.AD_NOT_LOAD_ERROR.getErrorCode(),
                    EvvitraAdBaseError.AD_NOT_LOAD_ERROR.getErrorMessage());
        }
    }

    @Override
    public void showRewardVideoAd(Activity activity) {
        if (!isAdValid()) {
            if (evvitraBiddingActionRewardListener != null) {
                evvitraBiddingActionRewardListener.onAdShowFailure(EvvitraAdBaseError.AD_NOT_LOAD_ERROR.getErrorCode(),
                        EvvitraAdBaseError.AD_NOT_LOAD_ERROR.getErrorMessage());
            }
            return;
        }
        rewardAd.show(activity, new RewardAdStatusListener() {
            @Override
            public void onRewardAdOpened() {
                if (evvitraBiddingActionRewardListener != null) {
                    evvitraBiddingActionRewardListener.onAdExposure();
                    evvitraBiddingActionRewardListener.onAdVideoStart();
                }
            }

            @Override
            public void onRewardAdFailedToShow(int errorCode) {
                if (evvitraBiddingActionRewardListener != null) {
                    evvitraBiddingActionRewardListener.onAdPlayFailure(errorCode, "hw reward video show failed");
                }
            }

            @Override
            public void onRewarded() {
                if (evvitraBiddingActionRewardListener != null) {
                    evvitraBiddingActionRewardListener.onAdReward();
                    evvitraBiddingActionRewardListener.onAdVideoPlayComplete();
                }
            }

            @Override
            public void onRewardAdClosed() {
                if (evvitraBiddingActionRewardListener != null) evvitraBiddingActionRewardListener.onAdClose();
            }
        });
    }

    @Override
    public int getPrice() {
        return rewardAd == null ? -1 : HwInitManager.price(rewardAd.getBiddingInfo());
    }

    @Override
    public boolean isAdValid() {
        return rewardAd != null && rewardAd.isLoaded();
    }

    @Override
    public void destroy() {
        if (rewardAd != null) {
            rewardAd.destroy();
            rewardAd = null;
        }
    }
}
