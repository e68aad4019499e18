/*
 * Adds shake and face-table gestures to a video list. With a video selected, a gesture pushes the
 * locally playing video to the remote player; when no push happens, it can bring playback back to
 * the phone at the remote position and stop the remote. Monitoring starts on view resume and stops
 * on view pause: each start registers a shake task and a face-table task with their handler
 * singletons, binds the shared gesture manager and adds a play-state listener. A successful push
 * records the local position and arms a one-shot seek that runs when the remote proxy reports
 * state 3. The handlers, push and bring-back steps and two support switches are protected, and
 * both switches return true here.
 */
package com.ralsadex.tcast.main.shortvideo.presenter;

import android.content.Context;

import com.ralsadex.tcast.R;
import com.ralsadex.tcast.main.shortvideo.VideoListPresenter;
import com.ralsadex.tcast.main.shortvideo.contract.ShakeableVideoListContract;
import com.ralsadex.tcast.main.shortvideo.contract.VideoListContract;
import com.ralsadex.tcast.main.video.CommonBean;
import com.ralsadex.tcast.middleware.tcast.framework.gesture.TCastGestureManager;
import com.ralsadex.tcast.middleware.tcast.framework.gesture.TCastGestureManagerImpl;
import com.ralsadex.tcast.middleware.tcast.lingxi.FaceTableHandler;
import com.ralsadex.tcast.middleware.tcast.lingxi.LingxiHelper;
import com.ralsadex.tcast.middleware.tcast.lingxi.ShakeHandler;
import com.ralsadex.tcast.middleware.tcast.lingxi.scheduler.DataRuleTask;
import com.ralsadex.tcast.middleware.tcast.lingxi.scheduler.RuleTask;
import com.ralsadex.tcast.middleware.tcast.utils.SensorUtil;
import com.ralsadex.tcast.middleware.tcast.utils.TCastSettings;
import com.ralsadex.tcastsdk.mediacontroller.TCLVideoPlayerProxy;

