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

/**
 * Binding for R.layout.cart_item_suit. A suit row: its header, its products and its price between the two swipe menus.
 */
public abstract class CartItemSuitBinding extends ViewDataBinding {

    @NonNull
    public final CartLayoutTotalPriceBinding includePrice;
    @NonNull
    public final CartLayoutPackageBinding includeSuit;
    @NonNull
    public final LinearLayout llCartOption;
    @NonNull
    public final LinearLayout llCartSort;
    @NonNull
    public final SwipeMenuView smvLeft;
    @NonNull
    public final SwipeMenuView smvRight;
    @NonNull
    public final LinearLayout suitContent;

    protected CartItemSuitBinding(Object _bindingComponent, View _root, int _localFieldCount, CartLayoutTotalPriceBinding includePrice, CartLayoutPackageBinding includeSuit, LinearLayout llCartOption, LinearLayout llCartSort, SwipeMenuView smvLeft, SwipeMenuView smvRight, LinearLayout suitContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includePrice = includePrice;
        setContainedBinding(this.includePrice);
        this.includeSuit = includeSuit;
        setContainedBinding(this.includeSuit);
        this.llCartOption = llCartOption;
        this.llCartSort = llCartSort;
        this.smvLeft = smvLeft;
        this.smvRight = smvRight;
        this.suitContent = suitContent;
    }

    @NonNull
    public static CartItemSuitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CartItemSuitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CartItemSuitBinding>inflateInternal(inflater, R.layout.cart_item_suit, root, attachToRoot, component);
    }

    @NonNull
    public static CartItemSuitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CartItemSuitBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<CartItemSuitBinding>inflateInternal(inflater, R.layout.cart_item_suit, null, false, component);
    }

    public static CartItemSuitBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CartItemSuitBinding bind(@NonNull View view, @Nullable Object component) {
        return (CartItemSuitBinding)bind(component, view, R.layout.cart_item_suit);
    }
}
