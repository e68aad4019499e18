/*
 * Coupon card that binds a coupon entity to its layout and exposes the use button for a click
 * listener supplied by the caller.
 */
package com.ralsadex.bmservice.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ralsadex.bmcomm.ui.view.BaseCardBindingView;
import com.ralsadex.bmservice.databinding.CouponCardViewBinding;
import com.ralsadex.bmservice.model.bean.CouponViewEntity;
import com.ralsadex.bmservice.utils.VipDrawable;
import com.ralsadex.libaarwrapper.R;

public class CouponCardView extends BaseCardBindingView<CouponCardViewBinding> {
    public CouponCardView(Context context) {
        super(context);
    }

    public CouponCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.coupon_card_view;
    }

    @Override
    protected void initView() {
        // Replaces this view's background with a transparent drawable.
        setBackgroundResource(R.drawable.transparent);
    }

    public void initData(CouponViewEntity entity) {
        binding.setEntity(entity);
        // A new VipDrawable wrapping this view is bound on each call, together with the entity.
        binding.setVipDrawable(new VipDrawable(this));
    }

    public void setButtonClickListener(View.OnClickListener listener){
        // Only the use button gets the listener, so clicks elsewhere on the card are not routed to
        // it.
        binding.buttonUse.setOnClickListener(listener);
    }


}
