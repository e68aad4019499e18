/*
 * Confirms an exchange of points for a physical item. The goodsId, total and entityJson fields
 * come from the launching Intent. initBinding parses entityJson into the item shown as one list
 * row. loadData asks the view model for the customer's address; that address, or one picked on the
 * address list and returned through onActivityResult, goes through initAddressView.
 * initAddressView switches between a choose-address prompt and the filled address card.
 * confirmExchange needs an address, then shows a submit dialog and starts the exchange. The view
 * model's success or failure data then hides the dialog, closes this page, reports the result and
 * opens the success or failure page.
 */
package com.ralsadex.bmintegralorder.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.ralsadex.annotation.SensorsPagerName;
import com.ralsadex.bmcomm.base.BaseActivity2;
import com.ralsadex.bmcomm.base.codemap.ServiceCodeTipsParser;
import com.ralsadex.bmcomm.bean.CustomerAddress;
import com.ralsadex.bmcomm.bean.PointsCommodityEntity;
import com.ralsadex.bmcomm.bean.TitleBean;
import com.ralsadex.bmcomm.constants.CommConst;
import com.ralsadex.bmcomm.router.TclRouter;
import com.ralsadex.bmcomm.sensors.PointMallReport;
import com.ralsadex.bmcomm.ui.toast.ToastPlus;
import com.ralsadex.bmcomm.utils.CommonLogUtils;
import com.ralsadex.bmcomm.utils.DoubleClickUtil;
import com.ralsadex.bmintegralorder.databinding.ActivityIntegralExchangeOrderBinding;
import com.ralsadex.bmintegralorder.model.bean.IntegralOrderBean;
import com.ralsadex.bmintegralorder.ui.adapter.IntegralOrderAdapter;
import com.ralsadex.bmintegralorder.viewmodel.IntegralOrderViewModel;
import com.ralsadex.libaarwrapper.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分商城确认兑换订单
 */
