/*
 * Shows the detail of one after-sale refund request, with its order lines, refund routes and the
 * actions to reapply, cancel or contact customer service. ARouter injects orderId, afterSaleNo and
 * orderIndex, and loadData passes the first two to SalesViewModel. Results come back through
 * LiveData: the detail observer fills the header and refund-way rows, and the order-list observer
 * fills the list and stores its first entry. That first entry drives the reapply and cancel
 * actions. A successful cancel finishes the screen and publishes orderIndex through the app-scoped
 * ApplyCancelViewMode.
 */
package com.ralsadex.bmaftersales.ui.activity;

import android.Manifest;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.ntalker.xnchat.NTalkerChatManager;
import com.ralsadex.annotation.SensorsPagerName;
import com.ralsadex.bmaftersales.databinding.ActivityApplySalesDetailBinding;
import com.ralsadex.bmaftersales.model.bean.OrderSalesEntity;
import com.ralsadex.bmaftersales.model.bean.origin.AfterSaleListBean;
import com.ralsadex.bmaftersales.ui.adapter.OrderSalesAdapter;
import com.ralsadex.bmaftersales.viewmodel.SalesViewModel;
import com.ralsadex.bmcomm.base.BaseActivity2;
import com.ralsadex.bmcomm.bean.TitleBean;
import com.ralsadex.bmcomm.router.TclRouter;
import com.ralsadex.bmcomm.ui.listener.OnDoubleClickListener;
import com.ralsadex.bmcomm.ui.toast.ToastPlus;
import com.ralsadex.bmcomm.utils.CommonLogUtils;
import com.ralsadex.bmcomm.utils.FormatUtils;
import com.ralsadex.bmcomm.utils.ValidUtils;
import com.ralsadex.bmcomm.viewmodel.ApplyCancelViewMode;
import com.ralsadex.bmdialog.comm.CommonDialog;
import com.ralsadex.bmdialog.comm.OnHorizontalButtonClickListener;
import com.ralsadex.libaarwrapper.R;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

