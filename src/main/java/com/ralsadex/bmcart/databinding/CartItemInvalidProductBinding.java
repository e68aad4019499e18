/*
 * Holds typed references for the cart_item_invalid_product layout. These are the embedded product
 * layout as its own CartLayoutProductBinding, the content and option containers, and the left and
 * right swipe menus. The static inflate and bind methods get the concrete class through
 * ViewDataBinding. Overloads without a component argument use the default component from
 * DataBindingUtil.
 */
package com.ralsadex.bmcart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.bmcart.ui.view.swiperecyclerview.SwipeMenuView;
import com.ralsadex.libaarwrapper.R;

public abstract class CartItemInvalidProductBinding extends ViewDataBinding {

    /**
     * Binding of the included cart_layout_product; its views are reached through this object
     * rather than through fields of this class.
     */
    @NonNull
    public final CartLayoutProductBinding includeProduct;
    @NonNull
    public final LinearLayout invalidContent;
    @NonNull
    public final LinearLayout llCartOption;
    @NonNull
    public final SwipeMenuView smvLeft;
    @NonNull
    public final SwipeMenuView smvRight;

    protected CartItemInvalidProductBinding(Object _bindingComponent, View _root, int _localFieldCount, CartLayoutProductBinding includeProduct, LinearLayout invalidContent, LinearLayout llCartOption, SwipeMenuView smvLeft, SwipeMenuView smvRight) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includeProduct = includeProduct;
        // Registers the included binding as a child of this one. It runs after the field
        // assignment because it is given the stored reference.
        setContainedBinding(this.includeProduct);
        this.invalidContent = invalidContent;
        this.llCartOption = llCartOption;
        this.smvLeft = smvLeft;
        this.smvRight = smvRight;
    }

    @NonNull
    public static CartItemInvalidProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CartItemInvalidProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CartItemInvalidProductBinding>inflateInternal(inflater, R.layout.cart_item_invalid_product, root, attachToRoot, component);
    }

    @NonNull
    public static CartItemInvalidProductBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CartItemInvalidProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<CartItemInvalidProductBinding>inflateInternal(inflater, R.layout.cart_item_invalid_product, null, false, component);
    }

    /**
     * Wraps an already inflated view; the cast assumes that view came from
     * cart_item_invalid_product.
     */
    public static CartItemInvalidProductBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CartItemInvalidProductBinding bind(@NonNull View view, @Nullable Object component) {
        return (CartItemInvalidProductBinding)bind(component, view, R.layout.cart_item_invalid_product);
    }
}
