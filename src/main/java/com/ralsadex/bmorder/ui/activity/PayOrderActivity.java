/*
 * Runs the payment step for one order. PayOrderViewModel supplies the order amounts, a countdown
 * and the available payment channels. The user picks a channel, and a term for the instalment
 * channel, then the confirm button hands the payment to TclPayUtil. Results come either from that
 * call's listener or from the app-scoped TclPaymentResultViewModel, and both lead to
 * payOrderSuccess or payOrderFailure, which publish state and send analytics. When the countdown
 * runs out or cancelling fails, a cancel dialog opens; if the page is paused at that moment, the
 * dialog waits until onResume.
 */
package com.ralsadex.bmorder.ui.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralsadex.annotation.SensorsPagerName;
import com.ralsadex.bmcomm.base.BaseActivity2;
import com.ralsadex.bmcomm.base.codemap.MallCodeTipsParser;
import com.ralsadex.bmcomm.bean.CommonDialogBean;
import com.ralsadex.bmcomm.bean.TitleBean;
import com.ralsadex.bmcomm.constants.CommConst;
import com.ralsadex.bmcomm.router.TclRouter;
import com.ralsadex.bmcomm.ui.dialog.CommonTitleDialog;
import com.ralsadex.bmcomm.ui.toast.ToastPlus;
import com.ralsadex.bmcomm.utils.CommonLogUtils;
import com.ralsadex.bmcomm.utils.DoubleClickUtil;
import com.ralsadex.bmcomm.utils.FormatUtils;
import com.ralsadex.bmcomm.utils.ResultDecoration;
import com.ralsadex.bmcomm.utils.ValidUtils;
import com.ralsadex.bmcomm.viewmodel.PageStateConst;
import com.ralsadex.bmcomm.viewmodel.TclPaymentResultViewModel;
import com.ralsadex.bmcomm.viewmodel.UserInfoViewModel;
import com.ralsadex.bmdialog.comm.CommonDialog;
import com.ralsadex.bmdialog.comm.OnHorizontalButtonClickListener;
import com.ralsadex.bmorder.databinding.ActivityPayOrderBinding;
import com.ralsadex.bmorder.model.bean.OrderSensorsData;
import com.ralsadex.bmorder.model.bean.OrderStatusBean;
import com.ralsadex.bmorder.model.bean.origin.PayWaysBean;
import com.ralsadex.bmorder.model.bean.origin.ToPayOrderBean;
import com.ralsadex.bmorder.ui.adapter.PayInstallmentAdapter;
import com.ralsadex.bmorder.ui.adapter.PayWaysAdapter;
import com.ralsadex.bmorder.utils.OrderSensorsUtils;
import com.ralsadex.bmorder.viewmodel.OrderStateViewModel;
import com.ralsadex.bmorder.viewmodel.PayOrderViewModel;
import com.ralsadex.libaarwrapper.R;
import com.ralsadex.libaccount.bean.TclAccessInfo;
import com.ralsadex.libpay.TclPayUtil;
import com.ralsadex.libpay.alipay.TclAliPay;
import com.ralsadex.libwechat.TclPayResult;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 支付订单页面
 */
@SensorsPagerName("支付订单")
public class PayOrderActivity extends BaseActivity2<ActivityPayOrderBinding> {

    /**
     * Used for the cancel dialog whenever time runs out, whether the view model reports zero or
     * less or the countdown view ends.
     */
    public static final String CONTENT_TEXT = "订单已取消，不能支付";

    // 订单数据
    public String uuid;

    // 主订单号
    public String payOrderId;

    // 子订单号
    public String indentOrderId;

    // 确认订单页面跳入标记
    public boolean confirmOrderJump;

    /**
     * Activity-scoped; it is created and given this activity in initViewModel before any of its
     * LiveData is observed.
     */
    private PayOrderViewModel payOrderViewModel;

    // 获取用户的token
    private String token = "";

    /**
     * App-scoped, so other pages observing it learn the order's uuid when it is cancelled or paid.
     */
    private OrderStateViewModel orderStateViewModel;

    /**
     * Set once the countdown view ends and never reset, so afterwards every resume that follows a
     * pause reopens the cancel dialog.
     */
    private boolean isCountDown = false;

    /**
     * Set while the page is paused, so a countdown end during a pause only sets the flag and
     * onResume shows the dialog.
     */
    private boolean isPause = false;

    /**
     * Created in initDialog; until then onBackPressed does nothing.
     */
    private CommonTitleDialog leaveDialog;

