/*
 * Shows one channel tab: a looping banner of resources passed in the arguments and a
 * pull-to-refresh, paged list of waterfall columns. onCreateView reads the tab id, tab name and
 * channel JSON from the arguments, subscribes to the ViewModel's result LiveData and requests page
 * 1. Pull-down resets the page to 1, and load-more increments the page before calling loadData.
 * Each result arrives as a map whose first key is treated as the page number. Page 1 replaces the
 * shared column list, later pages append to it, and load-more is disabled once a page returns
 * fewer than five columns.
 */
package com.ralsadex.tcast.category.tchannel.view.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smartrefresh.header.WaterDropHeader;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.ralsadex.ff.component.frame.mvp.fragment.BaseFragment;
import com.ralsadex.ff.component.utils.common.StringUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.category.tchannel.data.entity.WaterfallColumn;
import com.ralsadex.tcast.category.tchannel.data.entity.WaterfallResourceEntity;
import com.ralsadex.tcast.category.tchannel.data.resp.WaterfallColumnResp;
import com.ralsadex.tcast.category.tchannel.view.adapter.TypeRecyclerViewAdapter;
import com.ralsadex.tcast.category.tchannel.view.widget.BannerViewHolder;
import com.ralsadex.tcast.category.tchannel.viewmodel.TChannelViewModel;
import com.ralsadex.tcast.databinding.FragmentTchannelResourceTabBinding;
import com.zhpan.bannerview.holder.HolderCreator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * 频道页面左侧tab下对应资源页面fragment
 */
public class ResourceTabFragment extends BaseFragment {
    private static final String TAG = ResourceTabFragment.class.getSimpleName();
    FragmentTchannelResourceTabBinding mBinding;
    private TChannelViewModel mTChannelViewModel;
    /**
     * Shared with the outer adapter and changed in place, so the adapter always reads the current
     * contents.
     */
    private List<WaterfallColumn> mWaterfallColumnList = new ArrayList<>();
    private TypeRecyclerViewAdapter mTypeRecyclerViewAdapter;
    /**
     * Page number sent with the next request; every path that resets it sets it to 1.
     */
    private int currentPage = 0;
    private String mTabId;
    private String mTabName;
    private String mChannelInfoJson;

    private void initBannerViewPager(List<WaterfallResourceEntity> list) {
        // The banner advances every 3000 ms, and a click opens the detail screen for the clicked
        // entry unless that entry is null.
        mBinding.resourceTabBannerview.setInterval(3000)
                .setIndicatorStyle(4) //设置指示器的样式
                .setIndicatorGravity(4) //设置指示器的位置
                .setIndicatorMargin(0, 0, 100, 30) //设置指示器的margin
                .setIndicatorGap(this.getResources().getDimensionPixelOffset(R.dimen.indicator_gap)) //设置指示器之间的距离
                .setIndicatorColor(getResources().getColor(R.color.white), getResources().getColor(R.color.white)) //设置未选中和选中的指示器颜色
                .setIndicatorRadius(getResources().getDimensionPixelOffset(R.dimen.indicator_normal), getResources().getDimensionPixelOffset(R.dimen.indicator_check)) //设置指示器的大小
                .setIndicatorSlideMode(0) //设置指示器滑动模式
                .setHolderCreator(new HolderCreator<BannerViewHolder>() {
                    @Override
                    public BannerViewHolder createViewHolder() {
                        return new BannerViewHolder();
                    }
                }).setPageMargin(getResources().getDimensionPixelOffset(R.dimen.padding_medium)) //设置页面间距
                .setRevealWidth(getResources().getDimensionPixelOffset(R.dimen.padding_medium)) // 展示end叠加布局的宽度
                .setPageStyle(2)
                .setOnPageClickListener(position -> {
                    // The banner's position indexes the same list passed to create, so the clicked
                    // page and the entry stay in step.
                    WaterfallResourceEntity resourceEntity = list.get(position);
                    if (resourceEntity != null) {
                        ARouter.getInstance().build("/tcast/channel/view/activity/ResourceDetailActivity").withParcelable("resource_entity", resourceEntity).navigation();
                    }
                })
                .create(list);
    }

