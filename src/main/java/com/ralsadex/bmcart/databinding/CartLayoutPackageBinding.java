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

import com.ralsadex.bmcart.ui.view.CartMinusPlusView;
import com.ralsadex.libaarwrapper.R;

/**
 * Binding for R.layout.cart_layout_package. A suit's header: check box, name, count.
 */
public abstract class CartLayoutPackageBinding extends ViewDataBinding {

    @NonNull
    public final CheckBox cbCheck;
    @NonNull
    public final CartMinusPlusView mpvCart;
    @NonNull
    public final TextView tvSuitName;

    protected CartLayoutPackageBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox cbCheck, CartMinusPlusView mpvCart, TextView tvSuitName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cbCheck = cbCheck;
        this.mpvCart = mpvCart;
        this.tvSuitName = tvSuitName;
    }

    @NonNull
    public static CartLayoutPackageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CartLayoutPackageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CartLayoutPackageBinding>inflateInternal(inflater, R.layout.cart_layout_package, root, attachToRoot, component);
    }

    @NonNull
    public static CartLayoutPackageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CartLayoutPackageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<CartLayoutPackageBinding>inflateInternal(inflater, R.layout.cart_layout_package, null, false, component);
    }

    public static CartLayoutPackageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CartLayoutPackageBinding bind(@NonNull View view, @Nullable Object component) {
        return (CartLayoutPackageBinding)bind(component, view, R.layout.cart_layout_package);
    }
}
