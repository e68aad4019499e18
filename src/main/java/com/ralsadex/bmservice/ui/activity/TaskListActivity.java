/*
 * Points-task screen that never loads any tasks: data loading goes straight to the empty state.
 * Its title bar offers a back action and a right-hand entry that routes to the points detail page.
 */
package com.ralsadex.bmservice.ui.activity;

import com.ralsadex.annotation.SensorsPagerName;
import com.ralsadex.bmcomm.base.BaseActivity2;
import com.ralsadex.bmcomm.bean.TitleBean;
import com.ralsadex.bmcomm.router.TclRouter;
import com.ralsadex.bmservice.databinding.PointTaskListActivityBinding;
import com.ralsadex.libaarwrapper.R;

@SensorsPagerName("积分任务")
public class TaskListActivity extends BaseActivity2<PointTaskListActivityBinding> {
    @Override
    protected int getLayoutId() {
        return R.layout.point_task_list_activity;
    }

    @Override
    protected void loadData() {
        //直接显示空任务状态
        showEmpty();
    }

    @Override
    protected void initBinding() {
    }

    @Override
    protected void initViewModel() {

    }

    @Override
    protected void initTitle() {
        super.initTitle();

        TitleBean titleBean = TitleBean.Build.newBuild()
                .setMainTitle("积分任务")
                .setLeftDrawableId(R.mipmap.ic_back)
                .setLeftListener(v -> {
                    onBackPressed();
                })
                .setRightTitle("积分明细")

                .setRightListener(v -> {
                    // Routes from the tapped view to the "/point/detail" path through the shared
                    // router, so this path string is the only link to the target screen.
                    TclRouter.getInstance()
                            .from(v)
                            .build("/point/detail")
                            .navigation();
                })
                .build();

        // postValue hands the title to the main thread to be applied later, unlike the membership
        // screens, which use setValue and apply it at once.
        toolbarViewModel.getTitleLiveData().postValue(titleBean);

    }
}
