/*
 * Shows one order's detail page: loadData sends uuid to OrderListViewModel.orderDetail, and the
 * observed result fills the data-binding entities, the logistics block, the product list and the
 * bottom action row. Bottom and info buttons start paying, confirming receipt, cancelling, viewing
 * logistics, fetching the invoice PDF, or opening customer chat once storage permissions are held.
 * Cancel and receive results are pushed to the app-scoped OrderStateViewModel before the page
 * closes, and login failures go through goLogin, which either reloads or finishes. The observers
 * store mBean, invoiceBean, deliveryOrderCount, deliveryUuid and orderListBean, and the click
 * handlers later read them, so most buttons depend on a detail result having arrived first.
 * After-sale taps take two steps: a refund-data request, then a route chosen from the same tapped
 * item.
 */
package com.ralsadex.bmorder.ui.activity;

import android.Manifest;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ntalker.xnchat.NTalkerChatManager;
import com.ralsadex.annotation.SensorsPagerName;
import com.ralsadex.bmbase.frame.LoadCallback;
import com.ralsadex.bmbase.frame.RealInvoiceData;
import com.ralsadex.bmcomm.base.BaseActivity2;
import com.ralsadex.bmcomm.bean.CommonDialogBean;
import com.ralsadex.bmcomm.bean.TitleBean;
import com.ralsadex.bmcomm.webview.WebViewLoadFileActivity;
import com.ralsadex.bmcomm.router.TclRouter;
import com.ralsadex.bmcomm.ui.dialog.CommonTitleDialog;
import com.ralsadex.bmcomm.ui.listener.OnDoubleClickListener;
import com.ralsadex.bmcomm.ui.toast.ToastPlus;
import com.ralsadex.bmcomm.utils.AccountHelper;
import com.ralsadex.bmcomm.utils.CommonLogUtils;
import com.ralsadex.bmcomm.utils.ValidUtils;
import com.ralsadex.bmcomm.utils.WrapperPage;
import com.ralsadex.bmcomm.viewmodel.ApplyCancelViewMode;
import com.ralsadex.bmcomm.viewmodel.PageStateConst;
import com.ralsadex.bmdialog.comm.CommonDialog;
import com.ralsadex.bmdialog.comm.OnHorizontalButtonClickListener;
import com.ralsadex.bmorder.databinding.ActivityOrderDetailBinding;
import com.ralsadex.bmorder.model.bean.DetailListEntity;
import com.ralsadex.bmorder.model.bean.OrderStatusBean;
import com.ralsadex.bmorder.model.bean.orderdetail.OrderDetailAddressEntity;
import com.ralsadex.bmorder.model.bean.orderdetail.OrderDetailBottomEntity;
import com.ralsadex.bmorder.model.bean.orderdetail.OrderDetailInfoEntity;
import com.ralsadex.bmorder.model.bean.orderdetail.OrderDetailLogisticsEntity;
import com.ralsadex.bmorder.model.bean.orderdetail.OrderDetailPreSalePriceEntity;
import com.ralsadex.bmorder.model.bean.orderdetail.OrderDetailPriceEntity;
import com.ralsadex.bmorder.model.bean.orderdetail.OrderDetailStatusEntity;
import com.ralsadex.bmorder.model.bean.origin.OrderDetailBean;
import com.ralsadex.bmorder.ui.adapter.OrderProductAdapter;
import com.ralsadex.bmorder.ui.dialog.InvoiceInfoDialog;
import com.ralsadex.bmorder.utils.Base64Utils;
import com.ralsadex.bmorder.viewmodel.AfterSalesViewModel;
import com.ralsadex.bmorder.viewmodel.OrderListViewModel;
import com.ralsadex.bmorder.viewmodel.OrderStateViewModel;
import com.ralsadex.libaarwrapper.R;
import com.ralsadex.libaccount.bean.TclAccessInfo;
import com.ralsadex.libaccount.bean.TclError;
import com.ralsadex.libaccount.callback.TclResult;

