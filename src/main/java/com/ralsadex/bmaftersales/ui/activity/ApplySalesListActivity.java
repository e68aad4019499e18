/*
 * Shows the user's paged list of after-sales and refund applications and routes each row to its
 * detail, resubmit or cancel flow. Pages of 10 are requested through SalesViewModel, and the
 * LiveData observers merge each result into one list that the adapter shares. The nowPage field
 * ties the request side to the observers: page 1 replaces the list, later pages append, and a
 * failed later page rolls the counter back. Cancel results, a shared cancel-index LiveData and the
 * page-state LiveData all lead back to refreshData, which reloads from page 1.
 */
package com.ralsadex.bmaftersales.ui.activity;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.kingja.loadsir.core.LoadSir;
import com.ralsadex.annotation.SensorsPagerName;
import com.ralsadex.bmaftersales.databinding.ActivityApplySalesListBinding;
import com.ralsadex.bmaftersales.model.bean.ApplySalesListEntity;
import com.ralsadex.bmaftersales.ui.adapter.ApplySalesListAdapter;
import com.ralsadex.bmaftersales.viewmodel.SalesViewModel;
import com.ralsadex.bmbase.loadsir.ErrorCallback;
import com.ralsadex.bmbase.loadsir.HttpErrorCallback;
import com.ralsadex.bmbase.loadsir.LoadingCallback;
import com.ralsadex.bmcomm.base.BaseActivity2;
import com.ralsadex.bmcomm.bean.TitleBean;
import com.ralsadex.bmcomm.router.TclRouter;
import com.ralsadex.bmcomm.ui.toast.ToastPlus;
import com.ralsadex.bmcomm.ui.view.OrderEmptyCallback;
import com.ralsadex.bmcomm.utils.AccountHelper;
import com.ralsadex.bmcomm.utils.CommonLogUtils;
import com.ralsadex.bmcomm.utils.DoubleClickUtil;
import com.ralsadex.bmcomm.utils.WrapperPage;
import com.ralsadex.bmcomm.viewmodel.ApplyCancelViewMode;
import com.ralsadex.bmcomm.viewmodel.PageStateConst;
import com.ralsadex.bmdialog.comm.CommonDialog;
import com.ralsadex.bmdialog.comm.OnHorizontalButtonClickListener;
import com.ralsadex.libaarwrapper.R;
import com.ralsadex.libaccount.bean.TclAccessInfo;
import com.ralsadex.libaccount.bean.TclError;
import com.ralsadex.libaccount.callback.TclResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 售后/退款列表
 */
@SensorsPagerName("售后列表")
public class ApplySalesListActivity extends BaseActivity2<ActivityApplySalesListBinding> {

