/*
 * Plays a drama's episodes on its detail page, building on BaseDramaFragment. loadData requests
 * the detail page that contains the current play index, and each play-auth result becomes a
 * VideoBean that is added to the adapter and played by episode index. Pull-to-refresh asks for the
 * previous episode and load-more asks for the next one, up to the detail's total. Picking an
 * episode goes through login or a consume step unless it is episode play; otherwise it plays from
 * the adapter or requests auth again. The favourite flag is static, refreshed on each added video
 * and applied when a page is selected, and page selection also syncs an open DetailDialogFragment.
 */
package com.ralsadex.tcast.shortplay.fragment;

import android.view.View;
import android.widget.ImageView;

import com.ralsadex.component.arch.CA;
import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.ff.component.utils.common.ToastUtils;
import com.ralsadex.ff.component.utils.common.Utils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.databean.HisDateItemBean;
import com.ralsadex.tcast.middleware.tcast.media.bean.VideoBean;
import com.ralsadex.tcast.onlinevideo.home.OnlineVideoSQLiteUtil;
import com.ralsadex.tcast.shortplay.OnUpdateTitleListener;
import com.ralsadex.tcast.shortplay.adapter.VideoViewPagerAdapter;
import com.ralsadex.tcast.shortplay.data.entity.PlayAuthEntity;
import com.ralsadex.tcast.shortplay.data.entity.VideoPageEntity;
import com.ralsadex.tcast.shortplay.data.resp.VideoRecordResp;
import com.ralsadex.tclsdk.TclSdkApi;

import java.util.ArrayList;
import java.util.List;

/**
 * 详情的选集播放页面
 */
public class DetailDramaFragment extends BaseDramaFragment {
    public static final String TAG = DetailDramaFragment.class.getSimpleName();
    /**
     * Because this field is static, every instance of the class shares a single favourite flag.
     */
    private static boolean bIsCollect = false;
    private static List<HisDateItemBean> hisDateItemBeans = null;

    private OnUpdateTitleListener mOnUpdateTitleListener;

    public static DetailDramaFragment build() {
        return new DetailDramaFragment();
    }


