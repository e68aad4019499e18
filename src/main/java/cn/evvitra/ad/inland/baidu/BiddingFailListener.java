/*
 * Passed to SplashAd.biddingFail by BaiduSplashAd.notifyFailPrice; it ignores the result, message
 * and extras.
 */
package cn.evvitra.ad.inland.baidu;

import com.baidu.mobads.sdk.api.BiddingListener;

import java.util.HashMap;

public final class BiddingFailListener implements BiddingListener {
    @Override
    public void onBiddingResult(boolean success, String msg, HashMap<String, Object> extra) {

    }
}
