/*
 * Adapts the shared CastController instance to the Player interface for video, following the audio
 * player's state handling but without playlists. playMedia sends a VideoInfo built from the
 * media's URL and title. play and pause set state and send resume or pause to the controller.
 * Controller state callbacks are mapped into the same state numbers and passed to the listener
 * without sending any command back.
 */
package unnamed;

import com.ralsadex.tcast.model.TCastLocalMedia;
import com.ralsadex.tcastsdk.mediacontroller.bean.VideoInfo;

public class VideoPlayer implements Player {
    private static final String TAG = TagLogger.tagFor(VideoPlayer.class);
    private CastController player;
    private int state;
    private PlayerListener listener;

    public VideoPlayer() {
        this.state = 0;
        this.player = CastController.getInstance();
        this.player.setOnPlayListener(new CastController.VideoPlayListener() {
            @Override
            public void onPlayInfo(int code, int value) {
            }

            @Override
            public void onPlayStateChanged(int code, int playState) {
                TagLogger.logInfo(VideoPlayer.TAG, "onPlayStateChanged:" + playState);
                // Same mapping as the audio player: -1 gives 0, 1 and 11 give 1, 2 gives 6, 3
                // gives 3 and 4 gives 2; any other code keeps the current state.
                switch(playState) {
                    case -1:
                        state = 0;
                        break;
                    case 1:
                        state = 1;
                        break;
                    case 2:
                        state = 6;
                        break;
                    case 3:
                        state = 3;
                        break;
                    case 4:
                        state = 2;
                        break;
                    case 11:
                        state = 1;
                }

                applyState(false);
            }
        });
    }

    public void playMedia(TCastLocalMedia media) {
        if (media != null) {
            VideoInfo videoInfo = new VideoInfo();
            videoInfo.setUrl(media.getUrl());
            videoInfo.setTitle(media.getTitle());
            this.player.play(videoInfo);
            TagLogger.logInfo(TAG, "playMedia");
            this.state = 6;
            if (this.listener != null) {
                this.listener.onMediaChanged(media);
                this.listener.onStateChanged(this.state);
            }
        } else {
            // A null media sends nothing to the controller and sets state 7, the only place this
            // class uses that value; the listener is still notified.
            this.state = 7;
            if (this.listener != null) {
                this.listener.onStateChanged(this.state);
            }
        }

    }

    public void play() {
        this.state = 3;
        this.applyState(true);
    }

    public void pause() {
        this.state = 2;
        this.applyState(true);
    }

    /**
     * Sets state 1 without notifying the listener. The controller's stop is sent only when
     * callback is true and a listener is set, while reset always runs.
     */
    public void stop(boolean callback) {
        this.state = 1;
        if (callback) {
            if (this.listener != null) {
                this.player.stop();
            }
        }
        this.player.reset();
    }

    public void seekTo(int position) {
        this.player.seekTo(position);
    }

    public int getState() {
        return this.state;
    }

    public int getDuration() {
        return this.player.getDuration();
    }

    public int getBufferPercentage() {
        // Fixed at 100 rather than asked of the controller.
        return 100;
    }

    public int getCurrentPosition() {
        return this.player.getCurrentPosition();
    }

    public void setListener(PlayerListener playerListener) {
        this.listener = playerListener;
    }

    /**
     * State 3 sends resume and state 2 sends pause, only when sendCommand is true; the listener is
     * notified in every case.
     */
    private void applyState(boolean sendCommand) {
        if(sendCommand) {
            if(this.state == 3) {
                this.player.resume();
            } else if (this.state == 2) {
                this.player.pause();
            }
        }

        if(this.listener != null) {
            this.listener.onStateChanged(this.state);
        }

    }

    public boolean isPlaying() {
        return this.player != null?this.player.isPlaying():false;
    }
}
