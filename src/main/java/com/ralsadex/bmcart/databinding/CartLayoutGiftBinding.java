package com.ralsadex.bmcart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.libaarwrapper.R;

/**
 * Binding for R.layout.cart_layout_gift. One gift of a product.
 */
public abstract class CartLayoutGiftBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivGift;
    @NonNull
    public final TextView tvGiftName;

    protected CartLayoutGiftBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivGift, TextView tvGiftName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivGift = ivGift;
        this.tvGiftName = tvGiftName;
    }

    @NonNull
    public static CartLayoutGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CartLayoutGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CartLayoutGiftBinding>inflateInternal(inflater, R.layout.cart_layout_gift, root, attachToRoot, component);
    }

    @NonNull
    public static CartLayoutGiftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CartLayoutGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<CartLayoutGiftBinding>inflateInternal(inflater, R.layout.cart_layout_gift, null, false, component);
    }

    public static CartLayoutGiftBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CartLayoutGiftBinding bind(@NonNull View view, @Nullable Object component) {
        return (CartLayoutGiftBinding)bind(component, view, R.layout.cart_layout_gift);
    }
}
