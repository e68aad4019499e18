/*
 * Shows a paged grid of videos for one URL, driven by AllVideoPresenter through the
 * CommonConstract view callbacks. The fragment owns the item list and shares it with the adapter;
 * refeshData replaces its contents, moreData appends to it, and the error and no-more callbacks
 * only update the refresh and empty layouts. Paging starts from the pull-to-load footer or from
 * scrolling to the last cell. mAllVideoNoMore stops the scroll path after the presenter reports an
 * empty page, until the next refresh clears it.
 */
package com.ralsadex.tcast.onlinevideo.stream;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.ralsadex.ff.component.frame.mvp.fragment.BaseFragment;
import com.ralsadex.ff.component.utils.common.ConvertUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.databean.TempSearchDatasBean;
import com.ralsadex.tcast.main.video.CommonConstract;
import com.ralsadex.tcast.view.EmptyLayout;
import com.ralsadex.tcast.view.refresh.TFooter;
import com.ralsadex.tcast.view.refresh.THeader;

import java.util.ArrayList;
import java.util.List;

public class AllVideoFragment extends BaseFragment implements CommonConstract.BaseView<TempSearchDatasBean>{

    public static final String KEY_URL = "url";
    private CommonConstract.BasePresenter mAllVideoPresenter;
    private RefreshLayout mAllVideoRefreshLayout;
    private RecyclerView mAllVideoRecyclerView;
    private AllVideoAdapter mAllVideoAdapter;
    /**
     * Passed by reference to the adapter, so it must be changed in place and never reassigned, or
     * the notify calls would describe a list the adapter does not hold.
     */
    private List<TempSearchDatasBean> mTempSearchDatasBeans = new ArrayList<>();
    private EmptyLayout mAllVideoEmptyLayout;
    private boolean mAllVideoNoMore = false;

    public static AllVideoFragment newInstance(String url) {
        AllVideoFragment fragment = new AllVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_URL, url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.tcast_fragment_all_video, container, false);
        String url = getArguments().getString(KEY_URL);
        mAllVideoEmptyLayout = view.findViewById(R.id.all_video_empty_layout);
        // These lambdas read mAllVideoPresenter when they fire, so the field only has to be set by
        // then, which happens further down before the first refresh.
        mAllVideoEmptyLayout.setErrorButtonClickListener(errorview -> mAllVideoPresenter.refresh());
        mAllVideoRefreshLayout = view.findViewById(R.id.all_video_refresh_layout);
        mAllVideoRefreshLayout.setRefreshHeader(new THeader(getContext()));
        mAllVideoRefreshLayout.setRefreshFooter(new TFooter(getContext()));
        mAllVideoRefreshLayout.setOnRefreshListener(refreshLayout -> mAllVideoPresenter.refresh());
        mAllVideoRefreshLayout.setOnLoadMoreListener(refreshLayout -> mAllVideoPresenter.loadMore());
        mAllVideoRecyclerView = view.findViewById(R.id.all_video_recycler_view);
        mAllVideoRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mAllVideoRecyclerView.addItemDecoration(getItemOffsetDecoration());
        mAllVideoRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    GridLayoutManager layoutManager = (GridLayoutManager)recyclerView.getLayoutManager();
                    int lastItem = layoutManager.findLastVisibleItemPosition();
                    // Fires only when scrolling stops with the last adapter position visible; with
                    // 30 items, that means position 29 is on screen.
                    if ((lastItem == recyclerView.getLayoutManager().getItemCount() - 1) && !mAllVideoNoMore){
                        mAllVideoPresenter.loadMore();
                    }
                }
            }
        });
        mAllVideoAdapter = new AllVideoAdapter(getContext(), mTempSearchDatasBeans);
        mAllVideoRecyclerView.setAdapter(mAllVideoAdapter);
        // Created after the adapter so the first results have a list and an adapter to land in;
        // showLoading keeps the empty layout up until refeshData or showError replaces it.
        mAllVideoPresenter = new AllVideoPresenter(this, url);
        mAllVideoEmptyLayout.showLoading();
        mAllVideoPresenter.refresh();
        return view;
    }

    private RecyclerView.ItemDecoration getItemOffsetDecoration(){
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int pos = parent.getChildAdapterPosition(view);
                // Gives the outer columns 12 converted units on their outer side and the middle
                // column 6 on each side, so each column takes 12 in total. A detached view reports
                // position -1, and -1 % 3 is -1 in Java, which matches no case and leaves no
                // offsets.
                switch (pos % 3){
                    case 0:{
                        outRect.left = ConvertUtils.dp2px(12f);
                        outRect.right = ConvertUtils.dp2px(0f);
                    }break;
                    case 1:{
                        outRect.right = ConvertUtils.dp2px(6f);
                        outRect.left = ConvertUtils.dp2px(6f);
                    }break;
                    case 2:{
                        outRect.right = ConvertUtils.dp2px(12f);
                        outRect.left = ConvertUtils.dp2px(0f);
                    }
                }
            }
        };
    }

    @Override
    public void getHotData() {

    }

    @Override
    public void showLoadError() {
        mAllVideoRefreshLayout.finishLoadMore(false);
    }

    @Override
    public void showNoMore() {
        mAllVideoNoMore = true;
        mAllVideoRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void showError() {
        mAllVideoRefreshLayout.finishRefresh(false);
        mAllVideoEmptyLayout.showError();
    }

    @Override
    public void moreData(List<TempSearchDatasBean> data) {
        mAllVideoRefreshLayout.finishLoadMore(true);
        // The old size is the first new position; with 30 items and 15 new ones, positions 30 to
        // 44 are announced as inserted.
        int start_pos = mTempSearchDatasBeans.size();
        mTempSearchDatasBeans.addAll(data);
        mAllVideoAdapter.notifyItemRangeInserted(start_pos, data.size());
    }

    @Override
    public void refeshData(List<TempSearchDatasBean> data) {
        // Clears the no-more flag so that scrolling to the end can trigger loadMore again after a
        // refresh.
        mAllVideoNoMore = false;
        mAllVideoEmptyLayout.showContent();
        mTempSearchDatasBeans.clear();
        mTempSearchDatasBeans.addAll(data);
        mAllVideoAdapter.notifyDataSetChanged();
        mAllVideoRefreshLayout.finishRefresh(true);
    }

    @Override
    public List<TempSearchDatasBean> getData() {
        return mTempSearchDatasBeans;
    }
}
