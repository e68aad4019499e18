/*
 * Shows the member-benefits list page through the shared base fragment, and reloads it each time
 * the page resumes and whenever the view model's click-refresh data fires. The two query values,
 * rightsId and selected, start from the fragment arguments and can be replaced by the view model's
 * refresh data. getTangramUrlParams reads them back on each call, so a change reaches only the
 * next load that asks for them.
 */
package com.ralsadex.bmservice.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.collection.ArrayMap;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.ralsadex.annotation.SensorsPagerName;
import com.ralsadex.bmcomm.constants.TangramEmptyConst;
import com.ralsadex.bmcomm.tangram.annotation.TangramConfig;
import com.ralsadex.bmcomm.tangram.base.BaseTangramFragment;
import com.ralsadex.bmcomm.tangram.bean.VipRefreshData;
import com.ralsadex.bmcomm.tangram.servicemanager.IEmptyContent;
import com.ralsadex.bmcomm.tangram.viewmodel.TangramStateViewModel;
import com.ralsadex.bmservice.databinding.VipBenefitsFragmentBinding;
import com.ralsadex.libaarwrapper.R;

import java.util.Map;

import me.jessyan.autosize.utils.AutoSizeUtils;

@SensorsPagerName("会员权益")
@TangramConfig(cacheOnlyFist = false, recordTabIndex = true, refreshFooter = false, reqCode = 1005, secondLoadShowLoading = true, version = "1.0")
public class VipBenefitsFragment extends BaseTangramFragment<VipBenefitsFragmentBinding> {
    /**
     * Both values start empty, and initParameters overwrites them from the arguments, where a
     * missing key gives null.
     */
    private String rightsId = "";
    private String selected = "";

    @Override
    protected RecyclerView getRecyclerView() {
        return mBinding.recycler;
    }

    @Override
    protected RefreshLayout getRefreshLayout() {
        return mBinding.refreshLayout;
    }

    @Override
    protected void initTangram() {
        super.initTangram();
        // Converts 140 dp to pixels for the current screen before handing it to the video
        // controller.
        videoCtrl.setClip(AutoSizeUtils.dp2px(requireContext(), 140), 0);
        // The cast gives the method reference a functional-interface target, so the empty-state
        // content comes from TangramEmptyConst.getVipBenefits.
        mManager.register(IEmptyContent.class, (IEmptyContent) TangramEmptyConst::getVipBenefits);
    }

    @Override
    protected void initViewModel() {
        super.initViewModel();
        getFragmentViewModelProvider().get(TangramStateViewModel.class).getVipRefreshLiveData().observe(getViewLifecycleOwner(), new Observer<VipRefreshData>() {
            @Override
            public void onChanged(VipRefreshData vipRefreshData) {
                // Refresh data with an empty rightsId is ignored and both fields keep their
                // values. This observer only stores the values and does not trigger a reload.
                if (!TextUtils.isEmpty(vipRefreshData.rightsId)) {
                    rightsId = vipRefreshData.rightsId;
                    selected = String.valueOf(vipRefreshData.selected);
                }

            }
        });
        getFragmentViewModelProvider().get(TangramStateViewModel.class).getClickRefreshLiveData().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Any emitted value triggers a reload, and the string itself is not used.
                loadData();
            }
        });
    }

    @Override
    protected void initParameters() {
        super.initParameters();
        Bundle bundle = getArguments();
        if (bundle != null) {
            rightsId = bundle.getString("rightsId");
            selected = bundle.getString("selected");
        }
    }

    @Override
    protected Map<String, String> getTangramUrlParams() {
        // A new map is built on each call, so it always carries the fields' current values,
        // including null if an argument key was missing.
        Map<String, String> params = new ArrayMap<>();
        params.put("rightsId", rightsId);
        params.put("selected", selected);
        return params;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.vip_benefits_fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the fragment resumes, so returning to the page fetches its content
        // again.
        loadData();
    }
}
