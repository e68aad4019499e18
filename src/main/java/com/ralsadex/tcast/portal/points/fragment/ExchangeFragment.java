/*
 * Shows the user's exchange records in a pull-to-refresh list wrapped by a LoadSir loading, empty
 * and error page. initViews wires pull-to-refresh, load-more, the status page's reload and the
 * first load to requestRights. Each response goes to onUpdateView or onShowError, which end any
 * refresh or load-more in progress and choose the page to show. Every request is identical, and
 * each result replaces the whole adapter list rather than adding to it.
 */
package com.ralsadex.tcast.portal.points.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.ralsadex.ff.component.core.http.api.ApiExecutor;
import com.ralsadex.ff.component.core.http.api.ApiSubscriber;
import com.ralsadex.ff.component.frame.mvp.fragment.BaseFragment;
import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.ff.component.utils.common.StringUtils;
import com.ralsadex.tcast.middleware.tcast.pagelayout.EmptyCallback;
import com.ralsadex.tcast.middleware.tcast.pagelayout.ErrorCallback;
import com.ralsadex.tcast.middleware.tcast.pagelayout.LoadingCallback;
import com.ralsadex.tcast.portal.R;
import com.ralsadex.tcast.portal.points.adapter.ExchangeRecordAdapter;
import com.ralsadex.tcast.portal.points.data.api.RightsApi;
import com.ralsadex.tcast.portal.points.data.entity.ExchangeEntity;
import com.ralsadex.tcast.portal.points.data.entity.RightsResp;
import com.ralsadex.tcast.portal.points.refresh.PointsFooter;
import com.ralsadex.tcast.portal.points.refresh.PointsHeader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ExchangeFragment extends BaseFragment {

    /**
     * Built from ScoreFragment, so this fragment's log lines appear under the ScoreFragment tag.
     */
    private static final String TAG = ScoreFragment.class.getSimpleName();

    private RecyclerView mRecyclerView;
    private ExchangeRecordAdapter mExchangeRecordAdapter;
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

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.portal_fragment_exchange_detail, container, false);
        initViews(view);
        return view;
    }

    /**
     * 初始化视图
     */
    private void initViews(View view) {

        mRefreshLayout = view.findViewById(R.id.portal_exchange_record_refresh_layout);
        mRefreshLayout.setRefreshHeader(new PointsHeader(getContext()));
        mRefreshLayout.setRefreshFooter(new PointsFooter(getContext()));
        // Both listeners send the same request with no page argument, so load-more fetches the
        // full list again.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            requestRights();
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            requestRights();
        });
        EmptyCallback emptyCallback = new EmptyCallback.Builder()
                .setImg(R.drawable.tcast_pic_wenjian).setTitle("暂无记录").build();
        // Registering on the refresh layout lets the status pages cover it; a tap on a status page
        // resends the request and then switches back to the loading page.
        mLoadService = new LoadSir.Builder()
                .addCallback(new LoadingCallback())
                .addCallback(emptyCallback)
                .addCallback(new ErrorCallback())
                .build()
                .register(mRefreshLayout, (Callback.OnReloadListener) v -> {
                    requestRights();
                    mLoadService.showCallback(LoadingCallback.class);
                });
        // Loading stays visible until the first response arrives.
        mLoadService.showCallback(LoadingCallback.class);

        mRecyclerView = view.findViewById(R.id.portal_exchange_record_rv);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mExchangeRecordAdapter = new ExchangeRecordAdapter(0);
        // An empty list is set before any data arrives, so the adapter has a list to bind as soon
        // as it is attached.
        List<ExchangeEntity> exchangeRecordList = new ArrayList<>();
        mExchangeRecordAdapter.setExchangeRecordList(exchangeRecordList);
        mExchangeRecordAdapter.setOnViewItemClickListener((position, itemView, exchangeRecordEntity) -> {
            // Only a record with state 0 (the value PointsConstant.STATUS_WAIT_ACTIVE holds) and a
            // non-empty active URL opens the browser; other taps do nothing.
            if (exchangeRecordEntity != null && exchangeRecordEntity.getState() == 0
                    && !StringUtils.isEmpty(exchangeRecordEntity.getActiveUrl())) {
                // The route path and the "mUrl" extra key must match what the browser screen
                // reads.
                ARouter.getInstance().build("/tcast/allnet/BrowserActivity")
                        .withString("mUrl", exchangeRecordEntity.getActiveUrl())
                        .navigation();
            }

        });
        mRecyclerView.setAdapter(mExchangeRecordAdapter);

        requestRights();
    }

    /**
     * Caller guarantees data is non-null. Both finish calls run because either gesture may have
     * started the request. For example, an empty array shows the empty page and still hands the
     * adapter an empty list.
     */
    private void onUpdateView(ExchangeEntity[] data) {
        mRefreshLayout.finishLoadMore(true);
        mRefreshLayout.finishRefresh(true);
        if (data.length > 0) {
            mLoadService.showSuccess();
        } else {
            mLoadService.showCallback(EmptyCallback.class);
        }
        if (mExchangeRecordAdapter != null) {
            // Arrays.asList gives a fixed-size list backed by the response array, so the adapter
            // must not add or remove items.
            mExchangeRecordAdapter.setExchangeRecordList(Arrays.asList(data));
            mExchangeRecordAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The adapter keeps its previous records; they are only hidden behind the error page.
     */
    private void onShowError() {
        mRefreshLayout.finishLoadMore(true);
        mRefreshLayout.finishRefresh(true);
        mLoadService.showCallback(ErrorCallback.class);
    }

    /**
     * Public so code outside this fragment can trigger a reload; a new subscriber and request are
     * built on every call.
     */
    public void requestRights() {
        ApiSubscriber<RightsResp> apiSubscriber = new ApiSubscriber<RightsResp>() {

            @Override
            public void onNext(RightsResp response) {
                LogUtils.d(TAG, "requestRights -> response = " + new Gson().toJson(response));
                // A null response or null data shows the error page.
                if (response != null && response.getData() != null) {
                    // data is non-null here, which onUpdateView relies on when it reads its
                    // length.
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
        RightsApi request = new RightsApi();
        ApiExecutor.execute(request.build(), apiSubscriber);
    }

}
