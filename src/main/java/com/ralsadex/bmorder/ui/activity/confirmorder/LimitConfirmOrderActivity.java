/*
 * Confirm-order screen for a limited-time (flash sale) product, built on
 * ConfirmOrderAbstractActivity. loadData asks the view model for product data by promotionUuid and
 * skuNo. The product observer then sets up address, invoice and order lines, and prices the first
 * line. It also asks for stock and totals for the chosen address, and a second observer redraws
 * the prices from that reply. showPriceInfo keeps the latest order total and freight in fields.
 * Order submission and the analytics calls on success or failure read those fields, so they
 * reflect the last price shown.
 */
package com.ralsadex.bmorder.ui.activity.confirmorder;

import android.text.TextUtils;
import android.view.View;

import com.ralsadex.annotation.SensorsPagerName;
import com.ralsadex.bmcomm.constants.CommConst;
import com.ralsadex.bmcomm.ui.listener.OnDoubleClickListener;
import com.ralsadex.bmcomm.utils.CommonLogUtils;
import com.ralsadex.bmcomm.utils.FormatUtils;
import com.ralsadex.bmorder.databinding.ActivityLimitConfirmOrderBinding;
import com.ralsadex.bmorder.model.bean.OrderListEntity;
import com.ralsadex.bmorder.model.bean.OrderSensorsData;
import com.ralsadex.bmorder.model.bean.PayOrderIdEntity;
import com.ralsadex.bmorder.model.bean.origin.LimitProductBean;
import com.ralsadex.bmorder.ui.dialog.NoteDialog;
import com.ralsadex.bmorder.viewmodel.NoteViewModel;
import com.ralsadex.libaarwrapper.R;

import java.math.BigDecimal;

/**
 * 抢购商品确认订单
 */
@SensorsPagerName("确认订单")
public class LimitConfirmOrderActivity extends ConfirmOrderAbstractActivity<ActivityLimitConfirmOrderBinding> {

    /**
     * Package-private so the generated ARouter injector can assign these from Intent extras before
     * loadData uses them.
     */
    String promotionUuid;
    String skuNo;

