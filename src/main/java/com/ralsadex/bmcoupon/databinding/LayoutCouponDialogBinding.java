package com.ralsadex.bmcoupon.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for layout_coupon_dialog. CouponDialog shows it: a close button over the coupon list.
 */
public abstract class LayoutCouponDialogBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.ImageView ivClose;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerview;

    protected LayoutCouponDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivClose
        , androidx.recyclerview.widget.RecyclerView recyclerview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.recyclerview = recyclerview;
    }

    // static inflate and bind helpers
    public static LayoutCouponDialogBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutCouponDialogBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<LayoutCouponDialogBinding>inflateInternal(inflater, com.ralsadex.libaarwrapper.R.layout.layout_coupon_dialog, root, attachToRoot, component);
    }
    public static LayoutCouponDialogBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutCouponDialogBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<LayoutCouponDialogBinding>inflateInternal(inflater, com.ralsadex.libaarwrapper.R.layout.layout_coupon_dialog, null, false, component);
    }
    public static LayoutCouponDialogBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutCouponDialogBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (LayoutCouponDialogBinding)bind(component, view, com.ralsadex.libaarwrapper.R.layout.layout_coupon_dialog);
    }
}