import java.io.File;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 *
 * <p>
 *     订单详情
 * </p>
 */
@SensorsPagerName("订单详情")
public class OrderDetailActivity extends BaseActivity2<ActivityOrderDetailBinding> implements EasyPermissions.PermissionCallbacks {

    //售后按钮文案
    public static final String APPLY_REFUND_MONEY = "申请退款";
    /**
     * These labels are matched exactly against DetailListEntity.getAfterSaleText() in both
     * after-sale switches below, so any other text falls through to the empty or default branch.
     */
    public static final String APPLY_REFUND_GOODS = "申请退货";
    public static final String APPLY_SALES = "申请售后";

    /**
     * Set from the "uuid" Intent extra and used both to load the detail and to tag the order state
     * broadcast after cancel or receive.
     */
    public String uuid;

    OrderListViewModel orderListViewModel;
    private OrderStateViewModel orderStateViewModel;
    private AfterSalesViewModel afterSalesViewModel;
    /**
     * Main order record from the latest detail result; null until the first result, yet the pay,
     * receive, cancel and logistics handlers call methods on it.
     */
    private OrderDetailBean.MBean mBean;
    /**
     * Becomes 1 only when the order has exactly one delivery order; at 0, checkLogistics opens the
     * logistics list instead of a single trace.
     */
    private int deliveryOrderCount = 0;
    private String deliveryUuid = "";
    /**
     * Product line tapped most recently; the refund-data observer reads its after-sale text to
     * pick a route, so it must still hold the tapped item when that result arrives.
     */
    private DetailListEntity orderListBean;
    /**
     * Invoice data from the latest detail result, passed to InvoiceInfoDialog and to
     * OrderDetailInfoEntity.
     */
    OrderDetailBean.ArdernaryInvoiceBean invoiceBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initBinding() {
        binding.cyOrder.setLayoutManager(new LinearLayoutManager(this));
        // Opens the pay route with the order id and the order uuid taken from mBean.
        binding.includeBottom.tvPayNow.setOnClickListener(new OnDoubleClickListener() {
            @Override
            public void onDoubleClick(View v) {
                TclRouter.getInstance().from(v).build("/order/pay")
                        .withString("payOrderId", mBean.getOrderId())
                        .withString("uuid", mBean.getUuid())
                        .navigation();
            }
        });

        //确认收货
        binding.includeBottom.tvReceiveOrder.setOnClickListener(new OnDoubleClickListener() {
            @Override
            public void onDoubleClick(View v) {
                CommonDialogBean commonDialogBean = new CommonDialogBean(OrderDetailActivity.this);
                commonDialogBean.setTitleText("您要确认收货吗？");
                // The content line shows the points from mBean.getPresented(); the right button
                // sends orderReceived, whose outcome reaches the getOrderReceivedData and failure
                // observers.
                commonDialogBean.setContentText("收货后可获得积分：" + mBean.getPresented());
                commonDialogBean.setLeftText("取消");
                commonDialogBean.setRightText("确认收货");
                CommonTitleDialog dialog = CommonTitleDialog.newInstance(commonDialogBean);
                dialog.show(getSupportFragmentManager(), "orderReceive");
                dialog.setOnRightClickListener(() -> orderListViewModel.orderReceived(mBean.getUuid()));
            }
        });

        //取消订单
        binding.includeBottom.tvOrderCancel.setOnClickListener(new OnDoubleClickListener() {
            @Override
            public void onDoubleClick(View v) {
                // The left button has an empty handler; the right one cancels with the fixed
                // reason "不想要了", and the outcome arrives in the getOrderCancelData observers.
                new CommonDialog.HorizontalButtonBuilder(getSupportFragmentManager())
                        .setContent("您确定要取消订单吗？")
                        .setLeftText("再看看")
                        .setRightText("确定取消")
                        .setClickListener(new OnHorizontalButtonClickListener<CommonDialog>() {
                            @Override
                            public void onClickLeft(CommonDialog dialog) {

                            }

                            @Override
                            public void onClickRight(CommonDialog dialog) {
                                orderListViewModel.orderCancel(mBean.getOrderId(),"不想要了");
                            }
                        })
                        .build().show();
            }
        });

        //查看物流
        binding.includeBottom.tvCheckLogistics.setOnClickListener(new OnDoubleClickListener() {
            @Override
            public void onDoubleClick(View v) {
                checkLogistics(v);
            }
        });

        //发票
        binding.includeInformationLayout.llInvoice.setOnClickListener(new OnDoubleClickListener() {
            @Override
            public void onDoubleClick(View v) {
                // The dialog's callback shows the submit dialog and asks for the issued invoice by
                // the invoice's main order uuid; both outcomes hide the submit dialog again.
                InvoiceInfoDialog.getInstance(invoiceBean,() -> {
                    showSubmitDialog();
                    orderListViewModel.getRealInvoice(invoiceBean.getOrderMainUuid(), new LoadCallback<RealInvoiceData>() {
                        @Override
                        public void onLoadSuccess(RealInvoiceData data) {
                            hiddenSubmitDialog();
                            // The Base64 payload is written as invoice.pdf under the app's files
                            // directory, and the viewer opens only if that file exists afterwards.
                            File outputFile = Base64Utils.base64StringToPdf(data.getData(),getFilesDir(),"invoice.pdf");
                            if (outputFile.exists()) {
                                WebViewLoadFileActivity.show(OrderDetailActivity.this, outputFile.getAbsolutePath(),"发票详情");
                            }
                        }

                        @Override
                        public void onLoadFailed(Throwable e) {
                            hiddenSubmitDialog();
                            // Any load failure is reported to the user as the invoice still being
                            // issued.
                            ToastPlus.showShort("发票正在开取中，请耐心等待");
                        }
                    });
                }).show(getSupportFragmentManager(), "invoiceInfoDialog");
            }
        });

        //客服
        binding.includeInformationLayout.tvCustomerService.setOnClickListener(new OnDoubleClickListener() {
            @Override
            public void onDoubleClick(View v) {
                //检查是否有获取权限
                if(EasyPermissions.hasPermissions(OrderDetailActivity.this,permissions)){
                    NTalkerChatManager.getInstance().startChat(OrderDetailActivity.this);
                }else{
                    EasyPermissions.requestPermissions(OrderDetailActivity.this, "请求权限",100, permissions);

                }
            }
        });

        // The logistics block reacts the same way as the check-logistics button.
        binding.includeLogistics.llLogistics.setOnClickListener(new OnDoubleClickListener() {
            @Override
            public void onDoubleClick(View v) {
                checkLogistics(v);
            }
        });

    }

