package com.ralsadex.bmcart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.libaarwrapper.R;

/**
 * Binding for R.layout.cart_layout_check_state. A merge layout: its two roots take slots 0 and 1.
 */
public abstract class CartLayoutCheckStateBinding extends ViewDataBinding {

    @NonNull
    public final CheckBox cbCheck;
    @NonNull
    public final TextView tvInvalid;

    protected CartLayoutCheckStateBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox cbCheck, TextView tvInvalid) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cbCheck = cbCheck;
        this.tvInvalid = tvInvalid;
    }

    @NonNull
    public static CartLayoutCheckStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CartLayoutCheckStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CartLayoutCheckStateBinding>inflateInternal(inflater, R.layout.cart_layout_check_state, root, attachToRoot, component);
    }

    @NonNull
    public static CartLayoutCheckStateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CartLayoutCheckStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<CartLayoutCheckStateBinding>inflateInternal(inflater, R.layout.cart_layout_check_state, null, false, component);
    }

    public static CartLayoutCheckStateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CartLayoutCheckStateBinding bind(@NonNull View view, @Nullable Object component) {
        return (CartLayoutCheckStateBinding)bind(component, view, R.layout.cart_layout_check_state);
    }
}
