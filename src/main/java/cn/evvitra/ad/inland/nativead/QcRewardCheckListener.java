/*
 * Receives the reward-check result string from the video ad library and only logs that the
 * callback arrived, ignoring the result.
 */
package cn.evvitra.ad.inland.nativead;

import cn.evvitra.ad.inland.base.util.log.LogEvvitra;
import cn.evvitra.ad.inland.support.VideoCheckRewardListener;

public final class QcRewardCheckListener implements VideoCheckRewardListener {
    public final void onVideoCheckReward(String rewardResult) {
        LogEvvitra.e("EvvitraQCRewardVideo onVideoCheckReward");
    }
}
