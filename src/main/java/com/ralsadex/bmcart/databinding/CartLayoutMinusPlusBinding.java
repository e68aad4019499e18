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
 * Binding for R.layout.cart_layout_minus_plus. A merge layout: its three roots take slots 0 to 2.
 */
public abstract class CartLayoutMinusPlusBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivMinus;
    @NonNull
    public final ImageView ivPlus;
    @NonNull
    public final TextView tvCount;

    protected CartLayoutMinusPlusBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivMinus, ImageView ivPlus, TextView tvCount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivMinus = ivMinus;
        this.ivPlus = ivPlus;
        this.tvCount = tvCount;
    }

    @NonNull
    public static CartLayoutMinusPlusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CartLayoutMinusPlusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CartLayoutMinusPlusBinding>inflateInternal(inflater, R.layout.cart_layout_minus_plus, root, attachToRoot, component);
    }

    @NonNull
    public static CartLayoutMinusPlusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CartLayoutMinusPlusBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<CartLayoutMinusPlusBinding>inflateInternal(inflater, R.layout.cart_layout_minus_plus, null, false, component);
    }

    public static CartLayoutMinusPlusBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CartLayoutMinusPlusBinding bind(@NonNull View view, @Nullable Object component) {
        return (CartLayoutMinusPlusBinding)bind(component, view, R.layout.cart_layout_minus_plus);
    }
}
