/*
 * Implements Player on a local VideoView. playMedia sets the file path only while the view is
 * visible, and the prepared callback then calls play(), so playback starts by itself once the
 * media is ready. Completion sets state 2 and calls onCompleted instead of onStateChanged.
 */
package unnamed;

import android.media.MediaPlayer;
import android.widget.VideoView;

import com.ralsadex.tcast.model.TCastLocalMedia;

public class VideoViewPlayer implements Player {

    private static final String TAG = TagLogger.tagFor(VideoViewPlayer.class);
    private VideoView videoView;
    private int state = 0;
    private PlayerListener listener;

    public VideoViewPlayer(VideoView videoView) {
        this.videoView = videoView;
        this.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                play();
            }
        });
        this.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                TagLogger.logInfo(TAG, "complete");
                // Leaves state at 2, the paused value, so a later play() restarts through start().
                state = 2;
                if(listener != null) {
                    listener.onCompleted();
                }
            }
        });
    }

    @Override
    public void playMedia(TCastLocalMedia media) {
        state = 6;
        // 0 is View.VISIBLE. A hidden or gone view gets no new path, yet state 6 and the listener
        // calls still happen.
        if(videoView != null && videoView.getVisibility() == 0) {
            videoView.setVideoPath(media.getFilePath());
        }
        if(listener != null) {
            listener.onMediaChanged(media);
            listener.onStateChanged(state);
        }
    }

    @Override
    public void play() {
        state = 3;
        applyPlayState();
    }

    @Override
    public void pause() {
        state = 2;
        applyPlayState();
    }

    @Override
    public void seekTo(int progress) {
        if(videoView != null) {
            videoView.seekTo(progress);
        }
    }

    @Override
    public int getState() {
        return state;
    }

    @Override
    public int getDuration() {
        return videoView.getDuration();
    }

    @Override
    public int getBufferPercentage() {
        return videoView.getBufferPercentage();
    }

    @Override
    public int getCurrentPosition() {
        return videoView.getCurrentPosition();
    }

    @Override
    public void setListener(PlayerListener playerListener) {
        this.listener = playerListener;
    }

    @Override
    public void stop(boolean callback) {
        // Does nothing to the view; when callback is true it only reports the current, unchanged
        // state.
        if(callback) {
            if(this.listener != null) {
                this.listener.onStateChanged(this.state);
            }
        }
    }

    private void applyPlayState() {
        TagLogger.logInfo(TAG, "handlePlayState");
        if(this.videoView != null) {
            // The isPlaying checks mean start and pause are sent only when they change something,
            // and the listener is notified only when a view exists.
            if(state == 3 && !videoView.isPlaying()) {
                videoView.start();
            } else if(state == 2 && videoView.isPlaying()) {
                videoView.pause();
            }
            if(listener != null) {
                listener.onStateChanged(state);
            }
        }
    }
}
