/*
 * Lets the user choose between a refund and a return for one order item, then closes and opens the
 * after-sales form for that choice. The fields orderUuid, detailUuid and backNum come from route
 * extras and are used both for the options request in loadData and for the next route.
 * ApplyViewModel's success LiveData fills the adapter's list, and its failure LiveData either
 * shows an expired-order dialog that closes the screen or shows the error page.
 */
package com.ralsadex.bmaftersales.ui.activity;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralsadex.annotation.SensorsPagerName;
import com.ralsadex.bmaftersales.databinding.ActivityChooseSalesTypeBinding;
import com.ralsadex.bmaftersales.model.bean.OrderSalesEntity;
import com.ralsadex.bmaftersales.ui.adapter.OrderSalesAdapter;
import com.ralsadex.bmaftersales.viewmodel.ApplyViewModel;
import com.ralsadex.bmcomm.base.BaseActivity2;
import com.ralsadex.bmcomm.bean.TitleBean;
import com.ralsadex.bmcomm.router.TclRouter;
import com.ralsadex.bmcomm.ui.listener.OnDoubleClickListener;
import com.ralsadex.bmcomm.utils.CommonLogUtils;
import com.ralsadex.bmdialog.comm.CommonDialog;
import com.ralsadex.libaarwrapper.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 售后选择服务类型
 */
@SensorsPagerName("售后选择服务类型")
public class ChooseSalesTypeActivity extends BaseActivity2<ActivityChooseSalesTypeBinding> {

    private final List<OrderSalesEntity> orderSalesBeanList = new ArrayList<>();
    /**
     * This field and the two below it are package-visible so the route injector can assign them
     * from the Intent; loadData reads them.
     */
    String orderUuid;
    String detailUuid;
    int backNum;
    private OrderSalesAdapter orderSalesAdapter;
    private ApplyViewModel applySalesModel;
    /**
     * Never assigned a value other than "", so an empty string goes to both the options request
     * and the next route.
     */
    private String afterServiceUuid = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_sales_type;
    }

    @Override
    protected void initBinding() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        orderSalesAdapter = new OrderSalesAdapter(orderSalesBeanList);
        binding.recyclerView.setAdapter(orderSalesAdapter);

        binding.rlRefundMoney.setOnClickListener(new OnDoubleClickListener() {
            @Override
            public void onDoubleClick(View v) {
                // The screen is finished before navigating, so going back from the form skips this
                // choice page.
                finish();
                // applyType "2" and titleType "apply_refund_money" mark this choice; the goods
                // option below sends "1" and "apply_refund_goods" to the same route.
                TclRouter.getInstance().from(v).build("/afterSale/sales")
                        .withString("orderUuid", orderUuid)
                        .withString("detailUuid", detailUuid)
                        .withInt("backNum", backNum)
                        .withString("applyType", "2")
                        .withString("afterServiceUuid", afterServiceUuid)
                        .withString("titleType", "apply_refund_money").navigation();
            }
        });

        binding.rlRefundGoods.setOnClickListener(new OnDoubleClickListener() {
            @Override
            public void onDoubleClick(View v) {
                finish();
                TclRouter.getInstance().from(v).build("/afterSale/sales")
                        .withString("orderUuid", orderUuid)
                        .withString("detailUuid", detailUuid)
                        .withInt("backNum", backNum)
                        .withString("applyType", "1")
                        .withString("afterServiceUuid", afterServiceUuid)
                        .withString("titleType", "apply_refund_goods").navigation();
            }
        });


    }

    @Override
    protected void initViewModel() {
        applySalesModel = getActivityViewModelProvider().get(ApplyViewModel.class);
        applySalesModel.init(this);
        // Rows are appended without clearing, which relies on loadData running once per screen.
        applySalesModel.getOrderSalesListData().observe(this, entities -> {
            orderSalesBeanList.addAll(entities);
            orderSalesAdapter.notifyDataSetChanged();
            showSuccess();
        });

        applySalesModel.getFailureData().observe(this, requestError -> {
            // For "KY06013" the empty page is shown behind a dialog that cannot be dismissed by an
            // outside touch, and its button finishes the activity.
            if ("KY06013".equals(requestError.getMessage())) {
                showEmpty();
                new CommonDialog.SingleButtonBuilder(getSupportFragmentManager())
                        .setContent("很抱歉，订单已超过售后有效期，无法申请")
                        .setCanceledOnTouchOutside(false)
                        .setClickListener(dialog -> finish())
                        .build()
                        .show();
            } else {
                showError();
            }

        });
    }

    @Override
    protected void loadData() {
        this.showLoading();
        CommonLogUtils.order_d("orderUuid: " + orderUuid + " detailUuid: " + detailUuid + " backNum: " + backNum);
        // The third argument is sent as an empty string, and the result arrives through the
        // observers set up in initViewModel.
        applySalesModel.toOrderRefundData(orderUuid, detailUuid, "", afterServiceUuid, backNum);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        TitleBean titleBean = TitleBean.Build.newBuild()
                .setMainTitle("选择服务类型")
                .setLeftDrawableId(R.drawable.comm_title_icon_back_black)
                .setLeftListener(v -> finish())
                .setBgColor(ContextCompat.getColor(this, R.color.color_white))
                .setViewLineVisibility(View.GONE)
                .build();
        toolbarViewModel.getTitleLiveData().setValue(titleBean);
    }
}
