/*
 * Abstract fragment that renders a Tangram page from JSON arrays supplied by TangramViewModel.
 * initViewModel reads the @TangramConfig annotation on the concrete class and subscribes to the
 * cache, network, async card, paging and card refresh LiveData. initTangram builds a
 * TangramManager bound to the subclass's RecyclerView, and loadData starts the first load. Load
 * progress is shared through isLoading, isCacheLoaded, isCacheLoadedSuccess and isCacheExist,
 * while currPage and maxPage track paging for the async page loader. Header offsets reach
 * registered NestedOffsetListeners, and every scroll or header move is passed to the VideoCtrl.
 */
package com.ralsadex.bmcomm.tangram.base;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.ralsadex.bmbase.bean.TangramOp;
import com.ralsadex.bmcomm.base.BaseActivity2;
import com.ralsadex.bmcomm.base.BaseFragment2;
import com.ralsadex.bmcomm.mmkv.AppMmkv;
import com.ralsadex.bmcomm.tangram.annotation.TangramConfig;
import com.ralsadex.bmcomm.tangram.bean.CardRefreshData;
import com.ralsadex.bmcomm.tangram.servicemanager.ICellBus;
import com.ralsadex.bmcomm.tangram.servicemanager.IRefreshOffset;
import com.ralsadex.bmcomm.tangram.servicemanager.IStick;
import com.ralsadex.bmcomm.tangram.servicemanager.ITabSelected;
import com.ralsadex.bmcomm.tangram.servicemanager.IVideoCtrl;
import com.ralsadex.bmcomm.tangram.servicemanager.NestedOffsetListener;
import com.ralsadex.bmcomm.tangram.viewmodel.TangramStateViewModel;
import com.ralsadex.bmcomm.tangram.viewmodel.TangramViewModel;
import com.ralsadex.bmcomm.ui.view.TangramEmptyFooter;
import com.ralsadex.bmcomm.ui.view.TangramRefreshFooter;
import com.ralsadex.libaarwrapper.R;
import com.ralsadex.liblog.TLog;
import com.tmall.wireless.tangram.dataparser.concrete.Card;
import com.tmall.wireless.tangram.structure.BaseCell;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * 基础 Tangram Fragment
 * <p>
 * 1,使用 RecyclerView 展示数据，子类需提供 RecyclerView 与 RefreshLayout
 * 2,运行前需要配置{@link TangramConfig} 注解
 */
public abstract class BaseTangramFragment<V extends ViewDataBinding> extends BaseFragment2<V> {

    private static final String TAG = "BaseTangramFragment";

    /**
     * Page size sent with every async page request.
     */
    private static final int PAGE_SIZE = 10;

    protected TangramManager mManager;
    protected ICellBus iCellBus;

    protected IVideoCtrl videoCtrl;

    /**
     * Taken from refreshFooter(). When true, the end of paging is shown by a TangramRefreshFooter,
     * and refreshes swap in a TangramEmptyFooter with load-more disabled.
     */
    private boolean hasRefreshFooter;

    protected boolean isCacheOnlyFist;
    protected boolean isRecordTabIndex;
    private boolean secondLoadShowLoading;

    /**
     * Guards loadData against re-entry. It is set in loadData and cleared when a cache or network
     * result arrives, or when autoRefresh refuses to start.
     */
    protected boolean isLoading = false;
    /**
     * Set once any cache or network result has arrived. For cache-only-first pages it makes later
     * loads use mode 6 instead of 4.
     */
    protected boolean isCacheLoaded = false;
    /**
     * Set when cache or network data was shown. After that, loadData reloads through autoRefresh
     * instead of the full-page loading state, and only a REFRESH_TYPE_EMPTY card refresh clears
     * it.
     */
    protected boolean isCacheLoadedSuccess = false;
    /**
     * Whether a cached page is recorded for the current URL. assertCacheExist reads it from
     * AppMmkv, and setCacheExist writes it back.
     */
    protected boolean isCacheExist = false;

    protected String baseTangramUrl;
    /**
     * Next page number requested by the async page loader. resetPageIndex resets it to 2, and it
     * advances after each page that parses to more than one cell.
     */
    protected int currPage = 2;

