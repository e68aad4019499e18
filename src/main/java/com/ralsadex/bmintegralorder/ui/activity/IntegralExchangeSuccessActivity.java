/*
 * Shows the result of a successful points exchange. Its content depends on integralExchangeType,
 * which is compared as the strings "1", "2" and "3". initBinding fills in the remaining points
 * and, for types "2" and "3", shows extra coupon or product views. HandlerEvents closes the page
 * from its buttons and may open the exchange list or goUseUrl. All other types keep the layout's
 * default views.
 */
package com.ralsadex.bmintegralorder.ui.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.ralsadex.annotation.SensorsPagerName;
import com.ralsadex.bmcomm.base.BaseActivity2;
import com.ralsadex.bmcomm.bean.TitleBean;
import com.ralsadex.bmcomm.router.TclRouter;
import com.ralsadex.bmcomm.tangram.base.TangramCellClickSupport;
import com.ralsadex.bmcomm.utils.CommonLogUtils;
import com.ralsadex.bmcomm.utils.CopyPasteUtils;
import com.ralsadex.bmcomm.utils.DoubleClickUtil;
import com.ralsadex.bmintegralorder.databinding.ActivityIntegralExchangeSuccessBinding;
import com.ralsadex.libaarwrapper.R;

/**
 * 积分商城兑换成功
 */
@SensorsPagerName("兑换结果页")
public class IntegralExchangeSuccessActivity
        extends BaseActivity2<ActivityIntegralExchangeSuccessBinding> {

    /**
     * Compared only as a string; the order page sends the item's category here.
     */
    @Autowired
    String integralExchangeType;
    @Autowired
    String couponCode;
    @Autowired
    String remainIntegral;
    /**
     * Shown only for type "3".
     */
    @Autowired
    String goodsTitle;
    /**
     * Used only by clickGoUse, which ignores taps when this is null or empty.
     */
    @Autowired
    String goUseUrl;
    @Autowired
    int preferentialType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integral_exchange_success;
    }

    @Override
    protected void initViewModel() {

    }

    @Override
    protected void initBinding() {
        binding.setHandlers(new HandlerEvents());
        CommonLogUtils.order_d("integralExchangeType: " + integralExchangeType + " remainIntegral: " + remainIntegral);
        // The string "fail" acts as a marker that the remaining points could not be fetched. Any
        // other value is shown as the number of points left.
        if ("fail".equals(remainIntegral)) {
            binding.tvRemainIntegral.setText("当前积分获取失败");
        } else {
            binding.tvRemainIntegral.setText(String.format("剩余积分：%s", remainIntegral));
        }
        // Type "2" shows the coupon code and a copy button; a null couponCode is shown and copied
        // as "". Type "3" hides the view-exchanged button, shows the product title and the use and
        // not-now buttons, and swaps the image.
        if ("2".equals(integralExchangeType)) {
            binding.llCouponCode.setVisibility(View.VISIBLE);
            binding.tvCouponCode.setText(String.format("券码：%s", couponCode == null ? "" : couponCode));
            binding.tvTips.setVisibility(View.VISIBLE);
            binding.tvCopyCode.setOnClickListener(v -> CopyPasteUtils.copy(IntegralExchangeSuccessActivity.this, couponCode == null ? "" : couponCode));
        } else if ("3".equals(integralExchangeType)) {
            binding.tvLookExchanged.setVisibility(View.GONE);
            binding.tvExchangeProductTitle.setVisibility(View.VISIBLE);
            binding.tvNoUse.setVisibility(View.VISIBLE);
            binding.tvGoUse.setVisibility(View.VISIBLE);
            binding.ivImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_video_vip_exchange_success));
            binding.tvExchangeProductTitle.setText(goodsTitle);
        }
    }

    public class HandlerEvents {
        public void checkExchange(View view) {
            if (!DoubleClickUtil.isDoubleClick(view)) {
                finish();
                // Type "1" opens the exchange list at index 1 and every other type at index 2. In
                // MyIntegralExchangeActivity these are the tabs whose fragments filter on "2" and
                // "3".
                if ("1".equals(integralExchangeType)) {
                    TclRouter.getInstance().from(view)
                            .build("/point2/exchangeList")
                            .withInt("orderIndex", 1)
                            .navigation();
                } else {
                    TclRouter.getInstance().from(view)
                            .build("/point2/exchangeList")
                            .withInt("orderIndex", 2)
                            .navigation();
                }
            }
        }

        public void clickNoUse(View view) {
            if (!DoubleClickUtil.isDoubleClick(view)) {
                finish();
            }
        }

        public void clickGoUse(View view) {
            // Taps are ignored when there is no URL, so the page stays open.
            if (TextUtils.isEmpty(goUseUrl)) {
                return;
            }
            if (!DoubleClickUtil.isDoubleClick(view)) {
                // Starts the jump first and then closes this page.
                TangramCellClickSupport.jumpByUrl(view, goUseUrl);
                finish();
            }
        }
    }

    @Override
    protected void loadData() {
        showSuccess();
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        TitleBean titleBean = TitleBean.Build.newBuild()
                .setMainTitle("积分兑换")
                .setLeftDrawableId(R.drawable.comm_title_icon_back_black)
                .setBgColor(ContextCompat.getColor(this, R.color.color_white))
                .setLeftListener(view -> finish())
                .build();
        toolbarViewModel.getTitleLiveData().setValue(titleBean);
    }
}
