/*
 * Shows the detail of a film membership coupon identified by the intent's userCouponId and lets
 * the user use it. loadData requests the detail, and the detail observer fills the shared coupon
 * detail layout and picks the button action from the preferential type. Type 0 opens the entity's
 * skip URL and closes the page. Any other type asks CouponMovieViewModel to activate the
 * membership, and the activation result is forwarded to the /vip/videoCardActiveResult route.
 * Request errors are only toasted, so the page keeps its current state.
 */
package com.ralsadex.bmservice.ui.activity;

import com.ralsadex.annotation.SensorsPagerName;
import com.ralsadex.bmcomm.base.BaseActivity2;
import com.ralsadex.bmcomm.bean.TitleBean;
import com.ralsadex.bmcomm.router.TclRouter;
import com.ralsadex.bmcomm.tangram.base.TangramCellClickSupport;
import com.ralsadex.bmcomm.ui.toast.ToastPlus;
import com.ralsadex.bmservice.databinding.CouponDetailLayoutBinding;
import com.ralsadex.bmservice.databinding.CouponMovieActivityBinding;
import com.ralsadex.bmservice.utils.VipDrawable;
import com.ralsadex.bmservice.viewmodel.CouponMovieViewModel;
import com.ralsadex.libaarwrapper.R;

@SensorsPagerName(value = "影视卡优惠券去使用详情")
public class CouponExchangeMovieActivity extends BaseActivity2<CouponMovieActivityBinding> {
    private CouponMovieViewModel movieViewModel;
    private String userCouponId;

    @Override
    protected int getLayoutId() {
        return R.layout.coupon_movie_activity;
    }

    @Override
    protected void initBinding() {
        userCouponId = getIntent().getStringExtra("userCouponId");
        // The VipDrawable is attached at binding time, before any detail arrives.
        binding.detailLayout.setVipDrawable(new VipDrawable(binding.getRoot()));
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        TitleBean bean = TitleBean.Build.newBuild()
                .setLeftDrawableId(R.mipmap.ic_back)
                .setLeftListener(v -> onBackPressed())
                .setMainTitle("")
                .build();

        toolbarViewModel.getTitleLiveData().setValue(bean);
    }

    @Override
    protected void initViewModel() {
        movieViewModel = getActivityViewModelProvider().get(CouponMovieViewModel.class);
        movieViewModel.init(this);
        movieViewModel.getMovieDetailLiveData().observe(this, entity -> {
            // A null detail switches the page to its error state and leaves the button without a
            // listener.
            if (entity == null) {
                showError();
                return;
            }
            CouponDetailLayoutBinding detail = binding.detailLayout;
            detail.setIsRemainBlank(false);
            detail.setStatus(entity.getCouponStatus());
            detail.setTitle(entity.getTitle());
            detail.setMoneyDigit(entity.getPreferentialPrice());
            // Type 1 shows the text 全免 beside the amount, and every other type shows an empty
            // string.
            detail.setMoneyString(1 == entity.getPreferentialType() ? "全免" : "");
            detail.setCondition(entity.getState());
            detail.setUsableTime(entity.getValidTime());
            detail.setUsedTime(entity.getConsumeTime());
            binding.setButtonText(entity.getButtonText());
            // The listener is replaced each time a detail arrives, so the button follows the
            // latest entity.
            if (entity.getPreferentialType() == 0) {
                binding.button.setOnClickListener(v -> {
                    TangramCellClickSupport.jumpByUrl(v, entity.getSkipUrl());
                    finish();
                });
            } else {
                binding.button.setOnClickListener(v -> {
                    movieViewModel.activeMovieVip(userCouponId);
                });
            }
            showSuccess();
        });
        movieViewModel.getActiveResultLiveData().observe(this, entity -> {
            // The result page receives the phone and the success flag. This page finishes only on
            // success; on failure it stays in the back stack beneath the result page.
            TclRouter.getInstance().from(binding.getRoot()).build("/vip/videoCardActiveResult")
                    .withString("phone", entity.getPhone())
                    .withBoolean("result", entity.getResult())
                    .navigation();
                    if (entity.getResult()) finish();
        });
        movieViewModel.getErrorLiveData().observe(this, ToastPlus::showShort);
    }

    @Override
    protected void loadData() {
        movieViewModel.requestMovieDetail(userCouponId);
    }

    /**
     * Empty override, so pointer capture changes are ignored.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
