// Stand-in for the Lelink (hpplay) casting SDK's INewPlayerListener (closed SDK, not served):
// state of a cast or mirror session.
package com.hpplay.sdk.source.api;

import com.hpplay.sdk.source.bean.CastBean;

public interface INewPlayerListener {
    void onStart(CastBean castBean);

    void onPause(CastBean castBean);

    void onCompletion(CastBean castBean, int type);

    void onStop(CastBean castBean);

    void onSeekComplete(CastBean castBean, int position);

    void onInfo(CastBean castBean, int what, int extra);

    void onInfo(CastBean castBean, int what, String data);

    void onError(CastBean castBean, int what, int extra);

    void onVolumeChanged(CastBean castBean, float percent);

    void onPositionUpdate(CastBean castBean, long duration, long position);

    void onLoading(CastBean castBean);
}
