/*
 * Shows a paged list of videos from an online disk account and casts a chosen one to the connected
 * device. Pull to refresh, load more, search submit, search clear, sort order choice and reload
 * after an error all go through doSearch, which asks the presenter for the sorted video list or
 * for a keyword search, depending on whether keywords are set. The presenter answers through the
 * View callbacks. These end the pending refresh or load, switch the LoadSir page state and fill
 * mFileInfoList, the list shared with the adapter. Casting first requests the file's metadata,
 * then checks its extension against the configured video types before sending it to the device.
 */
package com.ralsadex.tcast.onlinedisk.view;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.jakewharton.rxbinding4.view.RxView;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ralsadex.component.arch.CA;
import com.ralsadex.ff.component.utils.common.BarUtils;
import com.ralsadex.ff.component.utils.common.ColorUtils;
import com.ralsadex.ff.component.utils.common.ScreenUtils;
import com.ralsadex.ff.component.utils.common.ToastUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.TCastApi;
import com.ralsadex.tcast.detail.dialog.CustomDetailDialog;
import com.ralsadex.tcast.main.common.OnItemClickListener;
import com.ralsadex.tcast.middleware.tcast.base.TCastFloatActivity;
import com.ralsadex.tcast.middleware.tcast.pagelayout.EmptyCallback;
import com.ralsadex.tcast.middleware.tcast.pagelayout.ErrorCallback;
import com.ralsadex.tcast.middleware.tcast.pagelayout.LoadingCallback;
import com.ralsadex.tcast.middleware.tcast.utils.CommonUtil;
import com.ralsadex.tcast.onlinedisk.adapter.CategoryAdapter;
import com.ralsadex.tcast.onlinedisk.adapter.DocRecyclerViewAdapter;
import com.ralsadex.tcast.onlinedisk.data.entity.BaiduEx;
import com.ralsadex.tcast.onlinedisk.data.entity.FileDetail;
import com.ralsadex.tcast.onlinedisk.data.entity.FileInfo;
import com.ralsadex.tcast.onlinedisk.data.entity.Filter;
import com.ralsadex.tcast.onlinedisk.data.resp.FileDetailResp;
import com.ralsadex.tcast.onlinedisk.data.resp.FileInfoResp;
import com.ralsadex.tcast.onlinedisk.data.resp.SearchInfoResp;
import com.ralsadex.tcast.onlinedisk.manager.BasicManager;
import com.ralsadex.tcast.onlinedisk.util.KeyboardUtil;
import com.ralsadex.tcast.onlinedisk.util.OrderUtil;
import com.ralsadex.tcast.onlinevideo.search.widget.SearchButton;
import com.ralsadex.tcast.util.SkipHelper;
import com.ralsadex.tcast.view.refresh.TFooter;
import com.ralsadex.tcast.view.refresh.THeader;
import com.ralsadex.tcastsdk.mediacontroller.BaseDeviceObserver;
import com.ralsadex.tcastsdk.mediacontroller.ITCLDeviceObserver;
import com.ralsadex.tcastsdk.mediacontroller.TCLCommonProxy;
import com.ralsadex.tcastsdk.mediacontroller.TCLDeviceManager;
import com.ralsadex.tcastsdk.mediacontroller.TCLVideoPlayerProxy;
import com.ralsadex.tcastsdk.mediacontroller.bean.TCLDeviceInfo;
import com.ralsadex.tcastsdk.mediacontroller.bean.VideoInfo;
import com.ralsadex.tcastsdk.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Acts as the MVP view for VideoCastPresenter and as the click listener for the sort-order row;
 * mPageNum, inputKeywords and selectedSource together describe the request that the next response
 * belongs to.
 */
public class VideoCastActivity extends TCastFloatActivity implements VideoCastContract.View, View.OnClickListener {
    private static final String TAG = VideoCastActivity.class.getSimpleName();

