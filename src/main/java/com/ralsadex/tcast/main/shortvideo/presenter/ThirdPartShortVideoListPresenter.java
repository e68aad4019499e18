/*
 * Pushes third-party short videos from a list to a connected TV and lets a shake re-push or follow
 * the item. castInternal wraps the item's param as a link in a TempPlayListBean and hands it to
 * the DisplayHelper. Only when the push succeeds does it report the push and remember the item as
 * the one playing remotely. handleShake takes the item from getVideoData, the adapter position of
 * the list's second laid-out child, and compares it with that remembered item by vid. The same vid
 * goes to tryToLocalStart when shake-to-push is on; anything else is pushed anew. onInit must run
 * before any push, because it sets the view and creates the DisplayHelper.
 */
package com.ralsadex.tcast.main.shortvideo.presenter;

import android.content.Context;

import com.ralsadex.tcast.R;
import com.ralsadex.tcast.databean.TempPlayListBean;
import com.ralsadex.tcast.framework.history.repository.OnlineShortVideoPushHistory;
import com.ralsadex.tcast.main.shortvideo.contract.ThirdPartShortVideoListContract;
import com.ralsadex.tcast.main.shortvideo.contract.VideoListContract;
import com.ralsadex.tcast.main.video.CommonBean;
import com.ralsadex.tcast.middleware.tcast.utils.CommonUtil;
import com.ralsadex.tcast.onlinevideo.presentation.presenter.presenterhelper.DisplayHelper;
import com.ralsadex.tcast.onlinevideo.presentation.presenter.presenterhelper.HelperFactory;
import com.ralsadex.tcast.onlinevideo.presentation.presenter.presenterhelper.controller.DisplayState;

public class ThirdPartShortVideoListPresenter extends ShakeableVideoListPresenterV2 implements ThirdPartShortVideoListContract.Presenter {

    /**
     * Set in onInit and cleared in onRelease; while it is null, getVideoData returns null and
     * handleShake does nothing.
     */
    private ThirdPartShortVideoListContract.View mView;
    /**
     * Created in onInit from the application context, so no push may happen before onInit has run.
     */
    protected DisplayHelper displayHelper;

    /**
     * The last item pushed successfully; handleShake compares its vid with the current item, and
     * stopRemotePlay resets it to null.
     */
    protected CommonBean mCurrentRemotePlayingData;

    public ThirdPartShortVideoListPresenter(VideoListContract.View view, String functionId) {
        super(view, functionId);
    }

    @Override
    public void onInit(ThirdPartShortVideoListContract.View view) {
        this.mView = view;
        displayHelper = HelperFactory.newDisplayHelper(view.getContext().getApplicationContext());
    }

    @Override
    protected boolean castInternal(CommonBean commonBean, String functionId, String page, boolean fromShake) {
        String param = commonBean.param;
        TempPlayListBean bean = new TempPlayListBean();
        bean.setLink(param);
        String sourceId = commonBean.sourceId;
        // The bean's param becomes the playback link and its sourceId is passed through unchanged
        // to the display helper.
        boolean castResult = castThirdShortVideo(bean, sourceId, fromShake);
        if (castResult) {
            //有效推送才需要统计
            CommonUtil.BIReport_shortVideoPush(commonBean.title, functionId, page, sourceId);
            //有效推送才记录下数据
            mCurrentRemotePlayingData = commonBean;
        }
        return castResult;
    }

    /**
     * cast 本点播
     */
    protected boolean castThirdShortVideo(TempPlayListBean bean, String sourceId, boolean fromShake) {
        boolean isResultNormal = false;
        //push
        DisplayState result = displayHelper.display(bean, sourceId, false);
        // Any state not listed below falls through with no message and a false result.
        switch (result) {
            case SUCCESS:
                mView.showToast(mView.getContext().getString(R.string.tcast_video_detail_push_success));
                isResultNormal = true;
                break;
            case NO_CONNECTION:
                // fromShake becomes the view's showTips flag, so a push triggered by a shake opens
                // the connect page with tips.
                mView.showConnectTvDialog(fromShake);
                break;
            case NOT_SUPPORT:
                mView.showToast(mView.getContext().getString(R.string.tcast_unsupportfunction));
                break;
        }
        return isResultNormal;
    }

    @Override
    protected CommonBean getVideoData() {
        CommonBean data = null;
        if (mView != null) {
            // Index 1 asks for the second child currently laid out in the RecyclerView. The
            // fragment turns it into an adapter position or -1, and -1 or any out-of-range index
            // gives null here.
            int index = mView.getVideoDataListIndex(1);
            data = mView.getVideoData(index);
        }
        return data;
    }

    @Override
    protected OnlineShortVideoPushHistory wrapHistoryData(CommonBean commonBean) {
        OnlineShortVideoPushHistory history = super.wrapHistoryData(commonBean);
        // Adds the pushed link as the history URL on top of the fields the parent fills in.
        history.setUrl(commonBean.param);
        return history;
    }

    @Override
    protected void handleFaceTable(boolean positivePose) {

    }

    @Override
    protected boolean supportUpturnToStopRemote() {
        return true;
    }

    @Override
    protected void localStart(long currentPosition) {
        //不需要do nothing
    }

    @Override
    protected void handleShake() {
        // Title, position and local playing state are read up front and later handed to
        // tryToPushAndPauseLocal for a fresh push.
        if (mView != null) {
            String title = mView.getTitle();
            long position = mView.getCurrentPlayPosition();
            boolean isLocalPlaying = mView.isLocalPlaying();

            CommonBean commonBean = getVideoData();
            if (mView != null && commonBean != null) {
                // This matches only when both vids are non-null. castInternal records the item only
                // when the push succeeds, so a failed push does not count as the current remote
                // item. If shake-to-push is off, this falls through to a fresh push.
                if (mCurrentRemotePlayingData != null && mCurrentRemotePlayingData.vid != null && commonBean.vid != null && mCurrentRemotePlayingData.vid.equals(commonBean.vid)) {
                    // Read only for the same-video case and passed with the item to
                    // tryToLocalStart.
                    long remotePlayPosition = getRemotePlayPosition();
                    if (supportShakeToPush()) {
                        {
                            //如果播放的是同一部视频资源，直接seek即可
                            tryToLocalStart(commonBean, remotePlayPosition);
                        }
                        return;
                    }
                }

                // Reached for a different item, for no remembered item, or when shake-to-push is
                // off; the push gets the shake-trigger string and the local position.
                Context context = mView.getContext();
                if (context != null) {
                    tryToPushAndPauseLocal(isLocalPlaying, commonBean, title, context.getString(R.string.tcast_trigger_shake), position);
                }
            }
        }
    }

    @Override
    protected void stopRemotePlay() {
        super.stopRemotePlay();
        // Forgetting the item makes the next shake push it again rather than take the same-video
        // path.
        mCurrentRemotePlayingData = null;
    }

    @Override
    public void onRelease() {
        super.onRelease();
        // Dropping the view after the parent's release turns later getVideoData and handleShake
        // calls into no-ops.
        mView = null;
    }
}