    /**
     * Sent with the order data request in loadData and not changed anywhere in this class.
     */
    private String payOrderType = "2";

    private PayWaysAdapter payWaysAdapter;

    /**
     * The same list instance backs payWaysAdapter, so the observer adds to it and then calls
     * notifyDataSetChanged instead of replacing the adapter data.
     */
    private final List<PayWaysBean.PayChannelListDTO> payChannelListDTOS = new ArrayList<>();

    private PayInstallmentAdapter payInstallmentAdapter;

    /**
     * Shared in the same way with payInstallmentAdapter, whose selected item gives the term read
     * at confirm time.
     */
    private final List<PayWaysBean.PayChannelListDTO.PurCharseDTO.RepayPlansDTO> repayPlansDTOS = new ArrayList<>();

    /**
     * One analytics record that the confirm click fills in and the result paths complete; the
     * payment-result observer overwrites its qty.
     */
    private final OrderSensorsData sensorsData = new OrderSensorsData();

    /**
     * 选择商品总金额
     */
    private BigDecimal orderAmount;

    /**
     * 订单的支付金额
     */
    private BigDecimal orderActualAmount;

    /**
     * Stays null until order data arrives, and until then a confirm click returns without doing
     * anything.
     */
    private ToPayOrderBean.DataBean.OrderBean orderBean;

    /**
     * 当前选择的支付方式
     */
    TclPayUtil.PayChannel payChannel;

    /**
     * Turns a failure code given to payOrderFailure into the fail reason sent to analytics; a code
     * with no entry gives a null reason because HashMap.get returns null.
     */
    private static final Map<String, String> map= new HashMap<>();
    static {
        map.put("KY06001", "KY06001");
        map.put("KY06002", "KY06002");
        map.put("KY06003", "KY06003");
        map.put("KY06004", "KY06004");
        map.put("wx_999999", "WXZF10001");
        map.put("wx_uninstall", "WXZF10002");
        map.put("-1", "WXZF10003");
        map.put("-2", "WXZF10004");
        map.put("-3", "WXZF10005");
        map.put("-4", "WXZF10006");
        map.put("-5", "WXZF10007");
        map.put("zfb_999999", "ZFBZF10001");
        map.put("ali_paying", "ZFBZF10002");
        map.put("4000", "ZFBZF10003");
        map.put("5000", "ZFBZF10004");
        map.put("6001", "ZFBZF10005");
        map.put("6002", "ZFBZF10006");
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_order;
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        // The back icon goes through onBackPressed, so it opens the leave dialog instead of
        // closing the page directly.
        TitleBean titleBean = TitleBean.Build
                .newBuild()
                .setMainTitle("支付订单")
                .setTitleColor(ContextCompat.getColor(this, R.color.color_white))
                .setBgDrawableId(R.mipmap.bg_red_top_title)
                .setViewLineVisibility(View.GONE)
                .setLeftDrawableId(R.drawable.comm_title_icon_back_white)
                .setLeftListener(v -> {
                    onBackPressed();
                })
                .build();
        toolbarViewModel.getTitleLiveData().setValue(titleBean);
    }

