package com.ralsadex.bmcoupon.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for item_coupon_card. One coupon row of CouponAdapter: value, name with its tag, range, validity, the receive button and the received mark.
 */
public abstract class ItemCouponCardBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.ImageView ivReceived;
    @NonNull
    public final android.widget.TextView tvCouponCondition;
    @NonNull
    public final android.widget.TextView tvCouponDenomination;
    @NonNull
    public final android.widget.TextView tvGet;
    @NonNull
    public final android.widget.TextView tvName;
    @NonNull
    public final android.widget.TextView tvRange;
    @NonNull
    public final android.widget.TextView tvTag;
    @NonNull
    public final android.widget.TextView tvUnit;
    @NonNull
    public final android.widget.TextView tvValidDate;

    protected ItemCouponCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivReceived
        , android.widget.TextView tvCouponCondition
        , android.widget.TextView tvCouponDenomination
        , android.widget.TextView tvGet
        , android.widget.TextView tvName
        , android.widget.TextView tvRange
        , android.widget.TextView tvTag
        , android.widget.TextView tvUnit
        , android.widget.TextView tvValidDate) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivReceived = ivReceived;
        this.tvCouponCondition = tvCouponCondition;
        this.tvCouponDenomination = tvCouponDenomination;
        this.tvGet = tvGet;
        this.tvName = tvName;
        this.tvRange = tvRange;
        this.tvTag = tvTag;
        this.tvUnit = tvUnit;
        this.tvValidDate = tvValidDate;
    }

    // static inflate and bind helpers
    public static ItemCouponCardBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemCouponCardBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ItemCouponCardBinding>inflateInternal(inflater, com.ralsadex.libaarwrapper.R.layout.item_coupon_card, root, attachToRoot, component);
    }
    public static ItemCouponCardBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemCouponCardBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ItemCouponCardBinding>inflateInternal(inflater, com.ralsadex.libaarwrapper.R.layout.item_coupon_card, null, false, component);
    }
    public static ItemCouponCardBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemCouponCardBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (ItemCouponCardBinding)bind(component, view, com.ralsadex.libaarwrapper.R.layout.item_coupon_card);
    }
}
