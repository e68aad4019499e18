/*
 * Shows the outcome of a film membership activation from the phone and result extras, where result
 * defaults to false if the extra is absent, and both the toolbar back icon and the page button go
 * back.
 */
package com.ralsadex.bmservice.ui.activity;

import com.ralsadex.annotation.SensorsPagerName;
import com.ralsadex.bmcomm.base.BaseActivity2;
import com.ralsadex.bmcomm.bean.TitleBean;
import com.ralsadex.bmservice.databinding.CouponMovieResultActivityBinding;
import com.ralsadex.bmservice.utils.VipDrawable;
import com.ralsadex.libaarwrapper.R;

@SensorsPagerName(value = "企鹅影视会员VIP")
public class CouponMovieResultActivity extends BaseActivity2<CouponMovieResultActivityBinding> {

    @Override
    protected void initViewModel() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.coupon_movie_result_activity;
    }

    @Override
    protected void initBinding() {
        String phone = getIntent().getStringExtra("phone");
        boolean result = getIntent().getBooleanExtra("result", false);
        binding.setVipDrawable(new VipDrawable(binding.getRoot()));
        binding.setPhone(phone);
        binding.setResult(result);
        binding.button.setOnClickListener(v -> onBackPressed());
        // No data is requested, so the page is marked successful as soon as the binding is filled,
        // and loadData and initViewModel stay empty.
        showSuccess();
    }

    @Override
    protected void initTitle() {
        super.initTitle();

        TitleBean bean = TitleBean.Build.newBuild()
                .setLeftDrawableId(R.mipmap.ic_back)
                .setLeftListener(v -> onBackPressed())
                .setMainTitle("企鹅影视会员VIP")
                .build();

        toolbarViewModel.getTitleLiveData().setValue(bean);
    }

    @Override
    protected void loadData() {

    }
}
