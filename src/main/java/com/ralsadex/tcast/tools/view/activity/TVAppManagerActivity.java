/*
 * Two-tab screen that hosts TVStoreFragment and TVAppFragment in a ViewPager tied to a TabLayout,
 * and opens on the second tab. Each tab gets a custom TextView whose text comes from the adapter's
 * getmTitles array and whose colour follows selection. Above the pages, a ViewFlipper holds two
 * edit buttons. Clicking one posts an EditAppButtonClickEvent on the default EventBus.
 * ChangeButtonEvent posts coming back on the same bus choose which button shows or hide the
 * flipper. Page and tab changes also hide the flipper unless a device is connected and the manager
 * tab is current. Bus registration happens in onCreate and is undone in onDestroy.
 */
package com.ralsadex.tcast.tools.view.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ralsadex.ff.component.frame.mvp.activity.BaseActivity;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.appinstall.TVAppFragment;
import com.ralsadex.tcast.databinding.ActivityTvAppManagerBinding;
import com.ralsadex.tcast.middleware.tcast.utils.CommonUtil;
import com.ralsadex.tcast.onlinevideo.eventbusEvent.ChangeButtonEvent;
import com.ralsadex.tcast.onlinevideo.eventbusEvent.EditAppButtonClickEvent;
import com.ralsadex.tcast.tools.view.adapter.TVAppManagerPagerAdapter;
import com.ralsadex.tcast.tools.view.fragment.TVStoreFragment;
import com.ralsadex.libcomm.global.utils.StatusBarUtil;
import com.ralsadex.tcastsdk.mediacontroller.TCLDeviceManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TVAppManagerActivity extends BaseActivity {

    private static final String TAG = TVAppManagerActivity.class.getSimpleName();


    /**
     * These indices must match the order fragments are added in initViews and the order of the
     * adapter's title array.
     */
    public static final int TAB_SELECTED = 0;
    public static final int TAB_MANAGER = 1;
    private static final int TYPE_BUTTON_SHOW_EDIT = 0;
    private static final int TYPE_BUTTON_SHOW_EDIT_DONE = 1;
    ActivityTvAppManagerBinding mBinding;
    ImageView imgBack;
    ViewFlipper buttonSwitchLayout;
    ImageView editApps;
    ImageView editAppsDone;
    TabLayout tabLayout;
    ViewPager tvViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            CommonUtil.updateLocal(this);
        }
        mBinding = ActivityTvAppManagerBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        StatusBarUtil.StatusBarLightMode(this);
        // Registration is paired with unregister in onDestroy; the subscriber writes to
        // buttonSwitchLayout, which bindViews fills in during initialize.
        EventBus.getDefault().register(this);
        initialize();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(attachContext(newBase));
    }

    public Context attachContext(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? CommonUtil.updateResources(context) : context;
    }

    private void initialize() {
        bindViews();
        initViews();
    }

    /**
     * Copies binding views into fields so the listeners and the EventBus subscriber can reach them
     * directly.
     */
    private void bindViews() {
        imgBack = mBinding.tvImgBack;
        buttonSwitchLayout = mBinding.tvButtonSwitchLayout;
        editApps = mBinding.ivEditApps;
        editAppsDone = mBinding.ivEditAppsDone;
        tabLayout = mBinding.tvTabLayout;
        tvViewPager = mBinding.tvViewPager;
    }

    private void initViews() {
        imgBack.setOnClickListener(view -> finish());
        editApps.setOnClickListener(editAppButtonsClickListener);
        editAppsDone.setOnClickListener(editAppButtonsClickListener);
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new TVStoreFragment());
        fragmentList.add(new TVAppFragment());
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page's fragment reaches the
        // resumed state, and the other stays started.
        TVAppManagerPagerAdapter adapter = new TVAppManagerPagerAdapter(this, fragmentList, getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        tvViewPager.setAdapter(adapter);
        tvViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Page swipes take this path, while tab taps also run showButtonSwitchLayout from
                // onTabSelected; repeated calls just set the same visibility.
                showButtonSwitchLayout(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // setupWithViewPager builds the tabs from the adapter, so the getTabAt lookups below only
        // work after this call.
        tabLayout.setupWithViewPager(tvViewPager);

        TabLayout.Tab tab = tabLayout.getTabAt(TAB_SELECTED);
        if (tab != null) {
            // Inflated with no parent, so the TextView is handed straight to the tab as its custom
            // view.
            TextView tabSelect = (TextView) LayoutInflater.from(TVAppManagerActivity.this).inflate(R.layout.layout_custom_tab_app, null);
            tabSelect.setText(adapter.getmTitles()[TAB_SELECTED]);
            tab.setCustomView(tabSelect);
        }
        TabLayout.Tab tabManager = tabLayout.getTabAt(TAB_MANAGER);
        if (tabManager != null) {
            TextView tabManagerSelected = (TextView) LayoutInflater.from(TVAppManagerActivity.this).inflate(R.layout.layout_custom_tab_app, null);
            tabManagerSelected.setText(adapter.getmTitles()[TAB_MANAGER]);
            tabManager.setCustomView(tabManagerSelected);
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs without a custom view skip the recolouring but still update the edit
                // buttons below.
                TextView tvText = (TextView) tab.getCustomView();
                if (tvText != null) {
                    // The tab position indexes the title array directly, so that array needs an
                    // entry for every tab.
                    String title = adapter.getmTitles()[tab.getPosition()];
                    tvText.setText(title);
                    tvText.setTextColor(Color.parseColor("#F03D37"));
                }
                showButtonSwitchLayout(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView tvText = (TextView) tab.getCustomView();
                if (tvText != null) {
                    tvText.setTextColor(Color.parseColor("#666666"));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // The tab listener is already attached, so moving to the manager tab here runs its
        // colouring and button-visibility logic at launch.
        tvViewPager.setCurrentItem(TAB_MANAGER);
        tabLayout.selectTab(tabManager);
    }

    /**
     * The flipper shows only when both conditions hold. For example, position 0 always hides it,
     * and position 1 hides it too while no device is connected.
     */
    private void showButtonSwitchLayout(int i) {
        if (TCLDeviceManager.getInstance().isConnected() && i == TAB_MANAGER) {
            buttonSwitchLayout.setVisibility(View.VISIBLE);
        } else {
            buttonSwitchLayout.setVisibility(View.GONE);
        }
    }

    private View.OnClickListener editAppButtonsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // One listener serves both buttons and tells them apart by view id; the two ids post
            // different codes.
            int id = view.getId();
            if (id == R.id.iv_edit_apps) {
                EventBus.getDefault().post(new EditAppButtonClickEvent(34211));
            } else if (id == R.id.iv_edit_apps_done) {
                EventBus.getDefault().post(new EditAppButtonClickEvent(34112));
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTvAppFragmentChangeButtonEvent(ChangeButtonEvent event) {
        buttonSwitchLayout.setVisibility(View.VISIBLE);
        switch (event.getShowWhich()) {
            case 12:
                buttonSwitchLayout.setDisplayedChild(0);
                break;
            case 13:
                buttonSwitchLayout.setDisplayedChild(1);
                break;
            case 14:
                buttonSwitchLayout.setVisibility(View.GONE);
                break;
        }
    }

}
