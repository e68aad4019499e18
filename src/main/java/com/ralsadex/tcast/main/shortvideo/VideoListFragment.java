/*
 * Hosts the short video list: a SmartRefreshLayout wrapping a RecyclerView, with LoadSir showing
 * loading, empty and error pages over it. onCreate builds the presenter through
 * createBasePresenter, and onCreateView builds the adapter over dataList before calling
 * presenter.init. The presenter reports results back through refeshData, moreData, showNoMore and
 * the error methods. Card actions arrive through itemClick and are passed on to the presenter. A
 * single ListPlayer is attached to the container of the clicked card, and its back, fullscreen and
 * cast events come back through onHandleListener.
 */
package com.ralsadex.tcast.main.shortvideo;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.kk.taurus.playerbase.entity.DataSource;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ralsadex.ff.component.utils.common.ToastUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.detail.GestureVideoDetailActivity;
import com.ralsadex.tcast.main.player.ListPlayer;
import com.ralsadex.tcast.main.player.OnHandleListener;
import com.ralsadex.tcast.main.presenter.HeadOrRfreshListener;
import com.ralsadex.tcast.main.shortvideo.contract.VideoListContract;
import com.ralsadex.tcast.main.video.CommonBean;
import com.ralsadex.tcast.main.view.SelectedFragment;
import com.ralsadex.tcast.main.view.TCastTitleAction;
import com.ralsadex.tcast.main.view.VideoHandler;
import com.ralsadex.tcast.middleware.tcast.pagelayout.EmptyCallback;
import com.ralsadex.tcast.middleware.tcast.pagelayout.ErrorCallback;
import com.ralsadex.tcast.middleware.tcast.pagelayout.LoadingCallback;
import com.ralsadex.tcast.middleware.tcast.utils.CommonUtil;
import com.ralsadex.tcast.view.refresh.TFooter;
import com.ralsadex.tcast.view.refresh.THeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VideoListFragment extends SelectedFragment implements VideoListContract.View,
        HeadOrRfreshListener {
    private static final String FUNTION_TITLE = "title";
    protected String title;
    protected RecyclerView recyclerView;
    protected List<CommonBean> dataList;
    protected VideoListAdapter adapter;
    protected VideoListPresenter presenter;
    protected SmartRefreshLayout refreshLayout;
    private LoadService loadService;

    protected ViewGroup mVideoContainer;
    private View                mTopLayout;
    private TextView            mTitleView;

    private boolean noMore;

    /**
     * The title is stored under FUNTION_TITLE and read back in onCreate.
     */
    public static VideoListFragment newInstance(String functionId, String title) {
        VideoListFragment fragment = new VideoListFragment();
        Bundle bundle = new Bundle();
        fillParams(functionId, title, bundle);
        fragment.setArguments(bundle);
        return fragment;
    }

    protected static void fillParams(String functionId, String title, Bundle bundle) {
        bundle.putString("function_id", functionId);
        bundle.putString(FUNTION_TITLE, title);
    }


    @Override
    public void startPlay(CommonBean bean) {
        // Plays inside the container saved by the most recent itemClick callback.
        startPlay(mVideoContainer, bean);
    }

    protected void startPlay(ViewGroup container, CommonBean bean) {
        // The page title goes into the tag and the bean's vid into the extras; the player's cast
        // callback reads both back to find the bean again.
        DataSource source = new DataSource(bean.url);
        source.setTitle(bean.title);
        source.setTag(title);
        HashMap<String, String> extra = new HashMap<>();
        extra.put("vid", bean.vid);
        source.setExtra(extra);
        ListPlayer.get().setReceiverConfigState(getActivity(), 2);
        ListPlayer.get().attachContainer(container);
        ListPlayer.get().play(source);
        ListPlayer.get().setOnHandleListener(onHandleListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (ListPlayer.get().getState() != 6) {
            ListPlayer.get().pause();
        }
    }

    protected VideoListAdapter.IItemClick itemClick = new VideoListAdapter.IItemClick() {
        @Override
        public void itemClick(ViewGroup videoContainer, CommonBean bean, int position) {
            // The container is kept so later startPlay, back and fullscreen calls target the card
            // that was clicked.
            mVideoContainer = videoContainer;
            if (presenter != null) {
                presenter.onItemClick(bean, position);
            }
            CommonUtil.BIReport_Video_Local_Play(bean.title, "shortvideo", "", title);
        }

        @Override
        public void watchVideo(CommonBean bean, int position) {
            // The adapter shows the watch button only when positiveInfo is non-null, so this is
            // reached only for such beans.
            RefrenceVideo video = bean.positiveInfo;
            GestureVideoDetailActivity.startActivity(getContext(), video.sourceId, video.vid);
        }

        @Override
        public void cast(CommonBean bean, int position) {
            String playContent = getString(R.string.tcast_trigger_click);
            // The final false marks a cast started from the list card; the cast from the player's
            // own controls passes true.
            presenter.cast(bean, title, playContent, false);
        }

        @Override
        public void dianzan(CommonBean bean, int position) {
            // The adapter's click listener reads isRate before this callback runs, so the view was
            // already updated from the old value; here the new value goes to the presenter and is
            // then stored in the bean.
            boolean rate = !bean.isRate();
            presenter.dianzan(bean, rate);
            bean.setRate(rate);
        }

        @Override
        public void onPlayPositionLeaveAndStopPlay(int position) {
            if (presenter != null) presenter.onPlayPositionLeaveAndStopPlay(position);
        }
    };

    protected OnHandleListener onHandleListener = new OnHandleListener() {
        @Override
        public void onBack() {
            // Back and fullscreen are handled only when the host activity implements VideoHandler;
            // otherwise they are ignored.
            FragmentActivity activity = getActivity();
            if (activity instanceof VideoHandler) {
                ((VideoHandler)activity).onBack(mVideoContainer);
            }
        }

        @Override
        public void onToggleScreen() {
            FragmentActivity activity = getActivity();
            if (activity instanceof VideoHandler) {
                ((VideoHandler)activity).onToggleScreen(mVideoContainer);
            }
        }

        @Override
        public void cast(DataSource dataSource) {
            String fromPageName = dataSource.getTag();
            HashMap<String, String> extra = dataSource.getExtra();
            if (extra != null){
                String vid = extra.get("vid");
                // The bean is looked up again by vid in the current list. If the extras are
                // missing or the vid is no longer listed, nothing is cast.
                CommonBean bean = queryDataByVid(vid);
                if (bean != null){
                    String playContent = getString(R.string.tcast_trigger_click);
                    presenter.cast(bean, fromPageName, playContent, true);
                }
            }
        }
    };

    private CommonBean queryDataByVid(String vid) {
        if (vid != null && dataList != null){
            // Linear scan that returns the first bean whose vid matches; a null vid or a null list
            // gives null.
            for (int i = 0, size = dataList.size(); i < size; i++) {
                CommonBean bean = dataList.get(i);
                if (vid.equals(bean.vid)){
                    return bean;
                }
            }
        }
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter is created in onCreate, so it exists here.
        presenter.destroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // When leaving landscape, the player is attached back to the card container last clicked
        // and its receiver state is set again, with the same value startPlay uses.
        if (newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            if (mVideoContainer != null) {
                ListPlayer.get().attachContainer(mVideoContainer, false);
                ListPlayer.get().setReceiverConfigState(getActivity(), 2);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read in onCreate, so the title is available before the presenter and views that use it
        // are built.
        title = getArguments().getString(FUNTION_TITLE);
        presenter = createBasePresenter();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View root = inflater.inflate(R.layout.tcast_fragment_video_list, null);
        mTopLayout = root.findViewById(R.id.main_media_action_layout);

        mTopLayout = root.findViewById(R.id.main_media_action_layout);
        root.findViewById(R.id.iv_back).setOnClickListener(v -> requireActivity().finish());
        mTitleView = root.findViewById(R.id.tv_title);
        mTitleView.setText(funtionName);
        noMore = false;
        // LoadSir wraps root and returns a layout that contains it; that wrapper, not root, is
        // what onCreateView returns.
        loadService = new LoadSir.Builder()
                .addCallback(new LoadingCallback())
                .addCallback(new EmptyCallback())
                .addCallback(new ErrorCallback())
                .build()
                .register(root, new Callback.OnReloadListener() {
                    @Override
                    public void onReload(View v) {
                        // The reload action is available from the error page, which showError uses
                        // only while the list is empty; it shows loading, then fetches again.
                        loadService.showCallback(LoadingCallback.class);
                        presenter.refresh();
                    }
                });
        refreshLayout = root.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new THeader(getContext()));
        refreshLayout.setRefreshFooter(new TFooter(getContext()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                onRefreshHappen();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Any inline playback is stopped and its card reset before more rows are fetched.
                if (ListPlayer.get().isInPlaybackState()) {
                    ListPlayer.get().stop();
                    adapter.hideLastPlayedItem();
                }
                presenter.loadMore();
            }
        });

        recyclerView = root.findViewById(R.id.recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Once the list stops scrolling, more rows are requested if the last row is
                // visible and showNoMore has not been called. For example, with 20 rows and last
                // visible index 19, loadMore runs.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                    int itemCount = recyclerView.getLayoutManager().getItemCount();
                    if (lastVisibleItemPosition == (itemCount - 1) && !noMore) {
                        presenter.loadMore();
                    }
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter shares this list rather than a copy, so the later addAll calls must be
        // followed by adapter notifications.
        dataList = new ArrayList<>();
        createListAdapter(dataList, itemClick, recyclerView);
        recyclerView.setAdapter(adapter);
        // Runs only after the adapter is set, so the rows delivered in response have an adapter to
        // appear in.
        presenter.init();

        onSelected(new TCastTitleAction(mTopLayout));

        return loadService.getLoadLayout();
    }

    protected void onRefreshHappen() {
        // refeshData inserts rows at index 0, which shifts every position, so the playing card is
        // stopped and reset first while mPlayPosition still points to the right row.
        if (ListPlayer.get().isInPlaybackState()) {
            ListPlayer.get().stop();
            adapter.hideLastPlayedItem();
        }
        presenter.refresh();
    }

    protected void createListAdapter(List<CommonBean> dataList, VideoListAdapter.IItemClick itemClick, RecyclerView recyclerView) {
        // Hook for subclasses to supply another adapter; the result must end up in the adapter
        // field before setAdapter runs.
        adapter = new VideoListAdapter(dataList, this.itemClick, recyclerView);
    }

    protected VideoListPresenter createBasePresenter() {
        // Hook called from onCreate; a subclass can return a presenter of its own.
        return new VideoListPresenter(this, functionId);
    }

    @Override
    public void showLoadError() {
        // Ends the footer's load as failed without marking the list as finished.
        refreshLayout.finishLoadMore(false);
    }

    @Override
    public void showNoMore() {
        // Sets the flag that stops the scroll listener from loading more, and shows the footer's
        // no more data state.
        noMore = true;
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void showError() {
        // With no rows yet, the whole page switches to the error layout and its reload action;
        // otherwise the list stays, the pull-to-refresh ends as failed and a toast is shown.
        if (dataList.size() <= 0) {
            loadService.showCallback(ErrorCallback.class);
        } else {
            refreshLayout.finishRefresh(false);
            ToastUtils.showShort(getString(R.string.tcast_no_more_data_retry_later));
        }
    }

    @Override
    public void moreData(List<CommonBean> data) {
        // The old row count is taken before addAll, so it is the position of the first new row
        // (after any section rows the adapter shows before the videos).
        int start = adapter.getItemCount();
        this.dataList.addAll(data);
        adapter.notifyItemRangeInserted(start, data.size());
        // Ends the footer's loading state once the new rows are inserted.
        refreshLayout.finishLoadMore();
    }

    @Override
    public void refeshData(List<CommonBean> data) {
        // On the first load the page switches from the loading or error layout to the list; later
        // refreshes show a toast with the number of new rows.
        if (dataList.size() <= 0) {
            loadService.showSuccess();
        } else {
            ToastUtils.showShort(String.format(getString(R.string.tcast_new_recommond_data,
                    data.size())));

        }
        // New rows are placed in front without checking for duplicates. For example, with 10
        // existing rows and 5 new ones, the old first row moves to index 5.
        this.dataList.addAll(0, data);
        // A full change notification is used because every existing position has shifted.
        adapter.notifyDataSetChanged();
        refreshLayout.finishRefresh();
    }

    @Override
    public void getHotData() {

    }

    @Override
    public List<CommonBean> getData() {
        // Returns the live list shared with the adapter, not a copy.
        return dataList;
    }

    @Override
    public void head() {
        if (recyclerView != null) {
            // Only moves the list to its first row and does not fetch.
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void refresh() {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
        if(refreshLayout != null){
            // Triggers the layout's refresh listener, which leads to onRefreshHappen, so playback
            // is stopped before presenter.refresh runs.
            refreshLayout.autoRefresh();
        }
    }
}
