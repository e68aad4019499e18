/*
 * Hosts the points-mall list screen: the layout supplies the content, and this class only builds
 * the toolbar and ends loading at once. The right toolbar action opens the exchange-records route
 * with a "needLogin" flag of "true" and orderIndex 0.
 */
package com.ralsadex.bmservice.ui.activity;

import android.os.Bundle;

import com.ralsadex.annotation.SensorsPagerName;
import com.ralsadex.bmcomm.base.BaseActivity2;
import com.ralsadex.bmcomm.bean.TitleBean;
import com.ralsadex.bmcomm.router.TclRouter;
import com.ralsadex.bmservice.databinding.PointMallListActivityBinding;
import com.ralsadex.libaarwrapper.R;

@SensorsPagerName(value = "积分商城")
public class PointMallListActivity extends BaseActivity2<PointMallListActivityBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.point_mall_list_activity;
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        // Built once in initTitle and captured by the right-button listener, so every click
        // forwards the same bundle.
        Bundle bundle = new Bundle();
        bundle.putString("needLogin", "true");
        TitleBean titleBean = TitleBean.Build.newBuild()
                .setMainTitle("积分商城")
                .setLeftDrawableId(R.mipmap.ic_back)
                .setLeftListener(v -> {
                    onBackPressed();
                })
                .setRightTitle("我的兑换")
                .setRightListener(v -> {
                    //到兑换记录界面
                    TclRouter.getInstance()
                            .from(v)
                            .build("/point2/exchangeList")
                            .with(bundle)
                            .withInt("orderIndex", 0)
                            .navigation();
                })
                .build();
        toolbarViewModel.getTitleLiveData().postValue(titleBean);
    }

    @Override
    protected void initBinding() {

    }

    @Override
    protected void initViewModel() {

    }

    @Override
    protected void loadData() {
        // No request is made here, so the page leaves its loading state immediately.
        showSuccess();
    }

}
