/*
 * Confirm-order screen for a pre-sale product that is paid as a deposit now and a balance later.
 * loadData requests the product by pIds, attrId and buyNum. The observer stores the product and
 * pre-sale data, sets up address and invoice, and fills the order list. From the first order line
 * it computes the deposit and the balance shown to the user. Submission sends the stored product
 * data with quantity, address, invoice and note, and the analytics calls on success or failure
 * read the order line and pre-sale data saved by the observer.
 */
package com.ralsadex.bmorder.ui.activity.confirmorder;

import android.text.TextUtils;
import android.view.View;

import com.ralsadex.annotation.SensorsPagerName;
import com.ralsadex.bmcomm.constants.CommConst;
import com.ralsadex.bmcomm.ui.listener.OnDoubleClickListener;
import com.ralsadex.bmcomm.utils.CommonLogUtils;
import com.ralsadex.bmcomm.utils.DateUtils;
import com.ralsadex.bmcomm.utils.FormatUtils;
import com.ralsadex.bmcomm.utils.ValidUtils;
import com.ralsadex.bmorder.databinding.ActivityPresaleConfirmOrderBinding;
import com.ralsadex.bmorder.model.bean.OrderListEntity;
import com.ralsadex.bmorder.model.bean.OrderSensorsData;
import com.ralsadex.bmorder.model.bean.PayOrderIdEntity;
import com.ralsadex.bmorder.model.bean.origin.PreSaleProductBean;
import com.ralsadex.bmorder.ui.dialog.NoteDialog;
import com.ralsadex.bmorder.viewmodel.NoteViewModel;
import com.ralsadex.libaarwrapper.R;

import java.math.BigDecimal;

/**
 * 预售商品确认订单
 */
@SensorsPagerName("确认订单")
public class PreSaleConfirmOrderActivity extends ConfirmOrderAbstractActivity<ActivityPresaleConfirmOrderBinding> {

    /**
     * Package-private for the ARouter injector; buyNum is parsed with new BigDecimal, so it must
     * be a numeric string, or the parse throws.
     */
    String pIds;
    String buyNum;
    String attrId;

    private PreSaleProductBean preSaleProductData;
    private PreSaleProductBean.PreSaleBean preSaleBean;
    private OrderListEntity orderListEntity;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_presale_confirm_order;
    }

    @Override
    public void clickSubmitOrder(View view) {
        super.clickSubmitOrder(view);
        // Sends the chosen address, the quantity, the stored product data, the invoice choice and
        // the note text.
        confirmOrderViewModel.preSaleSaveOrderData(addressUuid, buyNum, preSaleProductData, invoiceChooseBean,
                contentBinding.includeMiddleInfo.tvBusinessesMessage.getText().toString());
    }

    @Override
    protected void initBinding() {
        super.initBinding();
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
        // Analytics are set up for a buy-now entry paid by deposit.
        initOrderSensors(OrderSensorsData.Entrance.NOW_BUY,OrderSensorsData.PaymentType.DEPOSIT);
    }

    @Override
    protected void initViewModel() {
        super.initViewModel();
        confirmOrderViewModel.getPreSaleProductEntity().observe(this, bean -> {
            showSuccess();
            preSaleProductData = bean.getPreSaleProductBean();
            preSaleBean = bean.getPreSaleProductBean().getPreSale();
            // 初始化地址信息
            addressUuid = bean.getPreSaleProductBean().getCheckedAddress();
            matchAddressList(bean.getPreSaleProductBean().getAddressList());

            // 初始化发票信息
            invoiceUuid = bean.getPreSaleProductBean().getCheckedInvoiceUuid();
            // A pre-checked invoice is treated as the company added-tax type, and its details are
            // loaded by uuid.
            if (!TextUtils.isEmpty(invoiceUuid)) {
                invoiceType = CommConst.COMPANY_ADDED_INVOICE_TYPE;
                contentBinding.includeMiddleInfo.tvInvoice.setText(getInvoiceText());
                confirmOrderViewModel.getByUuidData(invoiceUuid);
            }

            setOrderAdapter(bean.getOrderListBeans());
            // Pricing and the payment schedule are filled in only when ValidUtils accepts the
            // order list; otherwise orderListEntity stays unset.
            if (ValidUtils.isValidData(bean.getOrderListBeans())) {
                orderListEntity = bean.getOrderListBeans().get(0);
                // Balance is (line total - promotion cost - deposit) times quantity, e.g. (100 -
                // 10 - 20) * 2 = 140, while the deposit shown is 20 * 2 = 40.
                BigDecimal balanceMoney = orderListEntity.getTotalPrice().subtract(BigDecimal.valueOf(preSaleBean.getPromotionCost()))
                        .subtract(preSaleBean.getFirstCost()).multiply(new BigDecimal(buyNum));
                contentBinding.tvDepositMoney.setText(FormatUtils.moneyTwoDecimal(preSaleBean.getFirstCost()
                        .multiply(new BigDecimal(buyNum))));

                // A non-empty price text from the pre-sale data replaces the computed balance.
                contentBinding.tvBalanceMoney.setText(TextUtils.isEmpty(preSaleBean.getPriceText()) ? FormatUtils.moneyTwoDecimal(balanceMoney) : (CommConst.SYMBOL_MONEY + " " + preSaleBean.getPriceText()));

                contentBinding.tvTimeInterval.setText(String.format("%s - %s支付尾款",
                        DateUtils.getPatternTime(preSaleBean.getEndPayBeginTime(), "MM.dd HH:mm"),
                        DateUtils.getPatternTime(preSaleBean.getEndPayEndTime(), "MM.dd HH:mm")));

                // The amount payable now comes from the server's order total, not from the deposit
                // computed above.
                setAmountPayable(String.format("%s %s", CommConst.SYMBOL_MONEY, FormatUtils.formatTwoDecimal(preSaleProductData.getOrderTotalMoney())));

                contentBinding.includeMiddleInfo.tvDistribution.setText(preSaleProductData.getAllAffix() > 0 ? "快递配送" : "快递配送-免运费");
            }
        });

        getActivityViewModelProvider().get(NoteViewModel.class).getNoteLiveData().observe(this, note -> {
            contentBinding.includeMiddleInfo.tvBusinessesMessage.setText(note);
        });
    }

    @Override
    protected void submitOrderSuccess(PayOrderIdEntity data) {
        // Reports line total times quantity as the full amount and the pre-sale first cost as the
        // paid amount; it relies on the observer having set orderListEntity and preSaleBean.
        pushOrderSensors("", BigDecimal.ZERO, orderListEntity.getTotalPrice().multiply(new BigDecimal(buyNum)), preSaleBean.getFirstCost(), data.getIndentOrderId(), true, "");
    }

    @Override
    protected void submitOrderFailure(Throwable e) {
        pushOrderSensors("", BigDecimal.ZERO, orderListEntity.getTotalPrice().multiply(new BigDecimal(buyNum)), preSaleBean.getFirstCost(), "", false, e.getMessage());

    }

    @Override
    protected void loadData() {
        CommonLogUtils.order_d("pIds: " + pIds + " buyNum: " + buyNum + " attrId: " + attrId);
        // The result arrives through getPreSaleProductEntity, which is observed in initViewModel.
        confirmOrderViewModel.preSaleProductData(pIds, attrId, buyNum, "", "");
    }

    @Override
    public void invoiceActivityResult() {
        super.invoiceActivityResult();
        // The invoice label is redrawn after the invoice picker returns.
        contentBinding.includeMiddleInfo.tvInvoice.setText(getInvoiceText());
    }
}
