/*
 * Shows the signed-in user's exchange records for one order state as a list paged ten at a time.
 * Each onResume shows loading and requests page 1. Scrolling down to the last item requests the
 * next page. The ViewModel's list LiveData then either replaces or appends to beanList, which is
 * the adapter's own data list. A failure LiveData restores the previous page number. The isLoad
 * flag ensures that only one load-more request is outstanding at a time. refreshData relies on
 * initViewModel having already set integralOrderViewModel.
 */
package com.ralsadex.bmintegralorder.ui.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kingja.loadsir.core.LoadSir;
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;
import com.ralsadex.annotation.SensorsPagerName;
import com.ralsadex.bmbase.loadsir.ErrorCallback;
import com.ralsadex.bmbase.loadsir.HttpErrorCallback;
import com.ralsadex.bmbase.loadsir.LoadingCallback;
import com.ralsadex.bmcomm.base.BaseFragment2;
import com.ralsadex.bmcomm.router.TclRouter;
import com.ralsadex.bmcomm.ui.view.OrderEmptyCallback;
import com.ralsadex.bmcomm.utils.CommonLogUtils;
import com.ralsadex.bmcomm.utils.DoubleClickUtil;
import com.ralsadex.bmcomm.viewmodel.UserInfoViewModel;
import com.ralsadex.bmintegralorder.databinding.FragmentIntegralExhangeBinding;
import com.ralsadex.bmintegralorder.model.bean.IntegralExchangeBean;
import com.ralsadex.bmintegralorder.ui.adapter.MyIntegralExchangeAdapter;
import com.ralsadex.bmintegralorder.viewmodel.IntegralOrderViewModel;
import com.ralsadex.libaarwrapper.R;
import com.ralsadex.libaccount.bean.TclAccessInfo;

import java.util.ArrayList;
import java.util.List;

@SensorsDataFragmentTitle(title = "我的兑换")
@SensorsPagerName(value = "我的兑换")
public class IntegralExchangeFragment extends BaseFragment2<FragmentIntegralExhangeBinding> {
    /**
     * Argument key under which getInstance stores the order state.
     */
    public static final String ORDER_STATE = "orderState";
    private MyIntegralExchangeAdapter adapter;
    private IntegralOrderViewModel integralOrderViewModel;
    private String orderState = "";
    /**
     * Current one-based page number; it is reset to 1 by refreshData and rolled back when a
     * load-more request fails.
     */
    private int nowPage = 1;
    /**
     * This same instance is handed to the adapter, so clearing or appending to it followed by
     * notifyDataSetChanged updates the rows.
     */
    private final List<IntegralExchangeBean> beanList = new ArrayList<>();
    /**
     * Stays empty if no account info is available when initViewModel runs.
     */
    private String ossId = "";
    private LinearLayoutManager linearLayoutManager;
    /**
     * Starts true so that scrolling cannot fire load-more before the first page has arrived.
     */
    private boolean isLoad = true;


    /**
     * Intentionally empty; loading is driven from onResume and refreshData instead.
     */
    @Override
    protected void loadData() {
    }

    public static IntegralExchangeFragment getInstance(String orderState) {
        IntegralExchangeFragment fragment = new IntegralExchangeFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ORDER_STATE, orderState);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected LoadSir getLoadSir() {
        return LoadSir.beginBuilder()
                .addCallback(new ErrorCallback())
                .addCallback(new OrderEmptyCallback())
                .addCallback(new HttpErrorCallback())
                .addCallback(new LoadingCallback()).build();
    }

