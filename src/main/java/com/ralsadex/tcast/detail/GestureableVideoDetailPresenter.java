/*
 * Extends the video detail presenter so that a shake gesture casts the currently selected playlist
 * item to a remote player, or stops it when that same item is already playing there. onViewResume
 * hands a push rule task to the ShakeHandler singleton, binds the gesture manager and starts
 * monitoring, and onViewPause undoes these steps. The task only acts once onExistReceived has
 * stored a playlist result and source. Each cast attempt attaches a play listener that tracks
 * remote playback and forgets the pushed item when playback leaves state 3. A successful cast
 * disables the cast button for 5000 ms.
 */
package com.ralsadex.tcast.detail;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ralsadex.tcast.R;
import com.ralsadex.tcast.databean.TempPlayListBean;
import com.ralsadex.tcast.databean.TempPlayListResult;
import com.ralsadex.tcast.middleware.tcast.framework.gesture.TCastGestureManager;
import com.ralsadex.tcast.middleware.tcast.framework.gesture.TCastGestureManagerImpl;
import com.ralsadex.tcast.middleware.tcast.lingxi.LingxiHelper;
import com.ralsadex.tcast.middleware.tcast.lingxi.ShakeHandler;
import com.ralsadex.tcast.middleware.tcast.lingxi.scheduler.RuleTask;
import com.ralsadex.tcast.middleware.tcast.lingxi.task.PushRuleTask;
import com.ralsadex.tcast.middleware.tcast.utils.CommonUtil;
import com.ralsadex.tcast.middleware.tcast.utils.SensorUtil;
import com.ralsadex.tcast.middleware.tcast.utils.TCastSettings;
import com.ralsadex.tcast.onlinevideo.presentation.model.Source;
import com.ralsadex.tcast.onlinevideo.presentation.presenter.presenterhelper.controller.DisplayState;
import com.ralsadex.tcast.util.ToastUtils;
import com.ralsadex.tcastsdk.mediacontroller.ThirdPartVideoPlayerProxy;

import java.util.List;

/**
 * 支持摇一摇投屏的视频详情页 Presenter
 */
public class GestureableVideoDetailPresenter extends VideoDetailPresenter {
    /**
     * Same object handed to the superclass, kept here with its narrower type for the
     * gesture-specific view calls.
     */
    private GestureVideoDetailView mGestureVideoDetailView;
    /**
     * Singleton from TCastGestureManagerImpl; destroy sets it to null, after which onViewResume
     * and onViewPause do nothing.
     */
    private TCastGestureManager mGestureManager;
    private TempPlayListResult mCurrentPlayListResult;

    /**
     * Set by onExistReceived and never cleared here; it is one of the conditions in
     * isVideoDataReady.
     */
    private boolean isExistReceived = false;
    private Source mSource;


    private Handler mUIHandler = new Handler(Looper.getMainLooper());
    /**
     * Re-enables the cast button; cast posts it 5000 ms after a success, and onViewRefreshContent
     * removes it.
     */
    private Runnable mCastButtonClickLimitRunnable = new Runnable() {
        @Override
        public void run() {
            if (mGestureVideoDetailView != null) {
                mGestureVideoDetailView.setCastButtonEnable(true);
            }
        }
    };
    private boolean isFaceTableDone = false;
    /**
     * Last item cast by shake, compared by vid in isNewData; set only on a successful shake cast
     * and cleared when remote playback leaves state 3.
     */
    private TempPlayListBean mPushedData;
    private boolean isRemotePlaying = false;
    private ThirdPartVideoPlayerProxy.OnPlayListener mOnPlayListener = new ThirdPartVideoPlayerProxy.OnPlayListener() {
        @Override
        public void onCurrentPositionChanged(int oldPosition, int newPosition) {

        }

        @Override
        public void onPlayStateChanged(int oldState, int newState) {
            // Only new state 3 counts as remote playing; any other state also detaches this
            // listener and forgets the pushed item, so the next shake on the same item casts again
            // instead of stopping.
            if (3 == newState) {
                recordRemotePlayState(true);
            } else {
                recordRemotePlayState(false);
                stopMonitorRemotePlayState();
                recordPushedData(null);
            }
        }
    };
    /**
     * Handed to ShakeHandler while the view is resumed; shouldPush makes doPush depend on the same
     * readiness check that tryToCast repeats.
     */
    private RuleTask mPushRuleTask = new PushRuleTask(new PushRuleTask.Pusher() {
        @Override
        public void doPush() {
            if (mGestureVideoDetailView != null) {
                final Context context = mGestureVideoDetailView.getContext();
                if (context != null) {
                    TempPlayListBean dataBean = getCurrentSelectedData();
                    if (dataBean != null) {
                        // New vid casts, same vid with remote playing stops, same vid with nothing
                        // playing does nothing. Example: pushed vid "a" playing remotely, selected
                        // "a" stops it, selected "b" casts "b".
                        boolean isNewData = isNewData(dataBean);
                        boolean isRemoteState = isRemotePlaying();
                        if (isNewData) {
                            //新数据执行跟随投屏逻辑
                            String triggerName = context.getString(R.string.tcast_trigger_shake);
                            boolean isSuccess = tryToCast(triggerName, dataBean);
                            if (isSuccess) {
                                // Recorded only on success, so a failed cast is treated as new
                                // data and tried again on the next shake.
                                recordPushedData(dataBean);
                                recordRemotePlayState(true);
                            }
                        } else {
                            if (isRemoteState) {
                                //数据相同且远端正在播放，取消投屏
                                trToStopRemote();
                            }
                        }
                    }
                }
            }
        }

        @Override
        public boolean shouldPush() {
            return isVideoDataReady();
        }
    });

