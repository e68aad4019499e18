/*
 * Factory that creates a new Android PlaybackErrorEvent.Builder on every newBuilder() call.
 */
package cn.evvitra.ad.inland.support;

import android.media.metrics.PlaybackErrorEvent;

public abstract class PlaybackErrorBuilders {
    public PlaybackErrorBuilders() {
    }

    public static PlaybackErrorEvent.Builder newBuilder() {
        return new PlaybackErrorEvent.Builder();
    }
}
