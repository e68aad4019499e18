/*
 * Callback that VideoPlayManager calls with the player's ready flag, playback state and the
 * VideoBean it was playing.
 */
package com.ralsadex.tcast.middleware.tcast.media;

import com.ralsadex.tcast.middleware.tcast.media.bean.VideoBean;

public interface OnPlayerStateChangedListener {
    void onPlayerStateChanged(boolean playWhenReady, int playbackState, VideoBean bean);
}
