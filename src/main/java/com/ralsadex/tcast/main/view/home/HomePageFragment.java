/*
 * Shows the home media feed: a grid list filled by a presenter, wrapped in a pull-to-refresh
 * layout and a load-state layer, with a top action bar, a bottom connect prompt and a multi-page
 * first-run guide. The presenter is built at the end of view setup and calls back through the view
 * interface methods, which all edit the one dataList that the adapter, item decoration and layout
 * manager share. In normal mode the refresh header is a two-level header whose drag plays a
 * looping background video and can open a second-floor screen; in remote-cast mode, read from
 * arguments before views are built, a plain header is used and several actions are hidden. A
 * device observer, registered after view creation and removed in onDestroyView, keeps the connect
 * button and prompt in step with the connection state.
 */
package com.ralsadex.tcast.main.view.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnHighlightDrewListener;
import com.app.hubert.guide.listener.OnPageChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.app.hubert.guide.model.HighlightOptions;
import com.app.hubert.guide.model.RelativeGuide;
import com.jakewharton.rxbinding4.view.RxView;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.render.AspectRatio;
import com.kk.taurus.playerbase.widget.BaseVideoView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.header.TwoLevelHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.ralsadex.component.arch.CA;
import com.ralsadex.ff.component.utils.common.BarUtils;
import com.ralsadex.ff.component.utils.common.ColorUtils;
import com.ralsadex.ff.component.utils.common.ConvertUtils;
import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.TCastApi;
import com.ralsadex.tcast.main.adapter.Data;
import com.ralsadex.tcast.main.common.OnItemClickListener;
import com.ralsadex.tcast.main.presenter.HeadOrRfreshListener;
import com.ralsadex.tcast.main.video.CommonMediaAdapter;
import com.ralsadex.tcast.main.video.CommonMediaFragment;
import com.ralsadex.tcast.main.video.CommonMediaHelper;
import com.ralsadex.tcast.main.video.CommonMediaPresenter;
import com.ralsadex.tcast.main.video.CommonView;
import com.ralsadex.tcast.main.video.ReplacableChannel;
import com.ralsadex.tcast.main.view.MainSecondFloorActivity;
import com.ralsadex.tcast.main.view.SelectedFragment;
import com.ralsadex.tcast.main.view.TCastTitleAction;
import com.ralsadex.tcast.me.view.VideoHistoryActivityV2;
import com.ralsadex.tcast.middleware.tcast.ad.util.AdControl;
import com.ralsadex.tcast.middleware.tcast.pagelayout.EmptyCallback;
import com.ralsadex.tcast.middleware.tcast.pagelayout.ErrorCallback;
import com.ralsadex.tcast.middleware.tcast.pagelayout.LoadingCallback;
import com.ralsadex.tcast.middleware.tcast.utils.CommonUtil;
import com.ralsadex.tcast.view.refresh.TFooter;
import com.ralsadex.tcast.view.refresh.THeader;
import com.ralsadex.tcast.view.refresh.THeaderFloor;
import com.ralsadex.tcastsdk.mediacontroller.BaseDeviceObserver;
import com.ralsadex.tcastsdk.mediacontroller.ITCLDeviceObserver;
import com.ralsadex.tcastsdk.mediacontroller.TCLDeviceManager;
import com.ralsadex.tcastsdk.mediacontroller.bean.TCLDeviceInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class HomePageFragment extends SelectedFragment implements CommonView<Data>, HeadOrRfreshListener {

    private static final String TAG = HomePageFragment.class.getSimpleName();
    private View mTopLayout, mActionLayout, mBottomConnectTip;
    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;
    private TwoLevelHeader twoLevelHeader;
    private CommonMediaPresenter selectPresenter;
    private CommonMediaAdapter adapter;
    private List<Data> dataList;
    /**
     * Set by showNoMore and cleared by refeshData; while true, reaching the last grid item on
     * scroll idle does not ask the presenter for more rows.
     */
    private boolean noMore = false;
    /**
     * Set on every pause and never cleared, so the moment-1 interstitial in onFragmentVisible can
     * only appear after the fragment has been paused once; hasReqAd then limits that request to
     * once per fragment instance.
     */
    private boolean hasCalledPause = false;
    private boolean hasReqAd = false;

    public static CommonMediaFragment newInstance(String functionId, String title, int style, boolean isRemoteCast) {
        CommonMediaFragment fragment = new CommonMediaFragment();
        Bundle bundle = new Bundle();
        bundle.putString("function_id", functionId);
        bundle.putString("function_name", title);
        bundle.putInt("style", style);
        bundle.putBoolean("isRemoteCast", isRemoteCast);
        fragment.setArguments(bundle);
        return fragment;
    }

    private LoadService mLoadService;
    private BaseVideoView videoView;

    /**
     * Handed to the adapter through setReplaceClickListener; the replacement itself is left to the
     * presenter, and notifyDataReplaced rebinds a changed range of rows.
     */
    private OnItemClickListener<ReplacableChannel> replacableItemClickListener = new OnItemClickListener<ReplacableChannel>() {
        @Override
        public void OnItemClick(ReplacableChannel replacableChannel) {
            selectPresenter.replace(replacableChannel);
        }
    };

    /**
     * Must run before initView, which reads mIsFromRemoteCast to pick the refresh header, restyle
     * the action bar and configure the adapter; without arguments the flag keeps whatever value it
     * already had.
     */
    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mIsFromRemoteCast = bundle.getBoolean("isRemoteCast");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tcast_fragment_home_page, container, false);
        initData();
        initView(view);
        // Interstitial moment 2 is shown as soon as the view is created; moment 1 is handled in
        // onFragmentVisible after a pause.
        if (AdControl.isShouldShowInteractionAd() && AdControl.getShowInteractionAdMoment() == 2) {
            new AdControl(getActivity()).showInteraction();
        }
        // The LoadSir wrapper is returned instead of the inflated view because initView registered
        // that view with LoadSir, which hosts it in this load layout so loading, empty and error
        // screens can be swapped over the list.
        return mLoadService.getLoadLayout();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with unRegister in onDestroyView, so connection events reach tvConnectStateChange
        // only while the views it touches exist.
        TCLDeviceManager.getInstance().register(mTCLDeviceObserver);
    }

    private void initView(View view) {
        mTopLayout = view.findViewById(R.id.main_media_top_layout);
        mActionLayout = view.findViewById(R.id.main_media_action_layout);
        mConnect = view.findViewById(R.id.action_connect);
        mConnect.setOnClickListener(v -> {
            CA.of(TCastApi.class).getConnectDevicePageRoute().navigation();
            CommonUtil.BIReport_Button_Click(getResources().getString(R.string.tcast_bi_connect_btn), "");
        });
        mFilter = view.findViewById(R.id.action_filter_layout);
        mHistory = view.findViewById(R.id.action_history);
        // throttleFirst keeps only the first click in each 500 ms window, so a quick double tap
        // opens the history screen once.
        RxView.clicks(mHistory).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(ignored -> VideoHistoryActivityV2.startNewInstance(getActivity()));
        mSearch = view.findViewById(R.id.action_search);
        // Remote-cast mode restyles the search box, removes the action bar margins, hides connect
        // and filter and shows history.
        if (mIsFromRemoteCast) {
            mSearch.setBackgroundResource(R.drawable.tcast_search_edit_shape);
            TextView hint = view.findViewById(R.id.action_search_hint);
            hint.setTextColor(Color.parseColor("#40000000"));
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mActionLayout.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            mActionLayout.setLayoutParams(layoutParams);
            mConnect.setVisibility(View.GONE);
            mFilter.setVisibility(View.GONE);
            mHistory.setVisibility(View.VISIBLE);
        }

        mBottomConnectTip = view.findViewById(R.id.main_media_bottom);
        mBottomConnectTip.findViewById(R.id.main_media_bottom_connect).setOnClickListener(v ->
                CA.of(TCastApi.class).getConnectDevicePageRoute().navigation());
        // Closing the prompt sets a flag on the shared helper singleton, so the prompt stays
        // hidden for later instances of this fragment too.
        mBottomConnectTip.findViewById(R.id.main_media_bottom_close).setOnClickListener(v -> {
            CommonMediaHelper.getInstance().setInterceptBottomConnect(true);
            updateBottomConnectTipVisible();
        });
        updateBottomConnectTipVisible();

        // The retry callback runs when the load layer asks for a reload: it shows the loading
        // screen and refreshes again. It reads mLoadService and selectPresenter, both assigned
        // before any such callback can fire.
        mLoadService = new LoadSir.Builder()
                .addCallback(new LoadingCallback())
                .addCallback(new EmptyCallback())
                .addCallback(new ErrorCallback())
                .build()
                .register(view, v -> {
                    mLoadService.showCallback(LoadingCallback.class);
                    selectPresenter.refresh();
                });

        // The second-floor background is a looping raw-resource video stretched to fill its view;
        // it is started and stopped only by the refresh state changes handled below.
        DataSource dataSource = new DataSource();
        dataSource.setRawId(R.raw.tcast_second_floor_enter_bg);
        videoView = view.findViewById(R.id.floor_bg);
        videoView.setDataSource(dataSource);
        videoView.setAspectRatio(AspectRatio.AspectRatio_MATCH_PARENT);
        videoView.setLooping(true);

        recyclerView = view.findViewById(R.id.recyclerView);
        // This scroll check is a second path to loadMore next to the refresh layout's own
        // load-more listener: when scrolling stops with the final item visible and more data may
        // exist, the presenter is asked for the next page.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (((GridLayoutManager) layoutManager).findLastVisibleItemPosition() == layoutManager.getItemCount() - 1 && !noMore) {
                        selectPresenter.loadMore();
                    }
                }
            }
        });
        // The adapter, item decoration and layout manager all receive this same list instance, so
        // later updates mutate it in place with clear and addAll instead of assigning a new list.
        dataList = new ArrayList<>();
        adapter = new CommonMediaAdapter(dataList);
        adapter.setReplaceClickListener(replacableItemClickListener);
        adapter.setFromRemoteCast(mIsFromRemoteCast);
        recyclerView.addItemDecoration(CommonMediaHelper.getInstance().getItemOffsetDecoration(dataList));
        recyclerView.setLayoutManager(CommonMediaHelper.getInstance().getLayoutManager(getContext(), dataList));
        recyclerView.setAdapter(adapter);

        smartRefreshLayout = view.findViewById(R.id.refreshLayout);
        // Assigned before the presenter is built, since the presenter takes functionId in its
        // constructor and getHotData passes it on for the search hint.
        functionId = "401";
        if (mIsFromRemoteCast) {
            smartRefreshLayout.setRefreshHeader(new THeader(getContext()));
        } else {
            // A pull past the normal refresh range reaches the header's second level, which
            // setOnTwoLevelListener below turns into opening the second-floor screen.
            twoLevelHeader = new TwoLevelHeader(requireContext());
            twoLevelHeader.setFloorDuration(500);
            twoLevelHeader.setMaxRage(5f);
            twoLevelHeader.setRefreshHeader(new THeaderFloor(getContext()));
            smartRefreshLayout.setRefreshHeader(twoLevelHeader);
            smartRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {

                @Override
                public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
                    // Fades the top and action bars as the header is pulled: alpha is 1 - percent,
                    // so at percent 0.3 both bars are at 0.7 and at percent 1 they are fully
                    // transparent.
                    setHeaderAlpha(percent);
                }

                @Override
                public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
                    Log.d(TAG, "onStateChanged " + oldState + " " + newState);

                    // In the idle, loading and pull-up states the video is hidden and, if it is
                    // playing, rewound to 0 and stopped; in every other state, such as pulling
                    // down, releasing or refreshing, it is made visible and restarted from 0 if
                    // not already playing.
                    if (newState == RefreshState.None || newState == RefreshState.Loading || newState == RefreshState.LoadFinish || newState == RefreshState.PullUpToLoad || newState == RefreshState.PullUpCanceled) {
                        videoView.setVisibility(View.INVISIBLE);
                        if (videoView.isPlaying()) {
                            videoView.seekTo(0);
                            videoView.stop();
                        }
                    } else {

                        if (!videoView.isPlaying()) {
                            videoView.rePlay(0);
                        }
                        videoView.setVisibility(View.VISIBLE);
                    }
                    // While the fragment is resumed the second level is closed as soon as it is
                    // reached; onResume also closes it, so the header is not left open when the
                    // user comes back.
                    if (newState == RefreshState.TwoLevel && isResumed()) {
                        twoLevelHeader.finishTwoLevel();
                    }
                }
            });
            // Returning true lets the header go on into its second-level state after the
            // second-floor activity is started.
            twoLevelHeader.setOnTwoLevelListener(refreshLayout -> {
                startActivity(new Intent(getActivity(), MainSecondFloorActivity.class));
                return true;
            });
        }
        smartRefreshLayout.setRefreshFooter(new TFooter(getContext()));
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-to-refresh also reruns presetManager.checkInit alongside reloading the
                // feed.
                selectPresenter.refresh();
                presetManager.checkInit();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                selectPresenter.loadMore();
            }
        });

        // Created last, after the list, adapter and refresh layout are set up, so the view
        // callbacks that touch dataList, adapter and smartRefreshLayout find them assigned.
        selectPresenter = new CommonMediaPresenter(this, getBIIndexTitle(), functionId, mIsFromRemoteCast);
        selectPresenter.refresh();
        selectPresenter.fetchHotSearch();

        updateTitleAction();
    }

    /**
     * The prompt is shown only when no device is connected, the user has not closed it and the
     * fragment is not in remote-cast mode; any one failing hides it.
     */
    private void updateBottomConnectTipVisible() {
        if (!TCLDeviceManager.getInstance().isConnected() && !CommonMediaHelper.getInstance().isInterceptBottomConnect() && !mIsFromRemoteCast) {
            mBottomConnectTip.setVisibility(View.VISIBLE);
        } else {
            mBottomConnectTip.setVisibility(View.GONE);
        }
    }

    private View mHistory;
    private View mSearch;
    private View mConnect;
    private View mFilter;

    /**
     * Both events go to tvConnectStateChange, true for connected and false for disconnected.
     */
    private ITCLDeviceObserver mTCLDeviceObserver = new BaseDeviceObserver() {
        @Override
        public void onDeviceConnected(TCLDeviceInfo tclDeviceInfo) {
            tvConnectStateChange(true);
        }

        @Override
        public void onDeviceDisConnect(TCLDeviceInfo tclDeviceInfo) {
            tvConnectStateChange(false);
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        if (null != adapter) {
            adapter.setCurrentFragmentStatus(2);
        }
        hasCalledPause = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Guarded because twoLevelHeader is created only outside remote-cast mode.
        if (null != twoLevelHeader) {
            twoLevelHeader.finishTwoLevel();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        TCLDeviceManager.getInstance().unRegister(mTCLDeviceObserver);
        // Ads held by the current rows are released along with the view, as refeshData does before
        // it replaces the rows.
        CommonMediaHelper.getInstance().destroyOldAd(this.dataList);
        selectPresenter.destroy();
        if (null != videoView) {
            videoView.stopPlayback();
        }
        if (null != adapter) {
            adapter.removeAllLifeListener();
        }
    }

    @Override
    public void showLoadError() {
        // Ends the load-more animation as failed and leaves the existing rows and noMore
        // untouched.
        smartRefreshLayout.finishLoadMore(false);
    }

    @Override
    public void showNoMore() {
        this.noMore = true;
        // Besides stopping the footer, noMore stops the scroll-idle check from calling loadMore
        // until the next full refresh.
        smartRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void showError() {
        // A failed refresh closes the header as failed and covers the list with the error screen,
        // whose retry refreshes again.
        smartRefreshLayout.finishRefresh(false);
        mLoadService.showCallback(ErrorCallback.class);
    }

    @Override
    public void moreData(List<Data> data) {
        int position = dataList.size();
        dataList.addAll(data);
        // Rebinds up to two rows before the old end so the last existing rows rebind too, then
        // reports the new rows as inserted. For example, with 10 old rows and 5 new ones, rows 8
        // and 9 are changed and rows 10 through 14 inserted. With fewer than 2 old rows no
        // existing row is rebound.
        int start = position >= 2 ? position - 2 : position;
        adapter.notifyItemRangeChanged(start, position - start);
        adapter.notifyItemRangeInserted(position, data.size());
        smartRefreshLayout.finishLoadMore();
    }

    @Override
    public void refeshData(List<Data> data) {
        // A null list leaves the current rows, noMore flag and load screen as they are.
        if (null == data) {
            return;
        }
        // The guide is requested on every non-null refresh while the fragment is visible.
        if (isFragmentVisible()) {
            showGuideView();
        }
        // Old ads are released before the rows are cleared, and noMore is reset so scroll and
        // footer loading work again for the new data.
        CommonMediaHelper.getInstance().destroyOldAd(dataList);
        this.noMore = false;
        dataList.clear();
        dataList.addAll(data);
        // Runs after the new rows are added because the cover check scans dataList.
        updateTopMargin();
        adapter.notifyDataSetChanged();
        mLoadService.showSuccess();
        smartRefreshLayout.finishRefresh(true);
    }

    @Override
    protected boolean isCoverVisible() {
        // Returns true when any row has type 16; a null list, as before initView has run, counts
        // as no cover.
        if (null == dataList) {
            return false;
        }
        for (Data data : dataList) {
            if (data.type == 16) {
                return true;
            }
        }
        return false;
    }

    private void updateTopMargin() {
        updateCoverVisible();
        if (null == smartRefreshLayout) {
            return;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) smartRefreshLayout.getLayoutParams();
        // The top margin is only ever set to 0 here, for a cover row or remote-cast mode;
        // otherwise the margin from the layout is kept.
        if (isCoverVisible() || mIsFromRemoteCast) {
            layoutParams.topMargin = 0;
        }
        smartRefreshLayout.setLayoutParams(layoutParams);
    }

    @Override
    public List<Data> getData() {
        return dataList;
    }

    @Override
    public void getHotData() {
        // Fills the search hint using the title action and preset manager held by the base class
        // together with this page's functionId.
        tryToInitSearchHint(mTitleAction, presetManager, functionId);
    }

    @Override
    public void head() {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    /**
     * Scrolls to the top and then starts a refresh through the layout, which goes through the same
     * onRefresh listener as a manual pull.
     */
    @Override
    public void refresh() {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
        if (smartRefreshLayout != null) {
            smartRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void notifyDataReplaced(int startPosition, int itemCount) {
        // Rebinds only the given range; the row count must not change, since no insert or remove
        // is reported.
        adapter.notifyItemRangeChanged(startPosition, itemCount);
    }

    private void updateTitleAction() {
        // Wraps the top bar in a title action and hands it to the base class through onSelected.
        onSelected(new TCastTitleAction(mTopLayout));
    }

    /**
     * On connect the prompt is closed for good through the helper's intercept flag and the
     * connected icon is shown; on disconnect only the icon changes, so the prompt stays hidden
     * once a device has connected.
     */
    protected void tvConnectStateChange(boolean success) {
        if (success) {
            CommonMediaHelper.getInstance().setInterceptBottomConnect(true);
            updateBottomConnectTipVisible();
            mConnect.setBackgroundResource(R.drawable.tcast_main_media_connect_dark);
        } else {
            mConnect.setBackgroundResource(R.drawable.tcast_main_media_no_connect_dark);
        }
    }

    public void setHeaderAlpha(float alpha) {
        // Both bars share one fade value; see the header-moving callback for how percent maps to
        // alpha.
        mTopLayout.setAlpha(1 - alpha);
        mActionLayout.setAlpha(1 - alpha);
    }

    @Override
    public void onFragmentVisible() {
        super.onFragmentVisible();
        // Remote-cast mode only sets the theme status bar colour and skips the connection refresh
        // and the interstitial ad.
        if (mIsFromRemoteCast) {
            BarUtils.setStatusBarColor(requireActivity(), ColorUtils.getColor(R.color.tcast_theme_bg));
            return;
        }
        BarUtils.setStatusBarColor(requireActivity(), ColorUtils.getColor(R.color.tcast_theme_bg_2));
        tvConnectStateChange(TCLDeviceManager.getInstance().isConnected());
        // Moment 1 shows the interstitial when the fragment becomes visible again after at least
        // one pause, and only once per instance.
        if (hasCalledPause && !hasReqAd
                && AdControl.isShouldShowInteractionAd() && AdControl.getShowInteractionAdMoment() == 1) {
            new AdControl(getActivity()).showInteraction();
            hasReqAd = true;
        }
    }

    @Override
    public void onFragmentInvisible() {
        super.onFragmentInvisible();
        // Restores the theme colour, undoing the second theme colour set in onFragmentVisible for
        // normal mode.
        BarUtils.setStatusBarColor(requireActivity(), ColorUtils.getColor(R.color.tcast_theme_bg));
    }

    private Controller mController;

    /**
     * Builds five guide pages: search box, a fixed feed area, a plain page, the local tab and the
     * controller tab. Clicking the highlight on pages 0, 1 and 3 jumps to pages 1, 2 and 4, and
     * the last page can only be left through its known button since it is not cancelable
     * everywhere.
     */
    public void showGuideView() {
        // The second page's highlight is a fixed rectangle from 11 dp to screen width minus 11 dp
        // across and 98 dp to 290 dp down; on a 360 dp wide screen that is 11 to 349 dp.
        int screenWidthDp = getResources().getConfiguration().screenWidthDp;
        View viewPublic = requireActivity().findViewById(R.id.tab_controller);
        View viewLocal = requireActivity().findViewById(R.id.tab_local);
        HighlightOptions options1 = new HighlightOptions.Builder()
                .setOnHighlightDrewListener(new OnHighlightDrewListener() {
                    @Override
                    public void onHighlightDrew(Canvas canvas, RectF rectF) {
                        drawCircleBitmap(canvas, rectF, 30);
                    }
                })
                .setRelativeGuide(new RelativeGuide(R.layout.tcast_view_app_guide_hand, Gravity.RIGHT, 30) {
                    @Override
                    protected void offsetMargin(MarginInfo marginInfo, ViewGroup parent, View anchor) {
                        marginInfo.leftMargin -= 40;
                        marginInfo.topMargin += 10;
                        super.offsetMargin(marginInfo, parent, anchor);
                    }
                })
                .build();

        HighlightOptions optionsLocal = new HighlightOptions.Builder()
                .setOnHighlightDrewListener(new OnHighlightDrewListener() {
                    @Override
                    public void onHighlightDrew(Canvas canvas, RectF rectF) {
                        drawCircleBitmap(canvas, rectF, 60);
                    }
                })
                .setRelativeGuide(new RelativeGuide(R.layout.tcast_view_app_guide_hand, Gravity.RIGHT, 10) {
                    @Override
                    protected void offsetMargin(MarginInfo marginInfo, ViewGroup parent, View anchor) {
                        marginInfo.leftMargin -= 60;
                        marginInfo.topMargin -= 40;
                        super.offsetMargin(marginInfo, parent, anchor);
                    }
                })
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mController != null) {
                            mController.showPage(4);
                        }
                    }
                })
                .build();

        HighlightOptions options2 = new HighlightOptions.Builder()
                .setOnHighlightDrewListener(new OnHighlightDrewListener() {
                    @Override
                    public void onHighlightDrew(Canvas canvas, RectF rectF) {
                        drawRectangleBitmap(canvas, rectF, R.drawable.tcast_guide_rectangle_2);
                    }
                })
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mController != null) {
                            mController.showPage(2);
                        }
                    }
                })
                .build();

        HighlightOptions options3 = new HighlightOptions.Builder()
                .setOnHighlightDrewListener(new OnHighlightDrewListener() {
                    @Override
                    public void onHighlightDrew(Canvas canvas, RectF rectF) {
                        drawRectangleBitmap(canvas, rectF, R.drawable.tcast_guide_rectangle_1);
                    }
                })
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mController != null) {
                            mController.showPage(1);
                        }
                    }
                })
                .build();
        mController = NewbieGuide.with(HomePageFragment.this)
                .setLabel("app_guide")//设置引导层标示区分多个引导层，必传！否则报错
                .setOnPageChangedListener(new OnPageChangedListener() {
                    @Override
                    public void onPageChanged(int page) {
                        LogUtils.d(TAG, "引导页切换：" + page);
                    }
                })
                .addGuidePage(GuidePage.newInstance()
                        .addHighLightWithOptions(mSearch, HighLight.Shape.ROUND_RECTANGLE, 50, 0, options3)
                        .setLayoutRes(R.layout.tcast_view_app_guide_1)
                        .setEverywhereCancelable(true))
                .addGuidePage(GuidePage.newInstance()
                        .addHighLightWithOptions(new RectF(ConvertUtils.dp2px(11),
                                        ConvertUtils.dp2px(98),
                                        ConvertUtils.dp2px(screenWidthDp - 11),
                                        ConvertUtils.dp2px(290)),
                                HighLight.Shape.ROUND_RECTANGLE, 50, options2)
                        .setLayoutRes(R.layout.tcast_view_app_guide_2)
                        .setEverywhereCancelable(true))
                .addGuidePage(GuidePage.newInstance()
                        .setLayoutRes(R.layout.tcast_view_app_guide_3)
                        .setEverywhereCancelable(true))
                .addGuidePage(GuidePage.newInstance()
                        .addHighLightWithOptions(viewLocal, HighLight.Shape.CIRCLE, 0, -25, optionsLocal)
                        .setLayoutRes(R.layout.tcast_view_app_guide_4)
                        .setEverywhereCancelable(true))
                .addGuidePage(GuidePage.newInstance()
                        .addHighLightWithOptions(viewPublic, HighLight.Shape.CIRCLE, 0, -55, options1)
                        .setLayoutRes(R.layout.tcast_view_app_guide_5, R.id.app_btn_known)
                        .setEverywhereCancelable(false))
                .show();
    }

    private void drawCircleBitmap(Canvas canvas, RectF rectF, int offset) {
        // Draws the ring bitmap as a square centred on the highlight, with side equal to its
        // height plus twice the offset: a 40 px tall highlight centred at (100, 50) with offset 30
        // gives 50 to 150 across and 0 to 100 down.
        float rectF2CircleRadius = rectF.height() / 2;
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.tcast_guide_circle_higlight_1);
        RectF dst = new RectF();
        dst.left = (rectF.centerX() - rectF2CircleRadius) - offset;
        dst.top = (rectF.centerY() - rectF2CircleRadius) - offset;
        dst.bottom = (rectF.centerY() + rectF2CircleRadius) + offset;
        dst.right = (rectF.centerX() + rectF2CircleRadius) + offset;
        // A null source rectangle scales the whole bitmap into dst; the bitmap is decoded from
        // resources on every draw.
        canvas.drawBitmap(bitmap, null,
                dst,
                new Paint());
    }

    private void drawRectangleBitmap(Canvas canvas, RectF rectF, int drawableRes) {
        // The frame bitmap is stretched over the highlight rectangle grown by 30 px on each side,
        // so a 100 by 50 highlight gets a 160 by 110 frame.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), drawableRes);
        RectF dst = new RectF();
        dst.left = rectF.left - 30;
        dst.top = rectF.top - 30;
        dst.bottom = rectF.bottom + 30;
        dst.right = rectF.right + 30;
        canvas.drawBitmap(bitmap, null,
                dst,
                new Paint());
    }
}