    private LimitProductBean limitProductDataBean;
    /**
     * Freight and order total as last passed to showPriceInfo; submission and analytics read them.
     */
    private BigDecimal affixAll;
    private BigDecimal orderTotalMoney;
    private BigDecimal productPrice;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_limit_confirm_order;
    }

    @Override
    protected void submitOrderSuccess(PayOrderIdEntity data) {
        // Reports the undiscounted amount (line price plus freight) and the charged total from the
        // latest price display, along with the new order id.
        pushOrderSensors("", BigDecimal.ZERO, productPrice.add(affixAll), orderTotalMoney, data.getIndentOrderId(), true, "");
    }

    @Override
    protected void submitOrderFailure(Throwable e) {
        pushOrderSensors("", BigDecimal.ZERO, productPrice.add(affixAll), orderTotalMoney, "", false, e.getMessage());
    }

    @Override
    protected void loadData() {
        CommonLogUtils.order_d("promotionUuid: " + promotionUuid + " skuNo: " + skuNo);
        // The result arrives through getLimitProductEntity, which is observed in initViewModel.
        confirmOrderViewModel.limitProductData(promotionUuid, skuNo);
    }

    @Override
    protected void initBinding() {
        super.initBinding();
        // A tap on the invoice row goes to changeInvoice; a tap on the message row opens
        // NoteDialog with the current text, and the NoteViewModel observer below writes the edited
        // note back.
        contentBinding.includeMiddleInfo.rlInvoice.setOnClickListener(new OnDoubleClickListener() {
            @Override
            public void onDoubleClick(View v) {
                changeInvoice(v);
            }
        });
        contentBinding.includeMiddleInfo.tvBusinessesMessage.setOnClickListener(new OnDoubleClickListener() {
            @Override
            public void onDoubleClick(View v) {
                NoteDialog.getInstance(contentBinding.includeMiddleInfo.tvBusinessesMessage.getText().toString())
                        .show(getSupportFragmentManager(), "noteDialog");
            }
        });
        initOrderSensors(OrderSensorsData.Entrance.NOW_BUY,OrderSensorsData.PaymentType.FULL_PAY);
    }

    @Override
    protected void initViewModel() {
        super.initViewModel();
        confirmOrderViewModel.getLimitProductEntity().observe(this, bean -> {
            showSuccess();
            limitProductDataBean = bean.getLimitProductBean();
            // 初始化地址信息
            addressUuid = bean.getLimitProductBean().getCheckedAddress();
            matchAddressList(bean.getLimitProductBean().getAddressList());

            // Totals depend on the delivery address, so they are fetched again once addressUuid is
            // known; the reply goes to the getFindStockNumData observer.
            confirmOrderViewModel.findStockNumData(promotionUuid, addressUuid, skuNo);

            // 初始化发票信息
            invoiceUuid = bean.getLimitProductBean().getCheckedInvoiceUuid();
            if (!TextUtils.isEmpty(invoiceUuid)) {
                // A pre-checked invoice is treated as the company added-tax type, and its details
                // are loaded by uuid.
                invoiceType = CommConst.COMPANY_ADDED_INVOICE_TYPE;
                contentBinding.includeMiddleInfo.tvInvoice.setText(getInvoiceText());
                confirmOrderViewModel.getByUuidData(invoiceUuid);
            }

            setOrderAdapter(bean.getOrderListBeans());

            // Only the first order line is priced here.
            OrderListEntity orderListEntity = bean.getOrderListBeans().get(0);
            if (null != orderListEntity) {
                // Line price is base price times quantity, e.g. "19.90" and 2 give 39.80;
                // showPriceInfo needs this value.
                productPrice = new BigDecimal(orderListEntity.getBasePrice())
                        .multiply(BigDecimal.valueOf(orderListEntity.getBuyNum()));
                showPriceInfo(new BigDecimal(limitProductDataBean.getOrderTotalMoney()), limitProductDataBean.getAllAffix());
            }
        });

        confirmOrderViewModel.getFindStockNumData().observe(this, bean -> {
            // Runs on each stock and totals reply, including the one after an address change, and
            // relies on productPrice already being set by the product observer.
            showPriceInfo(bean.getOrderTotalMoney(),bean.getAllAffix());
        });

        getActivityViewModelProvider().get(NoteViewModel.class).getNoteLiveData().observe(this, note -> {
            contentBinding.includeMiddleInfo.tvBusinessesMessage.setText(note);
        });
    }

    @Override
    public void clickSubmitOrder(View view) {
        super.clickSubmitOrder(view);
        // The note text and the freight from the last price display go into the limited-sale order
        // save.
        confirmOrderViewModel.saveLimitOrderData(limitProductDataBean, addressUuid, invoiceChooseBean,
                contentBinding.includeMiddleInfo.tvBusinessesMessage.getText().toString(), affixAll);
    }

    @Override
    public void addressActivityResult() {
        super.addressActivityResult();
        // A newly chosen address can change freight and stock, so totals are requested again and
        // then redrawn by the stock observer.
        confirmOrderViewModel.findStockNumData(promotionUuid, addressUuid, skuNo);
    }

    @Override
    public void invoiceActivityResult() {
        super.invoiceActivityResult();
        contentBinding.includeMiddleInfo.tvInvoice.setText(getInvoiceText());
    }

    private void showPriceInfo(BigDecimal orderTotalMoney, BigDecimal affixAll) {
        this.affixAll = affixAll;
        // Any positive freight shows plain express delivery; zero or less shows the free-shipping
        // label.
        contentBinding.includeMiddleInfo.tvDistribution.setText(affixAll.compareTo(BigDecimal.ZERO) > 0 ? "快递配送" : "快递配送-免运费");

        this.orderTotalMoney = orderTotalMoney;
        setAmountPayable(String.format("%s %s", CommConst.SYMBOL_MONEY, FormatUtils.formatTwoDecimal(orderTotalMoney)));

        contentBinding.includePrice.tvTotalPrice.setText(FormatUtils.moneyTwoDecimal(productPrice));

        contentBinding.includePrice.tvAffixMoney.setText(FormatUtils.moneyTwoDecimal(affixAll));
        // Discount is line price plus freight minus the order total, and the row shows only when
        // it is positive, e.g. 39.80 + 6.00 - 40.80 = 5.00 is shown with a "-" prefix; zero or
        // less hides the row.
        if (productPrice.add(affixAll).subtract(orderTotalMoney).compareTo(BigDecimal.ZERO) > 0) {
            contentBinding.includePrice.rlPreferentialActivities.setVisibility(View.VISIBLE);
            contentBinding.includePrice.tvPreferentialActivities.setText(FormatUtils.moneyTwoDecimal("-", productPrice.add(affixAll).subtract(orderTotalMoney)));
        } else {
            contentBinding.includePrice.rlPreferentialActivities.setVisibility(View.GONE);
        }
    }
}
