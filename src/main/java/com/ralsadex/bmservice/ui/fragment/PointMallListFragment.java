/*
 * Points-mall Tangram list that reloads on each resume, passing the current sort order as a URL
 * parameter. Tab callbacks from the Tangram content record that order, and a fresh selection also
 * records the tab position in selectedIndex. Clicks on commodity cells are reported with their
 * trackParams, and the time from onStart to onStop is reported as a browse duration.
 */
package com.ralsadex.bmservice.ui.fragment;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;
import com.ralsadex.annotation.SensorsPagerName;
import com.ralsadex.bmcomm.constants.TangramEmptyConst;
import com.ralsadex.bmcomm.sensors.PointMallReport;
import com.ralsadex.bmcomm.tangram.annotation.TangramConfig;
import com.ralsadex.bmcomm.tangram.base.BaseTangramFragment;
import com.ralsadex.bmcomm.tangram.servicemanager.ICellClick;
import com.ralsadex.bmcomm.tangram.servicemanager.IEmptyContent;
import com.ralsadex.bmcomm.tangram.servicemanager.IPlaceHolderColor;
import com.ralsadex.bmcomm.tangram.servicemanager.ITabSelected;
import com.ralsadex.bmservice.databinding.PointMallListFragmentBinding;
import com.ralsadex.libaarwrapper.R;

import java.util.Map;

@SensorsDataFragmentTitle(title = "积分商城")
@SensorsPagerName("积分商城")
@TangramConfig(reqCode = 1022, secondLoadShowLoading = true,
        refreshFooter = true, version = "1.0", recordTabIndex = true, cacheOnlyFist = false)
public class PointMallListFragment extends BaseTangramFragment<PointMallListFragmentBinding> {

    private long startTime;
    /**
     * Sort order from the last tab callback; it stays null until one fires and is then sent as a
     * null "order" value.
     */
    private String order;

    @Override
    protected int getLayoutId() {
        return R.layout.point_mall_list_fragment;
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return mBinding.rvTcl;
    }

    @Override
    protected RefreshLayout getRefreshLayout() {
        return mBinding.refreshLayout;
    }


    @Override
    protected void initTangram() {
        super.initTangram();
        mManager.register(IPlaceHolderColor.class, () -> 0xFFF9F9F9);
        mManager.register(ICellClick.class, (v, type, params) -> {
            // Only "pointsCommodity" cells are reported; clicks on other cell types are ignored
            // here.
            if ("pointsCommodity".equals(type)) {
                PointMallReport.sendCommodityClick(params.optJSONObject("trackParams"));
            }
        });
        mManager.register(ITabSelected.class, new ITabSelected() {

            @Override
            public void onTabReSelected(String order) {
                PointMallListFragment.this.order = order;
            }

            @Override
            public void onTabSelected(int position, String order) {
                // Stored as a string, e.g. position 2 becomes "2".
                PointMallListFragment.this.selectedIndex = ("" + position);
                PointMallListFragment.this.order = order;
            }
        });
        mManager.register(IEmptyContent.class, TangramEmptyConst::getVipMall);
    }

    @Override
    protected void initViewModel() {
        super.initViewModel();
    }

    @Override
    protected Map<String, String> getTangramUrlParams() {
        // A new map is built on each call, so every load uses whatever order is current.
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("order", order);
        return arrayMap;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every return to the foreground, picking up the latest order.
        reloadData();
    }

    @Override
    public void onStart() {
        super.onStart();
        startTime = System.currentTimeMillis();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Reports elapsed milliseconds, e.g. a start at 10000 and a stop at 25000 sends 15000.
        PointMallReport.sendMallSkim(System.currentTimeMillis() - startTime);
    }
}
