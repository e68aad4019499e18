/*
 * Shows one function's items in a pull-to-refresh grid and acts as the view its
 * CommonMediaPresenter calls back with refreshed items, appended items, replacements and error or
 * end states. onCreateView wraps the layout in a LoadSir load service, sets up the list, adapter
 * and refresh layout, then creates the presenter and starts the first refresh. The single dataList
 * instance is shared by the adapter and by the decoration and layout manager from
 * CommonMediaHelper, so it is only ever changed in place. For function id "401" outside remote
 * cast, the pull-down header is a two-level header that plays a looping background video and opens
 * MainSecondFloorActivity on its second level.
 */
package com.ralsadex.tcast.main.video;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kingja.loadsir.callback.Callback;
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
import com.ralsadex.ff.component.utils.common.ConvertUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.main.adapter.Data;
import com.ralsadex.tcast.main.common.OnItemClickListener;
import com.ralsadex.tcast.main.presenter.HeadOrRfreshListener;
import com.ralsadex.tcast.main.view.MainMediaFragment;
import com.ralsadex.tcast.main.view.MainSecondFloorActivity;
import com.ralsadex.tcast.main.view.SelectedFragment;
import com.ralsadex.tcast.main.view.TCastTitleAction;
import com.ralsadex.tcast.middleware.tcast.pagelayout.EmptyCallback;
import com.ralsadex.tcast.middleware.tcast.pagelayout.ErrorCallback;
import com.ralsadex.tcast.middleware.tcast.pagelayout.LoadingCallback;
import com.ralsadex.tcast.view.refresh.TFooter;
import com.ralsadex.tcast.view.refresh.THeader;
import com.ralsadex.tcast.view.refresh.THeaderFloor;

import java.util.ArrayList;
import java.util.List;

public class CommonMediaFragment extends SelectedFragment implements CommonView<Data>, HeadOrRfreshListener {
    private static final String TAG = "CommonMediaFragment";

    /**
     * Set by showNoMore and cleared by refeshData; while true, reaching the last row while
     * scrolling does not call loadMore.
     */
    private boolean noMore = false;
    /**
     * This same list is given to the adapter, the item decoration and the layout manager, so
     * replacing it with a new list would leave them reading the old one.
     */
    private List<Data> dataList;
    private CommonMediaPresenter selectPresenter;
    private CommonMediaAdapter adapter;
    /**
     * Uses selectPresenter, which is only assigned near the end of onCreateView.
     */
    private OnItemClickListener<ReplacableChannel> replacableItemClickListener = new OnItemClickListener<ReplacableChannel>() {
        @Override
        public void OnItemClick(ReplacableChannel replacableChannel) {
            selectPresenter.replace(replacableChannel);
        }
    };

    private SmartRefreshLayout smartRefreshLayout;
    private TwoLevelHeader twoLevelHeader;
    private RecyclerView recyclerView;
    private LoadService loadService;
    private TextView mTitleView;
    private BaseVideoView videoView;
    private View mTopLayout;


