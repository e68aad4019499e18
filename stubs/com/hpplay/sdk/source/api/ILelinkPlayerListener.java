// Stand-in for the Lelink (hpplay) casting SDK's ILelinkPlayerListener (closed SDK, not served): the
// older form of the state listener of a cast or mirror session.
package com.hpplay.sdk.source.api;

public interface ILelinkPlayerListener {
    void onLoading();

    void onStart();

    void onPause();

    void onCompletion();

    void onStop();

    void onSeekComplete(int position);

    void onInfo(int what, int extra);

    void onError(int what, int extra);

    void onVolumeChanged(float percent);

    void onPositionUpdate(long duration, long position);
}
