/*
 * Shows a paged list of commodities for a keyword search, a coupon-type search or a category
 * group, and lets the user re-sort it and switch between list and grid. Requests arrive from the
 * activity-scoped SearchViewModel as a keyword, a category bundle, a style or a scroll-to-top.
 * They are sent through the fragment-scoped ResultViewModel, whose two result streams feed
 * refreshByPage, which fills the adapter and advances PageInfo. refresh resets PageInfo and asks
 * for page 1. Pull-up load-more and a scroll listener that prefetches ahead both call requestData
 * for later pages, and the loading flag stops them from firing while a request is pending.
 */
package com.ralsadex.bmsearch.ui.fragment;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.ralsadex.annotation.SensorsPagerName;
import com.ralsadex.bmcomm.base.BaseFragment2;
import com.ralsadex.bmcomm.bean.CommodityEntity;
import com.ralsadex.bmcomm.room.entitys.SearchHistory;
import com.ralsadex.bmcomm.router.TclRouter;
import com.ralsadex.bmcomm.ui.view.TabSortView;
import com.ralsadex.bmcomm.utils.DoubleClickUtil;
import com.ralsadex.bmcomm.utils.ResultDecoration;
import com.ralsadex.bmcomm.utils.ValidUtils;
import com.ralsadex.bmsearch.bi.SearchReport;
import com.ralsadex.bmsearch.databinding.SearchResultFragmentBinding;
import com.ralsadex.bmsearch.model.bean.ResultEntity;
import com.ralsadex.bmsearch.ui.adapter.ResultAdapter;
import com.ralsadex.bmsearch.util.SearchConst;
import com.ralsadex.bmsearch.viewmodel.ResultViewModel;
import com.ralsadex.bmsearch.viewmodel.SearchViewModel;
import com.ralsadex.libaarwrapper.R;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 搜索-结果
 */

@SensorsPagerName(parentName = {"com.ralsadex.bmsearch.ui.activity.SubCateActivity", "com.ralsadex.bmsearch.ui.activity.SearchMainActivity", "com.ralsadex.bmsearch.ui.activity.SearchResultActivity"}, value = {"分类产品页", "搜索页面", "搜索结果页"})
public class ResultFragment extends BaseFragment2<SearchResultFragmentBinding> {

    // Also reused as the display style: 1 means the list layout and 2 the grid layout, as set by
    // setLinearStyle, setGridStyle and the style observer.
    public static final int TYPE_SEARCH_RESULT = 1;// 搜索结果页
    public static final int TYPE_SUBCATE_RESULT = 2;// 分类结果页

    // Sent as the sort direction with every request; every tab except price always uses
    // descending.
    public static final String SORT_TYPE_DESCEND = "1";// 降序
    public static final String SORT_TYPE_ASCEND = "2";// 升序
    // 默认查询条数
    public static final String PAGE_SHOW = "10";


    // Activity-scoped, so it is shared with the other search fragments and carries requests and
    // fragment switches between them.
    private SearchViewModel searchViewModel;
    // Fragment-scoped; sends the network requests and publishes responses on its search and
    // subcategory LiveData.
    private ResultViewModel resultViewModel;

    private String cateGroupUuid;// 分类分组组UUID,分类页面使用
    private String keyword;// 搜索关键词
    // Whenever this holds valid data, requestData sends it instead of keyword, even for a keyword
    // search.
    private String couponTypeUuid;// 分类组UUID

    private ResultAdapter resultAdapter;
    private LinearLayoutManager linearLayoutManager; // 列表 显示LayoutManager
    private GridLayoutManager gridLayoutManager;// 网格 显示LayoutManager
    private ResultDecoration lineDecoration; // 列表 显示ItemDecoration
    private ResultDecoration gridDecoration;// 网格 显示ItemDecoration

    // page is the next page to request, pageShowIndex is the furthest page prefetched by
    // scrolling, and pageSize is the total page count from the last response.
    private PageInfo pageInfo = new PageInfo();
    // totalNum is the total from the latest response and is sent back with each request; refresh
    // does not clear it. showType is the current display style.
    private int totalNum, showType;
    // sortBy stays null until a sort tab is chosen.
    private String sortBy, sortType = SORT_TYPE_DESCEND;
    // Decides which request requestData makes; while neither value is set, requestData sends
    // nothing.
    private int quotePage;// 1 搜索页面 ，2 分类页面
    // Set when a request is sent and cleared when a response or error arrives.
    private boolean loading;

    @Override
    protected int getLayoutId() {
        return R.layout.search_result_fragment;
    }

