/*
 * Confirm-order screen for a regular purchase. loadData asks the view model for a settlement; its
 * observer fills the cart, address, invoice, discount options and points offer, then the price
 * rows. A separate coupon observer auto-picks the first coupon. The amount payable is recomputed
 * in showTvAmountPayable whenever the order total, coupon reduction or points reduction changes.
 * This needs orderTotalMoney set by a showPriceInfo call and storeCouponReduce set in initBinding.
 * clickSubmitOrder sends the current selections, and the success and failure callbacks report the
 * outcome to analytics.
 */
package com.ralsadex.bmorder.ui.activity.confirmorder;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import com.ralsadex.annotation.SensorsPagerName;
import com.ralsadex.bmcomm.constants.CommConst;
import com.ralsadex.bmcomm.ui.listener.OnDoubleClickListener;
import com.ralsadex.bmcomm.utils.CommonLogUtils;
import com.ralsadex.bmcomm.utils.FormatUtils;
import com.ralsadex.bmcomm.utils.ValidUtils;
import com.ralsadex.bmcomm.viewmodel.CartInfoViewModel;
import com.ralsadex.bmcoupon.model.bean.CouponValueBean;
import com.ralsadex.bmdialog.comm.CommonDialog;
import com.ralsadex.bmorder.databinding.ActivityCommonConfirmOrderBinding;
import com.ralsadex.bmorder.model.bean.CouponEntityBean;
import com.ralsadex.bmorder.model.bean.EmployeeDiscountsBean;
import com.ralsadex.bmorder.model.bean.ExchangeCouponsBody;
import com.ralsadex.bmorder.model.bean.OrderListEntity;
import com.ralsadex.bmorder.model.bean.OrderSensorsData;
import com.ralsadex.bmorder.model.bean.PayOrderIdEntity;
import com.ralsadex.bmorder.model.bean.ToBalanceEntity;
import com.ralsadex.bmorder.model.bean.origin.ToBalanceBean;
import com.ralsadex.bmorder.ui.dialog.CouponSelectDialog;
import com.ralsadex.bmorder.ui.dialog.EmployeeDiscountsDialog;
import com.ralsadex.bmorder.ui.dialog.NoteDialog;
import com.ralsadex.bmorder.viewmodel.CouponSelectViewModel;
import com.ralsadex.bmorder.viewmodel.EmployeeDiscountsViewModel;
import com.ralsadex.bmorder.viewmodel.NoteViewModel;
import com.ralsadex.libaarwrapper.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * @description 普通确认订单
 */