    private RecyclerView mRvContainer;
    private RefreshLayout mRefreshLayout;
    private LinearLayout mCategoryLayout;
    private VideoCastContract.Presenter mPresenter;
    private TextView mTitle;
    private TextView mCategoryTv;
    private LoadService mLoadService;
    private ImageView bt_connect_navigation;
    private SearchButton mSearchButton;
    private String inputKeywords;

    /**
     * Owned by the activity but handed by reference to DocRecyclerViewAdapter, so it is changed in
     * place (clear/addAll) and never reassigned; notifyDataSetChanged must follow each change.
     */
    private List<FileInfo> mFileInfoList = new ArrayList<>();
    /**
     * One-based page index: refresh, search submit, order change and reload from a first-page
     * state start at 1, and load-more adds 1 before requesting, so the third scroll-to-bottom
     * after a refresh asks for page 4.
     */
    private int mPageNum = 1;
    private DocRecyclerViewAdapter mAdapter;
    private String selectedSource;

    /**
     * True means no load-more is pending; onLoadMore sets it false and loadState finishes the
     * footer once and sets it back.
     */
    private boolean isLoadMored = true;
    /**
     * True means no refresh is pending; cleared before a page-1 request so refreshState ends the
     * header and sets the list visibility exactly once per request.
     */
    private boolean isRefreshed = true;

