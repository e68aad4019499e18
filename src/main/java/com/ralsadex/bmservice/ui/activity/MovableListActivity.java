/*
 * Hosts the member activity list layout under a toolbar titled 会员活动 with a back button, requesting
 * nothing itself and marking the page successful as soon as loadData runs.
 */
package com.ralsadex.bmservice.ui.activity;

import com.ralsadex.annotation.SensorsPagerName;
import com.ralsadex.bmcomm.base.BaseActivity2;
import com.ralsadex.bmcomm.bean.TitleBean;
import com.ralsadex.libaarwrapper.R;

@SensorsPagerName("会员活动")
public class MovableListActivity extends BaseActivity2 {
    @Override
    protected void initBinding() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.vip_movable_list_activity;
    }

    @Override
    protected void loadData() {
        showSuccess();
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        TitleBean bean = TitleBean.Build.newBuild()
                .setLeftDrawableId(R.mipmap.ic_back)
                .setLeftListener(v -> onBackPressed())
                .setMainTitle("会员活动")
                .build();

        toolbarViewModel.getTitleLiveData().setValue(bean);
    }

    @Override
    protected void initViewModel() {

    }
}