    //下拉刷新偏移监听列表
    protected List<NestedOffsetListener> mNestedOffsetListenerList;

    /**
     * Last tab index from ITabSelected, kept as a string. It is appended to the URL only when
     * isRecordTabIndex is set, so it also changes the cache key.
     */
    protected String selectedIndex = "0";

    protected TangramStateViewModel mTangramStateViewModel;
    protected TangramViewModel mTangramViewModel;
    /**
     * Scrolls only when the target lies outside the visible range. For example, with items 3 to 8
     * visible, position 5 does nothing and position 12 scrolls. Negative positions and a missing
     * layout manager are ignored, and the cast assumes a LinearLayoutManager.
     */
    private TangramManager.OnScrolledToPostionCallback mOnScrolledToPostionCallback = position -> {
        LinearLayoutManager lm = (LinearLayoutManager) getRecyclerView().getLayoutManager();
        if (position < 0 || lm == null) {
            return;
        }
        int first = lm.findFirstVisibleItemPosition();
        int last = lm.findLastVisibleItemPosition();
        if (position > last || position < first) {
            scrollToPosition(position);
        }
    };

    /**
     * Latest header offset from onHeaderMoving, handed to cells through the IRefreshOffset
     * service.
     */
    private int refreshOffset;
    /**
     * Upper bound for page requests. It is set to currPage when a response has isPageEnd; because
     * the page loader requires currPage < maxPage, no further pages are requested after that.
     */
    protected int maxPage = Integer.MAX_VALUE;

    /**
     * 下拉刷新、更多数据
     */
    protected abstract RefreshLayout getRefreshLayout();

    /**
     * TangramUrl 自定义参数
     *
     * @return Map
     */
    protected Map<String, String> getTangramUrlParams() {
        // Returning null or an empty map adds no parameters in getTangramUrl.
        return null;
    }

    protected void scrollToPosition(int position) {
        getRecyclerView().scrollToPosition(position);
    }


    @Override
    protected void initBinding() {
        getRecyclerView().setHasFixedSize(true);
        getRecyclerView().setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);

