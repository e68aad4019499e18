/*
 * Runs the recommended-drama feed on top of BaseDramaFragment. Loading, refreshing and reloading
 * all request the recommended list, while load-more finishes at once with no more data.
 * mCurrentPosition follows the selected page and feeds setTask, the recharge dialog's title and
 * the favorite icon. When play authorization arrives, addPlayAuthData builds a VideoBean, puts it
 * into the pager adapter and plays it by episode index after a short delay. onAutoPlay requests
 * authorization for the next episode of the current drama.
 */
package com.ralsadex.tcast.shortplay.fragment;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.ff.component.utils.common.ToastUtils;
import com.ralsadex.ff.component.utils.common.Utils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.middleware.tcast.media.VideoPlayTask;
import com.ralsadex.tcast.middleware.tcast.media.bean.VideoBean;
import com.ralsadex.tcast.onlinevideo.home.OnlineVideoSQLiteUtil;
import com.ralsadex.tcast.shortplay.adapter.VideoViewPagerAdapter;
import com.ralsadex.tcast.shortplay.data.entity.PlayAuthEntity;
import com.ralsadex.tcast.shortplay.data.resp.VideoRecordResp;

public class RecommendDramaFragment extends BaseDramaFragment {

    private static final String TAG = RecommendDramaFragment.class.getSimpleName();
    /**
     * Pager position of the selected page, updated in onPageSelectedEvent.
     */
    protected int mCurrentPosition = 0;

    public static RecommendDramaFragment build() {
        return new RecommendDramaFragment();
    }

    @Override
    public void addPlayAuthData(PlayAuthEntity playAuthEntity, int playIndex, String videoAid, String videoVid, boolean collectStatus) {
        VideoPlayTask curVideoPlayTask = mVideoPlayManager.getCurVideoPlayTask();
        // Title, poster and episode total come from the bean of the task now playing. They stay
        // empty or 0 when that task has no bean.
        String title = "", poster = "";
        int total = 0;
        if (curVideoPlayTask.getVideoBean() != null) {
            title = curVideoPlayTask.getVideoBean().getTitle();
            poster = curVideoPlayTask.getVideoBean().getPoster();
            total = curVideoPlayTask.getVideoBean().getTotal();
        }
        VideoBean videoBean = buildVideoBean(playAuthEntity, playIndex, videoAid, videoVid, title, poster, total);
        // When buildVideoBean returns null, nothing is added or played.
        if (videoBean != null) {
            LogUtils.d(TAG , generateLogPrefix() + " addPlayAuthData videoBean: " + videoBean + ", index: " + videoBean.getIndex());
            mVideoViewPagerAdapter.addOrReplaceVideoBean(videoBean);
            mVideoViewPagerAdapter.notifyDataSetChanged();
            playByIndex(videoBean.getIndex());
        }
    }

    @Override
    public void loadData() {
        mPresenter.reqRecommended(false);
    }

    @Override
    protected void onRefreshData() {
        super.onRefreshData();
        mPresenter.reqRecommended(false);
    }

    @Override
    protected void onLoadMoreData() {
        super.onLoadMoreData();
        // This feed has no further pages, so load-more always ends with no more data.
        mRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    protected void onReloadData() {
        mPresenter.reqRecommended(false);
    }

    @Override
    protected void setTask() {
        setVideoPlayTaskWithPosition(mCurrentPosition);
    }

    @Override
    protected void onAutoPlay() {
        VideoPlayTask curVideoPlayTask = mVideoPlayManager.getCurVideoPlayTask();
        if (curVideoPlayTask == null) {
            return;
        }
        LogUtils.d(TAG , generateLogPrefix() + " onAutoPlay playNext");
        VideoBean videoBean = curVideoPlayTask.getVideoBean();
        // Moves to the next episode while index < total, e.g. index 5 of 20 requests episode 6. A
        // total of 0, or a missing bean, makes every episode count as the last.
        if (videoBean != null && videoBean.getIndex() < videoBean.getTotal()) {
            int playIndex = videoBean.getIndex() + 1;
            // Requests the next episode by the current drama's aid, with an empty vid.
            mPresenter.reqPlayAuth(playIndex, videoBean.getAid(), "", false);
        } else {
            // At the last episode, playback is paused only if a player exists and is playing, and
            // the user is told that the last episode has been reached.
            if (mVideoPlayManager.getSimpleExoPlayer() != null && mVideoPlayManager.getSimpleExoPlayer().isPlaying()) {
                mVideoPlayManager.pausePlay();
            }
            ToastUtils.showShort(R.string.middleware_have_reached_the_last_episode);
        }
    }

    @Override
    protected void onPageSelectedEvent(int position) {
        // Set before the superclass handles the event, so the field already holds the new page if
        // that handling reaches setTask or the collect refresh.
        mCurrentPosition = position;
        super.onPageSelectedEvent(position);
    }

    @Override
    protected void buildVideoViewPagerAdapter() {
        mVideoViewPagerAdapter = new VideoViewPagerAdapter(getActivity(), 0, this);
    }

    @Override
    public void onShowRecharge(int balance, int index, String aid, String vid, boolean isAutoConsume, int currencyNum) {
        super.onShowRecharge(balance, index, aid, vid, isAutoConsume, currencyNum);
        // Only a visible fragment shows the dialog. The drama name comes from the bean at the
        // current position, or is empty when there is no bean there.
        if (isFragmentVisible()) {
            VideoBean videoBean = mVideoViewPagerAdapter.getVideoBeanByPos(mCurrentPosition);
            String movieName = videoBean == null ? "" : videoBean.getTitle();
            showRechargeDialog(balance, movieName, index, aid, vid, isAutoConsume, currencyNum);
        }
    }

    @Override
    protected void playByIndex(int playIndex) {
        // A position of -1 means the episode is not in the adapter, and nothing plays.
        int position = mVideoViewPagerAdapter.getPositionByIndex(playIndex);
        Log.d(TAG, generateLogPrefix() + " playByIndex position = " + position);
        if (position != -1) {
            // After 100 ms the bean at that position is read again. mPlayIndex is set to its
            // episode before switchVideoPlay, and nothing happens if the position no longer holds
            // a bean.
            mHandler.postDelayed(() -> {
                VideoBean videoBean = mVideoViewPagerAdapter.getVideoBeanByPos(position);
                Log.d(TAG, generateLogPrefix() + " playByPosition position: " + position + ", mPlayIndex: " + mPlayIndex + ",videoBean: " + videoBean);
                if (videoBean != null) {
                    mPlayIndex = videoBean.getIndex();
                    switchVideoPlay(position);
                }
            }, 100);
        }
    }

    @Override
    public int getDramaPageType() {
        return 0;
    }

    @Override
    protected void onRefreshCollectStatus() {
        VideoBean videoBean = mVideoViewPagerAdapter.getVideoBeanByPos(mCurrentPosition);
        if (videoBean != null) {
            // The favorite state is looked up by the drama's aid in the favorites table. The icon
            // is found on the page view tagged with the current position, and it stays unchanged
            // when no such view is found.
            boolean isCollected = OnlineVideoSQLiteUtil.queryListIsExist(Utils.getApp(), "MyFavoriteTableName", videoBean.getAid());
            View view = mViewPager2.findViewWithTag(mCurrentPosition);
            if (view != null) {
                ImageView collectView = view.findViewById(R.id.app_collect_iv);
                collectView.setSelected(isCollected);
            }
        }
    }

    @Override
    public void notifyUpdateVideoIndex(VideoRecordResp result, String vid, int index) {
    }
}
