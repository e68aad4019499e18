/*
 * Shows one channel's videos in a paged grid under a filter header whose region, category and year
 * options are loaded from the server, and re-runs the search when the filter changes. Network
 * callbacks store results in fields and post message codes to the handler, which updates the
 * adapter, the empty and waiting views and the pull-to-refresh state. Each new search raises a
 * sequence number, so replies to an older search are dropped before they reach the shared result
 * list. A background thread waits on a three-count latch and tells the adapter the filter data is
 * ready once region, category and year have each loaded.
 */
package com.ralsadex.tcast.onlinevideo.stream;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralsadex.tcast.BaseActivity;
import com.ralsadex.tcast.NScreenApplication;
import com.ralsadex.tcast.databean.TempCategoryBean;
import com.ralsadex.tcast.databean.TempRegionBean;
import com.ralsadex.tcast.databean.TempSearchDatasBean;
import com.ralsadex.tcast.databean.TempYearBean;
import com.ralsadex.tcast.onlinevideo.presentation.widget.pullrefreshwidget.PullToRefreshLayout;
import com.ralsadex.tcast.onlinevideo.presentation.widget.pullrefreshwidget.WrapRecyclerView;
import com.ralsadex.tcast.util.RequestUtil;
import com.ralsadex.tcast.util.ToastUtil;
import com.ralsadex.tcast.view.EmptyLayout;
import com.ralsadex.tcast.view.TitleItem;
import com.ixralor.main.R;
import com.ralsadex.tcast.onlinevideo.stream.model.FilterConditionItem;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class StreamFilterActivity extends BaseActivity implements FilterRefreshListener  {
    private static final String TAG = StreamFilterActivity.class.getSimpleName();
    private WrapRecyclerView recyclerView;
    private StreamFilterAdapter adapter;
    /**
     * Backing list passed to the adapter by reference; fetch callbacks append to it and the click
     * listener indexes into it, so it is cleared in place and never replaced.
     */
    private List<TempSearchDatasBean> dataResourceLists = new ArrayList<>();
    /**
     * False while a pull-up load is in flight; refreshLoadState acts only in that window and then
     * sets it back to true.
     */
    private boolean isLoadMored = true;
    /**
     * False while a pull-down refresh is in flight; refreshState acts only in that window and then
     * sets it back to true.
     */
    private boolean isRefreshed = true;
    /**
     * Page index sent with the next request: startSearch sets 1, pull-down sets 0 and pull-up adds
     * one, and a failed pull-up steps it back.
     */
    private int mPageNum = 0;
    private ImageLoader imageLoader;
    /**
     * Set once the server returns an empty page and cleared by each new search.
     */
    private boolean isComplete = false;
    private TitleItem title;
    private PullToRefreshLayout mPrlContainer;
    private RelativeLayout stream_waiting_layout;
    /**
     * fetchData
     */
    private final int SEARCH_DATA_ADD = 0;
    /**
     * Posted when a page comes back empty or null, marking the end of the results; failed requests
     * post the literal code 404 instead.
     */
    private final int SEARCH_DATA_END = 1;
    /**
     * fetchFilter
     */
    private final int REGION_DATA_UPDATE = 2;
    private final int YEAR_DATA_UPDATE = 3;
    private final int CATE_DATA_UPDATE = 4;
    /**
     * Current filter choices sent with every page request; they stay null until the filter
     * callback sets them, except orderId, which starts as "year".
     */
    private String yearId;
    private String regionId;
    private String orderId;
    private String cateId;
    private String channelId;
    private String channelTitle;
    /**
     * Filter option sets, each taken from the first element of its reply; they are still null when
     * the adapter is built and reach it later through the handler.
     */
    private TempCategoryBean cates;
    private TempYearBean years;
    private TempRegionBean regions;
    private TextView filter_float_layout;
    /**
     * True while filter mode is on; toggled by the title action and read by the span lookup and
     * the scroll listener.
     */
    private boolean fiterStatus = false;
    private String from = "";

    /**
     * Counted down once by each successful region, category and year fetch; an empty or failed
     * fetch never counts down, so the wait thread stays blocked until onDestroy interrupts it.
     */
    private CountDownLatch mCountDownLatch = new CountDownLatch(3);

    private EmptyLayout mEmptyLayout;
    private GridLayoutManager gridLayoutManager;
    /**
     * Height of the grid's first view, remeasured on every scroll and used to scale the floating
     * bar's opacity.
     */
    private int filterHeight;
    private Thread mFilterWaitThread;
    /**
     * Search generation: startSearch increments it and each fetchData captures it, so callbacks
     * from an earlier search see a mismatch and return.
     */
    private int mSearchSeq = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "OnCreate");
        imageLoader = ImageLoader.getInstance();
        setContentView(R.layout.activity_streamfilter);
        needFloatRemote = true;

        Bundle b = getIntent().getExtras();
        if (b != null) {
            channelId = b.getString("channelId");
            channelTitle = b.getString("channelTitle");
            from = b.getString("from");
        }
        initView();
        // Default sort order for the first search; the error button also resets to it before
        // retrying.
        orderId = "year";
        mEmptyLayout.showLoading();
        // initView must run first because startSearch notifies the adapter; the list request and
        // the three filter requests then run side by side.
        startSearch();
        fetchFilter();
        // Waits off the UI thread so the latch never blocks the main thread, then notifies the
        // adapter on the UI thread.
        mFilterWaitThread = new Thread() {
            @Override
            public void run() {
                try {
                    mCountDownLatch.await();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adapter.notifyDataPreprared();
                        }
                    });
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        };
        mFilterWaitThread.start();

    }

    @Override
    protected void onResume() {
        MobclickAgent.onPageStart("Page_Filter");
        super.onResume();
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPageEnd("Page_Filter");
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (mFilterWaitThread != null) {
            // Interrupting makes await throw, so a thread still waiting for filter data ends
            // instead of outliving the activity.
            mFilterWaitThread.interrupt();
        }
        super.onDestroy();
    }

    @SuppressWarnings("ResourceType")
    private void initView() {
        mEmptyLayout = (EmptyLayout) findViewById(R.id.filter_emptylayout);
        mEmptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry after an error restarts a full search from the first page with the default
                // order.
                orderId = "year";
                mEmptyLayout.showLoading();
                startSearch();
            }
        });
        mEmptyLayout.setEmptyButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shown with the empty state when no films match; it delegates the reset to the
                // adapter.
                adapter.resetFilter();
            }
        });
        mEmptyLayout.setEmptyMessage(getResources().getString(R.string.no_match_film));
        mEmptyLayout.setEmptyBtnMessage(getResources().getString(R.string.reset_conditions));
        mEmptyLayout.setmShowEmptySedTip(false);

        title = (TitleItem) findViewById(R.id.stream_filter_title);
        title.setOnBackBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        title.setTitle(channelTitle);
        filter_float_layout = (TextView) findViewById(R.id.filter_float_layout);
        filter_float_layout.setVisibility(View.GONE);
        // Toggles filter mode: the action text switches between filter in blue and cancel in red,
        // and the adapter is told the new mode and redrawn.
        title.addAction(R.string.filter, R.color.blue_text, R.dimen.filter_title_size, new TitleItem.ActionTextCallback() {
            @Override
            public void onAction(View v) {
                Log.i("StreamFilterActivity", "start SFAcitity");
                fiterStatus = !fiterStatus;
                if (fiterStatus) {
                    Log.i("StreamFilterActivity", "filter model");
                    ((TextView) v).setTextColor(getResources().getColor(R.color.red_text));
                    ((TextView) v).setText(getResources().getString(R.string.cancel));
                } else {
                    Log.i("StreamFilterActivity", "cancel model");
                    ((TextView) v).setTextColor(getResources().getColor(R.color.blue_text));
                    ((TextView) v).setText(getResources().getString(R.string.filter));
                }
                adapter.updateFilterStatus(fiterStatus, null);
                adapter.notifyDataSetChanged();
            }
        });

        mPrlContainer = (PullToRefreshLayout) findViewById(R.id.prl_container);
        mPrlContainer.setOnPullListener(new PullToRefreshLayout.OnPullListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Pull-down clears the list and requests index 0; pull-down stays disabled until
                // refreshState re-enables it when the reply arrives.
                isRefreshed = false;
                mPageNum = 0;
                dataResourceLists.clear();
                adapter.notifyDataSetChanged();
                mPrlContainer.setPullDownEnable(false);
                fetchData(mPageNum);
                Log.i(TAG, "onRefresh");
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Pull-up requests the next page and disables further pull-up until
                // refreshLoadState runs on the reply.
                isLoadMored = false;
                mPageNum++;
                mPrlContainer.setPullUpEnable(false);
                fetchData(mPageNum);
                Log.i(TAG, "onLoadMore");
            }
        });
        recyclerView = (WrapRecyclerView) mPrlContainer.getPullableView();
        // The region, year and category fields are still null here, since fetchFilter runs after
        // initView.
        adapter = new StreamFilterAdapter(dataResourceLists, regions, years, cates, this, this, fiterStatus);
        ((NScreenApplication) getApplication()).getConfig().overSea();
        adapter.setOnItemClickListener(new StreamFilterAdapter.RecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                TempSearchDatasBean data = dataResourceLists.get(postion);
                Log.i(TAG, "data.getHasPart() = " + data.getHasPart() + ",data.getLink() = " + data.getLink());
                startDetailActivity(data);
            }
        });
        // Horizontal layout uses two columns with the first position always spanning the full row;
        // for example position 0 takes 2 spans and position 1 takes 1.
        boolean isHorizontal = ((NScreenApplication) getApplication()).getConfig().isOtherHorizontal();
        if (isHorizontal) {
            gridLayoutManager = new GridLayoutManager(this, 2);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (position == 0) {
                        return 2;
                    } else {
                        return 1;
                    }
                }
            });
        } else {
            gridLayoutManager = new GridLayoutManager(this, 3);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // In three-column layout the first position spans the full row only in filter
                    // mode; otherwise it takes one cell like any item.
                    if (fiterStatus && position == 0) {
                        return 3;
                    } else {
                        return 1;
                    }
                }
            });
        }
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);

        filter_float_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the floating bar scrolls back to the top, where the full filter header
                // is.
                recyclerView.smoothScrollToPosition(0);
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // While the first view is on screen the floating bar fades with how far it has
                // scrolled out; once it is off screen the bar is simply shown in filter mode.
                if (gridLayoutManager.findViewByPosition(0) != null) {
                    filterHeight = gridLayoutManager.findViewByPosition(0).getHeight();
                    Log.d(TAG, "filterHeight height= " + filterHeight);
                    int top = gridLayoutManager.findViewByPosition(0).getTop();
                    Log.d(TAG, "filterHeight top=" + top);
                    if (top >= 0) {
                        Log.d(TAG, "filterHeight visibility gone");
                        filter_float_layout.setVisibility(View.GONE);
                    } else if (fiterStatus) {
                        filter_float_layout.setVisibility(View.VISIBLE);
                        // a runs from 0 to -1 as the first view scrolls up; with height 200 and
                        // top -50, a is -0.25, alpha is 191 and the bar gets 64, so it turns fully
                        // opaque at top -200.
                        Float a = new Float(top) / new Float(filterHeight);
                        int alpha = (int) ((1 + a) * 255);
                        filter_float_layout.getBackground().mutate().setAlpha(255 - alpha);
                        filter_float_layout.setTextColor(Color.argb(255 - alpha, 220, 0, 0));
                        Log.d(TAG, "filterHeight visibility " + alpha);
                    }
                } else {
                    Log.d(TAG, "filterHeight visibility visible null");
                    if (fiterStatus) {
                        filter_float_layout.setVisibility(View.VISIBLE);
                    }

                }
            }
        });
        stream_waiting_layout = (RelativeLayout) findViewById(R.id.stream_waiting_layout);
    }

    /**
     * Fires three independent requests; each success stores its bean, posts its update code and
     * counts the latch down once, while empty or failed replies only log.
     */
    private void fetchFilter() {
        RequestUtil.getInstance(this).getRegionInfos(channelId, new RequestUtil.RequestDataCB() {
            @Override
            public void onSuccessResponse(List tmp) {
                if (tmp != null && tmp.size() > 0) {
                    // Only the first element of the reply is used as the option set.
                    regions = (TempRegionBean) tmp.get(0);
                    handler.sendEmptyMessage(REGION_DATA_UPDATE);
                    mCountDownLatch.countDown();
                } else {
                    Log.v(TAG, "onSuccessResponse fetch Region Filter fail");
                }
            }

            @Override
            public void onErrorResponse() {
                Log.v(TAG, "onErrorResponse fetch Region Filter fail");
            }
        });
        RequestUtil.getInstance(this).getCategoryInfos(channelId, new RequestUtil.RequestDataCB() {
            @Override
            public void onSuccessResponse(List tmp) {
                if (tmp != null && tmp.size() > 0) {
                    cates = (TempCategoryBean) tmp.get(0);
                    handler.sendEmptyMessage(CATE_DATA_UPDATE);
                    mCountDownLatch.countDown();
                } else {
                    Log.v(TAG, "onSuccessResponse fetch Category Filter fail");
                }
            }

            @Override
            public void onErrorResponse() {
                Log.v(TAG, "onErrorResponse fetch Category Filter fail");
            }
        });
        RequestUtil.getInstance(this).getYearInfos(channelId, new RequestUtil.RequestDataCB() {
            @Override
            public void onSuccessResponse(List tmp) {
                if (tmp != null && tmp.size() > 0) {
                    years = (TempYearBean) tmp.get(0);
                    handler.sendEmptyMessage(YEAR_DATA_UPDATE);
                    mCountDownLatch.countDown();
                } else {
                    Log.v(TAG, "onSuccessResponse fetch Year Filter fail");
                }
            }

            @Override
            public void onErrorResponse() {
                Log.v(TAG, "onErrorResponse fetch Year Filter fail");
            }
        });
    }

    /**
     * Finishes a pending pull-up; on failure (state 1) the page index steps back so the next pull
     * retries the same page, e.g. page 3 failing leaves mPageNum at 2 and the next pull asks for 3
     * again.
     */
    private void refreshLoadState(int state) {
        if (!isLoadMored) {
            if (state == 1) {
                mPageNum--;
            }
            mPrlContainer.loadmoreFinish(state);
            mPrlContainer.setPullUpEnable(true);
            isLoadMored = true;
        }
    }

    /**
     * Finishes a pending pull-down; success shows the list again if hidden and failure hides it.
     */
    private void refreshState(int state) {
        if (!isRefreshed) {
            mPrlContainer.refreshFinish(state);
            mPrlContainer.setPullDownEnable(true);
            isRefreshed = true;
            if (state == 0) {
                if (recyclerView.getVisibility() == View.GONE) {
                    recyclerView.setVisibility(View.VISIBLE);
                }
            } else if (state == 1) {
                recyclerView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Requests one page on a new thread; a non-empty reply is appended and posts SEARCH_DATA_ADD,
     * an empty one posts SEARCH_DATA_END, and an error posts 404.
     */
    private void fetchData(final int index) {
        Log.d(TAG, "fetchData index = " + index);
        Log.d(TAG, "channelId: " + channelId + ",cateId:" + cateId + ",regionId:" + regionId + ",yearId:" + yearId + ",orderId:" + orderId + ",index:" + index);
        // Captures the generation now, so a reply compares against the search that issued it, not
        // the one running when it arrives.
        final int seq = mSearchSeq;
        Thread thread = new Thread(new Runnable() {
            public void run() {
                RequestUtil.getInstance(StreamFilterActivity.this).getSourceDataInfo(null, channelId, cateId, regionId, yearId, orderId, index, null,
                        new RequestUtil.RequestDataCB() {
                            @Override
                            public void onSuccessResponse(List tmp) {
                                // A newer search has started; this page belongs to the old one and
                                // is discarded.
                                if (seq != mSearchSeq) {
                                    return;
                                }
                                if (tmp != null && tmp.size() > 0) {
                                    dataResourceLists.addAll(tmp);
                                    handler.sendEmptyMessage(SEARCH_DATA_ADD);
                                } else {
                                    handler.sendEmptyMessage(SEARCH_DATA_END);
                                }
                                // Both finishers are called on every reply, but each acts only if
                                // its own pull was pending, so at most the one that started the
                                // request does anything.
                                refreshState(0);
                                refreshLoadState(0);
                            }

                            @Override
                            public void onErrorResponse() {
                                if (seq != mSearchSeq) {
                                    return;
                                }
                                // The error code is 404, not one of the named constants, and the
                                // handler has a matching case.
                                android.os.Message msg = handler.obtainMessage();
                                msg.what = 404;
                                handler.sendMessage(msg);
                                refreshState(1);
                                refreshLoadState(1);
                            }
                        });
            }

        });
        thread.start();
    }

    private void showWaiting() {
        stream_waiting_layout.setVisibility(RelativeLayout.VISIBLE);
    }

    private void cancelWaiting() {
        stream_waiting_layout.setVisibility(RelativeLayout.GONE);
    }

    /**
     * With results already shown a failure only toasts; with none it switches to the full error
     * view.
     */
    private void showDataFetchErrorTip() {
        if (dataResourceLists.size() > 0) {
            ToastUtil.showMessage(this, R.string.failed_obtain_data);
        } else {
            mEmptyLayout.showError();
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SEARCH_DATA_ADD:
                    cancelWaiting();
                    mEmptyLayout.hide();
                    adapter.notifyDataSetChanged();
                    break;
                case REGION_DATA_UPDATE:
                    adapter.updateRegion(regions);
                    adapter.notifyDataSetChanged();
                    break;
                case CATE_DATA_UPDATE:
                    adapter.updateCategory(cates);
                    adapter.notifyDataSetChanged();
                    break;
                case YEAR_DATA_UPDATE:
                    adapter.updateYear(years);
                    adapter.notifyDataSetChanged();
                    break;
                case SEARCH_DATA_END:
                    // An empty page after earlier pages only ends paging; the empty view appears
                    // only when the whole search returned nothing.
                    isComplete = true;
                    cancelWaiting();
                    Log.i(TAG, "handleMessage dataResourceLists.size = " + dataResourceLists.size());
                    Log.i(TAG, "handleMessage dataResourceLists.isEmpty = " + dataResourceLists.isEmpty());
                    if (dataResourceLists.isEmpty()) {
                        mEmptyLayout.showEmpty();
                    }
                    break;
                // request failed
                case 404:
                    // Both the waiting overlay and the error report are handled here for failed
                    // page requests.
                    cancelWaiting();
                    showDataFetchErrorTip();
                    break;
            }

        }
    };

    /**
     * Starts a fresh search: bumps the generation so replies to any search still running are
     * ignored, clears the list and requests page 1.
     */
    private void startSearch() {
        mSearchSeq++;
        dataResourceLists.clear();
        adapter.notifyDataSetChanged();
        isComplete = false;
        mPageNum = 1;
        fetchData(mPageNum);
    }

    private void startDetailActivity(final TempSearchDatasBean video) {
        // Opens the detail screen by action string and passes the video's identifiers, picture and
        // this screen as parent page.
        Intent intent = new Intent("com.ralsadex.tcast.onlinevideo.presentation.activity.CommonDetailActivity");
        intent.putExtra("channelId", video.channelId);
        intent.putExtra("sourceId", video.sourceId);
        intent.putExtra("vid", video.vid);
        intent.putExtra("pictureUrl", video.pictureUrl);
        intent.putExtra("parentPage", "Page_Stream_Filter");
        intent.putExtra("from", from);
        startActivity(intent);
    }

    @Override
    public void onFilterRefreshListener(int order, int groupId, FilterConditionItem item) {
        // this screen's filter rows report through OnFilterRefreshListener
    }

    @Override
    public void OnFilterRefreshListener(String cateId, String regionId, String yearId, String orderId) {
        // Stores all four choices together, updates the floating bar's label from the adapter,
        // shows the waiting overlay and restarts the search from page 1.
        this.cateId = cateId;
        this.regionId = regionId;
        this.yearId = yearId;
        this.orderId = orderId;
        filter_float_layout.setText(adapter.getFloatTitle());
        showWaiting();
        startSearch();
    }
}