    @Override
    protected void initViewModel() {
        // Activity-scoped, so this page and its observers share one instance that init binds to
        // this activity.
        orderListViewModel = getActivityViewModelProvider().get(OrderListViewModel.class);
        orderListViewModel.init(this);

        // Runs for each detail result, including reloads after payment, after-sale, cancel-apply
        // or login, and rebuilds every section from that result.
        orderListViewModel.getOrderDetailEntity().observe(this, entity -> {
            showSuccess();
            mBean = entity.getOrderDetailBean().getM();
            invoiceBean = entity.getOrderDetailBean().getOrdernaryInvoice();

            // The address entity is only replaced when the result carries address data; otherwise
            // the previously bound value stays.
            if (entity.getOrderDetailBean().getOmam() != null) {
                binding.setOrderDetailAddressEntity(new OrderDetailAddressEntity(entity.getOrderDetailBean().getOmam()));
            }

            List<OrderDetailBean.DeliveryOrdersBean> deliveryOrdersBeans = entity.getOrderDetailBean().getDeliveryOrders();
            // One delivery order fetches its trace and records its uuid; several show a count
            // text, for example 3 gives "该订单已被拆分成3个包裹，点击查看详情"; none hides the block.
            if(ValidUtils.isValidData(deliveryOrdersBeans)){
                if(deliveryOrdersBeans.size() == 1){
                    binding.setOrderDetailLogisticsEntity(new OrderDetailLogisticsEntity().setShowIncludeLogistics(true));
                    // The trace result arrives in the getDetailExpressTraceData observer, which
                    // replaces the placeholder entity bound just above.
                    orderListViewModel.getDetailExpressTrace(mBean.getOrderId(),deliveryOrdersBeans.get(0).getDeliveryUuid());
                    deliveryOrderCount = 1;
                    deliveryUuid = deliveryOrdersBeans.get(0).getDeliveryUuid();

                }else{
                    //订单被拆分成多个包裹
                    binding.setOrderDetailLogisticsEntity(new OrderDetailLogisticsEntity().setShowIncludeLogistics(true).setLogisticsInfo("该订单已被拆分成" + deliveryOrdersBeans.size() + "个包裹，点击查看详情"));
                }
            }else{
                binding.setOrderDetailLogisticsEntity(new OrderDetailLogisticsEntity().setShowIncludeLogistics(false));
            }

            //设置商品Adapter
            OrderProductAdapter orderProductAdapter = new OrderProductAdapter(entity.getDetailListBeans());
            // A new adapter is built for each result, so the child-click listener always captures
            // this result's product list.
            binding.cyOrder.setAdapter(orderProductAdapter);
            // An item allowing after-sale maps its text to a service type, "2" for a money refund,
            // "1" for a goods return, and "" for anything else, then requests refund data; an item
            // only showing after-sale opens the after-sale detail.
            orderProductAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                orderListBean = entity.getDetailListBeans().get(position);
                if (orderListBean.isCanAfterSale()){
                    String afterServiceType = "";
                    switch (orderListBean.getAfterSaleText()){
                        case APPLY_REFUND_MONEY:
                            afterServiceType = "2";
                            break;
                        case APPLY_REFUND_GOODS:
                            afterServiceType = "1";
                            break;
                    }
                    showSubmitDialog();
                    afterSalesViewModel.toOrderRefundData(
                            orderListBean.getOrderUuid(),
                            orderListBean.getUuid(),
                            afterServiceType,
                            "",
                            orderListBean.getBuyNum());
                }else if(orderListBean.isShowAfterSale()){
                    // Navigates with the whole order's id and an empty after-sale number.
                    TclRouter.getInstance().from(binding.getRoot())
                            .build("/afterSale/detail")
                            .withString("orderId", mBean.getOrderId())
                            .withString("afterSaleNo ","")
                            .navigation();
                }

            });
            // Bottom and pre-sale entities are built from the first product line only, so the list
            // needs at least one item.
            initView(entity.getDetailListBeans().get(0),entity.getOrderDetailBean().getLogs());
        });

        // Only the exact message "请登录后再试" starts login; any other failure switches the page to its
        // error state.
        orderListViewModel.getFailureData().observe(this, e -> {
            if("请登录后再试".equals(e.getMessage())){
                goLogin();
            }else{
                showError();
            }
        });

        // The order state is broadcast with this page's uuid before finishing, so pages observing
        // OrderStateViewModel can refresh that order.
        orderListViewModel.getOrderCancelData().observe(this, bean -> {
            notifyOrderState(uuid);
            finish();
        });

        // Only the login message gets a reaction; other cancel failures leave the page unchanged.
        orderListViewModel.getOrderCancelFailureData().observe(this, e -> {
            if("请登录后再试".equals(e.getMessage())) goLogin();
        });

        orderListViewModel.getOrderReceivedData().observe(this, bean -> {
            notifyOrderState(uuid);
            finish();
        });

        orderListViewModel.getOrderReceivedFailureData().observe(this, e -> {
            if("请登录后再试".equals(e.getMessage())) goLogin();
        });

        pageStateViewModel.getPageStateLiveData().observe(this, integer -> {
            switch (integer) {
                // Pay success and after-sales success reload the detail, an order cancel closes the
                // page, and every other value is ignored.
                case PageStateConst.STATE_PAY_SUCCESS:
                case PageStateConst.APPLY_SALES_SUCCESS:
                    //初始化数据
                    loadData();
                    break;
                case PageStateConst.STATE_ORDER_CANCEL:
                    finish();
                    break;
                default:
                    break;
            }
        });

        // App-scoped, so any emission from elsewhere in the app reloads this detail, whatever the
        // emitted value.
        ApplyCancelViewMode applyCancelViewMode = getAppViewModelProvider().get(ApplyCancelViewMode.class);
        applyCancelViewMode.getLiveData().observe(this,integer -> {
            loadData();
        });

        // App-scoped so that notifyOrderState reaches observers on other pages.
        orderStateViewModel = getAppViewModelProvider().get(OrderStateViewModel.class);

        afterSalesViewModel = getActivityViewModelProvider().get(AfterSalesViewModel.class);
        afterSalesViewModel.init(this);
        // Routes by the tapped item's text: a money refund opens the sales form with applyType
        // "2", a goods return opens it with "1", after-sales opens the choose page, and other text
        // only hides the dialog.
        afterSalesViewModel.getToOrderRefundData().observe(this, o -> {
            hiddenSubmitDialog();
            switch (orderListBean.getAfterSaleText()){
                case APPLY_REFUND_MONEY:
                    TclRouter.getInstance().from(binding.getRoot())
                            .build("/afterSale/sales")
                            .withString("orderUuid", orderListBean.getOrderUuid())
                            .withString("detailUuid", orderListBean.getUuid())
                            .withInt("backNum", orderListBean.getBuyNum())
                            .withString("applyType", "2")
                            .withString("afterServiceUuid","")
                            .withString("titleType", "apply_refund_money")
                            .navigation();
                    break;
                case APPLY_REFUND_GOODS:
                    TclRouter.getInstance().from(binding.getRoot())
                            .build("/afterSale/sales")
                            .withString("orderUuid", orderListBean.getOrderUuid())
                            .withString("detailUuid", orderListBean.getUuid())
                            .withInt("backNum", orderListBean.getBuyNum())
                            .withString("applyType", "1")
                            .withString("afterServiceUuid","")
                            .withString("titleType", "apply_refund_goods")
                            .navigation();
                    break;
                case APPLY_SALES:
                    TclRouter.getInstance().from(binding.getRoot())
                            .build("/afterSale/choose")
                            .withString("orderUuid", orderListBean.getOrderUuid())
                            .withString("detailUuid", orderListBean.getUuid())
                            .withInt("backNum", orderListBean.getBuyNum())
                            .navigation();
                    break;
                default:
                    break;
            }

        });

        // A refund-data failure only hides the submit dialog; no message is shown here.
        afterSalesViewModel.getFailureData().observe(this, e -> {
            hiddenSubmitDialog();
        });

        // A null trace still shows the shipped text; otherwise the status description and accept
        // time from the trace are shown.
        orderListViewModel.getDetailExpressTraceData().observe(this,bean -> {
            if(bean == null){
                binding.setOrderDetailLogisticsEntity(new OrderDetailLogisticsEntity().setShowIncludeLogistics(true).setLogisticsInfo("您的包裹已发货"));
            }else{
                binding.setOrderDetailLogisticsEntity(new OrderDetailLogisticsEntity().setShowIncludeLogistics(true).setLogisticsInfo(bean.getStatusDes()).setShowLogisticsTime(true).setLogisticsTime(bean.getAcceptTime()));
            }
        });

    }

    /**
     * A successful login reloads the detail, while a cancelled or failed login closes the page.
     */
    private void goLogin(){
        AccountHelper.getInstance().from(new WrapperPage(binding.getRoot())).login(new TclResult.LoginSuperCallback() {

            @Override
            public void onCancel() {
                finish();
            }

            @Override
            public void onSucceed(TclAccessInfo info) {
                loadData();
            }

            @Override
            public void onError(TclError error) {
                finish();
            }

        });
    }

    @Override
    protected void loadData() {
        // The loading state stays until the detail observer calls showSuccess or the failure
        // observer calls showError.
        showLoading();
        CommonLogUtils.order_d("uuid: " + uuid);
        orderListViewModel.orderDetail(uuid);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        // White title text and back icon over a red background image; the back arrow closes the
        // page.
        TitleBean titleBean = TitleBean.Build.newBuild()
                .setMainTitle("订单详情")
                .setTitleColor(ContextCompat.getColor(this, R.color.color_white))
                .setLeftDrawableId(R.drawable.comm_title_icon_back_white)
                .setBgDrawableId(R.mipmap.bg_red_top_title)
                .setViewLineVisibility(View.GONE)
                .setLeftListener(view -> finish())
                .build();
        toolbarViewModel.getTitleLiveData().setValue(titleBean);
    }

    /**
     * Nothing is bound while mBean is null; otherwise status, price, info, pre-sale and bottom
     * entities are all built from the current mBean.
     */
    private void initView(DetailListEntity orderListBean, List<OrderDetailBean.LogsBean> logsBeans) {
        //根据当前的商品以及状态显示订单状态
        if (null != mBean) {
            CommonLogUtils.order_d("state: " + mBean.getState());
            binding.setOrderDetailStatusEntity(new OrderDetailStatusEntity(mBean));
            binding.setOrderDetailPriceEntity(new OrderDetailPriceEntity(mBean));
            binding.setOrderDetailInfoEntity(new OrderDetailInfoEntity(mBean, logsBeans,invoiceBean));
            binding.includeInformationLayout.ctvOrderNo.setCopyNo(mBean.getOrderId());
            binding.setOrderDetailPreSalePriceEntity(new OrderDetailPreSalePriceEntity(mBean, orderListBean));
            OrderDetailBottomEntity orderDetailBottomEntity = new OrderDetailBottomEntity(mBean, orderListBean);
            binding.setOrderDetailBottomEntity(orderDetailBottomEntity);
            // The pay row's visibility follows OrderDetailBottomEntity.showPayNow().
            binding.includeBottom.rlPayLast.setVisibility(orderDetailBottomEntity.showPayNow() ? View.VISIBLE : View.GONE);
            //状态为6或7时显示确认收货
            if("6".equals(mBean.getState()) || "7".equals(mBean.getState())){
                binding.includeBottom.llReceiveOrder.setVisibility(View.VISIBLE);
            }


        }
    }

    /**
     * Wraps the uuid in an OrderStatusBean and hands it to the app-scoped OrderStateViewModel.
     */
    private void notifyOrderState(String uuid){
        OrderStatusBean orderStatusBean = new OrderStatusBean();
        orderStatusBean.setUuid(uuid);
        orderStateViewModel.notifyOrderState(orderStatusBean);
    }

    /**
     * With exactly one package, it opens that package's trace by its delivery uuid; with zero or
     * several, it opens the list for the whole order.
     */
    private void checkLogistics(View view){
        if(deliveryOrderCount == 1){
            TclRouter.getInstance().from(view)
                    .build("/logistics/detail")
                    .withString("orderId", mBean.getOrderId())
                    .withString("deliveryUuid ", deliveryUuid)
                    .navigation();
        }else{
            TclRouter.getInstance().from(view).build("/logistics/list")
                    .withString("orderId", mBean.getOrderId())
                    .navigation();
        }
    }

    /**
     * Both storage permissions are checked together before customer chat can start.
     */
    private final String[] permissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Both permissions are checked again because EasyPermissions can report a partial grant to
        // this callback.
        if(EasyPermissions.hasPermissions(this,permissions)){
            NTalkerChatManager.getInstance().startChat(this);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }

    /**
     * Results are forwarded to EasyPermissions, which then calls onPermissionsGranted or
     * onPermissionsDenied above.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

}