    public void setOnUpdateTitleListener(OnUpdateTitleListener onUpdateTitleListener) {
        mOnUpdateTitleListener = onUpdateTitleListener;
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onUpdateTitle(String title) {
        if (mOnUpdateTitleListener != null) {
            mOnUpdateTitleListener.onUpdateTitle(title);
        }
    }

    @Override
    public void addPlayAuthData(PlayAuthEntity playAuth, int index, String vid, String sign, boolean switchEpisode) {
        // Without a detail, no VideoBean can be built, because its title, poster and total all
        // come from the detail.
        if (mDetailEntity == null || mDetailEntity.getDetail() == null) {
            return;
        }
        VideoBean videoBean = buildVideoBean(playAuth, index, vid, sign, mDetailEntity.getDetail().getTitle(), mDetailEntity.getDetail().getPoster(), mDetailEntity.getDetail().getTotal());
        if (switchEpisode) {
            // When switching episodes the adapter list is emptied first, so only the new episode
            // is left in it.
            mVideoViewPagerAdapter.setDataList(new ArrayList<>());
        }
        if (videoBean != null) {
            // The favourite state is looked up by aid in the favourites table before the bean is
            // added, so the item can show it.
            bIsCollect = OnlineVideoSQLiteUtil.queryListIsExist(Utils.getApp(), "MyFavoriteTableName", videoBean.getAid());
            mVideoViewPagerAdapter.addVideoBeanOrder(videoBean, bIsCollect);
            LogUtils.d(TAG, generateLogPrefix() + " addPlayAuthData videoBean: " + videoBean + ", index: " + videoBean.getIndex());
            playByIndex(videoBean.getIndex());
        }

    }

    @Override
    public void loadData() {
        // Maps the play index to a one-based page number. With a page size of 20, for example,
        // index 45 gives 44 / 20 + 1 = 3.
        int pageIndex = (mPlayIndex - 1) / mPageSize + 1;
        mPresenter.reqDetail(mAid, pageIndex);
    }

    @Override
    protected void onRefreshData() {
        super.onRefreshData();
        // Requests the episode before the current one, clamped at 1, so refreshing on episode 1
        // asks for episode 1 again.
        int playIndex = mPlayIndex > 1 ? mPlayIndex - 1 : 1;
        boolean clearList = false;
        mPresenter.reqPlayAuth(playIndex, mAid, null, clearList);
    }

    @Override
    protected void onLoadMoreData() {
        super.onLoadMoreData();
        LogUtils.d(TAG, generateLogPrefix() + " onLoadMoreData");
        // This dereferences mDetailEntity, so a detail must have loaded before load-more fires. On
        // the last episode it ends the load-more state and shows a toast instead.
        if (mPlayIndex < mDetailEntity.getDetail().getTotal()) {
            int playIndex = mPlayIndex + 1;
            boolean clearList = false;
            mPresenter.reqPlayAuth(playIndex, mAid, null, clearList);
        } else {
            if (mRefreshLayout != null) {
                mRefreshLayout.finishLoadMore(true);
            }
            ToastUtils.showShort(R.string.middleware_have_reached_the_last_episode);
        }

    }

    @Override
    protected void onReloadData() {
        int pageIndex = (mPlayIndex - 1) / mPageSize + 1;
        mPresenter.reqDetail(mAid, pageIndex);
    }

    @Override
    protected void buildVideoViewPagerAdapter() {
        mVideoViewPagerAdapter = new VideoViewPagerAdapter(getActivity(), 1, this);
    }

    @Override
    protected void setTask() {
        // The adapter position for the current play index is looked up here and passed on to
        // setVideoPlayTaskWithPosition.
        int position = mVideoViewPagerAdapter.getPositionByIndex(mPlayIndex);
        setVideoPlayTaskWithPosition(position);
    }

    @Override
    protected void onAutoPlay() {
        if (mHandler != null) {
            LogUtils.d(TAG, generateLogPrefix() + "onAutoPlay playNext");
            long delayedTimeMs = 100L;
            // playNext is posted to run 100 ms later. If there is no handler, auto-play does not
            // happen.
            mHandler.postDelayed(this::playNext, delayedTimeMs);
        }
    }

    @Override
    public void onSelectDrama(String vid, String signUrl, int index, int isVip, boolean isEpisodePlay) {
        // If this is not episode play and the user is logged out, login starts with the pick
        // remembered. A logged-in user instead goes through consumeVideo with autoPlay set to
        // false.
        if (!isEpisodePlay) {
            if (!CA.of(TclSdkApi.class).isLogin()) {
                LogUtils.d(TAG, generateLogPrefix() + " onSelectDrama startLogin");
                boolean episodes = true;
                notifyStartLogin(index, vid, signUrl, episodes);
            } else {
                LogUtils.d(TAG, generateLogPrefix() + " onSelectDrama showUnlockPrepareDialog");
                boolean autoPlay = false;
                boolean episodes = true;
                mPresenter.consumeVideo(index, vid, signUrl, autoPlay, episodes);
            }
        } else {
            int position = mVideoViewPagerAdapter.getPositionByIndex(index);
            // A position of -1 means the episode is not yet in the adapter. Auth is then requested
            // with clearList set to true, so the list is rebuilt around that episode.
            if (position != -1) {
                playByPosition(position);
            } else {
                String vidNum = null;
                boolean clearList = true;
                mPresenter.reqPlayAuth(index, mAid, vidNum, clearList);
            }
        }
    }

    @Override
    public void onShowRecharge(int code, int likeCount, String vid, String signUrl, boolean isLike, int index) {
        super.onShowRecharge(code, likeCount, vid, signUrl, isLike, index);
        if (isFragmentVisible()) {
            // The recharge dialog shows only while the fragment is visible, and uses an empty
            // title when no detail has loaded.
            showRechargeDialog(code, mDetailEntity != null ? mDetailEntity.getDetail().getTitle() : "", likeCount, vid, signUrl, isLike, index);
        }
    }

    @Override
    public void notifyUpdateVideoIndex(VideoRecordResp resp, String vid,int index) {
        // Any missing level of the response, or an empty list, shows the error state. Otherwise, a
        // match on vid is verified directly, and a miss falls back to requesting play auth for the
        // given index.
        if(resp != null && resp.getData()!=null && resp.getData().getVideoPage()!=null && resp.getData().getVideoPage().getList()!=null && !resp.getData().getVideoPage().getList().isEmpty()){
            showSuccess();
            VideoPageEntity videoPageEntity = getVideoEntityByVid(vid, resp.getData().getVideoPage().getList());
            if (videoPageEntity != null) {
                verifyPlayInfo(videoPageEntity);
            }else{
                int index2 = index;
                LogUtils.d(TAG," notifyUpdateVideoIndex: index = "+index);
                mPresenter.reqPlayAuth(index2, mAid, vid, false);
            }
        }else{
            showError();
        }
    }

    @Override
    protected void onPageSelectedEvent(int position) {
        super.onPageSelectedEvent(position);
        LogUtils.d(TAG, " onPageSelectedEvent position: " + position + ", isCollect: " + bIsCollect);
        // Item views are looked up by their position tag, so the favourite icon only updates on a
        // view that is already bound.
        View itemView = mViewPager2.findViewWithTag(position);
        if (itemView != null) {
            ImageView ivCollect = itemView.findViewById(R.id.app_collect_iv);
            if (ivCollect != null) {
                ivCollect.setSelected(bIsCollect);
            }
        }
        if (mDetailDialogFragment != null && mDetailDialogFragment.isShowing()) {
            LogUtils.d(TAG, " onPageSelectedEvent DetailDialogFragment isShowing: " + mDetailDialogFragment.isShowing());
            // The open dialog is moved to the episode index of the newly selected page, not to the
            // pager position.
            VideoBean videoBean = mVideoViewPagerAdapter.getVideoBeanByPos(position);
            if (videoBean != null) {
                mDetailDialogFragment.reloadSelectionsList(videoBean.getIndex());
            }
        }

    }

    @Override
    protected void setCollectStatus(boolean status) {
        bIsCollect = status;
    }

    @Override
    public int getDramaPageType() {
        // The value 1 matches the type argument passed to VideoViewPagerAdapter in
        // buildVideoViewPagerAdapter.
        return 1;
    }


}
