/*
 * Shows a paged list of esports items for one channel in a RecyclerView, with pull-to-refresh and
 * load-more. It acts as the list view for an EsportsListPresenter. The channel id arrives in the
 * arguments under "mChannelId" through newInstance and is read only when the base class calls
 * loadData, which fetches the first page. The fragment never adds to channelList itself; it only
 * notifies the adapter when the presenter calls setTotal or showMore, and it uses the list size
 * against totalCount to decide whether to page further. A LoadSir wrapper swaps between the
 * loading, error and content screens, and its reload fetches the first page again. Tapping an item
 * opens EsportDetailActivity.
 */
package com.ralsadex.tcast.live.esports.view;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.ralsadex.tcast.live.esports.view.adapter.EsportChannelSelectAdapter;
import com.ralsadex.tcast.view.refresh.TFooter;
import com.ralsadex.tcast.view.refresh.THeader;
import com.ixralor.main.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.DebugLogger;
import com.ralsadex.tcast.middleware.tcast.pagelayout.ErrorCallback;
import unnamed.EsportsListContract;
import unnamed.EsportsListPresenter;
import com.ralsadex.tcast.middleware.tcast.pagelayout.LoadingCallback;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.ralsadex.tcast.main.adapter.Data;

public class EsportCategoryFragment extends BaseEsportFragment implements EsportsListContract.ListView2 {

    /**
     * Stays empty until loadData, so the LoadSir reload does nothing before the first load.
     */
    private String channelId = "";
    /**
     * 0 means no first page has arrived; load-more requests are ignored until setTotal sets it to
     * 1.
     */
    private int page = 0;
    private int pageSize = 20;

    private EsportsListPresenter presenter;
    private RecyclerView recyclerView;
    private List<Data> channelList;
    private EsportChannelSelectAdapter adapter;
    private RefreshLayout refreshLayout;
    /**
     * Total item count reported by setTotal; paging stops once the list holds this many items.
     */
    private int totalCount;
    private LoadService loadService;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {

        // The layout is inflated without a parent and then wrapped by LoadSir; the wrapper, not
        // this view, is returned as the fragment's root.
        View rootView = inflater.inflate( R.layout.layout_esport_category_fragment, null);
        loadService = new LoadSir.Builder()
                .addCallback(new ErrorCallback())
                .addCallback(new LoadingCallback())
                .build()
                .register(rootView, new Callback.OnReloadListener() {
                    @Override
                    public void onReload(View v) {
                        // The reload is ignored until initViews has made the presenter and
                        // loadData has set a non-empty channel.
                        if(presenter != null && !TextUtils.isEmpty(channelId))
                        {
                            presenter.showLoading();
                            presenter.fetchFirstPage(channelId);
                        }
                    }
                });
        return loadService.getLoadLayout();
    }

    public static EsportCategoryFragment newInstance(String channelId) {
        EsportCategoryFragment fragment = new EsportCategoryFragment();
        Bundle args = new Bundle();

        args.putString("mChannelId" , channelId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews(View contentView) {

        // Created first, so the refresh and load-more listeners below always find a presenter.
        presenter = new EsportsListPresenter(this);

        recyclerView = contentView.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getHostContext());
        recyclerView.setLayoutManager(layoutManager);

        refreshLayout = contentView.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new THeader(getContext()));
        refreshLayout.setRefreshFooter(new TFooter(getContext()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh fetches the first page again; setTotal then resets page to 1.
                presenter.fetchFirstPage(channelId);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // For example, after setTotal(45) page is 1, and with 20 items loaded fetchPage(1,
                // 20, id) runs. After showMore, page is 2; with 40 items, 40 < 45, so fetchPage(2,
                // 20, id) runs. Once 45 items are loaded, no request is sent.
                if(page > 0 && getDataCount() < totalCount)
                {
                    presenter.fetchPage(page , pageSize , channelId);
                }
            }
        });
    }

    @Override
    protected void initAdapter() {
        channelList = new ArrayList<>();
        adapter = new EsportChannelSelectAdapter(getHostContext() ,
                channelList, new EsportChannelSelectAdapter.OnVideoSelectListener() {
            @Override
            public void onVideoSelected(String itemId) {
                DebugLogger.getLogger().verbose("点击:" + itemId);
                // The item id opened here becomes the detail screen's "vid" extra.
                EsportDetailActivity.start(getHostContext(), itemId);
            }
        });

        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void loadData() {
        // Requires the arguments set by newInstance; getArguments is null for an instance built
        // another way.
        channelId = getArguments().getString("mChannelId");
        presenter.fetchFirstPage(channelId);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void setTotal(int totalCount) {
        // Treated as the result of a first-page fetch, so the page counter starts again from 1.
        page = 1;
        this.totalCount = totalCount;
        if(adapter != null)
        {
            adapter.notifyDataSetChanged();
        }
        // Ends a load-more indicator left running by a refresh.
        refreshLayout.finishLoadMore(true);
    }

    @Override
    public void showMore() {
        if(adapter != null)
        {
            adapter.notifyDataSetChanged();
            // The page counter advances only when the adapter exists, so fetchPage is never asked
            // for a page that was not shown.
            page++;
        }

        // Both branches end the load-more animation; only when more items remain is load-more
        // switched back on after hideLoadMore.
        if(getDataCount() < totalCount)
        {
            refreshLayout.setEnableLoadMore(true);
            refreshLayout.finishLoadMore();
        }
        else
        {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void showMoreError() {
        refreshLayout.finishLoadMore();
    }

    @Override
    public void hideLoadMore() {
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void hideLoading() {
        // Shows LoadSir's loading screen.
        loadService.showCallback(LoadingCallback.class);
    }

    @Override
    public void showEmpty() {
        // Shows LoadSir's error screen, whose reload fetches the first page again.
        loadService.showCallback(ErrorCallback.class);
    }

    @Override
    public void hideRefresh() {
        // Shows the content layout wrapped by LoadSir.
        loadService.showSuccess();
    }

    public Context getHostContext() {
        return getContext();
    }

    @Override
    public List<Data> getItems() {
        return channelList;
    }

    public int getDataCount() {
        // Returns 0 instead of throwing when called before initAdapter has created the list.
        return getItems() != null ? getItems().size() : 0;
    }

}
