/*
 * Common contract for the audio, cast-video and VideoView players: load media, control playback,
 * query position, and report an integer state, media changes and completion to one PlayerListener.
 */
package unnamed;

import com.ralsadex.tcast.model.TCastLocalMedia;

public interface Player {
    void playMedia(TCastLocalMedia media);

    void play();

    void pause();

    void stop(boolean callback);

    void seekTo(int position);

    int getState();

    int getDuration();

    int getBufferPercentage();

    int getCurrentPosition();

    void setListener(PlayerListener listener);

    public static abstract interface PlayerListener {
        void onStateChanged(int state);

        void onCompleted();

        void onMediaChanged(TCastLocalMedia media);
    }
}
