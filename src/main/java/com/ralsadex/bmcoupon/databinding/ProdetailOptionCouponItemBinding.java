package com.ralsadex.bmcoupon.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for prodetail_option_coupon_item. The root is the coupon tag text that CouponFlexboxLayout adds.
 */
public abstract class ProdetailOptionCouponItemBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.TextView tvOptionCoupon;

    protected ProdetailOptionCouponItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvOptionCoupon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvOptionCoupon = tvOptionCoupon;
    }

    // static inflate and bind helpers
    public static ProdetailOptionCouponItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ProdetailOptionCouponItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ProdetailOptionCouponItemBinding>inflateInternal(inflater, com.ralsadex.libaarwrapper.R.layout.prodetail_option_coupon_item, root, attachToRoot, component);
    }
    public static ProdetailOptionCouponItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ProdetailOptionCouponItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ProdetailOptionCouponItemBinding>inflateInternal(inflater, com.ralsadex.libaarwrapper.R.layout.prodetail_option_coupon_item, null, false, component);
    }
    public static ProdetailOptionCouponItemBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ProdetailOptionCouponItemBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (ProdetailOptionCouponItemBinding)bind(component, view, com.ralsadex.libaarwrapper.R.layout.prodetail_option_coupon_item);
    }
}