    @Override
    protected void showEmpty() {
        if (mLoadService != null) {
            mLoadService.showCallback(OrderEmptyCallback.class);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_integral_exhange;
    }

    @Override
    protected void initBinding() {
        // If the argument is missing, Bundle.getString yields null and orderState becomes null.
        if (getArguments() != null) {
            orderState = getArguments().getString(ORDER_STATE);
            CommonLogUtils.order_d("orderState: " + orderState);
        }

        linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        mBinding.recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new MyIntegralExchangeAdapter(beanList);
        mBinding.recyclerView.setAdapter(adapter);
        mBinding.smartRefreshLayout.setOnRefreshListener(refreshLayout -> refreshData());

        // The position indexes beanList directly, which works because beanList is the adapter's
        // data. DoubleClickUtil suppresses rapid repeat taps.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (!DoubleClickUtil.isDoubleClick()) {
                TclRouter.getInstance().from(view).build("/point2/exchangeDetail")
                        .withString("integralExchangeId", beanList.get(position).getOrderId())
                        .navigation();
            }
        });

        mBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls can trigger load-more.
                if (dy > 0) {
                    int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    int visibleItemCount = linearLayoutManager.getChildCount();
                    int totalItemCount = linearLayoutManager.getItemCount();
                    // For example, with the first visible item at 5, 5 children and 10 items in
                    // total, 5 + 5 >= 10, so page 2 is requested.
                    if (!isLoad && visibleItemCount + firstVisibleItemPosition >= totalItemCount) {
                        CommonLogUtils.order_d("onScrolled: 倒数第一个");
                        isLoad = true;
                        nowPage = nowPage + 1;
                        integralOrderViewModel.myExchangeListData(ossId, orderState, String.valueOf(nowPage), "10");
                    }
                }
            }
        });

    }


    @Override
    protected void initViewModel() {
        TclAccessInfo value = getAppViewModelProvider().get(UserInfoViewModel.class)
                .getAccountLiveData()
                .getValue();
        if (value != null && value.getUserInfo() != null) {
            ossId = value.getUserInfo().accountId;
            CommonLogUtils.order_d("ossId: " + ossId);
        }

        integralOrderViewModel = getFragmentViewModelProvider().get(IntegralOrderViewModel.class);
        integralOrderViewModel.init(this);
        integralOrderViewModel.getIntegralExchangeListData().observe(this, list -> {
            showSuccess();
            // A page shorter than the page size means it is the last one. For example, 7 items on
            // page 3 turns off further loading.
            if (list.size() < Integer.parseInt("10")) {
                mBinding.smartRefreshLayout.setNoMoreData(true);
            }

            // Page 1 replaces the list; any later page is appended.
            if (nowPage == 1) {
                beanList.clear();
                mBinding.smartRefreshLayout.finishRefresh();
            } else {
                mBinding.smartRefreshLayout.finishLoadMore();
            }
            beanList.addAll(list);

            // When the merged list is empty, the method returns before isLoad is cleared, so
            // load-more stays blocked until the next refresh.
            if (beanList.size() == 0) {
                showEmpty();
                return;
            }
            adapter.notifyDataSetChanged();
            isLoad = false;
        });

        // 异常监听
        integralOrderViewModel.getFailureData().observe(this, error -> {
            // The full error page is shown only when nothing is listed; otherwise the existing
            // rows stay visible.
            if (beanList.size() == 0) {
                showError();
            } else {
                showSuccess();
            }

            if (nowPage == 1) {
                mBinding.smartRefreshLayout.finishRefresh();
            } else {
                mBinding.smartRefreshLayout.finishLoadMore(false);
                // Stepping back lets the next scroll request the failed page again instead of
                // skipping it.
                nowPage = nowPage - 1;
            }

            isLoad = false;
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 every time the fragment resumes, so the list reflects changes made
        // on other screens.
        showLoading();
        refreshData();

    }

    @Override
    public void reloadData() {
        // Retrying from an error or empty page simply repeats the onResume reload.
        this.onResume();
    }

    private void refreshData() {
        nowPage = 1;
        integralOrderViewModel.myExchangeListData(ossId, orderState, String.valueOf(1), "10");
        // Clears the no-more-data state that a short earlier page may have set.
        mBinding.smartRefreshLayout.setNoMoreData(false);
        mBinding.smartRefreshLayout.setEnableAutoLoadMore(true);
    }
}
