/*
 * Shows one delivery of an order: its goods strip with a total count, its logistics info, and its
 * trace route. initViewModel subscribes to LogisticsViewModel's detail and failure LiveData.
 * loadData then shows the loading state and requests the detail using the injected orderId and
 * deliveryUuid. loadData dereferences logisticsViewModel, so it needs initViewModel to have run
 * first. A success result fills the views; a failure switches to the error state.
 */
package com.ralsadex.bmlogistics.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralsadex.annotation.SensorsPagerName;
import com.ralsadex.bmcomm.base.BaseActivity2;
import com.ralsadex.bmcomm.bean.TitleBean;
import com.ralsadex.bmcomm.utils.CommonLogUtils;
import com.ralsadex.bmcomm.utils.ValidUtils;
import com.ralsadex.bmlogistics.databinding.ActivityLogisticsDetailBinding;
import com.ralsadex.bmlogistics.model.bean.LogisticsInfoEntity;
import com.ralsadex.bmlogistics.model.bean.origin.GetAllExpressTraceBean;
import com.ralsadex.bmlogistics.ui.adapter.LogisticsGoodsAdapter;
import com.ralsadex.bmlogistics.ui.adapter.LogisticsRouteAdapter;
import com.ralsadex.bmlogistics.viewmodel.LogisticsViewModel;
import com.ralsadex.libaarwrapper.R;

/**
 * 物流轨迹详情页
 */
@SensorsPagerName("查看物流")
public class LogisticsDetailActivity extends BaseActivity2<ActivityLogisticsDetailBinding> {
    /**
     * These fields are package-private so the ARouter injector in the same package can assign them
     * directly.
     */
    String orderId;
    String deliveryUuid;
    private LogisticsViewModel logisticsViewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_logistics_detail;
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        TitleBean titleBean = TitleBean.Build.newBuild()
                .setMainTitle(getString(R.string.check_logistics))
                .setLeftDrawableId(R.drawable.comm_title_icon_back_black)
                .setViewLineVisibility(View.GONE)
                .setLeftListener(v -> finish())
                .build();
        toolbarViewModel.getTitleLiveData().setValue(titleBean);
    }

    @Override
    protected void initBinding() {
        binding.includeTotalGoods.rvGoods.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // reverseLayout is true, so item 0 of the trace list sits at the bottom and later entries
        // stack upward.
        binding.rvLogisticsRoute.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true));
    }

    @Override
    protected void initViewModel() {
        logisticsViewModel = getActivityViewModelProvider().get(LogisticsViewModel.class);
        logisticsViewModel.init(this);
        logisticsViewModel.getDetailExpressTraceData().observe(this, dataBean -> {
            showSuccess();
            // count sums getCount over the detail entries: entries with counts 2 and 3 display
            // "共5件". If the list fails isValidData, count stays 0 and "共0件" is shown.
            int count = 0;
            if (ValidUtils.isValidData(dataBean.getDeliveryOrderDetail())) {
                for (GetAllExpressTraceBean.DataBean.DeliveryOrderDetailBean deliveryOrderDetailBean : dataBean.getDeliveryOrderDetail()) {
                    count += deliveryOrderDetailBean.getCount();//并统计商品数量
                }
                //大于三件的要加蒙层
                if (dataBean.getDeliveryOrderDetail().size() > 3) {
                    binding.includeTotalGoods.tsView.setVisibility(View.VISIBLE);
                    binding.includeTotalGoods.tsView.setEndColor(0x0D445093);
                }
            }

            binding.includeTotalGoods.tvGoodsCount.setText(String.format("共%d件", count));
            binding.includeTotalGoods.rvGoods.setAdapter(new LogisticsGoodsAdapter(dataBean.getDeliveryOrderDetail()));//展示商品信息
            binding.setLogisticsInfoEntity(new LogisticsInfoEntity(dataBean));//展示物流信息
            binding.includeLogisticsInfo.ctvLogisticsNo.setCopyNo(dataBean.getLogicNo());
            // Unless the trace list passes isValidData, flEmpty and rvLogisticsRoute keep whatever
            // visibility the layout gives them.
            if (ValidUtils.isValidData(dataBean.getExpressTraceList())) {
                binding.flEmpty.setVisibility(View.GONE);
                binding.rvLogisticsRoute.setVisibility(View.VISIBLE);
                binding.rvLogisticsRoute.setAdapter(new LogisticsRouteAdapter(dataBean.getExpressTraceList()));//展示物流轨迹
            }
        });
        // Any failure emission replaces the page content with the base class's error state.
        logisticsViewModel.getFailureData().observe(this, e -> showError());
    }

    @Override
    protected void loadData() {
        showLoading();
        CommonLogUtils.d("orderId: "+orderId+" deliveryUuid: "+deliveryUuid);
        logisticsViewModel.getDetailExpressTrace(orderId,deliveryUuid);
    }
}