@SensorsPagerName("确认订单")
public class CommonConfirmOrderActivity extends ConfirmOrderAbstractActivity<ActivityCommonConfirmOrderBinding> {
    /**
     * Filled from intent extras by the generated injector and passed unchanged to toBalance,
     * chooseAddressNewData and confirmOrder.
     */
    String cardUuid;
    boolean noCart = false;
    String shareToken;
    /**
     * Promotion uuid of the chosen discount option; empty until one is picked in the discount
     * dialog, and sent with every later toBalance call.
     */
    private String selectedPromotionId = "";
    /**
     * Cart groups from the latest settlement result; sent with the order, and the first group's
     * promotions become discount options.
     */
    private List<ToBalanceBean.CartManagerListBean> cartManagerListBeans;
    /**
     * Order lines from the settlement result; each one becomes a product entry in the coupon
     * lookup request.
     */
    private List<OrderListEntity> orderListEntities;
    /**
     * Shipping money set by either showPriceInfo; added to totalMoney as the original amount
     * reported to analytics.
     */
    private double affixAll = 0;
    /**
     * Goods total from the four-argument showPriceInfo; sent as the order money when looking up
     * coupons.
     */
    private double totalMoney = 0;
    /**
     * Base of the amount payable; null until a showPriceInfo call, so showTvAmountPayable cannot
     * run before one.
     */
    private BigDecimal orderTotalMoney;
    private BigDecimal amountPayableMoney;
    /**
     * Uuid of the selected coupon; empty means no coupon is applied.
     */
    private String storeCoupon = "";
    private BigDecimal storeCouponReduce;
    /**
     * Latest coupon result; handed to the coupon dialog and updated in place when a coupon is
     * chosen.
     */
    private CouponEntityBean couponEntity;
    /**
     * After the settlement loop this holds the promotion tag of the last order line.
     */
    private String productType = "";
    private String discountsFirst = "";//第一优惠标题，员工价、亲友价
    /**
     * Index into employeeDiscountsBeans of the option in use; 0 is the first option.
     */
    private int employeeDiscountsPosition = 0;
    /**
     * Discount options: the optional first title (with an empty promotion uuid), then the first
     * cart group's promotions.
     */
    private final ArrayList<EmployeeDiscountsBean> employeeDiscountsBeans = new ArrayList<>();
    /**
     * Equals integralMoney while the points checkbox is checked, otherwise zero.
     */
    private BigDecimal integralReduceNum = BigDecimal.ZERO;//积分抵扣金额
    private BigDecimal integralMoney = BigDecimal.ZERO;//手动选择积分消耗总的钱数
    /**
     * Uuid of the points-to-money model, sent with the order.
     */
    private String jiFenPromotionUUID = "";
    private CheckBox cbIntegral;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_common_confirm_order;
    }

    @Override
    public void clickSubmitOrder(View view) {
        super.clickSubmitOrder(view);
        // Uses addressUuid for both address arguments; storeCouponReduce and orderTotalMoney must
        // already be set, because both are converted to strings here.
        confirmOrderViewModel.confirmOrder(addressUuid, addressUuid,
                cartManagerListBeans, contentBinding.includeMiddleInfo.tvBusinessesMessage.getText().toString(),
                storeCoupon, storeCouponReduce.toString(), affixAll, invoiceChooseBean, orderTotalMoney.toString(), noCart, shareToken, jiFenPromotionUUID, integralReduceNum);
    }

    @Override
    protected void submitOrderSuccess(PayOrderIdEntity payOrderIdEntity) {
        // Refreshes the cart and its count. It reports the original amount as goods plus shipping,
        // for example 100 + 8 = 108, alongside the last computed payable amount.
        CartInfoViewModel.NotifyRefreshCart();
        CartInfoViewModel.NotifyUpdateCartCount();
        pushOrderSensors(storeCoupon, storeCouponReduce, BigDecimal.valueOf(totalMoney).add(BigDecimal.valueOf(affixAll)), amountPayableMoney, payOrderIdEntity.getIndentOrderId(), true, "");
    }

    @Override
    protected void submitOrderFailure(Throwable error) {
        // Reports the same amounts with no order id and the error message.
        pushOrderSensors(storeCoupon, storeCouponReduce, BigDecimal.valueOf(totalMoney).add(BigDecimal.valueOf(affixAll)), amountPayableMoney, "", false, error.getMessage());
        // This message asks the user to log in again, so the login screen is opened.
        if ("请登录后再试".equals(error.getMessage())) {
            goLogin();
        }
    }

    @Override
    protected void initBinding() {
        super.initBinding();
        setRecycleViewDivider();
        // The entrance is now-buy when noCart is set and cart-buy otherwise.
        initOrderSensors(noCart ? OrderSensorsData.Entrance.NOW_BUY : OrderSensorsData.Entrance.CART_BUY, OrderSensorsData.PaymentType.FULL_PAY);
        // Set before any handler can call showTvAmountPayable, which subtracts it.
        storeCouponReduce = BigDecimal.ZERO;
        // The discount section shows by default; a staff_privilege product hides it later.
        contentBinding.setShowDiscount(true);
        contentBinding.includeMiddleInfo.rlInvoice.setOnClickListener(new OnDoubleClickListener() {
            @Override
            public void onDoubleClick(View v) {
                changeInvoice(v);
            }
        });
        contentBinding.includeMiddleInfo.tvBusinessesMessage.setOnClickListener(new OnDoubleClickListener() {
            @Override
            public void onDoubleClick(View v) {
                // The dialog starts from the current note text; the edited note comes back through
                // the NoteViewModel observer.
                NoteDialog.getInstance(contentBinding.includeMiddleInfo.tvBusinessesMessage.getText().toString()).show(getSupportFragmentManager(), "noteDialog");
            }
        });
        contentBinding.includeConfirmOrderDiscount.rlCouponsChoice.setOnClickListener(new OnDoubleClickListener() {
            @Override
            public void onDoubleClick(View v) {
                // Builds the coupon request from totalMoney and one entry per order line with its
                // uuid and current price; orderListEntities must already be loaded.
                ExchangeCouponsBody body = new ExchangeCouponsBody();
                body.setOrderMoney(String.valueOf(totalMoney));
                List<ExchangeCouponsBody.ProductsBean> list = new ArrayList<>();
                for (OrderListEntity orderListEntity : orderListEntities) {
                    ExchangeCouponsBody.ProductsBean bean = new ExchangeCouponsBody.ProductsBean();
                    bean.setProductUuid(orderListEntity.getProductUuid());
                    bean.setProductCost(orderListEntity.getNowPrice());
                    list.add(bean);
                }
                body.setProducts(list);
                // An empty uuid from the dialog means no coupon, so the coupon discount is zeroed
                // and "不使用优惠券" is shown; otherwise the chosen condition and reduction are shown.
                // showCoupon stores the reduction and recomputes the payable amount.
                CouponSelectDialog.show(getSupportFragmentManager(), storeCoupon, couponEntity, body, (couponUuid, couponReduce, couponCondition) -> {
                    storeCoupon = couponUuid;
                    if (TextUtils.isEmpty(storeCoupon)) {
                        showCoupon(BigDecimal.ZERO, BigDecimal.ZERO, false, "不使用优惠券");
                    } else {
                        showCoupon(couponCondition, couponReduce, true, "");
                    }
                    CommonLogUtils.order_d("storeCoupon: " + storeCoupon + " storeCouponReduce: " + storeCouponReduce);
                });
            }
        });
        contentBinding.includeConfirmOrderDiscount.rlEmployeeDiscounts.setOnClickListener(new OnDoubleClickListener() {
            @Override
            public void onDoubleClick(View v) {
                // The choice comes back as an index through the EmployeeDiscountsViewModel
                // observer.
                EmployeeDiscountsDialog.getInstance(employeeDiscountsBeans, employeeDiscountsPosition).show(getSupportFragmentManager(), "employeeDiscountsDialog");
            }
        });
        cbIntegral = contentBinding.includeConfirmOrderDiscount.cbIntegral;
        // The whole row toggles the checkbox, then showIntegral recomputes the points reduction.
        contentBinding.includeConfirmOrderDiscount.rlIntegral.setOnClickListener(view -> {
            cbIntegral.setChecked(!cbIntegral.isChecked());
            showIntegral();
        });
    }

    @Override
    protected void initViewModel() {
        super.initViewModel();
        /*选择地址等返回请求结算*/
        confirmOrderViewModel.getToBalanceEntity().observe(this, (ToBalanceEntity toBalanceEntity) -> {
            showSuccess();
            ToBalanceBean toBalanceBean = toBalanceEntity.getToBalanceBean();
            cartManagerListBeans = toBalanceBean.getCartManagerList();
            addressUuid = toBalanceBean.getCheckedAddress();
            matchAddressList(toBalanceBean.getAddressList());
            orderListEntities = toBalanceEntity.getOrderListBeans();
            invoiceUuid = toBalanceBean.getCheckedInvoiceUuid();
            // A checked invoice uuid switches the invoice type to company-added and fetches that
            // invoice's details.
            if (!TextUtils.isEmpty(invoiceUuid)) {
                invoiceType = CommConst.COMPANY_ADDED_INVOICE_TYPE;
                contentBinding.includeMiddleInfo.tvInvoice.setText(getInvoiceText());
                confirmOrderViewModel.getByUuidData(invoiceUuid);
            }
            if (ValidUtils.isValidData(orderListEntities)) {
                setOrderAdapter(orderListEntities);
                // If any order line is tagged staff or staff_friends, its title becomes the first
                // discount option; a later match overrides an earlier one.
                for (OrderListEntity orderListEntity : orderListEntities) {
                    productType = orderListEntity.getPromotionTagId();
                    if ("staff".equals(productType)) {
                        discountsFirst = "员工价";
                    } else if ("staff_friends".equals(productType)) {
                        discountsFirst = "亲友价";
                    }
                }
            }
            // The options are rebuilt on each settlement result, so the indices the discount
            // dialog returns refer to this list.
            employeeDiscountsBeans.clear();
            if (!TextUtils.isEmpty(discountsFirst)) {//第一个优惠
                employeeDiscountsBeans.add(new EmployeeDiscountsBean(discountsFirst, ""));
            }
            if (ValidUtils.isValidData(cartManagerListBeans) && ValidUtils.isValidData(cartManagerListBeans.get(0).getPromotionsList())) {
                for (ToBalanceBean.CartManagerListBean.PromotionsListBeanX promotionsListBeanX : cartManagerListBeans.get(0).getPromotionsList()) {
                    employeeDiscountsBeans.add(new EmployeeDiscountsBean(promotionsListBeanX.getPromotionName(), promotionsListBeanX.getPromotionUuid()));
                }
            }
            if (ValidUtils.isValidData(employeeDiscountsBeans)) {
                // The label shows the first option's title.
                contentBinding.includeConfirmOrderDiscount.tvEmployeeDiscounts.setText(employeeDiscountsBeans.get(0).getTitle());
                contentBinding.includeConfirmOrderDiscount.rlEmployeeDiscounts.setVisibility(View.VISIBLE);
            }
            // The check uses the last order line's tag.
            if ("staff_privilege".equals(productType)) {
                contentBinding.setShowDiscount(false);
            }

            // The usable points are the smaller of the points held and the order's maximum: for
            // example, 500 held with a maximum of 300 gives 300.
            BigDecimal realIntegral;
            if (toBalanceBean.getIntegral().compareTo(toBalanceBean.getUseMaxIntegral()) > 0) {
                realIntegral = toBalanceBean.getUseMaxIntegral();
            } else {
                realIntegral = toBalanceBean.getIntegral();
            }
            if (toBalanceBean.getIntegralToNowModel() != null) {
                // Points divided by the model's ratio, rounded half-up to 2 places: 250 points at
                // a ratio of 100 gives 2.50. The rows are hidden when the result is zero, and
                // points start applied because the box is checked.
                integralMoney = realIntegral.divide(toBalanceBean.getIntegralToNowModel().getRatio(), 2, BigDecimal.ROUND_HALF_UP);
                contentBinding.includeConfirmOrderDiscount.rlIntegral.setVisibility(integralMoney.compareTo(BigDecimal.ZERO) > 0 ? View.VISIBLE : View.GONE);
                cbIntegral.setChecked(true);
                contentBinding.includeConfirmOrderDiscount.tvAvailableIntegral.setText(String.format("可用%s积分抵 %s %s", realIntegral.toString(), CommConst.SYMBOL_MONEY, integralMoney.toString()));
                contentBinding.includePrice.rlIntegral.setVisibility(integralMoney.compareTo(BigDecimal.ZERO) > 0 ? View.VISIBLE : View.GONE);
                jiFenPromotionUUID = toBalanceBean.getIntegralToNowModel().getUuid();
                integralReduceNum = integralMoney;
            }
            // Order total, shipping, set reduction and goods total all come from the settlement
            // result.
            showPriceInfo(toBalanceBean.getOrderTotalMoney(), toBalanceBean.getAllAffix(), toBalanceBean.getSuitCanReductMoney(), toBalanceBean.getTotalmoney());
        });
        /*获取优惠券*/
        confirmOrderViewModel.getCouponEntityData().observe(this, (CouponEntityBean couponEntityBean) -> {
            // The first listed coupon is applied automatically; an empty list shows "没有可用优惠券" with
            // no reduction.
            couponEntity = couponEntityBean;
            if (ValidUtils.isValidData(couponEntityBean.getCouponValueList())) {
                CouponValueBean bean = couponEntityBean.getCouponValueList().get(0);
                storeCoupon = bean.getUuid();
                showCoupon(bean.getCouCondition(), bean.getDenomination(), true, "");
            } else {
                showCoupon(BigDecimal.ZERO, BigDecimal.ZERO, false, "没有可用优惠券");
            }
        });
        /*选择地址后更新底部价格栏*/
        confirmOrderViewModel.getChooseAddressData().observe(this, addressEntity -> showPriceInfo(addressEntity.getOrderTotalMoney(), addressEntity.getAllAffix()));
        /*接收订单备注*/
        getActivityViewModelProvider().get(NoteViewModel.class).getNoteLiveData().observe(this, (String note) -> contentBinding.includeMiddleInfo.tvBusinessesMessage.setText(note));
        /*选择优惠券*/
        getActivityViewModelProvider().get(CouponSelectViewModel.class).getLiveData().observe(this, (CouponValueBean bean) -> {
            // Ignored until a coupon result has arrived. The chosen coupon replaces the
            // first entry or is appended when the list is empty or absent.
            if (couponEntity == null) {
                return;
            }
            if (couponEntity.getCouponValueList() == null) {
                couponEntity.setCouponValueList(new LinkedList<>());
            }
            if (ValidUtils.isValidData(couponEntity.getCouponValueList())) {
                // The list is changed in place inside couponEntity, which is the object passed to
                // the coupon dialog next time.
                couponEntity.getCouponValueList().set(0, bean);
            } else {
                couponEntity.getCouponValueList().add(bean);
            }
        });
        /*选择员工价格*/
        getActivityViewModelProvider().get(EmployeeDiscountsViewModel.class).getLiveData().observe(this, (Integer index) -> {
            // Choosing the option already in use does nothing, so no settlement reload is made.
            if (employeeDiscountsPosition == index) {
                return;
            }
            employeeDiscountsPosition = index;
            contentBinding.includeConfirmOrderDiscount.tvEmployeeDiscounts.setText(employeeDiscountsBeans.get(index).getTitle());
            selectedPromotionId = employeeDiscountsBeans.get(index).getPromotionUuid();
            showLoading();
            // Option 0 keeps the card uuid and share token; any other option sends "NOT_USE_CARD"
            // and an empty share token with the chosen promotion uuid.
            if (index == 0) {
                confirmOrderViewModel.toBalance(cardUuid, noCart, shareToken, selectedPromotionId);
            } else {
                confirmOrderViewModel.toBalance("NOT_USE_CARD", noCart, "", selectedPromotionId);
            }
        });
    }

    @Override
    protected void showDataFailure(Throwable error) {
        super.showDataFailure(error);
        showEmpty();
        String msg = "";
        // The message "2" maps to an invalid-product text and "KY10004" to an out-of-stock text;
        // any other message leaves the dialog content empty.
        if ("2".equals(error.getMessage())) {
            msg = "产品已失效，请重新选择";
        } else if ("KY10004".equals(error.getMessage())) {
            msg = "库存不足";
        }
        // The dialog cannot be dismissed by touching outside it, and its button closes the screen.
        new CommonDialog.SingleButtonBuilder(getSupportFragmentManager())
                .setContent(msg)
                .setCanceledOnTouchOutside(false)
                .setClickListener(dialog -> finish())
                .build()
                .show();
    }

    @Override
    protected void loadData() {
        showLoading();
        CommonLogUtils.order_d("cardUuid: " + cardUuid + " noCart: " + noCart + " shareToken: " + shareToken);
        // selectedPromotionId is empty on first load, so no promotion is forced.
        confirmOrderViewModel.toBalance(cardUuid, noCart, shareToken, selectedPromotionId);
    }

    /**
     * Used after an address change; it leaves totalMoney and the discount rows as they were.
     */
    private void showPriceInfo(BigDecimal totalMoneyBigDecimal, double affixMoney) {
        affixAll = affixMoney;
        // Zero shipping shows the free-shipping delivery label.
        contentBinding.includeMiddleInfo.tvDistribution.setText(affixMoney > 0 ? "快递配送" : "快递配送-免运费");
        orderTotalMoney = totalMoneyBigDecimal;
        contentBinding.includePrice.tvAffixMoney.setText(FormatUtils.moneyTwoDecimal(affixMoney));
        showTvAmountPayable();
    }

    /**
     * BottomTotalMoney is the payable base; totalMoneyBigDecimal is the set reduction, shown as a
     * minus amount, and its row is hidden when it is zero.
     */
    private void showPriceInfo(BigDecimal BottomTotalMoney, double affixMoney, BigDecimal totalMoneyBigDecimal, double totalMoney) {
        affixAll = affixMoney;
        contentBinding.includeMiddleInfo.tvDistribution.setText(affixMoney > 0 ? "快递配送" : "快递配送-免运费");
        orderTotalMoney = BottomTotalMoney;
        showTvAmountPayable();
        this.totalMoney = totalMoney;
        contentBinding.includePrice.tvTotalPrice.setText(FormatUtils.moneyTwoDecimal(totalMoney));
        // Shows the full points value, whether or not the checkbox is checked.
        contentBinding.includePrice.tvIntegralMoney.setText(FormatUtils.moneyTwoDecimal("-", integralMoney));
        contentBinding.includePrice.rlPreferentialActivities.setVisibility(totalMoneyBigDecimal.compareTo(BigDecimal.ZERO) > 0 ? View.VISIBLE : View.GONE);
        contentBinding.includePrice.tvPreferentialActivities.setText(FormatUtils.moneyTwoDecimal("-", totalMoneyBigDecimal));
        contentBinding.includePrice.tvAffixMoney.setText(FormatUtils.moneyTwoDecimal(affixMoney));
    }

    private void showCoupon(BigDecimal couCondition, BigDecimal couReduce, boolean isCouponValueList, String msg) {
        contentBinding.includeConfirmOrderDiscount.tvCouponsNot.setVisibility(isCouponValueList ? View.GONE : View.VISIBLE);
        contentBinding.includeConfirmOrderDiscount.tvCouponsNot.setText(msg);
        contentBinding.includeConfirmOrderDiscount.tvCouponsChoice.setVisibility(isCouponValueList ? View.VISIBLE : View.GONE);
        // Trailing zeros are stripped: a condition of 100.00 and a reduction of 10.00 give
        // "满100减10".
        contentBinding.includeConfirmOrderDiscount.tvCouponsChoice.setText(String.format("满%s减%s", couCondition.stripTrailingZeros().toPlainString(), couReduce.stripTrailingZeros().toPlainString()));
        contentBinding.includePrice.rlCoupons.setVisibility(isCouponValueList ? View.VISIBLE : View.GONE);
        contentBinding.includePrice.tvCoupons.setText(FormatUtils.moneyTwoDecimal("-", couReduce));
        // The no-coupon paths pass ZERO here, so the payable amount no longer includes a coupon
        // reduction.
        storeCouponReduce = couReduce;
        showTvAmountPayable();
    }

    private void showIntegral() {
        if (cbIntegral.isChecked()) {
            integralReduceNum = integralMoney;
        } else {
            integralReduceNum = BigDecimal.ZERO;
        }
        // The points row in the price section follows the checkbox.
        contentBinding.includePrice.rlIntegral.setVisibility(cbIntegral.isChecked() ? View.VISIBLE : View.GONE);
        showTvAmountPayable();
    }

    private void showTvAmountPayable() {
        // Payable = order total − coupon − points; for example, 108.00 − 10 − 2.50 = 95.50.
        amountPayableMoney = orderTotalMoney.subtract(storeCouponReduce).subtract(integralReduceNum);
        binding.tvAmountPayable.setText(String.format("%s %s", CommConst.SYMBOL_MONEY, FormatUtils.formatTwoDecimal(amountPayableMoney)));
    }

    @Override
    public void addressActivityResult() {
        super.addressActivityResult();
        // After an address is picked, prices are requested again with the same card, cart flag and
        // share token.
        confirmOrderViewModel.chooseAddressNewData(addressUuid, cardUuid, noCart, shareToken);
    }

    @Override
    public void invoiceActivityResult() {
        super.invoiceActivityResult();
        // Refreshes the invoice label after the invoice screen returns.
        contentBinding.includeMiddleInfo.tvInvoice.setText(getInvoiceText());
    }
}
