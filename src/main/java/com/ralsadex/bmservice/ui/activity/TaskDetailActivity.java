/*
 * Shows a task's details in a navigation fragment whose graph receives the launching intent's
 * extras as start arguments. The toolbar offers back and a right action to the points-detail
 * route. loadData only reports success, since the hosted fragment does the work.
 */
package com.ralsadex.bmservice.ui.activity;

import android.content.Intent;

import androidx.navigation.Navigation;

import com.ralsadex.annotation.SensorsPagerName;
import com.ralsadex.bmcomm.base.BaseActivity2;
import com.ralsadex.bmcomm.bean.TitleBean;
import com.ralsadex.bmcomm.router.TclRouter;
import com.ralsadex.bmservice.databinding.PointTaskDetailActivityBinding;
import com.ralsadex.libaarwrapper.R;

@SensorsPagerName(value = "任务详情")
public class TaskDetailActivity extends BaseActivity2<PointTaskDetailActivityBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.point_task_detail_activity;
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        TitleBean titleBean = TitleBean.Build.newBuild()
                .setMainTitle("任务详情")
                .setLeftDrawableId(R.mipmap.ic_back)
                .setLeftListener(v -> {
                    onBackPressed();
                })
                .setRightTitle("积分明细")
                .setRightListener(v -> {
                    //到积分明细界面
                    TclRouter.getInstance()
                            .from(v)
                            .build("/point/detail")
                            .navigation();
                })
                .build();
        toolbarViewModel.getTitleLiveData().postValue(titleBean);
    }

    @Override
    protected void initBinding() {
        //bundle传参
        Intent intent = getIntent();
        if (intent != null) {
            // The graph is set only when an intent exists, and its start destination receives
            // whatever extras the caller supplied.
            Navigation.findNavController(this, R.id.fragment_task_detail)
                    .setGraph(R.navigation.nav_point_task_detail, intent.getExtras());
        }
    }

    @Override
    protected void initViewModel() {

    }

    @Override
    protected void loadData() {
        showSuccess();
    }

}
