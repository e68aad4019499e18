/*
 * Search home page whose content is loaded and rendered by the Tangram base class, configured
 * through the annotation. It supplies only the layout, the RecyclerView and the refresh layout
 * that the base class drives, and it turns off pull-down refresh.
 */
package com.ralsadex.bmsearch.ui.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;
import com.ralsadex.annotation.SensorsPagerName;
import com.ralsadex.bmcomm.tangram.annotation.TangramConfig;
import com.ralsadex.bmcomm.tangram.base.BaseTangramFragment;
import com.ralsadex.bmsearch.databinding.SearchMainFragmentBinding;
import com.ralsadex.libaarwrapper.R;

/**
 * 搜索-首页
 */
@SensorsDataFragmentTitle(title = "搜索首页")
@SensorsPagerName("搜索首页")
@TangramConfig(version = "1.0", secondLoadShowLoading = true,
        recordTabIndex = true,
        refreshFooter = true,
        cacheOnlyFist = false,
        reqCode = 1015)
public class SearchMainFragment extends BaseTangramFragment<SearchMainFragmentBinding> {
    @Override
    protected int getLayoutId() {
        return R.layout.search_main_fragment;
    }

    /**
     * The base class gets its list and refresh views through these two hooks instead of reading
     * the binding itself.
     */
    @Override
    protected RecyclerView getRecyclerView() {
        return mBinding.recyclerview;
    }

    @Override
    protected RefreshLayout getRefreshLayout() {
        return mBinding.refreshLayout;
    }

    @Override
    protected void initBinding() {
        super.initBinding();
        // Runs after the base setup, so the page cannot be pulled down to refresh.
        mBinding.refreshLayout.setEnableRefresh(false);
    }
}
