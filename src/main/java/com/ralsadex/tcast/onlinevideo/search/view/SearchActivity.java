/*
 * Runs a video search screen with two states: a panel of hot searches and recent keywords, and a
 * tabbed result pager. Hot searches show at once from the ShareData cache and are then replaced by
 * the rank API's list. History (up to six keywords) is read from a private file on the IO executor
 * in onResume and written back in onPause. Suggestions are fetched as the user types; the switch
 * between the suggestion list and the hot/history panel goes through handler messages. A search
 * fires a video request and an app request, and the result tabs are built only once both have
 * succeeded.
 */
package com.ralsadex.tcast.onlinevideo.search.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.ralsadex.ff.component.core.http.api.ApiExecutor;
import com.ralsadex.ff.component.core.http.api.ApiSubscriber;
import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.ff.component.utils.common.ObjectUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.allnet.activity.HostWebViewActivity;
import com.ralsadex.tcast.databean.TempRankBean;
import com.ralsadex.tcast.databean.TempRankItemBean;
import com.ralsadex.tcast.databean.TempReferenceKeyBean;
import com.ralsadex.tcast.databean.TempSearchBean;
import com.ralsadex.tcast.databean.TempSearchDatasBean;
import com.ralsadex.tcast.databean.search.SearchAppDataBean;
import com.ralsadex.tcast.databean.search.SearchAppsBean;
import com.ralsadex.tcast.middleware.tcast.base.TCastFloatActivity;
import com.ralsadex.tcast.middleware.tcast.pagelayout.ErrorCallback;
import com.ralsadex.tcast.middleware.tcast.pagelayout.LoadingCallback;
import com.ralsadex.tcast.middleware.tcast.utils.CommonUtil;
import com.ralsadex.tcast.middleware.tcast.utils.ShareData;
import com.ralsadex.tcast.middleware.tracker.ClickData;
import com.ralsadex.tcast.middleware.tracker.TrackTools;
import com.ralsadex.tcast.onlinevideo.search.adapter.MyFragmentStatePagerAdapter;
import com.ralsadex.tcast.onlinevideo.search.adapter.SearchHistoryAdapter;
import com.ralsadex.tcast.onlinevideo.search.adapter.SearchHotAdapter;
import com.ralsadex.tcast.onlinevideo.search.adapter.SearchTipListAdapter;
import com.ralsadex.tcast.onlinevideo.search.data.api.SearchApi;
import com.ralsadex.tcast.onlinevideo.search.data.api.SearchAppApi;
import com.ralsadex.tcast.onlinevideo.search.data.api.SearchRankApi;
import com.ralsadex.tcast.onlinevideo.search.data.api.SearchSuggestApi;
import com.ralsadex.tcast.onlinevideo.search.widget.SearchButton;
import com.ralsadex.tcast.remotecast.model.RemoteCastData;
import com.ralsadex.tcast.startup.ExecutorManager;
import com.ralsadex.tcast.view.ReMeasureListView;
import com.ralsadex.tcast.view.indicators.tcastindicator.TCastScaleTransitionPagerTitleView;
import com.ralsadex.tcastsdk.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * Implements HotCallback so a SearchResultFragment can reuse this screen's hot adapter and send
 * its hot-item clicks back through onHotItemClick.
 */
public class SearchActivity extends TCastFloatActivity implements SearchResultFragment.HotCallback {

    protected static final String   TAG = "SearchActivity";
    /**
     * ShareData key holding the last hot-search titles, so the hot list has content before the
     * rank API answers.
     */
    public static final String      VIDEO_SEARCH_LAST_HOT_RECORD = "videoSearchHotRecordPreference";

    private static final String     VIDEO_SEARCH_HISTORY_FILE_NAME = "VideoSearchHistory.data";
    /**
     * Caps history both when it is loaded from the file and when addHistory inserts a keyword.
     */
    private static final int        HISTORY_MAX_NUM = 6;
    /**
     * Only the first ten rank titles are kept for the hot list.
     */
    private static final int        HOT_MAX_NUM = 10;

