/*
 * Holds typed references for the cart_item_invalid_suit layout. These are the suit header with its
 * check-state view and name, the container for the suit's products, and the left and right swipe
 * menus. The static inflate and bind methods pass the layout resource to ViewDataBinding to get
 * the concrete class. Overloads without a component argument use DataBindingUtil's default
 * component.
 */
package com.ralsadex.bmcart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.bmcart.ui.view.CartCheckStateView;
import com.ralsadex.bmcart.ui.view.swiperecyclerview.SwipeMenuView;
import com.ralsadex.libaarwrapper.R;

public abstract class CartItemInvalidSuitBinding extends ViewDataBinding {

    @NonNull
    public final CartCheckStateView ccsvChecked;
    @NonNull
    public final LinearLayout llSuitContent;
    @NonNull
    public final LinearLayout llSuitHeader;
    @NonNull
    public final SwipeMenuView smvLeft;
    @NonNull
    public final SwipeMenuView smvRight;
    @NonNull
    public final TextView tvSuitName;

    /**
     * Argument order must match the slots the subclass reads. The two LinearLayout arguments and
     * the two SwipeMenuView arguments share types, so a swap would still compile.
     */
    protected CartItemInvalidSuitBinding(Object _bindingComponent, View _root, int _localFieldCount, CartCheckStateView ccsvChecked, LinearLayout llSuitContent, LinearLayout llSuitHeader, SwipeMenuView smvLeft, SwipeMenuView smvRight, TextView tvSuitName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ccsvChecked = ccsvChecked;
        this.llSuitContent = llSuitContent;
        this.llSuitHeader = llSuitHeader;
        this.smvLeft = smvLeft;
        this.smvRight = smvRight;
        this.tvSuitName = tvSuitName;
    }

    @NonNull
    public static CartItemInvalidSuitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CartItemInvalidSuitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CartItemInvalidSuitBinding>inflateInternal(inflater, R.layout.cart_item_invalid_suit, root, attachToRoot, component);
    }

    @NonNull
    public static CartItemInvalidSuitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CartItemInvalidSuitBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<CartItemInvalidSuitBinding>inflateInternal(inflater, R.layout.cart_item_invalid_suit, null, false, component);
    }

    /**
     * Wraps an already inflated view; the cast assumes that view came from cart_item_invalid_suit.
     */
    public static CartItemInvalidSuitBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CartItemInvalidSuitBinding bind(@NonNull View view, @Nullable Object component) {
        return (CartItemInvalidSuitBinding)bind(component, view, R.layout.cart_item_invalid_suit);
    }
}