    @Override
    protected void initParameters() {
        super.initParameters();
        // The adapter must exist before setGridStyle configures it; grid is the starting layout,
        // so showType starts at 2.
        initAdapter();
        initRefreshLayout();
        initPreLoad();
        setGridStyle();
    }

    private void initAdapter() {
        resultAdapter = new ResultAdapter();
        linearLayoutManager = new LinearLayoutManager(getContext());
        gridLayoutManager = new GridLayoutManager(getContext(), 2);
        // List spacing uses one column, while the grid decoration is built for two columns to
        // match gridLayoutManager.
        lineDecoration = new ResultDecoration(1, dp2px(10f), 0, 0, 0);
        lineDecoration.setPadding(dp2px(10f), dp2px(16f), 0, 0);
        gridDecoration = new ResultDecoration(2, dp2px(10f), dp2px(16f), dp2px(8f), dp2px(8f));

        resultAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Taps that DoubleClickUtil reports as repeats are ignored, so one item does not open
            // the detail page twice.
            if (!DoubleClickUtil.isDoubleClick()) {

                CommodityEntity entity = (CommodityEntity) adapter.getData().get(position);
                String commodityId = entity.getCommodityId();

                // 统一实现页面跳转，不区别业务页面
                TclRouter.getInstance().from(view).build("/mall/goodsDetail").withString("uuid", commodityId).navigation();
                // 搜索结果 点击 上报
                if (quotePage == ResultFragment.TYPE_SEARCH_RESULT && ValidUtils.isValidData(keyword)) {
                    SearchReport.sendClickSearchResult(keyword, entity, position);
                }
            }
        });

        mBinding.recyclerview.setAdapter(resultAdapter);

    }

    private void initRefreshLayout() {
        mBinding.refreshLayout.setEnableRefresh(true);
        mBinding.refreshLayout.setEnableAutoLoadMore(true);
        mBinding.refreshLayout.setEnableLoadMore(true);

        // Pull-down always restarts from page 1, even if a request is pending.
        mBinding.refreshLayout.setOnRefreshListener(refreshLayout -> refresh());
        mBinding.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // page was already advanced by refreshByPage, so this asks for the page after the last
            // one shown.
            if (!loading) requestData();
        });
    }

    private void initPreLoad() {
        mBinding.recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int first = 0;
                switch (showType) {

                    case TYPE_SEARCH_RESULT:
                        // showType selects the layout manager that is attached; the other one
                        // would give stale positions.
                        first = linearLayoutManager.findFirstVisibleItemPosition();
                        break;
                    case TYPE_SUBCATE_RESULT:
                        first = gridLayoutManager.findFirstVisibleItemPosition();
                        break;
                }
                // Converts the first visible row to a 1-based page: with 10 per page, position 23
                // gives 23 / 10 + 1 = 3.
                int page = (first / Integer.parseInt(ResultFragment.PAGE_SHOW)) + 1;
                // Nothing is fetched ahead before the first response, because pageSize is still 0
                // and isLastPage is true, nor while a page is loading.
                if (!loading && pageInfo.pageShowIndex <= page && !pageInfo.isLoadEnd() && !pageInfo.isLastPage()) {
                    // Example with 25 items: after page 1 arrives, page is 2 and pageSize is 3. At
                    // position 0 the visible page is 1, so pageShowIndex moves to 2 and page 2 is
                    // fetched before the user reaches it.
                    pageInfo.loadNextPage();
                    requestData();
                }
            }
        });
    }

    @Override
    protected void initBinding() {
        initTabView();
    }

    private void initTabView() {
        List<TabSortView.TabSortItem> list = new ArrayList<>();
        // text and keys are paired by index; the fourth tab, price, is the only one with an arrow
        // icon and two selection states.
        String[] text = {"综合", "最新", "销量", "价格"};
        String[] keys = {"sortWeight", "createTime", "salsnum", "price"};
        for (int i = 0; i < 4; i++) {
            TabSortView.TabSortItem item = new TabSortView.TabSortItem();
            item.setTextContent(text[i]);
            item.setDefaultColor(ColorUtils.getColor(R.color.color_2D3132_40));
            item.setSelectedColor(ColorUtils.getColor(R.color.color_E64C3D));
            if (i == 3) {
                item.setDefaultIcon(R.drawable.ic_result_order_holder);
                item.setFirstSelectedIcon(R.drawable.ic_result_order_up);
                item.setSecondSelectedIcon(R.drawable.ic_result_order_down);
                // The first selection of the price tab sorts ascending and the second descending;
                // each change restarts from page 1.
                item.setFirstSelectedListener(() -> {
                    sortBy = keys[3];
                    sortType = SORT_TYPE_ASCEND;
                    refresh();

                });
                item.setSecondSelectedListener(() -> {
                    sortBy = keys[3];
                    sortType = SORT_TYPE_DESCEND;
                    refresh();
                });


            } else {
                // 0 means no icon for the other tabs.
                item.setDefaultIcon(0);
                // The lambda needs an effectively final copy. These tabs always sort
                // descending.
                int index = i;
                item.setFirstSelectedListener(() -> {
                    sortBy = keys[index];
                    sortType = SORT_TYPE_DESCEND;
                    refresh();
                });

            }
            list.add(item);
        }
        mBinding.tab.initData(list);
        mBinding.tab.setShadow(0);
    }


    @Override
    protected void initViewModel() {
        searchViewModel = getActivityViewModelProvider().get(SearchViewModel.class);
        // 分离出搜索结果的网路请求为一个单独的 ViewModel
        resultViewModel = getFragmentViewModelProvider().get(ResultViewModel.class);
        resultViewModel.init(this);

        searchViewModel.getRequestSearchLiveData().observe(this, keyword -> {

            // Empty or invalid keywords are ignored, leaving the current results and mode
            // unchanged.
            if (!ValidUtils.isValidData(keyword)) return;

            this.keyword = keyword;
            this.quotePage = TYPE_SEARCH_RESULT;

            if (ValidUtils.isValidData(keyword)) {
                // 记录历史搜索词
                SearchHistory searchHistory = new SearchHistory();
                searchHistory.setTime(System.currentTimeMillis());
                searchHistory.setTitle(this.keyword);
                // Each accepted keyword is stored in search history before the first page is
                // requested.
                searchViewModel.saveHistory(searchHistory);
            }

            refresh();
        });
        searchViewModel.getRequestSubcateLiveData().observe(this, bundle -> {
            // A null bundle keeps the uuids from the previous emission.
            if (bundle != null) {
                this.cateGroupUuid = bundle.getString("cateGroupUuid");
                this.couponTypeUuid = bundle.getString("couponTypeUuid");
            }
            // 有 couponTypeUuid 按搜索结果请求，否则按分类结果请求
            if (ValidUtils.isValidData(couponTypeUuid)) {
                this.quotePage = TYPE_SEARCH_RESULT;
            } else {
                this.quotePage = TYPE_SUBCATE_RESULT;
            }
            refresh();
        });
        searchViewModel.getToTopLiveData().observe(this, bool -> {
            // Only true scrolls to the top; false is ignored.
            if (bool)
                mBinding.recyclerview.scrollToPosition(0);
        });
        searchViewModel.getStyleLiveData().observe(this, style -> {
            showType = style;
            if (TYPE_SEARCH_RESULT == showType) {
                // Switching only when the other manager is attached avoids re-adding decorations
                // when the same style value repeats.
                if (mBinding.recyclerview.getLayoutManager() instanceof GridLayoutManager) {
                    setLinearStyle();
                }
            } else {
                if (mBinding.recyclerview.getLayoutManager() instanceof LinearLayoutManager) {
                    setGridStyle();
                }
            }
        });
        // 搜索结果 观察
        resultViewModel.getSearchLiveData().observe(this, entity -> {
            // A null response is treated as a failed request.
            if (entity == null) {
                showError();
            } else {
                refreshByPage(entity);
            }
        });
        resultViewModel.getSubcateLiveData().observe(this, entity -> {
            if (entity == null) {
                showError();
            } else {
                refreshByPage(entity);
            }
        });
    }

    public void refresh() {
        // Observers can emit before initParameters has built the adapter; in that case nothing is
        // requested.
        if (resultAdapter == null) return;
        pageInfo.reset();
        // Clears the no-more-data state left by the previous query's last page, so load-more works
        // again.
        mBinding.refreshLayout.setNoMoreData(false);
        mBinding.refreshLayout.setEnableAutoLoadMore(true);
        requestData();
    }

    private void requestData() {
        // Set before the request so the scroll listener and load-more cannot send the same page
        // again.
        loading = true;

        if (quotePage == ResultFragment.TYPE_SEARCH_RESULT) {
            if (ValidUtils.isValidData(couponTypeUuid)) {
                // With a coupon type the keyword is sent empty; otherwise the coupon type is sent
                // empty.
                resultViewModel.requestSearchResult(PAGE_SHOW, pageInfo.page + "", totalNum, "", couponTypeUuid, sortBy, sortType);
            } else {
                resultViewModel.requestSearchResult(PAGE_SHOW, pageInfo.page + "", totalNum, keyword, "", sortBy, sortType);
            }
        } else if (quotePage == ResultFragment.TYPE_SUBCATE_RESULT) {
            resultViewModel.requestSubCateResult(PAGE_SHOW, pageInfo.page + "", totalNum, cateGroupUuid, sortBy, sortType);
        }

    }


    private void refreshByPage(ResultEntity entity) {
        // 由总条数算出总页数
        loading = false;
        totalNum = entity.getTotalNum();
        // Page count rounded up: 25 items at 10 per page gives 2.5, so pageSize is 3; 0 items
        // gives 0.
        pageInfo.pageSize = (int) (Math.ceil((totalNum * 1.00 / Integer.parseInt(PAGE_SHOW))));
        // An empty list switches the activity to the no-results fragment and leaves page
        // unchanged.
        if (!ValidUtils.isValidData(entity.getEntityList())) {
            searchViewModel.getFragmentLiveData().setValue(SearchConst.FRAGMENT_ID_RESULT_NOTHING);
            return;
        }
        // page is still 1 only for the first response after a reset, so that response replaces the
        // list and later ones append.
        if (pageInfo.isFirstPage()) {
            resultAdapter.setList(entity.getEntityList());
            mBinding.refreshLayout.finishRefresh();
        } else {
            resultAdapter.addData(entity.getEntityList());
            mBinding.refreshLayout.finishLoadMore();
        }

        // With pageSize 3, page 3 sets no-more-data, while page 1 or 2 moves page on to the next
        // one to request.
        if (pageInfo.isLastPage()) {
            mBinding.refreshLayout.setNoMoreData(true);
        } else {
            pageInfo.nextPage();
        }

        showSuccess();
    }

    @Override
    protected void loadData() {
        // Only shows the loading state; the first request comes from a SearchViewModel emission or
        // from reloadData.
        showLoading();
    }


    @Override
    public void reloadData() {
        super.reloadData();
        // Restarts the current query from page 1.
        refresh();
    }

    @Override
    protected void showSuccess() {
        super.showSuccess();
        // Also ends the pull-down animation on a success reached through the load-more path.
        mBinding.refreshLayout.finishRefresh();
    }

    @Override
    protected void showError() {
        loading = false;
        // page only leaves 1 after a successful page. A failed later page just marks the footer as
        // failed and keeps the list, while a failed first page shows the full error state.
        if (!pageInfo.isFirstPage()) {
            mBinding.refreshLayout.finishLoadMore(false);
        } else {
            super.showError();
        }
    }

    private void setLinearStyle() {
        // Sets showType too, so the scroll listener reads the matching layout manager.
        showType = TYPE_SEARCH_RESULT;
        clearDecoration();
        mBinding.recyclerview.addItemDecoration(lineDecoration);
        mBinding.recyclerview.setLayoutManager(linearLayoutManager);
        resultAdapter.setCommodityType(showType);
        // The same adapter is reattached so its items are bound again with the commodity type just
        // set; false keeps existing views for reuse.
        mBinding.recyclerview.swapAdapter(resultAdapter, false);
    }

    private void setGridStyle() {
        showType = TYPE_SUBCATE_RESULT;
        clearDecoration();
        mBinding.recyclerview.addItemDecoration(gridDecoration);
        mBinding.recyclerview.setLayoutManager(gridLayoutManager);
        resultAdapter.setCommodityType(showType);
        mBinding.recyclerview.swapAdapter(resultAdapter, false);
    }

    private void clearDecoration() {
        // Removes the current decoration before the new one is added, so spacing rules do not
        // stack.
        int count = mBinding.recyclerview.getItemDecorationCount();
        if (count == 0) return;
        if (count == 1) {
            mBinding.recyclerview.removeItemDecorationAt(0);
            return;
        }

        for (int i = 0; i < count; i++) {
            mBinding.recyclerview.removeItemDecorationAt(i);
        }
    }

    // Paging state for one query: refresh resets it, refreshByPage advances page, and the scroll
    // listener advances pageShowIndex.
    static class PageInfo {
        int pageSize;
        int page = 1;
        int pageShowIndex = 1;

        void nextPage() {
            page++;
        }

        void loadNextPage() {
            pageShowIndex++;
        }

        void reset() {
            pageSize = 0;
            page = 1;
            pageShowIndex = 1;
        }

        boolean isFirstPage() {
            return page == 1;
        }

        boolean isLastPage() {

            // With pageSize 0, before any response, this is true.
            return page >= pageSize;
        }

        boolean isLoadEnd() {
            // Stops prefetching once the prefetch index reaches the page count.
            return pageShowIndex >= pageSize;
        }

    }

    private int dp2px(float dpValue) {
        // requireContext throws when the fragment is not attached to a context.
        return AutoSizeUtils.dp2px(requireContext(), dpValue);
    }
}
