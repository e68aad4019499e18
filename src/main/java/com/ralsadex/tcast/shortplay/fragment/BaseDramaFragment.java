/*
 * Runs a vertically paged short-drama player: a presenter fetches drama detail, recommendations
 * and play authorisation, and the answers become VideoBean pages in a ViewPager2 adapter. One
 * VideoPlayManager plays whichever page is selected. onCreateView builds the refresh layout and
 * LoadSir states, creates the manager and presenter, then calls the subclass's loadData. Presenter
 * callbacks decide which episode to verify, unlock or add. Selecting a page swaps the manager's
 * VideoPlayTask and starts playback only while the fragment is resumed and visible. A main-thread
 * Handler loop refreshes progress, and local broadcasts from the child dialogs route episode
 * selection, recharge and unlock commands back here.
 */
package com.ralsadex.tcast.shortplay.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.ralsadex.component.arch.CA;
import com.ralsadex.ff.component.HostConfig;
import com.ralsadex.ff.component.frame.mvp.fragment.BaseFragment;
import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.ff.component.utils.common.ToastUtils;
import com.ralsadex.ff.component.utils.common.Utils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.framework.history.repository.DramaHistoryRepository;
import com.ralsadex.tcast.middleware.tcast.media.OnPlayerStateChangedListener;
import com.ralsadex.tcast.middleware.tcast.media.OnVideoOptionListener;
import com.ralsadex.tcast.middleware.tcast.media.VideoPlayTask;
import com.ralsadex.tcast.middleware.tcast.media.bean.VideoBean;
import com.ralsadex.tcast.middleware.tcast.media.manager.VideoPlayManager;
import com.ralsadex.tcast.middleware.tcast.media.utils.ConvertUtils;
import com.ralsadex.tcast.middleware.tcast.pagelayout.EmptyCallback;
import com.ralsadex.tcast.middleware.tcast.pagelayout.ErrorCallback;
import com.ralsadex.tcast.middleware.tcast.pagelayout.LoadingCallback;
import com.ralsadex.tcast.middleware.tcast.utils.CommonUtil;
import com.ralsadex.tcast.shortplay.adapter.VideoViewPagerAdapter;
import com.ralsadex.tcast.shortplay.data.entity.DetailEntity;
import com.ralsadex.tcast.shortplay.data.entity.PlayAuthEntity;
import com.ralsadex.tcast.shortplay.data.entity.PlayRecordEntity;
import com.ralsadex.tcast.shortplay.data.entity.QualityEntity;
import com.ralsadex.tcast.shortplay.data.entity.RecommendedEntity;
import com.ralsadex.tcast.shortplay.data.entity.VideoPageEntity;
import com.ralsadex.tcast.shortplay.data.resp.PlayDetailResp;
import com.ralsadex.tcast.shortplay.data.resp.RecommendedResp;
import com.ralsadex.tcast.shortplay.manager.ShortPlayRecordManager;
import com.ralsadex.tcast.shortplay.util.AESEncryptUtilV2;
import com.ralsadex.tcast.socialshare.TShareManager;
import com.ralsadex.tcast.view.refresh.TFooter;
import com.ralsadex.tcast.view.refresh.THeader;
import com.ralsadex.tcastsdk.util.StringUtils;
import com.ralsadex.tclsdk.TclSdkApi;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves three roles: the presenter's view (the notify* and show* callbacks), the player state
 * listener, and the handler for item controls such as play, seek, collect, share and detail.
 * Subclasses supply the adapter, the data loading and how authorised episodes are added.
 */
