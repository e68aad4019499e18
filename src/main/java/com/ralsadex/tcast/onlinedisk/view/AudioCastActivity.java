/*
 * Lists the audio files of an online disk and casts a chosen one to a connected device. User
 * actions (search, pull to refresh, load more, order switch, reload) reset or advance the shared
 * paging state mPageNum and mStart, then call doSearch. doSearch asks the presenter for a category
 * page when there is no keyword, or for a keyword search otherwise. Both requests return through
 * onGetSearchSuccess, which keeps only category 2 entries, appends them to mFileInfoList and
 * refreshes the adapter. Tapping an item fetches its file metadata, and onGetFileMetasSuccess
 * builds the play URL and casts it if its extension is in the supported audio list.
 */
package com.ralsadex.tcast.onlinedisk.view;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.ralsadex.tcast.onlinedisk.adapter.CategoryAdapter;
import com.ralsadex.tcast.onlinedisk.adapter.DocRecyclerViewAdapter;
import com.ralsadex.tcast.onlinedisk.data.entity.FileDetail;
import com.ralsadex.tcast.onlinedisk.data.entity.FileInfo;
import com.ralsadex.tcast.onlinedisk.data.entity.Filter;
import com.ralsadex.tcast.onlinedisk.data.resp.FileDetailResp;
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
import com.ralsadex.tcastsdk.mediacontroller.TCLAudioPlayerProxy;
import com.ralsadex.tcastsdk.mediacontroller.TCLDeviceManager;
import com.ralsadex.tcastsdk.mediacontroller.bean.AudioInfo;
import com.ralsadex.tcastsdk.mediacontroller.bean.TCLDeviceInfo;
import com.ralsadex.tcastsdk.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class AudioCastActivity extends TCastFloatActivity implements AudioCastContract.View, View.OnClickListener {
    private static final String TAG = AudioCastActivity.class.getSimpleName();

    /**
     * Created in initPresenter; every request goes through it, and its replies come back through
     * the View methods below.
     */
    private AudioCastContract.Presenter mPresenter;
    private RecyclerView mRvContainer;
    private TextView mCategoryTv;
    private LinearLayout mCategoryLayout;
    private TextView mTitle;
    /**
     * Backing list shared with mAdapter; it is cleared only when a first page arrives and is
     * appended to on later pages.
     */
    private List<FileInfo> mFileInfoList = new ArrayList<>();
    private DocRecyclerViewAdapter mAdapter;
    private LoadService mLoadService;
    /**
     * Page counter starting at 1; it is passed to keyword searches, and a value of 1 also tells
     * noData to show the empty page instead of ending load-more.
     */
    private int mPageNum = 1;
    /**
     * False while a load-more request is pending; loadState finishes the footer and sets it back
     * to true.
     */
    private boolean isLoadMored = true;
    /**
     * False while a refresh is pending; refreshState finishes the header, sets it back and shows
     * or hides the list.
     */
    private boolean isRefreshed = true;
    private RefreshLayout mRefreshLayout;
    /**
     * Current search text; when it is empty the category list is loaded instead of a search.
     */
    private String inputKeywords;
    /**
     * Label of the chosen order, compared against the two string resources by
     * getOrderBySelectedSource.
     */
    private String selectedSource;
    private SearchButton mSearchButton;
    private ImageView bt_connect_navigation;
    private int mStart = 0;//需要一个全局变量，记录分页加载请求成功时的cursor

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.tcast_activity_doc_cast);

        // Registered here and unregistered in onDestroy so the connect button follows the device
        // connection state.
        TCLDeviceManager.getInstance().register(mTCLDeviceObserver);

        initialize();
    }

    /**
     * Device callbacks are posted to the UI thread before the button's selected state is changed.
     */
    private ITCLDeviceObserver mTCLDeviceObserver = new BaseDeviceObserver() {
        @Override
        public void onDeviceConnected(TCLDeviceInfo tclDeviceInfo) {
            runOnUiThread(() -> bt_connect_navigation.setSelected(true));
        }

        @Override
        public void onDeviceDisConnect(TCLDeviceInfo tclDeviceInfo) {
            runOnUiThread(() -> bt_connect_navigation.setSelected(false));
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mTCLDeviceObserver != null){
            TCLDeviceManager.getInstance().unRegister(mTCLDeviceObserver);
        }

        if(mPresenter!=null)
            mPresenter.destroy();
    }

    private void initialize() {
        ScreenUtils.setNonFullScreen(this);
        BarUtils.setStatusBarLightMode(this, true);
        BarUtils.setStatusBarColor(this, ColorUtils.getColor(R.color.tcast_theme_bg));

        bt_connect_navigation = findViewById(R.id.bt_doc_connect_navigation);
        // Initial state of the button; the observer keeps it updated afterwards.
        bt_connect_navigation.setSelected(TCLDeviceManager.getInstance().isConnected());

        // throttleFirst drops further clicks within 500 ms of one that opened the connect page, so
        // rapid taps open it once.
        RxView.clicks(bt_connect_navigation)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(unit -> CA.of(TCastApi.class).getConnectDevicePageRoute().navigation());

        mSearchButton = findViewById(R.id.search_edit);

        // A new search starts from page 1 and cursor 0 and marks a refresh as pending, so
        // refreshState runs on the reply; passing true shows the full loading page.
        mSearchButton.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //手动点击搜索触发的动作
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 当按了搜索之后关闭软键盘
                    KeyboardUtil.closeKeyboard(AudioCastActivity.this);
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

        // With the keyword emptied, the refresh that follows goes down the category-list path of
        // doSearch.
        mSearchButton.setOnSearchClearListener(new SearchButton.ISearchClear() {
            @Override
            public void onClear() {
                //清空按钮触发的动作
                inputKeywords = "";
                // 自动刷新（下拉的头部仍然会显示，会触发onRefresh回调函数）
                mRefreshLayout.autoRefresh();
            }
        });
        mCategoryLayout = findViewById(R.id.docs_category_layout);
        mCategoryLayout.setOnClickListener(this);

        mTitle = findViewById(R.id.docs_title);
        mTitle.setText("音乐投屏");
        mCategoryTv = findViewById(R.id.docs_category_tv);

        mRvContainer = findViewById(R.id.docs_content);

        mRefreshLayout = findViewById(R.id.docs_refresh_layout);
        mRefreshLayout.setRefreshHeader(new THeader(this));
        mRefreshLayout.setRefreshFooter(new TFooter(this));
        // Pull to refresh resets paging like a new search but passes false, so the list stays
        // visible and only the header shows progress.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isRefreshed = false;
                mPageNum = 1;
                mStart = 0;
                doSearch(inputKeywords, false);
            }
        });
        // Load more advances mPageNum for searches; the category path continues instead from
        // mStart, the cursor saved from the last reply.
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isLoadMored = false;
                ++mPageNum;
                doSearch(inputKeywords, false);
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRvContainer.setLayoutManager(linearLayoutManager);
        // The adapter shares mFileInfoList, so changes to that list show up after
        // notifyDataSetChanged; the click callback below starts casting.
        mAdapter = new DocRecyclerViewAdapter(this, 0, mFileInfoList, new DocRecyclerViewAdapter.IClickCast() {
            @Override
            public void onClickCast(FileInfo info) {
                // Without a connected device the user is sent to the connect page and no metadata
                // is requested.
                if (!TCLDeviceManager.getInstance().isConnected()) {
                    SkipHelper.skipConnectPage(AudioCastActivity.this, false);
                    return;
                }
                List<Long> list = new ArrayList<>();
                // fs_id is parsed into a Long, and a single-id list asks for metadata of just this
                // file.
                list.add(Long.valueOf(info.getFs_id()));
                mPresenter.getFileMetas(list);
                showFloatView();
            }
        });
        mRvContainer.setAdapter(mAdapter);

        // LoadSir wraps the refresh layout and swaps it for the loading, empty or error page until
        // showSuccess is called.
        mLoadService = new LoadSir.Builder()
                .addCallback(new LoadingCallback())
                .addCallback(new EmptyCallback())
                .addCallback(new ErrorCallback())
                .build()
                .register(mRefreshLayout, new Callback.OnReloadListener() {
                    @Override
                    public void onReload(View v) {
                        // Tapping the error or empty page retries with the current keyword and
                        // paging values and marks a refresh as pending.
                        isRefreshed = false;
                        doSearch(inputKeywords, true);
                        mLoadService.showCallback(LoadingCallback.class);
                    }
                });
        mLoadService.showCallback(LoadingCallback.class);

        // selectedSource must be set before initPresenter, because the first doSearch passes it to
        // getOrderBySelectedSource, which calls equals on it.
        selectedSource = getString(R.string.tcast_file_name_value);
        mCategoryTv.setText(selectedSource);
        initPresenter();
    }

    /**
     * Picks the request by keyword: with no keyword it loads the category list from cursor mStart
     * in the chosen order, otherwise it searches page mPageNum; isReload shows the full loading
     * page first.
     */
    private void doSearch(String keywords, boolean isReload) {
        if (isReload) {
            mLoadService.showCallback(LoadingCallback.class);
        }
        if (StringUtils.isEmpty(keywords)) {
            mPresenter.loadData(mStart, getOrderBySelectedSource(selectedSource));
        } else {
            mPresenter.searchData(mPageNum, keywords);
        }
    }

    /**
     * init must run before the first request so the presenter has read the access token.
     */
    private void initPresenter() {
        mPresenter = new AudioCastPresenter(this);
        mPresenter.init();
        doSearch(inputKeywords, true);
    }

    /**
     * A first page with nothing to show swaps the list for the empty page; on later pages it only
     * stops further load-more.
     */
    public void noData() {
        if (mPageNum == 1)
            mLoadService.showCallback(EmptyCallback.class);
        else
            mRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    /**
     * On a category list failure this finishes any pending refresh or load-more, hides the list
     * and shows the error page.
     */
    @Override
    public void onGetDocsFail() {
        refreshState(1);
        loadState();
        mLoadService.showCallback(ErrorCallback.class);
    }

    @Override
    public void onGetSearchSuccess(SearchInfoResp info) {
        mRefreshLayout.finishLoadMore(true);
        mRefreshLayout.finishRefresh(true);
        refreshState(0);
        loadState();
        mLoadService.showSuccess();

        if (info == null) {
            noData();
            return;
        }
        // The cursor is kept even when the list turns out empty, so the next category page
        // continues after it.
        mStart = info.getCursor();
        List<FileInfo> mList = info.getList();
        if (mList == null || mList.isEmpty()) {
            noData();
            return;
        }

        //过滤出音乐文档并且排序
        List<FileInfo> tmpList = new ArrayList<>();
        for (FileInfo lt : mList) {
            // Only category 2 entries are kept, the same category the presenter requests for the
            // list; a page made up only of other types counts as no data.
            if (lt.getCategory() == 2){
                tmpList.add(lt);
            }
        }
        mList = tmpList;
        if (mList.isEmpty()) {
            noData();
            return;
        }

        // Page 1 replaces the old list; later pages append to it.
        if (mPageNum == 1){
            mFileInfoList.clear();
        }
        // Search results are sorted locally one received page at a time, so the order holds within
        // each page but not across pages; the category list keeps the server's order, which was
        // already requested in the chosen order.
        if (inputKeywords != null && !inputKeywords.isEmpty()){
            //搜索结果按所选方式排序
            if (getOrderBySelectedSource(selectedSource).equals("name")){
                mFileInfoList.addAll(OrderUtil.orderByName(mList));
            }
            else{
                mFileInfoList.addAll(OrderUtil.orderByDate(mList));
            }
        }
        else{
            mFileInfoList.addAll(mList);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetSearchFail() {
        ToastUtils.showShort("搜索失败");
        // After a short toast this does the same cleanup as onGetDocsFail.
        refreshState(1);
        loadState();
        mLoadService.showCallback(ErrorCallback.class);
    }

    @Override
    public void onGetFileMetasSuccess(FileDetailResp info) {
        // Only the first entry is used, matching the single id sent from onClickCast.
        if(info == null || info.getList().isEmpty())
            return;
        FileDetail item = info.getList().get(0);
        if(item != null){
            // The play URL is the download link with the access token appended as a query
            // parameter.
            String url = item.getDlink()+"&access_token="+BasicManager.getInstance().getAccessToken();
            // The extension keeps its dot and is lowercased, e.g. "Song.MP3" gives ".mp3", which
            // is then looked up in the supported list; a name without a dot casts nothing and
            // shows no message.
            int pos = item.getFilename().lastIndexOf(".");
            if (pos >= 0){
                String type = item.getFilename().substring(pos).toLowerCase();
                //先直接判断，如果类型为支持的文件类型，直接执行投屏操作，减少网络请求等待

                String[] audios = getSupportAudioTypes();
                if (audios != null && Arrays.asList(audios).contains(type)){
                    castAudio(url, item);
                }
                else{
                    // If the cached filter does not list the type, the config is fetched again and
                    // the check is repeated against BasicManager's filter before the music is
                    // reported as unsupported.
                    BasicManager.getInstance().getConfigCast(new BasicManager.ConfigFilterCallback() {
                        @Override
                        public void onGetConfigFilter(Filter filter) {
                            String[] audios = getSupportAudioTypes();
                            if (audios != null && Arrays.asList(audios).contains(type)){
                                castAudio(url, item);
                            }
                            else{
                                com.ralsadex.tcast.util.ToastUtils.showCenter(AudioCastActivity.this, "当前音乐不支持投屏");
                            }
                        }

                        @Override
                        public void onErrorGetConfig() {
                            com.ralsadex.tcast.util.ToastUtils.showCenter(AudioCastActivity.this, "当前音乐不支持投屏");
                        }
                    });
                }
            }
        }
    }

    /**
     * Plays the URL through the audio player proxy with the file name as the title, then shows a
     * confirmation toast.
     */
    private void castAudio(final String url, final FileDetail info){
        AudioInfo audioInfo = new AudioInfo();
        audioInfo.setUrl(url);
        audioInfo.setTitle(info.getFilename());
        TCLAudioPlayerProxy.getInstance().play(audioInfo);

        com.ralsadex.tcast.util.ToastUtils.showCenter(AudioCastActivity.this, "已投屏");
    }

    @Override
    public void onGetFileMetasFail() {
        ToastUtils.showShort("请求文件地址失败");
    }

    /**
     * Runs only when a refresh is pending; state 0 makes the list visible again, and state 1 hides
     * it behind the error page.
     */
    private void refreshState(int state) {
        if (!isRefreshed) {
            mRefreshLayout.finishRefresh();
            isRefreshed = true;
            if (state == 0) {
                if (mRvContainer.getVisibility() == View.GONE) {
                    mRvContainer.setVisibility(View.VISIBLE);
                }
            } else if (state == 1) {
                mRvContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Finishes the footer only when a load-more is pending, then clears that flag.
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
     * Shows the two order choices with the current one marked; picking one reloads from the first
     * page behind the full loading page and then closes the dialog.
     */
    private void showSourceSwitchDialog() {
        CustomDetailDialog customDetailDialog = new CustomDetailDialog();
        View view = View.inflate(this, R.layout.tcast_dialog_source, null);

        TextView title = (TextView) view.findViewById(R.id.source_tv);
        title.setText(getString(R.string.tcast_order_title));
        View backBtn = view.findViewById(R.id.iv_detail_arrow);
        backBtn.setOnClickListener((v) -> {
            customDetailDialog.dismissCustomDetailDialog();
        });


        RecyclerView recyclerView = view.findViewById(R.id.source_recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);

        List<String> list = new ArrayList<>();
        list.add(getString(R.string.tcast_file_name_value));
        list.add(getString(R.string.tcast_time_value));
        // indexOf gives -1 when selectedSource matches neither label.
        int index = list.indexOf(selectedSource);
        CategoryAdapter adapter = new CategoryAdapter(list, index, (OnItemClickListener<String>) source -> {
            selectedSource = source;
            mCategoryTv.setText(source);
            //切换排序方式后重新加载列表
            isRefreshed = false;
            mPageNum = 1;
            mStart = 0;
            doSearch(inputKeywords, true);
            customDetailDialog.dismissCustomDetailDialog();
        });
        recyclerView.setAdapter(adapter);
        customDetailDialog.showCustomDetailDialog(this, view);
    }


    /**
     * Maps the file-name label to "name" and anything else to "time"; the time branch only
     * restates the default.
     */
    private String getOrderBySelectedSource(String selectedSource) {
        String ret = "time";
        if (selectedSource.equals(getString(R.string.tcast_file_name_value))) {
            ret = "name";
        } else if (selectedSource.equals(getString(R.string.tcast_time_value))) {
            ret = "time";
        }
        return ret;
    }

    /**
     * Returns the audio extensions from BasicManager's current filter, or null when no filter is
     * loaded.
     */
    private String[] getSupportAudioTypes(){
        Filter filter = BasicManager.getInstance().getFilter();
        String[] ret = null;
        if (filter != null){
            ret = filter.getAudio();
        }
        return ret;
    }
}