    private ScrollView              search_reference;
    private ReMeasureListView         hot_listview;
    private RelativeLayout          searchhistory_layout;
    protected SearchButton            search_edit;
    private TextView                cancel;
    private LinearLayout            layout_2;
    private Button                  clear;

    private GridView                history_gridview;
    private ListView                reference_listview;
    private SearchHotAdapter        hotAdapter;
    private SearchHistoryAdapter    historyAdapter;
    private SearchTipListAdapter    referenceAdapter;

    private List<String>            historyList = new ArrayList<String>();
    private List<String>            referenceList = new ArrayList<String>();

    private MagicIndicator          mMagicIndicator;
    private View                    mMagicContainer;  //mMagicIndicator的父容器
    private View                    mMagicDivider;
    private CommonNavigator         mCommonNavigator;
    protected List<String>          mTitleList = new ArrayList<>();
    protected List<Fragment>        mFragmentList = new ArrayList<>();
    private ViewPager               mViewPager;

    private Handler                 handler;

    private TempRankItemBean[]        rankList;
    /**
     * Set true when a search starts and reset by any text edit, so a suggestion response that
     * arrives after the search has begun does not cover the results.
     */
    private boolean                 isStartSearch = false;
    private Context                 context;

    protected LoadService loadService;
    protected ArrayList<TempSearchDatasBean> dataResourceLists = new ArrayList<>();
    protected ArrayList<SearchAppsBean> appResourceLists = new ArrayList<>();
    /**
     * Decided in onCreate; when true a second Baidu tab is added after the own-results tab.
     */
    private boolean isAllNet;
    private int index = 0;

    /**
     * Message codes for the handler: VISIBLE shows the suggestion list, GONE restores the
     * hot/history panel.
     */
    private final int REFERENCE_KEY_VISIBLE = 2;
    private final int REFERENCE_KEY_GONE = 3;
    /**
     * Counts successful responses from the two search requests in fetchData; the tabs are built
     * when it reaches exactly two, so it must be reset to zero before each new fetch.
     */
    AtomicInteger fetchCount = new AtomicInteger();

    /**
     * The cancel button doubles as the search button: its text and listener swap between this
     * listener and searchListener depending on whether the box holds text.
     */
    private View.OnClickListener cancelListener = v -> {
        hideKeyboard();
        finish();
    };

