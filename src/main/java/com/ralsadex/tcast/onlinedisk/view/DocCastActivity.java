/*
 * Shows the cloud-disk document list, lets the user browse it in name or time order or search it
 * by keyword, and casts a chosen file to the connected device. Requests go through
 * DocCastPresenter, which answers with onGetSearchSuccess or onGetSearchFail. The success path
 * filters the rows, may sort them, and writes them into mFileInfoList, a list it shares with the
 * adapter. Refresh, load-more, search, order change and reload each reset or advance mPageNum and
 * mStart and then call doSearch. Casting first fetches file metadata, then builds a download URL
 * with the access token and hands it to the player proxy.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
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
import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.ff.component.utils.common.ScreenUtils;
import com.ralsadex.ff.component.utils.common.ToastUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.TCastApi;
import com.ralsadex.tcast.databean.TempPlayerTypeItemBean;
import com.ralsadex.tcast.detail.dialog.CustomDetailDialog;
import com.ralsadex.tcast.main.common.OnItemClickListener;
import com.ralsadex.tcast.middleware.tcast.base.TCastFloatActivity;
import com.ralsadex.tcast.middleware.tcast.pagelayout.EmptyCallback;
import com.ralsadex.tcast.middleware.tcast.pagelayout.ErrorCallback;
import com.ralsadex.tcast.middleware.tcast.pagelayout.LoadingCallback;
import com.ralsadex.tcast.onlinedisk.adapter.CategoryAdapter;
import com.ralsadex.tcast.onlinedisk.adapter.DocRecyclerViewAdapter;
import com.ralsadex.tcast.onlinedisk.data.entity.FileDetail;
import com.ralsadex.tcast.onlinedisk.data.entity.FileInfo;
import com.ralsadex.tcast.onlinedisk.data.resp.FileDetailResp;
import com.ralsadex.tcast.onlinedisk.data.resp.SearchInfoResp;
import com.ralsadex.tcast.onlinedisk.manager.BasicManager;
import com.ralsadex.tcast.onlinedisk.util.KeyboardUtil;
import com.ralsadex.tcast.onlinedisk.util.OrderUtil;
import com.ralsadex.tcast.onlinevideo.search.widget.SearchButton;
import com.ralsadex.tcast.util.JsonUtil;
import com.ralsadex.tcast.util.SkipHelper;
import com.ralsadex.tcast.util.SourceConfigUtil;
import com.ralsadex.tcast.view.refresh.TFooter;
import com.ralsadex.tcast.view.refresh.THeader;
import com.ralsadex.tcastsdk.mediacontroller.BaseDeviceObserver;
import com.ralsadex.tcastsdk.mediacontroller.ITCLDeviceObserver;
import com.ralsadex.tcastsdk.mediacontroller.TCLCommonProxy;
import com.ralsadex.tcastsdk.mediacontroller.TCLDeviceManager;
import com.ralsadex.tcastsdk.mediacontroller.TCLOnlineVideoPlayerProxy;
import com.ralsadex.tcastsdk.mediacontroller.bean.PlayerInfo;
import com.ralsadex.tcastsdk.mediacontroller.bean.TCLDeviceInfo;
import com.ralsadex.tcastsdk.util.StringUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class DocCastActivity extends TCastFloatActivity implements DocCastContract.View, View.OnClickListener {
    private static final String TAG = DocCastActivity.class.getSimpleName();

    /**
     * Backing list handed to the adapter; it is changed in place and never reassigned, so the
     * adapter keeps seeing the same instance.
     */
    private List<FileInfo> mFileInfoList = new ArrayList<>();
    private DocCastContract.Presenter mPresenter;
    private SearchButton mSearchButton;
    private RefreshLayout mRefreshLayout;//下拉刷新控件
    private RecyclerView mRvContainer;
    private LoadService mLoadService;
    /**
     * 1-based page number for keyword search; noData also uses it to decide whether an empty
     * result is the first page (empty view) or a later one (no more data). Load-more increments it
     * on both the search and the category-list paths.
     */
    private int mPageNum = 1;
    /**
     * False while a load-more is pending; loadState finishes the footer and sets it back to true.
     */
    private boolean isLoadMored = true;
    /**
     * False while a pull-to-refresh or reset is pending; refreshState finishes the header, sets it
     * back and switches list visibility.
     */
    private boolean isRefreshed = true;
    /**
     * Cursor for the category-list request; reset to 0 on refresh and replaced by the response
     * cursor after each successful result.
     */
    private int mStart = 0;
    private TextView mDocsTitle;
    private LinearLayout mCategoryLayout;
    private TextView mCategoryTv;
    private DocRecyclerViewAdapter mAdapter;
    /**
     * Display label of the current order, matched against the two string resources by
     * getOrderBySelectedSource.
     */
    private String selectedSource;
    /**
     * Current keyword; empty means browse the category list, non-empty means keyword search.
     */
    private String inputKeywords;
    private ImageView bt_connect_navigation;

    /**
     * Passed to loadData as the category id; when non-empty the search box is hidden.
     */
    @Autowired
    String mDocType;
    /**
     * Compared with "other" in onGetSearchSuccess to decide whether office and PDF files are
     * dropped from the results.
     */
    @Autowired
    String mFrom;
    /**
     * Replaces the title text when non-empty.
     */
    @Autowired
    String mDocString;

    /**
     * Keeps the connect button's selected state in step with the device connection, posting each
     * change to the UI thread with runOnUiThread.
     */
    private ITCLDeviceObserver mTCLDeviceObserver = new BaseDeviceObserver() {
        /**
         * 设备连上时回调
         *
         * @param deviceInfo 设备信息
         */
        @Override
        public void onDeviceConnected(TCLDeviceInfo deviceInfo) {
            runOnUiThread(() -> bt_connect_navigation.setSelected(true));
        }

        /**
         * 设备断开时回调
         *
         * @param deviceInfo 设备信息
         */
        @Override
        public void onDeviceDisConnect(TCLDeviceInfo deviceInfo) {
            runOnUiThread(() -> bt_connect_navigation.setSelected(false));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tcast_activity_doc_cast);
        // Registered before initialize and removed again in onDestroy.
        TCLDeviceManager.getInstance().register(mTCLDeviceObserver);
        initialize();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mTCLDeviceObserver != null) {
            TCLDeviceManager.getInstance().unRegister(mTCLDeviceObserver);
        }

        // Clears the status callback installed by showStatus so the proxy stops calling into this
        // activity.
        TCLOnlineVideoPlayerProxy.getInstance().setOnGetStatusCallback(null);

        if(mPresenter != null){
            mPresenter.destroy();
        }
    }

    private void initialize() {
        ScreenUtils.setNonFullScreen(this);
        BarUtils.setStatusBarLightMode(this, true);
        BarUtils.setStatusBarColor(this, ColorUtils.getColor(R.color.tcast_theme_bg));

        bt_connect_navigation = findViewById(R.id.bt_doc_connect_navigation);
        // Starts from the current connection state; the observer keeps it updated afterwards.
        bt_connect_navigation.setSelected(TCLDeviceManager.getInstance().isConnected());

        RxView.clicks(bt_connect_navigation)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(unit -> {
                    CA.of(TCastApi.class).getConnectDevicePageRoute().navigation();
                    return;
                });

        mSearchButton = findViewById(R.id.search_edit);
        mSearchButton.setVisibility(StringUtils.isEmpty(mDocType) ? View.VISIBLE: View.GONE);
        inputKeywords = "";
        mSearchButton.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // On the keyboard search action, paging goes back to page 1 and cursor 0 so the
                // results replace the list instead of being appended to it.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtil.closeKeyboard(DocCastActivity.this);
                    inputKeywords = v.getText().toString();
                    isRefreshed = false;
                    mPageNum = 1;
                    mStart = 0;
                    doSearch(inputKeywords, true);
                    return true;
                }
                return false;
            }
        });

        mSearchButton.setOnSearchClearListener(new SearchButton.ISearchClear() {
            @Override
            public void onClear() {
                // With the keyword cleared, autoRefresh triggers onRefresh, which calls doSearch
                // with an empty keyword and so returns to the category list.
                inputKeywords = "";
                mRefreshLayout.autoRefresh();
            }
        });

        mDocsTitle = findViewById(R.id.docs_title);
        if(!StringUtils.isEmpty(mDocString)) {
            mDocsTitle.setText(mDocString);
        }
        mCategoryLayout = findViewById(R.id.docs_category_layout);
        mCategoryLayout.setOnClickListener(this);
        mCategoryTv = findViewById(R.id.docs_category_tv);

        mRvContainer = findViewById(R.id.docs_content);

        /**
         * 初始化下拉刷新和上拉加载更多的View
         */
        mRefreshLayout = findViewById(R.id.docs_refresh_layout);
        mRefreshLayout.setRefreshHeader(new THeader(this));
        mRefreshLayout.setRefreshFooter(new TFooter(this));
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts from page 1 and cursor 0 without the full-page loading
                // view, since the header already shows progress.
                isRefreshed = false;
                mPageNum = 1;
                mStart = 0;
                doSearch(inputKeywords, false);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //load more data
                isLoadMored = false;
                // Only mPageNum advances here; the category-list path continues from mStart, the
                // cursor saved from the last response.
                mPageNum++;
                doSearch(inputKeywords, false);
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRvContainer.setLayoutManager(manager);
        // The cast callback needs a connected device, then doc and net-disk support, and only then
        // asks the presenter for the file's metadata; the cast itself happens in
        // onGetFileMetasSuccess.
        mAdapter = new DocRecyclerViewAdapter(this, 0, mFileInfoList,
               new DocRecyclerViewAdapter.IClickCast() {
                   @Override
                   public void onClickCast(FileInfo info) {
                       if (!TCLDeviceManager.getInstance().isConnected()) {
                           SkipHelper.skipConnectPage(DocCastActivity.this, false);
                           return;
                       }
                       if(!TCLOnlineVideoPlayerProxy.getInstance().isSupportDoc()
                               || !TCLCommonProxy.getInstance().isSupportBaiduNetDisk()) {
                           Toast.makeText(DocCastActivity.this, R.string.tcast_unsupportfunction, Toast.LENGTH_LONG).show();
                           return;
                       }
                       //投屏
                       List<Long> fs_ids = new ArrayList<>();
                       // A single id is wrapped in a list because getFileMetas takes a list;
                       // onGetFileMetasSuccess uses only the first entry of the reply.
                       fs_ids.add(Long.valueOf(info.getFs_id()));
                       mPresenter.getFileMetas(fs_ids);
                       showFloatView();
                   }
               }
        );

        mRvContainer.setAdapter(mAdapter);

        // Installs the player status callback, which onDestroy clears again.
        showStatus();

        // Wraps the refresh layout with loading, empty and error views; retrying from the error
        // view reruns the current list or search request. It must exist before initPresenter,
        // whose first doSearch shows the loading view through it.
        mLoadService = new LoadSir.Builder()
                .addCallback(new LoadingCallback())
                .addCallback(new EmptyCallback())
                .addCallback(new ErrorCallback())
                .build()
                .register(mRefreshLayout, new Callback.OnReloadListener() {
                    @Override
                    public void onReload(View v) {
                        isRefreshed = false;
                        doSearch(inputKeywords, true);
                        mLoadService.showCallback(LoadingCallback.class);
                    }
                });
        mLoadService.showCallback(LoadingCallback.class);
        // Must be set before initPresenter, because its first doSearch reads the label in
        // getOrderBySelectedSource; the default is name order.
        selectedSource = getString(R.string.tcast_file_name_value);
        mCategoryTv.setText(selectedSource);
        initPresenter();
    }

    /**
     * An empty keyword loads the category list from cursor mStart with the selected order and
     * mDocType; otherwise it searches page mPageNum. Both requests answer through
     * onGetSearchSuccess or onGetSearchFail, and showDlg switches to the loading view first.
     */
    private void doSearch(String keywords, boolean showDlg) {
        if(showDlg) {
            mLoadService.showCallback(LoadingCallback.class);
        }
        if(StringUtils.isEmpty(keywords)) {
            mPresenter.loadData(mStart, getOrderBySelectedSource(selectedSource), mDocType);
        }
        else {
            mPresenter.searchData(mPageNum, keywords);
        }
    }

    private PlayerInfo producePlayerInfo(){
        //文档投屏，category传13
        TempPlayerTypeItemBean bean =   SourceConfigUtil.getPlayinfo(getApplicationContext(),"13");
        // Copies the player settings read by SourceConfigUtil into a PlayerInfo for
        // playOnlineVideo.
        PlayerInfo info = new PlayerInfo();
        info.setAction(bean.getAction());
        info.setApkUrl(bean.getApkurl());
        info.setClassName(bean.getClassname());
        info.setPackageName(bean.getPackgename());
        info.setPlayerName(bean.getPlayername());
        info.setPlayertype(bean.getPlayertype());
        info.setRunType(bean.getRuntype());
        info.setSourceName(info.getSourceName());
        return info;
    }

    private void showStatus() {
        TCLOnlineVideoPlayerProxy.getInstance().setOnGetStatusCallback(new TCLOnlineVideoPlayerProxy.OnGetStatusCallback() {
            @Override
            public void onGetStatus(String key, String statusValue) {
                // A non-numeric status leaves position at -1 and, like any other negative value,
                // is ignored.
                int position = -1;
                try {
                    position = Integer.parseInt(statusValue);
                } catch (NumberFormatException e) {
                    LogUtils.e(TAG, e.getMessage());
                }
                if (position < 0) {
                    return;
                }
                int finalPosition = position;
                // Moves to the main thread before showing a toast; only the values 0 and 3 show a
                // message.
                Observable.just(true).observeOn(AndroidSchedulers.mainThread()).subscribe(res -> {
                    if(finalPosition == 0) {
                        ToastUtils.showShort("已推送");
                    }
                    else if(finalPosition == 3) {
                        ToastUtils.showShort("正在下载WPS，请稍后");
                    }
                });
            }
        });
    }

    private void initPresenter() {
        // init must run before doSearch, because it loads the access token that the requests send.
        mPresenter = new DocCastPresenter(this);
        mPresenter.init();
        doSearch(inputKeywords, true);
    }

    /**
     * On page 1 shows the empty view; on later pages keeps the list and marks the footer as having
     * no more data. Example: if search page 3 returns nothing, rows from pages 1 and 2 stay and
     * the footer shows its end state.
     */
    public void noData() {
        if (mPageNum == 1) {
            mLoadService.showCallback(EmptyCallback.class);
        } else {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onGetSearchSuccess(SearchInfoResp resp) {
        // Both indicators are finished in every case; refreshState and loadState then clear the
        // pending flags and make the list visible again after an earlier failure.
        mRefreshLayout.finishLoadMore(true);
        mRefreshLayout.finishRefresh(true);

        refreshState(0);
        loadState();
        mLoadService.showSuccess();
        if(resp == null) {
            noData();
            return;
        }

        // The cursor is saved before the list checks, so the next category-list load-more
        // continues after this batch.
        mStart = resp.getCursor();
        List<FileInfo> showList = resp.getList();
        if(showList == null || showList.isEmpty()) {
            noData();
            return;
        }
        //过滤出来category=4的内容
        List<FileInfo> filterInfoList  = new ArrayList<>();
        // When mFrom is "other", pdf, ppt, pptx, xls, xlsx, doc and docx files are also dropped,
        // matched on the lower-cased suffix. Example: "Plan.PDF" gives "pdf" and is skipped, while
        // a name with no dot has index -1 and is kept.
        for (FileInfo info : showList) {
            if(info.getCategory() == 4) {
                //过滤
                if(mFrom.equals("other")) {
                    String fileName = info.getServer_filename();
                    int index = fileName.lastIndexOf(".");
                    if(index >= 0) {
                        String suffix = fileName.substring(index + 1).toLowerCase();
                        if(suffix.equals("pdf") || suffix.equals("ppt")
                                || suffix.equals("pptx") || suffix.equals("xls")
                                || suffix.equals("xlsx") || suffix.equals("doc")
                                || suffix.equals("docx")) {
                            continue;
                        }
                    }

                }
                filterInfoList.add(info);
            }
        }
        // If filtering removes every row, it is handled like an empty response.
        if(filterInfoList.isEmpty()) {
            noData();
            return;
        }

        // Page 1 replaces the list; later pages append to it.
        if (mPageNum == 1) {
            mFileInfoList.clear();
        }
        // Category-list rows keep server order; keyword results are sorted here by name or date.
        // Only this batch is sorted, so appended pages are not merged into the order of earlier
        // ones.
        if(inputKeywords == null || inputKeywords.isEmpty()) {
            mFileInfoList.addAll(filterInfoList);
        } else {
            List<FileInfo> orderList = null;
            //获取排序
            String orderBy = getOrderBySelectedSource(selectedSource);
            if(orderBy == null || orderBy.equals("name")) {
                orderList = OrderUtil.orderByName(filterInfoList);
            }
            else if(orderBy.equals("time")) {
                orderList = OrderUtil.orderByDate(filterInfoList);
            }

            mFileInfoList.addAll(orderList);
        }

        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetSearchFail() {
        // Status 1 hides the list if a refresh was pending, and the error view offers a retry.
        refreshState(1);
        loadState();
        mLoadService.showCallback(ErrorCallback.class);
    }

    @Override
    public void onGetFileMetasSuccess(FileDetailResp resp) {
        // A null response or an empty list ends here without casting.
        if(resp == null) {
            return;
        }
        List<FileDetail> list =  resp.getList();
        if(list.isEmpty()) {
            return;
        }

        FileDetail detail = list.get(0);
        // Bytes converted to megabytes as a float; for example 3145728 bytes becomes 3.0, sent as
        // the string "3.0".
        float filesize = ((float)detail.getSize() / 1024) / 1024;
        String dlink = detail.getDlink();
        // The access token is added to the download link as an extra query parameter.
        String url = dlink + "&" + "access_token" + "=" + BasicManager.getInstance().getAccessToken();
        String paramStr = JsonUtil.changeDocParamToJson(detail.getFilename(), url, "" + filesize);
        TCLOnlineVideoPlayerProxy.getInstance().playOnlineVideo(producePlayerInfo(), paramStr);
        ToastUtils.showShort("已投屏");
    }

    @Override
    public void onGetFileMetasFail() {
        ToastUtils.showShort("请求文件地址失败");
    }

    /**
     * Acts only while a refresh is pending: it finishes the header, clears the pending state, then
     * shows the list for status 0 or hides it for status 1.
     */
    private void refreshState(int status) {
        if (!isRefreshed) {
            mRefreshLayout.finishRefresh();
            isRefreshed = true;
            if(status == 0) {
                if(mRvContainer.getVisibility() == View.GONE) {
                    mRvContainer.setVisibility(View.VISIBLE);
                }
            }
            else if(status == 1) {
                mRvContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Finishes the footer only while a load-more is pending, then clears that pending state.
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
        if (v.getId() == R.id.docs_category_layout) {
            showSourceSwitchDialog();
        }
    }

    /**
     * Order picker with the name and time labels; the current label is preselected by its index,
     * which is -1 if selectedSource matches neither. A pick resets paging and reloads with the
     * loading view.
     */
    private void showSourceSwitchDialog() {
        CustomDetailDialog dialog = new CustomDetailDialog();
        View view = View.inflate(this, R.layout.tcast_dialog_source, null);
        TextView category_source = view.findViewById(R.id.source_tv);
        category_source.setText(getString(R.string.tcast_order_title));
        View arrow = view.findViewById(R.id.iv_detail_arrow);
        arrow.setOnClickListener(v -> {
            dialog.dismissCustomDetailDialog();
        });
        RecyclerView recyclerView = view.findViewById(R.id.source_recyclerView);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);

        List<String> dataList = new ArrayList<>();
        dataList.add(getString(R.string.tcast_file_name_value));
        dataList.add(getString(R.string.tcast_time_value));
        int index = dataList.indexOf(selectedSource);

        CategoryAdapter adapter = new CategoryAdapter(dataList,
                index, (OnItemClickListener<String>) data -> {
            selectedSource = data;
            mCategoryTv.setText(selectedSource);
            isRefreshed = false;
            mPageNum = 1;
            mStart = 0;
            doSearch(inputKeywords, true);
            dialog.dismissCustomDetailDialog();
        });
        recyclerView.setAdapter(adapter);
        dialog.showCustomDetailDialog(this, view);
    }

    /**
     * Maps the display label to an order key: the name label gives "name", the time label gives
     * "time", and any other label falls back to "time".
     */
    private String getOrderBySelectedSource(String selectSource) {
        if(selectSource.equals(getString(R.string.tcast_file_name_value))) {
            return "name";
        }
        else if(selectSource.equals(getString(R.string.tcast_time_value))) {
            return "time";
        }

        return "time";
    }
}