public abstract class BaseDramaFragment extends BaseFragment
        implements OnPlayerStateChangedListener, OnVideoOptionListener, BaseDramaContract.View {

    public static final String TAG = BaseDramaFragment.class.getSimpleName();

    /**
     * Set only by notifyDetail, and only once detail and video page data are present. playNext
     * reads its total episode count and the selections dialog receives it; both stay null-safe or
     * skip until a detail response has arrived.
     */
    protected DetailEntity mDetailEntity;

    private Context mContext;

    protected RefreshLayout mRefreshLayout;

    protected ViewPager2 mViewPager2;

    protected BaseDramaContract.Presenter mPresenter;

    protected VideoPlayManager mVideoPlayManager;

    protected VideoViewPagerAdapter mVideoViewPagerAdapter;

    /**
     * True between onStartTrackingTouch and onStopTrackingTouch, so the periodic progress update
     * does not move the seek bar thumb while the user drags it.
     */
    private boolean mDragging = false;

    /**
     * Inverted pending flag. onLoadMoreData sets it to false, and the next showSuccess or
     * showError finishes the footer animation once through loadState and sets it back to true.
     */
    private boolean mLoadMore = true;

    /**
     * Inverted pending flag like mLoadMore. A pull-to-refresh or a LoadSir retry sets it to false,
     * and refreshState then finishes the header once and shows or hides the pager.
     */
    private boolean mRefreshed = true;

    private String mActivityName;

    /**
     * True between onResume and onPause. switchVideoPlay needs this together with fragment
     * visibility before it starts playback, so pages selected while paused only get their task
     * prepared.
     */
    private boolean mCallResume;

    private CmdReceiver mCmdReceiver = null;

    private LoadService mLoadService = null;

    /**
     * Bound to the main looper. It carries both the delayed playByPosition switch and the
     * repeating progress update. Every callback is cleared when the fragment becomes invisible and
     * when its view is destroyed.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());

    protected DetailDialogFragment mDetailDialogFragment;

    private RechargeDialogFragment mRechargeDialogFragment;

    private UnlockDialogFragment mUnlockDialogFragment;

    /**
     * Episode number of the current or requested episode, starting at 1. noData treats 1 as the
     * first page, and playNext compares it with the album total.
     */
    protected int mPlayIndex = 1;

    protected String mAid;

    /**
     * Pending resume position in milliseconds (a play record's seconds times 1000). The first
     * player state change clears it, so only the first start of an episode seeks there.
     */
    protected long mPlayProgress;

    protected int mPageSize = 15;

    /**
     * Records whether switchVideoPlay or a play click actually started playback, so
     * onFragmentVisible resumes only a player this fragment started.
     */
    private boolean hasStartPlay = false;

    /**
     * Holds the last non-empty recommendation list. When a later response is missing or empty, its
     * emptiness decides between the error page and keeping the current content.
     */
    private final List<RecommendedEntity> mRecEntityList = new ArrayList<>();

    /**
     * Compared with the pageType extra of consume broadcasts. Value 1 also enables saving play
     * records and forwarding collect results.
     */
    private int pageType;

    /**
     * Registered during onCreateView and handed to each recharge dialog, so the payment result
     * comes back to handleRechargeResult.
     */
    private ActivityResultLauncher<Intent> mActivityResultLauncher;

    /**
     * Value 2 makes onUpdatePlayIndex ignore the user's play record. The value is also sent as a
     * string in analytics reports.
     */
    protected int mFromPackage;

    /**
     * Wall-clock time when playback was last seen ready and playing. onHandlePlayRecord sends it
     * with the end time as the play-duration report.
     */
    protected long startPlayTime;

    /**
     * Replaces the recommendation list with a fresh response and feeds each entry's video into the
     * adapter, then starts the first page. A null or empty response shows the error page only when
     * nothing has been loaded yet; otherwise it just ends the loading state.
     */
    @Override
    public void notifyRecommended(RecommendedResp resp) {
        if (resp == null) {
            if (mRecEntityList.isEmpty()) {
                showError();
            } else {
                showSuccess();
            }
            return;
        }

        if (resp.getData() == null || resp.getData().isEmpty()) {
            if (mRecEntityList.isEmpty()) {
                // The toast only appears when the list is also empty locally, so a failed refresh
                // over existing content stays silent.
                ToastUtils.showShort("errorCode = " + resp.getErrorcode() + " errorMsg = " + resp.getErrormsg());
                showError();
            } else {
                showSuccess();
            }
            return;
        }

        // Replacement, not append: the list always mirrors only the newest non-empty response.
        if (!mRecEntityList.isEmpty()) {
            mRecEntityList.clear();
        }
        mRecEntityList.addAll(resp.getData());
        showSuccess();
        for (int i = 0; i < mRecEntityList.size(); i++) {
            RecommendedEntity entity = mRecEntityList.get(i);
            if (entity == null) {
                continue;
            }
            // Every recommendation is built as episode 1 of its album. buildVideoBean returns null
            // when the entry has no playable quality list, and such entries are skipped.
            PlayAuthEntity video = entity.getVideo();
            VideoBean videoBean = buildVideoBean(video, 1, entity.getAid(), video.getVid(),
                    entity.getTitle(), entity.getPoster(), entity.getTotal());
            if (videoBean != null && mVideoViewPagerAdapter != null) {
                mVideoViewPagerAdapter.addOrReplaceVideoBean(videoBean);
            }
        }

        if (mVideoViewPagerAdapter != null) {
            mVideoViewPagerAdapter.notifyDataSetChanged();
            // Position 0 is the first adapter item. Its episode index is mapped back to a position
            // by playByIndex, which ends in a delayed switchVideoPlay.
            VideoBean videoBeanByPos = mVideoViewPagerAdapter.getVideoBeanByPos(0);
            if (mVideoViewPagerAdapter.getVideoBeanByPos(0) != null) {
                LogUtils.d(TAG, generateLogPrefix() + " notifyRecommended playByIndex index= " + videoBeanByPos.getIndex());
                playByIndex(videoBeanByPos.getIndex());
            }
        }
    }

    /**
     * Validates a detail response and keeps it in mDetailEntity. A missing response, detail or
     * video page shows the error page. An empty album id or episode list shows the empty state, or
     * marks no more data when past episode 1. Otherwise it updates the title and picks the
     * starting episode.
     */
    @Override
    public void notifyDetail(PlayDetailResp resp) {
        if (resp == null) {
            showError();
            return;
        }

        DetailEntity detailEntity = resp.getData();
        if (detailEntity == null || detailEntity.getDetail() == null || detailEntity.getVideoPage() == null) {
            ToastUtils.showShort("errorCode = " + resp.getErrorcode() + " errorMsg = " + resp.getErrormsg());
            showError();
            return;
        }

        mDetailEntity = detailEntity;
        String albumId = detailEntity.getDetail().getAid();
        LogUtils.d(TAG, generateLogPrefix() + " aid = " + albumId);
        if (StringUtils.isEmpty(albumId)) {
            noData();
            return;
        }

        List<VideoPageEntity> videoPageList = detailEntity.getVideoPage().getList();
        if (videoPageList == null || videoPageList.isEmpty()) {
            noData();
            return;
        }
        onUpdateTitle(detailEntity.getDetail().getTitle());
        onUpdatePlayIndex(detailEntity.getUserRecord(), albumId, videoPageList);
    }

    /**
     * Chooses the starting episode. When mFromPackage is 2, or the user is not logged in, or there
     * is no record, it uses mPlayIndex. Otherwise it takes the record's index and position and
     * looks the record's vid up in the loaded page. For example, record index 7 at 42 s gives
     * mPlayIndex 7 and mPlayProgress 42000. If vid 7 is not in the loaded list, the presenter is
     * asked for the record together with a page of mPageSize episodes.
     */
    private void onUpdatePlayIndex(PlayRecordEntity record, String albumId, List<VideoPageEntity> videoPageEntityList) {
        if (mFromPackage != 2) {
            if (!CA.of(TclSdkApi.class).isLogin() || record == null) {
                showSuccess();
                VideoPageEntity pageEntity = getVideoEntityByIndex(mPlayIndex, videoPageEntityList);
                if (pageEntity != null) {
                    verifyPlayInfo(pageEntity);
                } else {
                    Log.d(TAG, generateLogPrefix() + " onUpdatePlayIndex notLogin or userRecord=null: index = " + mPlayIndex);
                    // The episode is not in the loaded page, so authorisation is requested
                    // directly by index with an empty vid.
                    mPresenter.reqPlayAuth(mPlayIndex, albumId, "", false);
                }
                return;
            }
            mPlayIndex = record.getIndex();
            mPlayProgress = (long) (record.getPlaySecond()) * 1000;
            VideoPageEntity pageEntity = getVideoEntityByVid(record.getVid(), videoPageEntityList);
            if (pageEntity != null) {
                showSuccess();
                // The matched entity's index overrides the record's index, keeping mPlayIndex
                // consistent with the loaded list.
                mPlayIndex = pageEntity.getIndex();
                verifyPlayInfo(pageEntity);
            } else {
                Log.d(TAG, generateLogPrefix() + " onUpdatePlayIndex start reqRecordAndVideoList index： " + record.getIndex());
                mPresenter.reqRecordAndVideoList(albumId, record.getVid(), record.getIndex(), mPageSize);
            }
        } else {
            showSuccess();
            VideoPageEntity pageEntity = getVideoEntityByIndex(mPlayIndex, videoPageEntityList);
            if (pageEntity != null) {
                verifyPlayInfo(pageEntity);
            } else {
                Log.d(TAG, generateLogPrefix() + " onUpdatePlayIndex: index = " + mPlayIndex);
                mPresenter.reqPlayAuth(mPlayIndex, albumId, "", false);
            }
        }
    }

    /**
     * An episode with permission goes straight to a play-auth request. One without permission
     * needs a logged-in user before the presenter is asked to consume (unlock) it.
     */
    protected void verifyPlayInfo(VideoPageEntity pageEntity) {
        int index = pageEntity.getIndex();
        String vid = pageEntity.getVid();
        String albumId = pageEntity.getAid();

        if (pageEntity.hasPermission()) {
            Log.d(TAG, generateLogPrefix() + "reqPlayAuth :  index = " + index);
            mPresenter.reqPlayAuth(index, albumId, vid, false);
        } else {
            if (!CA.of(TclSdkApi.class).isLogin()) {
                // A not-logged-in user gets the login flow and the hosting activity is finished at
                // once; a successful login only clears the local drama history. mContext must be
                // an Activity for the cast below.
                CA.of(TclSdkApi.class).login(new View(Utils.getApp()), new TclSdkApi.TclLoginCallback() {

                    @Override
                    public void onSuccess(boolean isLogin, String userId) {
                        if (isLogin) {
                            DramaHistoryRepository.getInstance().clearDramaHistoryRecords();
                        }
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onError(String code, String message, Object tag) {

                    }
                });

                ((Activity) mContext).finish();
                return;
            }
            // The consume request passes false for the first flag and true for the last;
            // notifyPlayAuth passes its isAutoPlay in that last slot.
            mPresenter.consumeVideo(index, albumId, vid, false, true);
        }
    }

    /**
     * Linear search returning the first entity with that episode index, or null when none matches;
     * the list itself must not be null.
     */
    protected VideoPageEntity getVideoEntityByIndex(int index, List<VideoPageEntity> videoPageEntityList) {
        VideoPageEntity result = null;
        for (VideoPageEntity videoPageEntity : videoPageEntityList) {
            int currentIndex = videoPageEntity.getIndex();
            if (currentIndex == index) {
                result = videoPageEntity;
                break;
            }
        }
        return result;
    }

    /**
     * Returns the first entity whose vid equals the given one, or null. equals is called on each
     * entity's vid, so every entity in the list needs a non-null vid; a null argument matches
     * nothing.
     */
    protected VideoPageEntity getVideoEntityByVid(String vid, List<VideoPageEntity> videoPageEntityList) {
        VideoPageEntity result = null;
        for (VideoPageEntity videoPageEntity : videoPageEntityList) {
            if (videoPageEntity.getVid().equals(vid)) {
                result = videoPageEntity;
                break;
            }
        }
        return result;
    }

    /**
     * A null auth result is ignored. Result 2 redirects to the consume (unlock) path. Any other
     * result is handed to the subclass through addPlayAuthData.
     */
    @Override
    public void notifyPlayAuth(int index, String aid, String vid, boolean isAutoPlay, PlayAuthEntity authEntity) {
        if (authEntity == null) {
            return;
        }

        // auth result 2: the episode has to be unlocked first
        if (authEntity.getAuthResult() == 2) {
            LogUtils.d(TAG, generateLogPrefix() + "notifyPlayAuth showUnlockPrepareDialog");
            mPresenter.consumeVideo(index, aid, vid, false, isAutoPlay);
            return;
        }

        addPlayAuthData(authEntity, index, aid, vid, isAutoPlay);
    }

    /**
     * Turns play authorisation into a VideoBean. It returns null when there is no quality entry,
     * so callers must check for null.
     */
    protected VideoBean buildVideoBean(PlayAuthEntity authEntity, int index, String aid,
                                       String vid, String title, String poster, int episode) {
        List<QualityEntity> qualityList = authEntity.getPlayList();
        if (qualityList == null || qualityList.isEmpty()) {
            return null;
        }
        // Uses the URL of the last entry in the quality list. The URL arrives encrypted and is
        // decrypted with the configured short-drama key before playback.
        String qualityUrl = qualityList.get(qualityList.size() - 1).getUrl();
        String decodeUrl = AESEncryptUtilV2.decrypt(HostConfig.AES_KEY_SHORT_DRAMA, qualityUrl);
        // When the caller has no vid (for example a recommendation or next-episode request), the
        // vid carried by the auth entity is used.
        if (TextUtils.isEmpty(vid)) {
            vid = authEntity.getVid();
        }
        LogUtils.d(TAG, generateLogPrefix() + " buildVideoBean title = " + title + " vid = " + vid + " index = " + index + " decodeUrl = " + decodeUrl);
        return new VideoBean.Builder()
                .withIndex(index)
                .withAid(aid)
                .withVid(vid)
                .withTitle(title)
                .withPoster(poster)
                .withUrl(decodeUrl)
                .withDuration(authEntity.getDuration())
                .withPayMode(authEntity.getPayMode())
                .withTotal(episode)
                .build();
    }

    /**
     * mLoadService exists only after initViews, so these state methods must not run before
     * onCreateView.
     */
    @Override
    public void showLoading() {

        mLoadService.showCallback(LoadingCallback.class);
    }

    /**
     * State 1 makes refreshState hide the pager when a refresh was pending, then any pending
     * load-more is finished before the error layout is shown.
     */
    @Override
    public void showError() {
        refreshState(1);
        loadState();
        mLoadService.showCallback(ErrorCallback.class);
    }

    /**
     * Ends both refresh animations unconditionally, then runs the one-shot pending handling (state
     * 0 shows the pager) before revealing the content.
     */
    @Override
    public void showSuccess() {
        mRefreshLayout.finishLoadMore(true);
        mRefreshLayout.finishRefresh(true);
        refreshState(0);
        loadState();

        mLoadService.showSuccess();
    }

    /**
     * At episode 1 nothing has been shown yet, so the full-page empty layout appears. Later
     * episodes only switch the footer to its no-more-data state.
     */
    public void noData() {
        if (mPlayIndex == 1) {
            mLoadService.showCallback(EmptyCallback.class);
        } else {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Deprecated
    protected abstract void setTask();

    /**
     * Must assign mVideoViewPagerAdapter: initViews sets its data list and attaches it to the
     * pager right after this call.
     */
    protected abstract void buildVideoViewPagerAdapter();

    /**
     * Called once from initPresenter, after the manager and presenter exist.
     */
    public abstract void loadData();

    /**
     * Invoked by the LoadSir retry callback after mRefreshed is cleared.
     */
    protected abstract void onReloadData();

    /**
     * Called by updateProgressBar when the shown time reaches the total, the player has ended, and
     * the fragment is visible.
     */
    protected abstract void onAutoPlay();

    /**
     * Acts only when a refresh is pending (mRefreshed false). It finishes the header, marks the
     * refresh handled, and shows the pager for 0 or hides it for 1. With mRefreshed already true,
     * a second call does nothing.
     */
    private void refreshState(int state) {
        LogUtils.d(TAG, "mRefreshed: " + mRefreshed);
        if (mRefreshed) {
            return;
        }

        mRefreshLayout.finishRefresh();
        mRefreshed = true;

        if (state == 0) {
            mViewPager2.setVisibility(View.VISIBLE);
        } else if (state == 1) {
            mViewPager2.setVisibility(View.GONE);
        }
    }

    /**
     * Mirrors refreshState for the footer: it finishes load-more only when one was started and
     * then clears the pending state.
     */
    private void loadState() {
        if (mLoadMore) {
            return;
        }

        mRefreshLayout.finishLoadMore();
        mLoadMore = true;
    }

    public void setAid(String aid) {
        mAid = aid;
    }

    /**
     * Both values feed the analytics reports; fromPackage also picks the branch in
     * onUpdatePlayIndex.
     */
    public void setActivityName(String name, int fromPackage) {
        mActivityName = name;
        mFromPackage = fromPackage;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    /**
     * The progress uses the same unit as mPlayProgress, milliseconds, as computed from play
     * records.
     */
    public void setPlayIndexAndPosition(int playIndex, long progress) {
        mPlayIndex = playIndex;
        mPlayProgress = progress;
    }

    /**
     * The manager and presenter must exist before loadData, because the subclass's loading goes
     * through mPresenter and its answers reach the manager.
     */
    private void initPresenter() {
        mVideoPlayManager = new VideoPlayManager();
        mPresenter = new BaseDramaPresenter(this);
        mPresenter.init();
        loadData();
    }

    /**
     * Order matters. initViews creates mLoadService and the adapter that presenter callbacks use,
     * initPresenter creates the manager whose listener is set next, and the result launcher is
     * registered while the fragment is still being created, as the Activity Result API requires.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getContext();
        // Inflated without a parent, so the root layout's own layout parameters are not applied
        // from a container.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.tcast_fragment_media, null);
        initViews(view);
        initPresenter();
        mVideoPlayManager.setPlayerStateListener(this);
        initBroadcastReceiver();
        registerForActivityResult();
        return view;
    }

    /**
     * Only RESULT_OK with data is handled. The payResultCode extra defaults to -1, which
     * handleRechargeResult treats as a failure.
     */
    private void registerForActivityResult() {
        mActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            LogUtils.d(TAG, " onActivityResult: " + result.getData());
                            if (result.getData() != null) {
                                int payResultCode = result.getData().getIntExtra("payResultCode", -1);
                                handleRechargeResult(payResultCode);
                            }
                        }
                    }
                });
    }

    // pay result code: 0 success, 2 cancelled, anything else failed
    private void handleRechargeResult(int payResultCode) {
        // On success the recharge dialog is closed and no message is shown; codes other than 0 and
        // 2, including the -1 default, fall into the failure branch.
        if (payResultCode == 0) {
            if (mRechargeDialogFragment != null) {
                mRechargeDialogFragment.closeDialog();
            }
        } else if (payResultCode == 2) {
            ToastUtils.showShort(R.string.tcast_msg_pay_cancelled);
        } else {
            ToastUtils.showShort(R.string.tcast_msg_pay_failure);
        }
    }

    /**
     * Stops playback and drops the current task, unregisters the command receiver, cancels pending
     * handler work and releases the presenter. This undoes what onCreateView set up.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d(TAG, generateLogPrefix() + " fragment onDestroyView");
        mVideoPlayManager.stopPlay();
        mVideoPlayManager.setCurVideoPlayTask(null);
        destroyBroadcastReceiver();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mPresenter != null) {
            mPresenter.destroy();
        }
    }

    /**
     * Pages without a bean are ignored. Otherwise the selected page's episode becomes mPlayIndex
     * before playback switches to it.
     */
    protected void onPageSelectedEvent(int position) {
        VideoBean videoBean = mVideoViewPagerAdapter.getVideoBeanByPos(position);
        if (videoBean == null) {
            return;
        }
        LogUtils.d(TAG, " onPageSelectedEvent index: " + videoBean.getIndex());
        mPlayIndex = videoBean.getIndex();
        switchVideoPlay(position);
    }

    private void initViews(View view) {
        mRefreshLayout = (RefreshLayout) view.findViewById(R.id.video_drama_detail_refresh_layout);
        mRefreshLayout.setRefreshHeader(new THeader(view.getContext()));
        mRefreshLayout.setRefreshFooter(new TFooter(view.getContext()));
        // Pull-to-refresh and load-more only set pending flags here; subclasses that override
        // these hooks do the fetching. Auto load-more is off, so the footer loads only on an
        // explicit pull.
        mRefreshLayout.setOnRefreshListener(v -> onRefreshData());
        mRefreshLayout.setOnLoadMoreListener(v -> onLoadMoreData());
        mRefreshLayout.setEnableAutoLoadMore(false);

        //注册加载框UI
        mLoadService = new LoadSir.Builder()
                .addCallback(new LoadingCallback())
                .addCallback(new ErrorCallback())
                .addCallback(new EmptyCallback())
                .setDefaultCallback(LoadingCallback.class)
                .build().register(mRefreshLayout, v -> {
                    // A retry from the error or empty page marks a refresh as pending, so the next
                    // showSuccess or showError finishes it and sets pager visibility.
                    LogUtils.d(TAG, generateLogPrefix() + " onReload");
                    mRefreshed = false;
                    onReloadData();
                });

        mViewPager2 = view.findViewById(R.id.video_drama_viewpager2);

        // Starts the adapter with an empty list; beans are added later by the recommendation and
        // auth callbacks.
        buildVideoViewPagerAdapter();
        ArrayList<VideoBean> dataList = new ArrayList<>();
        mVideoViewPagerAdapter.setDataList(dataList);

        mViewPager2.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        // Keeps up to five pages on each side attached, so holders for nearby positions usually
        // exist when setVideoPlayTaskWithPosition looks them up.
        mViewPager2.setOffscreenPageLimit(5);
        mViewPager2.setAdapter(mVideoViewPagerAdapter);

        mViewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                Log.d(TAG, generateLogPrefix() + " onPageScrolled position: " + position + " positionOffset: " + positionOffset + " positionOffsetPixels: " + positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                Log.d(TAG, generateLogPrefix() + " video onPageSelected = " + position);
                // Each settled page change goes through onPageSelectedEvent, which updates
                // mPlayIndex and switches playback.
                onPageSelectedEvent(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                Log.d(TAG, generateLogPrefix() + " video onPageScrollStateChanged = " + state);
            }
        });
        // Only logs adapter changes; it does not drive playback.
        mVideoViewPagerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                LogUtils.d(TAG, " onChanged ");
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                super.onItemRangeChanged(positionStart, itemCount);
                LogUtils.d(TAG, " onItemRangeChanged positionStart: " + positionStart + ", itemCount: " + itemCount);
            }
        });
    }

    /**
     * Always binds the task for the position first. Playback starts only when the fragment is
     * resumed and visible, from mPlayProgress if that is positive (for example 42000 from a
     * record) or from the start otherwise. It then hides the cover image and marks that playback
     * has started.
     */
    public void switchVideoPlay(int position) {
        hasStartPlay = false;
        setVideoPlayTaskWithPosition(position);
        boolean isVisible = mCallResume && isFragmentVisible();
        if (isVisible) {
            LogUtils.d(TAG, generateLogPrefix() + " switchVideoPlay playProgress: " + mPlayProgress);
            if (mPlayProgress > 0) {
                mVideoPlayManager.startPlay(mPlayProgress);
            } else {
                mVideoPlayManager.startPlay();
            }
            hideVideoCover();
            hasStartPlay = true;
        }
    }

    /**
     * Finds the live page view for the position and installs it as the manager's current task.
     * Nothing changes when the pager, its internal RecyclerView or the holder is missing, for
     * instance when the page is not laid out.
     */
    public void setVideoPlayTaskWithPosition(int position) {
        if (mViewPager2 == null) {
            return;
        }
        // ViewPager2 hosts its pages in a RecyclerView that is its first child.
        RecyclerView recyclerView = (RecyclerView) mViewPager2.getChildAt(0);
        if (recyclerView == null) {
            LogUtils.d(TAG, generateLogPrefix() + " setVideoPlayTaskWithPosition recyclerView: " + recyclerView);
            return;
        }

        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position);
        LogUtils.d(TAG, generateLogPrefix() + " setVideoPlayTaskWithPosition viewHolder: " + viewHolder);
        if (viewHolder == null) {
            return;
        }

        View view = viewHolder.itemView;
        ImageView ivPlay = view.findViewById(R.id.app_drama_play_iv);
        if (ivPlay != null) {
            ivPlay.setVisibility(View.GONE);
        }

        SimpleExoPlayerView videoView = view.findViewById(R.id.app_video_view);
        if (videoView != null) {
            // Before replacing the task, the previous episode's position is saved as a play record
            // when the player has moved past 0.
            if (mVideoPlayManager.getCurVideoPlayTask() != null
                    && mVideoPlayManager.getSimpleExoPlayer() != null
                    && mVideoPlayManager.getSimpleExoPlayer().getCurrentPosition() > 0) {
                Log.d(TAG, "setVideoPlayTaskWithPosition onHandlePlayRecord: " + mVideoPlayManager.getSimpleExoPlayer().getCurrentPosition());
                onHandlePlayRecord(mVideoPlayManager.getCurVideoPlayTask().getVideoBean(), false);
            }
            VideoBean videoBean = mVideoViewPagerAdapter.getVideoBeanByPos(position);
            Log.d(TAG, generateLogPrefix() + " setVideoPlayTaskWithPosition videoBean");
            // The task bundles the page view, its player view and the bean, so the progress loop
            // and cover hiding can find that page's widgets later.
            VideoPlayTask videoPlayTask = new VideoPlayTask(view, videoView, videoBean);
            mVideoPlayManager.setCurVideoPlayTask(videoPlayTask);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mCallResume = true;
        Log.d(TAG, generateLogPrefix() + " video fragment Resume ");
    }

    @Override
    public void onPause() {
        super.onPause();
        mCallResume = false;
        Log.d(TAG, generateLogPrefix() + " video fragment Pause ");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, generateLogPrefix() + " video fragment destroy ");
    }

    /**
     * Resumes the player only if this fragment started it and the episode has not ended. It then
     * refreshes the collect state and reports the page appearance.
     */
    @Override
    public void onFragmentVisible() {
        super.onFragmentVisible();
        Log.d(TAG, generateLogPrefix() + " video fragment onFragmentVisible ");
        if (hasStartPlay) {
            if (mVideoPlayManager.getSimpleExoPlayer() != null
                    && mVideoPlayManager.getSimpleExoPlayer().getPlaybackState() != Player.STATE_ENDED) {
                mVideoPlayManager.resumePlay();
            }
        }

        if (mViewPager2 != null && mVideoViewPagerAdapter != null) {
            onRefreshCollectStatus();
        }
        CommonUtil.biReportShortDramaAppear(mActivityName, "Android", String.valueOf(mFromPackage));
    }

    protected void onRefreshCollectStatus() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.d(TAG, generateLogPrefix() + " onHiddenChanged hidden: " + hidden);
    }

    /**
     * Saves a real-time play record for the current episode, pauses, and cancels the progress loop
     * and any pending delayed switch.
     */
    @Override
    public void onFragmentInvisible() {
        super.onFragmentInvisible();
        if (mVideoPlayManager.getCurVideoPlayTask() != null && mVideoPlayManager.getSimpleExoPlayer() != null) {
            onHandlePlayRecord(mVideoPlayManager.getCurVideoPlayTask().getVideoBean(), true);
        }

        mVideoPlayManager.pausePlay();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }

        Log.d(TAG, generateLogPrefix() + " video fragment onFragmentInvisible ");
    }

    public void stopPlayer() {
        mVideoPlayManager.stopPlay();
    }

    /**
     * Hex identity hash plus '@', for example hash 255 gives "ff@". This tells instances apart in
     * logs.
     */
    protected String generateLogPrefix() {
        return Integer.toHexString(hashCode()) + "@";
    }

    /**
     * Fires on every player state change and clears the pending resume position. When the player
     * is ready and actually playing, it stamps startPlayTime and sends a play report; payMode 1 is
     * reported as "2" and anything else as "1". Every call also restarts the progress update.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState, VideoBean videoBean) {
        LogUtils.d(TAG, generateLogPrefix() + " onPlayerStateChanged , playbackState " + playbackState + ", playRecordProgress: " + mPlayProgress);

        if (mPlayProgress > 0) {
            mPlayProgress = 0;
        }
        if (playbackState == Player.STATE_READY && mVideoPlayManager.getSimpleExoPlayer() != null
                && videoBean != null && mVideoPlayManager.getSimpleExoPlayer().getCurrentPosition() >= 0
                && mVideoPlayManager.getSimpleExoPlayer().isPlaying()) {
            startPlayTime = System.currentTimeMillis();
            Log.d(TAG, "onPlayerStateChanged reportPlayRecord" +
                    " vid: " + videoBean.getVid() + " index:" + videoBean.getIndex() + " isPlaying: " + mVideoPlayManager.getSimpleExoPlayer().isPlaying() + " currentPosition: " + mVideoPlayManager.getSimpleExoPlayer().getCurrentPosition());
            CommonUtil.biReportShortDramaPlay(videoBean.getTitle(), videoBean.getAid(), videoBean.getVid(),
                    String.valueOf(mFromPackage), "1", (videoBean.getPayMode() == 1) ? "2" : "1", "", "", "", false);
        }
        updateProgressBar();
    }

    /**
     * Hides the current page's cover image once playback starts; only the view owned by the
     * current task is touched.
     */
    private void hideVideoCover() {
        if (mVideoPlayManager.getCurVideoPlayTask() != null) {
            View itemView = mVideoPlayManager.getCurVideoPlayTask().getCurrentView();
            LogUtils.d(TAG, " hideVideoCover itemView: " + itemView);
            if (itemView != null) {
                ImageView ivCover = itemView.findViewById(R.id.app_cover_iv);
                if (ivCover != null && ivCover.getVisibility() != View.GONE) {
                    ivCover.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * A single Runnable instance, so removeCallbacks can cancel exactly the scheduled progress
     * updates.
     */
    private Runnable mUpdateProgressAction = () -> updateProgressBar();

    /**
     * Updates the current page's seek bar and time labels from the player, triggers auto-play at
     * the end, and schedules itself again while playing. It needs a current task whenever the
     * player exists.
     */
    private void updateProgressBar() {
        VideoPlayTask videoPlayTask = mVideoPlayManager.getCurVideoPlayTask();
        SimpleExoPlayer player = mVideoPlayManager.getSimpleExoPlayer();
        if (player == null) {
            return;
        }
        View view = videoPlayTask.getCurrentView();
        AppCompatSeekBar seekBar = view.findViewById(R.id.app_video_seek_bar);
        AppCompatTextView tvCurrentTime = view.findViewById(R.id.app_time_current_tv);
        AppCompatTextView tvTotalTime = view.findViewById(R.id.app_time_total_tv);
        ImageView ivPlay = view.findViewById(R.id.app_drama_play_iv);

        if (ivPlay != null && player.isPlaying()) {
            ivPlay.setVisibility(View.GONE);
        }

        long position = player.getCurrentPosition();
        long duration = player.getDuration();
        // Progress is per mille of the duration: position 30000 ms of 120000 ms gives
        // 1000*30000/120000 = 250. onStopTrackingTouch applies the reverse mapping.
        int pos = (int) (1000 * position / duration);
        if (!mDragging) {
            seekBar.setProgress(pos);
        }

        String currentTime = ConvertUtils.secToTime((int) (position / 1000));
        String totleTime = ConvertUtils.secToTime((int) (duration / 1000));
        tvCurrentTime.setText(currentTime);
        tvTotalTime.setText(totleTime);
        LogUtils.d(TAG, "updateProgressBar playbackState: " + player.getPlaybackState() + ", currentPosition: " + position + ", duration: " + duration);

        // Completion is judged on the formatted whole-second labels, then confirmed by the ended
        // state and visibility before onAutoPlay runs.
        if (!StringUtils.isEmpty(currentTime) && currentTime.equals(totleTime)) {
            LogUtils.d(TAG, generateLogPrefix() + "onAutoPlay call");
            int playbackState = player.getPlaybackState();
            if ((playbackState == Player.STATE_ENDED) && isFragmentVisible()) {
                LogUtils.d(TAG, generateLogPrefix() + "onAutoPlay playbackState: " + playbackState);
                onAutoPlay();
            }
        }

        // The loop keeps going only while ready and not at the last second. For idle or ended
        // states nothing is posted, and other states remove the pending update.
        if ((player.getPlaybackState() == Player.STATE_READY && !currentTime.equals(totleTime)) || mHandler == null) {
            int playbackState = player.getPlaybackState();
            long delayMs = 1000;
            if (playbackState != Player.STATE_IDLE && playbackState != Player.STATE_ENDED) {
                if (player.getPlayWhenReady() && playbackState == Player.STATE_READY) {
                    // align the next update with the next full second of playback
                    delayMs = 1000 - (position % 1000);
                    // For example, position 12300 gives 700 ms. Position 12900 gives 100 ms, which
                    // is under 200, so it becomes 1100 ms to skip a nearly immediate extra tick.
                    // When ready but not set to play, the 1000 ms default is kept.
                    if (delayMs < 200) {
                        delayMs += 1000;
                    }
                    LogUtils.d(TAG, "updateProgressBar delayMs: " + delayMs);
                }
                if (mHandler != null) {
                    mHandler.postDelayed(mUpdateProgressAction, delayMs);
                }
            }
        } else {
            LogUtils.d(TAG, "updateProgressBar removeCallbacks playbackState: " + player.getPlaybackState());
            mHandler.removeCallbacks(mUpdateProgressAction);
        }
    }


    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        mDragging = true;
    }

    /**
     * Maps the per-mille seek bar back to time: progress 250 of a 120000 ms duration seeks to
     * 120000*250/1000 = 30000 ms.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        mDragging = false;
        int progress = seekBar.getProgress();
        SimpleExoPlayer player = mVideoPlayManager.getSimpleExoPlayer();
        long duration = player == null ? 0 : player.getDuration();
        if (player != null) {
            player.seekTo((duration * progress) / 1000);
        }
    }

    /**
     * Toggles playback for the tapped play icon: pausing shows the icon and stops the progress
     * loop, resuming hides it and marks playback as started. Nothing happens without a player.
     */
    @Override
    public void onPlayClick(View v) {
        SimpleExoPlayer player = mVideoPlayManager.getSimpleExoPlayer();
        if (player != null) {
            LogUtils.d(TAG, "onPlayClick isPlaying:" + player.isPlaying());
            if (player.isPlaying()) {
                mVideoPlayManager.pausePlay();
                v.setVisibility(View.VISIBLE);
                if (mHandler != null) {
                    mHandler.removeCallbacks(mUpdateProgressAction);
                }
            } else {
                mVideoPlayManager.resumePlay();
                v.setVisibility(View.GONE);
                hasStartPlay = true;
            }
        }
    }

    /**
     * The play, next and previous controls are hidden together while playing and shown together
     * while paused.
     */
    @Override
    public void onShowGone(View viewPlay, View next, View previous) {
        SimpleExoPlayer player = mVideoPlayManager.getSimpleExoPlayer();
        if (player != null) {
            if (player.isPlaying()) {
                viewPlay.setVisibility(View.GONE);
                next.setVisibility(View.GONE);
                previous.setVisibility(View.GONE);
            } else {
                viewPlay.setVisibility(View.VISIBLE);
                next.setVisibility(View.VISIBLE);
                previous.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onGotoSelections() {
        showDetailDialog(mPlayIndex, mDetailEntity);
    }

    /**
     * Opens the full player screen through ARouter with the current album, episode and position (0
     * when there is no player), tagged fromPage 2. It does nothing without a current task.
     */
    @Override
    public void onDetailClick(View v) {
        VideoPlayTask videoPlayTask = mVideoPlayManager.getCurVideoPlayTask();
        if (videoPlayTask != null) {
            long position = mVideoPlayManager.getSimpleExoPlayer() != null ? mVideoPlayManager.getSimpleExoPlayer().getCurrentPosition() : 0;
            VideoBean videoBean = videoPlayTask.getVideoBean();
            ARouter.getInstance().build("/tcast/shortplay/ShortPlayActivity")
                    .withString("albumId", videoBean.getAid())
                    .withInt("index", videoBean.getIndex())
                    .withLong("playPosition", position)
                    .withInt("fromPage", 2)
                    .navigation();
        }
    }

    @Override
    public void onCollectClick(View v) {
        Log.d(TAG, generateLogPrefix() + " onCollectClick");
        // The button is flipped first and the presenter call follows, so the UI shows the new
        // state at once.
        boolean status = !v.isSelected();
        v.setSelected(status);
        VideoBean videoBean = mVideoPlayManager.getCurVideoPlayTask().getVideoBean();
        // resultStatus is the resulting collected state. Collecting uses the presenter's return
        // value directly; un-collecting negates it, so a successful removal (true) gives false.
        boolean resultStatus = status ? mPresenter.collectShortDrama(videoBean) : !mPresenter.disCollectShortDrama(videoBean);
        // Only page type 1 passes the collect result to the subclass hook.
        if (pageType == 1) {
            setCollectStatus(resultStatus);
        }
    }

    protected void setCollectStatus(boolean resultStatus) {

    }

    @Override
    public void onShareClick(View v) {
        Log.d(TAG, generateLogPrefix() + " onShareClick");
        v.setSelected(!v.isSelected());
        VideoPlayTask videoPlayTask = mVideoPlayManager.getCurVideoPlayTask();
        if (videoPlayTask == null) {
            return;
        }

        VideoBean videoBean = videoPlayTask.getVideoBean();
        String title = videoBean.getTitle();
        String des = getString(R.string.tcast_share_app_des);
        int icon = R.drawable.tcast_ic_share_default;
        // Descriptions longer than 25 characters are cut to 25 characters plus "...", 28 in total.
        if (des.length() > 25) {
            des = des.substring(0, 25) + "...";
        }
        // The share link carries the album id and the URL-encoded episode title as query
        // parameters.
        String linkUrl = "https://share.example/h5/movie.html?tvtype=1&aid="
                + videoBean.getAid() + "&sourceId=313&title=" + Uri.encode(videoBean.getTitle()) + "&type=18&channel=videoShare";
        FragmentActivity activity = getActivity();
        TShareManager.getDefaultShareManagerInstance().shareLink(activity, title, des, icon, linkUrl, null);
    }

    /**
     * Only logs; auto-consume is not acted on in this class.
     */
    @Override
    public void notifyAutoConsume(boolean isAutoConsume, int index, String aid, String vid, boolean isManualSelect) {
        LogUtils.d(TAG, "notifyAutoConsume index:" + index + ", aid:" + aid + ", isAutoConsume: " + isAutoConsume);
    }

    /**
     * A new dialog is created on each call with the current episode and detail, replacing any
     * earlier one under the same tag.
     */
    private void showDetailDialog(int playIndex, DetailEntity detailEntity) {
        mDetailDialogFragment = new DetailDialogFragment(playIndex, detailEntity);
        showDialogFragmentByTag(mDetailDialogFragment, "detail_dialog_fragment_tag");
    }

    /**
     * Closes an open selections dialog first so the unlock prompt is not stacked over it.
     */
    @Override
    public void showUnlockPrepareDialog(int index, String aid, String vid, int payMode, boolean isManualSelect, int currencyNum) {
        if (mDetailDialogFragment != null && mDetailDialogFragment.isShowing()) {
            mDetailDialogFragment.closeDialog();
        }
        mUnlockDialogFragment = new UnlockDialogFragment(index, aid, vid, payMode, isManualSelect, currencyNum);
        showDialogFragmentByTag(mUnlockDialogFragment, "unlock_prepare_dialog_fragment_tag");
    }

    /**
     * Shows a message and starts login. After a successful login the local drama history is
     * cleared and the consume request for the same episode is sent again; cancel and error do
     * nothing.
     */
    @Override
    public void notifyStartLogin(int index, String aid, String vid, boolean isAutoPlay) {
        ToastUtils.showShort("播放下一集需要登录后观看，请登录再尝试操作");

        CA.of(TclSdkApi.class).login(new View(Utils.getApp()), new TclSdkApi.TclLoginCallback() {

            @Override
            public void onSuccess(boolean isLogin, String userId) {
                LogUtils.d(TAG, " notifyStartLogin onSuccess: " + isLogin);
                if (isLogin) {
                    DramaHistoryRepository.getInstance().clearDramaHistoryRecords();
                    if (mPresenter != null) {
                        LogUtils.d(TAG, " notifyStartLogin consumeVideo index: " + index + ", vid: " + vid + ", aid: " + aid);
                        mPresenter.consumeVideo(index, aid, vid, false, isAutoPlay);
                    }
                }
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(String code, String message, Object tag) {

            }
        });
    }

    /**
     * Closes the selections dialog and any earlier recharge dialog, then shows a new one wired to
     * the result launcher, so payment completion reaches handleRechargeResult. An analytics report
     * marks the dialog's appearance.
     */
    protected void showRechargeDialog(int coins, String aid, int coinBalance, String vid, String source, boolean isConsume, int currencyNum) {
        if (mDetailDialogFragment != null && mDetailDialogFragment.isShowing()) {
            mDetailDialogFragment.closeDialog();
        }
        if (mRechargeDialogFragment != null && mRechargeDialogFragment.isShowing()) {
            LogUtils.d(TAG, "showRechargeDialog closeDialog: " + mRechargeDialogFragment);
            mRechargeDialogFragment.closeDialog();
        }
        mRechargeDialogFragment = new RechargeDialogFragment(coins, coinBalance, vid, source, mFromPackage, aid, isConsume, currencyNum);
        mRechargeDialogFragment.setActivityResultLauncher(mActivityResultLauncher);
        showDialogFragmentByTag(mRechargeDialogFragment, "recharge_dialog_fragment_tag");
        LogUtils.d(TAG, "showRechargeDialog RechargeDialogFragment: " + mRechargeDialogFragment);
        CommonUtil.biReportShortDramaRechargeAppear("1", aid, vid, source, String.valueOf(mFromPackage), "1");
    }

    /**
     * Removes any child fragment already holding the tag in a separate transaction committed with
     * state loss allowed, then shows the new dialog under that tag on the child fragment manager.
     */
    private void showDialogFragmentByTag(BaseDialogFragment dialogFragment, String tag) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        Fragment prev = getChildFragmentManager().findFragmentByTag(tag);
        if (prev != null) {
            transaction.remove(prev);
        }
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
        dialogFragment.show(getChildFragmentManager(), tag);
    }

    /**
     * The null check keeps the receiver from registering twice. It listens on the app-local
     * broadcast manager for the three command actions.
     */
    private void initBroadcastReceiver() {
        if (mCmdReceiver == null) {
            mCmdReceiver = new CmdReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("ACTION_CMD_SELECTION_DRAMA");
            intentFilter.addAction("ACTION_CMD_RECHARGE");
            intentFilter.addAction("ACTION_CMD_CONSUME_VIDEO");
            LocalBroadcastManager.getInstance(mContext).registerReceiver(mCmdReceiver, intentFilter);
        }
    }

    /**
     * Clearing the field after unregistering lets a later initBroadcastReceiver register again.
     */
    private void destroyBroadcastReceiver() {
        if (mCmdReceiver != null) {
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mCmdReceiver);
            mCmdReceiver = null;
        }
    }

    /**
     * Tries the next episode. If it is already a page in the adapter, that page is played.
     * Otherwise, when the current index is below the album total, authorisation is requested with
     * no vid. If neither holds, playback pauses and a last-episode message is shown. For example,
     * at index 3 of 10 with episode 4 not loaded, it requests auth for 4.
     */
    protected void playNext() {
        int index = mPlayIndex + 1;
        int position = mVideoViewPagerAdapter.getPositionByIndex(index);
        if (position != RecyclerView.NO_POSITION) {
            playByPosition(position);
        } else {
            if (mDetailEntity != null && mPlayIndex < mDetailEntity.getDetail().getTotal()) {
                mPresenter.reqPlayAuth(index, mAid, null, false);
            } else {
                if (mVideoPlayManager != null && mVideoPlayManager.getSimpleExoPlayer().isPlaying()) {
                    mVideoPlayManager.pausePlay();
                }
                ToastUtils.showShort(R.string.middleware_have_reached_the_last_episode);
            }
        }
    }

    /**
     * Jumps to the page without smooth scrolling. The switch itself runs 100 ms later on the main
     * handler and reads the bean by position at that moment, so mPlayIndex follows whatever sits
     * there then.
     */
    protected void playByPosition(int position) {
        mVideoPlayManager.setPlayerStateListener(this);
        mViewPager2.setCurrentItem(position, false);
        mViewPager2.requestTransform();

        Log.d(TAG, generateLogPrefix() + " playByPosition position: " + position + ", mPlayIndex: " + mPlayIndex);
        mHandler.postDelayed(() -> {
            VideoBean videoBean = mVideoViewPagerAdapter.getVideoBeanByPos(position);
            if (videoBean != null) {
                mPlayIndex = videoBean.getIndex();
                Log.d(TAG, generateLogPrefix() + " playByPosition videoBean: " + videoBean + ", mPlayIndex: " + mPlayIndex);
                switchVideoPlay(position);
            }
        }, 100);
    }

    /**
     * Indexes not present in the adapter are ignored silently.
     */
    protected void playByIndex(int index) {
        int position = mVideoViewPagerAdapter.getPositionByIndex(index);

        Log.d(TAG, generateLogPrefix() + " playByIndex position = " + position);
        if (position != RecyclerView.NO_POSITION) {
            playByPosition(position);
        }
    }

    public void onUpdateTitle(String title) {

    }

    /**
     * Subclasses that override this should call super, otherwise the refresh is never marked
     * pending and refreshState will not finish it.
     */
    protected void onRefreshData() {
        LogUtils.d(TAG, generateLogPrefix() + " onRefresh");
        mRefreshed = false;
    }

    protected void onLoadMoreData() {
        LogUtils.d(TAG, generateLogPrefix() + " onLoadMore : ");
        mLoadMore = false;
    }

    /**
     * Saves the current position as a play history record only for page type 1 and only past 0 ms;
     * isRealTime picks the immediate variant. When still playing, a play-end report with
     * startPlayTime and the current time is sent. The player must exist when this runs.
     */
    public void onHandlePlayRecord(VideoBean videoBean, boolean isRealTime) {
        if (videoBean != null) {
            Log.d(TAG, "onHandlePlayRecord vid: " + videoBean.getVid() + " index: " + videoBean.getIndex() + " isPlaying: " + mVideoPlayManager.getSimpleExoPlayer().isPlaying() + " currentPosition: " + mVideoPlayManager.getSimpleExoPlayer().getCurrentPosition());
            if (mVideoPlayManager.getSimpleExoPlayer().getCurrentPosition() > 0 && pageType == 1) {
                LogUtils.d(TAG, "onHandlePlayRecord startReportRecord");
                long currentPosition = mVideoPlayManager.getSimpleExoPlayer().getCurrentPosition();
                if (isRealTime) {
                    ShortPlayRecordManager.getInstance().recordDramaPlayHistoryInRealTime(videoBean, currentPosition);
                } else {
                    ShortPlayRecordManager.getInstance().recordDramaPlayHistory(videoBean, currentPosition);
                }
            }

            if (mVideoPlayManager.getSimpleExoPlayer().isPlaying()) {
                CommonUtil.biReportShortDramaPlay("", "", "", "", "", "", startPlayTime + "", System.currentTimeMillis() + "", videoBean.getDuration() + "", true);
            }
        }
    }

    /**
     * Receives authorisation for anything other than result 2 and is expected to build and add the
     * VideoBean for that episode.
     */
    public abstract void addPlayAuthData(PlayAuthEntity authEntity, int index, String aid, String vid, boolean isAutoPlay);

    /**
     * Hook for episode selection broadcasts.
     */
    public void onSelectDrama(String aid, String vid, int index, int currencyNum, boolean isAutoPlay) {

    }

    /**
     * Hook for recharge broadcasts.
     */
    public void onShowRecharge(int coins, int coinBalance, String aid, String vid, boolean isConsume, int currencyNum) {

    }

    /**
     * 处理选集/充值/解锁广播
     */
    private class CmdReceiver extends BroadcastReceiver {

        /**
         * Each action first closes the dialog that sent it, then reads its extras. Intents must
         * carry extras, since each bundle is dereferenced without a null check.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "ACTION_CMD_SELECTION_DRAMA":
                    if (mDetailDialogFragment != null) {
                        mDetailDialogFragment.closeDialog();
                    }
                    Bundle bundle = intent.getExtras();
                    String aid = bundle.getString("albumId");
                    String vid = bundle.getString("videoId");
                    int index = bundle.getInt("index");
                    int currencyNum = bundle.getInt("currencyNum");
                    // The has_permission extra is passed on as the isAutoPlay argument.
                    boolean isAutoPlay = bundle.getBoolean("has_permission");
                    onSelectDrama(aid, vid, index, currencyNum, isAutoPlay);
                    break;
                case "ACTION_CMD_RECHARGE":
                    if (mUnlockDialogFragment != null) {
                        mUnlockDialogFragment.closeDialog();
                    }
                    Bundle extras = intent.getExtras();
                    int coins = extras.getInt("balance");
                    int currency = extras.getInt("currencyNum");
                    String albumId = extras.getString("albumId");
                    String videoId = extras.getString("videoId");
                    int playIndex = extras.getInt("index");
                    boolean isAutoConsume = extras.getBoolean("isAutoConsume");
                    // The recharge hook runs only for a positive currencyNum extra.
                    if (currency > 0) {
                        onShowRecharge(coins, playIndex, albumId, videoId, isAutoConsume, currency);
                    }
                    break;
                case "ACTION_CMD_CONSUME_VIDEO":
                    if (mUnlockDialogFragment != null) {
                        mUnlockDialogFragment.closeDialog();
                    }
                    Bundle keyBundle = intent.getExtras();
                    int type = keyBundle.getInt("pageType");
                    LogUtils.d(TAG, generateLogPrefix() + " consumeVideo pageType: " + type);

                    // Several fragments can receive the same consume broadcast; only the one whose
                    // pageType matches sends the request. The isManualSelect extra is passed in
                    // the auto-play position.
                    if (type == BaseDramaFragment.this.pageType) {
                        int keyIndex = keyBundle.getInt("index");
                        String keyAid = keyBundle.getString("albumId");
                        String keyVid = keyBundle.getString("videoId");
                        boolean toConsume = keyBundle.getBoolean("isConfirm");
                        boolean autoPlay = keyBundle.getBoolean("isManualSelect");
                        mPresenter.consumeVideo(keyIndex, keyAid, keyVid, toConsume, autoPlay);
                    }
                    break;
            }
        }
    }
}
