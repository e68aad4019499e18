/*
 * Holds the one view reference needed from the cart_item_invalid_title layout, the clear text
 * view. Its static inflate and bind methods pass that layout resource to ViewDataBinding to obtain
 * the concrete binding. Overloads without a component argument use DataBindingUtil's default
 * component, and the deprecated overloads take an explicit component.
 */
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

public abstract class CartItemInvalidTitleBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvClear;

    protected CartItemInvalidTitleBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvClear) {
        super(_bindingComponent, _root, _localFieldCount);
        // tvClear is set once at construction and never reassigned.
        this.tvClear = tvClear;
    }

    @NonNull
    public static CartItemInvalidTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CartItemInvalidTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CartItemInvalidTitleBinding>inflateInternal(inflater, R.layout.cart_item_invalid_title, root, attachToRoot, component);
    }

    @NonNull
    public static CartItemInvalidTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CartItemInvalidTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<CartItemInvalidTitleBinding>inflateInternal(inflater, R.layout.cart_item_invalid_title, null, false, component);
    }

    /**
     * Wraps an already inflated view; the cast assumes that view came from
     * cart_item_invalid_title.
     */
    public static CartItemInvalidTitleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CartItemInvalidTitleBinding bind(@NonNull View view, @Nullable Object component) {
        return (CartItemInvalidTitleBinding)bind(component, view, R.layout.cart_item_invalid_title);
    }
}