    private void recordRemotePlayState(boolean remotePlaying) {
        this.isRemotePlaying = remotePlaying;
    }

    private boolean isRemotePlaying() {
        return isRemotePlaying;
    }

    private void trToStopRemote() {
        // Nothing is stopped and no toast appears when the superclass has no display helper.
        if (displayHelper != null) {
            displayHelper.stopThirdPartVideo();
            if (mGestureVideoDetailView != null) {
                final Context context = mGestureVideoDetailView.getContext();
                mGestureVideoDetailView.showToast(context.getString(R.string.tcast_stop_push));
            }
        }
    }

    /**
     * Counts as new when nothing has been pushed or either vid is empty; only two non-empty, equal
     * vids count as the same item.
     */
    private boolean isNewData(TempPlayListBean videoData) {
        if (mPushedData != null) {
            String oldVid = mPushedData.getVid();
            String newVid = videoData.getVid();
            if (!TextUtils.isEmpty(oldVid) && !TextUtils.isEmpty(newVid)) {
                return !oldVid.equals(newVid);
            }
        }
        return true;
    }

    private void recordPushedData(TempPlayListBean dataBean) {
        this.mPushedData = dataBean;
    }

    /**
     * Returns false without casting when data is not ready or no source is stored; otherwise the
     * result of cast decides.
     */
    private boolean tryToCast(String triggerName, TempPlayListBean testDataBean) {
        boolean result = false;
        if (this.isVideoDataReady()) {
            TempPlayListBean dataBean = testDataBean;
            if (dataBean != null && mSource != null) {
                String sourceId = mSource.sourceId;
                String sourceName = mSource.name;
                String coverId = mSource.coverId;
                result = cast(dataBean, sourceId, dataBean.getName(), sourceName, coverId, triggerName);
            }
        }
        return result;
    }

    /**
     * Index comes from the view; returns null when the view, result, data or list is missing, or
     * when the index is not below the list size.
     */
    private TempPlayListBean getCurrentSelectedData() {
        if(mGestureVideoDetailView != null){
            int currentSelectedItem = mGestureVideoDetailView.getCurrentSelectedItem();
            if (mCurrentPlayListResult != null && mCurrentPlayListResult.data != null && mCurrentPlayListResult.data.list != null) {
                List<TempPlayListBean> videoDataList = mCurrentPlayListResult.data.list;
                if (videoDataList.size() > currentSelectedItem) {
                    return videoDataList.get(currentSelectedItem);
                }
            }
        }
        return null;
    }

    private boolean isVideoDataReady() {
        // data.list is not checked here; getCurrentSelectedData guards it separately.
        return isExistReceived && mCurrentPlayListResult != null && mCurrentPlayListResult.data != null && mSource != null;
    }

    public GestureableVideoDetailPresenter(GestureVideoDetailView videoDetailView) {
        super(videoDetailView);
        this.mGestureVideoDetailView = videoDetailView;
        this.mGestureManager = TCastGestureManagerImpl.getInstance();
    }

    @Override
    public void destroy() {
        super.destroy();
        this.mGestureManager = null;
    }

    @Override
    protected void onExistReceived(TempPlayListResult playListResult, Source source) {
        super.onExistReceived(playListResult, source);
        // Each received result replaces the stored playlist and source, so the shake task always
        // reads the latest one.
        this.mSource = source;
        this.mCurrentPlayListResult = playListResult;
        this.isExistReceived = true;
        this.isFaceTableDone = false;
    }

    public void onViewResume() {
        // All three must hold: the shake-to-push setting, Lingxi support and a shake-capable
        // sensor. The task is requested and the manager bound before monitoring starts.
        if (isSupportGesture() && isSupportLinxiFunction() && isDeviceSupportGesture()) {
            if (mPushRuleTask != null) {
                if (mGestureManager != null) {
                    ShakeHandler.getInstance().requestTask(mPushRuleTask);
                    ShakeHandler.getInstance().bindGestureManger(mGestureManager);
                    mGestureManager.startMonitor();
                }
            }
        }

    }

