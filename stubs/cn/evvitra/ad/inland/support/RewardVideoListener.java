// Stand-in for a type of the FL SaaS ad SDK (closed, not served) under the name the app gives it in this package:
// only the members the QC adapters call.
package cn.evvitra.ad.inland.support;

public interface RewardVideoListener {
    void onVideoPrepared();

    void onAdFailed(ErrorResult errorResult);

    void onAdShow();

    void onAdClick(String clickPoint);

    void onVideoReward(double rewardAmount);

    void onVideoCompleted();

    void onSkipVideo();

    void onAdClose();
}