@SensorsPagerName("实物商品确认兑换页")
public class IntegralExchangeOrderActivity
        extends BaseActivity2<ActivityIntegralExchangeOrderBinding> {

    /**
     * Sent as the uuid to the address list when no address has been chosen yet, in place of an
     * empty string.
     */
    private static final String DEFAULT_CODE = "-1";
    /**
     * Holds at most one row, built from the parsed entity. It stays empty when entityJson yields
     * no object, and the list then shows nothing.
     */
    private final List<IntegralOrderBean> beanList = new ArrayList<>();
    @Autowired
    String goodsId;
    @Autowired(name = "goodsTotal")
    String total;
    @Autowired
    String entityJson;
    private IntegralOrderViewModel integralOrderViewModel;
    /**
     * Holds the uuid of the address on screen, or "" when there is none. chooseAddress passes it
     * to the address list.
     */
    private String checkArea = "";
    private CustomerAddress customerAddress = null;
    /**
     * Set from the address list's result. When it is false and no address came back,
     * initAddressView leaves the address views untouched.
     */
    private boolean loadAddress = true;
    private PointsCommodityEntity entity;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integral_exchange_order;
    }

    @Override
    protected void initViewModel() {
        integralOrderViewModel = getActivityViewModelProvider().get(IntegralOrderViewModel.class);
        integralOrderViewModel.init(this);
        // Success path: value is the remaining points, passed on as remainIntegral. The item's
        // category becomes integralExchangeType, which the success page compares with "2" and "3".
        // couponCode is sent empty.
        integralOrderViewModel.getIntegralExchangeData().observe(this, value -> {
            hiddenSubmitDialog();
            finish();
            PointMallReport.sendExchangeResult(entity, true, "");
            TclRouter.getInstance().from(binding.getRoot())
                    .build("/point2/exchangeSuccess")
                    .withString("integralExchangeType", String.valueOf(entity.getCategory()))
                    .withString("remainIntegral", value)
                    .withString("couponCode", "")
                    .navigation();
        });
        // Failure path: the raw exception message goes to the report. The text shown on the
        // failure page is looked up from that message. An empty lookup falls back to the generic
        // unknown-error text.
        integralOrderViewModel.getFailureData().observe(this, tclBaseException -> {
            hiddenSubmitDialog();
            finish();
            PointMallReport.sendExchangeResult(entity, false, tclBaseException.getMessage());
            String msg = ServiceCodeTipsParser.getTips(tclBaseException.getMessage());
            if (!TextUtils.isEmpty(msg)) {
                IntegralExchangeFailureActivity.goActivity(IntegralExchangeOrderActivity.this, msg);
            } else {
                IntegralExchangeFailureActivity
                        .goActivity(IntegralExchangeOrderActivity.this, "未知错误\n请尝试重新操作哦！");
            }
        });
        // Fires after toCustomerAddressData. The result replaces any current address. A null
        // result shows the choose-address prompt, because loadAddress starts as true.
        integralOrderViewModel.getCustomerAddressData().observe(this, customerAddress -> {
            this.customerAddress = customerAddress;
            initAddressView();
        });
    }

    @Override
    protected void initBinding() {
        CommonLogUtils.order_d("goodsId: " + goodsId + " total: " + total + " entityJson: " + entityJson);
        // Gson returns null for null or empty input, so the row is only built when entityJson
        // holds a JSON object.
        entity = new Gson().fromJson(entityJson, PointsCommodityEntity.class);
        if (null != entity) {
            IntegralOrderBean bean = new IntegralOrderBean();
            bean.setImageUrl(entity.getImgUrl());
            bean.setTitle(entity.getTitle());
            bean.setPrice(entity.getPrice());
            bean.setIntegral(entity.getPointValues());
            // Quantity label: for example, total "2" is shown as "x2".
            bean.setBuyNum("x" + total);
            beanList.add(bean);
        }

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        IntegralOrderAdapter adapter = new IntegralOrderAdapter(beanList);
        binding.recyclerView.setAdapter(adapter);

        binding.setHandlers(new HandlerEvents());
    }

    @Override
    protected void loadData() {
        showSuccess();
        // Only starts the address request. The answer arrives through the observer registered in
        // initViewModel.
        integralOrderViewModel.toCustomerAddressData();
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        TitleBean titleBean = TitleBean.Build.newBuild()
                .setMainTitle("兑换订单")
                .setLeftDrawableId(R.drawable.comm_title_icon_back_black)
                .setBgColor(ContextCompat.getColor(this, R.color.color_white))
                .setLeftListener(view -> finish())
                .build();
        toolbarViewModel.getTitleLiveData().setValue(titleBean);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A pick that returns no result Intent keeps the current address and view state.
        if (data == null) {
            return;
        }
        // This must match the request code used in chooseAddress.
        if (requestCode == CommConst.ADDRESS_REQUEST_CODE) {
            //填了地址返回
            customerAddress = data.getParcelableExtra("selectedAddressData");
            // When the extra is absent this defaults to true, so a null address then shows the
            // choose-address prompt.
            loadAddress = data.getBooleanExtra("loadAddress", true);
            initAddressView();
        }
    }

    private void initAddressView() {
        // With no address and loadAddress false, the method returns early and keeps whatever views
        // and checkArea were shown before. Otherwise it shows the prompt and clears checkArea.
        if (customerAddress == null) {
            if (!loadAddress) {
                return;
            }
            binding.includeChooseAddress.rlChooseAddress.setVisibility(View.VISIBLE);
            binding.includeChooseAddress.clChooseAddress.setVisibility(View.GONE);
            checkArea = "";
        } else {
            binding.includeChooseAddress.rlChooseAddress.setVisibility(View.GONE);
            binding.includeChooseAddress.clChooseAddress.setVisibility(View.VISIBLE);
            checkArea = customerAddress.getUuid();
            CommonLogUtils.order_d("addressUuid: " + checkArea);
            binding.setAddress(customerAddress);
        }
    }

    public class HandlerEvents {
        public void chooseAddress(View view) {
            // Repeated fast taps are ignored, so only one address list opens. Its result comes
            // back to onActivityResult under ADDRESS_REQUEST_CODE.
            if (!DoubleClickUtil.isDoubleClick()) {
                ARouter.getInstance().build("/my/addressList")
                        .withString("uuid", TextUtils.isEmpty(checkArea) ? DEFAULT_CODE : checkArea)
                        .withInt("result_code", 10000)
                        .withBoolean("add_address_back", true)
                        .navigation(IntegralExchangeOrderActivity.this, CommConst.ADDRESS_REQUEST_CODE);
            }
        }

        public void confirmExchange(View view) {
            if (!DoubleClickUtil.isDoubleClick()) {
                // The exchange needs a chosen address. Without one, only a toast is shown and
                // nothing is sent or reported.
                if (customerAddress == null) {
                    ToastPlus.showShort("请选择地址");
                    return;
                }
                PointMallReport.sendExchangeConfirm(entity);
                showSubmitDialog();
                // total is the raw string from the goodsTotal extra. The dialog stays up until
                // either observer in initViewModel hides it.
                integralOrderViewModel.integralExchangeData(goodsId, total, String.valueOf(entity.getCategory()), customerAddress);
            }
        }
    }
}