    /**
     * No feature checks here, so pausing unregisters whatever resume may have registered; it is
     * skipped only after destroy has nulled the manager.
     */
    public void onViewPause() {
        if (mGestureManager != null) {
            if (mPushRuleTask != null) {
                ShakeHandler.getInstance().cancelTask(mPushRuleTask);
                ShakeHandler.getInstance().unbindGestureManger();
                mGestureManager.stopMonitor();
            }
        }
    }

    /**
     * Drops any pending re-enable and enables the button at once, so a content refresh ends the
     * 5000 ms throttle early.
     */
    public void onViewRefreshContent(){
        this.isFaceTableDone = false;
        if(mUIHandler != null && mCastButtonClickLimitRunnable != null){
            mUIHandler.removeCallbacks(mCastButtonClickLimitRunnable);
        }
        if(mGestureVideoDetailView != null){
            mGestureVideoDetailView.setCastButtonEnable(true);
        }
    }

    @Override
    public boolean cast(TempPlayListBean dataBean, String videoUrl, String videoId, String sourceName, String coverId, String triggerName) {
        boolean result = castThirdPartVideo(dataBean, videoUrl, videoId
                , sourceName, coverId, triggerName);
        if (result) {
            //第三方投屏成功后，开始节流按钮点击
            if(mGestureVideoDetailView != null){
                mGestureVideoDetailView.setCastButtonEnable(false);
                if(mUIHandler != null && mCastButtonClickLimitRunnable != null){
                    // Button stays disabled for 5000 ms unless onViewRefreshContent runs first.
                    mUIHandler.postDelayed(mCastButtonClickLimitRunnable,5000);
                }
            }
        }
        return result;
    }

    private boolean castThirdPartVideo(TempPlayListBean dataBean, String videoUrl, String videoId
            , String sourceName, String coverId, String triggerName) {
        boolean result = false;
        if (displayHelper != null) {
            // The listener is attached before the display attempt, whatever its outcome; only the
            // listener removes itself, on a state other than 3.
            startMonitorRemotePlayState();
            DisplayState displayState = displayHelper.displayThirdPartVideo(dataBean, videoUrl);
            // Only SUCCESS sets the result to true; the other listed states show a message or the
            // connect dialog, and any unlisted state returns false silently.
            switch (displayState) {
                case SUCCESS:
                    mGestureVideoDetailView.showToast(mGestureVideoDetailView.getContext().getString(R.string.tcast_video_detail_push_success));
                    recordHistory(false);
                    result = true;
                    // Reported only after a successful display, with the trigger name telling
                    // shake casts from other casts.
                    CommonUtil.BIReport_Movie_Push(videoId, coverId, sourceName, triggerName);
                    break;
                case LINK_IS_EMPTY:
                    ToastUtils.showCenter(mGestureVideoDetailView.getContext(), mGestureVideoDetailView.getContext().getString(R.string.tcast_video_source_link_is_empty));
                    break;
                case NO_CONNECTION:
                    mGestureVideoDetailView.showConnectTvDialog();
                    break;
                case NOT_SUPPORT:
                    ToastUtils.showCenter(mGestureVideoDetailView.getContext(), mGestureVideoDetailView.getContext().getString(R.string.tcast_unsupportfunction));
                    break;
                case CHILDREN_EDU_NOT_SUPPORT:
                    ToastUtils.showCenter(mGestureVideoDetailView.getContext(), mGestureVideoDetailView.getContext().getString(R.string.tcast_children_edu_unsupportfunction));
                    break;
                case CHILDREN_EDU_UNINSTALL:
                    ToastUtils.showCenter(mGestureVideoDetailView.getContext(), mGestureVideoDetailView.getContext().getString(R.string.tcast_children_edu_uninstall));
                    break;
            }

        }
        return result;
    }

    private void startMonitorRemotePlayState() {
        if (mOnPlayListener != null) {
            // displayHelper comes from the superclass; this runs only from castThirdPartVideo
            // after its non-null check.
            displayHelper.addOnThirdPartPlayListener(mOnPlayListener);
        }
    }

    private void stopMonitorRemotePlayState() {
        if (mOnPlayListener != null) {
            displayHelper.removeOnThirdPartPlayListener(mOnPlayListener);
        }
    }

    private boolean isSupportGesture() {
        return TCastSettings.getInstance().isSupportShakeToPush();
    }

    private boolean isSupportLinxiFunction() {
        return LingxiHelper.getInstance().isSupportLingxiFunction();
    }

    private boolean isDeviceSupportGesture() {
        // Requires a view with a context before asking SensorUtil; without one the feature is
        // treated as unsupported.
        if (mGestureVideoDetailView != null && mGestureVideoDetailView.getContext() != null) {
            return SensorUtil.isSupportShake();
        }
        return false;
    }

}
