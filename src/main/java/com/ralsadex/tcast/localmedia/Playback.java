package com.ralsadex.tcast.localmedia;

import com.ralsadex.tcast.model.TCastLocalMedia;

/**
 * Interface representing either local or remote playback.
 */
public interface Playback {

    /**
     * Type tags for telling local playback from remote playback apart.
     */
    int TYPE_LOCAL = 1;
    int TYPE_REMOTE = 2;

    /**
     * Start/setup the playback.
     * Resources/listeners would be allocated by implementations.
     */
    void playMedia(TCastLocalMedia media);

    /**
     * Resume/continue the playback
     */
    void play();

    /**
     * Pause the playback. Once a playback is paused, it can be resumed by
     * calling to {@link #play()}. Calling pause does not fully release the playback, only
     * stops it temporarily.
     */
    void pause();

    /**
     * Stop the playback. All resources can be de-allocated by implementations here.
     *
     * @param notifyListeners if true and a callback has been set by setCallback,
     *                        the player is stopped and implementations may call
     *                        callback.onPlaybackStateChanged after changing the state.
     */
    void stop(boolean notifyListeners);

    /**
     * Seek to the given position
     *
     * @param position position to seek to
     */
    void seekTo(int position);

    /**
     * @return the current playback state
     */
    int getState();

    /**
     * The shown remote implementations pass this straight through from their player proxy.
     */
    int getDuration();

    int getBufferPosition();

    int getCurrentPosition();

    /**
     * Only one callback is held, and a new one replaces the old. The shown implementations check
     * it for null before each use, so null is allowed.
     */
    void setCallback(Callback callback);

    /**
     * Implementations also call these from the player SDK's listener, not only from the caller's
     * own calls.
     */
    interface Callback {
        /**
         * On current music completed.
         */
        void onCompletion();

        /**
         * on Playback status changed
         * Implementations can use this callback to update playback state on the session.
         */
        void onPlaybackStateChanged(int state);

        /**
         * @param error to be added to the PlaybackState
         */
        void onError(String error);

        /**
         * @param media being currently played
         */
        void onMediaMetadataChanged(TCastLocalMedia media);
    }
}