    /**
     * The keys stored here are the ones onCreateView reads back; a fragment not made through this
     * method has no arguments, and onCreateView would fail on them.
     */
    public static CommonMediaFragment newInstance(String functionId, String funtionName, int style, boolean isRemoteCast) {
        CommonMediaFragment fragment = new CommonMediaFragment();
        Bundle args = new Bundle();
        args.putString("function_id", functionId);
        args.putString("function_name", funtionName);
        args.putInt("style", style);
        args.putBoolean("isRemoteCast", isRemoteCast);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.i("shenzy", "onCreateView recommand");
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.tcast_fragment_movie_common, null);
        // The inflated view is registered with LoadSir, and the wrapper from getLoadLayout() is
        // what onCreateView returns; on reload the loading page is shown again and a fresh refresh
        // starts.
        loadService = new LoadSir.Builder()
                .addCallback(new LoadingCallback())
                .addCallback(new EmptyCallback())
                .addCallback(new ErrorCallback())
                .build()
                .register(view, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadService.showCallback(LoadingCallback.class);
                selectPresenter.refresh();
            }
        });
        Bundle bundle = getArguments();
        // functionId must not be null, since it is compared with equals further down.
        this.functionId = bundle.getString("function_id");
        this.funtionName = bundle.getString("function_name");
        this.mIsFromRemoteCast = bundle.getBoolean("isRemoteCast");
        videoView = (BaseVideoView) view.findViewById(R.id.floor_bg);
        // The raw background video loops and is started and stopped only by refresh-state changes
        // in the two-level branch.
        DataSource dataSource = new DataSource();
        dataSource.setRawId(R.raw.tcast_second_floor_enter_bg);
        videoView.setDataSource(dataSource);
        videoView.setAspectRatio(AspectRatio.AspectRatio_MATCH_PARENT);
        videoView.setLooping(true);
        mTopLayout = view.findViewById(R.id.main_media_action_layout);
        view.findViewById(R.id.iv_back).setOnClickListener(v -> requireActivity().finish());
        mTitleView = view.findViewById(R.id.tv_title);
        mTitleView.setText(funtionName);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads more only once scrolling stops with the last item visible and noMore
                // false; the cast relies on the helper's layout manager being a GridLayoutManager.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && ((GridLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition() == (recyclerView.getLayoutManager().getItemCount() - 1) && !noMore) {
                    selectPresenter.loadMore();
                }
            }
        });
        dataList = new ArrayList<>();
        adapter = new CommonMediaAdapter(dataList);
        adapter.setReplaceClickListener(replacableItemClickListener);
        // Both the decoration and the layout manager get dataList so they work from the items
        // currently in it.
        recyclerView.addItemDecoration(CommonMediaHelper.getInstance().getItemOffsetDecoration(dataList));
        recyclerView.setLayoutManager(CommonMediaHelper.getInstance().getLayoutManager(getContext(), dataList));
        recyclerView.setAdapter(adapter);
        smartRefreshLayout = view.findViewById(R.id.refreshLayout);
        // Only this function id, and only when not opened for remote cast, gets the two-level
        // header; every other case uses a plain THeader and leaves twoLevelHeader null.
        if (functionId.equals("401") && !mIsFromRemoteCast) {
            twoLevelHeader = new TwoLevelHeader(getContext());
            twoLevelHeader.setFloorDuration(500);
            twoLevelHeader.setMaxRage(5f);
            twoLevelHeader.setRefreshHeader(new THeaderFloor(getContext()));
            smartRefreshLayout.setRefreshHeader(twoLevelHeader);
            Fragment parentFragment = getParentFragment();
            // Header movement is forwarded only when the parent is a MainMediaFragment; otherwise
            // it is not passed on.
            MainMediaFragment finalFragment = parentFragment instanceof MainMediaFragment ? (MainMediaFragment) parentFragment : null;
            smartRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
                @Override
                public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
                    if (finalFragment != null) {
                        finalFragment.onHeaderMoving(percent);
                    }
                }

                @Override
                public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
                    Log.d(TAG, "onStateChanged " + oldState + " " + newState);
                    // Resting and footer-side states hide the video and rewind and stop it if
                    // playing; every other state, such as pulling or refreshing the header,
                    // replays it from 0 and makes it visible.
                    if ((newState == RefreshState.None
                            || newState == RefreshState.Loading
                            || newState == RefreshState.LoadFinish
                            || newState == RefreshState.PullUpToLoad
                            || newState == RefreshState.PullUpCanceled)) {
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

                    // Reaching the second level while this fragment is resumed closes it at once;
                    // onResume closes it as well when coming back from the second floor activity.
                    if (newState == RefreshState.TwoLevel && isResumed()) {
                        twoLevelHeader.finishTwoLevel();
                    }
                }
            });
            // When the header opens its second level, MainSecondFloorActivity is started.
            twoLevelHeader.setOnTwoLevelListener(refreshLayout -> {
                Intent intent = new Intent(getActivity(), MainSecondFloorActivity.class);
                startActivity(intent);
                return true;
            });
        } else {
            smartRefreshLayout.setRefreshHeader(new THeader(getContext()));
        }
        smartRefreshLayout.setRefreshFooter(new TFooter(getContext()));
        // A pull refresh also calls presetManager.checkInit each time.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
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
        // Created after the adapter, refresh layout and load service exist, because its callbacks
        // use all three; the first refresh starts right away.
        selectPresenter = new CommonMediaPresenter(this, getBIIndexTitle(), functionId, mIsFromRemoteCast);
        selectPresenter.refresh();
        onSelected(new TCastTitleAction(mTopLayout));
        return loadService.getLoadLayout();
    }

    @Override
    public void getHotData() {

    }

    @Override
    public void onPause() {
        super.onPause();
        if (adapter != null) {
            adapter.setCurrentFragmentStatus(2);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (twoLevelHeader != null) {
            twoLevelHeader.finishTwoLevel();
        }
    }

    /**
     * Ads held by the current items are released through the helper, then the presenter, the video
     * and the adapter's lifecycle listeners are shut down.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        CommonMediaHelper.getInstance().destroyOldAd(dataList);
        selectPresenter.destroy();
        if (videoView != null) {
            videoView.stopPlayback();
        }
        if (adapter != null) {
            adapter.removeAllLifeListener();
        }
    }

    @Override
    public void showLoadError() {
        // Marks the load-more as failed; noMore stays as it was, so a later scroll to the end
        // tries again.
        smartRefreshLayout.finishLoadMore(false);
    }

    @Override
    public void showNoMore() {
        // Stops both scroll-triggered loads and the footer from asking for more until the next
        // refeshData.
        noMore = true;
        smartRefreshLayout.finishLoadMoreWithNoMoreData();
    }


    @Override
    public void showError() {
        // Ends the pull refresh as failed and swaps the whole page for the error view, whose
        // reload restarts the refresh.
        smartRefreshLayout.finishRefresh(false);
        loadService.showCallback(ErrorCallback.class);
    }

    @Override
    public void moreData(List<Data> data) {
        // The two rows before the old end are rebound, then the new rows are reported as inserted.
        // Example: 10 old rows and 4 new rows change rows 8 and 9 and insert rows 10 to 13.
        int allDataCount = dataList.size();
        dataList.addAll(data);
        int begin = allDataCount;
        // With fewer than two old rows begin stays at the old size, so the changed range is empty;
        // example: 1 old row gives begin 1 and 0 changed rows.
        if (allDataCount >= 2) {
            begin = allDataCount - 2;
        }
        adapter.notifyItemRangeChanged(begin, allDataCount - begin);
        adapter.notifyItemRangeInserted(allDataCount, data.size());
        smartRefreshLayout.finishLoadMore();
    }

    @Override
    public void refeshData(List<Data> data) {
        // A null list leaves the old items, the load page and the refresh state untouched.
        if (data == null) {
            return;
        }
        // Old ads are released while the old items are still in the list, before clear() drops
        // them.
        CommonMediaHelper.getInstance().destroyOldAd(dataList);
        // Resetting noMore lets scrolling to the end load more again after a refresh.
        noMore = false;
        dataList.clear();
        dataList.addAll(data);
        updateTopMargin();
        // The whole list is replaced, so every row is rebound instead of using ranges as moreData
        // does.
        adapter.notifyDataSetChanged();
        loadService.showSuccess();
        smartRefreshLayout.finishRefresh(true);
    }

    /**
     * True as soon as any item has type 16; a null or empty list gives false.
     */
    @Override
    protected boolean isCoverVisible() {
        if (dataList == null) {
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
        if (smartRefreshLayout == null) {
            return;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) smartRefreshLayout.getLayoutParams();
        // The top margin is fixed at 92 dp turned into pixels, about 276 px on a 3x screen; the
        // cast needs the refresh layout's parent to be a RelativeLayout.
        layoutParams.topMargin = ConvertUtils.dp2px(92);
        smartRefreshLayout.setLayoutParams(layoutParams);
    }

    @Override
    public List<Data> getData() {
        return dataList;
    }

    /**
     * Only jumps to the first row, with no refresh.
     */
    @Override
    public void head() {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    /**
     * Jumps to the first row, then autoRefresh() plays the header animation and fires the
     * onRefresh listener, which calls the presenter's refresh.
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
    public void notifyDataReplaced(int start, int count) {
        adapter.notifyItemRangeChanged(start, count);
    }
}