        //auto play video
        getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                onPageScrolled();
            }
        });
        RefreshLayout refreshLayout = getRefreshLayout();

        if (null != refreshLayout) {
            // Pull-to-refresh requests load mode 6 for cache-only-first pages and mode 1
            // otherwise. With a refresh footer, load-more is also switched off through
            // setDisEnableLoadMore.
            refreshLayout.setOnRefreshListener(refreshLayout1 -> {
                if (isCacheOnlyFist) {
                    mTangramViewModel.loadFirstData(getTangramUrl(), 6, isCacheOnlyFist);
                } else {
                    mTangramViewModel.loadFirstData(getTangramUrl(), 1, isCacheOnlyFist);
                }
                onPushToRefresh();
                if (hasRefreshFooter) {
                    setDisEnableLoadMore();
                }
            });

            // Stores each header offset and forwards it to every listener as a vertical offset
            // with an x of 0.
            refreshLayout.setOnMultiListener(new TangramMultiListener() {
                @Override
                public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
                    refreshOffset = offset;
                    if (mNestedOffsetListenerList != null) {
                        for (NestedOffsetListener listener : mNestedOffsetListenerList) {
                            listener.onOffset(getRecyclerView(), 0, offset);
                        }
                    }
                    onPageScrolled();
                }
            });
        }

    }

    /**
     * 下载到达底部
     *
     */
    protected void setNoMoreData() {

        // Installs a TangramRefreshFooter only if a different footer is present, then enables
        // load-more and marks that no more data exists.
        RefreshLayout refreshLayout = getRefreshLayout();

        if (null != refreshLayout) {

            if (!(refreshLayout.getRefreshFooter() instanceof TangramRefreshFooter)) {
                refreshLayout.setRefreshFooter(new TangramRefreshFooter(refreshLayout.getLayout().getContext()));
            }
            refreshLayout.setEnableLoadMore(true);
            refreshLayout.setNoMoreData(true);
        }
    }

    /**
     * 禁用上拉加载更多
     */
    protected void setDisEnableLoadMore() {
        RefreshLayout refreshLayout = getRefreshLayout();

        if (null == refreshLayout) {
            return;
        }
        // A new empty footer is set on every call, replacing any TangramRefreshFooter that
        // setNoMoreData installed.
        refreshLayout.setRefreshFooter(new TangramEmptyFooter(refreshLayout.getLayout().getContext()));
        refreshLayout.setEnableLoadMore(false);
    }

    /**
     * 初始化Tangram基础配置
     */
    protected void initTangramConfig() {
        // TangramConfig is not marked @Inherited, so getAnnotation finds it only on the concrete
        // class or its superclasses if declared there directly on the runtime class chain's own
        // declaration; a missing annotation or a reqCode of zero or below throws. For example,
        // reqCode 12 and version "1" give /tangram?uiType=APP&reqCode=12&version=1.
        TangramConfig config = getClass().getAnnotation(TangramConfig.class);
        if (config == null) {
            throw new IllegalArgumentException("TangramConfig is null!!!");
        }
        int reqCode = config.reqCode();
        if (reqCode <= 0) {
            throw new IllegalArgumentException("reqCode error!!! reqCode=" + reqCode);
        }
        baseTangramUrl = "/tangram?uiType=APP&reqCode=" + reqCode + "&version=" + config.version();
        hasRefreshFooter = config.refreshFooter();
        isCacheOnlyFist = config.cacheOnlyFist();
        isRecordTabIndex = config.recordTabIndex();
        secondLoadShowLoading = config.secondLoadShowLoading();
    }

    @Override
    protected void initViewModel() {
        // Runs before the observers are registered, so baseTangramUrl and the flags exist before
        // any load builds a URL.
        initTangramConfig();

        mTangramStateViewModel = getFragmentViewModelProvider().get(TangramStateViewModel.class);
        mTangramViewModel = getFragmentViewModelProvider().get(TangramViewModel.class);
        mTangramViewModel.init(this);

        //从缓存获取到数据
        mTangramViewModel.getPageCacheLiveData().observe(this, dataArray -> {
            isCacheLoaded = true;
            loadCacheSuccess(dataArray);
            isLoading = false;
        });

        //从网络获取到数据
        mTangramViewModel.getPageLiveData().observe(this, dataArray -> {
            isCacheLoaded = true;
            setCacheExist(dataArray != null);
            loadSuccess(dataArray);
            isLoading = false;
        });

        //异步加载一个Card的数据并加载到界面
        mTangramViewModel.getAsyncLiveData().observe(this, op -> {
            if (op.data == null) {
                op.asyncLoaderCallback.fail(true);
            } else {
                op.asyncLoaderCallback.finish(mManager.parseComponent(op.data));
            }

        });

        //分页加载本card数据 并刷新到界面
        mTangramViewModel.getAsyncPageLiveData().observe(this, op -> { //底部数据加载

            Log.d("getAsyncPageLiveData", "getAsyncPageLiveData");
            if (op.data != null) {
                // Caps maxPage at the page just received, so the page loader stops after it.
                if (op.isPageEnd) {
                    maxPage = currPage;
                }
                List<BaseCell> self = op.card.getCells();
                if (self != null) {
                    // Iterates backwards so that removing a loading placeholder does not shift the
                    // indices still to be visited.
                    for (int i = self.size() - 1; i >= 0; i--) {

                        if (self.get(i).stringType.equals("loading")) {
                            op.card.removeCellSilently(self.get(i));
                        }
                    }
                }

                List<BaseCell> cells = mManager.parseComponent(op.data);
                // More than one parsed cell counts as a real page: the page counter advances,
                // state 0 is posted and the cells are appended. One or zero cells is treated as
                // the end of the data.
                if (cells.size() > 1) {
                    currPage++;
                    mTangramStateViewModel.getPageloadLiveData().setValue(0);
                    if (hasRefreshFooter) {
                        setDisEnableLoadMore();
                    }
                    op.card.addCells(cells);
                    op.asyncPageCallback.finish(op.card.hasMore);
                } else {//没有更多了

                    // With a refresh footer, the end is shown by the footer alone, and the cells
                    // are neither added nor reported to the callback. Otherwise state 1 is posted
                    // and the cells are still appended.
                    if (hasRefreshFooter) {
                        setNoMoreData();
                    } else {
                        mTangramStateViewModel.getPageloadLiveData().setValue(1);
                        op.card.addCells(cells);
                        op.asyncPageCallback.finish(op.card.hasMore);
                    }
                }
                // Notifies the card in every data case, so removed placeholders and added cells
                // both show up.
                op.card.notifyDataChange();
            } else { //底部数据刷新出错
                // State 2 marks a failed page for observers of the page-load state.
                op.asyncPageCallback.fail(true);
                mTangramStateViewModel.getPageloadLiveData().setValue(2);
            }
        });

        //刷新一个Card的数据并刷新到界面
        mTangramViewModel.getRefreshCardLiveData().observe(this, op -> {
            // The dialog opened by cardRefresh is hidden before the result is checked, so it also
            // closes on failure. Paging is reset and onCardsRefreshed is called only when the
            // manager reports a change.
            hideCardLoading();
            if (op != null && op.data != null) {
                boolean isNeedRefresh = false;
                if (op.refreshType == TangramOp.REFRESH_TYPE_CARD) {
                    isNeedRefresh = mManager.replaceCard(op.card, op.data);

                } else if (op.refreshType == TangramOp.REFRESH_TYPE_CUR_CRAD_BLOW_ALL) {
                    isNeedRefresh = mManager.replaceCurCardBlowAll(op.card, op.data);
                }
                if (isNeedRefresh) {
                    resetPageIndex();
                    onCardsRefreshed();
                }
            }
        });

        //删除一个Card
        mTangramStateViewModel.getDeleteData().observe(this, s -> mManager.removeCard(s));
    }

    /**
     * 获取 Tangram Url
     *
     * @return Tangram Url
     */
    protected String getTangramUrl() {
        // For example, with selectedIndex "2" recorded and params {a=1}, the result is the base
        // URL followed by &selectedIndex=2&a=1. Keys and values are appended exactly as given, in
        // the map's iteration order.
        StringBuilder url = new StringBuilder(baseTangramUrl);
        if (isRecordTabIndex) {
            url.append("&selectedIndex=");
            url.append(selectedIndex);
        }
        Map<String, String> urlParams = getTangramUrlParams();
        if (urlParams != null && urlParams.size() > 0) {
            for (Map.Entry<String, String> param : urlParams.entrySet()) {
                url.append("&");
                url.append(param.getKey());
                url.append("=");
                url.append(param.getValue());
            }
        }
        return url.toString();
    }

    protected void showCardLoading() {

        FragmentActivity a = getActivity();

        // The blocking dialog is shown only when the host activity is a BaseActivity2.
        if (a instanceof BaseActivity2) {
            ((BaseActivity2) a).showSubmitDialog(requireContext().getString(R.string.comm_loading));
        }
    }

    protected void hideCardLoading() {
        FragmentActivity a = getActivity();
        if (a instanceof BaseActivity2) {
            ((BaseActivity2) a).hiddenSubmitDialog();
        }
    }

    @Override
    protected void loadData() {

        // Skips the call while a load is in flight or the refresh header is already refreshing.
        if (isLoading) {
            return;
        }

        RefreshLayout rl = getRefreshLayout();

        if (rl != null && rl.isRefreshing()) {
            return;
        }
        isLoading = true;

        assertCacheExist();

        // Once data has been shown, reloads go through autoRefresh, whose refresh listener issues
        // the request. If autoRefresh declines, isLoading is cleared so that a later call can
        // retry.
        if (isCacheLoadedSuccess && null != getRefreshLayout()) {
            if (!getRefreshLayout().autoRefresh(0, 300, 1, false)) {
                isLoading = false;
            }
        } else {
            showLoading();
            //如果 需要缓存且 cache 不为null 使用cache数据加载
            if (isCacheOnlyFist && !isCacheLoaded && isCacheExist) {
                mTangramViewModel.loadFirstData(getTangramUrl(), 4, isCacheOnlyFist);
            } else if (isCacheOnlyFist) {
                mTangramViewModel.loadFirstData(getTangramUrl(), 6, isCacheOnlyFist);
            } else {
                mTangramViewModel.loadFirstData(getTangramUrl(), 1, isCacheOnlyFist);
            }

        }
    }

    /**
     * 网络获取数据成功 回调处理
     *
     * @param dataArray 网络数据
     */
    protected void loadSuccess(JSONArray dataArray) {
        // Null data only ends the refresh when earlier content exists. With nothing shown yet, the
        // error state appears instead.
        if (dataArray != null) {

            isCacheLoadedSuccess = true;
            showSuccess();
            if (null != getRefreshLayout()) {
                getRefreshLayout().finishRefresh(true);
            }
            // Paging is reset before setData, so the new content's page loader starts again from
            // page 2.
            resetPageIndex();
            mManager.setData(dataArray);

        } else {
            if (!isCacheLoadedSuccess) {
                if (null != getRefreshLayout()) {
                    getRefreshLayout().finishRefresh(false);
                }
                showError();
            } else {
                if (null != getRefreshLayout()) {
                    getRefreshLayout().finishRefresh(false);
                }
                TLog.w(TAG, "load cache success, but load net data failed!");
            }
        }
    }

    /**
     * 缓存数据获取成功 回调处理
     *
     * @param dataArray 缓存数据
     */
    protected void loadCacheSuccess(JSONArray dataArray) {
        if (dataArray != null) {
            isCacheLoadedSuccess = true;
            showSuccess();
            resetPageIndex();
            mManager.setData(dataArray);
        } else {
            TLog.w(TAG, "load cache failed!");
        }

        // When cached data was shown and secondLoadShowLoading is set, the follow-up load starts
        // 500 ms later through autoRefresh so the header is visible. Otherwise mode 6 is requested
        // directly, even when the cache came back null.
        if (dataArray != null && null != getRefreshLayout() && secondLoadShowLoading) {
            getRefreshLayout().finishRefresh(false);
            getRefreshLayout().autoRefresh(500, 300, 1, false);
        } else {
            mTangramViewModel.loadFirstData(getTangramUrl(), 6, isCacheOnlyFist);
        }

    }

    protected void cardRefresh(CardRefreshData data) {

        // Does nothing once onDestroy has nulled the manager.
        if (mManager == null) {
            return;
        }
        if (hasRefreshFooter) {
            setDisEnableLoadMore();
        }

        // Card-level types reload either one card or a card and everything below it, looked up by
        // cardId; an unknown cardId does nothing. Videos are released and the dialog is shown
        // before the request.
        if (data.getRefreshType() == TangramOp.REFRESH_TYPE_CARD) {
            Card card = mManager.getCardById(data.getCardId());
            if (card != null) {
                videoCtrl.releaseVideos();
                showCardLoading();
                mTangramViewModel.loadRefreshCard(data.getUrl(), card, TangramOp.REFRESH_TYPE_CARD);
            }
        } else if (data.getRefreshType() == TangramOp.REFRESH_TYPE_CUR_CRAD_BLOW_ALL) {
            Card card = mManager.getCardById(data.getCardId());
            if (card != null) {
                videoCtrl.releaseVideos();
                showCardLoading();
                mTangramViewModel.loadRefreshCard(data.getUrl(), card, TangramOp.REFRESH_TYPE_CUR_CRAD_BLOW_ALL);
            }
        } else if (data.getRefreshType() == TangramOp.REFRESH_TYPE_ALL) {
            videoCtrl.releaseVideos();
            getRecyclerView().scrollToPosition(0);
            loadData();
        } else if (data.getRefreshType() == TangramOp.REFRESH_TYPE_EMPTY) {
            // Clearing this flag makes loadData take the full loading path instead of autoRefresh.
            isCacheLoadedSuccess = false;
            videoCtrl.releaseVideos();
            getRecyclerView().scrollToPosition(0);
            loadData();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the cells on every resume while the manager exists.
        if (mManager != null)
            mManager.refreshCells();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops video playback whenever the fragment leaves the foreground.
        if (videoCtrl != null) {
            videoCtrl.releaseVideos();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mManager != null) {
            mManager.destroy();
            // With the manager nulled, later cardRefresh and onResume calls become no-ops.
            mManager = null;
        }

    }

    protected abstract RecyclerView getRecyclerView();

    @Override
    protected void initTangram() {
        TangramManager.init(getActivity());

        // videoCtrl is created here, and onPageScrolled relies on it existing before the first
        // scroll.
        videoCtrl = new VideoCtrl((ViewGroup) rootView, getRecyclerView());

        iCellBus = new CellBus();
        mManager = TangramManager.Builder.newBuilder(requireContext())
                .registerCellList(TangramCellRegister.getCellList())
                .bindView(getRecyclerView())
                .bindOnScrolledToPostionCallback(mOnScrolledToPostionCallback)
                .setSimpleClickSupport(new TangramCellClickSupport())
                .setCardRefresh(this::cardRefresh)
                .setFragment(this)
                .setVideoCtrl(videoCtrl)
                .setCellBus(iCellBus)
                .setAsyncLoader((card, callback) -> mTangramViewModel.loadAsyncCard(card.id, card.load, callback))
                .setAsyncPageLoader((pullRefresh, card, callback) -> {
                    // Requests a page only while below maxPage. Once the limit is reached, the
                    // callback is not invoked at all.
                    if (currPage < maxPage) {

                        mTangramViewModel.loadAsyncPage(currPage, PAGE_SIZE, card.load, card, callback);
                    }

                })
                .build();

        mManager.register(ITabSelected.class, new ITabSelected() {
            @Override
            public void onTabSelected(int index2, String data) {

                // The index is stored only when tab indices are recorded, and the next
                // getTangramUrl call includes it.
                if (isRecordTabIndex) selectedIndex = "" + index2;

            }

            @Override
            public void onTabReSelected(String data) {

            }
        });

        mManager.register(IStick.class, (IStick) this::onCardSticky);

        mManager.register(IRefreshOffset.class, (IRefreshOffset) () -> {
            Log.i("EMPTY_LOG", "initTangram: refreshEmpty = " + refreshOffset);
            // Returns the offset last stored by the header listener, which is 0 before any header
            // movement.
            return refreshOffset;
        });

    }

    protected void onCardSticky(boolean sticky) {

    }

    public void addNestedOffsetListener(NestedOffsetListener nestedOffsetListener) {
        // Null and duplicate listeners are ignored, so each one is called once per header move.
        if (nestedOffsetListener == null) {
            return;
        }
        if (mNestedOffsetListenerList == null) {
            mNestedOffsetListenerList = new ArrayList<>();
        }

        if (mNestedOffsetListenerList.contains(nestedOffsetListener)) {
            return;
        }
        mNestedOffsetListenerList.add(nestedOffsetListener);
    }

    public void removeNestedOffsetListener(NestedOffsetListener nestedOffsetListener) {
        if (nestedOffsetListener == null) {
            return;
        }
        if (mNestedOffsetListenerList == null) {
            return;
        }
        mNestedOffsetListenerList.remove(nestedOffsetListener);
    }

    /**
     * 重置分页索引
     */
    protected void resetPageIndex() {
        // Restores the starting page and removes the page cap.
        currPage = 2;
        maxPage = Integer.MAX_VALUE;

    }

    protected void onCardsRefreshed() {

    }

    /**
     * 下拉刷新时额外的逻辑处理
     */
    protected void onPushToRefresh() {
    }

    /**
     * 断言缓存是否存在
     */
    protected void assertCacheExist() {
        // Storage is queried only while no cache is known. The key is "page_cache_" plus the full
        // current URL, so a different selectedIndex or different params map to a different entry.
        if (isCacheOnlyFist && !isCacheExist) {
            isCacheExist = AppMmkv.get("page_cache_protected", false)
                    .getBool("page_cache_" + getTangramUrl());
        }
    }

    private void setCacheExist(boolean isCacheExist) {
        // Only cache-only-first pages record cache presence, both in the field and in AppMmkv.
        if (isCacheOnlyFist) {
            this.isCacheExist = isCacheExist;
            AppMmkv.get("page_cache_protected", false)
                    .setBool("page_cache_" + getTangramUrl(), isCacheExist);
        }
    }


    protected void onPageScrolled() {
        // Assumes initTangram has already created videoCtrl.
        videoCtrl.onPageScrolled();
    }

    @Override
    protected void onTitleDoubleClick() {
        super.onTitleDoubleClick();
        // Double-tapping the title jumps straight back to the first item.
        getRecyclerView().scrollToPosition(0);
    }
}