    /**
     * Keeps the connect button's selected state in sync with the device connection, starting from
     * the state read in initialize.
     */
    private ITCLDeviceObserver mTCLDeviceObserver = new BaseDeviceObserver() {
        @Override
        public void onDeviceConnected(TCLDeviceInfo curDevice) {
            // runOnUiThread puts the view change on the main thread, whichever thread the device
            // manager calls back on.
            runOnUiThread(() -> bt_connect_navigation.setSelected(true));
        }

        @Override
        public void onDeviceDisConnect(TCLDeviceInfo disConnectDevice) {
            runOnUiThread(() -> bt_connect_navigation.setSelected(false));
        }


    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tcast_activity_doc_cast);
        // Registered before initialize so connection changes during setup are not missed;
        // onDestroy unregisters it to match.
        TCLDeviceManager.getInstance().register(mTCLDeviceObserver);
        initialize();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTCLDeviceObserver != null) {
            TCLDeviceManager.getInstance().unRegister(mTCLDeviceObserver);
        }
        if (mPresenter != null) {
            mPresenter.destroy();
        }
    }

    private void initialize() {
        ScreenUtils.setNonFullScreen(this);
        BarUtils.setStatusBarLightMode(this, true);
        BarUtils.setStatusBarColor(this, ColorUtils.getColor(R.color.tcast_theme_bg));
        bt_connect_navigation = findViewById(R.id.bt_doc_connect_navigation);
        // Sets the initial selected state here because the observer only reports later changes.
        bt_connect_navigation.setSelected(TCLDeviceManager.getInstance().isConnected());
        // throttleFirst keeps only the first click in each 500 ms window, so a double tap opens
        // the connect-device page once.
        RxView.clicks(bt_connect_navigation)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(unit -> CA.of(TCastApi.class).getConnectDevicePageRoute().navigation());

        mSearchButton = findViewById(R.id.search_edit);
        mSearchButton.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action starts a search; other actions return false so
                // the keyboard keeps its default behaviour.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtil.closeKeyboard(VideoCastActivity.this);
                    inputKeywords = v.getText().toString();
                    isRefreshed = false;
                    mPageNum = 1;
                    doSearch(inputKeywords, true);
                    return true;
                }
                return false;
            }
        });
        mSearchButton.setOnSearchClearListener(new SearchButton.ISearchClear() {
            @Override
            public void onClear() {
                // With keywords emptied, autoRefresh runs onRefresh, whose doSearch then takes the
                // plain list branch instead of searching.
                inputKeywords = "";
                mRefreshLayout.autoRefresh();
            }
        });

        mCategoryLayout = findViewById(R.id.docs_category_layout);
        mCategoryLayout.setOnClickListener(this);
        mTitle = findViewById(R.id.docs_title);
        mTitle.setText("视频投屏");
        mCategoryTv = findViewById(R.id.docs_category_tv);
        mRvContainer = findViewById(R.id.docs_content);
        mRefreshLayout = ((RefreshLayout) findViewById(R.id.docs_refresh_layout));
        mRefreshLayout.setRefreshHeader(new THeader(this));
        mRefreshLayout.setRefreshFooter(new TFooter(this));
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //置为false，请求返回后在refreshState()中结束刷新
                isRefreshed = false;
                //刷新时需要重置mPageNum，使 pagenum等于1
                mPageNum = 1;
                doSearch(inputKeywords, false);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // 加载更多，即分页加载，置为false，请求返回后在loadState()中结束加载
                isLoadMored = false;
                // 分页累加
                mPageNum += 1;
                doSearch(inputKeywords, false);
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(VideoCastActivity.this);
        mRvContainer.setLayoutManager(linearLayoutManager);
        // The second argument is passed as 1 to the adapter; the cast callback goes to the connect
        // page when no device is connected, shows a toast when the device lacks the net-disk
        // feature, and otherwise requests the metadata of that one file.
        mAdapter = new DocRecyclerViewAdapter(this, 1, mFileInfoList, new DocRecyclerViewAdapter.IClickCast() {
            @Override
            public void onClickCast(FileInfo info) {
                if (!TCLDeviceManager.getInstance().isConnected()) {
                    SkipHelper.skipConnectPage(VideoCastActivity.this, false);
                } else {
                    if (!TCLCommonProxy.getInstance().isSupportBaiduNetDisk()) {
                        Toast.makeText(VideoCastActivity.this, R.string.tcast_unsupportfunction, Toast.LENGTH_LONG).show();
                        return;
                    }
                    // The float view is shown before the metadata request; onGetFileMetasSuccess
                    // then decides whether the video can be cast.
                    showFloatView();
                    List<Long> fsIdList = new ArrayList<>();
                    fsIdList.add(info.getFs_id());
                    mPresenter.getFileMetas(fsIdList);
                }
            }
        });
        mRvContainer.setAdapter(mAdapter);
        // LoadSir wraps the refresh layout so the loading, empty and error pages replace it in
        // place; the loading page is shown at once, before the first response.
        mLoadService = new LoadSir.Builder()
                .addCallback(new LoadingCallback())
                .addCallback(new EmptyCallback())
                .addCallback(new ErrorCallback())
                .build()
                .register(mRefreshLayout, new Callback.OnReloadListener() {
                    @Override
                    public void onReload(View v) {
                        // Reload keeps the current mPageNum and keywords, so it repeats the
                        // request that failed.
                        isRefreshed = false;
                        doSearch(inputKeywords, true);
                        mLoadService.showCallback(LoadingCallback.class);
                    }

                });
        mLoadService.showCallback(LoadingCallback.class);
        selectedSource = getString(R.string.tcast_file_name_value);
        mCategoryTv.setText(selectedSource);
        initPresenter();
    }

    /**
     * Routes every list request: empty keywords load the video list in the order mapped from
     * selectedSource, and non-empty keywords run a search for that page, which the response then
     * sorts locally; showLoading is false for pull gestures, whose header or footer already shows
     * progress.
     */
    private void doSearch(String inputKeywords, boolean showLoading) {
        if (showLoading) {
            mLoadService.showCallback(LoadingCallback.class);
        }
        if (StringUtils.isEmpty(inputKeywords)) {
            mPresenter.loadData(mPageNum, getOrderBySelectedSource(selectedSource));
        } else {
            mPresenter.searchData(mPageNum, inputKeywords);
        }
    }

    /**
     * The presenter must exist before doSearch; init runs first so the presenter has the access
     * token when it builds the first request.
     */
    private void initPresenter() {
        mPresenter = new VideoCastPresenter(this);
        mPresenter.init();
        doSearch(inputKeywords, true);
    }

    /**
     * Finishes both header and footer, because the response may answer either gesture, then resets
     * the pending flags through refreshState and loadState.
     */
    @Override
    public void onGetDocsSuccess(FileInfoResp fileInfoResp) {
        mRefreshLayout.finishLoadMore(true);
        mRefreshLayout.finishRefresh(true);
        refreshState(0);
        loadState();
        mLoadService.showSuccess();
        if (fileInfoResp != null) {
            // Page 1 replaces the list and later pages append, so a refresh after scrolling drops
            // the older pages.
            if (mPageNum == 1) {
                mFileInfoList.clear();
            }
            FileInfo[] fileInfoRespList = fileInfoResp.getInfo();
            // An empty or missing page goes to noData, which shows the empty page on page 1 and on
            // later pages marks the footer as having no more data.
            if (fileInfoRespList == null || fileInfoRespList.length == 0) {
                noData();
                return;
            }
            notifyData(fileInfoRespList);
        } else {
            noData();
        }
    }

    /**
     * For example, an empty third page leaves the loaded items visible and only stops further
     * load-more.
     */
    public void noData() {
        //第一页无数据时显示空页面，否则提示没有更多数据
        if (mPageNum == 1) {
            mLoadService.showCallback(EmptyCallback.class);
        } else {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * Appends in response order; the caller has already cleared the list when this is page 1.
     */
    public void notifyData(FileInfo[] fileInfoRespList) {
        mFileInfoList.addAll(Arrays.asList(fileInfoRespList));
        mAdapter.notifyDataSetChanged();
    }

    /**
     * type 1 hides the list only if a refresh was pending; a failed load-more leaves the list
     * hidden under the error page without changing its visibility.
     */
    @Override
    public void onGetDocsFail() {
        refreshState(1);
        loadState();
        mLoadService.showCallback(ErrorCallback.class);
    }

    /**
     * Search results are checked for emptiness twice: once as returned, and again after keeping
     * only items whose category is 1, so a page with no such items counts as no data.
     */
    @Override
    public void onGetSearchSuccess(SearchInfoResp searchInfoResp) {
        mRefreshLayout.finishLoadMore(true);
        mRefreshLayout.finishRefresh(true);
        refreshState(0);
        loadState();
        mLoadService.showSuccess();
        if (searchInfoResp != null) {
            List<FileInfo> sourceList = searchInfoResp.getList();
            if (sourceList == null || sourceList.isEmpty()) {
                noData();
                return;
            }
            List<FileInfo> filterSourceList = new ArrayList<>();
            for (FileInfo item : sourceList) {
                if (item.getCategory() == 1) {
                    filterSourceList.add(item);
                }
            }
            if (filterSourceList.isEmpty()) {
                noData();
                return;
            }

            if (mPageNum == 1) {
                mFileInfoList.clear();
            }
            // Search results are sorted locally by the chosen order; the OrderUtil helper chosen
            // depends on whether getOrderBySelectedSource returns "time".
            if (inputKeywords != null && !inputKeywords.isEmpty()) {
                List<FileInfo> list;
                String filterBy = getOrderBySelectedSource(selectedSource);
                if (filterBy.equals("time")) {
                    list = OrderUtil.orderByDate(filterSourceList);
                } else {
                    list = OrderUtil.orderByName(filterSourceList);
                }
                mFileInfoList.addAll(list);
            } else {
                mFileInfoList.addAll(filterSourceList);
            }
            mAdapter.notifyDataSetChanged();
        } else {
            noData();
        }
    }

    @Override
    public void onGetSearchFail() {
        ToastUtils.showShort("搜索失败");
        refreshState(1);
        loadState();
        mLoadService.showCallback(ErrorCallback.class);
    }

    @Override
    public void onGetFileMetasSuccess(FileDetailResp fileDetailResp) {
        // Only the first entry of the list is used, because getFileMetas is called with a single
        // fs_id.
        if (fileDetailResp != null && !fileDetailResp.getList().isEmpty()) {
            FileDetail fileDetail = fileDetailResp.getList().get(0);
            if (fileDetail != null) {
                // The play URL is the download link with the stored access token appended as a
                // query parameter.
                String url = fileDetail.getDlink() + "&access_token=" + BasicManager.getInstance().getAccessToken();
                // Names without a dot give -1 and nothing is cast or shown.
                int idx = fileDetail.getFilename().lastIndexOf(".");
                if (idx >= 0) {
                    // The extension keeps its leading dot and is lowercased, so "Clip.MP4" gives
                    // ".mp4", which must appear as is in the filter's video array.
                    String ext = fileDetail.getFilename().substring(idx).toLowerCase();
                    String[] arr = getSupportVideoTypes();
                    // If the cached filter is missing or lacks the extension, the cast config is
                    // fetched again and the check repeats once with the new filter.
                    if (arr != null && Arrays.asList(arr).contains(ext)) {
                        castVideo(url, fileDetail);
                    } else {
                        // 本地无支持格式时重新拉取配置后再判断
                        BasicManager.getInstance().getConfigCast(new BasicManager.ConfigFilterCallback() {
                            @Override
                            public void onGetConfigFilter(Filter filter) {
                                // Re-reads the filter through BasicManager, because the fetch may
                                // have replaced it; a second miss or a fetch error ends with the
                                // not-supported toast.
                                String[] arr = getSupportVideoTypes();
                                if (arr != null && Arrays.asList(arr).contains(ext)) {
                                    castVideo(url, fileDetail);
                                } else {
                                    com.ralsadex.tcast.util.ToastUtils.showCenter(VideoCastActivity.this, "当前视频不支持投屏");
                                }
                            }

                            @Override
                            public void onErrorGetConfig() {
                                com.ralsadex.tcast.util.ToastUtils.showCenter(VideoCastActivity.this, "当前视频不支持投屏");
                            }
                        });
                    }

                }
            }
        }
    }

    /**
     * Casts in one of two ways. If the device supports the extended screen command, the access
     * token and file path go as JSON; otherwise the player proxy is given the title and direct
     * URL. Both paths then show the cast toast, plus a speed warning for NORMAL VIP type.
     */
    private void castVideo(String url, FileDetail fileDetail) {
        if (TCLCommonProxy.getInstance().isSupportScreenEx()) {
            BaiduEx baiduEx = new BaiduEx();
            List<BaiduEx.Extra> extraList = new ArrayList<>();
            BaiduEx.Extra tokenExtra = new BaiduEx.Extra("token", BasicManager.getInstance().getAccessToken(), "String");
            extraList.add(tokenExtra);
            BaiduEx.Extra pathExtra = new BaiduEx.Extra("path", fileDetail.getPath(), "String");
            extraList.add(pathExtra);
            // The payload is built from BaiduEx with command type 0 and two string extras, token
            // and path, serialized by Gson and sent only when the JSON is non-empty.
            baiduEx.setCommandType(0);
            baiduEx.setExtraMap(extraList);
            String extraValue = new Gson().toJson(baiduEx);
            if (!StringUtils.isEmpty(extraValue)) {
                // The send happens before the report, and the report records the current VIP type
                // as text.
                TCLCommonProxy.getInstance().send(276, extraValue);
                String by = String.valueOf(BasicManager.getInstance().getVipType());
                CommonUtil.BIReport_Baidu_Position_Operation(getString(R.string.tcast_baidu_ex_video_cast), "点击", by);
            }
        } else {
            // Without the extended command, the device plays the URL built in
            // onGetFileMetasSuccess, which carries the token.
            VideoInfo videoInfo = new VideoInfo();
            videoInfo.setTitle(fileDetail.getFilename());
            videoInfo.setUrl(url);
            TCLVideoPlayerProxy.getInstance().play(videoInfo);
        }
        com.ralsadex.tcast.util.ToastUtils.showCenter(this, "已投屏");
        //普通用户限速提醒
        if (BasicManager.getInstance().getVipType() == BasicManager.NORMAL) {
            com.ralsadex.tcast.util.ToastUtils.showCenter(this, "由于限速原因，视频可能会卡顿哦，请您耐心等待");
        }
    }

    @Override
    public void onGetFileMetasFail() {
        ToastUtils.showShort("请求文件地址失败");
    }

    /**
     * Acts only while a refresh is pending, so a second response cannot change visibility again.
     * type 0 (success) makes the list visible if it was GONE, and type 1 (failure) hides it.
     */
    private void refreshState(int type) {
        if (!isRefreshed) {
            mRefreshLayout.finishRefresh();
            isRefreshed = true;
            if (type == 0) {
                //网络请求成功后显示
                if (mRvContainer.getVisibility() == View.GONE) {
                    mRvContainer.setVisibility(View.VISIBLE);
                }
            } else if (type == 1) {
                mRvContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Finishes the footer only while a load-more is pending, then clears the pending state.
     */
    private void loadState() {
        if (!isLoadMored) {
            mRefreshLayout.finishLoadMore();
            isLoadMored = true;
        }
    }

    public void goBack(View view) {
        finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.docs_category_layout) {
            showSourceSwitchDialog();
        }
    }

    /**
     * Builds the sort dialog with two choices, file name and time, and highlights the current one
     * by its index (-1 if selectedSource matches neither).
     */
    private void showSourceSwitchDialog() {
        CustomDetailDialog mCustomDetailView = new CustomDetailDialog();
        View view = View.inflate(this, R.layout.tcast_dialog_source, null);
        String title = getString(R.string.tcast_order_title);
        ((TextView) view.findViewById(R.id.source_tv)).setText(title);
        view.findViewById(R.id.iv_detail_arrow).setOnClickListener(v -> mCustomDetailView.dismissCustomDetailDialog());
        RecyclerView sourceRecyclerView = view.findViewById(R.id.source_recyclerView);
        sourceRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        List<String> sourceList = new ArrayList<>();
        sourceList.add(getString(R.string.tcast_file_name_value));
        sourceList.add(getString(R.string.tcast_time_value));
        int position = sourceList.indexOf(selectedSource);
        sourceRecyclerView.setAdapter(new CategoryAdapter(sourceList, position, (OnItemClickListener<String>) source -> {
            selectedSource = source;
            mCategoryTv.setText(selectedSource);
            // Changing the order restarts at page 1 with the loading page. isRefreshed is reset
            // here, so a list hidden by an earlier failure is shown again on success.
            isRefreshed = false;
            mPageNum = 1;
            doSearch(inputKeywords, true);
            mCustomDetailView.dismissCustomDetailDialog();
        }));
        mCustomDetailView.showCustomDetailDialog(this, view);
    }

    /**
     * Maps the displayed order label to the request value: the file-name label gives "name", and
     * the time label or any other text gives "time", so time is the fallback.
     */
    private String getOrderBySelectedSource(String selected) {
        if (selected.equals(getString(R.string.tcast_file_name_value))) {
            return "name";
        } else if (selected.equals(getString(R.string.tcast_time_value))) {
            return "time";
        }
        return "time";
    }

    /**
     * Returns null when no filter has been loaded yet, which callers treat the same as an
     * unsupported extension.
     */
    private String[] getSupportVideoTypes() {
        Filter filter = BasicManager.getInstance().getFilter();
        if (filter != null) {
            return filter.getVideo();
        } else {
            return null;
        }
    }
}
