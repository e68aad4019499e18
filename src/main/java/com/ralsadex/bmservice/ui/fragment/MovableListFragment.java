/*
 * Tangram list page for member activities: the binding supplies the recycler and refresh layout, a
 * placeholder color and empty-state content are registered with the Tangram manager, and the page
 * reloads on every resume. It also watches the Tangram state view model's activity history and,
 * while the user is logged in, saves each reported id through MovableViewModel.
 */
package com.ralsadex.bmservice.ui.fragment;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.ralsadex.annotation.SensorsPagerName;
import com.ralsadex.bmcomm.constants.TangramEmptyConst;
import com.ralsadex.bmcomm.tangram.annotation.TangramConfig;
import com.ralsadex.bmcomm.tangram.base.BaseTangramFragment;
import com.ralsadex.bmcomm.tangram.servicemanager.IEmptyContent;
import com.ralsadex.bmcomm.tangram.servicemanager.IPlaceHolderColor;
import com.ralsadex.bmcomm.tangram.viewmodel.TangramStateViewModel;
import com.ralsadex.bmcomm.utils.AccountHelper;
import com.ralsadex.bmservice.databinding.VipMovableListFragmentBinding;
import com.ralsadex.bmservice.viewmodel.MovableViewModel;
import com.ralsadex.libaarwrapper.R;

@SensorsPagerName("会员活动")
@TangramConfig(reqCode = 1025, secondLoadShowLoading = true,
        refreshFooter = true, version = "1.0", recordTabIndex = true, cacheOnlyFist = false)
public class MovableListFragment extends BaseTangramFragment<VipMovableListFragmentBinding> {

    @Override
    protected void initViewModel() {
        super.initViewModel();
        MovableViewModel movableViewModel = getFragmentViewModelProvider().get(MovableViewModel.class);
        movableViewModel.init(this);
        getFragmentViewModelProvider().get(TangramStateViewModel.class).getActivityHistory().observe(this, new Observer<Long>() {
            @Override
            public void onChanged(Long aLong) {
                // Each emitted Long is saved as its decimal string, e.g. 42 becomes "42";
                // emissions while logged out are dropped, not kept for later.
                if (AccountHelper.getInstance().isLogin()) {
                    movableViewModel.saveActivity(String.valueOf(aLong));
                }
            }
        });
    }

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
        // Registered after the base setup, so these replace any defaults for placeholder color and
        // empty content.
        mManager.register(IPlaceHolderColor.class, () -> 0xFFF9F9F9);
        mManager.register(IEmptyContent.class, TangramEmptyConst::getVipActivity);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.vip_movable_list_fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the page comes back to the foreground, not only on first display.
        loadData();
    }

}
