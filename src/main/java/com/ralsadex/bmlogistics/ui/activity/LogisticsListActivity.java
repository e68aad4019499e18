/*
 * Lists the packages an order was split into, with a summary line and a tap-through to the detail
 * page. initViewModel subscribes to the list and failure LiveData. loadData shows the loading
 * state and asks the ViewModel for the traces by orderId. Each list emission builds a new adapter
 * and click listener. A tap opens "/logistics/detail" with orderId and that package's
 * deliveryUuid, unless the package is still awaiting shipment or DoubleClickUtil flags the tap as
 * a repeat.
 */
package com.ralsadex.bmlogistics.ui.activity;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.annotation.SensorsPagerName;
import com.ralsadex.bmcomm.base.BaseActivity2;
import com.ralsadex.bmcomm.bean.TitleBean;
import com.ralsadex.bmcomm.router.TclRouter;
import com.ralsadex.bmcomm.utils.CommonLogUtils;
import com.ralsadex.bmcomm.utils.DoubleClickUtil;
import com.ralsadex.bmlogistics.databinding.ActivityLogisticsListBinding;
import com.ralsadex.bmlogistics.model.bean.origin.GetAllExpressTraceBean;
import com.ralsadex.bmlogistics.ui.adapter.LogisticsListAdapter;
import com.ralsadex.bmlogistics.viewmodel.LogisticsViewModel;
import com.ralsadex.libaarwrapper.R;

import java.util.List;
import java.util.Objects;

/**
 * 物流轨迹列表页
 */
@SensorsPagerName("查看物流")
public class LogisticsListActivity extends BaseActivity2<ActivityLogisticsListBinding> {
    /**
     * orderId is package-private so the ARouter injector in the same package can set it before
     * loadData reads it.
     */
    String orderId;

    private LogisticsViewModel logisticsViewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_logistics_list;
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        TitleBean titleBean = TitleBean.Build.newBuild()
                .setMainTitle(getString(R.string.check_logistics))
                .setLeftDrawableId(R.drawable.comm_title_icon_back_black)
                .setLeftListener(v -> finish())
                .build();
        toolbarViewModel.getTitleLiveData().setValue(titleBean);
    }

    @Override
    protected void initBinding() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, RecyclerView.VERTICAL);
        // requireNonNull makes a missing divider drawable throw at this line instead of passing
        // null to the decoration.
        itemDecoration.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(this, R.drawable.rv_f4f4f4_divider_10dp)));
        binding.recyclerView.addItemDecoration(itemDecoration);
    }

    @Override
    protected void initViewModel() {
        logisticsViewModel = getActivityViewModelProvider().get(LogisticsViewModel.class);
        logisticsViewModel.init(this);
        // Every emission replaces the adapter and its listener, so the shown list always reflects
        // the latest response.
        logisticsViewModel.getAllExpressTraceData().observe(this, dataBeans -> {
            showSuccess();
            binding.tvTotalLogistics.setText(getTextLogistics(dataBeans));//显示包裹数量及发货包裹数量
            LogisticsListAdapter logisticsListAdapter = new LogisticsListAdapter(dataBeans);
            binding.recyclerView.setAdapter(logisticsListAdapter);
            logisticsListAdapter.setOnItemClickListener((adapter, view, position) -> {
                if (!DoubleClickUtil.isDoubleClick()) {
                    // The state is compared literally with "待发货". Packages in that state ignore
                    // taps, while any other state, including unknown ones, navigates.
                    if ("待发货".equals(logisticsListAdapter.getData().get(position).getLogisState())) {//待发货不能点击
                        return;
                    }
                    TclRouter.getInstance().from(binding.getRoot())
                            .build("/logistics/detail")
                            .withString("orderId", orderId)
                            .withString("deliveryUuid ", dataBeans.get(position).getDeliveryUuid())
                            .navigation();
                }
            });
        });
        logisticsViewModel.getFailureData().observe(this, e -> showError());
    }

    @Override
    protected void loadData() {
        showLoading();
        CommonLogUtils.d("orderId: " + orderId);
        logisticsViewModel.getAllExpressTrace(orderId);
    }

    /**
     * Builds the summary text. For example, 3 packages with 2 whose state is exactly "已发货" produce
     * "该订单已被拆分为成3个包裹，其中2个包裹已发货". With no shipped packages, the second clause is left off. An empty
     * list gives the count 0 with no clause.
     */
    private String getTextLogistics(List<GetAllExpressTraceBean.DataBean> dataBeans) {
        String str = "该订单已被拆分为成" + dataBeans.size() + "个包裹";
        int hasShipment = 0;
        for (GetAllExpressTraceBean.DataBean data : dataBeans) {
            if ("已发货".equals(data.getLogisState())) {
                hasShipment++;
            }
        }
        if (hasShipment > 0) {
            str += "，其中" + hasShipment + "个包裹已发货";
        }
        return str;
    }
}
