// Stand-in for the Lelink (hpplay) casting SDK's cast state listener (closed SDK, not served).
package cn.evvitra.ad.inland.support;

import com.hpplay.sdk.source.bean.CastBean;

public interface CastStateListener {
    void onStart(CastBean castBean);

    void onPause(CastBean castBean);

    void onStop(CastBean castBean);

    void onLoading(CastBean castBean);

    void onInfo(CastBean castBean, int what, int extra);

    void onInfo(CastBean castBean, int what, String extra);

    void onError(CastBean castBean, int what, int extra);

    void onCompletion(CastBean castBean, int reason);

    void onPositionUpdate(CastBean castBean, long position, long duration);

    void onSeekComplete(CastBean castBean, int result);

    void onVolumeChanged(CastBean castBean, float volume);
}
