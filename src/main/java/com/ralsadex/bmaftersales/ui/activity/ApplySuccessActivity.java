/*
 * Confirmation screen for a submitted after-sales application, opened with goApplySuccessActivity.
 * It loads nothing, binds nothing and observes nothing; it only sets a white title bar whose back
 * button closes it.
 */
package com.ralsadex.bmaftersales.ui.activity;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.ralsadex.bmaftersales.databinding.ActivityApplySuccessBinding;
import com.ralsadex.bmcomm.base.BaseActivity2;
import com.ralsadex.bmcomm.bean.TitleBean;
import com.ralsadex.libaarwrapper.R;

public class ApplySuccessActivity extends BaseActivity2<ActivityApplySuccessBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_success;
    }

    @Override
    protected void loadData() {
        // No data is fetched here, so the load service switches straight to the content state.
        this.showSuccess();
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        TitleBean titleBean = TitleBean.Build.newBuild()
                .setMainTitle("申请成功")
                .setLeftDrawableId(R.drawable.comm_title_icon_back_black)
                .setBgColor(ContextCompat.getColor(this, R.color.color_white))
                .setLeftListener(v -> finish())
                .build();
        toolbarViewModel.getTitleLiveData().setValue(titleBean);
    }

    @Override
    protected void initBinding() {

    }

    @Override
    protected void initViewModel() {

    }

    /**
     * Starts the screen with a plain Intent that carries no extras.
     */
    public static void goApplySuccessActivity(Context context) {
        context.startActivity(new Intent(context, ApplySuccessActivity.class));
    }
}
