/*
 * Receives video playback events from the interstitial SDK object and only writes them to the log
 * when LogEvvitra.isSdkOpenLog is set; it keeps no state and sends nothing to any adapter
 * listener. Each entry uses the same EvvitraGdInterstitial prefix as the adapter, so video events
 * interleave with its load and show logs.
 */
package cn.evvitra.ad.inland.gdt;

import cn.evvitra.ad.inland.base.util.log.LogEvvitra;

import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

public final class VideoMediaListener implements UnifiedInterstitialMediaListener {
    @Override
    public void onVideoInit() {
        if(LogEvvitra.isSdkOpenLog) {
            LogEvvitra.e("EvvitraGdInterstitial onVideoInit");
        }
    }

    @Override
    public void onVideoLoading() {
        if(LogEvvitra.isSdkOpenLog) {
            LogEvvitra.e("EvvitraGdInterstitial onVideoLoading");
        }
    }

    @Override
    public void onVideoReady(long duration) {
        // The duration is logged exactly as the SDK passes it, without unit conversion.
        if(LogEvvitra.isSdkOpenLog) {
            LogEvvitra.e("EvvitraGdInterstitial onVideoReady l="+duration);
        }
    }

    @Override
    public void onVideoStart() {
        if(LogEvvitra.isSdkOpenLog) {
            LogEvvitra.e("EvvitraGdInterstitial onVideoStart");
        }
    }

    @Override
    public void onVideoPause() {
        if(LogEvvitra.isSdkOpenLog) {
            LogEvvitra.e("EvvitraGdInterstitial onVideoPause");
        }
    }

    @Override
    public void onVideoComplete() {
        if(LogEvvitra.isSdkOpenLog) {
            LogEvvitra.e("EvvitraGdInterstitial onVideoComplete");
        }
    }

    @Override
    public void onVideoError(AdError adError) {
        // A null error is skipped entirely, so it produces no log entry even when logging is
        // enabled.
        if(null != adError) {
            if(LogEvvitra.isSdkOpenLog) {
                LogEvvitra.e("EvvitraGdInterstitial onVideoError getErrorCode="+adError.getErrorCode()+" getErrorMsg="+adError.getErrorMsg());
            }
        }
    }

    @Override
    public void onVideoPageOpen() {
        if(LogEvvitra.isSdkOpenLog) {
            LogEvvitra.e("EvvitraGdInterstitial onVideoPageOpen");
        }
    }

    @Override
    public void onVideoPageClose() {
        if(LogEvvitra.isSdkOpenLog) {
            LogEvvitra.e("EvvitraGdInterstitial onVideoPageClose");
        }
    }
}
