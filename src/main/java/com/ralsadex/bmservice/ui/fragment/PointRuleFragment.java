/*
 * Shows the point-rule page as a Tangram list inside a pull-to-refresh layout. It gives the base
 * fragment its layout, list and refresh views, a video clip offset, an empty-content provider for
 * this page, and a starting tab index taken from the fragment arguments.
 */
package com.ralsadex.bmservice.ui.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.ralsadex.annotation.SensorsPagerName;
import com.ralsadex.bmcomm.constants.TangramEmptyConst;
import com.ralsadex.bmcomm.tangram.annotation.TangramConfig;
import com.ralsadex.bmcomm.tangram.base.BaseTangramFragment;
import com.ralsadex.bmcomm.tangram.servicemanager.IEmptyContent;
import com.ralsadex.bmservice.databinding.PointRuleFragmentBinding;
import com.ralsadex.libaarwrapper.R;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 积分规则页
 */
@SensorsPagerName("会员玩法")
@TangramConfig(
        version = "1.0", reqCode = 1024, cacheOnlyFist = false,
        recordTabIndex = true
        ,refreshFooter = true, secondLoadShowLoading = true
)
public class PointRuleFragment extends BaseTangramFragment<PointRuleFragmentBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.point_rule_fragment;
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
        // After the base Tangram setup, passes the video controller 47dp converted to pixels for
        // this screen, and 0 as the second value.
        videoCtrl.setClip(AutoSizeUtils.dp2px(requireContext(), 47), 0);

        // Registers the rule-page empty content so the service manager answers IEmptyContent with
        // TangramEmptyConst.getVipRule for this page.
        mManager.register(IEmptyContent.class, (IEmptyContent) TangramEmptyConst::getVipRule);
    }

    @Override
    protected void initBinding() {
        super.initBinding();
        Bundle arguments = getArguments();
        // With no arguments, selectedIndex keeps the value the base gave it. With arguments that
        // lack the key, it becomes "0".
        if (arguments == null) return;
        selectedIndex = arguments.getString("selectedIndex", "0");
    }
}