    private void initViews() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mBinding.resourceTabRecyclerview.setLayoutManager(linearLayoutManager);
        mBinding.resourceTabRecyclerview.setFocusableInTouchMode(false);//进入页面不获取焦点
        mBinding.resourceTabRecyclerview.setNestedScrollingEnabled(false);
        // The adapter is given the fragment's own column list, which updateColumnAppResource later
        // clears and fills.
        mTypeRecyclerViewAdapter = new TypeRecyclerViewAdapter(getActivity(), mWaterfallColumnList);
        mBinding.resourceTabRecyclerview.setAdapter(mTypeRecyclerViewAdapter);
        initRefreshLayout();
    }

    private void showNoMore() {
        mBinding.resourceTabSmartRefresh.setEnableLoadMore(false);
    }

    private void initRefreshLayout() {
        mBinding.resourceTabSmartRefresh.setEnableRefresh(true);
        mBinding.resourceTabSmartRefresh.setEnableLoadMore(true);
        mBinding.resourceTabSmartRefresh.setRefreshHeader(new WaterDropHeader(getContext()));
        mBinding.resourceTabSmartRefresh.setOnRefreshListener(refreshLayout -> {
            // Pull-down restarts at page 1 so that the response clears the list before filling it.
            currentPage = 1;
            loadData();
        });
        mBinding.resourceTabSmartRefresh.setRefreshFooter(new BallPulseFooter(Objects.requireNonNull(getContext())));
        mBinding.resourceTabSmartRefresh.setOnLoadMoreListener(refreshLayout -> {
            // The page is incremented before the request is made.
            currentPage++;
            loadData();
        });
    }

    private void loadData() {
        // Without a channel JSON or tab id no request is made; updateEmpty instead stops any
        // running refresh or load-more as unsuccessful.
        if (StringUtils.isEmpty(mChannelInfoJson) || StringUtils.isEmpty(mTabId)) {
            updateEmpty();
        } else {
            mTChannelViewModel.requestColumnAppResource(mTabId, mTabName, currentPage, mChannelInfoJson);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentTchannelResourceTabBinding.inflate(getLayoutInflater());
        // The ViewModel is scoped to this fragment, so each tab has its own instance.
        mTChannelViewModel = new ViewModelProvider(this).get(TChannelViewModel.class);
        initViews();
        mTChannelViewModel.updateColumnAppResourceUI().observe(getViewLifecycleOwner(), new Observer<HashMap<Integer, WaterfallColumnResp>>() {
            @Override
            public void onChanged(HashMap<Integer, WaterfallColumnResp> map) {
                Log.d(TAG, "onChanged: ");
                // The map is read as holding a single entry, and only its first key and value are
                // used.
                Iterator<Integer> integerIterator = map.keySet().iterator();
                Integer position = null;
                WaterfallColumnResp waterfallColumnResp = null;
                // 获取map中唯一的key和value
                if (integerIterator.hasNext()) { // 如果还有值，就进行获取
                    position = map.keySet().iterator().next();// 获取key
                    waterfallColumnResp = map.get(position);
                }
                updateColumnAppResource(waterfallColumnResp, position);
            }
        });

        // Arguments are read after the observer is attached but before the first load, so loadData
        // sees the tab id and channel JSON.
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            mTabId = bundle.getString("tab_id");
            mTabName = bundle.getString("tab_name");
            mChannelInfoJson = bundle.getString("channel_info_json");
            ArrayList<WaterfallResourceEntity> waterfallResourceEntityList = bundle.getParcelableArrayList("waterfall_resource_list");
            if (waterfallResourceEntityList != null) {
                initBannerViewPager(waterfallResourceEntityList);
            }
        }
        currentPage = 1;
        loadData();
        return mBinding.getRoot();
    }


    @Override
    public void onPause() {
        // Banner looping follows pause and resume, so the banner does not advance while the
        // fragment is paused.
        mBinding.resourceTabBannerview.stopLoop();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mBinding.resourceTabBannerview.startLoop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onFragmentInvisible() {
        super.onFragmentInvisible();
        // When the tab turns invisible, any running refresh or load-more indicator is finished.
        mBinding.resourceTabSmartRefresh.finishRefresh();
        mBinding.resourceTabSmartRefresh.finishLoadMore();
    }

    private void updateColumnAppResource(WaterfallColumnResp waterfallColumnResp, final int pos) {
        // Both indicators are finished first, whichever of the two started this request.
        mBinding.resourceTabSmartRefresh.finishRefresh();
        mBinding.resourceTabSmartRefresh.finishLoadMore();

        if (waterfallColumnResp.getColumns() != null && waterfallColumnResp.getColumns().size() > 0) {
            // 设置footer不满一页不再加载
            if (waterfallColumnResp.getColumns().size() < 5) {
                // Fewer than five columns marks the last page: a response of 3 columns disables
                // load-more, while one of 5 or more keeps it enabled.
                showNoMore();
            } else {
                mBinding.resourceTabSmartRefresh.setEnableLoadMore(true);
            }
            // Only page 1 clears the list; any other page appends to what is already shown.
            if (pos == 1) {
                // 第一页先清空数据
                this.mWaterfallColumnList.clear();
            }
            this.mWaterfallColumnList.addAll(waterfallColumnResp.getColumns());
            mTypeRecyclerViewAdapter.notifyDataSetChanged();
        } else {
            // A null or empty column list also ends paging but leaves the data already shown in
            // place.
            showNoMore();
        }
    }
    private void updateEmpty() {
        // Passing false marks both the refresh and the load-more as unsuccessful.
        mBinding.resourceTabSmartRefresh.finishRefresh(false);
        mBinding.resourceTabSmartRefresh.finishLoadMore(false);
    }

}
