/*
 * Membership level screen that only decorates itself. The header image gets a wave drawable built
 * from two colour resources, loading reports success at once, and the title bar is white on
 * transparent, with no divider and a back action.
 */
package com.ralsadex.bmservice.ui.activity;

import android.graphics.Color;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.ralsadex.annotation.SensorsPagerName;
import com.ralsadex.bmcomm.base.BaseActivity2;
import com.ralsadex.bmcomm.bean.TitleBean;
import com.ralsadex.bmservice.databinding.VipLevelActivityBinding;
import com.ralsadex.bmservice.ui.view.WaveBgDrawable;
import com.ralsadex.libaarwrapper.R;

@SensorsPagerName("会员等级")
public class VipLevelActivity extends BaseActivity2<VipLevelActivityBinding> {
    @Override
    protected int getLayoutId() {
        return R.layout.vip_level_activity;
    }

    @Override
    protected void initBinding() {
        //头部波纹背景
        binding.ivHeadVipLevel.setImageDrawable(
                new WaveBgDrawable(this, new int[]{ContextCompat.getColor(this, R.color.color_0F1013),
                        ContextCompat.getColor(this, R.color.color_29282F)}));
    }

    @Override
    protected void loadData() {
        // No data is requested here, so the success state shows the static layout straight away.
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
                .setMainTitle("会员等级")
                .build();
        // setValue applies the title synchronously, so this call must run on the main thread.
        toolbarViewModel.getTitleLiveData().setValue(titleBean);

        setStatusBar(false,Color.TRANSPARENT);

    }
}