    @Override
    protected void initViewModel() {
        payOrderViewModel = getActivityViewModelProvider().get(PayOrderViewModel.class);
        payOrderViewModel.init(this);
        // token stays the empty string when there is no account or no access token.
        TclAccessInfo tclAccessInfo = getAppViewModelProvider().get(UserInfoViewModel.class).getAccountLiveData().getValue();
        if (tclAccessInfo != null && tclAccessInfo.accessToken != null) {
            token = tclAccessInfo.accessToken;
        }
        orderStateViewModel = getAppViewModelProvider().get(OrderStateViewModel.class);

        payOrderViewModel.getToPayOrderData().observe(this, dataBean -> {
            // 订单金额
            binding.tvOrderMoney.setText(FormatUtils.formatTwoDecimal(dataBean.getOrderMoney()));
            // 确定付款 0.00
            binding.tvConfirmPay.setText(String.format("确定付款 %s %s", CommConst.SYMBOL_MONEY, FormatUtils.formatTwoDecimal(dataBean.getOrderMoney())));

            // orderAmount (original price) and orderActualAmount (the amount to pay) are kept only
            // for the analytics record built at confirm time.
            orderAmount = dataBean.getOrder().getOriginalPrice();
            CommonLogUtils.order_d("orderAmount: " + orderAmount);
            // new BigDecimal(String) throws NumberFormatException when the order money is not a
            // decimal number.
            orderActualAmount = new BigDecimal(dataBean.getOrderMoney());

            orderBean = dataBean.getOrder();
        });

        // A value of zero or less means the time is already up, so the cancel dialog opens right
        // away and the countdown view is not started; otherwise the view's end listener handles
        // the expiry.
        payOrderViewModel.getCountDownTime().observe(this, op -> {
            CommonLogUtils.order_d("op: " + op);
            if (op <= 0) {
                // 倒计时结束 订单取消
                showCancelDialog(CONTENT_TEXT);
                return;
            }
            binding.countDownTime.start(op);
        });

        payOrderViewModel.getCancelFailureData().observe(this, dataBean -> {
            // The server's message text is shown as the cancel dialog content.
            showCancelDialog(dataBean.getMessage());
        });

        payOrderViewModel.getPayWaysData().observe(this, dataBean -> {
            // Only this observer moves the page from loading to success, so the page stays loading
            // until the payment channels arrive.
            showSuccess();
            if (ValidUtils.isValidData(dataBean.getPayChannelList())) {
                payChannelListDTOS.addAll(dataBean.getPayChannelList());
                payWaysAdapter.notifyDataSetChanged();
                final List<PayWaysBean.PayChannelListDTO> payChannelList = dataBean.getPayChannelList();
                // The first channel becomes the current channel; for example, a first payTypeId of
                // "alipay_app" gives ALI_PAY, and the instalment list keeps its visibility because
                // the check below only runs for TCL_PURCHASE.
                payChannel = getPayChannel(payChannelList.get(0).getPayTypeId());
                if (payChannel == TclPayUtil.PayChannel.TCL_PURCHASE) {
                    binding.rvPayInstallment.setVisibility(dataBean.getPayChannelList().get(0).getPurCharse() == null ? View.GONE : View.VISIBLE);
                }
            }
            // Repayment plans come from the top-level bean rather than from a channel, and they
            // fill the instalment grid.
            if (ValidUtils.isValidData(dataBean.getRepayPlans())) {
                repayPlansDTOS.addAll(dataBean.getRepayPlans());
                payInstallmentAdapter.notifyDataSetChanged();
            }
        });

        payOrderViewModel.getFailureData().observe(this, dataBean -> {
            showError();
        });

        getAppViewModelProvider().get(TclPaymentResultViewModel.class).getLiveData().observe(this, dataBean -> {
            // The term reported with the result replaces the one recorded at confirm time.
            sensorsData.setQty(dataBean.qty);

            if ("1".equals(dataBean.success)) {
                payOrderSuccess();
            } else {
                // Any value other than "1" counts as failure, and code "-1" becomes fail reason
                // WXZF10003 through map.
                payOrderFailure("-1");
            }
        });
    }

