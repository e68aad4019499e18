/*
 * Shows a channel's videos in a three-column grid, with a block of filter conditions in the top
 * row, and acts as the View for a StreamFilterContract presenter. onCreate reads the channel
 * extras, builds the views and adapter, then creates the presenter and calls onInit(this). The
 * presenter replies through the contract methods, which clear or append dataResourceLists (the
 * list passed to the adapter), post repaint messages to a main-looper handler, and switch the
 * adapter between loading, empty and error rows. Pull-to-refresh and load-more go to the
 * presenter. Every loading, empty or error state turns both gestures off, and only updateVideoList
 * turns them back on. A floating bar with the filter summary fades in as the filter row scrolls
 * off the top.
 */
package com.ralsadex.tcast.onlinevideo.stream.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ralsadex.ff.component.utils.common.ConvertUtils;
import com.ralsadex.ff.component.utils.common.ToastUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.databean.TempSearchDatasBean;
import com.ralsadex.tcast.detail.GestureVideoDetailActivity;
import com.ralsadex.tcast.middleware.tcast.base.TCastFloatActivity;
import com.ralsadex.tcast.middleware.tcast.utils.CommonUtil;
import com.ralsadex.tcast.onlinevideo.stream.FilterRefreshListener;
import com.ralsadex.tcast.onlinevideo.stream.contract.StreamFilterContract;
import com.ralsadex.tcast.onlinevideo.stream.model.FilterConditionCategory;
import com.ralsadex.tcast.onlinevideo.stream.model.FilterConditionItem;
import com.ralsadex.tcast.onlinevideo.stream.presenter.StreamFilterPresenter;
import com.ralsadex.tcast.view.TitleItem;
import com.ralsadex.tcast.view.refresh.TFooter;
import com.ralsadex.tcast.view.refresh.THeader;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Gets filter changes through onFilterRefreshListener and passes them straight to the presenter,
 * so filter rows never query data themselves.
 */
public class StreamFilterActivityV2 extends TCastFloatActivity implements FilterRefreshListener, StreamFilterContract.View {

    private static final String TAG = StreamFilterActivityV2.class.getSimpleName();

    private RecyclerView recyclerView;
    /**
     * Video rows shown by the grid. updateVideoList and clearVideoList empty it, onAddVideoData
     * appends to it, and the click listener indexes into it with the clicked position.
     */
    private List<TempSearchDatasBean> dataResourceLists = new ArrayList<>();
    /**
     * Message codes for mHandler. Codes 0, 2, 3 and 4 all just repaint the adapter. Code 1 only
     * logs. The literal 404 in handMessage triggers the error toast.
     */
    private final int SEARCH_DATA_ADD = 0;
    private final int SEARCH_DATA_END = 1;
    private final int REGION_DATA_UPDATE = 2;
    private final int YEAR_DATA_UPDATE = 3;
    private final int CATE_DATA_UPDATE = 4;
    private StreamFilterAdapterV2 adapter;
    private String channelId;
    private String channelTitle;
    private TitleItem title;

    /**
     * Floating-bar text saved when the presenter passes isSetDefaultFilterString. Item clicks are
     * reported only while the bar still shows this text.
     */
    private String defaultFilterString;
    /**
     * Height of adapter row 0 as last measured in onScrolled. It is the denominator of the bar's
     * fade.
     */
    private int filterHeight = 0;
    private TextView filter_float_layout;
    private GridLayoutManager gridLayoutManager;
    private RefreshLayout refreshLayout;
    private StreamFilterContract.Presenter mPresenter;

    /**
     * Bound to the main looper, so every message repaints on the UI thread whatever thread sent
     * it.
     */
    private Handler mHandler = new InternalHandler(this, Looper.getMainLooper());

    @SuppressLint("HandlerLeak")
    private static class InternalHandler extends Handler {

        private final WeakReference<StreamFilterActivityV2> mActivity;

        public InternalHandler(StreamFilterActivityV2 activity, Looper looper) {
            super(looper);
            this.mActivity = new WeakReference<StreamFilterActivityV2>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // If the activity has already been collected, the message is dropped without any work.
            if (this.mActivity != null && mActivity.get() != null) {
                StreamFilterActivityV2 activity = mActivity.get();
                if (activity != null) {
                    activity.handMessage(msg);
                }
            }
        }
    }

