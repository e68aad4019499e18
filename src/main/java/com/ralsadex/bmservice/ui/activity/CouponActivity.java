/*
 * Shows the user's coupons in three fixed tabs, each a CouponFragment created with an index
 * argument of 0, 1 or 2 that matches the tab title at the same position. A RefreshViewModel from
 * the activity provider links the pieces: a pull-to-refresh or a tab selection publishes the
 * selected tab position to its refresh-tab LiveData. When the view model's load-complete LiveData
 * fires, the refresh spinner stops. Both listeners use refreshViewModel, which initViewModel
 * assigns.
 */
package com.ralsadex.bmservice.ui.activity;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.ralsadex.annotation.SensorsPagerName;
import com.ralsadex.bmcomm.base.BaseActivity2;
import com.ralsadex.bmcomm.bean.TitleBean;
import com.ralsadex.bmservice.databinding.CouponActivityBinding;
import com.ralsadex.bmservice.ui.adapter.CouponPagerAdapter;
import com.ralsadex.bmservice.ui.fragment.CouponFragment;
import com.ralsadex.bmservice.viewmodel.RefreshViewModel;
import com.ralsadex.libaarwrapper.R;

import java.util.ArrayList;
import java.util.List;

@SensorsPagerName("我的券包")
public class CouponActivity extends BaseActivity2<CouponActivityBinding> implements TabLayout.OnTabSelectedListener {

    public static final String CD_KEY = "cd-key";
    private RefreshViewModel refreshViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The soft input mode is set before super.onCreate runs. Pan mode shifts the window
        // content instead of resizing it when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.coupon_activity;
    }

    @Override
    protected void initBinding() {
        List<String> titles = new ArrayList<>();
        titles.add("待使用");
        titles.add("已使用");
        titles.add("已失效");

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(getCouponFragment(0)); //0待使用，1已使用，2已失效
        fragments.add(getCouponFragment(1));
        fragments.add(getCouponFragment(2));

        binding.tabLayout.setTabMode(TabLayout.MODE_FIXED);
        binding.tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // The titles and fragments lists are matched by index, so tab i shows titles[i] over
        // fragments[i], and the two lists must keep the same order.
        binding.tabLayout.setupWithViewPager(binding.viewPager, false);

        binding.viewPager.setAdapter(new CouponPagerAdapter(getSupportFragmentManager(), titles, fragments));

        binding.refreshLayout.setEnableLoadMore(false);
        // A refresh reloads only the tab that is currently selected. For example, pulling down on
        // the second tab publishes 1.
        binding.refreshLayout.setOnRefreshListener((refreshLayout -> {
            refreshViewModel.getRefreshTabLiveData().setValue(binding.tabLayout.getSelectedTabPosition());
        }));

        binding.tabLayout.addOnTabSelectedListener(this);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        TitleBean titleBean = TitleBean.Build.newBuild()
                .setLeftDrawableId(R.mipmap.ic_back)
                .setLeftListener(v -> onBackPressed())
                .setMainTitle("我的券包")
                .build();
        toolbarViewModel.getTitleLiveData().setValue(titleBean);
    }

    @Override
    protected void initViewModel() {

        refreshViewModel = getActivityViewModelProvider().get(RefreshViewModel.class);
        refreshViewModel.getLoadDataComplete().observe(this, isRefresh -> {
            binding.refreshLayout.finishRefresh();
        });
    }

    /**
     * The index goes into the arguments under the "index" key. The order of the calls above
     * decides which tab gets which index.
     */
    private Fragment getCouponFragment(int index) {
        CouponFragment fragment = new CouponFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void loadData() {
        showSuccess();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        refreshViewModel.getRefreshTabLiveData().setValue(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
