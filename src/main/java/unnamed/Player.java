package unnamed;

import com.ralsadex.tcast.model.TCastLocalMedia;

/**
 * Common controls for local and cast playback. State changes are reported as ints through
 * PlayerListener.onStateChanged.
 */
public interface Player {
    void playMedia(TCastLocalMedia paramDlnaPlayMedia);

    void play();

    void pause();

    /**
     * What the flag controls differs per implementation.
     */
    void stop(boolean paramBoolean);

    void seekTo(int paramInt);

    int getState();

    int getDuration();

    int getBufferPercentage();

    int getCurrentPosition();

    void setListener(PlayerListener paramMediaPlayerListener);

    public static abstract interface PlayerListener {
        void onStateChanged(int paramInt);

        void onCompleted();

        void onMediaChanged(TCastLocalMedia paramDlnaPlayMedia);
    }
}
