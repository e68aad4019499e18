package com.ralsadex.bmcart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.libaarwrapper.R;

/**
 * Binding for R.layout.cart_layout_total_price. A suit's price and its struck-through old price.
 */
public abstract class CartLayoutTotalPriceBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvNowPrice;
    @NonNull
    public final TextView tvOldPrice;

    protected CartLayoutTotalPriceBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvNowPrice, TextView tvOldPrice) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvNowPrice = tvNowPrice;
        this.tvOldPrice = tvOldPrice;
    }

    @NonNull
    public static CartLayoutTotalPriceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CartLayoutTotalPriceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CartLayoutTotalPriceBinding>inflateInternal(inflater, R.layout.cart_layout_total_price, root, attachToRoot, component);
    }

    @NonNull
    public static CartLayoutTotalPriceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CartLayoutTotalPriceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<CartLayoutTotalPriceBinding>inflateInternal(inflater, R.layout.cart_layout_total_price, null, false, component);
    }

    public static CartLayoutTotalPriceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CartLayoutTotalPriceBinding bind(@NonNull View view, @Nullable Object component) {
        return (CartLayoutTotalPriceBinding)bind(component, view, R.layout.cart_layout_total_price);
    }
}
