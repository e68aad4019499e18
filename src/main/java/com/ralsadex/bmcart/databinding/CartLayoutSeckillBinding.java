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
 * Binding for R.layout.cart_layout_seckill. The seckill notice under a product.
 */
public abstract class CartLayoutSeckillBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvSeckillTips;

    protected CartLayoutSeckillBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvSeckillTips) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvSeckillTips = tvSeckillTips;
    }

    @NonNull
    public static CartLayoutSeckillBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CartLayoutSeckillBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CartLayoutSeckillBinding>inflateInternal(inflater, R.layout.cart_layout_seckill, root, attachToRoot, component);
    }

    @NonNull
    public static CartLayoutSeckillBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CartLayoutSeckillBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<CartLayoutSeckillBinding>inflateInternal(inflater, R.layout.cart_layout_seckill, null, false, component);
    }

    public static CartLayoutSeckillBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CartLayoutSeckillBinding bind(@NonNull View view, @Nullable Object component) {
        return (CartLayoutSeckillBinding)bind(component, view, R.layout.cart_layout_seckill);
    }
}