public class ShakeableVideoListPresenterV2
        extends VideoListPresenter
        implements ShakeableVideoListContract.Presenter {
    /**
     * Clicked video, read through getVideoData; onPlayPositionLeaveAndStopPlay and onRefresh null
     * it, and with the default getVideoData every gesture then does nothing.
     */
    protected CommonBean mCurrentWatchVideoData;
    private TCastGestureManager mGestureManager;

    private TCLVideoPlayerProxy.OnPlayListener mOnPlayListener;
    public static final int INVALID_PLAY_POSITION = -1;
    /**
     * Phone position captured at a successful push; only values above 0 trigger the remote seek.
     */
    private long mCurrentPlayPosition = INVALID_PLAY_POSITION;
    /**
     * Armed by a successful push, cleared once the seek has been issued.
     */
    private boolean isReadyToSeek = false;
    private ShakeableVideoListContract.View mView;
    /**
     * Created on the first monitor start and reused, so ShakeHandler cancels the same instance it
     * was given.
     */
    private RuleTask mShakePushTask;
    private DataRuleTask<Boolean> mFaceTablePushTask;

    public ShakeableVideoListPresenterV2(
            VideoListContract.View view,
            String defaultPlaylistId) {
        super(view, defaultPlaylistId);
    }

    /**
     * Only stores the view; no remote-change listener is registered by this presenter.
     */
    @Override
    public void onInit(ShakeableVideoListContract.View view) {
        mView = view;
    }

    private boolean tryToPush(CommonBean videoData, String videoTitle, String reason) {
        if (mView != null) {
            return cast(videoData, videoTitle, reason, mView.isLandScape());
        }
        return false;
    }

    private boolean isSupportGesture() {
        return TCastSettings.getInstance().isSupportShakeToPush();
    }

    private boolean isSupportLinxiFunction() {
        return LingxiHelper.getInstance().isSupportLingxiFunction();
    }

    /**
     * Drops the manager and view; with the view null, the gesture handlers and the device check do
     * nothing, and monitoring itself is stopped by onViewPause, not here.
     */
    @Override
    public void onRelease() {
        mGestureManager = null;
        mView = null;
    }

    @Override
    public void onViewResume() {
        tryToStartGestureMonitor();
    }

    /**
     * The play-state listener is removed here rather than in stopGestureMonitor, so it is not
     * registered while the view is paused.
     */
    @Override
    public void onViewPause() {
        stopGestureMonitor();
        TCLVideoPlayerProxy.getInstance().removePlayStateListener(mOnPlayListener);
    }

    /**
     * The recorded position and seek flag are left as they are on a new click.
     */
    @Override
    public void onItemClick(CommonBean videoData, int position) {
        super.onItemClick(videoData, position);
        mCurrentWatchVideoData = videoData;
    }

    /**
     * Needs the shake-to-push setting, Lingxi support and a shake sensor with a view context.
     * Tasks and listener are built once and registered again on every resume.
     */
    private void tryToStartGestureMonitor() {
        if (isSupportGesture() && isSupportLinxiFunction() && isDeviceSupportGesture()) {
            if (mGestureManager == null) {
                mGestureManager = TCastGestureManagerImpl.getInstance();
            }
            if (mShakePushTask == null) {
                mShakePushTask = new RuleTask() {
                    @Override
                    public boolean work() {
                        handleShake();
                        return false;
                    }
                };
                mShakePushTask.setRule(-1);
            }
            ShakeHandler.getInstance().requestTask(mShakePushTask);
            ShakeHandler.getInstance().bindGestureManger(mGestureManager);
            if (mFaceTablePushTask == null) {
                mFaceTablePushTask = new DataRuleTask<Boolean>() {
                    @Override
                    public boolean work(Boolean isFaceTable) {
                        handleFaceTable(isFaceTable);
                        return false;
                    }
                };
                mFaceTablePushTask.setRule(-1);
            }
            FaceTableHandler.getInstance().requestTask(mFaceTablePushTask);
            FaceTableHandler.getInstance().bindGestureManger(mGestureManager);
            // Monitoring starts only after both handlers hold their task and the manager is bound.
            mGestureManager.startMonitor();
            if (mOnPlayListener == null) {
                mOnPlayListener = new TCLVideoPlayerProxy.OnPlayListener() {

                    @Override
                    public void onPlayStateChanged(int oldState, int newState, String uri, String errorMessage) {
                        // One-shot seek after a push. Example: pushed at 20000, remote enters
                        // state 3, seekTo(20000) and the flag clears; a recorded 0 gives no seek
                        // and the flag stays set.
                        if (3 == newState &&
                                isReadyToSeek() && hasPlayPosition()) {
                            tryToSeek(mCurrentPlayPosition);
                            consumeReadyToSeek();
                        }
                    }

                    @Override
                    public void onCurrentPositionChanged(int currentPosition, int duration) {

                    }
                };
            }
            TCLVideoPlayerProxy.getInstance().addPlayStateListener(mOnPlayListener);
        }
    }

    /**
     * Tasks are cancelled only if they were created, while the face-table unbind runs every time.
     */
    private void stopGestureMonitor() {
        if (mShakePushTask != null) {
            ShakeHandler.getInstance().cancelTask(mShakePushTask);
            ShakeHandler.getInstance().unbindGestureManger();
        }
        if (mFaceTablePushTask != null) {
            FaceTableHandler.getInstance().cancelTask(mFaceTablePushTask);
        }
        FaceTableHandler.getInstance().unbindGestureManger();
        if (mGestureManager != null) {
            mGestureManager.stopMonitor();
        }
    }

    /**
     * Casts when the phone is playing. Otherwise, if supportShakeToPush allows and the remote is
     * playing, it brings playback back to the phone at the remote position; the hook gates only
     * that path, not the cast.
     */
    protected void handleShake() {
        if (mView != null) {
            String videoTitle = mView.getTitle();
            // Captured before the push so it is the phone's position when the shake fired.
            long currentPlayPosition = mView.getCurrentPlayPosition();
            boolean isLocalPlaying = mView.isLocalPlaying();
            // Taken from getVideoData, so an override changes what a shake pushes or brings back.
            CommonBean videoData = getVideoData();
            if (mView != null && videoData != null) {
                Context context = mView.getContext();
                if (context != null) {
                    String reason = context.getString(R.string.tcast_trigger_shake);
                    boolean payResult = tryToPushAndPauseLocal(
                            isLocalPlaying,
                            videoData,
                            videoTitle,
                            reason,
                            currentPlayPosition
                    );
                    if (!payResult) {
                        // The remote position is read before the checks. Example: phone paused,
                        // remote in state 3 at 30000, hook true, so the local view seeks to 30000
                        // and the remote stops.
                        long remotePlayPosition = getRemotePlayPosition();
                        if (supportShakeToPush() && isRemotePlaying()) {
                            tryToLocalStart(videoData, remotePlayPosition);
                        }
                    }
                }
            }
        }
    }

    protected CommonBean getVideoData() {
        return mCurrentWatchVideoData;
    }

    /**
     * Either direction needs a view and a video. false brings playback back only when
     * supportUpturnToStopRemote allows and the remote is playing.
     */
    protected void handleFaceTable(boolean isFaceTable) {
        CommonBean videoData = getVideoData();
        if (mView != null && videoData != null) {
            if (isFaceTable) {
                String videoTitle = mView.getTitle();
                long currentPlayPosition = mView.getCurrentPlayPosition();
                boolean isLocalPlaying = mView.isLocalPlaying();
                Context context = mView.getContext();
                if (context != null) {
                    String reason = context.getString(R.string.tcast_trigger_face_table);
                    // The result is ignored, so a failed face-table push has no fallback.
                    tryToPushAndPauseLocal(
                            isLocalPlaying,
                            videoData,
                            videoTitle,
                            reason,
                            currentPlayPosition
                    );
                }
            } else {
                if (supportUpturnToStopRemote() && isRemotePlaying()) {
                    tryToLocalStart(videoData, getRemotePlayPosition());
                }
            }
        }
    }

    /**
     * True only when the phone was playing, a video exists and cast succeeded; only then is the
     * seek armed and the position recorded.
     */
    protected boolean tryToPushAndPauseLocal(boolean isLocalPlaying, CommonBean videoData, String videoTitle, String reason, long currentPlayPosition) {
        boolean payResult;
        if (isLocalPlaying && videoData != null) {
            payResult = tryToPush(videoData, videoTitle, reason);
            if (payResult) {
                readyToSeek();
                recordPlayPosition(currentPlayPosition);
            }
        } else {
            payResult = false;
        }
        return payResult;
    }

    private void recordPlayPosition(long playPosition) {
        mCurrentPlayPosition = playPosition;
    }

    /**
     * Checks only the video, since callers check remote state 3 first; the local seek comes before
     * stopping the remote.
     */
    protected void tryToLocalStart(CommonBean videoData, long remotePlayPosition) {
        if (!isLeave(videoData)) {
            localStart(remotePlayPosition);
            stopRemotePlay();
        }
    }

    private void tryToSeek(long playPosition) {
        // The long position is narrowed to int.
        TCLVideoPlayerProxy.getInstance().seekTo((int) playPosition);
    }

    protected boolean isRemotePlaying() {
        // play state 3 means playing
        return 3 == TCLVideoPlayerProxy.getInstance().getPlayState();
    }

    protected void localStart(long seekTo) {
        if (mView != null) {
            mView.seekTo(seekTo);
        }
    }

    protected void stopRemotePlay() {
        TCLVideoPlayerProxy.getInstance().stop();
    }

    protected long getRemotePlayPosition() {
        return TCLVideoPlayerProxy.getInstance().getCurrentPosition();
    }

    private void readyToSeek() {
        isReadyToSeek = true;
    }

    private boolean isReadyToSeek() {
        return isReadyToSeek;
    }

    /**
     * 0 and INVALID_PLAY_POSITION both fail, so neither leads to a seek.
     */
    private boolean hasPlayPosition() {
        return 0L < mCurrentPlayPosition;
    }

    private void consumeReadyToSeek() {
        isReadyToSeek = false;
    }

    @Override
    public void onPlayPositionLeaveAndStopPlay(int playPosition) {
        super.onPlayPositionLeaveAndStopPlay(playPosition);
        mCurrentWatchVideoData = null;
    }

    @Override
    public void onRefresh() {
        mCurrentWatchVideoData = null;
    }

    /**
     * False without a view or context, so monitoring never starts before onInit or after
     * onRelease.
     */
    private boolean isDeviceSupportGesture() {
        if (mView != null && mView.getContext() != null) {
            return SensorUtil.isSupportShake();
        }
        return false;
    }

    /**
     * A null video counts as having left.
     */
    protected boolean isLeave(CommonBean videoData) {
        return videoData == null;
    }

    /**
     * When false, a shake can only push and never brings playback back.
     */
    protected boolean supportShakeToPush() {
        return true;
    }

    /**
     * When false, a face-table event with false does nothing.
     */
    protected boolean supportUpturnToStopRemote() {
        return true;
    }
}
