/*
 * Shows the member-level list page through the same base fragment as the benefits page, but adds
 * no query values of its own. It registers its own empty-state content and reloads its data each
 * time the page resumes.
 */
package com.ralsadex.bmservice.ui.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;
import com.ralsadex.annotation.SensorsPagerName;
import com.ralsadex.bmcomm.constants.TangramEmptyConst;
import com.ralsadex.bmcomm.tangram.annotation.TangramConfig;
import com.ralsadex.bmcomm.tangram.base.BaseTangramFragment;
import com.ralsadex.bmcomm.tangram.servicemanager.IEmptyContent;
import com.ralsadex.bmservice.databinding.VipLevelFragmentBinding;
import com.ralsadex.libaarwrapper.R;

@SensorsPagerName("会员等级")
@SensorsDataFragmentTitle(title = "会员等级")
@TangramConfig(cacheOnlyFist = false ,recordTabIndex = true, refreshFooter = false, reqCode = 1004, secondLoadShowLoading = true, version = "1.0")
public class VipLevelFragment extends BaseTangramFragment<VipLevelFragmentBinding> {

    @Override
    protected RecyclerView getRecyclerView() {
        return mBinding.recycler;
    }

    @Override
    protected RefreshLayout getRefreshLayout() {
        return mBinding.refreshLayout;
    }

    @Override
    protected void initBinding() {
        super.initBinding();
    }

    @Override
    protected void initTangram() {
        super.initTangram();
        // The cast supplies the functional-interface target, so the empty state comes from
        // TangramEmptyConst.getVipLevel.
        mManager.register(IEmptyContent.class, (IEmptyContent) TangramEmptyConst::getVipLevel);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.vip_level_fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so coming back to this page always requests fresh content.
        loadData();
    }
}
