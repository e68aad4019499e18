package cn.evvitra.ad.inland.base.natives;

/**
 * Play events of a native video ad.
 */
public interface EvvitraNativesAdVideoListener {

    void onVideoLoad();

    void onVideoError(int code, int extra);

    void onAdVideoPlayError(String msg);

    void onVideoAdStartPlay();

    void onVideoAdPaused();

    void onVideoAdContinuePlay();

    void onVideoAdComplete();

    void onProgressUpdate(int current, int duration);
}
