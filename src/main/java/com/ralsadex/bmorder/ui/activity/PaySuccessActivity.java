/*
 * Shows the payment-success screen for the order whose uuid arrives as an intent extra. It sets a
 * transparent title bar with a back icon, moves the content below the status bar and switches
 * straight to the success state without loading anything. Leaving the page publishes the
 * pay-success page state again through finish.
 */
package com.ralsadex.bmorder.ui.activity;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.util.BarUtils;
import com.ralsadex.bmcomm.base.BaseActivity2;
import com.ralsadex.bmcomm.bean.TitleBean;
import com.ralsadex.bmcomm.utils.CommonLogUtils;
import com.ralsadex.bmcomm.viewmodel.PageStateConst;
import com.ralsadex.bmcomm.viewmodel.PageStateViewModel;
import com.ralsadex.bmorder.databinding.ActivityPaySuccessBinding;
import com.ralsadex.libaarwrapper.R;

/**
 * 支付成功页面
 */
public class PaySuccessActivity extends BaseActivity2<ActivityPaySuccessBinding> {

    // 订单数据
    public String uuid;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_success;
    }

    @Override
    protected void initTitle() {
        super.initTitle();

        TitleBean titleBean = TitleBean.Build
                .newBuild()
                .setMainTitle(getString(R.string.pay_success))
                .setTitleColor(Color.WHITE)
                .setBgColor(Color.TRANSPARENT)
                .setLeftDrawableId(R.drawable.comm_title_icon_back_white)
                .setViewLineVisibility(View.GONE)
                .setLeftListener(v -> {
                    onBackPressed();
                })
                .build();
        toolbarViewModel.getTitleLiveData().setValue(titleBean);
    }

    /**
     * No view models are set up here; the page-state view model is fetched only in finish.
     */
    @Override
    protected void initViewModel() {

    }

    @Override
    protected void initBinding() {
        CommonLogUtils.order_d("uuid: " + uuid);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) binding.rlContent.getLayoutParams();
        // The top margin equals the status bar height, so the content starts below the status bar
        // under the transparent title.
        params.topMargin = BarUtils.getStatusBarHeight();
        binding.rlContent.setLayoutParams(params);
    }

    @Override
    protected void loadData() {
        showSuccess();
    }

    @Override
    public void finish() {
        // Every exit from this page, back included, publishes page state STATE_PAY_SUCCESS, the
        // same value PayOrderActivity sends on success.
        getAppViewModelProvider().get(PageStateViewModel.class).getPageStateLiveData().setValue(PageStateConst.STATE_PAY_SUCCESS);
        super.finish();
    }

    /**
     * Returns the top background image view from the binding, so it is only usable after the
     * binding exists.
     */
    public ImageView getBackGround() {
        return binding.ivTopRedBg;
    }
}
