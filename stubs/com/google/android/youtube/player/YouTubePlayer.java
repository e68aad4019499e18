// Stand-in for the YouTube Android Player API (not served by any registry here): a player, plain
// stand-in. The player runs in the YouTube app's service, which this device lacks, so no provider
// ever hands out a YouTubePlayer; only the members that the code calls are declared.
package com.google.android.youtube.player;

public interface YouTubePlayer {

    void cueVideo(String videoId);

    void setShowFullscreenButton(boolean show);

    void release();

    /** Something that can set up a player: YouTubePlayerFragment. */
    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    /** Told once whether setting up the player worked. */
    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }
}