    @Override
    protected void initBinding() {
        // The leave dialog and both adapters must exist before a back press or before pay-way data
        // reaches the observers.
        initDialog();
        initPayWaysUI();
        binding.tvConfirmPay.setOnClickListener(v -> {
            // A click for which DoubleClickUtil.isDoubleClick(2000) is true is dropped.
            if (DoubleClickUtil.isDoubleClick(2000)) {
                return;
            }

            // payChannel is null only before any channel list has arrived with at least one entry.
            if (payChannel == null) {
                ToastPlus.showShort("请选择支付方式");
                return;
            }

            if (orderBean == null) {
                return;
            }

            // Analytics use the sub-order id when it is non-empty and fall back to the main id,
            // but the payment itself always uses payOrderId.
            sensorsData.setOrder_id(TextUtils.isEmpty(indentOrderId) ? payOrderId : indentOrderId);
            sensorsData.setOrder_amount(orderAmount);
            sensorsData.setOrder_actual_amount(orderActualAmount);
            sensorsData.setPayChannel(payChannel);
            sensorsData.setType(OrderSensorsData.SensorsType.PAY_ORDER);
            // Order type "3" with state "1" is a deposit, type "3" in any other state is a balance
            // payment, and every other type is a full payment.
            if ("3".equals(orderBean.getOrderType())) {
                if ("1".equals(orderBean.getState())) {
                    // 定金支付
                    sensorsData.setPayment_type(OrderSensorsData.PaymentType.DEPOSIT);
                } else {
                    sensorsData.setPayment_type(OrderSensorsData.PaymentType.BALANCE_PAY);
                }
            } else {
               sensorsData.setPayment_type(OrderSensorsData.PaymentType.FULL_PAY);
            }

            // Only the instalment channel passes a real term; every other channel passes -1.
            int qty = payChannel == TclPayUtil.PayChannel.TCL_PURCHASE ? payInstallmentAdapter.getTerm() : -1;
            CommonLogUtils.order_d("term: " + qty);
            sensorsData.setQty(qty);

            TclPayUtil.tclPay(this, payChannel, qty, token, payOrderId, new TclAliPay.OrderListener() {
                @Override
                public void onPayResult(TclPayResult payResult) {
                    // For instalments, a non-empty payResult.data is opened as a URL in the web
                    // page and this page stays open; empty data does nothing.
                    if (payChannel == TclPayUtil.PayChannel.TCL_PURCHASE) {
                        CommonLogUtils.order_d("payResult.data: " + payResult.data);
                        if (TextUtils.isEmpty(payResult.data)) {
                            return;
                        }
                        // 分期支付 跳转 webView
                        TclRouter.getInstance().from(binding.getRoot()).build("/uikit/web")
                                .withString("url", payResult.data)
                                .navigation();
                    } else {
                        // For Alipay and WeChat, reaching onPayResult counts as success.
                        payOrderSuccess();
                    }
                }

                @Override
                public void onFailure(TclPayResult payResult) {
                    payOrderFailure(payResult.code);
                }
            });
        });

        // The countdown ending while paused only sets the flag, and onResume shows the dialog
        // later.
        binding.countDownTime.setOnCountdownEndListener(cv -> {
            isCountDown = true;
            if (!isPause) {
                showCancelDialog(CONTENT_TEXT);
            }
        });
    }


