/*
 * Relays video playback events from the loaded ad to the adapter's native video listener, one
 * method per event with the same name. Each forward is skipped when that listener is null. Any
 * exception is reported through the SDK manager instead of reaching the SDK's caller. Retry clicks
 * are only logged and not forwarded.
 */
package cn.evvitra.ad.inland.csdraw;

import cn.evvitra.ad.inland.base.util.init.EvvitraSDkManager;
import cn.evvitra.ad.inland.base.util.log.LogEvvitra;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

/**
 * 穿山甲 信息流模版视频广告监听
 */
public final class CsDrawVideoListener implements TTNativeExpressAd.ExpressVideoAdListener {
    /**
     * The adapter's video listener is read at each event, so a listener set after the ad loaded
     * still receives later events.
     */
    public final CsDrawAdAdapter adapter;

    public CsDrawVideoListener(CsDrawAdAdapter adv) {
        this.adapter = adv;
    }

    /**
     * 点击重试回调
     */
    @Override
    public void onClickRetry() {
        // The retry click ends here; no listener hears of it.
        if (LogEvvitra.isSdkOpenLog) {
            LogEvvitra.e("EvvitraCsDraw onClickRetry");
        }
    }

    @Override
    public void onProgressUpdate(long current, long duration) {
        try {
            if (LogEvvitra.isSdkOpenLog) {
                LogEvvitra.e("EvvitraCsDraw onVideoAdContinuePlay");
            }
            if (adapter.evvitraNativesAdVideoListener != null) {
                // Position and duration arrive as long and are narrowed to int; a value within int
                // range, such as 15000, passes unchanged.
                adapter.evvitraNativesAdVideoListener.onProgressUpdate((int) current, (int) duration);
            }
        } catch (Throwable t) {
            EvvitraSDkManager.getInstance().upLoadCatchException(t);
        }
    }

    /**
     * 视频播放完成回调
     */
    @Override
    public void onVideoAdComplete() {
        try {
            if (LogEvvitra.isSdkOpenLog) {
                LogEvvitra.e("EvvitraCsDraw onVideoAdComplete");
            }
            if (adapter.evvitraNativesAdVideoListener != null) {
                adapter.evvitraNativesAdVideoListener.onVideoAdComplete();
            }
        } catch (Throwable t) {
            EvvitraSDkManager.getInstance().upLoadCatchException(t);
        }
    }

    @Override
    public void onVideoAdContinuePlay() {
        try {
            if (LogEvvitra.isSdkOpenLog) {
                LogEvvitra.e("EvvitraCsDraw onVideoAdContinuePlay");
            }
            if (adapter.evvitraNativesAdVideoListener != null) {
                // Resuming after a pause is relayed as its own event, separate from the first
                // start.
                adapter.evvitraNativesAdVideoListener.onVideoAdContinuePlay();
            }
        } catch (Throwable t) {
            EvvitraSDkManager.getInstance().upLoadCatchException(t);
        }
    }

    @Override
    public void onVideoAdPaused() {
        try {
            if (LogEvvitra.isSdkOpenLog) {
                LogEvvitra.e("EvvitraCsDraw onVideoAdPaused");
            }
            if (adapter.evvitraNativesAdVideoListener != null) {
                adapter.evvitraNativesAdVideoListener.onVideoAdPaused();
            }
        } catch (Throwable t) {
            EvvitraSDkManager.getInstance().upLoadCatchException(t);
        }
    }

    @Override
    public void onVideoAdStartPlay() {
        try {
            if (LogEvvitra.isSdkOpenLog) {
                LogEvvitra.e("EvvitraCsDraw onVideoAdStartPlay");
            }
            if (adapter.evvitraNativesAdVideoListener != null) {
                // The start of play is forwarded with no arguments, separately from the video load
                // event below.
                adapter.evvitraNativesAdVideoListener.onVideoAdStartPlay();
            }
        } catch (Throwable t) {
            EvvitraSDkManager.getInstance().upLoadCatchException(t);
        }
    }

    @Override
    public void onVideoError(int code, int extra) {
        try {
            if (LogEvvitra.isSdkOpenLog) {
                LogEvvitra.e("EvvitraCsDraw onVideoPlayError");
            }
            if (adapter.evvitraNativesAdVideoListener != null) {
                // Both the error code and the extra value from the SDK are forwarded as given.
                adapter.evvitraNativesAdVideoListener.onVideoError(code, extra);
            }
        } catch (Throwable t) {
            EvvitraSDkManager.getInstance().upLoadCatchException(t);
        }
    }

    @Override
    public void onVideoLoad() {
        try {
            if (LogEvvitra.isSdkOpenLog) {
                LogEvvitra.e("EvvitraCsDraw onVideoLoad");
            }
            if (adapter.evvitraNativesAdVideoListener != null) {
                // Load of the video is its own event and is not tied to the start of play.
                adapter.evvitraNativesAdVideoListener.onVideoLoad();
            }
        } catch (Throwable t) {
            EvvitraSDkManager.getInstance().upLoadCatchException(t);
        }
    }

}
