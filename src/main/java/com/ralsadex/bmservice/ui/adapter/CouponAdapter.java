/*
 * Binds each coupon entity to a data-bound card. Each card gets a soft shadow, a VipDrawable built
 * on the card root, and click handlers that forward taps on the use button and on the whole card
 * to the entity's own methods.
 */
package com.ralsadex.bmservice.ui.adapter;

import com.blankj.utilcode.util.ShadowUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.ralsadex.bmservice.databinding.CouponCardViewBinding;
import com.ralsadex.bmservice.model.bean.CouponViewEntity;
import com.ralsadex.bmservice.utils.VipDrawable;
import com.ralsadex.libaarwrapper.R;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class CouponAdapter extends BaseQuickAdapter<CouponViewEntity, BaseDataBindingHolder<CouponCardViewBinding>> {
    public CouponAdapter() {
        super(R.layout.coupon_card_view);
    }

    @Override
    protected void convert(BaseDataBindingHolder<CouponCardViewBinding> holder, CouponViewEntity couponViewEntity) {

        // The 4dp shadow size and 10dp radius are converted to pixels for this context, so the
        // shadow scales with screen density.
        int offset = AutoSizeUtils.dp2px(getContext(), 4);
        int shadowRadius = AutoSizeUtils.dp2px(getContext(), 10);

        int color = 0x0A445093;
        ShadowUtils.Config config = new ShadowUtils.Config().setShadowColor(color).setShadowRadius(shadowRadius).setShadowSize(offset);
        // The shadow is applied on every bind, before the binding null check, so the card root
        // gets it even when no binding is available.
        ShadowUtils.apply(holder.getView(R.id.root_view), config);


        CouponCardViewBinding dataBinding = holder.getDataBinding();
        if (dataBinding == null) return;
        dataBinding.setEntity(couponViewEntity);
        dataBinding.setVipDrawable(new VipDrawable(dataBinding.getRoot()));

        // The method references pass the clicked view to the entity, so click behaviour lives in
        // CouponViewEntity and not in the adapter.
        dataBinding.buttonUse.setOnClickListener(couponViewEntity::clickButton);
        dataBinding.getRoot().setOnClickListener(couponViewEntity::clickCoupon);
        // Applies the new entity at once, so a reused card does not briefly show the previous
        // coupon.
        dataBinding.executePendingBindings();
    }
}
