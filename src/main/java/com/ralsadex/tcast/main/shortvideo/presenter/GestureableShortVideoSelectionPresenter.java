/*
 * Turns gestures into cast moves on the short-video selection page. A shake, or a face-table event
 * with true, pushes the locally playing video to the remote player. A shake that cannot push, or a
 * face-table event with false, brings playback back to the phone at the remote position and stops
 * the remote. Monitoring follows the page's selection, visibility and pause/resume callbacks: each
 * start registers a shake task and a face-table task with their handler singletons, binds the
 * shared gesture manager and adds a play-state listener. A successful push records the local
 * position and arms a one-shot seek that runs when the remote proxy reports state 3; the last
 * clicked video is the shared state every gesture acts on.
 */
package com.ralsadex.tcast.main.shortvideo.presenter;

import android.content.Context;
import android.util.Log;

import com.ralsadex.tcast.R;
import com.ralsadex.tcast.main.contract.ShortVideoSelectionContract;
import com.ralsadex.tcast.main.shortvideo.ShortVideoSelectionPresenter;
import com.ralsadex.tcast.main.shortvideo.contract.GestureableShortVideoSelectionContract;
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

public class GestureableShortVideoSelectionPresenter
        extends ShortVideoSelectionPresenter
        implements GestureableShortVideoSelectionContract.Presenter {

    private static final String TAG = "GestureableShortVideo";

    /**
     * Gesture-facing view set in onInit, separate from the view handed to the superclass
     * constructor; it stays null until then, and every handler checks it first.
     */
    private GestureableShortVideoSelectionContract.View mView;
    private TCastGestureManager mGestureManager;
    /**
     * Built lazily on the first monitor start and reused afterwards, so ShakeHandler is requested
     * and cancelled with the same instance each time.
     */
    private RuleTask mShakePushTask;
    /**
     * Same lazy, reused pattern as the shake task, but paired with FaceTableHandler and given the
     * Boolean face-table value.
     */
    private DataRuleTask<Boolean> mFaceTablePushTask;

    private TCLVideoPlayerProxy.OnPlayListener mOnPlayListener;
    private LingxiHelper.OnRemoteChangeListener mOnRemoteChangeListener;
    /**
     * Video every gesture acts on; onItemClick sets it, and onPlayPositionLeaveAndStopPlay and
     * onRefresh null it, after which both push and bring-back do nothing.
     */
    private CommonBean mCurrentWatchVideoData;
    public static final int INVALID_PLAY_POSITION = -1;
    /**
     * Phone position captured at a successful push; only values above 0 lead to a remote seek, so
     * INVALID_PLAY_POSITION means no seek.
     */
    private long mCurrentPlayPosition = INVALID_PLAY_POSITION;
    /**
     * Armed by a successful push and cleared once the remote seek is issued, so the seek runs once
     * per push rather than on every later entry into state 3.
     */
    private boolean isReadyToSeek = false;

    public GestureableShortVideoSelectionPresenter(
            ShortVideoSelectionContract.View view,
            String defaultPlaylistId) {
        super(view, defaultPlaylistId);
    }

    @Override
    public void onInit(GestureableShortVideoSelectionContract.View view) {
        mView = view;
        // The remote-change listener is added once per init and removed only in onRelease, while
        // gesture monitoring follows pause and resume.
        startMonitorRemoteChange();
    }

    /**
     * Push first; only when no push happens (phone not playing, no video, or cast returned false)
     * does the shake try to bring playback back. Example: phone idle, remote in state 3 at 42000,
     * so the local view seeks to 42000 and the remote is stopped.
     */
    private void handleShake() {
        if (mView != null) {
            String videoTitle = mView.getTitle();
            // Read before the push so the recorded resume point is where the phone was when the
            // gesture fired.
            long currentPlayPosition = mView.getCurrentPlayPosition();
            Log.d(TAG, "currentPlayPosition = " + currentPlayPosition);
            boolean isLocalPlaying = mView.isLocalPlaying();
            Context context = mView.getContext();
            // Without a context the reason text cannot be built, so the whole gesture is dropped,
            // the bring-back path included.
            if (context != null) {
                String reason = context.getString(R.string.tcast_trigger_shake);
                boolean payResult = tryToPushAndPauseLocal(
                        isLocalPlaying,
                        mCurrentWatchVideoData,
                        videoTitle,
                        reason,
                        currentPlayPosition
                );
                if (!payResult) {
                    long remotePlayPosition = getRemotePlayPosition();
                    tryToLocalStart(mCurrentWatchVideoData, remotePlayPosition);
                }
            }
        }
    }

    /**
     * true pushes like a shake but has no fallback; false only brings playback back and never
     * attempts a push.
     */
    private void handleFaceTable(boolean isFaceTable) {
        if (mView != null) {
            if (isFaceTable) {
                String videoTitle = mView.getTitle();
                long currentPlayPosition = mView.getCurrentPlayPosition();
                Log.d(TAG, "currentPlayPosition = " + currentPlayPosition);
                boolean isLocalPlaying = mView.isLocalPlaying();
                Context context = mView.getContext();
                if (context != null) {
                    String reason = context.getString(R.string.tcast_trigger_face_table);
                    tryToPushAndPauseLocal(
                            isLocalPlaying,
                            mCurrentWatchVideoData,
                            videoTitle,
                            reason,
                            currentPlayPosition
                    );
                }
            } else {
                long remotePlayPosition = getRemotePlayPosition();
                tryToLocalStart(mCurrentWatchVideoData, remotePlayPosition);
            }
        }
    }

    /**
     * Returns true only when the phone was playing, a video is set and cast reported success; only
     * then is the seek armed and the position recorded, so a failed cast leaves any earlier
     * recording as it was.
     */
    private boolean tryToPushAndPauseLocal(boolean isLocalPlaying, CommonBean videoData, String videoTitle, String reason, long currentPlayPosition) {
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
     * Needs a current video and remote state 3; the local view is moved to the remote position
     * first, then the remote is stopped.
     */
    private void tryToLocalStart(CommonBean videoData, long remotePlayPosition) {
        if (!isLeave(videoData) && isRemotePlaying()) {
            Log.d(TAG, "remotePlayPosition = " + remotePlayPosition);
            localStart(remotePlayPosition);
            stopRemotePlay();
        }
    }

    /**
     * The long position is narrowed to int for the proxy call.
     */
    private void tryToSeek(long playPosition) {
        TCLVideoPlayerProxy.getInstance().seekTo((int) playPosition);
    }

    private void stopRemotePlay() {
        TCLVideoPlayerProxy.getInstance().stop();
    }

    private boolean isRemotePlaying() {
        // play state 3 means playing
        return 3 == TCLVideoPlayerProxy.getInstance().getPlayState();
    }

    /**
     * Resets the recorded position, detaches the remote-change listener, then stops and recycles
     * the shared player proxy; dropping the manager makes the next start fetch the singleton
     * again.
     */
    @Override
    public void onRelease() {
        super.onRelease();
        mGestureManager = null;
        recordPlayPosition(INVALID_PLAY_POSITION);
        stopMonitorRemoteChange();
        TCLVideoPlayerProxy.getInstance().stop();
        TCLVideoPlayerProxy.getInstance().recycle();
    }

    /**
     * Gestures act only while this page is selected.
     */
    @Override
    public void onSelected(boolean isSelected) {
        if (isSelected) {
            tryToStartGestureMonitor();
        } else {
            stopGestureMonitor();
        }
    }

    /**
     * Can run before any start: tasks are cancelled only if they were created, while the
     * face-table unbind and the listener removal are attempted every time.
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
        TCLVideoPlayerProxy.getInstance().removePlayStateListener(mOnPlayListener);
    }

    /**
     * All three checks must pass: the shake-to-push setting, Lingxi support, and a shake sensor
     * with a view context present. Tasks and listener are built once and registered again on every
     * start, so repeated resumes request the same task objects.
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
                        // Runs the armed seek on the first entry into state 3 after a push, if a
                        // positive position was recorded. Example: pushed at 15000, remote reaches
                        // state 3, seekTo(15000), flag cleared; if 0 was recorded, no seek and the
                        // flag stays set.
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

    @Override
    public void onViewPause() {
        stopGestureMonitor();
    }

    @Override
    public void onViewResume() {
        tryToStartGestureMonitor();
    }

    @Override
    public void onViewParentHiddenChanged(boolean hidden) {
        if (hidden) {
            stopGestureMonitor();
        } else {
            tryToStartGestureMonitor();
        }
    }

    @Override
    public void onViewParentPause() {
        stopGestureMonitor();
    }

    @Override
    public void onViewParentResume() {
        tryToStartGestureMonitor();
    }

    private boolean isSupportGesture() {
        return TCastSettings.getInstance().isSupportShakeToPush();
    }

    private boolean isSupportLinxiFunction() {
        return LingxiHelper.getInstance().isSupportLingxiFunction();
    }

    /**
     * Resetting the position means a seek still armed for the previous video finds no position and
     * is skipped.
     */
    @Override
    public void onItemClick(CommonBean videoData, int position) {
        super.onItemClick(videoData, position);
        mCurrentWatchVideoData = videoData;
        recordPlayPosition(INVALID_PLAY_POSITION);
    }

    private boolean tryToPush(CommonBean videoData, String videoTitle, String reason) {
        if (mView != null) {
            return cast(videoData, videoTitle, reason, mView.isLandScape());
        }
        return false;
    }

    private void localStart(long seekTo) {
        if (mView != null) {
            mView.seekTo(seekTo);
        }
    }

    private long getRemotePlayPosition() {
        return TCLVideoPlayerProxy.getInstance().getCurrentPosition();
    }

    @Override
    public void onPlayPositionLeaveAndStopPlay(int playPosition) {
        super.onPlayPositionLeaveAndStopPlay(playPosition);
        mCurrentWatchVideoData = null;
    }

    private void readyToSeek() {
        isReadyToSeek = true;
    }

    private boolean isReadyToSeek() {
        return isReadyToSeek;
    }

    /**
     * Strictly above zero, so INVALID_PLAY_POSITION (-1) and 0 both count as no position.
     */
    private boolean hasPlayPosition() {
        return 0L < mCurrentPlayPosition;
    }

    private void consumeReadyToSeek() {
        isReadyToSeek = false;
    }

    /**
     * Built once and kept; each remote change calls the inherited refresh().
     */
    private void startMonitorRemoteChange() {
        if (mOnRemoteChangeListener == null) {
            mOnRemoteChangeListener = new LingxiHelper.OnRemoteChangeListener() {
                @Override
                public void onRemoteChanged() {
                    refresh();
                }
            };
        }
        LingxiHelper.getInstance().addOnRemoteChangeListener(mOnRemoteChangeListener);
    }

    /**
     * Nulling the field makes a later onInit build and add a fresh listener.
     */
    private void stopMonitorRemoteChange() {
        if (mOnRemoteChangeListener != null) {
            LingxiHelper.getInstance().removeOnRemoteChangeListener(mOnRemoteChangeListener);
            mOnRemoteChangeListener = null;
        }
    }

    @Override
    public void onRefresh() {
        mCurrentWatchVideoData = null;
    }

    /**
     * False while there is no view or context, so monitoring cannot start before onInit.
     */
    private boolean isDeviceSupportGesture() {
        if (mView != null && mView.getContext() != null) {
            return SensorUtil.isSupportShake();
        }
        return false;
    }

    /**
     * A null video counts as having left; nothing else is checked.
     */
    private boolean isLeave(CommonBean videoData) {
        return videoData == null;
    }
}
