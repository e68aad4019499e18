/*
 * Card view that inflates view_coupon_newer through data binding. initData pushes the total price
 * string into the binding. initView adds nothing beyond the base setup.
 */
package com.ralsadex.bmnewzone.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.ralsadex.bmcomm.ui.view.BaseCardBindingView;
import com.ralsadex.bmnewzone.databinding.ViewCouponNewerBinding;
import com.ralsadex.libaarwrapper.R;

public class CouponNewerView extends BaseCardBindingView<ViewCouponNewerBinding> {
    public CouponNewerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CouponNewerView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_coupon_newer;
    }

    @Override
    protected void initView() {
    }

    /**
     * Called from CouponNewerCell on first bind. The string is passed to the binding as given,
     * with no formatting or null handling here.
     */
    public void initData(String totalPrice) {
        binding.setTotalPrice(totalPrice);
    }
}