@SensorsPagerName("退款详情")
public class ApplySalesDetailActivity extends BaseActivity2<ActivityApplySalesDetailBinding> implements EasyPermissions.PermissionCallbacks {
    private SalesViewModel salesViewModel;
    /**
     * Latest detail delivered by the ViewModel, or null until the first emission; initView, the
     * reapply check and the cancel dialog read it.
     */
    private AfterSaleListBean.DataListBean afterSalesDetailBean;
    /**
     * Backing list shared with orderSalesAdapter, so it is filled in place and the adapter is then
     * notified.
     */
    private final List<OrderSalesEntity> orderSalesBeanList = new ArrayList<>();
    private OrderSalesAdapter orderSalesAdapter;
    /**
     * First entry of the order list, null until that list arrives; the reapply and cancel handlers
     * use its uuids and quantities.
     */
    private OrderSalesEntity orderSalesBean;
    /**
     * Both storage permissions must be held before the customer-service chat is opened.
     */
    private final String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};


    /**
     * Sent together with afterSaleNo to request the after-sale detail.
     */
    @Autowired
    String orderId;

    /**
     * In-app callers pass it under "afterSaleNo " (with a trailing space); a link's afterSaleNo
     * parameter arrives as the plain "afterSaleNo" extra, which initBinding falls back to when this
     * one is empty.
     */
    @Autowired(name = "afterSaleNo ")
    String afterSaleNo;

    /**
     * Stays 0 when the caller passes no value; it is sent back to the app-scoped ViewModel after a
     * successful cancel.
     */
    @Autowired
    int orderIndex;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_sales_detail;
    }

    @Override
    protected void initBinding() {
        if (getIntent() != null && TextUtils.isEmpty(afterSaleNo)) {
            afterSaleNo = getIntent().getStringExtra("afterSaleNo");
            CommonLogUtils.order_d("getIntent");
        }
        binding.rvRefundList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        orderSalesAdapter = new OrderSalesAdapter(orderSalesBeanList);
        binding.rvRefundList.setAdapter(orderSalesAdapter);
        // This code makes tvApplyAgain visible only in the order-list observer, after
        // orderSalesBean has been assigned. The button opens the choose screen with the order and
        // detail uuids and the bought quantity as backNum.
        binding.tvApplyAgain.setOnClickListener(new OnDoubleClickListener() {
            @Override
            public void onDoubleClick(View v) {
                TclRouter.getInstance().from(v).build("/afterSale/choose")
                        .withString("orderUuid", orderSalesBean.getOrderMainUuid())
                        .withString("detailUuid", orderSalesBean.getUuid())
                        .withInt("backNum", orderSalesBean.getBuyNum())
                        .navigation();
            }
        });
        binding.tvApplyCancel.setOnClickListener(new OnDoubleClickListener() {
            @Override
            public void onDoubleClick(View v) {
                // Tapping cancel before the order list has arrived does nothing.
                if (orderSalesBean == null) {
                    return;
                }
                showCancelDialog(afterSalesDetailBean.getUuid(), orderSalesBean.getUuid(), afterSalesDetailBean.getCancelReason(), afterSalesDetailBean.getReason());
            }
        });
        binding.includeRefundDetailInfo.tvCustomerService.setOnClickListener(new OnDoubleClickListener() {
            @Override
            public void onDoubleClick(View v) {
                // When the permissions are missing, the request uses code 100, and
                // onPermissionsGranted starts the chat once both permissions are granted.
                if (EasyPermissions.hasPermissions(ApplySalesDetailActivity.this, permissions)) {
                    NTalkerChatManager.getInstance().startChat(ApplySalesDetailActivity.this);
                } else {
                    EasyPermissions.requestPermissions(ApplySalesDetailActivity.this, "请求权限", 100, permissions);
                }

            }
        });
    }

    @Override
    protected void initViewModel() {
        salesViewModel = getActivityViewModelProvider().get(SalesViewModel.class);
        salesViewModel.init(this);
        //获取售后详情
        salesViewModel.getAfterSalesDetailData().observe(this, dataListBean -> {
            afterSalesDetailBean = dataListBean;
            initView();
        });
        //获取售后详情下的订单详情
        salesViewModel.getOrderSalesListDetailData().observe(this, orderSalesBeans -> {
            showSuccess();
            if (ValidUtils.isValidData(orderSalesBeans)) {
                orderSalesBeanList.addAll(orderSalesBeans);
                orderSalesAdapter.notifyDataSetChanged();
                orderSalesBean = orderSalesBeans.get(0);
                binding.includeRefundDetailInfo.tvNumRight.setText(String.valueOf(orderSalesBean.getAfterServiceNum()));
                binding.includeRefundDetailInfo.tvOrderMoneyRight.setText(FormatUtils.moneyTwoDecimal(orderSalesBean.getTotalFree()));
                // Reapply shows only while some bought units are not yet under after-sale and the
                // request is in neither state "1" nor "5". Example: buyNum 3, afterSaleSum 1 and
                // state "3" show it, while state "1" hides it and initView shows cancel instead.
                // This reads afterSalesDetailBean, so it depends on the detail having been
                // delivered first.
                if (orderSalesBean.getBuyNum() > orderSalesBean.getAfterSaleSum()
                        && (!"1".equals(afterSalesDetailBean.getState()) && !"5".equals(afterSalesDetailBean.getState()))) {
                    binding.tvApplyAgain.setVisibility(View.VISIBLE);
                }
            }
        });
        // Any request failure replaces the loading state with the error state.
        salesViewModel.getFailureData().observe(this, throwable -> showError());
        salesViewModel.getAfterSaleCancelData().observe(this, o -> {
            ToastPlus.showShort("取消申请成功");
            finish();
            // The ViewModel is app-scoped, so observers outside this activity still receive
            // orderIndex after finish.
            getAppViewModelProvider().get(ApplyCancelViewMode.class).notifyLiveData(orderIndex);
        });
        salesViewModel.getAfterSaleCancelFailureData().observe(this, e -> {
            // Only the error message "KY06013" opens the out-of-service-period dialog; any other
            // cancel failure shows nothing.
            if ("KY06013".equals(e.getMessage())) {
                CommonDialog commonDialog = new CommonDialog.SingleButtonBuilder(getSupportFragmentManager())
                        .setContent("很抱歉，订单已超过售后有效期，无法申请")
                        .build();
                commonDialog.show();
            }
        });
    }

    @Override
    protected void loadData() {
        // The loading state set here is cleared by showSuccess in the order-list observer or by
        // showError in the failure observer. The request relies on salesViewModel having been
        // assigned in initViewModel.
        showLoading();
        CommonLogUtils.order_d("orderId: " + orderId + " afterSaleNo: " + afterSaleNo + " orderIndex: " + orderIndex);
        salesViewModel.afterSaleDetailData(orderId, afterSaleNo);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        // White title and back icon on a red background image; the left button finishes the
        // activity.
        TitleBean titleBean = TitleBean.Build.newBuild()
                .setMainTitle("退款详情").setTitleColor(ContextCompat.getColor(this, R.color.color_white))
                .setLeftDrawableId(R.drawable.comm_title_icon_back_white)
                .setBgDrawableId(R.mipmap.bg_red_top_title).setViewLineVisibility(View.GONE)
                .setLeftListener(view -> finish()).build();
        toolbarViewModel.getTitleLiveData().setValue(titleBean);
    }

    private void initView() {
        // Nothing is drawn until the detail has arrived.
        if (afterSalesDetailBean != null) {
            binding.tvApplyStatus.setText(afterSalesDetailBean.getStatusName());
            binding.tvRefundMoneyNum.setText(FormatUtils.moneyTwoDecimal(afterSalesDetailBean.getMoney()));
            // Refund routes are drawn only when the detail carries its main order, whose return
            // pay type chooses the layout.
            if(afterSalesDetailBean.getOrderMain() != null) {
                initRefundWay(binding.llRefundWay, afterSalesDetailBean.getOrderMain().getReturnMoneyPayType(), afterSalesDetailBean);
            }
            // An empty reason is shown as "无".
            binding.includeRefundDetailInfo.tvRefundReasonRight.setText(TextUtils.isEmpty(afterSalesDetailBean.getReason()) ? "无" : afterSalesDetailBean.getReason());
            binding.includeRefundDetailInfo.tvApplyTimeRight.setText(afterSalesDetailBean.getOpeTime());
            binding.includeRefundDetailInfo.tvAfterSalesNoRight.setText(afterSalesDetailBean.getAfterServiceNo());
            binding.includeRefundDetailInfo.tvOrderNoRight.setText(afterSalesDetailBean.getOrderId());
            // States "1" and "5" are the cases in which the reapply check above keeps its button
            // hidden.
            if ("1".equals(afterSalesDetailBean.getState()) || "5".equals(afterSalesDetailBean.getState())) {
                binding.tvApplyCancel.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Logs the four values and asks for confirmation. The left button has no action of its own,
     * and the right button sends the cancel request. The outcome arrives through the cancel
     * success and failure LiveData observed in initViewModel.
     */
    private void showCancelDialog(String serviceUuid, String orderDetailId, String cancelReason, String reason) {
        CommonLogUtils.order_d("serviceUuid: " + serviceUuid + " orderDetailId: " + orderDetailId + " cancelContent: " + cancelReason + " reason: " + reason);
        new CommonDialog.HorizontalButtonBuilder(this.getSupportFragmentManager())
                .setContent("您确定要取消申请吗？")
                .setLeftText("再看看")
                .setRightText("确定取消")
                .setClickListener(new OnHorizontalButtonClickListener<CommonDialog>() {
                    @Override
                    public void onClickLeft(CommonDialog commonDialog) {

                    }

                    @Override
                    public void onClickRight(CommonDialog commonDialog) {
                        salesViewModel.afterSaleCancelData(serviceUuid, orderDetailId, cancelReason, reason);
                    }
                })
                .build().show();
    }

    /**
     * Adds one row per refund route to llRefundWay. A ";" in the pay type marks a split payment.
     * If the first and last payment patterns match, one row shows the whole amount. If they
     * differ, the first and last amounts appear in two rows separated by a thin divider. Without
     * ";", one row shows the whole amount formatted to two decimals. In the split branches, the
     * amounts are shown as the bean returns them.
     */
    private void initRefundWay(LinearLayout llRefundWay, String refundWay, AfterSaleListBean.DataListBean listBean) {
        CommonLogUtils.order_d("returnMoneyPayType: " + refundWay);
        if (!TextUtils.isEmpty(refundWay)) {
            if(refundWay.contains(";")){
                String firstPaymentPattern = listBean.getFirstPaymentPattern();
                String lastPaymentPattern = listBean.getLastPaymentPattern();
                //如果首期付款和尾款的付款方式相同
                if(firstPaymentPattern.equals(lastPaymentPattern)){
                    RelativeLayout relativeLayout = getPayWaysLayout(getPayWays(firstPaymentPattern), listBean.getMoney());
                    relativeLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
                    llRefundWay.addView(relativeLayout);
                }else{
                    //添加首期
                    RelativeLayout relativeLayout = getPayWaysLayout(getPayWays(firstPaymentPattern), listBean.getFirstMoney());
                    relativeLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
                    llRefundWay.addView(relativeLayout);
                    //添加分割线
                    View view = new View(this);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(0.33f));
                    view.setLayoutParams(layoutParams);
                    view.setBackgroundColor(ColorUtils.getColor(R.color.color_E6E6E6));
                    // The margin is set on the same params object already attached to the view, so
                    // it still takes effect.
                    layoutParams.setMargins(0, SizeUtils.dp2px(16),0,0);
                    llRefundWay.addView(view);
                    //添加尾款
                    RelativeLayout lastRelativeLayout = getPayWaysLayout(getPayWays(lastPaymentPattern), listBean.getLastMoney());
                    LinearLayout.LayoutParams lastParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                    // The 16dp top margin matches the divider's, spacing the last-payment row
                    // below it.
                    lastParams.setMargins(0, SizeUtils.dp2px(16),0,0);
                    lastRelativeLayout.setLayoutParams(lastParams);
                    llRefundWay.addView(lastRelativeLayout);
                }
            }else{
                RelativeLayout relativeLayout = getPayWaysLayout(getPayWays(refundWay), FormatUtils.moneyTwoDecimal(listBean.getMoney()));
                relativeLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
                llRefundWay.addView(relativeLayout);
            }
        }
    }

    /**
     * 根据付款方式，获取退款途径的名称
     * @param refundWay 退款方式参数
     * @return 退款方式名称
     */
    private String getPayWays(String refundWay){
        // Checks run in the order alipay, wx, tcl, and the first substring found wins. Example:
        // "alipay_app" gives "退回支付宝". A pattern that matches none of them is shown unchanged.
        if(refundWay.contains("alipay")){
            return "退回支付宝";
        }else if(refundWay.contains("wx")){
            return "退回微信";
        }else if(refundWay.contains("tcl")){
            return "退回TCL分期";
        }else {
            return refundWay;
        }
    }

    /**
     * 获取退款金额的布局体
     */
    private RelativeLayout getPayWaysLayout(String payWaysName, String moneyValue) {
        // The route name stays at the start and the amount is pinned to the parent's end, so the
        // two share one line. Both texts are 16sp.
        RelativeLayout relativeLayout = new RelativeLayout(this);
        TextView payWays = new TextView(this);
        payWays.setText(payWaysName);
        payWays.setTextColor(ColorUtils.getColor(R.color.color_comm_text));
        payWays.setTextSize(16);
        relativeLayout.addView(payWays);
        TextView payWaysValue = new TextView(this);
        payWaysValue.setText(moneyValue);
        payWaysValue.setTextColor(ColorUtils.getColor(R.color.color_comm_text));
        payWaysValue.setTextSize(16);
        RelativeLayout.LayoutParams tvMoneyNum = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tvMoneyNum.addRule(RelativeLayout.ALIGN_PARENT_END);
        payWaysValue.setLayoutParams(tvMoneyNum);
        relativeLayout.addView(payWaysValue);
        return relativeLayout;
    }


    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // The grant callback can fire when only some permissions were granted, so both are checked
        // again before the chat opens.
        if (EasyPermissions.hasPermissions(this, permissions)) {
            NTalkerChatManager.getInstance().startChat(this);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the system result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

}