    private View.OnClickListener searchListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            startSearch();
            // Reported after startSearch with a label naming the entry point (button), as the
            // other entry points do with their own labels.
            CommonUtil.BIReport_Search_Type("按钮", search_edit.getEditText().trim());
        }
    };

    /**
     * Prefills the box from the "searchHint" extra and turns the cancel button into a search
     * button, so a hint can be searched without typing.
     */
    private void loadDefault() {
        Intent i = getIntent();
        if (i != null) {
            String searchHint = i.getStringExtra("searchHint");
            if (!StringUtils.isEmpty(searchHint)) {
                search_edit.setText(searchHint);
                cancel.setText(R.string.tcast_search);
                cancel.setOnClickListener(searchListener);
            }
        }
    }

    private void initView() {
        //初始化loadService
        loadService = new LoadSir.Builder()
                .addCallback(new ErrorCallback())
                .addCallback(new LoadingCallback())
                .build()
                .register((layout_2 = findViewById(R.id.layout_main)), view -> {
                    // LoadSir reload on the error or loading layout reruns the current keyword
                    // from page 1; the lists and the counter must be cleared first, or old items
                    // would be appended and the counter could step past two so the tabs would
                    // never be built.
                    dataResourceLists.clear();
                    appResourceLists.clear();
                    index = 1;
                    fetchCount.set(0);
                    fetchData(index);
                });
        search_reference = findViewById(R.id.search_reference);
        searchhistory_layout = findViewById(R.id.searchhistory_layout);
        search_edit = findViewById(R.id.search_edit);
        TrackTools.setTag(search_edit, new ClickData("搜索页-搜索栏"));
        cancel = findViewById(R.id.cancel);
        cancel.setOnClickListener(cancelListener);
        clear = findViewById(R.id.clear);
        // Asks for confirmation first; the positive button clears only the in-memory list, and the
        // emptied list reaches the file when saveData runs in onPause.
        clear.setOnClickListener(v -> {
            new AlertDialog.Builder(SearchActivity.this).setTitle(getString(R.string.tcast_clear_search_tip))
                    .setNegativeButton(R.string.tcast_uninstall_cancel, (dialog, which) -> {
                        dialog.dismiss();
                    })
                    .setPositiveButton(R.string.tcast_clear_ok, (dialog, which) -> {
                        dialog.dismiss();
                        historyList.clear();
                        historyAdapter.notifyDataSetChanged();
                        searchhistory_layout.setVisibility(View.GONE);
                    }).show();
        });

        hot_listview = findViewById(R.id.hot_listview);
        hotAdapter = new SearchHotAdapter(this);
        hot_listview.setAdapter(hotAdapter);
        // A hot item fills the box, hides the hot/history panel and switches the button to search
        // before searching.
        hot_listview.setOnItemClickListener((parent, view, position, id) -> {
            Log.i(TAG, "hot-click=====" + hotAdapter.dataList.get(position));
            search_edit.setText(hotAdapter.dataList.get(position).toString().trim());
            search_reference.setVisibility(View.GONE);
            cancel.setText(R.string.tcast_search);
            cancel.setOnClickListener(searchListener);
            startSearch();
            CommonUtil.BIReport_Search_Type("热搜榜", hotAdapter.dataList.get(position));
        });

        history_gridview = findViewById(R.id.history_gridview);
        historyAdapter = new SearchHistoryAdapter(this);
        // The adapter holds the same list object as historyList, so addHistory, the clear dialog
        // and the history merge show up after notifyDataSetChanged without reassigning it.
        historyAdapter.dataList = historyList;
        history_gridview.setAdapter(historyAdapter);
        // A history click searches the stored keyword as is and moves it to the front through
        // addHistory.
        history_gridview.setOnItemClickListener((parent, view, position, id) -> {
            String keyword = historyAdapter.dataList.get(position);
            search_edit.setText(keyword);
            cancel.setText(R.string.tcast_search);
            cancel.setOnClickListener(searchListener);
            CommonUtil.BIReport_Search_Type("搜索历史", keyword);
            startSearch();
        });

        reference_listview = findViewById(R.id.reference_listview);
        referenceAdapter = new SearchTipListAdapter(this);
        // Shares referenceList the same way, so fetchReferenceKey and the GONE message change the
        // adapter's data directly.
        referenceAdapter.dataList = referenceList;
        reference_listview.setAdapter(referenceAdapter);
        reference_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                search_edit.setText(referenceAdapter.dataList.get(position));
                startSearch();
                CommonUtil.BIReport_Search_Type("键盘", referenceAdapter.dataList.get(position));
            }
        });

        // Handles the keyboard's search action and ignores blank input; returning false leaves the
        // event unconsumed.
        search_edit.setOnEditorActionListener((v, actionId, event) -> {
            Log.d(TAG, "onEditorAction arg1 = " + actionId + ", arg2 = " + event);
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (!TextUtils.isEmpty(search_edit.getEditText().toString().trim())) {
                    startSearch();
                    CommonUtil.BIReport_Search_Type("键盘", search_edit.getEditText().toString().trim());
                } else {
                    LogUtils.v("不能为空");
                }
            }
            return false;
        });


        search_edit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                LogUtils.v("不能为空");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit clears isStartSearch, so suggestions for the new text may show again.
                isStartSearch = false;
                String keyword = search_edit.getEditText().toString().trim();
                if (!TextUtils.isEmpty(keyword)) {
                    cancel.setText(R.string.tcast_search);
                    cancel.setOnClickListener(searchListener);
                    // Each non-blank edit sends its own suggestion request.
                    fetchReferenceKey(keyword);
                } else {
                    // With blank text the button reverts to cancel, and pending messages are
                    // dropped so a queued VISIBLE cannot reopen the list after GONE; a suggestion
                    // response that arrives later is also ignored, because fetchReferenceKey
                    // checks that the text is not empty.
                    cancel.setText(R.string.tcast_cancel);
                    cancel.setOnClickListener(cancelListener);

                    if (handler.hasMessages(REFERENCE_KEY_GONE)) {
                        handler.removeMessages(REFERENCE_KEY_GONE);
                    }
                    if (handler.hasMessages(REFERENCE_KEY_VISIBLE)) {
                        handler.removeMessages(REFERENCE_KEY_VISIBLE);
                    }
                    handler.sendEmptyMessage(REFERENCE_KEY_GONE);
                }

            }
        });
        mMagicContainer = findViewById(R.id.magic_container);
        mMagicDivider = findViewById(R.id.magic_divider);
        mMagicIndicator = findViewById(R.id.magic_indicator);
        mViewPager = findViewById(R.id.view_pager);
    }

    @Override
    public SearchHotAdapter getHotAdapter() {
        return hotAdapter;
    }

    @Override
    public void onHotItemClick(String key) {
        search_edit.setText(key);
        search_reference.setVisibility(View.GONE);
        cancel.setText(R.string.tcast_search);
        cancel.setOnClickListener(searchListener);
        startSearch();
        CommonUtil.BIReport_Search_Type("热搜榜", key);
    }

    protected void hideMagicIndicator() {
        mMagicContainer.setVisibility(View.GONE);
        mMagicDivider.setVisibility(View.GONE);
    }

    /**
     * Called after each search completes, so it builds a fresh navigator and pager adapter each
     * time; an offscreen limit of 2 keeps both tabs alive while swiping.
     */
    protected void initViewPager(boolean isAllNet) {
        if (!isAllNet) {
            hideMagicIndicator();
        }
        initIndicator();
        mViewPager.setAdapter(new MyFragmentStatePagerAdapter(getSupportFragmentManager(), mFragmentList, mTitleList));
        mViewPager.setOffscreenPageLimit(2);
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }


    /**
     * The title count is read from mTitleList, so dealResult must fill that list before this runs.
     */
    private void initIndicator() {
        mCommonNavigator = new CommonNavigator(this);
        mCommonNavigator.setAdjustMode(true);
        mCommonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitleList == null ? 0 : mTitleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                TCastScaleTransitionPagerTitleView simplePagerTitleView = new TCastScaleTransitionPagerTitleView(context);

                // The Baidu tab gets an icon: the image span replaces all four characters (0 to 4)
                // of the placeholder word, then two spaces and the title are appended.
                if (TextUtils.equals(mTitleList.get(index), getString(R.string.tcast_baidu))) {
                    Drawable d = getResources().getDrawable(R.drawable.tcast_ic_baidu);
                    d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
                    MyImageSpan span = new MyImageSpan(d);
                    SpannableString string = new SpannableString("icon");
                    string.setSpan(span, 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    simplePagerTitleView.setText(string);
                    simplePagerTitleView.append("  " + mTitleList.get(index));
                } else {
                    simplePagerTitleView.setText(mTitleList.get(index));
                }
                simplePagerTitleView.setMinScale(1.0f);
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setNormalColor(Color.parseColor("#666666"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#333333"));
                // Each title selects the page at its own position.
                simplePagerTitleView.setOnClickListener(v -> mViewPager.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // A fixed-width 13dp line, 3dp high with 4dp rounded corners, that accelerates as
                // it leaves a tab and decelerates as it reaches the next.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 13));
                indicator.setRoundRadius(UIUtil.dip2px(context, 4));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#ffff1d28"));
                return indicator;
            }
        });
        mMagicIndicator.setNavigator(mCommonNavigator);
    }


    /**
     * Uses the search box's window token, so it works whichever view has focus.
     */
    private void hideKeyboard() {

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(search_edit.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate: false during a remote cast, otherwise true unless the intent
        // has "fromApp" set to true; for example, no cast and no extra gives true.
        isAllNet = RemoteCastData.getInstance().isCurRemoteCast() ? false : !getIntent().getBooleanExtra("fromApp", false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tcast_search);

        context = getApplicationContext();
        // Created on the main thread in onCreate, so messages and posts from API callbacks and the
        // IO executor run their view changes on the main thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // Swaps the hot/history panel for the suggestion list and redraws it from
                    // referenceList.
                    case REFERENCE_KEY_VISIBLE:
                        search_reference.setVisibility(View.GONE);
                        reference_listview.setVisibility(View.VISIBLE);
                        referenceAdapter.notifyDataSetChanged();
                        break;
                    // Restores the panel, shows the history section only if it has entries, and
                    // empties the suggestions so stale ones do not flash next time.
                    case REFERENCE_KEY_GONE:
                        reference_listview.setVisibility(View.GONE);

                        search_reference.setVisibility(View.VISIBLE);

                        if (historyAdapter.dataList.size() > 0) {
                            searchhistory_layout.setVisibility(View.VISIBLE);
                        }
                        referenceList.clear();
                        referenceAdapter.notifyDataSetChanged();
                }
            }

        };
        // Runs after the handler is created, because the text watcher set up here sends messages
        // to it.
        initView();

        fetchHotSearchData();
    }


    private void fetchHotSearchData() {
        Log.i("SearchTrace", "fetchHotSearchData");

        // Shows the cached titles at once; the rank response below replaces them.
        List<String> tmpList = ShareData.getShareListData(VIDEO_SEARCH_LAST_HOT_RECORD);
        hotAdapter.dataList = tmpList;
        hotAdapter.notifyDataSetChanged();

        ApiExecutor.execute(new SearchRankApi().build(), new ApiSubscriber<TempRankBean>() {
            @Override
            public void onNext(TempRankBean info) {
                if (info.resultOk()) {
                    ArrayList<String> tmp = new ArrayList<>();
                    rankList = info.getData();
                    if (rankList == null) {
                        return;
                    }
                    // Keeps the first HOT_MAX_NUM titles, so a 15-item rank gives 10 entries.
                    for (int i = 0; i < rankList.length; i++) {
                        if (i < HOT_MAX_NUM)
                            tmp.add(rankList[i].getTitle());
                    }

                    hotAdapter.dataList = tmp;
                    hotAdapter.notifyDataSetChanged();
                    // Caches the trimmed list, so the next visit starts with it.
                    ShareData.setShareListData(VIDEO_SEARCH_LAST_HOT_RECORD, tmp);
                }
            }

            // On failure the cached list stays on screen.
            @Override
            public void onError(Throwable t) {

            }
        });
    }

    /**
     * Every edit starts its own request, and each response replaces referenceList, so the response
     * that arrives last decides the suggestions.
     */
    private void fetchReferenceKey(final String key) {
        Log.v(TAG, "fetchReferenceKey");

        ApiExecutor.execute(new SearchSuggestApi(key).build(), new ApiSubscriber<TempReferenceKeyBean>() {
            @Override
            public void onNext(TempReferenceKeyBean data) {
                // A failed or empty response leaves the current suggestions untouched.
                if (!data.resultOk() || ObjectUtils.isEmpty(data.data)) {
                    Log.v("SearchTrace", "fetchReferenceKey return empty ");
                    return;
                }

                referenceList.clear();
                referenceList.addAll(data.data);
                if (!isStartSearch && !TextUtils.isEmpty(search_edit.getEditText().trim())) {
                    // A pending VISIBLE is removed before sending a new one, so at most one redraw
                    // is queued.
                    if (handler.hasMessages(REFERENCE_KEY_VISIBLE)) {
                        handler.removeMessages(REFERENCE_KEY_VISIBLE);
                    }
                    handler.sendEmptyMessage(REFERENCE_KEY_VISIBLE);
                }
            }

            @Override
            public void onError(Throwable t) {
                Log.v("SearchTrace", "fetchReferenceKey fail ");

            }
        });
    }

    /**
     * Reads the serialized keyword list off the main thread; any exception, such as a missing file
     * on first use, leaves the list empty and the method returns without changing the screen.
     */
    private void fetchSearchHistoryData() {
        Log.v(TAG, "fetchSearchHistoryData");

        ExecutorManager.mIoExecutor.execute(() -> {
            String filePath = context.getFilesDir().getAbsolutePath() + "/" + VIDEO_SEARCH_HISTORY_FILE_NAME;
            List<Serializable> list = new ArrayList<Serializable>();
            FileInputStream fis = null;
            ObjectInputStream ois = null;
            try {
                fis = new FileInputStream(filePath);
                ois = new ObjectInputStream(fis);
                List<String> temp = (List<String>) ois.readObject();
                list.addAll(temp);

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (fis != null) {
                        fis.close();
                    }
                    if (ois != null) {
                        ois.close();
                    }
                } catch (IOException e) {
                    LogUtils.e(TAG, e.getMessage());
                }
            }

            int size = list.size();
            Log.i("SearchTrace", "fetchSearchHistoryData size = " + size);
            if (size <= 0) {
                return;
            }
            List<String> loaded = new ArrayList<String>();
            for (int i = 0; i < size; i++) {
                // Keeps at most HISTORY_MAX_NUM entries from the file and drops nulls.
                if (i < HISTORY_MAX_NUM) {
                    String tmp = (String) list.get(i);
                    if (tmp != null) {
                        loaded.add(tmp);
                    }
                }
            }
            // Merges on the main thread rather than replacing, because onResume runs on every
            // return and the list may already hold entries; duplicates are skipped and the total
            // stops at six, so memory [a, b] plus file [b, c] gives [a, b, c].
            handler.post(()->{
                for (String s : loaded) {
                    if (historyList.size() < HISTORY_MAX_NUM && !historyList.contains(s)) {
                        historyList.add(s);
                    }
                }
                historyAdapter.notifyDataSetChanged();
                searchhistory_layout.setVisibility(View.VISIBLE);
            });
        });

    }

    /**
     * Copies the list on the main thread so that later edits cannot change what the background
     * write serializes; MODE_PRIVATE replaces the previous file.
     */
    private void saveData() {
        LogUtils.v(TAG, "saveData");
        final ArrayList<String> snapshot = new ArrayList<String>(historyList);

        ExecutorManager.mIoExecutor.execute(() -> {
            FileOutputStream fos = null;
            ObjectOutputStream os = null;
            try {
                fos = context.openFileOutput(VIDEO_SEARCH_HISTORY_FILE_NAME, Context.MODE_PRIVATE);
                os = new ObjectOutputStream(fos);

                LogUtils.d(TAG, "saveData historyList.size = " + snapshot.size());
                os.writeObject(snapshot);
                os.flush();

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (fos != null) {
                        fos.close();
                    }
                    if (os != null) {
                        os.close();
                    }
                } catch (IOException e) {
                    LogUtils.e(TAG, e.getMessage());
                }
            }
        });
    }
	
    @Override
    protected void onResume() {
        MobclickAgent.onPageStart("Page_Search");
        super.onResume();
        // History is reloaded each time the screen returns to the foreground.
        fetchSearchHistoryData();
    }
    @Override
    protected void onPause() {
        MobclickAgent.onPageEnd("Page_Search");
        super.onPause();
        // History is saved whenever the screen leaves the foreground, including before finish.
        saveData();
    }

    /**
     * Records the keyword, hides the keyboard, opens URL-like input in a web page, and otherwise
     * resets the result state and fetches page 1.
     */
    protected void startSearch() {
        if (!TextUtils.isEmpty(search_edit.getEditText())) {
            // The untrimmed text is stored, so keywords that differ only by spaces count as
            // different entries.
            addHistory(search_edit.getEditText());
        }
        historyAdapter.notifyDataSetChanged();
        hideKeyboard();
        // URL input is still added to history but never reaches the search APIs.
        if(handleUrlSearch()) return;

        // Hides both the suggestion list and the hot/history panel, leaving the result area for
        // the loading layout.
        isStartSearch = true;
        reference_listview.setVisibility(View.GONE);
        search_reference.setVisibility(View.GONE);

        dataResourceLists.clear();
        appResourceLists.clear();
        index = 1;
        fetchCount.set(0);
        fetchData(index);
    }
    //处理url直接跳转网页
    protected boolean handleUrlSearch(){
        String curKey = search_edit.getEditText().trim();
        if(curKey.startsWith("http://") || curKey.startsWith("https://") || curKey.startsWith("www.")){
            HostWebViewActivity.startActivity(SearchActivity.this, "", curKey);
            return true;
        }
        return false;
    }

    /**
     * Starts two independent requests for the same keyword and page under one loading layout; each
     * callback reports to dealResult, which waits for both.
     */
    protected void fetchData(int index){
        loadService.showCallback(LoadingCallback.class);
        ApiExecutor.execute(new SearchApi(search_edit.getEditText().trim(), index).build(), new ApiSubscriber<TempSearchBean>() {
            @Override
            public void onNext(TempSearchBean data) {
                Log.i(TAG, "getSourceDataInfo--onSuccessResponse");
                if(ObjectUtils.isEmpty(data.getData())||ObjectUtils.isEmpty(data.getData().list)){
                    Log.i(TAG, "getSourceDataInfo--onSuccessResponse-tmp.size()=0");
                } else {
                    dataResourceLists.addAll(data.getData().list);
                }
                dealResult(true);
            }

            @Override
            public void onError(Throwable t) {
                dealResult(false);
                Log.i(TAG, "getSourceDataInfo--onErrorResponse-tmp.size()=0");
            }
        });
        ApiExecutor.execute(new SearchAppApi(search_edit.getEditText().trim(), index).build(), new ApiSubscriber<SearchAppDataBean>() {
            @Override
            public void onNext(SearchAppDataBean data) {
                if(ObjectUtils.isEmpty(data.getResult())||ObjectUtils.isEmpty(data.getResult().getApps())) {
                    Log.i(TAG, "getSearchAppData--onSuccessResponse-tmp.size()=0");
                } else {
                    Log.i(TAG, "getSearchAppData--onSuccessResponse-tmp.size()="+data.getResult().getApps().size());
                    // During a remote cast the apps are dropped, but the response still counts as
                    // a success.
                    if (!RemoteCastData.getInstance().isCurRemoteCast()) {
                        appResourceLists.addAll(data.getResult().getApps());
                    }
                }
                dealResult(true);
            }

            @Override
            public void onError(Throwable t) {
                Log.i(TAG, "getSearchAppData--onErrorResponse");
                dealResult(false);
            }
        });
    }

    /**
     * Ignores responses once the activity is finishing or destroyed. A failure shows the error
     * layout without touching the counter, and a reload resets it; the second success builds the
     * tabs.
     */
    protected void dealResult(boolean isSuc){
        if (isDestroyed() || isFinishing()) return;
        if(!isSuc){
            loadService.showCallback(ErrorCallback.class);
            return;
        }
        fetchCount.incrementAndGet();
        if(fetchCount.get() == 2) {
            loadService.showSuccess();
            mTitleList.clear();
            mFragmentList.clear();
            mTitleList.add(getString(R.string.tcast_owner));
            mFragmentList.add(SearchResultFragment.getInstance(search_edit.getEditText().trim(), dataResourceLists, appResourceLists));
            if(isAllNet) {
                mTitleList.add(getString(R.string.tcast_baidu));
                mFragmentList.add(BaiduResultFragment.getInstance(search_edit.getEditText().trim()));
            }
            initViewPager(isAllNet);
            // When Baidu is present and both own-result lists are empty, the pager opens on the
            // Baidu tab (index 1).
            if(isAllNet && dataResourceLists.size()==0 && appResourceLists.size()==0){
                mCommonNavigator.onPageSelected(1);
                mViewPager.setCurrentItem(1);
            }
        }
    }
    /**
     * Moves the keyword to the front and trims the list to six: [a,b,c,d,e,f] plus d gives
     * [d,a,b,c,e,f], then plus g gives [g,d,a,b,c,e].
     */
    private void addHistory(String stringKey) {
        Log.d("SearchTrace", "addHistory str = " + stringKey);
        for(String str :historyList){
            if(str.equals(stringKey)){
                // Breaking right after the remove ends the for-each loop before its iterator is
                // used again, which would otherwise throw ConcurrentModificationException.
                historyList.remove(str);
                break;
            }
        }
        historyList.add(0, stringKey);

        Log.d("SearchTrace", "addHistory historyList.size = " + historyList.size());

        if (historyList.size() > HISTORY_MAX_NUM) {
            // Clearing the subList view removes every entry past the cap from historyList itself.
            historyList.subList(HISTORY_MAX_NUM, historyList.size()).clear();
        }
    }

}
