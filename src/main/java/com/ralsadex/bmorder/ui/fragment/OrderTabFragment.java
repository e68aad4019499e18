/*
 * Shows one paged list of orders for the order state passed in the fragment arguments, and lets
 * the user cancel an order, confirm receipt or open its logistics. Pages of PAGE_SIZE orders are
 * requested from OrderListViewModel, and the results come back through LiveData observers. An
 * observer replaces the list when the result is page 1 and appends to it for later pages, then
 * notifies the adapter. Cancel and confirm-receipt first save the row position in deletePosition.
 * Their success observers read that row's uuid and broadcast it through the app-scoped
 * OrderStateViewModel. A failure carrying the login-required message starts the login flow, and a
 * successful login reloads from page 1.
 */
package com.ralsadex.bmorder.ui.fragment;

import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.kingja.loadsir.core.LoadSir;
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;
import com.ralsadex.annotation.SensorsPagerName;
import com.ralsadex.bmbase.loadsir.ErrorCallback;
import com.ralsadex.bmbase.loadsir.HttpErrorCallback;
import com.ralsadex.bmbase.loadsir.LoadingCallback;
import com.ralsadex.bmcomm.base.BaseFragment2;
import com.ralsadex.bmcomm.bean.CommonDialogBean;
import com.ralsadex.bmcomm.router.TclRouter;
import com.ralsadex.bmcomm.ui.dialog.CommonTitleDialog;
import com.ralsadex.bmcomm.ui.view.OrderEmptyCallback;
import com.ralsadex.bmcomm.utils.AccountHelper;
import com.ralsadex.bmcomm.utils.CommonLogUtils;
import com.ralsadex.bmcomm.utils.WrapperPage;
import com.ralsadex.bmdialog.comm.CommonDialog;
import com.ralsadex.bmdialog.comm.OnHorizontalButtonClickListener;
import com.ralsadex.bmorder.databinding.FragmentOrderTabBinding;
import com.ralsadex.bmorder.model.bean.OrderStatusBean;
import com.ralsadex.bmorder.model.bean.origin.ListByGroupBean;
import com.ralsadex.bmorder.ui.adapter.OrderTabAdapter;
import com.ralsadex.bmorder.viewmodel.OrderListViewModel;
import com.ralsadex.bmorder.viewmodel.OrderStateViewModel;
import com.ralsadex.libaarwrapper.R;
import com.ralsadex.libaccount.bean.TclAccessInfo;
import com.ralsadex.libaccount.bean.TclError;
import com.ralsadex.libaccount.callback.TclResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@SensorsDataFragmentTitle(title = "订单列表")
@SensorsPagerName("订单列表")
public class OrderTabFragment extends BaseFragment2<FragmentOrderTabBinding> implements OrderTabAdapter.OnConfirmGoodsListener, OrderTabAdapter.OnCheckLogisticsListener {

    /**
     * Argument key that getInstance writes the order state under and initBinding reads it back
     * from.
     */
    public static final String ORDER_STATE = "orderState";
    /**
     * Kept as a string because listByGroup takes string parameters, and parsed to an int when
     * checking whether a page came back short.
     */
    private static final String PAGE_SIZE = "10";
    private String orderState = "";
    /**
     * The 1-based page last requested. Load-more pre-increments it, a failed load-more decrements
     * it again, and refreshData resets it to 1.
     */
    private int nowPage = 1;
    /**
     * The adapter holds this same list instance, so observers change it in place and then notify
     * the adapter.
     */
    private final List<ListByGroupBean.DataListBean.OrderMainListBean> orderMainListBeans = new ArrayList<>();
    private OrderTabAdapter orderTabAdapter;
    OrderListViewModel orderListViewModel;
    String cancelOrderId;

    private OrderStateViewModel orderStateViewModel;
    private String checkLogisticsId;
    /**
     * Row index of the order last chosen for cancel or confirm-receipt, or -1 until one is chosen.
     * The success observers look up the order at this index.
     */
    private int deletePosition = -1;

    /**
     * Puts the state in the arguments so the value is kept when the fragment is recreated.
     */
    public static OrderTabFragment getInstance(String orderState) {
        OrderTabFragment orderTabFragment = new OrderTabFragment();

        Bundle bundle = new Bundle();
        bundle.putString(ORDER_STATE, orderState);

        orderTabFragment.setArguments(bundle);

        return orderTabFragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_tab;
    }

