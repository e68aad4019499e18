/*
 * Bidding-result listener given to the Baidu response when a splash loss is reported; it ignores
 * every result.
 */
package cn.evvitra.ad.inland.baidu;

import com.baidu.mobads.sdk.api.BiddingListener;

import java.util.HashMap;

public final class SplashBiddingCallback implements BiddingListener {
    @Override
    public void onBiddingResult(boolean isWinBidding, String impId, HashMap<String, Object> extra) {
    }
}
