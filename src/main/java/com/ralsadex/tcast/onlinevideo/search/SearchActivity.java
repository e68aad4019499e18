/*
 * Runs the video search screen: a hot-terms list, a grid of recent searches and a live suggestion
 * list that replaces them while the user types. A search can start from the keyboard's search
 * action or from a tap on a hot term, a history entry or a suggestion, and each path goes through
 * startSearch. startSearch clears the previous results and runs two requests in parallel, one for
 * video sources and one for apps; both report to dealResult, which waits for two successes before
 * showing the empty-result view or the results fragment. A main-thread Handler switches between
 * the suggestion list and the history/hot panel, and isStartSearch keeps late suggestion replies
 * from reopening the list once a search has begun. History is loaded in onResume and written in
 * onPause through one single-thread executor, so a save and the next load never overlap.
 */
package com.ralsadex.tcast.onlinevideo.search;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ralsadex.tcast.BaseOldActivity;
import com.ralsadex.tcast.NScreenApplication;
import com.ralsadex.tcast.databean.TempRankBean;
import com.ralsadex.tcast.onlinevideo.search.adapter.SearchHistoryAdapter;
import com.ralsadex.tcast.databean.TempRankItemBean;
import com.ralsadex.tcast.databean.TempReferenceKeyBean;
import com.ralsadex.tcast.databean.TempSearchDatasBean;
import com.ralsadex.tcast.databean.search.SearchAppsBean;
import com.ralsadex.tcast.util.CommonUtil;
import com.ralsadex.tcast.util.RequestUtil;
import com.ralsadex.tcast.util.RequestUtil.RequestDataCB;
import com.ralsadex.tcast.util.RequestUtil.RequestListDataCallback;
import com.ralsadex.tcast.middleware.tcast.utils.ShareData;
import com.ralsadex.tcast.view.ReMeasureListView;
import com.ixralor.main.R;
import com.umeng.analytics.MobclickAgent;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SearchActivity extends BaseOldActivity {
    private Context context;
    private static final String TAG = "SearchActivity";
    private SearchButton search_edit;
    private TextView cancel;
    private GridView history_gridview;
    private ReMeasureListView hot_listview;
    private SearchHotAdapter hotAdapter;
    private SearchHistoryAdapter historyAdapter;
    private ListView reference_listview;
    private SearchTipListAdapter referenceAdapter;
    /**
     * This same list instance becomes historyAdapter.dataList in initView, so any change to it
     * plus notifyDataSetChanged refreshes the grid; addHistory keeps it most-recent-first and at
     * most HISTORY_MAX_NUM long.
     */
    private List<String> historyList = new ArrayList<String>();
    /**
     * Shared by reference with referenceAdapter.dataList; it is only changed on the main thread,
     * through handler posts and messages.
     */
    private List<String> referenceList = new ArrayList<String>();
    private Button clear;
    private Handler handler;
    private ScrollView search_reference;
    private RelativeLayout searchhistory_layout;
    /**
     * Results from the video-source request for the current search; cleared by startSearch and by
     * retry, appended to on each success, then handed to the fragment.
     */
    private ArrayList<TempSearchDatasBean> dataResourceLists = new ArrayList<TempSearchDatasBean>();
    /**
     * Results from the app request; it follows the same clear/append life cycle as
     * dataResourceLists.
     */
    private ArrayList<SearchAppsBean> appResourceLists = new ArrayList<SearchAppsBean>();
    private boolean isComplete = false;
    /**
     * True from startSearch until the next text edit; a suggestion reply that arrives in that
     * window fills the list but does not make it visible.
     */
    private boolean isStartSearch = false;
    private static final String VIDEO_SEARCH_HISTORY_FILE_NAME = "VideoSearchHistory.data";
    /**
     * Key under which the last hot-term titles are stored through ShareData, so the list can be
     * shown before the network reply arrives.
     */
    private static final String VIDEO_SEARCH_LAST_HOT_RECORD = "videoSearchHotRecordPreference";
    // Runs history saves and loads one at a time, in the order they were requested.
    private static final ExecutorService HISTORY_EXECUTOR = Executors.newSingleThreadExecutor();
    /**
     * Used both when history is loaded from file and when a term is added, so the grid never shows
     * more than 6 entries.
     */
    private static final int HISTORY_MAX_NUM = 6;
    private static final int HOT_MAX_NUM = 10;
    private TempRankItemBean[] rankList;
    /**
     * Page number sent with both search requests; every new search or retry resets it to 1.
     */
    private int index = 0;
    private final int SEARCH_DATA_ADD = 0;
    private final int SEARCH_DATA_END = 1;
    /**
     * Of the four message codes, only REFERENCE_KEY_VISIBLE and REFERENCE_KEY_GONE are handled by
     * the handler.
     */
    private final int REFERENCE_KEY_VISIBLE = 2;
    private final int REFERENCE_KEY_GONE = 3;
    private ProgressBar mProgressBar;
    private View mFailContainer;
    private View mNoNetworkContainer;
    /**
     * Null until the first non-empty result is shown; startSearch removes it and sets it back to
     * null, so each new search adds a fresh fragment.
     */
    private SearchManagerFragment fragment;
    private RelativeLayout layout;


    /**
     * Finds the views and attaches all listeners. The text watcher sends messages to handler, so
     * this must run after handler has been created, as onCreate does.
     */
    private void initView() {
        layout = (RelativeLayout) findViewById(R.id.layout_main);
        mProgressBar = (ProgressBar) findViewById(R.id.loading);
        mFailContainer = findViewById(R.id.fail_layout);
        mNoNetworkContainer = findViewById(R.id.noNetwork_layout);
        // Retry clears the results, requests page 1 again and resets the response counter so that
        // both replies are awaited once more.
        findViewById(R.id.fail_button).setOnClickListener(new View.OnClickListener() {//点击重试
            @Override
            public void onClick(View v) {
                dataResourceLists.clear();
                appResourceLists.clear();
                index=1;
                responseCount=0;
                fetchData(index);
            }
        });

        TextView historyTitle = (TextView) findViewById(R.id.history_title);

        TextView hotTitle = (TextView) findViewById(R.id.hot_title);

        search_reference = (ScrollView) findViewById(R.id.search_reference);

        searchhistory_layout = (RelativeLayout) findViewById(R.id.searchhistory_layout);

        search_edit = (SearchButton) findViewById(R.id.search_edit);

        cancel = (TextView) findViewById(R.id.cancel);
        cancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                hideKeyboard();
                finish();
            }
        });

        clear = (Button) findViewById(R.id.clear);
        clear.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only the in-memory list is emptied here; the file is overwritten with the empty
                // list at the next onPause through saveData.
                historyList.clear();
                historyAdapter.notifyDataSetChanged();
                searchhistory_layout.setVisibility(View.GONE);
            }
        });

        hot_listview = (ReMeasureListView) findViewById(R.id.hot_listview);
        hotAdapter = new SearchHotAdapter(this);
        hot_listview.setAdapter(hotAdapter);
        hot_listview.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap on a hot term fills the field, hides the history/hot panel, starts the
                // search and reports the term with a label for its source.
                Log.i(TAG, "hot-click=====" + hotAdapter.dataList.get(position));
                search_edit.setText(hotAdapter.dataList.get(position));
                search_reference.setVisibility(View.GONE);
                startSearch();
                CommonUtil.BIReport_Search_Type("热搜榜", hotAdapter.dataList.get(position));
            }
        });

        history_gridview = (GridView) findViewById(R.id.history_gridview);
        historyAdapter = new SearchHistoryAdapter(this);
        historyAdapter.dataList = historyList;
        history_gridview.setAdapter(historyAdapter);
        history_gridview.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // startSearch hides the history/hot panel itself, so this path does not need to do
                // it.
                search_edit.setText(historyAdapter.dataList.get(position));
                startSearch();
                CommonUtil.BIReport_Search_Type("搜索历史", historyAdapter.dataList.get(position));

            }
        });

        reference_listview = (ListView) findViewById(R.id.reference_listview);
        referenceAdapter = new SearchTipListAdapter(this);
        referenceAdapter.dataList = referenceList;
        reference_listview.setAdapter(referenceAdapter);
        reference_listview.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                search_edit.setText(referenceAdapter.dataList.get(position));
                startSearch();
                CommonUtil.BIReport_Search_Type("键盘", referenceAdapter.dataList.get(position));
            }
        });

        search_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                Log.d(TAG, "onEditorAction arg1 = " + actionId + ", arg2 = " + event);
                // Only the keyboard's search action starts a search; returning false leaves the
                // editor free to do its default handling as well.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    startSearch();
                    CommonUtil.BIReport_Search_Type("键盘", search_edit.getEditText().toString());
                }
                return false;
            }
        });

        search_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.d("searchdbg", "onTextChanged");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.d("searchdbg", "beforeTextChanged");
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.d("searchdbg", "afterTextChanged");
                // Any edit re-enables suggestions. Non-empty text requests new ones; empty text
                // sends REFERENCE_KEY_GONE, which brings back the history/hot panel and clears
                // stale suggestions.
                isStartSearch = false;
                if (search_edit.getEditText() != null && !"".equals(search_edit.getEditText())) {// 显示关联词条
                    fetchReferenceKey();
                } else {
                    handler.sendEmptyMessage(REFERENCE_KEY_GONE);
                }
            }
        });
    }

    private void hideKeyboard() {
        InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS lets the system keep the keyboard open if the user opened it explicitly.
        im.hideSoftInputFromWindow(search_edit.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        needFloatRemote = true;
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.search);
        context = getApplicationContext();

        // Created without a Looper argument on the main thread during onCreate, so it is bound to
        // the main looper and every message and post runs on the UI thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case REFERENCE_KEY_VISIBLE:
                        // Suggestions take over the space: the history/hot panel is hidden and the
                        // suggestion list is shown.
                        search_reference.setVisibility(View.GONE);
                        reference_listview.setVisibility(View.VISIBLE);
                        referenceAdapter.notifyDataSetChanged();
                        break;
                    case REFERENCE_KEY_GONE:
                        // The history section reappears only if it has entries, so an empty
                        // history stays hidden after the user clears the field.
                        reference_listview.setVisibility(View.GONE);
                        search_reference.setVisibility(View.VISIBLE);
                        if (historyAdapter.dataList.size() > 0) {
                            searchhistory_layout.setVisibility(View.VISIBLE);
                        }
                        referenceList.clear();
                        referenceAdapter.notifyDataSetChanged();
                        break;
                    default:
                        break;
                }
            }
        };
        // Runs after handler is assigned because the listeners it attaches post to handler.
        initView();
        fetchHotSearchData();
    }

    /**
     * Shows the cached hot list first, then fetches a fresh one on a background thread. On success
     * it keeps only the first bean's titles, caps them at HOT_MAX_NUM and saves them back to
     * ShareData; an empty reply or an error leaves the cached list as it is.
     */
    private void fetchHotSearchData() {
        Log.i("searchdbg", "fetchHotSearchData");
        List<String> list = new ArrayList<String>();
        list = ShareData.getShareListData(VIDEO_SEARCH_LAST_HOT_RECORD);
        hotAdapter.dataList = list;
        hotAdapter.notifyDataSetChanged();

        new Thread(new Runnable() {

            @Override
            public void run() {
                RequestUtil.getInstance(SearchActivity.this).getRankInfos(new RequestDataCB() {

                    @Override
                    public void onSuccessResponse(List list) {
                        final List<TempRankBean> tmp = list;
                        if (tmp == null || tmp.size() <= 0) {
                            return;
                        }
                        handler.post(new Runnable() {

                            @Override
                            public void run() {
                                ArrayList<String> list = new ArrayList<String>();
                                // Only the first rank bean is used. For example, 15 ranks give 10
                                // titles and 4 ranks give 4, because the loop stops at whichever
                                // bound comes first.
                                rankList = tmp.get(0).getData();
                                if (rankList != null) {
                                    for (int i = 0; i < rankList.length && i < HOT_MAX_NUM; i++) {
                                        String title = rankList[i].getTitle();
                                        list.add(title);
                                    }

                                    hotAdapter.dataList = list;
                                    hotAdapter.notifyDataSetChanged();
                                    ShareData.setShareListData(VIDEO_SEARCH_LAST_HOT_RECORD, list);
                                }

                            }
                        });


                    }

                    @Override
                    public void onErrorResponse() {
                    }
                });

            }
        }).start();

    }

    /**
     * Starts one request thread per call, which means one per text edit, and reads the field text
     * inside that thread. On a non-empty reply it replaces referenceList on the main thread with
     * the first bean's strings. An empty reply or an error is only logged, so the suggestions
     * already on screen stay.
     */
    private void fetchReferenceKey() {
        Log.v(TAG, "fetchReferenceKey");
        new Thread(new Runnable() {

            @Override
            public void run() {
                RequestUtil.getInstance(SearchActivity.this).getReferenceKey(search_edit.getEditText(),
                        new RequestDataCB() {

                            @Override
                            public void onSuccessResponse(List list) {
                                List<TempReferenceKeyBean> tmpList = list;
                                if (tmpList != null && tmpList.size() > 0) {
                                    TempReferenceKeyBean tmp = tmpList.get(0);
                                    if (tmp.getData() != null) {
                                        final String[] datas = tmp.getData();
                                        handler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                referenceList.clear();
                                                for (String data : datas) {
                                                    referenceList.add(data);
                                                }
                                                referenceAdapter.notifyDataSetChanged();
                                                // A search started since this request was sent keeps
                                                // the refreshed list hidden, so suggestions do not
                                                // cover the results.
                                                if (!isStartSearch)
                                                    handler.sendEmptyMessage(REFERENCE_KEY_VISIBLE);
                                            }
                                        });
                                    }

                                } else {
                                    Log.v("searchdbg", "fetchReferenceKey return empty ");
                                }
                            }

                            @Override
                            public void onErrorResponse() {
                                Log.v("searchdbg", "fetchReferenceKey fail ");
                            }
                        });
            }
        }).start();
    }

    /**
     * Reads the serialized List<String> from the app's files directory on the history executor.
     * Any exception, such as the file not existing on first launch, returns quietly and leaves
     * historyList untouched.
     */
    private void fetchSearchHistoryData() {
        Log.v(TAG, "fetchSearchHistoryData");
        HISTORY_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                String fileName = VIDEO_SEARCH_HISTORY_FILE_NAME;
                if (fileName == null || (fileName.equals("")))
                    return;
                String filePath = context.getFilesDir().getAbsolutePath() + "/" + fileName;
                List<String> list = new ArrayList<String>();
                try {
                    FileInputStream inStream = new FileInputStream(filePath);
                    ObjectInputStream in = new ObjectInputStream(inStream);
                    list.addAll((List<String>) in.readObject());
                    in.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return;
                }
                int max = HISTORY_MAX_NUM;
                int size = list.size();
                Log.i("searchdbg", "fetchSearchHistoryData size = " + size);
                // An empty saved list does nothing, so the section's visibility is left as it was.
                if (size > 0) {
                    final List<String> loaded = list;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Replaces the list on the main thread with up to HISTORY_MAX_NUM
                            // non-null entries. For example, a saved list of 8 entries with one
                            // null among the first 6 gives 5.
                            historyList.clear();
                            for (int index = 0; index < loaded.size() && index < HISTORY_MAX_NUM; index++) {
                                String item = loaded.get(index);
                                if (item != null) {
                                    historyList.add(item);
                                }
                            }
                            historyAdapter.notifyDataSetChanged();
                            searchhistory_layout.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }
        });
    }

    /**
     * Writes the history on the same single-thread executor as the loader, so a save queued in
     * onPause always finishes before a load queued by the next onResume starts.
     */
    private void saveData() {
        Log.v(TAG, "saveData");
        // The copy is taken on the calling thread, so changes made to historyList after this point
        // do not change what is written.
        final ArrayList<String> snapshot = new ArrayList<String>(historyList);

        HISTORY_EXECUTOR.execute(new Runnable() {

            @Override
            public void run() {
                String fileName = VIDEO_SEARCH_HISTORY_FILE_NAME;
                if (fileName == null || (fileName.equals("")))
                    return;
                try {
                    // MODE_PRIVATE replaces the whole file each time, so the file always holds
                    // exactly the last snapshot.
                    FileOutputStream outStream = context.openFileOutput(fileName, Context.MODE_PRIVATE);
                    ObjectOutputStream out = new ObjectOutputStream(outStream);
                    Log.d(TAG, "saveData historyList.size = " + snapshot.size());
                    out.writeObject(snapshot);
                    out.flush();
                    out.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        // Analytics page tracking; it is paired with onPageEnd in onPause.
        MobclickAgent.onPageStart("Page_Search"); // 统计页面
        super.onResume();
        // History is reloaded every time the screen resumes and saved every time it pauses.
        fetchSearchHistoryData();
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPageEnd("Page_Search");
        super.onPause();
        saveData();
    }

    /**
     * The order matters. The old fragment is removed so that dealResult adds a new one, and
     * isStartSearch is set before any pending suggestion reply can show its list. The result lists
     * and responseCount are reset before fetchData, so both new replies count from zero. The term
     * is added to history after the requests have started.
     */
    private void startSearch() {
        removeFragement();
        isStartSearch = true;
        hideKeyboard();
        reference_listview.setVisibility(View.GONE);
        search_reference.setVisibility(View.GONE);

        dataResourceLists.clear();
        appResourceLists.clear();
        isComplete = false;
        index = 1;
        responseCount = 0;
        fetchData(index);

        addHistory(search_edit.getEditText());//加入历史
        historyAdapter.notifyDataSetChanged();

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("filmname", search_edit.getEditText());
    }

    /**
     * Shows the progress bar and hides both error views, then starts two threads: one requests
     * video sources and the other requests apps, both with the current text and page. Each success
     * appends to its own list and calls dealResult(true); each error calls dealResult(false).
     */
    private void fetchData(final int index) {
        mProgressBar.setVisibility(View.VISIBLE);
        mFailContainer.setVisibility(View.GONE);
        mNoNetworkContainer.setVisibility(View.GONE);

        NScreenApplication nScreenApplication = ((NScreenApplication) getApplicationContext());
        nScreenApplication.getConfig().getLicenseId();

        new Thread(new Runnable() {
            @Override
            public void run() {
                // The license id is read inside the thread and sent only with the video-source
                // request; the app request takes just the text and the page.
                final String licenseId = ((NScreenApplication) getApplicationContext()).getConfig().getLicenseId();
                RequestUtil.getInstance(SearchActivity.this).getSourceDataInfo(search_edit.getEditText(), null, null,
                        null, null, null, index, licenseId, new RequestDataCB() {

                            @Override
                            public void onSuccessResponse(List list) {
                                Log.i(TAG, "getSourceDataInfo--onSuccessResponse");
                                List<TempSearchDatasBean> tmp = (List<TempSearchDatasBean>) list;
                                if (tmp != null && tmp.size() > 0) {
                                    dataResourceLists.addAll(tmp);
                                    Log.i(TAG, "getSourceDataInfo--onSuccessResponse-tmp.size()=" + tmp.size());
                                } else {
                                    Log.i(TAG, "getSourceDataInfo--onSuccessResponse-tmp.size()=0");
                                }
                                dealResult(true);
                            }

                            @Override
                            public void onErrorResponse() {
                                dealResult(false);
                                Log.i(TAG, "getSourceDataInfo--onErrorResponse-tmp.size()=0");
                            }
                        });
            }
        }).start();

        new Thread(new Runnable() {
            @Override
            public void run() {
                RequestUtil.getInstance(SearchActivity.this).getSearchAppData(search_edit.getEditText(), index,
                        new RequestListDataCallback<SearchAppsBean>() {
                            @Override
                            public void onSuccessResponse(List<SearchAppsBean> list) {
                                List<SearchAppsBean> tmp = list;
                                if (tmp != null && tmp.size() > 0) {
                                    Log.i(TAG, "getSearchAppData--onSuccessResponse-tmp.size()=" + tmp.size());
                                    appResourceLists.addAll(tmp);
                                } else {
                                    Log.i(TAG, "getSearchAppData--onSuccessResponse-tmp.size()=0");
                                }
                                dealResult(true);
                            }

                            @Override
                            public void onErrorResponse() {
                                Log.i(TAG, "getSearchAppData--onErrorResponse");
                                dealResult(false);
                            }
                        });

            }
        }).start();
    }

    /**
     * Commits the removal and sets the field to null, so the next successful result goes through
     * the add branch of dealResult.
     */
    private void removeFragement(){
        if(fragment != null){
            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.remove(fragment);
            fragmentTransaction.commit();
            fragment = null;
        }
    }

    /**
     * 已成功返回的请求数，两个请求都返回后才展示结果
     */
    volatile int responseCount = 0;

    /**
     * Runs once per reply. Failures and successes take separate paths, and the result is shown
     * only after the second success.
     */
    private void dealResult(boolean response) {
        // isDestroyed exists only from API 17; on older devices only isFinishing guards against
        // changing views after the screen has gone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed()) {
            return;
        } else if (isFinishing()) return;

        // A failure hides the progress bar and shows the no-network view right away without
        // counting. If one request fails and the other succeeds, the count stays at 1, so no
        // results are shown and the no-network view remains.
        if (!response) {
            mProgressBar.setVisibility(View.GONE);
            mNoNetworkContainer.setVisibility(View.VISIBLE);
        } else {
            responseCount++;
            // For example, the video reply raises the count to 1 and returns; the app reply raises
            // it to 2 and falls through. The order of the two replies does not matter.
            if (responseCount != 2) return;
            mProgressBar.setVisibility(View.GONE);

            // Both lists empty after two successes shows the empty-result view instead of a
            // fragment.
            if (appResourceLists.size() == 0 && dataResourceLists.size() == 0) {
                mFailContainer.setVisibility(View.VISIBLE);
                Log.i(TAG, "没有数据返回");
            } else {
                Log.i(TAG, "000000000000=" + fragment);
                FragmentManager fragmentManager = getFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                // The first result of a search adds the fragment to layout_main, tagged with its
                // class name. Because commit only schedules the transaction, setParam runs before
                // the fragment is attached. Later results reuse the fragment and ask it to
                // refresh.
                if (fragment == null) {
                    Log.i(TAG, "111fragment==null");
                    fragment = new SearchManagerFragment();
                    fragmentTransaction.add(R.id.layout_main, fragment, SearchManagerFragment.class.getName());

                    fragmentTransaction.commit();
                    fragment.setParam(search_edit.getEditText(), dataResourceLists, appResourceLists);
                } else {
                    Log.i(TAG, "2222fragment!=null");
                    fragment.setParam(search_edit.getEditText(), dataResourceLists, appResourceLists);
                    fragment.freshUI();
                }
            }
        }
    }

    /**
     * Moves a term to the front of the history, with no duplicates and at most HISTORY_MAX_NUM
     * entries. For example, adding "c" to [a,b,c,d,e,f] gives [c,a,b,d,e,f], and adding "g" to
     * [a,b,c,d,e,f] gives [g,a,b,c,d,e].
     */
    private void addHistory(String term) {
        Log.d("searchdbg", "addHistory str = " + term);
        for (String entry : historyList) {
            if (entry.equals(term)) {
                historyList.remove(entry);
                // Breaking right after the removal is required: continuing the for-each over a
                // list that was just changed would throw ConcurrentModificationException.
                break;
            }
        }
        historyList.add(0, term);
        Log.d("searchdbg", "addHistory historyList.size = " + historyList.size());
        // Trims from the tail so that the removals do not shift the indexes still to be visited;
        // with 7 entries only index 6 is removed.
        for (int i = historyList.size() - 1; i >= HISTORY_MAX_NUM; i--) {
            historyList.remove(i);
        }
    }

    /**
     * Shows the suggestion strings. dataList is replaced in initView with referenceList, so the
     * adapter always reflects that list's current contents.
     */
    private class SearchTipListAdapter extends BaseAdapter {
        public List<String> dataList = new ArrayList<String>();
        private Context mContext;

        public SearchTipListAdapter(Context context) {
            mContext = context;
        }

        @Override
        public int getCount() {
            return dataList == null ? 0 : dataList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Uses the view-holder pattern: a row is inflated only when there is no recycled view, and
         * its TextView is cached in the tag, so reused rows skip both inflating and findViewById.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.search_listview_item, null);
                holder = new Holder();
                holder.textView = (TextView) convertView.findViewById(com.happly.link.R.id.content);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            holder.textView.setText(dataList.get(position));
            return convertView;
        }
    }

    /**
     * Holds the one TextView of a suggestion row so recycled rows can set text without looking the
     * view up again.
     */
    private class Holder {
        TextView textView;
    }
}
