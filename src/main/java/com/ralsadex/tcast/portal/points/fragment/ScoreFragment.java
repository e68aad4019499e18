/*
 * Shows the user's points records in a pull-to-refresh list inside a LoadSir loading, empty and
 * error page. initViews wires pull-to-refresh, load-more, the status page's reload and the first
 * load to requestDetails. Each response goes to onUpdateView or onShowError, which close any
 * running refresh or load-more and pick the page to display. Every result replaces the adapter's
 * whole list.
 */
package com.ralsadex.tcast.portal.points.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.ralsadex.ff.component.core.http.api.ApiExecutor;
import com.ralsadex.ff.component.core.http.api.ApiSubscriber;
import com.ralsadex.ff.component.frame.mvp.fragment.BaseFragment;
import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.tcast.middleware.tcast.pagelayout.EmptyCallback;
import com.ralsadex.tcast.middleware.tcast.pagelayout.ErrorCallback;
import com.ralsadex.tcast.middleware.tcast.pagelayout.LoadingCallback;
import com.ralsadex.tcast.portal.R;
import com.ralsadex.tcast.portal.points.adapter.ScoreRecordAdapter;
import com.ralsadex.tcast.portal.points.data.api.DetailsApi;
import com.ralsadex.tcast.portal.points.data.entity.AccomplishEntity;
import com.ralsadex.tcast.portal.points.data.entity.DetailsResp;
import com.ralsadex.tcast.portal.points.refresh.PointsFooter;
import com.ralsadex.tcast.portal.points.refresh.PointsHeader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ScoreFragment extends BaseFragment {

    private static final String TAG = ScoreFragment.class.getSimpleName();

    private RecyclerView mRecyclerView;
    private ScoreRecordAdapter mScoreRecordAdapter;
    private LoadService mLoadService;
    private RefreshLayout mRefreshLayout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.portal_fragment_score_detail, container, false);
        initViews(view);
        return view;
    }

    /**
     * 初始化视图
     */
    private void initViews(View view) {

        // The LoadSir service below registers on this layout, so it must be found before the
        // status pages are built.
        mRefreshLayout = view.findViewById(R.id.portal_score_record_refresh_layout);
        mRefreshLayout.setRefreshHeader(new PointsHeader(getContext()));
        mRefreshLayout.setRefreshFooter(new PointsFooter(getContext()));
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            requestDetails();
        });
        // Load-more sends the same request as refresh, with no page argument, so it reloads the
        // full list.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            requestDetails();
        });
        EmptyCallback emptyCallback = new EmptyCallback.Builder()
                .setImg(R.drawable.tcast_pic_wenjian).setTitle("暂无记录").build();
        mLoadService = new LoadSir.Builder()
                .addCallback(new LoadingCallback())
                .addCallback(emptyCallback)
                .addCallback(new ErrorCallback())
                .build()
                .register(mRefreshLayout, (Callback.OnReloadListener) v -> {
                    requestDetails();
                    mLoadService.showCallback(LoadingCallback.class);
                });

        // Shown from the start so the user sees loading rather than an empty list before the first
        // reply.
        mLoadService.showCallback(LoadingCallback.class);

        mRecyclerView = view.findViewById(R.id.portal_score_record_rv);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mScoreRecordAdapter = new ScoreRecordAdapter(0);
        List<AccomplishEntity> scoreRecordList = new ArrayList<>();
        // The adapter starts with an empty list so it has something to bind before the first
        // response.
        mScoreRecordAdapter.setScoreRecordBeanList(scoreRecordList);
        // Item taps are accepted but do nothing.
        mScoreRecordAdapter.setOnViewItemClickListener((position, itemView, scoreRecordBean) -> {

        });
        mRecyclerView.setAdapter(mScoreRecordAdapter);

        requestDetails();
    }

    /**
     * Public so other code can force a reload; each call builds a new subscriber and request.
     */
    public void requestDetails() {
        ApiSubscriber<DetailsResp> apiSubscriber = new ApiSubscriber<DetailsResp>() {

            @Override
            public void onNext(DetailsResp response) {
                LogUtils.d(TAG, "getDetails -> response = " + new Gson().toJson(response));
                // A null response or null data shows the error page.
                if (response != null && response.getData() != null) {
                    // data is non-null here, so onUpdateView can read its length.
                    onUpdateView(response.getData());
                } else {
                    onShowError();
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.e(TAG, e.getMessage());
                onShowError();
            }
        };
        DetailsApi request = new DetailsApi();
        ApiExecutor.execute(request.build(), apiSubscriber);
    }

    /**
     * Both finish calls run because the request may have come from either gesture. A non-empty
     * array shows the list; an empty one shows the empty page but still clears the adapter.
     */
    private void onUpdateView(AccomplishEntity[] data) {
        mRefreshLayout.finishLoadMore(true);
        mRefreshLayout.finishRefresh(true);
        if (data.length > 0) {
            mLoadService.showSuccess();
        } else {
            mLoadService.showCallback(EmptyCallback.class);
        }
        if (mScoreRecordAdapter != null) {
            // The list from Arrays.asList is a fixed-size view of the response array, so the
            // adapter cannot add or remove from it.
            mScoreRecordAdapter.setScoreRecordBeanList(Arrays.asList(data));
            mScoreRecordAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Previously loaded records stay in the adapter, only hidden behind the error page.
     */
    private void onShowError() {
        mRefreshLayout.finishLoadMore(true);
        mRefreshLayout.finishRefresh(true);
        mLoadService.showCallback(ErrorCallback.class);
    }
}