    public void handMessage(Message msg) {
        switch (msg.what) {
            case SEARCH_DATA_ADD:
                adapter.notifyDataSetChanged();
                break;

            // Logs the list state and does not notify the adapter.
            case SEARCH_DATA_END:
                Log.i(TAG, "handleMessage dataResourceLists.size = " + dataResourceLists.size());
                Log.i(TAG, "handleMessage dataResourceLists.isEmpty = " + dataResourceLists.isEmpty());
                break;

            case REGION_DATA_UPDATE:
                adapter.notifyDataSetChanged();
                break;

            case YEAR_DATA_UPDATE:
                adapter.notifyDataSetChanged();
                break;

            case CATE_DATA_UPDATE:
                adapter.notifyDataSetChanged();
                break;

            // The toast appears only when rows are already on screen. See showDataFetchErrorTip.
            case 404:
                showDataFetchErrorTip();
                break;

            default:
                break;
        }
    }

    /**
     * The extra keys used here must match the ones onCreate reads back.
     */
    public static void startActivity(Context context, String channelId, String channelTitle) {
        Intent intent = new Intent(context, StreamFilterActivityV2.class);
        intent.putExtra("channelId", channelId);
        intent.putExtra("channelTitle", channelTitle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "OnCreate");
        setContentView(R.layout.tcast_activity_streamfilter_v2);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            channelId = extras.getString("channelId");
            channelTitle = extras.getString("channelTitle");
            extras.getString("name");
        }
        // Views and adapter are built before the presenter is created, so any callback it makes
        // from onInit finds adapter and refreshLayout already set.
        initView();
        mPresenter = new StreamFilterPresenter();
        mPresenter.onInit(this);
    }

    @Override
    protected void onResume() {
        // Umeng page timing. It starts here and ends in onPause, so each visible period is counted
        // once.
        MobclickAgent.onPageStart("Page_Filter");
        super.onResume();
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPageEnd("Page_Filter");
        super.onPause();
    }

    private void initView() {
        title = findViewById(R.id.stream_filter_title);
        title.setOnBackBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title.setTitle(channelTitle);
        filter_float_layout = findViewById(R.id.filter_float_layout);
        filter_float_layout.setVisibility(View.GONE);
        recyclerView = findViewById(R.id.recyclerView);
        RecyclerView.ItemDecoration decoration = getItemOffsetDecoration();
        recyclerView.addItemDecoration(decoration);
        adapter = new StreamFilterAdapterV2(dataResourceLists, null,
                null, null, this, this, false);
        adapter.setOnItemClickListener(new StreamFilterAdapterV2.RecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                TempSearchDatasBean data = dataResourceLists.get(position);
                Log.i(TAG, "data.getHasPart() = " + data.getHasPart() + ",data.getLink() = " + data.getLink());
                // Only clicks at positions 0 to 17 are reported, and only under the default
                // filter. For example, position 5 is reported while the bar text equals
                // defaultFilterString, but not after the user changes a filter. Every click still
                // opens the detail screen.
                if (position >= 0 && position < 18) {
                    if (!TextUtils.isEmpty(defaultFilterString) && defaultFilterString.equals(filter_float_layout.getText())) {
                        CommonUtil.BIReport_Stream_Video_Click(
                                "\u5f71\u89c6-" + channelTitle + "-" + position + "-" + data.title);
                    }

                }
                startDetailActivity(data);
            }
        });
        gridLayoutManager = new GridLayoutManager(this, 3);
        // The grid has three columns. Types that take a full row return 3, and so does row 0 while
        // the filter block is shown. All other rows return 1, so videos sit three per row.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int viewType = adapter.getItemViewType(position);
                // label, divider, filter and empty/error rows span the full width
                if (6 == viewType || 4 == viewType
                        || 5 == viewType
                        || 7 == viewType
                        || 8 == viewType) {
                    return 3;
                }
                if (adapter.isFilterStatus() && position == 0) {
                    return 3;
                }
                return 1;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);

        filter_float_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
                // The bar is shown only while adapter row 0 has scrolled above the top, and it
                // grows more opaque the further it goes.
                View topView = gridLayoutManager.findViewByPosition(0);
                if (topView != null) {
                    filterHeight = gridLayoutManager.findViewByPosition(0).getHeight();
                    Log.d(TAG, "filterHeight height= " + filterHeight);
                    int topViewTop = gridLayoutManager.findViewByPosition(0).getTop();
                    Log.d(TAG, "filterHeight top=" + topViewTop);
                    // Row 0 is fully in view, so the bar would only duplicate it.
                    if (topViewTop >= 0) {
                        Log.d(TAG, "filterHeight visibility gone");
                        filter_float_layout.setVisibility(View.GONE);
                    } else {
                        if (adapter.isFilterStatus()) {
                            filter_float_layout.setVisibility(View.VISIBLE);
                            // The fade is the fraction of row 0 still visible. With filterHeight
                            // 300 and top -150: alpha = 150/300*255 = 127, so 255-127 = 128 is
                            // applied, about half opaque. At top -300, alpha is 0 and the bar is
                            // fully opaque.
                            int alpha = (int) ((new Float(filterHeight + topViewTop) / new Float(filterHeight)) * 255);
                            // mutate() gives this view its own drawable state, so the alpha change
                            // does not reach other users of the same background.
                            Drawable drawable = filter_float_layout.getBackground().mutate();
                            drawable.setAlpha(255 - alpha);
                            filter_float_layout.setTextColor(Color.argb(255 - alpha, 220, 0, 0));
                            Log.d(TAG, "filterHeight visibility " + alpha);
                        }

                    }
                } else {
                    Log.d(TAG, "filterHeight visibility visible null");
                    if (adapter.isFilterStatus()) {
                        filter_float_layout.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        refreshLayout = findViewById(R.id.refreshLayout);
        // Header and footer get the application context rather than the activity.
        refreshLayout.setRefreshHeader(new THeader(getApplicationContext()));
        refreshLayout.setRefreshFooter(new TFooter(getApplicationContext()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (mPresenter != null) {
                    mPresenter.onPullDownToRefresh();
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (mPresenter != null) {
                    mPresenter.onPullUpToLoadMore();
                }
            }
        });
    }

    /**
     * Sets horizontal insets by adapter view type. Type 0 gets 13.33dp on the left, type 1 gets
     * 6.67dp on each side, and type 2 gets 13.33dp on the right. Other types keep zero insets.
     */
    private RecyclerView.ItemDecoration getItemOffsetDecoration() {
        RecyclerView.ItemDecoration decoration = new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                int viewType = adapter.getItemViewType(position);
                switch (viewType) {
                    case 0:
                        outRect.left = ConvertUtils.dp2px(13.33f);
                        outRect.right = ConvertUtils.dp2px(0f);
                        break;
                    case 1:
                        outRect.right = ConvertUtils.dp2px(6.67f);
                        outRect.left = ConvertUtils.dp2px(6.67f);
                        break;
                    case 2:
                        outRect.right = ConvertUtils.dp2px(13.33f);
                        outRect.left = ConvertUtils.dp2px(0f);
                        break;
                    default:
                }
            }
        };
        return decoration;
    }

    /**
     * A null or empty page adds nothing and only posts the end code. Otherwise rows are appended
     * and a repaint is posted rather than run inline.
     */
    private void onAddVideoData(List<TempSearchDatasBean> reVideoList) {
        if (reVideoList == null || reVideoList.size() <= 0) {
            mHandler.sendEmptyMessage(SEARCH_DATA_END);
        } else {
            dataResourceLists.addAll(reVideoList);
            mHandler.sendEmptyMessage(SEARCH_DATA_ADD);
        }
    }

    /**
     * When the list is empty no toast is shown, and the adapter's own error rows cover that case.
     */
    private void showDataFetchErrorTip() {
        if (dataResourceLists.size() > 0) {
            ToastUtils.showShort(R.string.tcast_failed_obtain_data);
        }
    }

    private void startDetailActivity(TempSearchDatasBean data) {
        String sourceId = data.sourceId;
        String vID = data.vid;
        GestureVideoDetailActivity.startActivity(this, sourceId, vID);
    }

    /**
     * The type, position and item are passed to the presenter unchanged. A missing presenter
     * ignores the change.
     */
    @Override
    public void onFilterRefreshListener(int type, int position, FilterConditionItem item) {
        if (mPresenter != null) {
            mPresenter.onFilterRefresh(type, position, item);
        }
    }

    /**
     * Gestures are turned off first, so a pull cannot start a second request during the load.
     */
    @Override
    public void showFilterConditionLoading() {
        disablePull();
        adapter.showFilterConditionLoading();
    }

    @Override
    public void hideFilterConditionLoading() {
        adapter.hideFilterConditionLoading();
    }

    /**
     * Setting filter status makes row 0 full-width and lets onScrolled show the bar. The bar text
     * is refreshed on every update, but the default is captured only when the flag is set.
     */
    @Override
    public void updateFilterCondition(List<FilterConditionCategory> categories, boolean isSetDefaultFilterString) {
        adapter.setFilterStatus(true);
        adapter.updateFilterConditionList(categories);
        adapter.notifyDataSetChanged();
        filter_float_layout.setText(adapter.getFloatTitle());
        if (isSetDefaultFilterString) {
            defaultFilterString = adapter.getFloatTitle();
        }
    }

    /**
     * An empty condition list gets the same error rows and retry button as a network failure.
     */
    @Override
    public void showFilerConditionEmpty() {
        showFilerConditionNetError();
    }

    /**
     * The retry button calls the presenter, and pulling stays off until a later updateVideoList.
     */
    @Override
    public void showFilerConditionNetError() {
        adapter.showFilerConditionNetError(new StreamFilterAdapterV2.OnFilerConditionNetErrorButtonClickedListener() {
            @Override
            public void onFilerConditionNetErrorButtonClicked() {
                if (mPresenter != null) {
                    mPresenter.onFilerConditionNetErrorButtonClicked();
                }
            }
        });
        disablePull();
    }

    /**
     * Both gestures stay off until updateVideoList turns them on again.
     */
    private void disablePull() {
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public String getChannelId() {
        return channelId;
    }

    /**
     * Appends a page for load-more without clearing. The raw List is passed on as
     * TempSearchDatasBean rows.
     */
    @Override
    public void addVideoList(List list) {
        onAddVideoData(list);
    }

    @Override
    public void showVideoListNetError() {
        // Shows the list error rows with a retry button that goes to the presenter. Pulling is
        // turned off like the other error states.
        adapter.showVideoListNetError(new StreamFilterAdapterV2.OnVideoListNetErrorButtonClickedListener() {
            @Override
            public void onVideoListNetErrorButtonClicked() {
                if (mPresenter != null) {
                    mPresenter.onVideoListNetErrorButtonClicked();
                }
            }
        });
        disablePull();
    }

    /**
     * Replaces the whole list. This is the only place that turns both gestures back on after
     * loading, empty or error states.
     */
    @Override
    public void updateVideoList(List videoList) {
        dataResourceLists.clear();
        onAddVideoData(videoList);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
    }

    @Override
    public void clearVideoList() {
        // Repaints at once rather than through the handler.
        dataResourceLists.clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showVideoListEmpty() {
        // Shows the empty rows with a button that goes to the presenter, and turns pulling off.
        adapter.showVideoListEmpty(new StreamFilterAdapterV2.OnVideoListEmptyButtonClickedListener() {
            @Override
            public void onVideoListEmptyButtonClicked() {
                if (mPresenter != null) {
                    mPresenter.onVideoListEmptyButtonClicked();
                }
            }
        });
        disablePull();
    }

    @Override
    public void showVideoListLoading() {
        // Gestures are turned off first, so no pull can run while the list is loading.
        disablePull();
        adapter.showVideoListLoading();
    }

    @Override
    public void hideVideoListLoading() {
        adapter.hideVideoListLoading();
    }

    /**
     * Ends the header spinner started by onRefresh.
     */
    @Override
    public void refreshComplete() {
        refreshLayout.finishRefresh();
    }

    @Override
    public void loadMoreComplete() {
        // Ends the footer spinner started by onLoadMore without marking the end of data.
        refreshLayout.finishLoadMore();
    }

    @Override
    public void showBottom() {
        // The footer reports no more data and stops load-more until hideBottom resets it.
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void hideBottom() {
        // Guarded, so a call made before initView sets refreshLayout does nothing.
        if (refreshLayout != null) {
            refreshLayout.resetNoMoreData();
        }
    }

    @Override
    public void OnFilterRefreshListener(String language, String origin, String musicOrigin, String sub) {

    }
}
