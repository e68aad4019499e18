/*
 * Drives the confirm-order screen for a reserved product. loadData asks the shared
 * confirmOrderViewModel for reserve data using the three ids taken from the intent. When that data
 * arrives, the observers registered in initViewModel fill in the address, prices, shipping label,
 * invoice and product list. A load failure either sends the user to log in or shows a dialog that
 * closes the screen. Submitting sends the reserve order id with the current address, invoice
 * choice and buyer message, and the success and failure hooks report the total computed from the
 * loaded data.
 */
package com.ralsadex.bmorder.ui.activity.confirmorder;

import android.text.TextUtils;
import android.view.View;

import com.ralsadex.annotation.SensorsPagerName;
import com.ralsadex.bmcomm.constants.CommConst;
import com.ralsadex.bmcomm.ui.listener.OnDoubleClickListener;
import com.ralsadex.bmcomm.utils.CommonLogUtils;
import com.ralsadex.bmcomm.utils.FormatUtils;
import com.ralsadex.bmdialog.comm.CommonDialog;
import com.ralsadex.bmorder.databinding.ActivityReserveConfirmOrderBinding;
import com.ralsadex.bmorder.model.bean.OrderSensorsData;
import com.ralsadex.bmorder.model.bean.PayOrderIdEntity;
import com.ralsadex.bmorder.ui.dialog.NoteDialog;
import com.ralsadex.bmorder.viewmodel.NoteViewModel;
import com.ralsadex.libaarwrapper.R;

import java.math.BigDecimal;

@SensorsPagerName("确认订单")
public class ReserveConfirmOrderActivity extends ConfirmOrderAbstractActivity<ActivityReserveConfirmOrderBinding> {
    /**
     * Holds the shop price plus all affix charges and is set only in the reserve-data observer. It
     * stays null until that data arrives, and the submit hooks pass it as it is.
     */
    private BigDecimal orderTotalMoney;

    /**
     * These fields are package-private so the injector class in the same package can assign them
     * straight from the intent extras.
     */
    String reserveOrderId;
    String productUuid;
    String skuNo;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_reserve_confirm_order;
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
        //买家留言添加点击事件
        contentBinding.includeMiddleInfo.tvBusinessesMessage.setOnClickListener(new OnDoubleClickListener() {
            @Override
            public void onDoubleClick(View v) {
                // Opens the note dialog with the text already shown. The NoteViewModel observer in
                // initViewModel writes any new note back into this same view.
                NoteDialog.getInstance(contentBinding.includeMiddleInfo.tvBusinessesMessage.getText().toString()).show(getSupportFragmentManager(), "noteDialog");
            }
        });
        initOrderSensors(OrderSensorsData.Entrance.NOW_BUY, OrderSensorsData.PaymentType.FULL_PAY);
        unClickAddress();
    }

    @Override
    protected void initViewModel() {
        super.initViewModel();
        confirmOrderViewModel.getReserveBuyEntity().observe(this, reserveBuyEntity -> {
            showSuccess();
            addressUuid = reserveBuyEntity.getPerserveBuyBean().getAddressId();
            matchAddressList(reserveBuyEntity.getPerserveBuyBean().getAddressList());
            BigDecimal allAffix = reserveBuyEntity.getPerserveBuyBean().getAllAffix();
            // For example, a shop price of 199.00 with 10.00 of affix gives 209.00, which becomes
            // the amount payable.
            orderTotalMoney = new BigDecimal(reserveBuyEntity.getPerserveBuyBean().getM().getShopPrice()).add(allAffix);
            // Any positive affix means shipping is charged; zero or a negative value gets the
            // free-shipping label.
            contentBinding.includeMiddleInfo.tvDistribution.setText(allAffix.compareTo(BigDecimal.ZERO) > 0 ? "快递配送" : "快递配送-免运费");
            setAmountPayable(String.format("%s %s", CommConst.SYMBOL_MONEY, FormatUtils.formatTwoDecimal(orderTotalMoney)));
            contentBinding.includePrice.tvTotalPrice.setText(FormatUtils.moneyTwoDecimal(reserveBuyEntity.getPerserveBuyBean().getM().getShopPrice()));
            contentBinding.includePrice.tvAffixMoney.setText(FormatUtils.moneyTwoDecimal(allAffix));
            // A saved invoice counts only when its uuid is non-empty. It is then given the
            // company-added invoice type, its label is shown, and its details are fetched by uuid.
            if (reserveBuyEntity.getPerserveBuyBean().getAddInvoice() != null &&
                    !TextUtils.isEmpty(reserveBuyEntity.getPerserveBuyBean().getAddInvoice().getUuid())) {
                invoiceUuid = reserveBuyEntity.getPerserveBuyBean().getAddInvoice().getUuid();
                invoiceType = CommConst.COMPANY_ADDED_INVOICE_TYPE;
                contentBinding.includeMiddleInfo.tvInvoice.setText(getInvoiceText());
                confirmOrderViewModel.getByUuidData(invoiceUuid);
            }
            //商品名称,数量
            setOrderAdapter(reserveBuyEntity.getOrderListBeans(), false);
        });
        confirmOrderViewModel.getPerserveBuyFailure().observe(this, throwable -> {
            // The check matches the exact message text, so only that server message leads to the
            // login redirect.
            if ("请登录后再试".equals(throwable.getMessage())) {
                goLogin();
            } else {
                // Outside touches are ignored and the single button finishes the activity, so the
                // user cannot stay on a screen without order data.
                new CommonDialog.SingleButtonBuilder(getSupportFragmentManager())
                        .setContent(throwable.getMessage())
                        .setCanceledOnTouchOutside(false)
                        .setClickListener(dialog -> finish())
                        .build()
                        .show();
            }
        });
        //设置新输入的买家留言
        getActivityViewModelProvider().get(NoteViewModel.class)
                .getNoteLiveData().observe(this, s -> {
                    contentBinding.includeMiddleInfo.tvBusinessesMessage.setText(s);
                });
    }

    @Override
    protected void loadData() {
        CommonLogUtils.order_d("productUuid: " + productUuid + " skuNo: " + skuNo + " reserveOrderId: " + reserveOrderId);
        confirmOrderViewModel.perserveBuyData(productUuid, reserveOrderId, skuNo);
    }

    @Override
    protected void submitOrderSuccess(PayOrderIdEntity payOrderIdEntity) {
        // orderTotalMoney is passed for both amount arguments, with a zero BigDecimal before them.
        // The indent order id comes from the submit response.
        pushOrderSensors("", BigDecimal.ZERO, orderTotalMoney, orderTotalMoney, payOrderIdEntity.getIndentOrderId(), true, "");
    }

    @Override
    protected void submitOrderFailure(Throwable throwable) {
        pushOrderSensors("", BigDecimal.ZERO, orderTotalMoney, orderTotalMoney, "", false, throwable.getMessage());
    }

    @Override
    public void clickSubmitOrder(View v) {
        // The base-class handling runs first. The reserve order is then saved with the message
        // text read from the view at this moment.
        super.clickSubmitOrder(v);
        //这里提交预约订单
        confirmOrderViewModel.saveReserOrderData(reserveOrderId, addressUuid, invoiceChooseBean,
                contentBinding.includeMiddleInfo.tvBusinessesMessage.getText().toString());
    }

    @Override
    public void invoiceActivityResult() {
        super.invoiceActivityResult();
        // Refreshes the invoice label after the base class has handled the invoice result.
        contentBinding.includeMiddleInfo.tvInvoice.setText(getInvoiceText());
    }
}
