package cn.evvitra.ad.inland.base.bid;

/**
 * Render, show and play events of a reward video adapter.
 */
public interface EvvitraBiddingActionRewardListener {

    void onAdRenderSuccess();

    void onAdRenderFailure(int code, String msg);

    void onAdShowFailure(int code, String msg);

    void onAdPlayFailure(int code, String msg);

    void onAdExposure();

    void onAdClick();

    void onAdClose();

    void onAdReward();

    void onAdVideoStart();

    void onAdVideoSkip();

    void onAdVideoPlayComplete();
}
