package com.ralsadex.bmservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.libaarwrapper.R;

/**
 * Binding of the exchange dialog: its texts, confirm and close.
 */
public abstract class CouponExchangeDialogBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivClose;

    @NonNull
    public final android.widget.TextView tvCon;

    @NonNull
    public final android.widget.TextView tvDesc;

    @NonNull
    public final android.widget.TextView tvMoney;

    @NonNull
    public final android.widget.TextView tvRmb;

    @NonNull
    public final android.widget.TextView tvSubDesc;

    @NonNull
    public final android.widget.TextView tvTitle;

    protected CouponExchangeDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivClose, android.widget.TextView tvCon, android.widget.TextView tvDesc, android.widget.TextView tvMoney, android.widget.TextView tvRmb, android.widget.TextView tvSubDesc, android.widget.TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.tvCon = tvCon;
        this.tvDesc = tvDesc;
        this.tvMoney = tvMoney;
        this.tvRmb = tvRmb;
        this.tvSubDesc = tvSubDesc;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static CouponExchangeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CouponExchangeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CouponExchangeDialogBinding>inflateInternal(inflater, R.layout.coupon_exchange_dialog, root, attachToRoot, component);
    }

    @NonNull
    public static CouponExchangeDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CouponExchangeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<CouponExchangeDialogBinding>inflateInternal(inflater, R.layout.coupon_exchange_dialog, null, false, component);
    }

    public static CouponExchangeDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CouponExchangeDialogBinding bind(@NonNull View view, @Nullable Object component) {
        return (CouponExchangeDialogBinding) bind(component, view, R.layout.coupon_exchange_dialog);
    }
}