    @Override
    protected void loadData() {
        // Both requests are sent together; the pay-ways observer or the failure observer ends the
        // loading state.
        showLoading();
        CommonLogUtils.order_d("payOrderId: " + payOrderId + " indentOrderId: " + indentOrderId + " confirmOrderJump: " + confirmOrderJump);
        payOrderViewModel.toOrderPayDataData(payOrderId, payOrderType);
        payOrderViewModel.payWaysData(payOrderId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        CommonLogUtils.order_d("isCountDown: " + isCountDown + " isPause: " + isPause);
        // This shows a cancel dialog deferred during a pause; isPause is cleared afterwards either
        // way.
        if (isCountDown && isPause) {
            showCancelDialog(CONTENT_TEXT);
        }
        isPause = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPause = true;
    }

    /**
     * 初始化一个弹窗
     */
    private void initDialog() {
        // The left button closes the page, and only when the page was opened from order
        // confirmation does it also open the order detail for uuid.
        CommonDialogBean commonDialogBean = new CommonDialogBean(this);
        commonDialogBean.setTitleText("确定放弃付款吗？");
        commonDialogBean.setContentText("超过支付订单时效后订单将被取消");
        commonDialogBean.setShowContent(true);
        commonDialogBean.setLeftText("确认离开");
        commonDialogBean.setRightText("继续支付");
        leaveDialog = CommonTitleDialog.newInstance(commonDialogBean);
        leaveDialog.setOnLeftClickListener(() -> {
            finish();
            if (!confirmOrderJump) {
                return;
            }
            TclRouter.getInstance().from(binding.getRoot()).build("/order/detail")
                    .withString("uuid", uuid)
                    .navigation();
        });
    }

    /**
     * 初始化支付方式
     */
    private void initPayWaysUI() {
        binding.rvPayWays.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        payWaysAdapter = new PayWaysAdapter(payChannelListDTOS);
        binding.rvPayWays.setAdapter(payWaysAdapter);
        // Picking a channel updates payChannel and the highlight, and shows the instalment grid
        // only when that item carries purchase data.
        payWaysAdapter.setOnItemClickListener((adapter, view, position) -> {
            payChannel = getPayChannel(payChannelListDTOS.get(position).getPayTypeId());
            payWaysAdapter.setSelectPosition(position);
            binding.rvPayInstallment.setVisibility(payChannelListDTOS.get(position).getPurCharse() != null ? View.VISIBLE : View.GONE);
        });


        // 分期
        binding.rvPayInstallment.setLayoutManager(new GridLayoutManager(this, 2));
        ResultDecoration decoration = new ResultDecoration(2, dp2px(0), dp2px(0), dp2px(9), dp2px(9));
        binding.rvPayInstallment.addItemDecoration(decoration);
        payInstallmentAdapter = new PayInstallmentAdapter(repayPlansDTOS);
        binding.rvPayInstallment.setAdapter(payInstallmentAdapter);

        // The selection stays in the adapter, and getTerm reads it when the user confirms payment.
        payInstallmentAdapter.setOnItemClickListener((adapter, view, position) -> {
            payInstallmentAdapter.setSelectPosition(position);
        });
    }

    /**
     * The leave dialog is dismissed first so the two dialogs never stack. Page state
     * STATE_ORDER_CANCEL and the order state are published before the dialog opens.
     */
    private void showCancelDialog(String content) {
        leaveDialog.dismissAllowingStateLoss();
        pageStateViewModel.notifyPageState(PageStateConst.STATE_ORDER_CANCEL);
        notifyOrderState();
        // The dialog cannot be dismissed by tapping outside it. The left button goes to the home
        // page without finishing this page, and the right button finishes it and opens the order
        // detail.
        new CommonDialog.HorizontalButtonBuilder(getSupportFragmentManager())
                .setContent(content)
                .setLeftText("返回商城首页")
                .setRightText("查看订单")
                .setCanceledOnTouchOutside(false)
                .setClickListener(new OnHorizontalButtonClickListener<CommonDialog>() {
                    @Override
                    public void onClickLeft(CommonDialog commonDialog) {
                        TclRouter.getInstance().build("/app/home").navigation();
                    }

                    @Override
                    public void onClickRight(CommonDialog commonDialog) {
                        finish();
                        TclRouter.getInstance().from(binding.getRoot()).build("/order/detail")
                                .withString("uuid", uuid)
                                .navigation();
                    }
                })
                .build().show();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so the back key only ever shows the leave dialog;
        // the dialog's left button is what closes the page.
        if (leaveDialog == null) {
            return;
        }
        leaveDialog.dismissAllowingStateLoss();
        leaveDialog.showDialog(getSupportFragmentManager(), "leavePay");
    }

    private void notifyOrderState() {
        // The state object carries only the uuid; no status value is set here.
        OrderStatusBean orderStatusBean = new OrderStatusBean();
        orderStatusBean.setUuid(uuid);
        orderStateViewModel.notifyOrderState(orderStatusBean);
    }

    private int dp2px(float dpValue) {
        return AutoSizeUtils.dp2px(this, dpValue);
    }

    /**
     * An unrecognised id, "wx_app" included, maps to WEXIN_PAY, and a null id throws
     * NullPointerException in the string switch.
     */
    private TclPayUtil.PayChannel getPayChannel(String payTypeId) {
        switch (payTypeId) {
            case "tcl_purchase":
                return TclPayUtil.PayChannel.TCL_PURCHASE;
            case "alipay_app":
                return TclPayUtil.PayChannel.ALI_PAY;
            case "wx_app":
            default:
                return TclPayUtil.PayChannel.WEXIN_PAY;
        }
    }

    /**
     * Publishes page state STATE_PAY_SUCCESS, opens the success page, publishes the order state,
     * sends analytics, then closes this page.
     */
    final void payOrderSuccess() {
        pageStateViewModel.notifyPageState(PageStateConst.STATE_PAY_SUCCESS);
        TclRouter.getInstance().build("/order/success")
                .withString("uuid", uuid)
                .navigation();
        notifyOrderState();
        sensorsData.setIs_success(true);
        OrderSensorsUtils.orderSensorsData(sensorsData);
        finish();
    }

    /**
     * Shows a tip for the code and sends failed analytics without finishing the page, so the user
     * can try again. For example, "999999" under ALI_PAY gives ZFBZF10001, under any other channel
     * WXZF10001, and "6001" gives ZFBZF10005.
     */
    final void payOrderFailure(String msg) {
        ToastPlus.showShort(MallCodeTipsParser.getTips("/rest/v2/tcl_pay/submitOrder", msg));
        sensorsData.setIs_success(false);
        // 赋 埋点状态值
        if ("999999".equals(msg)) {
            if (payChannel == TclPayUtil.PayChannel.ALI_PAY) {
                sensorsData.setFail_reason(map.get("zfb_999999"));
            } else {
                sensorsData.setFail_reason(map.get("wx_999999"));
            }
        } else {
            sensorsData.setFail_reason(map.get(msg));
        }

        OrderSensorsUtils.orderSensorsData(sensorsData);
    }
}
