package com.ralsadex.tcast.main.player;

import android.content.Context;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.widget.BaseVideoView;
import com.ralsadex.ff.component.utils.common.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * The one inline video player of the lists: one video view moved into whichever item container
 * plays, with its state (playerbase numbering: 3 started, 4 paused, 5 stopped, 6 completed), the
 * controls' configuration and their group values.
 */
public class ListPlayer {
    public static final int STATE_IDLE = 0;
    public static final int STATE_STARTED = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_STOPPED = 5;
    public static final int STATE_PLAYBACK_COMPLETE = 6;

    private static volatile ListPlayer sInstance;

    private BaseVideoView mVideoView;
    private int mState = STATE_IDLE;
    private int mReceiverConfigState;
    private final Map<String, Object> mGroupValues = new HashMap<>();
    private OnHandleListener mOnHandleListener;

    private ListPlayer() {
    }

    public static ListPlayer get() {
        if (sInstance == null) {
            synchronized (ListPlayer.class) {
                if (sInstance == null) {
                    sInstance = new ListPlayer();
                }
            }
        }
        return sInstance;
    }

    private BaseVideoView videoView() {
        if (mVideoView == null) {
            mVideoView = new BaseVideoView(Utils.getApp());
        }
        return mVideoView;
    }

    public void attachContainer(ViewGroup container) {
        attachContainer(container, true);
    }

    /** Moves the video view into container (updateRender: the render view is rebuilt; here it is kept). */
    public void attachContainer(ViewGroup container, boolean updateRender) {
        BaseVideoView view = videoView();
        ViewParent parent = view.getParent();
        if (parent == container) {
            return;
        }
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Which set of controls the player shows (2 list item, 4 full screen, ...). */
    public void setReceiverConfigState(Context context, int state) {
        mReceiverConfigState = state;
    }

    public void updateGroupValue(String key, Object value) {
        mGroupValues.put(key, value);
    }

    public void setOnHandleListener(OnHandleListener listener) {
        mOnHandleListener = listener;
    }

    public void play(DataSource dataSource) {
        videoView().setDataSource(dataSource);
        videoView().start();
        mState = STATE_STARTED;
    }

    public void rePlay(int msc) {
        videoView().rePlay(msc);
        mState = STATE_STARTED;
    }

    public void pause() {
        if (mVideoView != null) {
            mVideoView.pause();
            mState = STATE_PAUSED;
        }
    }

    public void stop() {
        if (mVideoView != null) {
            mVideoView.stop();
            mState = STATE_STOPPED;
        }
    }

    public int getState() {
        return mState;
    }

    public boolean isInPlaybackState() {
        return mState == STATE_STARTED || mState == STATE_PAUSED;
    }

    public long getCurrentPosition() {
        return mVideoView == null ? 0 : mVideoView.getCurrentPosition();
    }
}
