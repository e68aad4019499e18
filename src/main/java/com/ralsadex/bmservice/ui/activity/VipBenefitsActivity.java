/*
 * Membership benefits screen that hosts a navigation graph in its fragment container and passes
 * the route arguments on to it. Router injection fills rightsId and selected first. The graph is
 * started only when rightsId is present, with selected defaulting to "0", and both values are
 * handed to the graph as a bundle. The title bar is white on a transparent background.
 */
package com.ralsadex.bmservice.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.navigation.Navigation;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.ralsadex.annotation.SensorsPagerName;
import com.ralsadex.bmcomm.base.BaseActivity2;
import com.ralsadex.bmcomm.bean.TitleBean;
import com.ralsadex.bmcomm.router.TclRouter;
import com.ralsadex.libaarwrapper.R;

@SensorsPagerName("会员权益")
public class VipBenefitsActivity extends BaseActivity2 {

    @Autowired(name = "rightsId")
    String rightsId;

    @Autowired(name = "selected")
    String selected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before anything else in onCreate, so both fields hold the routed values
        // by the time the checks below read them.
        TclRouter.getInstance().inject(this);
        super.onCreate(savedInstanceState);
        // Without a rightsId no graph is set, so the host container stays empty, but the activity
        // stays open.
        if (TextUtils.isEmpty(rightsId)) {
            return;
        }

        if (TextUtils.isEmpty(selected)) {
            // A missing selection falls back to "0", so the graph always receives a non-empty
            // selected value.
            selected = "0";
        }
        Bundle args = new Bundle();
        args.putString("rightsId", rightsId);
        args.putString("selected", selected);

        // The bundle given to setGraph becomes the arguments of the graph's start destination.
        Navigation.findNavController(this, R.id.fragment_host)
                .setGraph(R.navigation.nav_vip_benefits, args);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.vip_benefits_activity;
    }

    @Override
    protected void initBinding() {

    }

    @Override
    protected void loadData() {
        // Reports success at once, because the content comes from the navigation graph rather than
        // from this activity.
        showSuccess();
    }

    @Override
    protected void initViewModel() {

    }

    @Override
    protected void initTitle() {
        super.initTitle();


        TitleBean titleBean = TitleBean.Build.newBuild()
                .setTitleColor(Color.WHITE)
                .setBgColor(Color.TRANSPARENT)
                .setLeftDrawableId(R.drawable.comm_title_icon_back_white)
                .setViewLineVisibility(View.GONE)
                .setLeftListener(view -> onBackPressed())
                .setMainTitle("会员权益")
                .build();
        toolbarViewModel.getTitleLiveData().setValue(titleBean);

        setStatusBar(false,Color.TRANSPARENT);
    }
}