    private SalesViewModel salesViewModel;
    /**
     * The adapter is built on this same list instance, so rows change only by mutating it here and
     * then calling notifyDataSetChanged.
     */
    private final List<ApplySalesListEntity> applySalesListBeanList = new ArrayList<>();
    private ApplySalesListAdapter adapter;
    /**
     * 1-based index of the last page requested; load-more raises it before the request and the
     * failure observer lowers it again.
     */
    private int nowPage = 1;
    /**
     * Obtained from the app-level provider rather than the activity one, and reset in onDestroy.
     */
    private ApplyCancelViewMode applyCancelViewMode;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_sales_list;
    }

    /**
     * Every callback that showEmpty, showError and showLoading switch to must be registered here;
     * OrderEmptyCallback is the one showEmpty uses.
     */
    @Override
    protected LoadSir getLoadSir() {
        return LoadSir.beginBuilder()
                .addCallback(new ErrorCallback())
                .addCallback(new OrderEmptyCallback())//订单无数据页
                .addCallback(new HttpErrorCallback())
                .addCallback(new LoadingCallback())
                .build();
    }

    @Override
    protected void initBinding() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new ApplySalesListAdapter(applySalesListBeanList);
        binding.recyclerView.setAdapter(adapter);
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(this, R.drawable.rv_f4f4f4_divider_10dp)));
        binding.recyclerView.addItemDecoration(decoration);

        // Row taps are ignored while DoubleClickUtil reports a double click, so a quick second tap
        // does not open the detail page twice.
        adapter.setOnItemClickListener((adapter, view, i) -> {
            if (!DoubleClickUtil.isDoubleClick()) {
                ApplySalesListEntity afterSalesOrderEntity = applySalesListBeanList.get(i);
                TclRouter.getInstance().from(view)
                        .build("/afterSale/detail")
                        .withString("orderId", afterSalesOrderEntity.getOrderId())
                        .withString("afterSaleNo ", afterSalesOrderEntity.getAfterServiceNo())
                        .withInt("orderIndex", i)
                        .navigation();
            }
        });

        // Child clicks have no double-click guard; the clicked view's id picks between the
        // right-hand button and the cancel button.
        adapter.setOnItemChildClickListener((adapter, view, i) -> {
            ApplySalesListEntity afterSalesOrderEntity = applySalesListBeanList.get(i);
            int id = view.getId();
            if (id == R.id.tv_right) {
                // The action is chosen by the button's display text: only "重新提交" reopens type
                // selection with the order, detail and backNum values, and any other text opens
                // the detail page.
                if ("重新提交".equals(afterSalesOrderEntity.getRightText())) {
                    //重新申请
                    TclRouter.getInstance().from(view)
                            .build("/afterSale/choose")
                            .withString("orderUuid", afterSalesOrderEntity.getOrderUuid())
                            .withString("detailUuid", afterSalesOrderEntity.getOrderDetailId())
                            .withInt("backNum", afterSalesOrderEntity.getBackNum())
                            .navigation();
                } else {
                    //查看详情
                    TclRouter.getInstance().from(view)
                            .build("/afterSale/detail")
                            .withString("orderId", afterSalesOrderEntity.getOrderId())
                            .withString("afterSaleNo ", afterSalesOrderEntity.getAfterServiceNo())
                            .withInt("orderIndex", i)
                            .navigation();
                }
            } else if (id == R.id.tv_apply_cancel) {
                //取消申请
                showCancelDialog(afterSalesOrderEntity.getServiceUuid(),
                        afterSalesOrderEntity.getOrderDetailId(),
                        afterSalesOrderEntity.getCancelContent(),
                        afterSalesOrderEntity.getReason());
            }
        });


        binding.smartRefreshLayout.setOnRefreshListener(refreshLayout -> refreshData());
        // Load-more raises nowPage before the request; if the request fails, the failure observer
        // lowers it so the same page is asked for again.
        binding.smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            nowPage++;
            salesViewModel.afterSaleListData("10", String.valueOf(nowPage));
        });
    }

    @Override
    protected void initViewModel() {
        salesViewModel = getActivityViewModelProvider().get(SalesViewModel.class);
        salesViewModel.init(this);
        // Handles every successful page, whether it came from refresh or load-more; nowPage tells
        // which.
        salesViewModel.getApplySalesListData().observe(this, applySalesListEntities -> {
            //数据请求成功
            showSuccess();
            // A page shorter than the requested size of 10 ends paging; for example page 2
            // returning 4 rows gives 14 rows in total and turns load-more off.
            if (applySalesListEntities.size() < Integer.parseInt("10")) {
                binding.smartRefreshLayout.setNoMoreData(true);
            }
            // Page 1 replaces the list because it comes from refreshData; it must be cleared
            // before addAll or old rows would stay.
            if (nowPage == 1) {
                applySalesListBeanList.clear();
                binding.smartRefreshLayout.finishRefresh();
            } else {
                binding.smartRefreshLayout.finishLoadMore();
            }
            applySalesListBeanList.addAll(applySalesListEntities);
            // The size is checked after merging, so the empty page shows only when page 1 comes
            // back with nothing.
            if (applySalesListBeanList.size() == 0) {
                showEmpty();
            } else {
                adapter.notifyDataSetChanged();
            }

        });

        // Either opens login or shows the error page, and in both cases closes the running refresh
        // or load-more.
        salesViewModel.getFailureData().observe(this, requestError -> {
            // A message of "KY17001" sends the user to login; after a successful login, loadData
            // reloads from page 1.
            if ("KY17001".equals(requestError.getMessage())) {
                //token 过期
                goLogin();
            } else {
                // Rows that are already shown stay visible on failure; the error page replaces the
                // list only when there is nothing to show.
                if (applySalesListBeanList.size() == 0) {
                    //如果没有数据，显示错误页
                    showError();
                }
            }
            //关闭下拉刷新和上滑加载
            if (nowPage == 1) {
                binding.smartRefreshLayout.finishRefresh();
            } else {
                binding.smartRefreshLayout.finishLoadMore(false);
                // Rolling the counter back means the next load-more asks for the page that failed
                // rather than skipping it.
                nowPage--;
            }


        });

        //取消申请
        salesViewModel.getAfterSaleCancelData().observe(this, s -> {
            // After a cancel, the list reloads from page 1 so the cancelled row shows its new
            // state.
            ToastPlus.showShort("取消申请成功");
            refreshData();
        });

        //取消申请失败
        salesViewModel.getAfterSaleCancelFailureData().observe(this, requestError -> {
            //服务端返回的错误码
            if ("KY06013".equals(requestError.getMessage())) {
                // Only the "KY06013" failure gets a dialog; any other cancel failure leaves the
                // screen as it is.
                new CommonDialog.SingleButtonBuilder(getSupportFragmentManager())
                        .setContent("很抱歉，订单已超过售后有效期，无法申请")
                        .build()
                        .show();
            }

        });

        //退货申请列表订单详情
        applyCancelViewMode = getAppViewModelProvider().get(ApplyCancelViewMode.class);
        // Any value other than -1 triggers a reload; -1 is what onDestroy pushes, so it is
        // skipped.
        applyCancelViewMode.getLiveData().observe(this, integer -> {
            if (integer != -1) {
                CommonLogUtils.order_d("index: " + integer);
                refreshData();
            }
        });

        // Reloads when another screen reports PageStateConst.APPLY_SALES_SUCCESS through the
        // shared page-state LiveData.
        pageStateViewModel.getPageStateLiveData().observe(this, integer -> {
            if (integer == PageStateConst.APPLY_SALES_SUCCESS) {
                //刷新订单列表
                refreshData();
            }
        });

    }

    /**
     * Shows the loading state first; the success or failure observer later replaces it.
     */
    @Override
    protected void loadData() {
        this.showLoading();
        refreshData();
    }


    /**
     * Shows the order-specific empty page; nothing happens if no load service exists.
     */
    @Override
    protected void showEmpty() {
        if (mLoadService != null) {
            mLoadService.showCallback(OrderEmptyCallback.class);
        }
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        TitleBean titleBean = TitleBean.Build.newBuild()
                .setMainTitle("退款/售后")
                .setLeftDrawableId(R.drawable.comm_title_icon_back_black)
                .setBgColor(ContextCompat.getColor(this, R.color.color_white))
                .setViewLineVisibility(View.GONE)
                .setLeftListener(v -> finish())
                .build();
        toolbarViewModel.getTitleLiveData().setValue(titleBean);
    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        // Resets the page counter before the request so the success observer treats the result as
        // page 1 and clears the list.
        nowPage = 1;
        salesViewModel.afterSaleListData("10", String.valueOf(nowPage));
        // The no-more-data flag set by an earlier short page is cleared so load-more works again
        // after a refresh.
        binding.smartRefreshLayout.setNoMoreData(false);
        binding.smartRefreshLayout.setEnableAutoLoadMore(true);
    }

    /**
     * Asks for confirmation before cancelling; the left button only closes the dialog, and the
     * right one sends the cancel request with the row's four values.
     */
    private void showCancelDialog(String serviceUuid, String orderDetailId, String cancelContent, String reason) {
        CommonLogUtils.order_d("serviceUuid: " + serviceUuid + " orderDetailId: " + orderDetailId + " cancelContent: " + cancelContent + " reason: " + reason);
        new CommonDialog.HorizontalButtonBuilder(getSupportFragmentManager())
                .setContent("您确定要取消申请吗？")
                .setLeftText("再看看")
                .setRightText("确定取消")
                .setClickListener(new OnHorizontalButtonClickListener<CommonDialog>() {
                    @Override
                    public void onClickLeft(CommonDialog dialog) {

                    }

                    @Override
                    public void onClickRight(CommonDialog dialog) {
                        // The outcome reaches the cancel success or cancel failure observer in
                        // initViewModel, not this dialog.
                        salesViewModel.afterSaleCancelData(serviceUuid, orderDetailId, cancelContent, reason);
                    }
                })
                .build()
                .show();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pushes -1 into the app-level LiveData, which the index observer ignores, so a later
        // observer does not start from this screen's last index.
        applyCancelViewMode.notifyLiveData(-1);
    }

    private void goLogin() {
        AccountHelper.getInstance()
                .from(new WrapperPage(binding.getRoot()))
                .login(new TclResult.LoginSuperCallback() {
                    @Override
                    public void onSucceed(TclAccessInfo accessInfo) {
                        // loadData, rather than refreshData, is called so the loading state shows
                        // again while page 1 is requested.
                        loadData();
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onError(TclError statusInfo) {

                    }
                });
    }
}