    @Override
    protected LoadSir getLoadSir() {
        return LoadSir.beginBuilder()
                .addCallback(new ErrorCallback())
                .addCallback(new OrderEmptyCallback())
                .addCallback(new HttpErrorCallback())
                .addCallback(new LoadingCallback())
                .build();
    }

    /**
     * Swaps in the order-specific empty page, and does nothing while mLoadService is null.
     */
    @Override
    protected void showEmpty() {
        if (mLoadService != null)
            mLoadService.showCallback(OrderEmptyCallback.class);
    }

    @Override
    protected void initBinding() {

        if (getArguments() != null) {
            // With no arguments, orderState stays the empty string.
            orderState = getArguments().getString(ORDER_STATE);
            CommonLogUtils.order_d("orderState: " + orderState);
        }
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
        orderTabAdapter = new OrderTabAdapter(orderMainListBeans);
        mBinding.recyclerView.setAdapter(orderTabAdapter);
        DividerItemDecoration divider = new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(requireContext(), R.drawable.rv_f4f4f4_divider_10dp)));
        mBinding.recyclerView.addItemDecoration(divider);

        orderTabAdapter.setOnConfirmGoodsListener(this);
        orderTabAdapter.setOnCheckLogisticsListener(this);

        // Only the cancel button is handled. Its id and position are saved before the dialog
        // opens, so the dialog's confirm branch and the later success observer know which order it
        // was.
        orderTabAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_cancel_order) {
                cancelOrderId = orderMainListBeans.get(position).getOrderId();
                deletePosition = position;
                CommonLogUtils.order_d("cancelOrderId: " + cancelOrderId);
                new CommonDialog.HorizontalButtonBuilder(getParentFragmentManager())
                        .setContent("您确定要取消订单吗？")
                        .setLeftText("再看看")
                        .setRightText("确定取消")
                        .setClickListener(new OnHorizontalButtonClickListener<CommonDialog>() {
                            @Override
                            public void onClickLeft(CommonDialog dialogFragment) {

                            }

                            @Override
                            public void onClickRight(CommonDialog dialogFragment) {
                                // Sends a fixed cancel reason. The outcome arrives through
                                // getOrderCancelData or getOrderCancelFailureData.
                                orderListViewModel.orderCancel(cancelOrderId, "不想要了");

                            }
                        }).build().show();

            }
        });

        mBinding.smartRefreshLayout.setOnRefreshListener(refreshLayout -> refreshData());
        // Pre-increments to request the next page. If that request fails, the failure observer
        // decrements nowPage so the next attempt asks for the same page.
        mBinding.smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            orderListViewModel.listByGroup(PAGE_SIZE, String.valueOf(++nowPage), orderState);

        });
    }

    @Override
    protected void initViewModel() {
        orderListViewModel = getFragmentViewModelProvider().get(OrderListViewModel.class);
        orderListViewModel.init(this);

        orderListViewModel.getListByGroupData().observe(this, orderListEntity -> {

            showSuccess();
            orderTabAdapter.setSystemNowTime(orderListEntity.getSystemNowTime());
            // A page with fewer rows than PAGE_SIZE marks the end of the data. For example, 7 rows
            // on page 1 gives 7 < 10, so load-more is turned off. A full page of 10 leaves
            // load-more on.
            if (orderListEntity.getListBeans().size() < Integer.parseInt(PAGE_SIZE)) {
                mBinding.smartRefreshLayout.setNoMoreData(true);
            }
            // On page 1 the old rows are cleared before the new ones are added. On page 2, 10 new
            // rows are appended after the first 10, giving 20.
            if (nowPage == 1) {
                orderMainListBeans.clear();
                mBinding.smartRefreshLayout.finishRefresh();
            } else {
                mBinding.smartRefreshLayout.finishLoadMore();
            }
            orderMainListBeans.addAll(orderListEntity.getListBeans());
            // The list can only be empty here when page 1 came back with no rows.
            if (orderMainListBeans.size() == 0) {
                showEmpty();
            } else {
                orderTabAdapter.notifyDataSetChanged();
            }
        });
        orderListViewModel.getFailureData().observe(this, throwable -> {
            // A login-required message starts login. For other errors, rows already loaded stay
            // visible, and the error page appears only when nothing has loaded.
            if ("请登录后再试".equals(throwable.getMessage())) {
                goLogin();
            } else {
                if (orderMainListBeans.size() == 0) {
                    showError();
                } else {
                    showSuccess();
                }
            }
            if (nowPage == 1) {
                mBinding.smartRefreshLayout.finishRefresh();
            } else {
                // Rolls back the pre-increment from load-more, and finishLoadMore(false) reports
                // the failed load to the refresh layout.
                nowPage--;
                mBinding.smartRefreshLayout.finishLoadMore(false);
            }
        });

        orderListViewModel.getOrderCancelData().observe(this, s -> {
            // The list is not changed here. Only the uuid of the row at deletePosition is
            // broadcast for other observers to act on.
            notifyOrderState(orderMainListBeans.get(deletePosition).getUuid());
        });

        orderListViewModel.getOrderCancelFailureData().observe(this, throwable -> {
            if ("请登录后再试".equals(throwable.getMessage())) {
                goLogin();
            }
        });

        orderListViewModel.getOrderReceivedData().observe(this, orderReceivedBean -> {
            notifyOrderState(orderMainListBeans.get(deletePosition).getUuid());
        });

        orderListViewModel.getOrderReceivedFailureData().observe(this, throwable -> {
            if ("请登录后再试".equals(throwable.getMessage())) {
                goLogin();
            }
        });

        // Uses the app-scoped provider so observers outside this fragment get the order-state
        // notifications.
        orderStateViewModel = getAppViewModelProvider().get(OrderStateViewModel.class);

        // Fires after checkLogistics has asked for the express trace. It opens the logistics
        // detail page with the saved order id and the returned delivery uuid.
        orderListViewModel.getDeliveryUuidData().observe(this, deliveryUuid -> {
            /**
             * 路由到物流详情页面
             */
            TclRouter.getInstance()
                    .from(mBinding.getRoot())
                    .build("/logistics/detail")
                    .withString("orderId", checkLogisticsId)
                    .withString("deliveryUuid ", deliveryUuid)
                    .navigation();
        });
    }

    @Override
    public void loadData() {
        // Shows the loading page, then makes the same page-1 request as pull-to-refresh.
        showLoading();
        refreshData();
    }


    @Override
    public void confirmGoods(String orderUuid, int points, int position) {
        CommonLogUtils.order_d("orderUuid: " + orderUuid + " position: " + position);
        // Saved so the receive-success observer can find this row's uuid. The dialog's right
        // button sends orderReceived, whose result arrives through getOrderReceivedData.
        deletePosition = position;

        CommonDialogBean bean = new CommonDialogBean(requireContext());
        bean.setTitleText("您要确认收货吗？");
        bean.setContentText("收货后可获得积分：" + points);
        bean.setLeftText("取消");
        bean.setRightText("确认收货");

        CommonTitleDialog commonTitleDialog = CommonTitleDialog.newInstance(bean);
        commonTitleDialog.show(getParentFragmentManager(), "orderReceive");
        commonTitleDialog.setOnRightClickListener(() -> {
            orderListViewModel.orderReceived(orderUuid);
        });

    }

    /**
     * Resets paging and turns load-more back on after a short page may have turned it off. The
     * null checks let it run before the view model or binding exist.
     */
    private void refreshData() {
        nowPage = 1;
        if (orderListViewModel != null)
            orderListViewModel.listByGroup(PAGE_SIZE, String.valueOf(1), orderState);
        if (mBinding != null) {
            mBinding.smartRefreshLayout.setNoMoreData(false);
            mBinding.smartRefreshLayout.setEnableAutoLoadMore(true);
        }
    }

    private void goLogin() {
        // On a successful login the list reloads through loadData. Cancelling login or a login
        // error leaves the screen as it is.
        AccountHelper.getInstance().from(new WrapperPage(mBinding.getRoot())).login(new TclResult.LoginSuperCallback() {
            @Override
            public void onSucceed(TclAccessInfo tclAccessInfo) {
                loadData();
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(TclError tclError) {

            }
        });
    }


    /**
     * 通知订单状态发生变化
     */
    private void notifyOrderState(String uuid) {
        // Only the uuid is set on the bean before it is passed to the shared view model.
        OrderStatusBean orderStatusBean = new OrderStatusBean();
        orderStatusBean.setUuid(uuid);
        orderStateViewModel.notifyOrderState(orderStatusBean);
    }

    @Override
    public void checkLogistics(String orderId) {
        // Stored because the delivery uuid observer needs the order id when the trace result comes
        // back.
        this.checkLogisticsId = orderId;
        orderListViewModel.getAllExpressTrace(orderId);


    }


}
