/*
 * Plays a video path onto a SurfaceView with MediaPlayer and optionally keeps a SeekBar in step
 * with the playback position. play(path) prepares the player only once the surface is valid;
 * otherwise surfaceCreated starts it later with the same path. Preparation is asynchronous:
 * onPrepared seeks to any saved position and calls play(), which starts the player and begins a 50
 * ms refresh loop on the main looper that updates the bar. mState is shared by these callbacks,
 * and surfaceDestroyed pauses, saving the position, so a recreated surface resumes from there.
 * Without a SurfaceView nothing is ever prepared.
 */
package com.ralsadex.tvbacksdk.component.video;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.SeekBar;

import java.io.IOException;

public class SharedVideoPlayer implements SurfaceHolder.Callback {

    private EventHandler mHandler;
    private SurfaceHolder mSurfaceHolder;
    private SeekBar mSeekBar;
    private MediaPlayer mMediaPlayer;
    private String mVideoPath;
    private boolean isLoop;
    /**
     * Playback position in milliseconds, saved by handlePlayState on pause and used by onPrepared;
     * play(path) resets it to 0 so a new video starts at the beginning.
     */
    private int mPosition;
    /**
     * Starts at 0, the same as STAT_PAUSE, so a surface created before any play call still passes
     * the check in surfaceCreated.
     */
    private int mState = 0;
    private final static int STAT_PAUSE = 0;
    private final static int STAT_PLAY = 1;
    private final static int STAT_STOP = -1;
    private final static int REFRESH_SEEK_BAR = 0;

    public SharedVideoPlayer() {
        this(null, null);
    }

    public SharedVideoPlayer(SurfaceView surfaceView) {
        this(null, surfaceView);
    }

    public SharedVideoPlayer(SeekBar seekBar, SurfaceView surfaceView) {
        mMediaPlayer = new MediaPlayer();
        mSurfaceHolder = surfaceView != null ? surfaceView.getHolder() : null;
        mSeekBar = seekBar;
        // Bound to the main looper so seek bar updates run on the UI thread, whichever thread
        // built the player.
        mHandler = new EventHandler(Looper.getMainLooper());
        init();
    }

    private void init() {

        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        if (mSurfaceHolder != null) {
            // Only registered when a holder exists, so with no SurfaceView neither surfaceCreated
            // nor playVideo gets past its guards and nothing is prepared.
            mSurfaceHolder.addCallback(this);
        }

        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (mPosition > 0) {
                    // Example: paused at 12000 ms when the surface was destroyed, then the surface
                    // comes back, the path is prepared again and playback resumes at 12000 ms.
                    mp.seekTo(mPosition);
                }
                play();
            }
        });

        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {

                if (mSeekBar != null) {
                    // Sets progress to the duration so the bar shows full at the end, since the
                    // refresh loop stops updating once isPlaying is false.
                    mSeekBar.setProgress(mp.getDuration());
                }

                if (isLoop) {
                    // start() on a completed player restarts it from the beginning.
                    mMediaPlayer.start();
                }
            }
        });


        if (mSeekBar != null) {
            mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {


                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // Progress is treated as milliseconds because the refresh loop sets the bar's
                    // max to the duration in milliseconds.
                    mMediaPlayer.seekTo(seekBar.getProgress());
                }
            });

        }
    }

    public void setLoop(boolean loop) {
        isLoop = loop;
    }


    public void play(String videoPath) {
        mPosition = 0;
        mVideoPath = videoPath;
        playVideo();
    }


    private void playVideo() {

        // State is set before the guards, so it reads as playing even when a missing path or
        // surface stops the preparation; surfaceCreated later relies on this to try again.
        mState = STAT_PLAY;

        if (mMediaPlayer == null) {
            return;
        }

        if (TextUtils.isEmpty(mVideoPath)) {
            return;
        }

        if (mSurfaceHolder == null) {
            return;
        }

        if (!mSurfaceHolder.getSurface().isValid()) {
            return;
        }

        mMediaPlayer.setDisplay(mSurfaceHolder);
        // reset returns the player to its idle state, the only state in which setDataSource is
        // allowed, so the same player can load a path again.
        mMediaPlayer.reset();
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        try {
            mMediaPlayer.setDataSource(mVideoPath);
            // Returns at once; playback continues in onPrepared, which calls play().
            mMediaPlayer.prepareAsync();
        } catch (IOException | IllegalStateException e) {
            e.printStackTrace();
        }

    }


    public void play() {
        mState = STAT_PLAY;
        handlePlayState();
        mHandler.sendEmptyMessage(REFRESH_SEEK_BAR);
    }

    private void handlePlayState() {

        try {
            if (mMediaPlayer != null) {

                // The isPlaying checks keep this from starting twice or pausing twice; on pause
                // the position is saved first so a later prepare can seek back to it.
                if (mState == STAT_PLAY && !mMediaPlayer.isPlaying()) {
                    mMediaPlayer.start();
                } else if (mState == STAT_PAUSE && mMediaPlayer.isPlaying()) {
                    mPosition = mMediaPlayer.getCurrentPosition();
                    mMediaPlayer.pause();
                }
            }
        } catch (IllegalStateException e) {
            Log.e("TVBackSDK", "handlePlayState error state:" + mState);
        }
    }

    public void pause() {
        mState = STAT_PAUSE;
        // Stops the refresh loop before pausing so the bar freezes at the paused position.
        mHandler.removeMessages(REFRESH_SEEK_BAR);
        handlePlayState();
    }

    public void release() {
        mHandler.removeMessages(REFRESH_SEEK_BAR);
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            // After release the field is null, which the null checks in playVideo,
            // handlePlayState, surfaceCreated and the refresh loop rely on.
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }


    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {

        // Runs after surfaceDestroyed has paused playback, or when play was requested before the
        // surface existed. It takes the new holder and prepares the same path again.
        if (mState != STAT_STOP && mMediaPlayer != null) {
            mSurfaceHolder = surfaceHolder;
            playVideo();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // Pausing here saves the position and stops the refresh loop; the state becomes pause, not
        // stop, so surfaceCreated prepares the video again.
        pause();
    }

    private class EventHandler extends Handler {

        EventHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REFRESH_SEEK_BAR:
                    if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {

                        int position = mMediaPlayer.getCurrentPosition();
                        int duration = mMediaPlayer.getDuration();
                        if (mSeekBar != null) {
                            // Max is set on every tick because getDuration is only known once the
                            // player has been prepared.
                            mSeekBar.setMax(duration);
                            mSeekBar.setProgress(position);
                        }
                    }
                    // Reschedules itself whether or not the player is playing, so the loop runs
                    // every 50 ms until pause or release removes the message.
                    sendEmptyMessageDelayed(REFRESH_SEEK_BAR, 50);
                    break;
            }
        }
    }
}
