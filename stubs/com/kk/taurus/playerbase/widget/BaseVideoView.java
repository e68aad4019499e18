// Stand-in for playerbase (com.kk.taurus.playerbase, JCenter only, not served here):
// a video view that hands playback on to android.media.MediaPlayer over a SurfaceView.
package com.kk.taurus.playerbase.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.render.AspectRatio;

import java.io.IOException;

public class BaseVideoView extends FrameLayout {
    private static final String TAG = "BaseVideoView";

    private final SurfaceView surfaceView;
    private MediaPlayer player;
    private DataSource dataSource;
    private AspectRatio aspectRatio = AspectRatio.AspectRatio_FIT_PARENT;
    private boolean looping;
    private boolean prepared;
    private int startPosition;
    private SurfaceHolder holder;

    public BaseVideoView(Context context) {
        this(context, null);
    }

    public BaseVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder h) {
                holder = h;
                if (player != null) {
                    player.setDisplay(h);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder h, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder h) {
                holder = null;
                if (player != null) {
                    player.setDisplay(null);
                }
            }
        });
    }

    public void setDataSource(DataSource dataSource) {
        this.dataSource = dataSource;
        open(0);
    }

    public void setAspectRatio(AspectRatio aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public AspectRatio getAspectRatio() {
        return aspectRatio;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
        if (player != null) {
            player.setLooping(looping);
        }
    }

    private void open(int position) {
        release();
        if (dataSource == null) {
            return;
        }
        startPosition = position;
        player = new MediaPlayer();
        player.setLooping(looping);
        player.setOnPreparedListener(mp -> {
            prepared = true;
            if (startPosition > 0) {
                mp.seekTo(startPosition);
            }
            mp.start();
        });
        player.setOnErrorListener((mp, what, extra) -> {
            Log.w(TAG, "play error " + what + "/" + extra);
            return true;
        });
        if (holder != null) {
            player.setDisplay(holder);
        }
        try {
            if (dataSource.getRawId() != -1) {
                player.setDataSource(getContext(), Uri.parse("android.resource://"
                        + getContext().getPackageName() + "/" + dataSource.getRawId()));
            } else {
                player.setDataSource(getContext(), Uri.parse(dataSource.getData()));
            }
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "cannot open " + dataSource.getData(), e);
            release();
        }
    }

    public boolean isPlaying() {
        return player != null && prepared && player.isPlaying();
    }

    public void start() {
        if (player != null && prepared) {
            player.start();
        } else {
            open(0);
        }
    }

    public void pause() {
        if (isPlaying()) {
            player.pause();
        }
    }

    public void resume() {
        if (player != null && prepared && !player.isPlaying()) {
            player.start();
        }
    }

    public void seekTo(int msc) {
        if (player != null && prepared) {
            player.seekTo(msc);
        }
    }

    public void stop() {
        if (player != null && prepared) {
            player.stop();
        }
        release();
    }

    public void rePlay(int msc) {
        open(msc);
    }

    public int getCurrentPosition() {
        return player != null && prepared ? player.getCurrentPosition() : 0;
    }

    public int getDuration() {
        return player != null && prepared ? player.getDuration() : 0;
    }

    public void stopPlayback() {
        release();
    }

    private void release() {
        prepared = false;
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
